/*
 * Adds a failure callback to the client connection callbacks, passing the failing API and an
 * integer id along with the result.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public interface ClientConnectionHelper
  extends GoogleApiClient.ConnectionCallbacks
{
  void onConnectionFailed(ConnectionResult result, Api<?> api, int id);
}
