package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's load error; b is its code.
 */
public class st2 {
    public final int b;

    public st2(int b) {
        this.b = b;
    }
}
