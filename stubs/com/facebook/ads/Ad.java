// Stand-in for Facebook Audience Network's Ad (no ads host here).
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
