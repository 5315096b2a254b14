/*
 * Shows a three-column grid of themes or apps whose list comes from a Firebase Remote Config
 * string. onCreateView reads the config key and mode from the arguments, creates the adapter over
 * the shared appThems list and sets remote config defaults. When the device is online it then
 * calls fetchResponse. The fetch completes in RemoteConfigFetchListener, which calls
 * parseAppThemesResponse to refill appThems from JSON with Gson and refresh the adapter, so the
 * adapter must exist before any fetch starts.
 */
package com.calroro.ubuntu.theme;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.calroro.ubuntu.activity.SpaceItemDecoration;
import com.calroro.ubuntu.adapter.AppThemesAdapter;
import com.calroro.ubuntu.model.AppTheme;
import com.calroro.ubuntu.model.AppThemesResponse;
import com.calroro.ubuntu.model.CSAppsResponse;
import com.calroro.ubuntu.util.AppUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.sublime.launcher.ubuntu.R;

import java.util.ArrayList;

public class ThemeFragment extends Fragment {
    RecyclerView recyclerView;
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    private AppThemesAdapter adapter;
    private ArrayList<AppTheme> appThems = new ArrayList<>();

    private ProgressDialog pd_progressDialog;

    private void fetchResponse(String key, boolean isThemeActivity) {
        // Fetched values are reused from cache for up to an hour; developer mode forces a fresh
        // fetch on every call.
        long cacheExpiration = 3600; // 1 hour in seconds.
        // If your app is using developer mode, cacheExpiration is set to 0, so each fetch will
        // retrieve values from the service.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        // Because the listener is bound to the activity, it is removed when that activity stops.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(getActivity(), new RemoteConfigFetchListener(this, key, isThemeActivity));
    }

    final void parseAppThemesResponse(String strResponse, boolean isThemeActivity) {
        Gson gson = new Gson();
        try {
            // The list is cleared before parsing, so a failed parse leaves it empty, or holding
            // only the Default entry in theme mode, rather than showing stale items.
            appThems.clear();
            if (isThemeActivity) {
                // A null response string makes Gson return null, so reading appThems throws and
                // the exception is caught below.
                AppThemesResponse response = gson.fromJson(strResponse, AppThemesResponse.class);
                // Theme mode always puts a Default entry first, ahead of the fetched themes.
                appThems.add(new AppTheme("Default"));
                appThems.addAll(response.appThems);
            } else {
                CSAppsResponse response = gson.fromJson(strResponse, CSAppsResponse.class);
                appThems.addAll(response.AppsCSApps);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even after a caught failure, so the grid always reflects the cleared or
        // refilled list.
        adapter.notifyDataSetChanged();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.theme_fragment_layout, container, false);


        pd_progressDialog = new ProgressDialog(new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom));
        pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd_progressDialog.setMessage(" Please wait...");
        pd_progressDialog.setCancelable(false);
        pd_progressDialog.setTitle("Loading");

        // With no arguments, key stays null and the grid is in app mode.
        String key = null;
        boolean isThemeActivity = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The "url" argument is really the remote config key that is handed to the listener.
            key = bundle.getString("url");
            isThemeActivity = bundle.getBoolean("isThemeActivity");
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getActivity(), R.dimen.medium_margin));
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        if (isThemeActivity) {
            adapter = new AppThemesAdapter(getActivity(), appThems, AppThemesAdapter.THEMES);
        } else {
            adapter = new AppThemesAdapter(getActivity(), appThems, 24);
        }
        recyclerView.setAdapter(adapter);


        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults are set before fetching, so getString returns values from
        // remote_config_defaults until fetched values are activated.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        // When offline no fetch happens, and the grid stays empty.
        if (AppUtils.isOnline(getActivity(), false)) {
            fetchResponse(key, isThemeActivity);
        } else {
            Toast.makeText(getActivity(), "Internet is unavailable", Toast.LENGTH_LONG).show();
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dismissed on pause so it is not left showing over a fragment that is no
        // longer in front.
        if (pd_progressDialog != null && pd_progressDialog.isShowing()) {
            pd_progressDialog.dismiss();
        }
    }


}
