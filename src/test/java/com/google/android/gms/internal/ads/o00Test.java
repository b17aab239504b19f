/*
 * Builds an o00 from a context and three inputs that each carry one string, calls u, and expects
 * the newest entry of p.m().reports() to hold the context followed by those strings.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.android.gms.ads.internal.p;

import org.junit.Test;

import java.util.List;

public class o00Test {

    @Test
    public void reportsTheValuesItWasBuiltWith() {
        // A ContextWrapper with no base serves only as a distinct object for the array comparison.
        Context context = new ContextWrapper(null);
        bn config = new bn();
        config.b = "config";
        zi1 response = new zi1();
        response.B = new StringBuilder("response");
        tj1 settings = new tj1();
        settings.f = "settings";
        new o00(context, config, response, settings).u();
        // Only the last entry is checked, so entries left by earlier tests don't matter.
        List<Object[]> reports = p.m().reports();
        assertArrayEquals(new Object[]{context, "config", "response", "settings"}, reports.get(reports.size() - 1));
    }
}
