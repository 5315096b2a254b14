/*
 * Performs the main activity's setup in a fixed order. It loads an icon background from the
 * package named by AppUtils.getPkgName, creates the GPS locator and drawer toggle, and starts
 * billing setup on a new thread. It then prepares a progress dialog and the default folders, and
 * restores the ad counters, list, widgets, signal listener, taskbar colours and camera images.
 * Delayed work is posted on grid_layout after 2 and 6 seconds. Each taskbar, start-menu and
 * settings control gets its listener, and each settings toggle gets its stored state before its
 * listener is attached.
 */
package com.calroro.ubuntu.activity;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.ActionBarDrawerToggle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calroro.ubuntu.adapters.WidgetsViewPagerAdapter;
import com.calroro.ubuntu.database.StartMenuDao;
import com.calroro.ubuntu.models.location.GpsLocator;
import com.calroro.ubuntu.util.AppUtils;
import com.calroro.ubuntu.util.CameraImageStore;
import com.calroro.ubuntu.util.LockUtils;
import com.sublime.launcher.ubuntu.R;

import launcher.utils.DesktopItemStore;

class MainActivityInitTask implements Runnable {
    final MainActivity activity;

    MainActivityInitTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // pkgeName names the package whose resources supply the icon background; null skips this
        // step.
        this.activity.pkgeName = AppUtils.getPkgName(this.activity);
        if (this.activity.pkgeName != null) {
            try {
                this.activity.resources = this.activity.getPackageManager().getResourcesForApplication(this.activity.pkgeName);

                // getIdentifier returns 0 when the package has no drawable named "blank". Any
                // failure in this block is printed and setup continues.
                this.activity.bg_id = this.activity.resources.getIdentifier("blank", "drawable", this.activity.pkgeName);
                this.activity.desktopView.setIconBg(DesktopItemStore.drawableToBitmap(this.activity,
                        DesktopItemStore.getDrawableFromPKG(this.activity, this.activity.pkgeName,
                                this.activity.bg_id), true));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // An existing locator is kept, so running setup again does not create a second one.
        if (this.activity.gps == null) {
            this.activity.gps = new GpsLocator(this.activity);
        }

        // With a null toolbar, the toggle is tied only to the drawer layout.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this.activity, this.activity.mDrawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);


        this.activity.mDrawerLayout.setDrawerListener(drawerToggle);

        // Matches the toggle's indicator to the drawer's current open or closed state.
        drawerToggle.syncState();

        this.activity.openDesiredNotificationActivity();

        Log.d("InAppPurchase", "Creating IAB helper.");

        // Billing setup runs on its own thread, so the rest of this setup does not wait for it.
        new Thread(new BillingSetupRunnable(this)).start();

        // The dialog is only configured here, not shown. Because it is not cancelable, the back
        // key cannot dismiss it.
        this.activity.pd_progressDialog = new ProgressDialog(this.activity);
        this.activity.pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.activity.pd_progressDialog.setMessage(" Please wait...");
        this.activity.pd_progressDialog.setCancelable(false);
        this.activity.pd_progressDialog.setTitle("Loading");
        // Each of the three folders is created under /sdcard only when it does not already exist.
        if (!AppUtils.getRecyceBin().exists()) {
            AppUtils.mkDir(this.activity, "/sdcard", "Recycle Bin");
        }
        if (!AppUtils.getDocumentsFolder().exists()) {
            AppUtils.mkDir(this.activity, "/sdcard", "Documents");
        }
        if (!AppUtils.getMusicFolder().exists()) {
            AppUtils.mkDir(this.activity, "/sdcard", "Music");
        }
        // Both ad counters default to 0 when never saved.
        this.activity.count = this.activity.sharedPreferences.getInt("adCount", 0);
        this.activity.native_ad_count = this.activity.sharedPreferences.getInt("native_adCount", 0);
        this.activity.loadListView();

        this.activity.initAppWidget();

        // The notification settings row is made visible only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.activity.findViewById(R.id.rl_notification_settings).setVisibility(View.VISIBLE);
        }
        // A failure while changing the recycle bin icon is printed and does not stop setup.
        try {
            this.activity.changeRecycleBinIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener receives its image view before listen is called.
        this.activity.mPhoneStatelistener = new GsmSignalListener();
        this.activity.mPhoneStatelistener.setImageView(this.activity.iv_gsmSignalInfo);

        // "phone" is the telephony service name. A null manager skips both signal listening and
        // the operator name.
        this.activity.mTelephonyManager = (TelephonyManager) this.activity.getSystemService("phone");
        if (this.activity.mTelephonyManager != null) {
            this.activity.mTelephonyManager.listen(this.activity.mPhoneStatelistener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            try {
                // A null operator name leaves the label unchanged. A SecurityException sets it to
                // the ubuntu_desktop string instead.
                String networkOperatorName = this.activity.mTelephonyManager.getNetworkOperatorName();
                if (networkOperatorName != null) {
                    ((TextView) this.activity.findViewById(R.id.tv_operator_name)).setText(networkOperatorName);
                }
            } catch (SecurityException e) {
                e.printStackTrace();
                ((TextView) this.activity.findViewById(R.id.tv_operator_name)).setText(this.activity.getString(R.string.ubuntu_desktop));
            }
        }
        // Widget ids are loaded first; modifiedWidgetsArrayList is then built and given to the
        // pager adapter.
        this.activity.widgetIdsList = this.activity.widgetIdsDAO.getAll();

        this.activity.createModifiedWidgetsArrayList();

        this.activity.widgetsViewPagerAdapter = new WidgetsViewPagerAdapter(this.activity, this.activity.modifiedWidgetsArrayList, false);

        this.activity.widgets_view_pager.setAdapter(this.activity.widgetsViewPagerAdapter);

        // Keeps up to two pages on each side of the current page alive.
        this.activity.widgets_view_pager.setOffscreenPageLimit(2);
        this.activity.widgets_view_pager.setOnTouchListener(new WidgetPagerTouchListener(this));

        this.activity.findViewById(R.id.tv_widgets).setOnClickListener(new WidgetLimitClickListener(this));
        TextView tv_remove_widget = (TextView) this.activity.findViewById(R.id.tv_remove_widget);
        tv_remove_widget.setOnClickListener(new RemoveWidgetClickListener(this, tv_remove_widget));

        // A saved taskbar_drawable_id takes priority. It applies the stored taskbar colour
        // (default "#000206"), getTaskbarColor's value and the drawable with that id together. A
        // non-numeric id or a failed lookup is caught and printed.
        if (!this.activity.sharedPreferences.getString("taskbar_drawable_id", "").isEmpty()) {
            PackageManager manager = this.activity.getPackageManager();
            try {
                Resources resources = manager.getResourcesForApplication(AppUtils.getPkgName(this.activity));
                this.activity.changeTaskBarAndStartMenuColor(Color.parseColor(this.activity.sharedPreferences.getString("taskbar_color", "#000206")), Color.parseColor(this.activity.getTaskbarColor()), resources.getDrawable(Integer.parseInt(this.activity.sharedPreferences.getString("taskbar_drawable_id", ""))));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!this.activity.sharedPreferences.getString("taskbar_color", "").isEmpty() && !this.activity.sharedPreferences.getString("startmenu_color", "").isEmpty()) {
            this.activity.changeTaskBarAndStartMenuColor(-1, -1, null);
        }
        this.activity.startMenuDAO = new StartMenuDao();

        // The camera images are cached in the shared CameraImageStore instance.
        CameraImageStore.getInstance().setCameraImagesList(AppUtils.getCameraImages(this.activity));
        this.activity.getBrightness();

        // Response fetching starts 2 s later and location sync 6 s later, both through
        // grid_layout's message queue.
        this.activity.grid_layout.postDelayed(new FetchResponseRunnable(this), 2000);

        this.activity.grid_layout.postDelayed(new SyncLocationRunnable(this), 6000);

        this.activity.start.setOnClickListener(new StartMenuToggleListener2(this));

        this.activity.startMenu.setOnClickListener(new StartMenuHideListener(this));
        this.activity.ib_msgs.setOnClickListener(new OpenMessageAppListener(this));

        this.activity.ib_msgs.setOnLongClickListener(new MessageLongClickListener(this));

        this.activity.ib_call.setOnClickListener(new CallClickListener(this));

        this.activity.ib_call.setOnLongClickListener(new CallLongClickListener(this));

        this.activity.chrome.setOnClickListener(new ChromeClickListener(this));

        this.activity.chrome.setOnLongClickListener(new ChromeLongClickListener(this));

        this.activity.ib_camera.setOnLongClickListener(new CameraLongClickListener(this));

        this.activity.ib_gallery.setOnLongClickListener(new GalleryLongClickListener(this));

        this.activity.folder_opened.setOnClickListener(new FileManagerClickListener(this));
        this.activity.folder_opened.setOnLongClickListener(new FolderLongClickListener(this));

        // The settings button uses StartMenuToggleListener, not the StartMenuToggleListener2 set
        // on the start button.
        this.activity.ib_settings.setOnClickListener(new StartMenuToggleListener(this));

        ToggleButton cb_nav_keys = (ToggleButton) this.activity.findViewById(R.id.cb_nav_keys);
        // Only a stored true changes the toggle; false leaves it as laid out.
        if (LockUtils.getNavKeysEnabled(this.activity)) {
            cb_nav_keys.setChecked(true);
        }
        // The listener is attached after setChecked, so setting the initial state does not trigger
        // it.
        cb_nav_keys.setOnCheckedChangeListener(new NavKeysToggleListener(this, cb_nav_keys));

        ToggleButton cb_push_noti = (ToggleButton) this.activity.findViewById(R.id.cb_push_noti);
        if (LockUtils.getPushNotiEnabled(this.activity)) {
            cb_push_noti.setChecked(true);
        }
        cb_push_noti.setOnCheckedChangeListener(new PushNotiToggleListener(this));

        ToggleButton cb_hide_apps = (ToggleButton) this.activity.findViewById(R.id.cb_hide_apps);
        // These two toggles are set from the stored value whether it is true or false.
        cb_hide_apps.setChecked(LockUtils.getShowHiddenApps(this.activity));
        cb_hide_apps.setOnCheckedChangeListener(new HideAppsToggleListener(this, cb_hide_apps));

        ToggleButton cb_lock_file_manager = (ToggleButton) this.activity.findViewById(R.id.cb_lock_file_manager);
        cb_lock_file_manager.setChecked(LockUtils.getLockFileManager(this.activity));
        cb_lock_file_manager.setOnCheckedChangeListener(new LockFileManagerToggleListener(this, cb_lock_file_manager));

        ToggleButton cb_temp_unit = (ToggleButton) this.activity.findViewById(R.id.cb_temp_unit);
        if (LockUtils.getFahrenheitUnit(this.activity)) {
            cb_temp_unit.setChecked(true);
        }
        cb_temp_unit.setOnCheckedChangeListener(new FahrenheitToggleListener(this));

        // Arranging desktop items is the last setup step.
        this.activity.arrangeDesktopItemsList();


    }
}
