package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's ad settings; f is the string that o00 reports.
 */
public class tj1 {
    public String f;
}
