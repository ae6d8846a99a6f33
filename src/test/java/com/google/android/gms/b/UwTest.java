package com.google.android.gms.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class UwTest {
  /** J18: callbacks reach the attached ux; a failure carries the helper's api and id. */
  @Test
  public void forwardsCallbacksToAttachedListener() {
    Api<Void> api = new Api<>();
    uw helper = new uw(api, 7);
    final List<Object> seen = new ArrayList<>();
    helper.a(new ux() {
      @Override
      public void onConnected(Bundle hint) {
        seen.add("connected");
      }

      @Override
      public void onConnectionSuspended(int cause) {
        seen.add("suspended " + cause);
      }

      @Override
      public void a(ConnectionResult result, Api<?> failedApi, int id) {
        seen.addAll(Arrays.asList(result, failedApi, id));
      }
    });
    helper.onConnected(null);
    helper.onConnectionSuspended(2);
    ConnectionResult result = new ConnectionResult();
    helper.onConnectionFailed(result);
    assertEquals(Arrays.asList("connected", "suspended 2", result, api, 7), seen);
  }

  /** J18: a callback before a(ux) fails with the helper's message. */
  @Test
  public void callbackBeforeAttachFails() {
    NullPointerException failure =
        assertThrows(NullPointerException.class, () -> new uw(new Api<Void>(), 1).onConnectionSuspended(1));
    assertEquals("Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.",
        failure.getMessage());
  }
}
