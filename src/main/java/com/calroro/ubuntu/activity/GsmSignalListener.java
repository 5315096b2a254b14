/*
 * Updates a status-bar image with one of five cellular bar icons whenever the phone reports new
 * signal strengths. It first reads the platform's signal level through reflection, then falls back
 * to the public level method on API 23 and above. If that also throws, it picks a bar from a dBm
 * value derived from the GSM strength. All paths do nothing until an image view has been set.
 */
package com.calroro.ubuntu.activity;

import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.util.Log;
import android.widget.ImageView;

import com.sublime.launcher.ubuntu.R;

import java.lang.reflect.Method;

/**
 * Listener to monitor TelephonyManager. It is implemented to get GSM signal strength
 */

class GsmSignalListener extends PhoneStateListener {


    /**
     * Stays null until setImageView is called, and every icon update is skipped while it is null.
     */
    private ImageView iv_gsmSignalInfo;

    public void setImageView(ImageView iv_gsmSignalInfo) {
        this.iv_gsmSignalInfo = iv_gsmSignalInfo;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);

        // The GSM strength is converted to dBm as 2 × value − 113; for example, 10 gives −93.
        int gsmSignalStrenght = signalStrength.getGsmSignalStrength();
        // Convert signal strength to dBm
        int dBm = (2 * gsmSignalStrenght) - 113;
        Log.i("Signal dBm", String.valueOf(dBm));
        try {
            // Reflection reads the level method even when it is not publicly callable.
            Method m = SignalStrength.class.getDeclaredMethod("getLevel");
            m.setAccessible(true);
            setGSMSignalLevel((Integer) m.invoke(signalStrength));
        } catch (Exception e) {
            try {
                // Below API 23 this branch does nothing, so no icon change happens when reflection
                // fails.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setGSMSignalLevel(signalStrength.getLevel());
                }
            } catch (Exception e1) {
                // get signal using dbm
                if (iv_gsmSignalInfo != null) {
                    // The dBm bands are −113 for 0 bars, up to −104 for 1, up to −94 for 2, and up
                    // to −78 for 3, with higher values showing 4; for example, −93 falls in the
                    // 3-bar band.
                    if (dBm == -113) {
                        iv_gsmSignalInfo.setImageResource(R.drawable.ic_signal_cellular_0_bar_24px);
                    } else if (dBm > -113 && dBm <= -104) {
                        iv_gsmSignalInfo.setImageResource(R.drawable.ic_signal_cellular_1_bar_24px);
                    } else if (dBm > -104 && dBm <= -94) {
                        iv_gsmSignalInfo.setImageResource(R.drawable.ic_signal_cellular_2_bar_24px);
                    } else if (dBm > -94 && dBm <= -78) {
                        iv_gsmSignalInfo.setImageResource(R.drawable.ic_signal_cellular_3_bar_24px);
                    } else if (dBm > -78) {
                        iv_gsmSignalInfo.setImageResource(R.drawable.ic_signal_cellular_4_bar_24px);
                    }
                }
            }

        }
    }

    /**
     * Levels 0 to 3 map to their own icons, and any other value, including negatives or values
     * above 4, shows the full 4-bar icon.
     */
    private void setGSMSignalLevel(int level) {

        // get signal using level
        if (iv_gsmSignalInfo != null) {
            switch (level) {
                case 0:
                    iv_gsmSignalInfo.setImageResource(R.drawable.ic_signal_cellular_0_bar_24px);
                    break;
                case 1:
                    iv_gsmSignalInfo.setImageResource(R.drawable.ic_signal_cellular_1_bar_24px);
                    break;
                case 2:
                    iv_gsmSignalInfo.setImageResource(R.drawable.ic_signal_cellular_2_bar_24px);
                    break;
                case 3:
                    iv_gsmSignalInfo.setImageResource(R.drawable.ic_signal_cellular_3_bar_24px);
                    break;
                default:
                    iv_gsmSignalInfo.setImageResource(R.drawable.ic_signal_cellular_4_bar_24px);
                    break;
            }
        }
    }
}
