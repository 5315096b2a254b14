package com.calroro.ubuntu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.provider.DocumentFile;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calroro.ubuntu.models.WeatherInfo;
import com.google.gson.Gson;
import com.sublime.launcher.ubuntu.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Static helpers shared by the launcher's screens: its folders, files and paste source, the theme
 * package, network and wifi status, and the stored weather.
 */
public class AppUtils {
    private static final String SDCARD = "/sdcard";
    private static final String[] PICTURE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};
    private static final int[] WIFI_LEVELS = {R.drawable.ic_wifi_0_bar, R.drawable.ic_wifi_1_bar,
            R.drawable.ic_wifi_2_bar, R.drawable.ic_wifi_3_bar, R.drawable.ic_wifi_4_bar};

    private static File pasteSrcFile;
    private static int pasteMode;

    public static String getPkgName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pkgeName", null);
    }

    /**
     * Stores the theme package whose resources the desktop uses; null goes back to the built-in look.
     */
    public static void setPkgName(Context context, String pkgName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pkgeName", pkgName).apply();
    }

    public static File getRecyceBin() {
        return new File(SDCARD, "Recycle Bin");
    }

    public static File getDocumentsFolder() {
        return new File(SDCARD, "Documents");
    }

    public static File getMusicFolder() {
        return new File(SDCARD, "Music");
    }

    /**
     * Creates the folder name inside parent; an empty name or a failed creation gives false.
     */
    public static boolean mkDir(Context context, String parent, CharSequence name) {
        if (name == null || name.toString().trim().isEmpty()) {
            return false;
        }
        File dir = new File(parent, name.toString());
        return dir.mkdirs();
    }

    /**
     * True when a removable storage (an SD card) is mounted beside the internal one.
     */
    public static boolean externalMemoryAvailable(Context context) {
        return getExternalStorageDirectories(context).length > 0;
    }

    /**
     * The roots of the removable storages, taken from the app's external files folders.
     */
    public static String[] getExternalStorageDirectories(Context context) {
        ArrayList<String> roots = new ArrayList<>();
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null) {
                String path = dirs[i].getAbsolutePath();
                int end = path.indexOf("/Android");
                roots.add(end > 0 ? path.substring(0, end) : path);
            }
        }
        return roots.toArray(new String[0]);
    }

    /**
     * A file on a removable storage may be written only through a granted document tree; any other
     * file may be written when the file system allows it.
     */
    public static boolean canPasteORDelete(Context context, File file) {
        for (String root : getExternalStorageDirectories(context)) {
            if (file.getAbsolutePath().startsWith(root)) {
                return getDocumentFileIfAllowedToWrite(file, context) != null;
            }
        }
        return file.canWrite();
    }

    /**
     * Walks down a granted document tree to the given file, or gives null when no granted tree
     * holds it.
     */
    public static DocumentFile getDocumentFileIfAllowedToWrite(File file, Context context) {
        for (String root : getExternalStorageDirectories(context)) {
            if (!file.getAbsolutePath().startsWith(root)) {
                continue;
            }
            for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
                if (!permission.isWritePermission()) {
                    continue;
                }
                DocumentFile document = DocumentFile.fromTreeUri(context, permission.getUri());
                String relative = file.getAbsolutePath().substring(root.length());
                for (String part : relative.split("/")) {
                    if (document != null && !part.isEmpty()) {
                        document = document.findFile(part);
                    }
                }
                if (document != null && document.canWrite()) {
                    return document;
                }
            }
        }
        return null;
    }

    public static void scanFolder(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * Paths the launcher may not select: those it can't write.
     */
    public static boolean isProtected(File file) {
        return !file.canWrite();
    }

    public static void setPasteSrcFile(File file, int mode) {
        pasteSrcFile = file;
        pasteMode = mode;
    }

    public static File getPasteSrcFile() {
        return pasteSrcFile;
    }

    /**
     * 0 copies the paste source, 1 moves it.
     */
    public static int getPasteMode() {
        return pasteMode;
    }

    /**
     * Asks the user to grant the SD card's document tree; MainActivity keeps the grant (request 42).
     */
    public static void getSDCardPermission(Context context) {
        ((Activity) context).startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 42);
    }

    public static boolean isPicture(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : PICTURE_EXTENSIONS) {
            if (file.isFile() && name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws the drawable into a square bitmap of sizeDp density-independent pixels.
     */
    public static Bitmap drawableToBmp(Activity activity, Drawable drawable, int sizeDp) {
        int size = Math.round(sizeDp * activity.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The pictures the camera took, from the DCIM/Camera folder.
     */
    public static ArrayList<String> getCameraImages(Context context) {
        ArrayList<String> images = new ArrayList<>();
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").listFiles();
        if (files != null) {
            for (File file : files) {
                if (isPicture(file)) {
                    images.add(file.getAbsolutePath());
                }
            }
        }
        return images;
    }

    public static boolean isOnline(Context context, boolean toastWhenOffline) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean online = info != null && info.isConnected();
        if (!online && toastWhenOffline) {
            Toast.makeText(context, "Internet is unavailable", Toast.LENGTH_SHORT).show();
        }
        return online;
    }

    /**
     * Shows the wifi state of a network state change on the taskbar: the signal level and network
     * name while connected, the off icon otherwise.
     */
    public static void isWifion(Intent intent, Activity activity, ImageView iv_wifi, TextView tv_wifi) {
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (info != null && info.isConnected()) {
            wifiLevel(activity, iv_wifi);
            WifiInfo wifiInfo = ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            tv_wifi.setText(wifiInfo == null ? "" : wifiInfo.getSSID().replace("\"", ""));
        } else {
            iv_wifi.setImageResource(R.drawable.ic_wifi_off);
            tv_wifi.setText("");
        }
    }

    public static void wifiLevel(Activity activity, ImageView iv_wifi) {
        WifiInfo wifiInfo = ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        if (wifiInfo != null) {
            iv_wifi.setImageResource(WIFI_LEVELS[WifiManager.calculateSignalLevel(wifiInfo.getRssi(), WIFI_LEVELS.length)]);
        }
    }

    /**
     * The weather that MainActivity.syncData stored last, or null.
     */
    public static WeatherInfo RetriveWeatherInfo(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString("weather_info", null);
        return json == null ? null : new Gson().fromJson(json, WeatherInfo.class);
    }
}
