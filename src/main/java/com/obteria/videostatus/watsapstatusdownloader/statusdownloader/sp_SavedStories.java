/*
 * Lists the images and videos found in the app's save folder on external storage, with
 * swipe-to-refresh, a toggle for the adapter's selection mode, a button that opens the folder, and
 * a banner ad plus an interstitial ad when a network is up. The static loadStatuses scans the
 * folder, sorts the files with FileComparators.LAST_MODIFIED and turns each image or video into a
 * SavedModel. onCreate calls it on the main thread for the first fill, and LoadStatusesTask calls
 * it off the main thread on refresh. The statuses list is the one the SavedListAdapter reads, so
 * both paths end by refilling it in place and notifying the adapter.
 */
package com.obteria.videostatus.watsapstatusdownloader.statusdownloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.obteria.videostatus.watsapstatusdownloader.utility.MyLinearLayoutManager;

import java.io.File;
import java.io.FileFilter;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import unnamed.FileComparators;
import unnamed.SavedListAdapter;
import unnamed.SavedModel;
import unnamed.StatusFiles;

public class sp_SavedStories extends Activity {


    private SavedListAdapter adapter;
    /**
     * Shared with the adapter: it is cleared and refilled in place, so it must never be replaced by
     * a new instance.
     */
    ArrayList<SavedModel> statuses = new ArrayList<>();
    /**
     * Filter code passed to loadStatuses and to the adapter. 5 keeps only files changed in the
     * last day, and any other value, including this default of 6, lists the whole folder.
     */
    private int filterType = 6;
    ImageView backButton;
    private RecyclerView recyclerView;
    private LinearLayout loadingLayout;
    private SwipeRefreshLayout refreshLayout;
    public static String statusKey = "status_a";
    Context context;
    ImageView toggleButton;
    /**
     * Each loadStatuses call sets this to the save folder, or to null when the folder can't be
     * created. It is static, so every instance and every call shares it.
     */
    static File currentDir;
    /**
     * Created in onCreate only when a network is up at that moment; otherwise it stays null.
     */
    private InterstitialAd interstitialAd;
    private NativeBannerAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_saved_stories);

        /*native ad*/
        if (isNetworkConnected()) {
            try {
                loadNativeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /*interstitial ad*/
        if (isNetworkConnected()) {
            try {
                // The listener shows the interstitial as soon as it loads, so it appears on this
                // screen as soon as the request made here succeeds.
                interstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebook_interstitial));
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Show the ad when it's loaded
                        interstitialAd.show();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.d("CropImage", "Error: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                interstitialAd.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        context = this;

        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                /*ad*/
                if (isNetworkConnected()) {
                    try {
                        // Starts a fresh interstitial request. onBackPressed follows at once
                        // without waiting for it, and the listener shows the ad whenever it
                        // arrives.
                        interstitialAd.loadAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                onBackPressed();
            }
        });
        toggleButton = findViewById(R.id.toggle_button);
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSaveMode();
            }
        });

        recyclerView = findViewById(R.id.list_view);
        loadingLayout = findViewById(R.id.loading_layout);
        refreshLayout = findViewById(R.id.refresh_layout);

        // The first fill runs synchronously on the main thread. loadStatuses clears and refills
        // statuses and returns that same list, so the adapter holds the shared instance from the
        // start.
        adapter = new SavedListAdapter(this, loadStatuses(filterType, statuses), filterType);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // A pull-down reload goes through reloadStatuses and LoadStatusesTask.
        refreshLayout.setOnRefreshListener(new RefreshListener());

        // The folder button takes its background from StatusFiles, and a tap hands the opening of
        // the folder to StatusFiles.openSaveDirectory.
        findViewById(R.id.layout_save_directory).setBackgroundResource(StatusFiles.getBackgroundResource(context));
        findViewById(R.id.layout_save_directory).setOnClickListener(new SaveDirectoryClickListener());
    }

    /*Network connected check*/
    private boolean isNetworkConnected() {
        // getActiveNetworkInfo returns null when no network is active, which counts as offline;
        // otherwise the result is whether that network is connected.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return ni.isConnected();
    }

    class SaveDirectoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            StatusFiles.openSaveDirectory(context);
        }
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            reloadStatuses();
        }
    }

    /**
     * Accepts files modified no more than 24 hours (86,400,000 ms) before cutoffMillis. For
     * example, with a cutoff of 100,000,000 a file modified at 20,000,000 passes (difference
     * 80,000,000) and one modified at 10,000,000 does not. A modification time after the cutoff
     * gives a negative difference, so that file also passes.
     */
    static class RecentFileFilter implements FileFilter {

        private final long cutoffMillis;

        RecentFileFilter(long cutoffMillis) {
            this.cutoffMillis = cutoffMillis;
        }

        @Override
        public boolean accept(File file) {
            return (cutoffMillis - file.lastModified()) <= 24 * 3600 * 1000;
        }
    }

    /**
     * Clears the given list first, so it only ever holds the latest scan, and an unusable folder
     * leaves it empty. Images get type 1 and videos type 2, in the comparator's order. Files whose
     * names map to neither MIME family are skipped. The method returns the same list it was given.
     */
    public static ArrayList<SavedModel> loadStatuses(int filterType, ArrayList<SavedModel> statuses) {
        statuses.clear();
        currentDir = getStatusDirectory();
        if (currentDir == null || !currentDir.exists() || !currentDir.isDirectory()) {
            return statuses;
        }
        ArrayList<File> files = new ArrayList<>();

        // 5: only files changed within the last day
        if (filterType == 5) {
            // The cutoff is taken once per scan, so every file is judged against the same moment.
            ArrayList<File> filteredList = new ArrayList<>(Arrays.asList(currentDir.listFiles(new RecentFileFilter(System.currentTimeMillis()))));
            files.addAll(filteredList);

        } else {
            files.addAll(Arrays.asList(currentDir.listFiles()));
        }
        Collections.sort(files, FileComparators.LAST_MODIFIED);
        for (File file : files) {
            if (isImageFile(file.getAbsolutePath())) {
                statuses.add(new SavedModel(1, file.getAbsolutePath(), file.getName()));
            } else if (isVideoFile(file.getAbsolutePath())) {
                statuses.add(new SavedModel(2, file.getAbsolutePath(), file.getName()));
            }
        }
        return statuses;
    }

    /**
     * The adapter holds the mode. This method only flips it and swaps the button icon to match, so
     * the adapter stays the one record of which mode is active.
     */
    private void toggleSaveMode() {
        if (toggleButton == null)
            return;

        if (adapter.isSelectionMode()) {
            adapter.setSelectionMode(false);
            toggleButton.setImageResource(R.drawable.selection_mode);
        } else {
            adapter.setSelectionMode(true);
            toggleButton.setImageResource(R.drawable.normal_mode);
        }
    }

    /**
     * The type is guessed from the file name's extension alone, not from the content. For example,
     * "a.jpg" gives "image/jpeg" and passes, while an unknown extension gives null and fails.
     */
    public static boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    /**
     * Uses the same extension-based guess as isImageFile; a file that matches neither check is
     * left out of the list.
     */
    public static boolean isVideoFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("video");
    }

    /**
     * Points at Pictures/Status Downloader under external storage and creates it on first use. It
     * returns null only when mkdirs fails, which loadStatuses treats as an empty folder.
     */
    public static File getStatusDirectory() {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Status Downloader" + File.separator);
        if (!file.exists() && !file.isDirectory()) {
            boolean success = file.mkdirs();
            if (!success)
                return null;
        }
        return file;
    }

    /**
     * Empties the list and notifies the adapter before the task starts, so nothing stale shows
     * while the spinner runs. The task's onPostExecute stops the spinner.
     */
    private void reloadStatuses() {
        loadingLayout.setVisibility(View.GONE);
        refreshLayout.setRefreshing(true);
        statuses.clear();
        adapter.notifyDataSetChanged();
        new LoadStatusesTask().execute();
    }

    /*native ad*/
    private void loadNativeAd() {
        // Built with the application context. Once the ad loads, the banner is rendered in the 120
        // height variant and added to native_ad_container; errors and the other events are
        // ignored.
        nativeAd = new NativeBannerAd(this.getApplicationContext(), "" + getResources().getString(R.string.facebook_native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                NativeAdViewAttributes adAttributes = new NativeAdViewAttributes().setBackgroundColor(Color.LTGRAY).setTitleTextColor(Color.WHITE).setButtonColor(Color.TRANSPARENT);
                View nativeAdView = NativeBannerAdView.render(getApplicationContext(), nativeAd, NativeBannerAdView.Type.HEIGHT_120, adAttributes);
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


    /**
     * Loads the files off the main thread into a list of its own, then refills the shared
     * statuses list with it on the main thread and tells the adapter.
     */
    class LoadStatusesTask extends AsyncTask<Void, Void, Void> {
        /**
         * Each task has its own list, so the background scan never touches the list the adapter is
         * reading.
         */
        private final ArrayList<SavedModel> loaded = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            // Errors during the scan are printed, and onPostExecute still runs with whatever
            // loaded holds by then.
            try {
                loadStatuses(filterType, loaded);
                // For filter 5, entries that StatusFiles.isSaved reports get isSaved set to true.
                if (filterType == 5) {
                    for (SavedModel savedModel : loaded) {
                        File f = new File(savedModel.filePath);
                        if (StatusFiles.isSaved(f.getName())) {
                            savedModel.isSaved = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, where the adapter also reads the list, so this swap cannot
            // interleave with binding.
            statuses.clear();
            statuses.addAll(loaded);
            adapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(false);
        }
    }
}
