// Stand-in for the Facebook Audience Network SDK (not served by the reachable registries): an empty
// view.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
  public AdChoicesView(Context context, NativeAd ad, boolean rounded) {
    super(context);
  }
}
