package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's payload that oo0 logs when a request is saved to the cache.
 */
final class to0 {
    final cs2 source;

    to0(cs2 source) {
        this.source = source;
    }
}
