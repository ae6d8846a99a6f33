// Replacement for Google Play services' ConnectionResult (not served by the reachable registries):
// the outcome of a failed connection, handed on as it is.
package com.google.android.gms.common;

public class ConnectionResult {
}
