package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ads SDK's event logger: it keeps each event (a) and payload (b) in the order
 * given, for a caller to read through entries().
 */
public class lr2 {
    private final List<Object> entries = new ArrayList<>();

    public synchronized void a(nr2 event) {
        entries.add(event);
    }

    public synchronized void b(Object payload) {
        entries.add(payload);
    }

    public synchronized List<Object> entries() {
        return new ArrayList<>(entries);
    }
}
