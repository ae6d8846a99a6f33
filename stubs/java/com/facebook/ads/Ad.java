// Stand-in for the Facebook Audience Network SDK (not served by the reachable registries).
package com.facebook.ads;

public interface Ad {
}
