/*
 * Start screen with three cards that open the status list, the saved list and a how-to screen,
 * plus a native ad and an interstitial when a network is up. loadNativeAd requests the native ad;
 * once its listener confirms the callback is for the ad currently held, populateNativeAd inflates
 * new_native_ad into main_ad_container and registers it. The interstitial is created in onCreate
 * but requested only when the how-to card is tapped, and its listener shows it as soon as it
 * loads. Leaving the screen takes two back presses within two seconds.
 */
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
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class sp_StatusStart extends Activity implements View.OnClickListener {
    CardView mainCard, savedCard,howToUseCard;
    Toolbar toolbar;
    private InterstitialAd interstitialAd;
    /*native ad*/
    private NativeAd nativeAd;
    /**
     * The container is hidden when the screen starts offline, so no empty space is left for the
     * ad.
     */
    private LinearLayout adContainer;

    private LinearLayout nativeAdContainer;

    private LinearLayout nativeAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_basic__status);

        /*native ad*/
        adContainer = findViewById(R.id.main_ad_container);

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
                // Created but not loaded here; onClick requests it when the how-to card is tapped.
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

        setupCards();
    }

    /*native ad*/
    private void loadNativeAd() {

         // Kept in a field so onAdLoaded can compare the loaded ad against it.
         nativeAd = new NativeAd(this, "" + getResources().getString(R.string.facebook_native_two));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override

                public void onAdLoaded(Ad ad) {
                    // The callback is ignored unless its ad is the nativeAd currently held. A stale
                    // or different ad is never inflated.
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    // Inflate Native Ad into Container
                    populateNativeAd(nativeAd);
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

    private void populateNativeAd(NativeAd ad) {

        // Drops any earlier view registration for this ad before the new layout is registered at
        // the end of this method.
        ad.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = findViewById(R.id.main_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.new_native_ad, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);

        // Looked up through the activity after the ad layout was added. The choices view goes in
        // at index 0, ahead of any children already there.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdChoicesView adOptionsView = new AdChoicesView(this, ad, true);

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
        nativeAdTitle.setText(ad.getAdvertiserName());


        nativeAdSocialContext.setText(ad.getAdSocialContext());
        nativeAdBody.setText(ad.getAdBodyText());

        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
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
     * True for two seconds after a first back press; a second press in that window exits.
     */
    boolean exitPending = false;

    /**
     * In onClick, ids card6, card7 and card5 open the main list, the saved list and the how-to
     * screen. The activity itself is the click listener for all three cards.
     */
    public void setupCards() {
        mainCard = findViewById(R.id.card6);
        savedCard = findViewById(R.id.card7);
        howToUseCard = findViewById(R.id.card5);
        toolbar = findViewById(R.id.toolbar);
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
                        interstitialAd.loadAd();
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

    /**
     * For example, presses at 0 s and 1.5 s exit the screen. Presses at 0 s and 2.5 s each show
     * the toast, because the reset posted for 2 s clears the flag before the second press.
     */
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
