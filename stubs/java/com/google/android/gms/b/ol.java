// Replacement for Google Play services' response (not served by the reachable registries): a parsed
// result paired with the cache data of the response that it came from.
package com.google.android.gms.b;

public class ol<T> {
  public final T a;
  public final ua.Entry b;

  private ol(T result, ua.Entry cacheEntry) {
    a = result;
    b = cacheEntry;
  }

  public static <T> ol<T> a(T result, ua.Entry cacheEntry) {
    return new ol<T>(result, cacheEntry);
  }

  /** Told when a request fails. */
  public interface a {
    void a(Exception error);
  }

  /** Told the parsed result of a request. */
  public interface b<T> {
    void a(T response);
  }
}
