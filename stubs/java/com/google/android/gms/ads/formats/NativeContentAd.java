// Stand-in for the Google Mobile Ads SDK (not served by the reachable registries): no native ad is
// ever loaded, so nothing makes one.
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class NativeContentAd extends NativeAd {
  public abstract CharSequence getHeadline();

  public abstract CharSequence getBody();

  public abstract CharSequence getCallToAction();

  public abstract CharSequence getAdvertiser();

  public abstract List<Image> getImages();

  public abstract Image getLogo();

  public interface OnContentAdLoadedListener {
    void onContentAdLoaded(NativeContentAd ad);
  }
}
