/*
 * Declares a deprecated interface with six no-argument void methods, one method taking a b_2 and
 * one taking an int.
 */
package com.google.android.gms.ads.y;

@Deprecated
public interface c_2 {
    void G();

    void G0();

    void I();

    void L0();

    void N0();

    void Q0();

    void R0(b_2 item);

    void z0(int code);
}
