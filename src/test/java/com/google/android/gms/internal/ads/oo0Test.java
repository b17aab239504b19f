/*
 * Checks, through the entries an lr2 collects, which nr2 values an oo0 records and in what order:
 * from construction alone, from calls of n and c, and from A with a cs2.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class oo0Test {

    @Test
    public void logsTheRequestFirstThenEachCallbackAsItsEvent() {
        lr2 plain = new lr2();
        // With a null second argument only AD_REQUEST is expected; with a wg1 below,
        // REQUEST_IS_PREFETCH is expected right after it.
        new oo0(plain, null);
        assertEquals(Collections.singletonList(nr2.AD_REQUEST), plain.entries());

        lr2 logger = new lr2();
        oo0 events = new oo0(logger, new wg1());
        events.n();
        events.n();
        // Codes 0 to 8 are expected to give one entry each, in code order; 8 is expected to give
        // the plain AD_FAILED_TO_LOAD, as 0 does.
        for (int code = 0; code <= 8; code++) {
            events.c(new st2(code));
        }
        // Thirteen entries in all: two from construction, two for the n calls and nine for the
        // codes.
        assertEquals(Arrays.asList(nr2.AD_REQUEST, nr2.REQUEST_IS_PREFETCH, nr2.AD_FIRST_CLICK,
                nr2.AD_SUBSEQUENT_CLICK, nr2.AD_FAILED_TO_LOAD, nr2.AD_FAILED_TO_LOAD_INVALID_REQUEST,
                nr2.AD_FAILED_TO_LOAD_NETWORK_ERROR, nr2.AD_FAILED_TO_LOAD_NO_FILL, nr2.AD_FAILED_TO_LOAD_TIMEOUT,
                nr2.AD_FAILED_TO_LOAD_CANCELLED, nr2.AD_FAILED_TO_LOAD_NO_ERROR, nr2.AD_FAILED_TO_LOAD_NOT_FOUND,
                nr2.AD_FAILED_TO_LOAD), logger.entries());
    }

    @Test
    public void logsAPayloadBeforeItsEvent() {
        lr2 logger = new lr2();
        cs2 request = new cs2();
        new oo0(logger, null).A(request);
        List<Object> entries = logger.entries();
        // Index 0 is expected to be the AD_REQUEST from construction, so the payload, an so0
        // holding the very cs2 passed, sits at 1 and its event at 2.
        assertSame(request, ((so0) entries.get(1)).source);
        assertEquals(nr2.REQUEST_PREFETCH_INTERCEPTED, entries.get(2));
    }
}
