// Replacement for Google Play services' network response (not served by the reachable registries):
// the body bytes and the headers of one response.
package com.google.android.gms.b;

import java.util.Map;

public class kh {
  public final byte[] b;
  public final Map<String, String> c;

  public kh(byte[] body, Map<String, String> headers) {
    b = body;
    c = headers;
  }
}
