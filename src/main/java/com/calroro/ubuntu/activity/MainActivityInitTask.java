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

/**
 * Sets up MainActivity state, folders, listeners, widgets and toggles; most steps read views and
 * fields MainActivity must already hold.
 */
class MainActivityInitTask implements Runnable {
    final MainActivity mainActivity;
    final MainActivity activity;

    MainActivityInitTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.mainActivity.pkgeName = AppUtils.getPkgName(this.mainActivity);
        // Icon background loading needs a package name; any failure is logged and startup
        // continues without it.
        if (this.mainActivity.pkgeName != null) {
            try {
                this.mainActivity.resources = this.mainActivity.getPackageManager().getResourcesForApplication(this.mainActivity.pkgeName);

                this.mainActivity.bg_id = this.mainActivity.resources.getIdentifier("blank", "drawable", this.mainActivity.pkgeName);
                this.mainActivity.desktopView.setIconBg(DesktopItemStore.drawableToBitmap(this.mainActivity,
                        DesktopItemStore.getBitmapFromPKG(this.mainActivity, this.mainActivity.pkgeName,
                                this.mainActivity.bg_id), true));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // An existing GpsLocator is kept, so rerunning this does not create a second one.
        if (this.mainActivity.gps == null) {
            this.mainActivity.gps = new GpsLocator(this.mainActivity);
        }

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this.mainActivity, this.mainActivity.mDrawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);


        this.mainActivity.mDrawerLayout.setDrawerListener(drawerToggle);

        // syncState brings the drawer toggle in line with the drawer's current open or closed
        // state.
        drawerToggle.syncState();

        this.mainActivity.openDesiredNotificationActivity();

        Log.d("InAppPurchase", "Creating IAB helper.");

        // Billing setup runs on its own thread rather than the one running this task.
        new Thread(new BillingSetupRunnable(this)).start();

        // The dialog is only built and configured here; it is not shown. Cancelable false means
        // back cannot dismiss it once shown.
        this.mainActivity.pd_progressDialog = new ProgressDialog(this.mainActivity);
        this.mainActivity.pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.mainActivity.pd_progressDialog.setMessage(" Please wait...");
        this.mainActivity.pd_progressDialog.setCancelable(false);
        this.mainActivity.pd_progressDialog.setTitle("Loading");
        // Each folder is created only when missing, so repeated starts leave existing folders
        // alone.
        if (!AppUtils.getRecyceBin().exists()) {
            AppUtils.mkDir(this.mainActivity, "/sdcard", "Recycle Bin");
        }
        if (!AppUtils.getDocumentsFolder().exists()) {
            AppUtils.mkDir(this.mainActivity, "/sdcard", "Documents");
        }
        if (!AppUtils.getMusicFolder().exists()) {
            AppUtils.mkDir(this.mainActivity, "/sdcard", "Music");
        }
        // Ad counters are restored from preferences, starting at 0 when never saved.
        this.mainActivity.count = this.mainActivity.sharedPreferences.getInt("adCount", 0);
        this.mainActivity.native_ad_count = this.mainActivity.sharedPreferences.getInt("native_adCount", 0);
        this.mainActivity.loadListView();

        this.mainActivity.initAppWidget();

        // The notification settings row is shown only on API 19 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.mainActivity.findViewById(R.id.rl_notification_settings).setVisibility(View.VISIBLE);
        }
        try {
            this.mainActivity.changeRecycleBinIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.mainActivity.mPhoneStatelistener = new GsmSignalListener();
        this.mainActivity.mPhoneStatelistener.setImageView(this.mainActivity.iv_gsmSignalInfo);

        // "phone" is the telephony service name; the manager can be null, in which case signal
        // listening and operator name are skipped.
        this.mainActivity.mTelephonyManager = (TelephonyManager) this.mainActivity.getSystemService("phone");
        if (this.mainActivity.mTelephonyManager != null) {
            this.mainActivity.mTelephonyManager.listen(this.mainActivity.mPhoneStatelistener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            try {
                String networkOperatorName = this.mainActivity.mTelephonyManager.getNetworkOperatorName();
                if (networkOperatorName != null) {
                    ((TextView) this.mainActivity.findViewById(R.id.tv_operator_name)).setText(networkOperatorName);
                }
            } catch (SecurityException e) {
                e.printStackTrace();
                ((TextView) this.mainActivity.findViewById(R.id.tv_operator_name)).setText(this.mainActivity.getString(R.string.ubuntu_desktop));
            }
        }
        // Widget ids must be loaded before the modified widget list and its pager adapter are
        // built.
        this.mainActivity.widgetIdsList = this.mainActivity.widgetIdsDAO.getAll();

        this.mainActivity.createModifiedWidgetsArrayList();

        this.mainActivity.widgetsViewPagerAdapter = new WidgetsViewPagerAdapter(this.mainActivity, this.mainActivity.modifiedWidgetsArrayList, false);

        this.mainActivity.widgets_view_pager.setAdapter(this.mainActivity.widgetsViewPagerAdapter);

        // Keeps two pages each side of the current one alive in the pager.
        this.mainActivity.widgets_view_pager.setOffscreenPageLimit(2);
        this.mainActivity.widgets_view_pager.setOnTouchListener(new WidgetPagerTouchListener(this));

        this.mainActivity.findViewById(R.id.tv_widgets).setOnClickListener(new WidgetLimitClickListener(this));
        TextView tv_remove_widget = (TextView) this.mainActivity.findViewById(R.id.tv_remove_widget);
        tv_remove_widget.setOnClickListener(new RemoveWidgetClickListener(this, tv_remove_widget));

        // A stored drawable id takes priority over the stored colors. The id string is parsed as
        // an int resource id; any parse or lookup failure is logged and the taskbar keeps its
        // look.
        if (!this.mainActivity.sharedPreferences.getString("taskbar_drawable_id", "").isEmpty()) {
            PackageManager manager = this.mainActivity.getPackageManager();
            Resources resources;
            try {
                resources = manager.getResourcesForApplication(AppUtils.getPkgName(this.mainActivity));
                this.mainActivity.changeTaskBarAndStartMenuColor(Color.parseColor(this.mainActivity.sharedPreferences.getString("taskbar_color", "#000206")), Color.parseColor(this.mainActivity.getTaskbarColor()), resources.getDrawable(Integer.parseInt(this.mainActivity.sharedPreferences.getString("taskbar_drawable_id", ""))));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!this.mainActivity.sharedPreferences.getString("taskbar_color", "").isEmpty() && !this.mainActivity.sharedPreferences.getString("startmenu_color", "").isEmpty()) {
            this.mainActivity.changeTaskBarAndStartMenuColor(-1, -1, null);
        }
        this.mainActivity.startMenuDAO = new StartMenuDao();

        CameraImageStore.getInstance().setCameraImagesList(AppUtils.getCameraImages(this.mainActivity));
        this.mainActivity.getBrightness();

        // Response fetch starts 2 s and location sync 6 s after this task, both on the grid's
        // handler.
        this.mainActivity.grid_layout.postDelayed(new FetchResponseRunnable(this), 2000);

        this.mainActivity.grid_layout.postDelayed(new SyncLocationRunnable(this), 6000);

        this.mainActivity.start.setOnClickListener(new StartMenuToggleListener2(this));

        this.mainActivity.startMenu.setOnClickListener(new StartMenuHideListener(this));
        this.mainActivity.ib_msgs.setOnClickListener(new OpenMessageAppListener(this));

        this.mainActivity.ib_msgs.setOnLongClickListener(new MessageLongClickListener(this));

        this.mainActivity.ib_call.setOnClickListener(new CallClickListener(this));

        this.mainActivity.ib_call.setOnLongClickListener(new CallLongClickListener(this));

        this.mainActivity.chrome.setOnClickListener(new ChromeClickListener(this));

        this.mainActivity.chrome.setOnLongClickListener(new ChromeLongClickListener(this));

        this.mainActivity.ib_camera.setOnLongClickListener(new CameraLongClickListener(this));

        this.mainActivity.ib_gallery.setOnLongClickListener(new GalleryLongClickListener(this));

        this.mainActivity.folder_opened.setOnClickListener(new FileManagerClickListener(this));
        this.mainActivity.folder_opened.setOnLongClickListener(new FolderLongClickListener(this));

        this.mainActivity.ib_settings.setOnClickListener(new StartMenuToggleListener(this));

        ToggleButton cb_nav_keys = (ToggleButton) this.mainActivity.findViewById(R.id.cb_nav_keys);
        // These toggles are only set checked here, never unchecked, so their layout default stands
        // when the setting is off.
        if (LockUtils.getNavKeysEnabled(this.mainActivity)) {
            cb_nav_keys.setChecked(true);
        }
        cb_nav_keys.setOnCheckedChangeListener(new NavKeysToggleListener(this, cb_nav_keys));

        ToggleButton cb_push_noti = (ToggleButton) this.mainActivity.findViewById(R.id.cb_push_noti);
        if (LockUtils.getPushNotiEnabled(this.mainActivity)) {
            cb_push_noti.setChecked(true);
        }
        cb_push_noti.setOnCheckedChangeListener(new PushNotiToggleListener(this));

        ToggleButton cb_hide_apps = (ToggleButton) this.mainActivity.findViewById(R.id.cb_hide_apps);
        // These two toggles are set both ways from the stored setting.
        cb_hide_apps.setChecked(LockUtils.getShowHiddenApps(this.mainActivity));
        cb_hide_apps.setOnCheckedChangeListener(new HideAppsToggleListener(this, cb_hide_apps));

        ToggleButton cb_lock_file_manager = (ToggleButton) this.mainActivity.findViewById(R.id.cb_lock_file_manager);
        cb_lock_file_manager.setChecked(LockUtils.getLockFileManager(this.mainActivity));
        cb_lock_file_manager.setOnCheckedChangeListener(new LockFileManagerToggleListener(this, cb_lock_file_manager));

        ToggleButton cb_temp_unit = (ToggleButton) this.mainActivity.findViewById(R.id.cb_temp_unit);
        if (LockUtils.getFahrenheitUnit(this.mainActivity)) {
            cb_temp_unit.setChecked(true);
        }
        cb_temp_unit.setOnCheckedChangeListener(new FahrenheitToggleListener(this));

        // Desktop items are arranged last, after all views and listeners are set up.
        this.mainActivity.arrangeDesktopItemsList();


    }
}
