// Replacement for Google Play services' internal precondition helper (not served by the reachable
// registries).
package com.google.android.gms.common.internal;

public final class Preconditions {
  /** Returns the reference, or throws NullPointerException with the message when it is null. */
  public static <T> T checkNotNull(T reference, Object message) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(message));
    }
    return reference;
  }
}
