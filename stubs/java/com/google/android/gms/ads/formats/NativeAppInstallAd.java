// Stand-in for the Google Mobile Ads SDK (not served by the reachable registries): no native ad is
// ever loaded, so nothing makes one.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public abstract class NativeAppInstallAd extends NativeAd {
  public abstract VideoController getVideoController();

  public abstract CharSequence getHeadline();

  public abstract CharSequence getBody();

  public abstract CharSequence getCallToAction();

  public abstract Image getIcon();

  public abstract List<Image> getImages();

  public abstract CharSequence getPrice();

  public abstract CharSequence getStore();

  public abstract Double getStarRating();

  public interface OnAppInstallAdLoadedListener {
    void onAppInstallAdLoaded(NativeAppInstallAd ad);
  }
}
