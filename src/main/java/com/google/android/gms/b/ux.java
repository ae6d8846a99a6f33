package com.google.android.gms.b;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Receives forwarded callbacks; failures arrive with the api and id that identify the client.
 */
public abstract interface ux
  extends GoogleApiClient.ConnectionCallbacks
{
  public abstract void a(ConnectionResult result, Api<?> api, int id);
}
