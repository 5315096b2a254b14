/*
 * Screen that lets the user pick a taskbar colour from the taskbar_color_list array, shown as a
 * grid. The activity opens one shared-preferences editor and hands it to the colour listener,
 * through this activity, and to the Reset listener directly. Those listeners write the chosen
 * values. A banner ad goes into adContainer only when ads have not been removed and isAdEnabled is
 * true, and the AdView is destroyed with the activity.
 */
package com.calroro.ubuntu.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.sublime.launcher.ubuntu.R;

/**
 * Taskbar colours: a grid of colours to pick from, Reset and Close, with an optional banner.
 */
public class ColorsActivity extends AppCompatActivity {

    /**
     * One editor shared by the colour grid's listener and the Reset listener.
     */
    SharedPreferences.Editor editor;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colors);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adContainer);
        // isAdEnabled defaults to true, so a banner shows until a purchase or the setting turns
        // ads off.
        if (!MainActivity.isAdRemoved && sharedPreferences.getBoolean("isAdEnabled", true)) {
            adContainer.setVisibility(View.VISIBLE);
            mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(getString(R.string.admob_banner));
            adContainer.addView(mAdView);
            mAdView.loadAd(new AdRequest.Builder().build());
            // The listener is set after loadAd and receives the container.
            mAdView.setAdListener(new ColorsAdListener(this, adContainer));
        } else {
            adContainer.setVisibility(View.GONE);
        }

        GridView gv_colors = (GridView) findViewById(R.id.gv_colors);
        // Colours come from the taskbar_color_list array in resource order;
        // ColorSelectClickListener stores the tapped position as color_pos.
        gv_colors.setAdapter(new ColorsAdapter(this, getResources().getStringArray(R.array.taskbar_color_list)));
        gv_colors.setOnItemClickListener(new ColorSelectClickListener(this));
        findViewById(R.id.btn_reset).setOnClickListener(new ResetColorsClickListener(this, editor));
        findViewById(R.id.btn_close).setOnClickListener(new CloseColorsClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mAdView stays null when no banner was made, so it is checked before destroy.
        if (mAdView != null)
            mAdView.destroy();
    }
}
