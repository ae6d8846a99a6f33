// Stand-in for the Facebook Audience Network SDK (not served by the reachable registries): the
// stand-ins never call these.
package com.facebook.ads;

public interface AdListener {
  void onError(Ad ad, AdError adError);

  void onAdLoaded(Ad ad);

  void onAdClicked(Ad ad);

  void onLoggingImpression(Ad ad);
}
