/*
 * Turns ad lifecycle callbacks into entries on an lr2 logger. The constructor logs AD_REQUEST, and
 * also REQUEST_IS_PREFETCH when a wg1 is passed. Most callbacks log one nr2 event. The cache
 * callbacks A, K and y0 also pass a new so0, to0 or qo0, built from the request, to logger.b. h0
 * passes only a ro0, and m0 does nothing. The only state kept is whether a click has already been
 * seen.
 */
package com.google.android.gms.internal.ads;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class oo0 implements i60, w60, u70, u80, za0, ot2 {
    /**
     * Set by the first n() call and never cleared; it is read and written only inside the
     * synchronized n().
     */
    @GuardedBy("this")
    private boolean firstClickReported = false;
    private final lr2 logger;

    public oo0(lr2 logger, @Nullable wg1 prefetch) {
        this.logger = logger;
        logger.a(nr2.AD_REQUEST);
        if (prefetch != null) {
            logger.a(nr2.REQUEST_IS_PREFETCH);
        }
    }

    @Override
    public final void A(cs2 request) {
        // logger.b receives the request-based object before the matching event is logged, and K
        // and y0 keep the same order.
        this.logger.b(new so0(request));
        this.logger.a(nr2.REQUEST_PREFETCH_INTERCEPTED);
    }

    @Override
    public final void B0(boolean z) {
        this.logger.a(z ? nr2.REQUESTED_CACHE_KEY_FROM_SERVICE_SUCCEEDED : nr2.REQUESTED_CACHE_KEY_FROM_SERVICE_FAILED);
    }

    @Override
    public final void K(cs2 request) {
        this.logger.b(new to0(request));
        this.logger.a(nr2.REQUEST_SAVED_TO_CACHE);
    }

    @Override
    public final void N0() {
        this.logger.a(nr2.REQUEST_FAILED_TO_LOAD_FROM_CACHE);
    }

    @Override
    public final synchronized void b0() {
        this.logger.a(nr2.AD_IMPRESSION);
    }

    @Override
    public final void c(st2 error) {
        nr2 event;
        // Codes 1 to 7 each get their own event; for example, error.b == 3 logs
        // AD_FAILED_TO_LOAD_NO_FILL. Any other value, such as 0 or 8, logs plain
        // AD_FAILED_TO_LOAD.
        switch (error.b) {
            case 1:
                event = nr2.AD_FAILED_TO_LOAD_INVALID_REQUEST;
                break;
            case 2:
                event = nr2.AD_FAILED_TO_LOAD_NETWORK_ERROR;
                break;
            case 3:
                event = nr2.AD_FAILED_TO_LOAD_NO_FILL;
                break;
            case 4:
                event = nr2.AD_FAILED_TO_LOAD_TIMEOUT;
                break;
            case 5:
                event = nr2.AD_FAILED_TO_LOAD_CANCELLED;
                break;
            case 6:
                event = nr2.AD_FAILED_TO_LOAD_NO_ERROR;
                break;
            case 7:
                event = nr2.AD_FAILED_TO_LOAD_NOT_FOUND;
                break;
            default:
                event = nr2.AD_FAILED_TO_LOAD;
                break;
        }
        this.logger.a(event);
    }

    @Override
    public final void h0(pj1 response) {
        this.logger.b(new ro0(response));
    }

    @Override
    public final void m0(uh info) {
    }

    @Override
    public final synchronized void n() {
        // Because the method is synchronized, the check and the flag update happen as one step, so
        // two simultaneous clicks cannot both log AD_FIRST_CLICK.
        if (this.firstClickReported) {
            this.logger.a(nr2.AD_SUBSEQUENT_CLICK);
        } else {
            this.logger.a(nr2.AD_FIRST_CLICK);
            this.firstClickReported = true;
        }
    }

    @Override
    public final void o(boolean z) {
        this.logger.a(z ? nr2.NOTIFIED_CACHE_HIT_TO_SERVICE_SUCCEEDED : nr2.NOTIFIED_CACHE_HIT_TO_SERVICE_FAILED);
    }

    @Override
    public final void u() {
        this.logger.a(nr2.AD_LOADED);
    }

    @Override
    public final void y0(cs2 request) {
        this.logger.b(new qo0(request));
        this.logger.a(nr2.REQUEST_LOADED_FROM_CACHE);
    }
}
