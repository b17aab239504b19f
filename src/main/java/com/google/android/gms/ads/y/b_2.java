/*
 * Declares a deprecated interface with two no-argument methods, one returning an int and one a
 * String.
 */
package com.google.android.gms.ads.y;

@Deprecated
public interface b_2 {
    int V();

    String q();
}
