// Stand-in for the Facebook Audience Network SDK (not served by the reachable registries): it never
// loads, so no listener is called and it has no text or images.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
  public NativeAd(Context context, String placementId) {
  }

  public void setAdListener(AdListener listener) {
  }

  public void loadAd() {
  }

  /**
   * Always null; a loaded SDK ad returns its title.
   */
  public String getAdTitle() {
    return null;
  }

  public String getAdSocialContext() {
    return null;
  }

  public String getAdBody() {
    return null;
  }

  public String getAdCallToAction() {
    return null;
  }

  public Image getAdIcon() {
    return null;
  }

  public static void downloadAndDisplayImage(Image image, ImageView view) {
  }

  public void registerViewForInteraction(View view, List<View> clickableViews) {
  }

  public static class Image {
  }
}
