// Stand-in for the Facebook Audience Network SDK (not served by the reachable registries): the
// stand-ins never call these.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
  void onInterstitialDisplayed(Ad ad);

  void onInterstitialDismissed(Ad ad);
}
