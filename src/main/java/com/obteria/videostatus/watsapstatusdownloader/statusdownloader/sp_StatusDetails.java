/*
 * Shows a list of StatusModel entries as full-screen swipeable pages, starting at a given
 * position. The user can download the current entry (status type 5) or share it (any other type).
 * The list, position and type come from the launching intent, or from saved state after the
 * activity is recreated, and onSaveInstanceState writes them back under the same keys.
 * currentPosition is the shared cursor: onPageSelected updates it, and the save button, saved
 * state and first-page setup all read it. Each page change prepares the selected fragment's video,
 * pauses its neighbours, and on some pages requests an interstitial that its listener shows once
 * loaded.
 */
package com.obteria.videostatus.watsapstatusdownloader.statusdownloader;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.Random;

import unnamed.BaseActivity;
import unnamed.LoadingDialog;
import unnamed.StatusDetailFragment;
import unnamed.StatusFiles;
import unnamed.StatusModel;
import unnamed.StatusPageTransformer;
import unnamed.VideoControllable;

public class sp_StatusDetails extends BaseActivity {
    private ViewPager viewPager;
    private ImageView saveButton;
    private Toolbar toolbar;
    private int statusType;
    /**
     * Created in onCreate only when a network is up, but onCreate never loads it, so the first
     * request comes from onPageSelected.
     */
    private InterstitialAd interstitialAd;

    private ArrayList<StatusModel> statuses;
    /** The save dialog, held here so that onDestroy can close it. */
    private AlertDialog dialog;

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /*Network connected check*/
    private boolean isNetworkConnected() {
        // Same check as the other screens: a null active network counts as offline.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return ni.isConnected();
    }

    /*status bar*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the forced-non-fullscreen flag and sets the fullscreen flag, which hides the
        // status bar on this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_status_details);

        /*interstitial ad*/
        if (isNetworkConnected()) {
            try {
                interstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebook_interstitial_two));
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Saved state takes priority over the intent, so recreation keeps the page the user had
        // reached. Missing keys default to position 0 and type 5.
        if (savedInstanceState != null) {
            statuses = (ArrayList<StatusModel>) savedInstanceState.getSerializable("model_status");
            currentPosition = savedInstanceState.getInt("position", 0);
            statusType = savedInstanceState.getInt("status", 5);
        } else {
            statuses = (ArrayList<StatusModel>) getIntent().getSerializableExtra("model_status");
            currentPosition = getIntent().getIntExtra("position", 0);
            statusType = getIntent().getIntExtra("status", 5);
        }

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.viewPager);
        saveButton = findViewById(R.id.save_button);

        // Type 5 turns the button into a download action and every other type makes it share,
        // matching the branch in its click listener.
        if (statusType == 5) {
            saveButton.setImageResource(R.drawable.ic_download);
        } else {
            saveButton.setImageResource(R.drawable.ic_share_status);
        }
        try {
            // The starting page decides playOnSelect: fileType 2 means video preparation starts
            // once the pager is laid out, and any other type skips it.
            final StatusModel status = statuses.get(currentPosition);
            if (status.fileType == 2) {
                playOnSelect = true;
            } else {
                playOnSelect = false;
            }
            final StatusPagerAdapter adapter = new StatusPagerAdapter(
                    getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentPosition);
            // Posted so it runs after the pager has attached its pages; instantiateItem then
            // returns the fragment already made for currentPosition. The page-change listener is
            // added later, so it does not run for this first page, and this runnable is what
            // prepares its video.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    if (playOnSelect) {
                        VideoControllable fragment = (VideoControllable) adapter.instantiateItem(viewPager, currentPosition);
                        if (fragment != null) {
                            fragment.prepareVideo();
                        }
                    }
                }
            });
            try {
                // The transformer is built by reflection, which needs a public no-argument
                // constructor. If that fails, the error is printed and the pager runs without a
                // transformer.
                viewPager.setPageTransformer(true, new PageTransformerSpec(StatusPageTransformer.class).pageTransformerClass.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }

            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads currentPosition at tap time, so the action applies to whichever page
                    // onPageSelected last recorded.
                    StatusModel status = statuses.get(currentPosition);
                    if (statusType == 5) {
                        saveStatus(status);
                    } else {
                        StatusFiles.shareFile(sp_StatusDetails.this, status.filePath);
                    }
                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    currentPosition = position;

                    // randomPosition is random in 1..size+1. With 10 statuses, for example, it is
                    // 1..11, so the page that triggers the ad changes on every page change.
                    int maxSizeList=statuses.size();
                    int minSizeList=0;
                    int range=minSizeList+maxSizeList;
                    Random random=new Random();
                    int randomPosition= random.nextInt(range+1)+1;
                    Log.d("Details",""+randomPosition);
                    // Besides the random page, pages 2, 7 and 25 always try to call
                    // interstitialAd.loadAd(). If interstitialAd was never created, the catch swallows
                    // the error.
                    if (position == 2 || position == 7 || position == 25 || position == randomPosition) {
                        /*interstitial ad*/
                        try {
                            if (isNetworkConnected()) {
                                Log.d("Details1",""+position);
                                interstitialAd.loadAd();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // instantiateItem returns the pager's existing fragment for the position, and
                    // each fragment is cast to VideoControllable. The selected page is prepared
                    // and its neighbours are paused, so a video on the page just left does not
                    // keep playing.
                    VideoControllable fragment;
                    fragment = (VideoControllable) adapter.instantiateItem(viewPager, position);
                    if (fragment != null) {
                        fragment.prepareVideo();
                    }

                    // Neighbours are paused only inside the list bounds, tested with
                    // getCurrentItem. With 10 statuses, item 9 pauses only page 8, and item 0
                    // pauses only page 1.
                    if (viewPager.getCurrentItem() < statuses.size() - 1) {
                        fragment = (VideoControllable) adapter.instantiateItem(viewPager, position + 1);
                        if (fragment != null) {
                            fragment.pauseVideo();
                        }
                    }
                    if (viewPager.getCurrentItem() > 0) {
                        fragment = (VideoControllable) adapter.instantiateItem(viewPager, position - 1);
                        if (fragment != null) {
                            fragment.pauseVideo();
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } catch (ArrayIndexOutOfBoundsException e) {
            // On an index error the user sees a toast and the screen closes.
            e.printStackTrace();
            showToast("Something went wrong try again");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared StatusFiles.detailsState flag as this screen goes away.
        StatusFiles.detailsState = 0;
        // A save dialog still up closes with the screen; its delayed dismiss then finds it closed.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones onCreate reads. Writing the whole list lets the pages and
        // the position survive recreation.
        outState.putSerializable("model_status", statuses);
        outState.putInt("position", currentPosition);
        outState.putInt("status", statusType);
        super.onSaveInstanceState(outState);
    }

    /**
     * Moves one page forward unless the pager is already on the last page; with 5 statuses, item 4
     * stays put. Changing the item fires onPageSelected, as a swipe does.
     */
    public void showNextStatus() {
        if (viewPager != null && viewPager.getCurrentItem() < statuses.size() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    /**
     * Moves one page back unless the pager is on the first page.
     */
    public void showPreviousStatus() {
        if (viewPager != null && viewPager.getCurrentItem() >= 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back, and the event still goes on to the superclass afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Set from the starting page's file type in onCreate and read by the posted first-page
     * runnable.
     */
    boolean playOnSelect = true;
    /**
     * Index of the page on screen. onCreate restores it and onPageSelected keeps it current.
     */
    private int currentPosition = 0;

    /**
     * Holds a PageTransformer class and its simple name. Its only use here is newInstance on
     * pageTransformerClass.
     */
    static final class PageTransformerSpec {

        final Class<? extends ViewPager.PageTransformer> pageTransformerClass;
        final String simpleName;

        public PageTransformerSpec(Class<? extends ViewPager.PageTransformer> pageTransformerClass) {
            this.pageTransformerClass = pageTransformerClass;
            simpleName = pageTransformerClass.getSimpleName();
        }

        @Override
        public String toString() {
            return simpleName;
        }
    }

    /**
     * Builds each page's fragment from statuses by index, and the page count follows
     * statuses.size(). FragmentPagerAdapter keeps the fragments it creates in the fragment
     * manager, so instantiateItem can return them later.
     */
    class StatusPagerAdapter extends FragmentPagerAdapter {

        StatusPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return StatusDetailFragment.newInstance(statuses.get(i));
        }

        @Override
        public int getCount() {
            return statuses.size();
        }
    }

    /**
     * Skips the download when StatusFiles.isSaved already knows the file name. Otherwise the file
     * is copied in the background behind a loading dialog.
     */
    private void saveStatus(StatusModel status) {
        Log.d("myFilName", status.toString());
        if (StatusFiles.isSaved(status.fileName)) {
            StatusFiles.showToast(getApplicationContext(), "Already downloaded");
        } else {
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    dialog = new LoadingDialog(sp_StatusDetails.this, "Downloading");
                    // Not cancelable, so the user cannot dismiss the dialog while the copy runs.
                    dialog.setCancelable(false);
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... voids) {
                    // Runs off the main thread, and its result decides which toast appears below.
                    return StatusFiles.saveFile(status.filePath);
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    super.onPostExecute(result);
                    /*loading dialog*/
                    new Handler().postDelayed(new DismissDialogRunnable(), 1000);
                    if (result) {
                        StatusFiles.showToast(getApplicationContext(), "Status saved");
                    } else {
                        StatusFiles.showToast(getApplicationContext(), "Failed to save");
                    }
                }

                /*loading dialog*/
                class DismissDialogRunnable implements Runnable {

                    @Override
                    public void run() {
                        // The isShowing check skips a dialog that onDestroy has already closed.
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                }
            }.execute();
        }
    }

}
