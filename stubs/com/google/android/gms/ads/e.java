package com.google.android.gms.ads;

/**
 * Stand-in: the ads SDK's ad request under its other name; a_2 is its builder and d() builds.
 */
public class e extends AdRequest {
    public static class a_2 extends AdRequest.Builder {
        public e d() {
            return new e();
        }
    }
}
