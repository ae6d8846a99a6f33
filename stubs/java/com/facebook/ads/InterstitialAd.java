// Stand-in for the Facebook Audience Network SDK (not served by the reachable registries): it never
// loads, so no listener is called and show() does nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
  public InterstitialAd(Context context, String placementId) {
  }

  public void setAdListener(InterstitialAdListener listener) {
  }

  public void loadAd() {
  }

  public void show() {
  }
}
