// Stand-in for the Google Mobile Ads SDK (not served by the reachable registries): no native ad is
// ever loaded, so nothing makes one.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
  public abstract static class Image {
    public abstract Drawable getDrawable();
  }
}
