/*
 * The launcher's home activity, holding the views and state that this package's listeners,
 * receivers and runnables read and change through package-visible fields. onCreate binds the
 * views, runs MainActivityInitTask, wires the settings panel and taskbar, and registers three
 * broadcast receivers. It then prepares ads, starts loading apps on a background thread and asks
 * to become the default home app. Preferences live in one SharedPreferences with one shared
 * editor, including the taskbar_<name>_pkg and _info pairs that choose each taskbar button's app.
 * Results from other screens come back through onActivityResult by their REQUEST_ codes, and
 * onDestroy undoes the registrations made in onCreate.
 */
package com.calroro.ubuntu.activity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.calroro.ubuntu.adapters.FolderAppsAdapter;
import com.calroro.ubuntu.adapters.StartMenuAdapter;
import com.calroro.ubuntu.adapters.WidgetsViewPagerAdapter;
import com.calroro.ubuntu.database.DesktopFolderAppsDAO;
import com.calroro.ubuntu.database.HiddenApp;
import com.calroro.ubuntu.database.LauncherDatabase;
import com.calroro.ubuntu.database.StartMenuDao;
import com.calroro.ubuntu.database.WidgetIdsDAO;
import com.calroro.ubuntu.model.AppAttributes;
import com.calroro.ubuntu.model.AppTheme;
import com.calroro.ubuntu.model.CSAppsResponse;
import com.calroro.ubuntu.model.FolderApp;
import com.calroro.ubuntu.model.NotificationInfo;
import com.calroro.ubuntu.models.AppInfo;
import com.calroro.ubuntu.models.WeatherInfo;
import com.calroro.ubuntu.models.location.GpsLocator;
import com.calroro.ubuntu.util.AppUtils;
import com.calroro.ubuntu.util.LockUtils;
import com.calroro.ubuntu.util.billing.BillingHelper;
import com.calroro.ubuntu.util.billing.PurchaseBroadcastReceiver;
import com.calroro.ubuntu.widgets.BatteryWidget;
import com.calroro.ubuntu.widgets.WeatherWidget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.sublime.launcher.ubuntu.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import launcher.ads.AdItem;
import launcher.items.DesktopItem;
import launcher.utils.DesktopItemStore;
import launcher.views.DesktopView;

/**
 * The home screen: a desktop of icons, a taskbar, a start menu, the launcher settings panel, a
 * drawer of widgets and, on demand, the file manager.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Action of the broadcasts NotificationReceiver is registered for in onCreate.
     */
    static final String NOTIFICATION_ACTION = "com.sublime.launcher.ubuntu.NOTIFICATION";
    /**
     * Request codes that onActivityResult branches on; they must stay distinct from each other.
     */
    static final int REQUEST_PICK_APP = 12;
    static final int REQUEST_COLORS = 13;
    static final int REQUEST_SET_PIN = 14;
    static final int REQUEST_PICK_WIDGET = 9;
    static final int REQUEST_CONFIGURE_WIDGET = 5;
    static final int REQUEST_SD_CARD = 42;
    /**
     * The taskbar buttons whose app can be changed, by the names the popups use.
     */
    static final String[] TASKBAR_NAMES = {"message", "call", "chrome", "camera", "gallery", "folder_opened"};

    /**
     * Static, so every screen reads one value. InventoryFinishedListener sets it from the store's
     * purchases; until then it is false and ads show.
     */
    public static boolean isAdRemoved;

    public SharedPreferences sharedPreferences;
    /**
     * A single editor shared across this activity and several listeners; writes here end in apply.
     */
    public SharedPreferences.Editor editor;

    public DrawerLayout mDrawerLayout;
    public View grid_layout;
    public FrameLayout fragment_layout;
    public View startMenu;
    public View ll_launcher_settings;
    public EditText searchBar;
    public ImageView start;
    public ImageView ib_msgs;
    public ImageView ib_call;
    public ImageView chrome;
    public ImageView ib_camera;
    public ImageView ib_gallery;
    public ImageView folder_opened;
    public ImageView ib_settings;
    public ImageView iv_gsmSignalInfo;
    public ImageView iv_wifi;
    public TextView tv_wifi;
    public ViewPager widgets_view_pager;
    View taskbar;
    GridView startMenuGrid;
    public DesktopView desktopView;

    String pkgeName;
    Resources resources;
    int bg_id;
    GpsLocator gps;
    ProgressDialog pd_progressDialog;
    /**
     * Start menu openings counted by checkAndShowAd and stored as adCount.
     */
    int count;
    int native_ad_count;
    GsmSignalListener mPhoneStatelistener;
    TelephonyManager mTelephonyManager;
    StartMenuDao startMenuDAO;

    public ArrayList<AppInfo> apps;
    public ArrayList<AppInfo> allApps;
    /**
     * The start menu grid's own list: filterStartMenu refills it in place so the adapter made in
     * loadListView keeps pointing at it.
     */
    public ArrayList<AppInfo> appList = new ArrayList<>();
    public List<HiddenApp> hiddenApps = new ArrayList<>();
    public boolean isShowHiddenApp;
    String promotionAppPkg;
    DesktopItem appIconObj;
    BaseAdapter startMenuGridAdapter;
    /**
     * loadApps sets it and refuses to start while it is set. It is volatile so a write on one
     * thread is seen on the other.
     */
    volatile boolean isThreadWorking;

    public AppAttributes attributes;
    public Fragment myFrag;
    public ArrayList<DesktopItem> desktopItems = new ArrayList<>();
    public NotificationInfo tempNoti;
    /**
     * Every folder app of every folder, as stored; it is written back in full when a folder gets
     * an app.
     */
    public ArrayList<FolderApp> desktopFolderAppList = new ArrayList<>();
    /**
     * Only the apps of the folder open now, picked from desktopFolderAppList by folderSection.
     */
    public ArrayList<FolderApp> folderApps = new ArrayList<>();
    public DesktopFolderAppsDAO desktopFolderAppsDAO;
    public BaseAdapter folderAppsAdapter;
    /**
     * Section of the open folder, parsed from the folder item's pkg.
     */
    int folderSection;

    public BillingHelper mHelper;
    public PurchaseBroadcastReceiver mBroadcastReceiver;
    public BillingHelper.QueryInventoryFinishedListener mGotInventoryListener = new InventoryFinishedListener(this);
    InterstitialAd mInterstitialAd;
    StartAppAd startAppAd;
    boolean isFirstTimeLoading = true;
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Held in a field for Picasso, which keeps only a weak reference to its targets.
     */
    AdsBitmapListener adsBitmapListener = new AdsBitmapListener(this);

    public WidgetIdsDAO widgetIdsDAO;
    /**
     * Ids read from WidgetIdsDAO; createModifiedWidgetsArrayList loops over it, so it must be set
     * before that runs.
     */
    public List<Integer> widgetIdsList;
    public ArrayList<View> modifiedWidgetsArrayList = new ArrayList<>();
    public WidgetsViewPagerAdapter widgetsViewPagerAdapter;
    public AppWidgetHost mAppWidgetHost;
    AppWidgetManager mAppWidgetManager;
    public BatteryWidget batteryWidget;
    public WeatherWidget weatherWidget;
    public Intent batteryIntent;

    /**
     * The latest successful app pick, held until ReplaceTaskBarAppRunnable runs replaceTaskBarApp.
     */
    Intent pickedApp;
    private AppPackageReceiver appPackageReceiver;
    private SystemStatusReceiver systemStatusReceiver;
    private NotificationReceiver notificationReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Called for its effect; the returned instance is not kept.
        LauncherDatabase.getInstance(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        isShowHiddenApp = sharedPreferences.getBoolean("isShowHiddenApp", false);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        grid_layout = findViewById(R.id.grid_layout);
        fragment_layout = (FrameLayout) findViewById(R.id.fragment_layout);
        startMenu = findViewById(R.id.startMenu);
        ll_launcher_settings = findViewById(R.id.ll_launcher_settings);
        searchBar = (EditText) findViewById(R.id.searchBar);
        startMenuGrid = (GridView) findViewById(R.id.start_menu_grid);
        taskbar = findViewById(R.id.taskbar);
        start = (ImageView) findViewById(R.id.start);
        ib_msgs = (ImageView) findViewById(R.id.ib_msgs);
        ib_call = (ImageView) findViewById(R.id.ib_call);
        chrome = (ImageView) findViewById(R.id.chrome);
        ib_camera = (ImageView) findViewById(R.id.ib_camera);
        ib_gallery = (ImageView) findViewById(R.id.ib_gallery);
        folder_opened = (ImageView) findViewById(R.id.folder_opened);
        ib_settings = (ImageView) findViewById(R.id.ib_settings);
        iv_gsmSignalInfo = (ImageView) findViewById(R.id.iv_gsmSignalInfo);
        iv_wifi = (ImageView) findViewById(R.id.iv_wifi);
        tv_wifi = (TextView) findViewById(R.id.tv_wifi);
        widgets_view_pager = (ViewPager) findViewById(R.id.widgets_view_pager);
        desktopView = (DesktopView) findViewById(R.id.desktop_view);

        widgetIdsDAO = new WidgetIdsDAO(this);
        desktopFolderAppsDAO = new DesktopFolderAppsDAO(this);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        // Runs on this thread, before the listeners and taskbar icons below are set up.
        new MainActivityInitTask(this).run();

        searchBar.addTextChangedListener(new StartMenuSearchWatcher(this));
        PanelEntryClickListener panelEntryClickListener = new PanelEntryClickListener(this);
        for (int id : new int[]{R.id.rl_notification_settings, R.id.tv_themes, R.id.tv_apps,
                R.id.tv_live_wallpapers, R.id.tv_app_lock_screens, R.id.tv_colors, R.id.tv_change_pin}) {
            findViewById(id).setOnClickListener(panelEntryClickListener);
        }
        // Buttons with no chosen app keep the icon their layout gives them.
        for (String name : TASKBAR_NAMES) {
            showTaskbarAppIcon(name);
        }

        appPackageReceiver = new AppPackageReceiver(this);
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter matches
        // none of them.
        packageFilter.addDataScheme("package");
        registerReceiver(appPackageReceiver, packageFilter);

        systemStatusReceiver = new SystemStatusReceiver(this);
        // ACTION_BATTERY_CHANGED is sticky, so registering also delivers the current battery state
        // at once.
        IntentFilter statusFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        statusFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        statusFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        statusFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        statusFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        registerReceiver(systemStatusReceiver, statusFilter);

        notificationReceiver = new NotificationReceiver(this);
        registerReceiver(notificationReceiver, new IntentFilter(NOTIFICATION_ACTION));

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
        mInterstitialAd.setAdListener(new InterstitialAdListener(this));
        startAppAd = new StartAppAd(this);
        // The interstitial loads only while neither a purchase nor the setting has turned ads off;
        // the ad object is created either way.
        if (!isAdRemoved && sharedPreferences.getBoolean("isAdEnabled", true)) {
            requestNewInterstitial();
        }

        loadApps(null);
        // loadApps returns at once, so this flag is cleared while the background load may still be
        // running.
        editor.putBoolean("isAppLoadingFirstTime", false).apply();
        showHideStatusInfo();
        DefaultLauncherHelper defaultLauncherHelper = new DefaultLauncherHelper(this);
        if (!defaultLauncherHelper.isDefaultLauncher()) {
            defaultLauncherHelper.showPrompt();
        }
        // Posted so it runs after the first layout pass.
        grid_layout.post(new SetOrientationRunnable(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the full-screen flags each time the activity returns to the front.
        setFlags();
        grid_layout.post(new LockOrientationRunnable(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent with pkgeName rebuilds the activity and reruns onCreate; any other opens the
        // screen stored in preferences, if there is one.
        if (intent.hasExtra("pkgeName")) {
            recreate();
        } else {
            openDesiredNotificationActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver registered in onCreate is unregistered here, and the billing receiver only
        // if one was made.
        unregisterReceiver(appPackageReceiver);
        unregisterReceiver(systemStatusReceiver);
        unregisterReceiver(notificationReceiver);
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        if (mHelper != null) {
            mHelper.dispose();
        }
        if (mAppWidgetHost != null) {
            mAppWidgetHost.stopListening();
        }
        if (mTelephonyManager != null) {
            mTelephonyManager.listen(mPhoneStatelistener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The cast runs first, so myFrag must be a FileBrowserActivity or null; it is only
        // dereferenced while the file manager is visible.
        FileBrowserActivity browser = (FileBrowserActivity) myFrag;
        // The separator makes only real subfolders count: when the browser is opened at /sdcard,
        // /sdcard/DCIM goes up a level, while /sdcard itself and a sibling /sdcard2 close the file
        // manager.
        if (fragment_layout.getVisibility() == View.VISIBLE
                && browser.currentDir.getPath().startsWith(browser.getArguments().getString("path") + File.separator)) {
            // Below the folder it was opened on, Back goes up a folder.
            browser.listContents(browser.currentDir.getParentFile());
        } else if (fragment_layout.getVisibility() == View.VISIBLE) {
            // commitAllowingStateLoss keeps a Back after the state was saved from throwing.
            getSupportFragmentManager().beginTransaction().remove(myFrag).commitAllowingStateLoss();
            myFrag = null;
            fragment_layout.setVisibility(View.GONE);
            grid_layout.setVisibility(View.VISIBLE);
            // Clears the background of the taskbar's file manager button.
            folder_opened.setBackgroundResource(0);
        } else if (startMenu.getVisibility() == View.VISIBLE) {
            // Panels close in order: file manager, then start menu, then settings. With none open
            // Back does nothing, since super is never called, so the home screen is never left.
            hideMenu();
        } else if (ll_launcher_settings.getVisibility() == View.VISIBLE) {
            hideLauncherSettingsMenu();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing results are consumed first and go no further.
        if (mHelper != null && mHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_APP && resultCode == RESULT_OK && data != null) {
            pickedApp = data;
            // Posted, so the change runs after the activity has resumed.
            grid_layout.post(new ReplaceTaskBarAppRunnable(this));
        } else if (requestCode == REQUEST_COLORS && resultCode == RESULT_OK) {
            // -1 for both colours makes changeTaskBarAndStartMenuColor read the stored ones, which
            // the colour screen has just written.
            changeTaskBarAndStartMenuColor(-1, -1, null);
        } else if (requestCode == REQUEST_SET_PIN) {
            setFlags();
        } else if (requestCode == REQUEST_PICK_WIDGET || requestCode == REQUEST_CONFIGURE_WIDGET) {
            // A cancelled pick may carry no data; -1 stands for no id then.
            int widgetId = data == null ? -1 : data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            if (resultCode != RESULT_OK) {
                // A cancelled pick or configuration frees the id allocated in selectWidget.
                if (widgetId != -1) {
                    mAppWidgetHost.deleteAppWidgetId(widgetId);
                }
            } else if (requestCode == REQUEST_PICK_WIDGET && mAppWidgetManager.getAppWidgetInfo(widgetId).configure != null) {
                // A widget with a configure activity is stored only when that screen returns OK,
                // which re-enters this method with REQUEST_CONFIGURE_WIDGET.
                startActivityForResult(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                        .setComponent(mAppWidgetManager.getAppWidgetInfo(widgetId).configure)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId), REQUEST_CONFIGURE_WIDGET);
            } else {
                // The stored ids are reread and every drawer page rebuilt, so the new widget
                // appears last.
                widgetIdsDAO.insert(widgetId);
                widgetIdsList = widgetIdsDAO.getAll();
                createModifiedWidgetsArrayList();
                widgetsViewPagerAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_SD_CARD && resultCode == RESULT_OK && data != null) {
            // Persisting the grant keeps access to the chosen tree across restarts.
            getContentResolver().takePersistableUriPermission(data.getData(),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            editor.putBoolean("isSDCardPermGranted", true).apply();
        }
    }

    // ---- apps and the start menu ----

    public void loadApps(Boolean isAppInstall) {
        // A call during a load is dropped, not queued, so changes made meanwhile show only on the
        // next load.
        if (isThreadWorking) {
            return;
        }
        isThreadWorking = true;
        // Hidden apps are read on the main thread before the task starts.
        hiddenApps = HiddenApp.getAll();
        new Thread(new LoadAppsTask(this, isAppInstall)).start();
    }

    /**
     * A copy of the list sorted by label, ignoring case.
     */
    ArrayList<AppInfo> sortAppsAlphabetically(List<AppInfo> list, boolean isSorted) {
        // The caller's list is left unchanged; only the copy is sorted.
        ArrayList<AppInfo> sorted = new ArrayList<>(list);
        Collections.sort(sorted, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo first, AppInfo second) {
                return first.label.compareToIgnoreCase(second.label);
            }
        });
        return sorted;
    }

    void loadListView() {
        // A new adapter over appList each time; filterStartMenu then changes appList in place and
        // notifies it.
        startMenuGridAdapter = new StartMenuAdapter(this, appList);
        startMenuGrid.setAdapter(startMenuGridAdapter);
        startMenuGrid.setOnItemClickListener(new StartMenuAppClickListener(this));
        startMenuGrid.setOnItemLongClickListener(new StartMenuLongClickListener(this));
    }

    /**
     * Narrows the start menu to the apps whose label holds the query.
     */
    void filterStartMenu(String query) {
        // Locale.ROOT lowercases the same way in every locale; under Turkish rules "I" becomes a
        // dotless ı, and "INBOX" would not match "inbox".
        String lowerQuery = query.toLowerCase(Locale.ROOT);
        appList.clear();
        // While apps is still null the menu just empties.
        for (AppInfo app : sortAppsAlphabetically(apps == null ? new ArrayList<AppInfo>() : apps, false)) {
            if (app.label.toLowerCase(Locale.ROOT).contains(lowerQuery)) {
                appList.add(app);
            }
        }
        // startMenuGridAdapter must already exist, so loadListView has to run before any
        // filtering.
        startMenuGridAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the app from the start menu, or shows a hidden one again.
     */
    void toggleHiddenApp(AppInfo app) {
        if (app.isHidden) {
            // Hidden apps are matched by label, so every stored entry with that label is removed,
            // and apps sharing a label hide and show together.
            for (HiddenApp hiddenApp : HiddenApp.getAll()) {
                if (hiddenApp.name.equals(app.label)) {
                    hiddenApp.delete();
                }
            }
        } else {
            new HiddenApp(app.label).save();
        }
        // Reloads so the start menu follows the change, unless a load is already running.
        loadApps(null);
    }

    void showMenu() {
        // Opening the menu resets the start icon, ending the waiting-notification look.
        start.setImageResource(R.drawable.ic_start);
        startMenu.setVisibility(View.VISIBLE);
        checkAndShowAd();
    }

    void hideMenu() {
        startMenu.postDelayed(new HideStartMenuRunnable(this), 200);
    }

    void showLauncherSettingsMenu() {
        // Refreshes the brightness text before the panel shows.
        getBrightness();
        ll_launcher_settings.setVisibility(View.VISIBLE);
    }

    void hideLauncherSettingsMenu() {
        ll_launcher_settings.postDelayed(new LauncherSettingsCloseTask(this), 200);
    }

    /**
     * Opens what a start menu entry, desktop icon or folder app names: the file manager at a
     * folder for the file manager's types, else the app's launch activity.
     */
    public void onItemClickListener(AppAttributes attributes, String type) {
        if ("FileFolderIcon".equals(type) || "ThisPC".equals(type) || "RecycleBin".equals(type)) {
            // Kept in a field for OpenFragmentRunnable to read when it runs.
            this.attributes = attributes;
            grid_layout.post(new OpenFragmentRunnable(this));
            return;
        }
        Intent intent;
        // A named activity targets that exact component. Otherwise the package's default launch
        // intent is used, which is null for a package with no launcher entry, and then nothing
        // opens.
        if (attributes.activityInfo != null && !attributes.activityInfo.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(new ComponentName(attributes.pkg, attributes.activityInfo));
        } else {
            intent = getPackageManager().getLaunchIntentForPackage(attributes.pkg);
        }
        try {
            if (intent != null) {
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    // ---- taskbar ----

    public void openMessageApp() {
        // Messaging uses the msg_pkg preference, else the system selector for the messaging
        // category.
        openTaskbarApp("message", sharedPreferences.getString("msg_pkg", ""), null,
                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING));
    }

    public void openCallApp() {
        // Calls also pass a stored activity; the dialer is the fallback.
        openTaskbarApp("call", sharedPreferences.getString("phone_pkg", ""),
                sharedPreferences.getString("phone_info", ""), new Intent(Intent.ACTION_DIAL));
    }

    public void openChromeApp() {
        // The browser has no stored package apart from the taskbar choice.
        openTaskbarApp("chrome", "", null,
                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER));
    }

    public void openCameraApp() {
        openTaskbarApp("camera", sharedPreferences.getString("camera_pkg", ""), null,
                new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
    }

    /**
     * The View overloads match the android:onClick signature.
     */
    public void openCameraApp(View view) {
        openCameraApp();
    }

    public void openGalleryApp() {
        openTaskbarApp("gallery", "", null,
                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_GALLERY));
    }

    public void openGalleryApp(View view) {
        openGalleryApp();
    }

    public void openFileManagerApp() {
        // With no chosen app the button opens the built-in file manager at /sdcard under the This
        // PC name.
        if (sharedPreferences.getString("taskbar_folder_opened_pkg", "").isEmpty()) {
            attributes = new AppAttributes(getString(R.string.this_pc), "/sdcard", null);
            grid_layout.post(new OpenFragmentRunnable(this));
        } else {
            // The empty package and null fallback work only because openTaskbarApp swaps in the
            // stored taskbar_folder_opened_pkg, which was just found non-empty.
            openTaskbarApp("folder_opened", "", null, null);
        }
    }

    /**
     * Opens the app chosen for the button, else the app found for its kind, else the system's
     * own app of that kind.
     */
    private void openTaskbarApp(String name, String pkg, String activityInfo, Intent fallback) {
        // A chosen app overrides both package and activity: with taskbar_camera_pkg set,
        // camera_pkg is ignored.
        String chosenPkg = sharedPreferences.getString("taskbar_" + name + "_pkg", "");
        if (!chosenPkg.isEmpty()) {
            pkg = chosenPkg;
            activityInfo = sharedPreferences.getString("taskbar_" + name + "_info", "");
        }
        if (!pkg.isEmpty()) {
            // name becomes the label of the AppAttributes, and an empty type means a plain launch.
            onItemClickListener(new AppAttributes(name, pkg, activityInfo), "");
        } else {
            try {
                // fallback must be non-null whenever no package is found; a missing handler is
                // only logged.
                startActivity(fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A popup over a taskbar button offering to open its app or change it.
     */
    void changeAppPopup(View anchor, String name, String pkg, String activityInfo, boolean isTaskBar) {
        View view = LayoutInflater.from(this).inflate(R.layout.app_popup, null);
        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.tv_open).setOnClickListener(new AppPopupClickListener(this, name, popupWindow));
        view.findViewById(R.id.tv_change).setOnClickListener(new OpenAppsListClickListener(this, name, isTaskBar, popupWindow));
        // Taskbar popups use PopupDismissListener when they close.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Keeps the app picked for a taskbar button, or puts the app picked for an app folder's slot
     * into that folder.
     */
    void replaceTaskBarApp() {
        // pickedApp is set by onActivityResult just before this runnable is posted.
        Intent data = pickedApp;
        String pkg = data.getStringExtra("pkg");
        String activityInfo = data.getStringExtra("activity_info");
        // A position other than -1 marks a pick for a folder slot; otherwise the pick goes to the
        // taskbar button named in the result.
        if (data.getIntExtra("position", -1) != -1) {
            FolderApp folderApp = new FolderApp();
            folderApp.appName = data.getStringExtra("name");
            folderApp.pkg = pkg;
            folderApp.activityInfo = activityInfo;
            folderApp.position = data.getIntExtra("position", -1);
            folderApp.section = data.getIntExtra("section", 0);
            desktopFolderAppList.add(folderApp);
            folderApps.add(folderApp);
            // The whole table is replaced by the list in memory, so desktopFolderAppList must hold
            // every folder's apps, not only the open one's.
            desktopFolderAppsDAO.deleteAll();
            desktopFolderAppsDAO.bulkInsert(desktopFolderAppList);
            // Refreshes the open folder's grid, which shows folderApps.
            folderAppsAdapter.notifyDataSetChanged();
            return;
        }
        String name = data.getStringExtra("name");
        // name must be one of TASKBAR_NAMES for an icon to change.
        editor.putString("taskbar_" + name + "_pkg", pkg);
        editor.putString("taskbar_" + name + "_info", activityInfo);
        editor.apply();
        showTaskbarAppIcon(name);
    }

    private void showTaskbarAppIcon(String name) {
        String pkg = sharedPreferences.getString("taskbar_" + name + "_pkg", "");
        if (pkg.isEmpty()) {
            return;
        }
        // Same order as TASKBAR_NAMES: index i of one is index i of the other.
        ImageView[] buttons = {ib_msgs, ib_call, chrome, ib_camera, ib_gallery, folder_opened};
        try {
            // A package or activity that is no longer installed throws NameNotFoundException,
            // which is logged and leaves the old icon.
            Drawable icon = getPackageManager().getActivityIcon(new ComponentName(pkg,
                    sharedPreferences.getString("taskbar_" + name + "_info", "")));
            for (int i = 0; i < TASKBAR_NAMES.length; i++) {
                if (TASKBAR_NAMES[i].equals(name)) {
                    buttons[i].setImageDrawable(icon);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The window's system UI: full screen, with the navigation keys only while they are enabled.
     */
    public void setFlags() {
        // IMMERSIVE_STICKY lets a swipe show the bars briefly, after which they hide again.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        if (!LockUtils.getNavKeysEnabled(this)) {
            // With the nav keys off, the navigation bar is hidden too and the layout extends
            // beneath it.
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Colours the taskbar and the start menu; -1 takes the stored colour.
     */
    void changeTaskBarAndStartMenuColor(int taskbarColor, int startMenuColor, Drawable drawable) {
        if (taskbarColor == -1) {
            // Color.parseColor reads both #RRGGBB and #AARRGGBB strings.
            taskbarColor = Color.parseColor(sharedPreferences.getString("taskbar_color", "#000206"));
        }
        if (startMenuColor == -1) {
            // getTaskbarColor returns the stored start menu colour, so the start menu gets its own
            // value.
            startMenuColor = Color.parseColor(getTaskbarColor());
        }
        // A drawable takes the taskbar's place over the colour; the start menu always gets a
        // colour.
        if (drawable != null) {
            taskbar.setBackground(drawable);
        } else {
            taskbar.setBackgroundColor(taskbarColor);
        }
        startMenu.setBackgroundColor(startMenuColor);
    }

    /**
     * The stored start menu colour, which follows the taskbar colour.
     */
    String getTaskbarColor() {
        // The default's alpha E6 is 230 of 255, about 90% opaque; a picked colour is stored with
        // alpha CC, 80%.
        return sharedPreferences.getString("startmenu_color", "#E6300A24");
    }

    // ---- the file manager ----

    /**
     * Shows a new file manager at the folder.
     */
    public void fragmentTransaction(String name, String path) {
        Bundle arguments = new Bundle();
        arguments.putString("name", name);
        arguments.putString("path", path);
        // A new fragment each time; it replaces the old one in the container, and myFrag points at
        // it for Back.
        myFrag = new FileBrowserActivity();
        myFrag.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, myFrag).commitAllowingStateLoss();
    }

    // ---- the desktop ----

    /**
     * Loads the stored desktop icons; the first start stores This PC, the Recycle Bin and an app
     * folder.
     */
    void arrangeDesktopItemsList() {
        // An empty item table counts as a first start, so deleting every desktop icon brings these
        // three back on the next run.
        if (AdItem.getAll().isEmpty()) {
            DesktopItemStore.addDBItem(new DesktopItem(getString(R.string.this_pc), "ThisPC", "ic_this_pc", "/sdcard"));
            DesktopItemStore.addDBItem(new DesktopItem(getString(R.string.recycle_bin), "RecycleBin", "ic_bin_empty",
                    AppUtils.getRecyceBin().getPath()));
            // The folder's pkg "0" is its section number, which openAppFolder parses.
            DesktopItemStore.addDBItem(new DesktopItem(getString(R.string.app_folder), "AppFolder", "desktop_app_folder", "0"));
        }
        // A copy of every stored folder app; openAppFolder filters it by section.
        desktopFolderAppList = new ArrayList<>(desktopFolderAppsDAO.getAll());
        refreshGridSize();
        desktopView.refreshAppGrid();
    }

    public void addShortcut(DesktopItem desktopItem) {
        DesktopItemStore.addDBItem(desktopItem);
        desktopView.refreshAppGrid();
    }

    /**
     * Fits the desktop's columns to the screen's width.
     */
    void refreshGridSize() {
        // Columns are 80 dp wide: on a 1080 px screen at density 3 each is 240 px, giving 4
        // columns; at least 1 is kept.
        int columnWidth = Math.round(80 * getResources().getDisplayMetrics().density);
        desktopView.setNumColumns(Math.max(1, getResources().getDisplayMetrics().widthPixels / columnWidth));
    }

    /**
     * Shows a full or an empty bin by the bin folder's contents.
     */
    public void changeRecycleBinIcon() {
        String[] contents = AppUtils.getRecyceBin().list();
        // A missing bin folder lists as null and counts as empty.
        String icon = contents != null && contents.length > 0 ? "ic_bin_full" : "ic_bin_empty";
        for (AdItem item : AdItem.getAll()) {
            // Only rows whose icon differs are saved.
            if ("RecycleBin".equals(item.type) && !icon.equals(item.icon)) {
                item.icon = icon;
                item.save();
            }
        }
        desktopView.refreshAppGrid();
    }

    /**
     * What a tap on a desktop icon opens.
     */
    public void onDesktopItemClick(DesktopItem item) {
        if ("AppFolder".equals(item.type)) {
            openAppFolder(item);
        } else if ("AdIcon".equals(item.type)) {
            // Kept so startAlarm can open the promoted app once it is installed.
            promotionAppPkg = item.pkg;
            appIconObj = item;
            openStorePage(item.pkg);
        } else {
            // Opening an app clears the badge on every desktop row of its package, not only the
            // one tapped.
            if (item.notiCount > 0) {
                for (AdItem row : AdItem.getAdItemByPkg(item.pkg)) {
                    row.notiCount = 0;
                    row.save();
                }
                desktopView.refreshAppGrid();
            }
            onItemClickListener(new AppAttributes(item.label, item.pkg, item.activityInfo), item.type);
        }
    }

    void openStorePage(String pkg) {
        try {
            // Without an app for market: links the exception is only logged.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog of an app folder: its apps, a slot to add one, and its icon picker.
     */
    void openAppFolder(DesktopItem folder) {
        // The folder's pkg holds its section; a non-number throws NumberFormatException.
        folderSection = Integer.parseInt(folder.pkg);
        folderApps.clear();
        for (FolderApp folderApp : desktopFolderAppList) {
            if (folderApp.section == folderSection) {
                folderApps.add(folderApp);
            }
        }
        View view = LayoutInflater.from(this).inflate(R.layout.folder_dialog, null);
        // The dialog is created before the listeners so they can be handed it.
        AlertDialog alert = new AlertDialog.Builder(this).setTitle(folder.label).setView(view).create();
        GridView gridView = (GridView) view.findViewById(R.id.gv_folder_apps);
        folderAppsAdapter = new FolderAppsAdapter(this, folderApps);
        gridView.setAdapter(folderAppsAdapter);
        FolderAppClickListener listener = new FolderAppClickListener(this, alert);
        gridView.setOnItemClickListener(listener);
        gridView.setOnItemLongClickListener(listener);
        view.findViewById(R.id.tv_folder_icon).setOnClickListener(new FolderIconPickerListener(this, folder, alert));
        alert.setOnDismissListener(new DialogDismissListener(this));
        alert.show();
    }

    /**
     * The grid of folder icons; the pick goes through FolderIconClickListener.
     */
    void showFolderIconPicker(DesktopItem folder) {
        List<Map<String, Object>> icons = new ArrayList<>();
        for (String name : getResources().getStringArray(R.array.folder_imgs_name)) {
            Map<String, Object> icon = new HashMap<>();
            // Names in folder_imgs_name are looked up as drawables; an unknown name gives 0 and no
            // image.
            icon.put("icon", getResources().getIdentifier(name, "drawable", getPackageName()));
            icons.add(icon);
        }
        GridView gridView = new GridView(this);
        gridView.setNumColumns(4);
        gridView.setAdapter(new SimpleAdapter(this, icons, R.layout.app_item, new String[]{"icon"}, new int[]{R.id.iv_icon}));
        AlertDialog alert = new AlertDialog.Builder(this).setView(gridView).create();
        gridView.setOnItemClickListener(new FolderIconClickListener(this, folder, alert));
        alert.show();
    }

    // ---- notifications ----

    /**
     * Counts a new notification on its app's desktop icons and colours their badge from the
     * notification's icon, else the app's.
     */
    void updateDesktopAppIcons(boolean newNoti, NotificationInfo info) {
        tempNoti = info;
        // Only apps with a desktop icon get a badge; otherwise only the grid refresh runs.
        List<AdItem> items = AdItem.getAdItemByPkg(info.pkg);
        if (!items.isEmpty()) {
            // count adds to the badge only for a new notification; an update only recolours.
            if (newNoti) {
                for (AdItem item : items) {
                    item.notiCount += info.count;
                    item.save();
                }
            }
            if (info.icon != null) {
                // Palette generates off the main thread and calls the listener with the colours.
                Palette.from(info.icon).generate(new NotiPaletteListener(this, items));
            } else {
                try {
                    // Without a notification icon the app's icon is turned into a bitmap for
                    // Palette; an uninstalled package is logged and skipped.
                    Bitmap appIcon = DesktopItemStore.drawableToBitmap(this, getPackageManager().getApplicationIcon(info.pkg), false);
                    Palette.from(appIcon).generate(new NotiPaletteRefresher(this, items));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        desktopView.refreshAppGrid();
    }

    /**
     * The start button shows that notifications wait, until the start menu opens.
     */
    void changeNotiAndStartMenuIcon() {
        // tempNoti is set by updateDesktopAppIcons; while it is null the icon stays as it is.
        if (tempNoti != null) {
            start.setImageResource(R.drawable.ic_start_noti);
        }
    }

    // ---- status icons ----

    void batteryInfo(Intent intent) {
        // level 45 of scale 50 gives 90%; scale is kept at least 1 so a zero scale cannot divide
        // by zero.
        int level = intent.getIntExtra("level", 0) * 100 / Math.max(1, intent.getIntExtra("scale", 100));
        // plugged is 0 on battery and nonzero for any kind of charger.
        boolean charging = intent.getIntExtra("plugged", 0) != 0;
        ((TextView) findViewById(R.id.tv_battery)).setText(level + "%");
        ((ImageView) findViewById(R.id.iv_battery)).setImageResource(charging ? R.drawable.ic_battery_charging : R.drawable.ic_battery);
    }

    boolean isBluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth has no adapter and counts as off.
        boolean on = adapter != null && adapter.isEnabled();
        findViewById(R.id.iv_bluetooth).setVisibility(on ? View.VISIBLE : View.GONE);
        return on;
    }

    boolean isAirplaneModeOn() {
        boolean on = Settings.Global.getInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        findViewById(R.id.iv_airplane).setVisibility(on ? View.VISIBLE : View.GONE);
        return on;
    }

    /**
     * Shows the mobile data icon while mobile data carries the connection, and the hotspot icon
     * while the wifi hotspot is on.
     */
    void updateDataAndHotSpot() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Only a connected mobile network counts, so wifi hides the icon.
        boolean data = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
        findViewById(R.id.iv_data).setVisibility(data ? View.VISIBLE : View.GONE);
        boolean hotspot = false;
        try {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // isWifiApEnabled is reached by reflection; where it is missing or refused the icon
            // stays hidden.
            hotspot = (Boolean) WifiManager.class.getMethod("isWifiApEnabled").invoke(wifiManager);
        } catch (Exception e) {
            Log.d("MainActivity", "hotspot state unknown");
        }
        findViewById(R.id.iv_hotspot).setVisibility(hotspot ? View.VISIBLE : View.GONE);
    }

    void showHideStatusInfo() {
        isBluetoothOn();
        isAirplaneModeOn();
        // The hotspot check is posted to run after the current work on this thread.
        grid_layout.post(new UpdateHotSpotRunnable(this));
    }

    /**
     * The screen brightness in percent, shown on the settings panel.
     */
    int getBrightness() {
        // SCREEN_BRIGHTNESS runs from 0 to 255: 128 shows as 50%, since 12800 / 255 rounds down.
        int percent = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0) * 100 / 255;
        ((TextView) findViewById(R.id.tv_brightness)).setText("Brightness " + percent + "%");
        return percent;
    }

    // ---- widgets and weather ----

    void initAppWidget() {
        mAppWidgetManager = AppWidgetManager.getInstance(this);
        // 1024 is this host's id; widget ids allocated through it belong to this host.
        mAppWidgetHost = new AppWidgetHost(this, 1024);
        // Widget views get updates only between startListening and the stopListening in onDestroy.
        mAppWidgetHost.startListening();
    }

    void selectWidget() {
        // The id is allocated before the picker opens; onActivityResult frees it if the pick is
        // cancelled.
        int widgetId = mAppWidgetHost.allocateAppWidgetId();
        startActivityForResult(new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId), REQUEST_PICK_WIDGET);
    }

    /**
     * The drawer's pages: the battery widget, the weather widget, then each stored app widget.
     */
    void createModifiedWidgetsArrayList() {
        modifiedWidgetsArrayList.clear();
        // New battery and weather widgets replace the old ones on every rebuild.
        batteryWidget = new BatteryWidget(this);
        weatherWidget = new WeatherWidget(this);
        modifiedWidgetsArrayList.add(batteryWidget);
        modifiedWidgetsArrayList.add(weatherWidget);
        // A kept batteryIntent fills the new battery widget at once, without waiting for the next
        // broadcast.
        if (batteryIntent != null) {
            batteryWidget.batteryInfo(batteryIntent);
        }
        WeatherInfo weatherInfo = AppUtils.RetriveWeatherInfo(this);
        if (weatherInfo != null) {
            weatherWidget.updateWeather(weatherInfo, this);
        }
        for (int widgetId : widgetIdsList) {
            AppWidgetProviderInfo info = mAppWidgetManager.getAppWidgetInfo(widgetId);
            // Ids whose provider is gone give null and are skipped, though they stay stored.
            if (info != null) {
                modifiedWidgetsArrayList.add(mAppWidgetHost.createView(this, widgetId, info));
            }
        }
    }

    /**
     * Fetches the weather at the place from the weather service whose address the system property
     * weather.url holds ({lat} and {lon} stand for the place), and stores and shows it.
     */
    void syncData(double latitude, double longitude) {
        String address = System.getProperty("weather.url");
        // GpsLocator's 0, 0 means no place is known: nothing is fetched then.
        if (address != null && (latitude != 0 || longitude != 0)) {
            // A template ending in ?lat={lat}&lon={lon} at 51.5, -0.12 becomes
            // ?lat=51.5&lon=-0.12.
            new Thread(new WeatherSyncRunnable(this, address.replace("{lat}", String.valueOf(latitude))
                    .replace("{lon}", String.valueOf(longitude)))).start();
        }
    }

    // ---- ads, billing, remote config ----

    void requestNewInterstitial() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Counts the start menu's openings and shows an interstitial every fifth time while ads are on.
     */
    void checkAndShowAd() {
        // With ads off nothing is counted.
        if (isAdRemoved || !sharedPreferences.getBoolean("isAdEnabled", true)) {
            return;
        }
        count++;
        editor.putInt("adCount", count).apply();
        // Openings 5, 10 and 15 show an ad if one is loaded; a fifth opening with none loaded is
        // skipped, not carried over.
        if (count % 5 == 0 && mInterstitialAd.isLoaded()) {
            native_ad_count++;
            editor.putInt("native_adCount", native_ad_count).apply();
            mInterstitialAd.show();
        }
    }

    public void complain(String message) {
        Log.e("InAppPurchase", "Error: " + message);
    }

    void fetchResponse(String key) {
        // Same caching as the file manager: one hour, or none in developer mode; the listener gets
        // the key to read.
        mFirebaseRemoteConfig.fetch(mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0 : 3600)
                .addOnCompleteListener(this, new RemoteConfigFetchListener(this, key));
    }

    /**
     * Puts each promoted app that is not installed on the desktop, with its picture.
     */
    void parseAppsResponse(String json) {
        try {
            CSAppsResponse response = new Gson().fromJson(json, CSAppsResponse.class);
            for (AppTheme app : response.AppsCSApps) {
                if (!isInstalled(app.pkg)) {
                    // An icon is added once per package, but the picture is fetched on every
                    // response.
                    if (AdItem.getAdItemByPkg(app.pkg).isEmpty()) {
                        DesktopItemStore.addDBItem(new DesktopItem(app.name, "AdIcon", app.image, app.pkg));
                    }
                    Picasso.with(this).load(app.image).into(adsBitmapListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        desktopView.refreshAppGrid();
    }

    private boolean isInstalled(String pkg) {
        try {
            // Flags 0 is enough to tell whether the package exists.
            getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Once a promoted app is installed, an alarm opens it a moment later.
     */
    void startAlarm() {
        // null while the promoted app is not installed or has no launcher entry; then no alarm is
        // set.
        Intent launch = getPackageManager().getLaunchIntentForPackage(promotionAppPkg);
        if (launch != null) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // An RTC alarm does not wake the device; the app opens about one second later.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,
                    PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        // The promoted icon is forgotten either way.
        appIconObj = null;
    }

    // ---- other screens ----

    /**
     * Opens the screen a push or the splash named, once.
     */
    void openDesiredNotificationActivity() {
        String screen = sharedPreferences.getString("screen", null);
        if (screen != null) {
            // Removed before opening, so each stored screen opens only once.
            editor.remove("screen").apply();
            openScreen(screen);
        }
    }

    void openScreen(String screen) {
        if ("Themes".equals(screen) || "Apps".equals(screen)) {
            // Themes and Apps share ThemesActivity, told apart by the isThemeActivity flag.
            startActivity(new Intent(this, ThemesActivity.class).putExtra("isThemeActivity", "Themes".equals(screen)));
        } else if ("LiveWallpaper".equals(screen) || "AppLockScreen".equals(screen)) {
            // Any other name opens nothing.
            startActivity(new Intent(this, LiveWallpaperActivity.class).putExtra("fetchString", screen));
        }
    }
}
