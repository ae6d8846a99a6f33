/*
 * Checks ClientCallbacks with plain JUnit. One test attaches a recording helper and checks that
 * each callback reaches it in call order, with the failure also carrying the api and id given to
 * the constructor. The other checks that a callback made before any attach is rejected by the
 * attach precondition.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ClientCallbacksTest {
  /** Callbacks reach the attached helper; a failure carries the callbacks' api and id. */
  @Test
  public void forwardsCallbacksToAttachedListener() {
    Api<Void> api = new Api<>();
    ClientCallbacks callbacks = new ClientCallbacks(api, 7);
    // Shared log that every method of the anonymous helper appends to, so one list equality checks
    // both which methods ran and their order.
    final List<Object> seen = new ArrayList<>();
    callbacks.attach(new ClientConnectionHelper() {
      @Override
      public void onConnected(Bundle hint) {
        seen.add("connected");
      }

      @Override
      public void onConnectionSuspended(int cause) {
        seen.add("suspended " + cause);
      }

      @Override
      public void onConnectionFailed(ConnectionResult result, Api<?> failedApi, int id) {
        // The result, api and id go in as three separate entries, which is why the expected list
        // ends with result, api and 7 laid out flat.
        seen.addAll(Arrays.asList(result, failedApi, id));
      }
    });
    callbacks.onConnected(null);
    callbacks.onConnectionSuspended(2);
    ConnectionResult result = new ConnectionResult();
    callbacks.onConnectionFailed(result);
    assertEquals(Arrays.asList("connected", "suspended 2", result, api, 7), seen);
  }

  /** A callback before attach fails with its message. */
  @Test
  public void callbackBeforeAttachFails() {
    // No helper is ever attached here, so checkNotNull in checkAttached throws before anything is
    // forwarded.
    NullPointerException failure =
        assertThrows(NullPointerException.class, () -> new ClientCallbacks(new Api<Void>(), 1).onConnectionSuspended(1));
    assertEquals("Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.",
        failure.getMessage());
  }
}
