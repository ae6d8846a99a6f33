package com.google.android.gms.b;

import java.io.UnsupportedEncodingException;

public class y
  extends mj
{
  private final ol.b<String> a;
  
  public y(int method, String url, ol.b<String> listener, ol.a errorListener)
  {
    super(method, url, errorListener);
    a = listener;
  }
  
  @Override
  protected ol<String> a(kh response)
  {
    String s;
    try
    {
      // Decodes the body with the charset found from the response headers.
      s = new String(response.b, ua.a(response.c));
    }
    catch (UnsupportedEncodingException e)
    {
      // fall back to the platform default charset
      s = new String(response.b);
    }
    // The decoded string is paired with cache data derived from the same response.
    return ol.a(s, ua.a(response));
  }
  
  @Override
  protected void a(Object o)
  {
    a((String) o);
  }
  
  /**
   * Hands the decoded body to the success listener given at construction.
   */
  protected void a(String s)
  {
    a.a(s);
  }
}
