package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's payload that oo0 logs when a prefetched request is intercepted.
 */
final class so0 {
    final cs2 source;

    so0(cs2 source) {
        this.source = source;
    }
}
