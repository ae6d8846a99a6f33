// Stand-in for the Google Mobile Ads SDK (not served by the reachable registries): the stand-ins
// never call these.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdLoaded() {
  }

  public void onAdClosed() {
  }

  public void onAdFailedToLoad(int errorCode) {
  }
}
