package com.google.android.gms.ads;

/**
 * Stand-in: the ads SDK's ad listener under its other name.
 */
public abstract class c_2 extends AdListener {
}
