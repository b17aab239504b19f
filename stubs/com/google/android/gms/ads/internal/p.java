package com.google.android.gms.ads.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ads SDK's reporter: m() returns the one instance, and c(...) keeps each report
 * (context and three strings) in order for a caller to read through reports().
 */
public class p {
    private static final p INSTANCE = new p();
    private final List<Object[]> reports = new ArrayList<>();

    public static p m() {
        return INSTANCE;
    }

    public synchronized void c(Context context, String config, String response, String settings) {
        reports.add(new Object[]{context, config, response, settings});
    }

    public synchronized List<Object[]> reports() {
        return new ArrayList<>(reports);
    }
}
