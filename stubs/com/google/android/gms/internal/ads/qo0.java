package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's payload that oo0 logs when a request is loaded from the cache.
 */
final class qo0 {
    final cs2 source;

    qo0(cs2 source) {
        this.source = source;
    }
}
