package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's ad request that the request cache sees.
 */
public class cs2 {
}
