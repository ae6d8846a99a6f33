// Stand-in for the Google Mobile Ads SDK (not served by the reachable registries): it never loads
// an ad, so no listener is called.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {
  /**
   * Ignored here; the SDK fetches and delivers an ad.
   */
  public void loadAd(AdRequest request) {
  }

  public static class Builder {
    public Builder(Context context, String adUnitId) {
    }

    public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
      return this;
    }

    public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
      return this;
    }

    public Builder withAdListener(AdListener listener) {
      return this;
    }

    public AdLoader build() {
      return new AdLoader();
    }
  }
}
