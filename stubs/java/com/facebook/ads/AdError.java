// Stand-in for the Facebook Audience Network SDK (not served by the reachable registries): the
// stand-ins never report an error, so nothing makes one.
package com.facebook.ads;

public abstract class AdError {
  public abstract int getErrorCode();
}
