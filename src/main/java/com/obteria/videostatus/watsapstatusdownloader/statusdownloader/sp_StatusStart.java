package com.obteria.videostatus.watsapstatusdownloader.statusdownloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.b;
import com.facebook.ads.c;
import com.facebook.ads.d;
import com.facebook.ads.i;
import com.facebook.ads.k;
import com.facebook.ads.n;
import com.facebook.ads.p;

import java.util.ArrayList;
import java.util.List;

/**
 * Start screen with three cards: card6 opens the main list, card7 the saved list, card5 the how-to
 * screen.
 */
public class sp_StatusStart extends Activity implements View.OnClickListener {
    CardView mainCard, savedCard,howToUseCard;
    Toolbar toolbar;
    private i interstitialAd;
    /*native ad*/
    private n nativeAd;
    private LinearLayout adContainer;

    private LinearLayout nativeAdContainer;

    private LinearLayout nativeAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_basic__status);

        /*native ad*/
        adContainer = (LinearLayout) findViewById(R.id.main_ad_container);

        // Offline, the ad container is hidden so no empty space is left where the ad would go.
        if (isNetworkConnected()) {
            try {
                loadNativeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }

        /*interstitial ad*/
        if (isNetworkConnected()) {
            try {
                // The listener is set here, but a() is only called when card5 is clicked.
                interstitialAd = new i(this, getResources().getString(R.string.facebook_interstitial_two));
                interstitialAd.a(new k() {
                    @Override
                    public void a(b b) {
                        // Show the ad when it's loaded
                        interstitialAd.b();
                    }

                    @Override
                    public void a(b b, d adError) {
                        Log.d("CropImage", "Error: " + adError.b());
                    }

                    @Override
                    public void b(b b) {

                    }

                    @Override
                    public void d(b b) {

                    }

                    @Override
                    public void e(b b) {

                    }

                    @Override
                    public void c(b b) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setupCards();
    }

    /*native ad*/
    private void loadNativeAd() {

         nativeAd = new n(this, "" + getResources().getString(R.string.facebook_native_two));
        nativeAd.a(new p() {
            @Override

                public void a(b b) {
                    // The callback is ignored unless its b is the nativeAd currently held. A stale
                    // or different ad is never inflated.
                    if (nativeAd == null || nativeAd != b) {
                        return;
                    }
                    // Inflate Native Ad into Container
                    populateNativeAd(nativeAd);
                }

            @Override
            public void a(b b, d adError) {

            }

            @Override
            public void b(b b) {

            }

            @Override
            public void c(b b) {

            }

            @Override
            public void d(b b) {

            }

        });

        nativeAd.j();
    }

    private void populateNativeAd(n ad) {

        ad.y();

        // Add the Ad view into the ad container.
        nativeAdContainer = (LinearLayout) findViewById(R.id.main_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.new_native_ad, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);

        // This lookup goes through the activity, not nativeAdView, so it searches the whole
        // window, including the view just added.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        c adOptionsView = new c(this, ad, true);

        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.ad_media);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.ad_body);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.p());


        nativeAdSocialContext.setText(ad.q());
        nativeAdBody.setText(ad.s());

        // INVISIBLE rather than GONE, so the button keeps its place in the layout.
        nativeAdCallToAction.setVisibility(ad.m() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.r());
        sponsoredLabel.setText(ad.t());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.a(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /*Network connected check*/
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return ni.isConnected();
    }

    /**
     * Set by the first back press and cleared 2 s later. A second press within that window exits.
     */
    boolean exitPending = false;

    public void setupCards() {
        mainCard = (CardView) findViewById(R.id.card6);
        savedCard = (CardView) findViewById(R.id.card7);
        howToUseCard = (CardView) findViewById(R.id.card5);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));

        mainCard.setOnClickListener(this);
        savedCard.setOnClickListener(this);
        howToUseCard.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card6: {
                Intent i = new Intent(sp_StatusStart.this, sp_MainActivity.class);
                startActivity(i);
                break;
            }
            case R.id.card7: {
                Intent i = new Intent(sp_StatusStart.this, sp_SavedStories.class);
                startActivity(i);
                break;
            }
            case R.id.card5: {
                /*interstitial ad*/
                if (isNetworkConnected()) {
                    try {
                        interstitialAd.a();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Intent i = new Intent(sp_StatusStart.this, sp_Howtouse.class);
                startActivity(i);
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            exitPending = false;
                        }
                    }, 2000);
        }
    }

}
