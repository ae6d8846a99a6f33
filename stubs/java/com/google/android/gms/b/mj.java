// Replacement for Google Play services' request base (not served by the reachable registries): a
// request with its method, address and error listener; a subclass parses the network response and
// delivers the result.
package com.google.android.gms.b;

public abstract class mj {
  private final int method;
  private final String url;
  private final ol.a errorListener;

  public mj(int method, String url, ol.a errorListener) {
    this.method = method;
    this.url = url;
    this.errorListener = errorListener;
  }

  protected abstract ol<?> a(kh response);

  protected abstract void a(Object response);
}
