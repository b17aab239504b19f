/*
 * Holds a Context and three objects captured at construction. When u() is called, it passes the
 * context, config.b, response.B converted with toString(), and settings.f to c on the object
 * returned by p.m().
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

final class o00 implements u70 {
    private final Context context;
    private final bn config;
    private final zi1 response;
    private final tj1 settings;

    o00(Context context, bn config, zi1 response, tj1 settings) {
        this.context = context;
        this.config = config;
        this.response = response;
        this.settings = settings;
    }

    @Override
    public final void u() {
        com.google.android.gms.ads.internal.p.m().c(context, config.b, response.B.toString(), settings.f);
    }
}
