package com.velvoro.with.aamirkhan.Amirkhan.selfiewithaamirkhan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The framework's ShareActionProvider watches installed packages through PackageMonitor, whose
 * registration Robolectric does not serve; here registering does nothing.
 */
@Implements(className = "com.android.internal.content.PackageMonitor", isInAndroidSdk = false)
public class ShadowPackageMonitor {
  /**
   * Left empty, so no receiver is registered and package changes never reach the monitor.
   */
  @Implementation
  protected void register(Context context, Looper thread, UserHandle user, boolean externalStorage) {
  }

  /**
   * The other register signature, also left empty.
   */
  @Implementation
  protected void register(Context context, UserHandle user, Handler handler) {
  }
}
