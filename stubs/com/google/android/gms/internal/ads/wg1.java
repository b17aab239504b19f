package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's prefetch marker of an ad request.
 */
public class wg1 {
}
