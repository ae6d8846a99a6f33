// Replacement for Google Play services' header parser (not served by the reachable registries): the
// charset that a response's headers name, and the cache data of a response.
package com.google.android.gms.b;

import java.util.Map;

public class ua {
  /** The charset of the Content-Type header, or HTTP's default ISO-8859-1 when none is named. */
  public static String a(Map<String, String> headers) {
    String contentType = headers.get("Content-Type");
    if (contentType != null) {
      for (String param : contentType.split(";")) {
        String[] pair = param.trim().split("=", 2);
        if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
          return pair[1].trim();
        }
      }
    }
    return "ISO-8859-1";
  }

  /** The cache data of a response: its body and its headers. */
  public static Entry a(kh response) {
    return new Entry(response.b, response.c);
  }

  public static class Entry {
    public final byte[] data;
    public final Map<String, String> headers;

    Entry(byte[] data, Map<String, String> headers) {
      this.data = data;
      this.headers = headers;
    }
  }
}
