package com.google.android.gms.b;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.c;

/**
 * Forwards a client's connection callbacks to an attached ux, adding this api and id on failure so
 * one listener can tell clients apart.
 */
public class uw
  implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
  public final Api<?> a;
  private ux c_3;
  private final int b;
  
  public uw(Api<?> api, int id)
  {
    a = api;
    b = id;
  }
  
  /**
   * Every callback checks this first, so a callback arriving before a(ux) fails here rather than
   * later.
   */
  private void a()
  {
    c.a(c_3, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
  }
  
  @Override
  public void onConnectionSuspended(int cause)
  {
    a();
    c_3.onConnectionSuspended(cause);
  }
  
  @Override
  public void onConnected(Bundle bundle)
  {
    a();
    c_3.onConnected(bundle);
  }
  
  public void a(ux callbacks)
  {
    c_3 = callbacks;
  }
  
  @Override
  public void onConnectionFailed(ConnectionResult result)
  {
    a();
    // Only failures carry the api and id; suspend and connect pass straight through.
    c_3.a(result, a, b);
  }
}
