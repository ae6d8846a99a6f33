// Replacement for Google Play services' GoogleApiClient callbacks (not served by the reachable
// registries).
package com.google.android.gms.common.api;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface GoogleApiClient {
  interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
  }

  interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
  }
}
