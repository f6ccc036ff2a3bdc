/*
 * Main screen with two tabs, Status and Saved, hosted in a ViewPager, plus a native banner ad and
 * an interstitial that load only when a network is up. The pager is set up only once storage
 * permission is held. onCreate tries through checkStoragePermission, and onResume retries after
 * the user grants access in the system prompt or in settings. Selecting a tab restyles the custom
 * tab labels and refreshes the chosen fragment through Refreshable. The options menu shares or
 * rates the app and clears saved statuses in a background task, after which the visible tab is
 * refreshed.
 */
package com.obteria.videostatus.watsapstatusdownloader.statusdownloader;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.Refreshable;
import unnamed.SavedStatusFragment;
import unnamed.StatusFiles;
import unnamed.WhatsAppStatusFragment;

public class sp_MainActivity extends BaseActivity  {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Remembers whether the intro was shown and which permissions were already requested.
     */
    private AppPreferences prefs;
    Handler handler = new Handler();
    /**
     * Built once, then reused by showIntroDialog.
     */
    private Dialog introDialog;
    private NativeBannerAd nativeAd;
    private InterstitialAd interstitialAd;

    @Override
    public View onCreateView(View view, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(view, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setScreenTitle("Status Downloader");

        // Both ads are requested only if a network is up when the screen is created; offline,
        // nativeAd and interstitialAd stay null.
        if(isNetworkAvailable()){
            try {

                loadNativeAd();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(isNetworkAvailable()){
            try {
                interstitialAd = new InterstitialAd(sp_MainActivity.this,getResources().getString(R.string.interstitial_ad_main));
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.d("CropImage","Error: "+adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Shows the interstitial as soon as it loads, so loadAd in the share menu
                        // both fetches and displays it.
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // prefs must exist before checkStoragePermission runs, because its denied paths read and
        // write it.
        prefs = new AppPreferences(this);
        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tabs);
        // Two tabs; their count later sizes the TabPagerAdapter.
        tabLayout.addTab(tabLayout.newTab().setText("Status"));
        tabLayout.addTab(tabLayout.newTab().setText("Saved"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // When permission is missing, the pager stays unset here and onResume sets it up after a
        // grant.
        if (checkStoragePermission(sp_MainActivity.this)) {
            setupTabs();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    private void setupTabs() {
        // Assigning tabAdapter is also the marker onResume checks, so this setup runs once.
        tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(tabAdapter);
        // Keeps the tab strip in step with swipes; TabSelectListener handles the opposite
        // direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // With a limit of 3, both pages stay alive once created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setVisibility(View.VISIBLE);
        styleTabs();
        // The intro appears only on the first setup ever, because the flag is stored right after
        // showing it.
        if (!prefs.isIntroShown()) {
            showIntroDialog();
            prefs.setIntroShown();
        }
    }




    private boolean tabsReady = false;
    private boolean adsLoaded = false;

    /**
     * When onCreate has already set up the tabs, tabAdapter is non-null, so the check below skips
     * a second setup that would add another page listener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Storage granted from the system prompt or the settings screen: the tabs are set up now.
        if (tabAdapter == null && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            setupTabs();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatusFiles.detailsState = 0;
    }

    /**
     * Replaces each tab's label with a TextView so its weight and colour can change. Tab 0 starts
     * bold in the selected colour because it is the tab shown first.
     */
    private void styleTabs() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView tabTextView = new TextView(this);
                tab.setCustomView(tabTextView);
                tabTextView.setTextColor(resolveColor(R.color.tab_text));
                // The layout params are read only after setCustomView, which adds the view to the
                // tab and gives it layout params.
                tabTextView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabTextView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabTextView.setText(tab.getText());
                if (i == 0) {
                    tabTextView.setTypeface(null, Typeface.BOLD);
                    tabTextView.setTextColor(resolveColor(R.color.tab_text_selected));
                }
            }
        }
        // Set after the custom views exist, because the listener casts getCustomView to TextView.
        tabLayout.setOnTabSelectedListener(new TabSelectListener());
    }
    TabPagerAdapter tabAdapter;
    class TabSelectListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Also fires when a swipe selects the tab through TabLayoutOnPageChangeListener, so
            // every page change refreshes the new page's fragment.
            viewPager.setCurrentItem(tab.getPosition());
            TextView tabTextView = (TextView) tab.getCustomView();
            tabTextView.setTypeface(null, Typeface.BOLD);
            tabTextView.setTextColor(resolveColor(R.color.tab_text_selected));
            // instantiateItem returns the fragment already held for that position, and both page
            // fragments must implement Refreshable for this cast.
            Refreshable fragment = (Refreshable) tabAdapter.instantiateItem(viewPager, tab.getPosition());
            if (fragment != null) {
                fragment.refresh();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView tabTextView = (TextView) tab.getCustomView();
            tabTextView.setTypeface(null, Typeface.NORMAL);
            tabTextView.setTextColor(resolveColor(R.color.tab_text));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }


    /**
     * Offers a plain-text message through the system chooser, including the app's store page built
     * from the package name.
     */
    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "WhatsApp Status Downloader");
        String shareMessage = "Want to download all your friends WhatsApp status?" + "\n\nDownload this app now.\n\n" + getString(R.string.app_name) + "\n\n" + Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(intent, "choose one"));
    }

    /**
     * Opens the app's store page through whichever app handles the https link.
     */
    private void rateApp() {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        startActivity(i);
    }

    Runnable exitHintTask = new ExitHintRunnable();

    @Override
    public void onBackPressed() {
        super.onBackPressed();    }

    class ExitHintRunnable implements Runnable {

        @Override
        public void run() {
            showToast("Press again to exit");
        }
    }

    /**
     * Index 0 gives the status list and index 1 the saved list; any other index falls back to the
     * status list. The count comes from the tab strip, which holds 2 tabs here.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        int tabCount;

        public TabPagerAdapter(FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return WhatsAppStatusFragment.newInstance(5);
            } else if (position == 1) {
                return SavedStatusFragment.newInstance(6);
            }
            return WhatsAppStatusFragment.newInstance(5);
        }

        @Override
        public int getCount() {
            return tabCount;
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share first loads the interstitial, which shows itself once loaded, and then opens the
        // chooser right away.
        if (item.getItemId() == R.id.menu_share) {

            if (isNetworkAvailable()) {
                try {
                    // interstitialAd exists only if a network was up in onCreate. Any exception
                    // here is printed and the share still proceeds.
                    interstitialAd.loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            shareApp();
        }
        else if (item.getItemId() == R.id.menu_rate) {
            rateApp();
        } else if (item.getItemId() == R.id.menu_clear) {
            // Clearing needs confirmation; only YES runs clearSavedStatuses.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Clear");
            builder.setMessage("Are you sure you want to clear all saved status?");
            builder.setPositiveButton("YES", new ClearConfirmListener());
            builder.setNegativeButton("NO", new DismissListener());
            builder.show();
        }
        return super.onOptionsItemSelected(item);
    }

    class ClearConfirmListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            clearSavedStatuses();
        }
    }

    class DismissListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Clears saved files off the main thread, then refreshes whichever tab is current so its list
     * reflects the result. Without storage permission there are no tabs to refresh.
     */
    private void clearSavedStatuses() {
        new AsyncTask<Void, Void, Boolean>() {

            protected Boolean doInBackground(Void... params) {
                return StatusFiles.clearSaved();
            }

            @Override
            protected void onPostExecute(Boolean success) {
                onClearFinished(success);
            }

            // Runs on the UI thread after the background clear, so the toasts and the fragment
            // refresh happen here.
            protected void onClearFinished(Boolean success) {
                super.onPostExecute(success);
                if (success) {
                    showToast("Successfully cleared");
                } else {
                    showToast("Failed to cleared");
                }
                if (tabAdapter != null && viewPager.getCurrentItem() >= 0) {
                    Refreshable fragment = (Refreshable) tabAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                    if (fragment != null) {
                        fragment.refresh();
                    }
                }
            }
        }.execute();
    }

    /**
     * Returns true only when storage access is already held, or on systems older than M, where
     * permissions are granted at install. Otherwise it starts one of three paths and returns
     * false. With a rationale due, a dialog requests again. If the permission was asked before and
     * no rationale is due, a dialog opens the app settings. On the first ask, it requests
     * directly.
     */
    private boolean checkStoragePermission(final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Need Storage Permission");
                    builder.setMessage("This app needs storage permission.");
                    builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Request code 100; the outcome is picked up by onResume's permission
                            // check rather than by a result callback.
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    100);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                } else {
                    if (prefs.isPermissionAsked(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // Asked before without rationale: send the user to the app settings
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Need Storage Permission");
                        builder.setMessage("This app needs storage permission.");
                        builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                showToast("Go to Permissions to Grant Storage");
                            }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.show();
                    } else {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                100);
                    }
                }
                // Marked on every denied path. On a later launch with no rationale due, such as
                // after the user chose not to be asked again, the settings dialog is used instead
                // of a request the system would deny at once.
                prefs.setPermissionAsked(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
                return false;
            }
        } else {
            return true;
        }
    }





    /**
     * Keeps at most one intro on screen: a showing dialog is left alone, and an existing hidden
     * one is shown again. The first call hides the pager and builds a dialog that cannot be
     * cancelled, so its help button is the only way out; that button restores the pager and opens
     * the status app.
     */
    private void showIntroDialog() {
        if (introDialog != null && introDialog.isShowing()) {
            return;
        } else if (introDialog != null) {
            introDialog.show();
            return;
        }
        viewPager.setVisibility(View.GONE);
        introDialog = new Dialog(this, R.style.IntroDialog);
        introDialog.setContentView(R.layout.dialog_intro);
        introDialog.setCancelable(false);
        introDialog.findViewById(R.id.help_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                introDialog.dismiss();
                viewPager.setVisibility(View.VISIBLE);
                StatusFiles.openStatusApp(sp_MainActivity.this);
            }
        });
        introDialog.show();
    }

    private void loadNativeAd() {

        // The banner uses the application context, and its placement id comes from resources.
        nativeAd = new NativeBannerAd(getApplicationContext(), ""+getResources().getString(R.string.native_ad_main));

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

                // On load, the banner is rendered at the 120 height type and added to
                // native_ad_container. Errors are ignored, and the container then stays empty.
                NativeAdViewAttributes config = new NativeAdViewAttributes().setBackgroundColor(Color.LTGRAY).setTitleTextColor(Color.WHITE).setButtonColor(Color.TRANSPARENT);

                View nativeAdView = NativeBannerAdView.render(getApplicationContext(), nativeAd, NativeBannerAdView.Type.HEIGHT_120, config);

                RelativeLayout nativeAdContainer = findViewById(R.id.native_ad_container);
                nativeAdContainer.addView(nativeAdView);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }
}
