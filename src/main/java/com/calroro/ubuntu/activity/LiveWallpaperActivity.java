/*
 * Grid screen listing live wallpapers or lock-screen themes, chosen by the fetchString extra. It
 * optionally shows a banner ad and builds a two-column grid bound to a list that starts empty.
 * When online, it fetches remote config, then parses the returned JSON into that same list and
 * refreshes the adapter. The ad view is destroyed with the activity, and the progress dialog is
 * dismissed on pause.
 */
package com.calroro.ubuntu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calroro.ubuntu.adapters.LiveWallpaperAdapter;
import com.calroro.ubuntu.models.AppLockResponse;
import com.calroro.ubuntu.models.LiveWallpaperItem;
import com.calroro.ubuntu.models.LiveWallpaperResponse;
import com.calroro.ubuntu.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.sublime.launcher.ubuntu.R;

import java.util.ArrayList;

public class LiveWallpaperActivity extends Activity {
    private LiveWallpaperAdapter adapter;
    private AdView mAdView;
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    private ProgressDialog pd_progressDialog;
    RecyclerView recyclerView;
    /**
     * This list is passed to the adapter at creation and filled later by parseAppThemesResponse,
     * which then notifies the adapter.
     */
    private ArrayList<LiveWallpaperItem> liveWallpapers = new ArrayList<>();

    @Override
    @SuppressLint({"RestrictedApi"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_wallpaper_activity);
        // Built with a themed context wrapper; the user cannot cancel it.
        this.pd_progressDialog = new ProgressDialog(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        this.pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.pd_progressDialog.setMessage(" Please wait...");
        this.pd_progressDialog.setCancelable(false);
        this.pd_progressDialog.setTitle("Loading");
        String fetchString = getIntent().getStringExtra("fetchString");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        LinearLayout container = (LinearLayout) findViewById(R.id.adContainer);
        // The banner is skipped when ads were removed or when the isAdEnabled preference, true by
        // default, is false.
        if (MainActivity.isAdRemoved || !preferences.getBoolean("isAdEnabled", true)) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            this.mAdView = new AdView(this);
            this.mAdView.setAdSize(AdSize.SMART_BANNER);
            this.mAdView.setAdUnitId(getString(R.string.admob_banner));
            container.addView(this.mAdView);
            this.mAdView.loadAd(new AdRequest.Builder().build());
            this.mAdView.setAdListener(new LiveWallpaperAdListener(this, container));
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(this, R.dimen.large_margin));
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Any extra value other than LiveWallpaper gets the adapter built with 26 instead of 25.
        if (fetchString.equals("LiveWallpaper")) {
            this.adapter = new LiveWallpaperAdapter(this, this.liveWallpapers, 25);
        } else {
            this.adapter = new LiveWallpaperAdapter(this, this.liveWallpapers, 26);
        }
        this.recyclerView.setAdapter(this.adapter);
        this.mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults are set before any fetch, so getString still has values if fetching fails.
        this.mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        // When offline, nothing is fetched and the grid stays empty.
        if (AppUtils.isOnline(this, false)) {
            fetchResponse(fetchString);
        } else {
            Toast.makeText(this, "Internet is unavailable", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mAdView != null) {
            this.mAdView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a dialog that is showing is dismissed, so repeated pauses do no harm.
        if (this.pd_progressDialog != null && this.pd_progressDialog.isShowing()) {
            this.pd_progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    // Cached values are reused for an hour unless developer mode is on
    private void fetchResponse(String key) {
        // The cache expiration is 0 seconds in developer mode and 3600 otherwise; completion is
        // handed to a listener together with the key.
        mFirebaseRemoteConfig.fetch(mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0 : 3600).addOnCompleteListener(this, new RemoteConfigCompleteListener2(this, key));
    }

    /**
     * Parses the JSON for the given key and appends its list of items; a key other than the two
     * handled here appends nothing.
     */
    final void parseAppThemesResponse(String response, String fetchString) {
        Gson gson = new Gson();
        try {
            if (fetchString.equals("LiveWallpaper")) {
                this.liveWallpapers.addAll(gson.fromJson(response, LiveWallpaperResponse.class).LiveWallpaper);
            } else if (fetchString.equals("AppLockScreen")) {
                this.liveWallpapers.addAll(gson.fromJson(response, AppLockResponse.class).AppLock);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.adapter.notifyDataSetChanged();
    }
}
