/*
 * Shows a three-tab themes screen. The tabs New, Popular and All are added first, their count
 * sizes a ThemesPagerAdapter, and two listeners keep tab and page selection linked. A banner ad is
 * built only when ads are allowed, and its AdView is destroyed with the activity.
 */
package com.calroro.ubuntu.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.calroro.ubuntu.adapters.ThemesPagerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.sublime.launcher.ubuntu.R;

public class ThemesActivity extends AppCompatActivity {

	private AdView mAdView;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back uses the same left-slide exit animation that the other screens' close buttons use.
		overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_activity);

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing extra defaults to true, and the flag is only passed on to the pager adapter.
		boolean isThemes = getIntent().getBooleanExtra("isThemeActivity", true);
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);

		LinearLayout adContainer = (LinearLayout) findViewById(R.id.adContainer);
		// Ads need both checks: MainActivity.isAdRemoved must be false, and the "isAdEnabled"
		// preference, which defaults to true, must still be true.
		if (!MainActivity.isAdRemoved && sharedPreferences.getBoolean("isAdEnabled", true)) {
			adContainer.setVisibility(View.VISIBLE);
			mAdView = new AdView(this);
			mAdView.setAdSize(AdSize.SMART_BANNER);
			mAdView.setAdUnitId(getString(R.string.admob_banner));
			adContainer.addView(mAdView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			// AdFailureListener is given this activity and the ad container.
			mAdView.setAdListener(new AdFailureListener(this, adContainer));
			
		} else {
			adContainer.setVisibility(View.GONE);
		}

		// Adding Tabs
		tabLayout.addTab(tabLayout.newTab().setText("New"));
		tabLayout.addTab(tabLayout.newTab().setText("Popular"));
		tabLayout.addTab(tabLayout.newTab().setText("All"));

		// Creating PagerAdapter for TabLayout
		ThemesPagerAdapter pagerAdapter = new ThemesPagerAdapter(getSupportFragmentManager(),
				tabLayout.getTabCount(), isThemes);
		// The page count comes from tabLayout.getTabCount(), so adding or removing a tab above
		// changes the number of pages with it.
		viewPager.setAdapter(pagerAdapter);

		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		tabLayout.setOnTabSelectedListener(new TabPagerSyncListener(this, viewPager));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mAdView stays null when ads were skipped, so this check avoids a NullPointerException on
		// destroy.
		if (mAdView != null)
			mAdView.destroy();
	}
}
