/*
 * Recycler view holder for an AdMob native app-install ad row. The item view must itself be a
 * NativeAppInstallAdView, or the cast throws ClassCastException, and its layout must contain the
 * appinstall_* child IDs. Registering each child tells the ad view which view shows which asset,
 * so an ad bound later can fill them.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public class NativeAppInstallAdViewHolder extends RecyclerView.ViewHolder {
    public NativeAppInstallAdViewHolder(View view) {
        super(view);

        NativeAppInstallAdView adView = (NativeAppInstallAdView) view;

        MediaView mediaView = adView.findViewById(R.id.appinstall_media);
        adView.setMediaView(mediaView);

        // Register the view used for each individual asset.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
    }
}
