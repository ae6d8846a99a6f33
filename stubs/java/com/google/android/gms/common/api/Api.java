// Replacement for Google Play services' Api (not served by the reachable registries): names one
// API that a client connects to by its identity.
package com.google.android.gms.common.api;

public class Api<O> {
}
