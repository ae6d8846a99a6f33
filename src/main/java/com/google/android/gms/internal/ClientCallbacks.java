package com.google.android.gms.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Forwards a client's connection callbacks to an attached ClientConnectionHelper, adding this api
 * and id on failure so one listener can tell clients apart.
 */
public class ClientCallbacks
  implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
  /**
   * Handed unchanged to the helper on failure, together with id.
   */
  public final Api<?> api;
  private ClientConnectionHelper helper;
  /**
   * Passed back unchanged on failure; nothing here checks that ids differ between clients.
   */
  private final int id;
  
  public ClientCallbacks(Api<?> api, int id)
  {
    this.api = api;
    this.id = id;
  }
  
  /**
   * Every callback checks this first, so a callback arriving before attach fails here rather than
   * later.
   */
  private void checkAttached()
  {
    Preconditions.checkNotNull(helper, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
  }
  
  @Override
  public void onConnectionSuspended(int cause)
  {
    checkAttached();
    // The cause goes through unchanged; the api and id are not added here.
    helper.onConnectionSuspended(cause);
  }
  
  @Override
  public void onConnected(Bundle bundle)
  {
    checkAttached();
    helper.onConnected(bundle);
  }
  
  /**
   * Can be called again to swap the helper. Passing null makes every later callback throw.
   */
  public void attach(ClientConnectionHelper helper)
  {
    this.helper = helper;
  }
  
  @Override
  public void onConnectionFailed(ConnectionResult result)
  {
    checkAttached();
    // Only failures carry the api and id; suspend and connect pass straight through.
    helper.onConnectionFailed(result, api, id);
  }
}
