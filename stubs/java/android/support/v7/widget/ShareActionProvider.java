// Replacement for the Android support library's ShareActionProvider (not served by the reachable
// registries): the framework's ShareActionProvider does the work.
package android.support.v7.widget;

import android.content.Context;

public class ShareActionProvider extends android.widget.ShareActionProvider {
  public ShareActionProvider(Context context) {
    super(context);
  }
}
