/*
 * Full-screen pager that shows a list of saved statuses passed in through the intent, one
 * SavedDetailFragment per entry, starting at a given position. A single action button acts on the
 * current entry: it either saves it to storage in a background task or shares it, depending on the
 * status value received with the list. Page changes track the current position, prepare video on
 * the shown page and pause its neighbours. On some pages they also load an interstitial, which
 * shows itself once loaded. The list, position and status survive recreation through the
 * saved-instance bundle.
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
import unnamed.SavedDetailFragment;
import unnamed.SavedModel;
import unnamed.StatusFiles;
import unnamed.StatusPageTransformer;
import unnamed.VideoControllable;

public class spSavedDetails extends BaseActivity {

    private Toolbar toolbar;
    private ViewPager viewPager;
    private ImageView actionButton;
    private ArrayList<SavedModel> statusList;
    private InterstitialAd interstitialAd;
    /**
     * 5 selects saving and any other value selects sharing; 5 is also the default when the extra
     * is missing.
     */
    private int status;
    /**
     * True only when the starting entry's fileType is 2; it decides whether the first page's video
     * is prepared after layout.
     */
    boolean autoPlay = true;

    /**
     * Index of the shown page, kept in step by onPageSelected and used by the action button and
     * the saved state.
     */
    private int position = 0;
    /** The save dialog, held here so that onDestroy can close it. */
    private AlertDialog progressDialog;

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

        // Clearing the forced non-fullscreen flag and then setting FULLSCREEN, before
        // setContentView, hides the status bar for this window.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_saved_details);

        // The interstitial is created only when a network is up at this point. Otherwise
        // interstitialAd stays null, and the later loadAd call sits inside a try/catch.
        if(isNetworkAvailable()){
            try {
        interstitialAd = new InterstitialAd(spSavedDetails.this,getResources().getString(R.string.interstitial_ad_saved_details));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("CropImage","Error: "+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Because the ad shows from onAdLoaded, each loadAd call below both fetches and
                // displays an ad as soon as it arrives.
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

        // Restored state wins over the intent, so a recreated screen keeps the page the user had
        // reached. The keys match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            statusList = (ArrayList<SavedModel>) savedInstanceState.getSerializable("model_saved");
            position = savedInstanceState.getInt("position", 0);
            status = savedInstanceState.getInt("status", 5);
        } else {
            statusList = (ArrayList<SavedModel>) getIntent().getSerializableExtra("model_saved");
            position = getIntent().getIntExtra("position", 0);
            status = getIntent().getIntExtra("status", 5);
        }
        toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        viewPager =  findViewById(R.id.details_view_pager);
        actionButton =  findViewById(R.id.details_action);

        if (status == 5) {
            actionButton.setImageResource(R.drawable.ic_download);
        } else {
            actionButton.setImageResource(R.drawable.ic_share_status);
        }

        try {
            SavedModel savedModel = statusList.get(position);
            autoPlay = savedModel.fileType == 2;

            final DetailsPagerAdapter adapter = new DetailsPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(position);
            // Posted so it runs after the pager's first layout pass has added the current page.
            // instantiateItem then returns that page's fragment, and the cast requires every page
            // fragment to implement VideoControllable.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    if (autoPlay) {
                        VideoControllable firstFragment = (VideoControllable) adapter.instantiateItem(viewPager, position);
                        if (firstFragment != null) {
                            firstFragment.prepareVideo();
                        }
                    }
                }
            });
            try {
                // The transformer is built by reflection, so StatusPageTransformer needs a public
                // no-argument constructor; if creation fails, the pager keeps its default slide.
                viewPager.setPageTransformer(true, (
                        new PageTransformerSpec(StatusPageTransformer.class)).pageTransformerClass.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }

            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads position at click time, so the button always acts on the page
                    // currently shown.
                    SavedModel savedModel = statusList.get(position);
                    if (status == 5) {
                        downloadStatus(savedModel);
                    } else {
                        StatusFiles.shareFile(spSavedDetails.this, savedModel.filePath);
                    }
                }
            });

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int position) {

                }

                @Override
                public void onPageSelected(int position) {
                    spSavedDetails.this.position = position;
                    // An interstitial is shown on a few fixed pages and on one random page
                    int val = 0;
                    Random rn = new Random();
                    int max = statusList.size();
                    int min = val+1;
                    int range = max - val+1;
                    int intRandomPosition = rn.nextInt(range) + min;

                    Log.d("Details",""+intRandomPosition);

                // Pages 2, 7 and 25 always qualify. loadAd then shows the ad through onAdLoaded.
                if (position == 2 || position == 7 || position == 25 ||  position == intRandomPosition  ) {
                    try {

                        if(isNetworkAvailable()){
                            Log.d("Details1",""+position);
                            interstitialAd.loadAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                    // instantiateItem returns the fragment the adapter already holds for a page,
                    // so this reaches the live page rather than a new copy.
                    VideoControllable fragmentToShow = (VideoControllable) adapter.instantiateItem(viewPager, position);
                    if (fragmentToShow != null) {
                        fragmentToShow.prepareVideo();
                    }

                    // Neighbours on both sides are paused because a swipe can arrive from either
                    // direction. The bounds checks keep position ± 1 inside the list; on the last
                    // page, for example, only the previous page is paused.
                    if (viewPager.getCurrentItem() < statusList.size() - 1) {
                        VideoControllable fragmentToHide = (VideoControllable) adapter.instantiateItem(viewPager, position + 1);
                        if (fragmentToHide != null) {
                            fragmentToHide.pauseVideo();
                        }
                    }

                    if (viewPager.getCurrentItem() > 0) {
                        VideoControllable fragmentToHide = (VideoControllable) adapter.instantiateItem(viewPager, position - 1);
                        if (fragmentToHide != null) {
                            fragmentToHide.pauseVideo();
                        }
                    }
                }
            });


        } catch (ArrayIndexOutOfBoundsException e) {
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
        StatusFiles.detailsState = 0;
        // A save dialog still up closes with the screen; its delayed dismiss then finds it closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("model_saved", statusList);
        outState.putInt("position", position);
        outState.putInt("status", status);
        super.onSaveInstanceState(outState);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no network, so both checks are needed.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Advances one page only when a later page exists; it does nothing on the last page or before
     * the pager is set up.
     */
    public void showNext() {
        if (viewPager != null && viewPager.getCurrentItem() < statusList.size() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }


    /**
     * Steps back one page only from page 1 or later.
     */
    public void showPrevious() {
        if (viewPager != null && viewPager.getCurrentItem() >= 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One page per list entry. getItem is called only when the fragment manager holds no fragment
     * for that index.
     */
    class DetailsPagerAdapter extends FragmentPagerAdapter {

        DetailsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            SavedModel model = statusList.get(position);
            return SavedDetailFragment.newInstance(model);
        }

        @Override
        public int getCount() {
            return statusList.size();
        }
    }


    private void downloadStatus(final SavedModel model) {
        Log.d("myFilName",model.toString());
        // Skips the save when StatusFiles reports this fileName as already saved. The check uses
        // fileName, while the copy below uses filePath.
        if (StatusFiles.isSaved(model.fileName)) {
            StatusFiles.showToast(getApplicationContext(), "Already downloaded");
            return;
        }

        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the UI thread before doInBackground. The dialog cannot be cancelled, so
                // it stays up until the delayed dismiss or onDestroy closes it.
                progressDialog = new LoadingDialog(spSavedDetails.this, "Downloading");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            protected Boolean doInBackground(Void... params) {
                // Runs off the UI thread; the Boolean it returns goes to onPostExecute.
                return StatusFiles.saveFile(model.filePath);
            }

            @Override
            protected void onPostExecute(Boolean success) {
                onDownloadFinished(success);
            }

            protected void onDownloadFinished(Boolean success) {
                super.onPostExecute(success);

                class DismissDialogRunnable implements Runnable {

                    @Override
                    public void run() {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }
                // The dialog stays up for 1000 ms after the save finishes, while the result toast
                // appears at once.
                new Handler().postDelayed(new DismissDialogRunnable(), 1000);

                if (success) {
                    StatusFiles.showToast(getApplicationContext(), "Status saved");
                } else {
                    StatusFiles.showToast(getApplicationContext(), "Failed to save");
                }
            }
        }.execute();
    }

    /**
     * Pairs a page transformer class with its simple name, which toString returns; here it only
     * supplies the class to instantiate.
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
}
