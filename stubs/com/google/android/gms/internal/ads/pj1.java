package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's parsed ad response.
 */
public class pj1 {
}
