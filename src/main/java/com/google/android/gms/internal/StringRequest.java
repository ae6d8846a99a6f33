/*
 * A Volley request whose response body is decoded into a String using the charset named in the
 * response headers, then handed to a listener on delivery.
 */
package com.google.android.gms.internal;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class StringRequest
  extends Request<String>
{
  private final Response.Listener<String> listener;
  
  public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener)
  {
    super(method, url, errorListener);
    this.listener = listener;
  }
  
  @Override
  protected Response<String> parseNetworkResponse(NetworkResponse response)
  {
    String s;
    try
    {
      s = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
    }
    catch (UnsupportedEncodingException e)
    {
      // fall back to the platform default charset
      s = new String(response.data);
    }
    return Response.success(s, HttpHeaderParser.parseCacheHeaders(response));
  }
  
  @Override
  protected void deliverResponse(String s)
  {
    listener.onResponse(s);
  }
}
