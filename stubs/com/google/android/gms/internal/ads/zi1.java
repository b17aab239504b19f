package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's server response; o00 reports B in its toString() form.
 */
public class zi1 {
    public Object B;
}
