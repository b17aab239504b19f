/*
 * Declares a Binder interface of three void methods, taking two strings and a Bundle, two strings,
 * or one string.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IInterface;

public interface ll extends IInterface {
    void K7(String str, String str2, Bundle bundle);

    void Q7(String str, String str2);

    void S0(String str);
}
