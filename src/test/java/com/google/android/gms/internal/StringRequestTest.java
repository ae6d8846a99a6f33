/*
 * Runs StringRequest's parsing under Robolectric. The body bytes become a String in the charset
 * named by the Content-Type header, and the raw bytes stay as the cache entry's data.
 * deliverResponse then hands the string to the listener, and a charset name the platform does not
 * know falls back to the platform default.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringRequestTest {
  /**
   * A header map holding only Content-Type, so its charset parameter is the one piece of header
   * information each test varies.
   */
  private static Map<String, String> contentType(String value) {
    return Collections.singletonMap("Content-Type", value);
  }

  /** The body is decoded with the header's charset, paired with its cache data and delivered. */
  @Test
  public void decodesBodyWithHeaderCharsetAndDeliversIt() {
    List<String> delivered = new ArrayList<>();
    StringRequest request = new StringRequest(0, "http://suggestions.example/apps/front_apps.json", delivered::add, null);
    // UTF-16BE puts a zero byte before each of these characters, so the bytes would not read back
    // as the same text under UTF-8, and passing shows that the header's charset was used.
    NetworkResponse response =
        new NetworkResponse("Grüße".getBytes(StandardCharsets.UTF_16BE), contentType("text/plain; charset=UTF-16BE"));
    Response<String> parsed = request.parseNetworkResponse(response);
    assertEquals("Grüße", parsed.result);
    // assertSame shows that the cache entry holds the response's own byte array rather than an
    // equal copy.
    assertSame(response.data, parsed.cacheEntry.data);
    request.deliverResponse(parsed.result);
    assertEquals(Collections.singletonList("Grüße"), delivered);
  }

  /** A charset the platform doesn't know falls back to the platform default. */
  @Test
  public void unknownCharsetFallsBackToPlatformDefault() {
    byte[] body = "Grüße".getBytes(StandardCharsets.UTF_8);
    Response<String> parsed = new StringRequest(0, "http://suggestions.example/", s -> { }, null)
        .parseNetworkResponse(new NetworkResponse(body, contentType("text/plain; charset=x-no-such-charset")));
    // new String(body) decodes with the platform default, so the expected value follows whatever
    // that default is instead of a fixed string.
    assertEquals(new String(body), parsed.result);
  }
}
