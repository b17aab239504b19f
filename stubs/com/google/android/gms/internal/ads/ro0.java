package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's payload that oo0 logs for an ad response.
 */
final class ro0 {
    final pj1 source;

    ro0(pj1 source) {
        this.source = source;
    }
}
