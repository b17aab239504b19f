package com.prinovik.iplcricketsuitphoto;

/**
 * Values shared by the screens.
 */
public class AppConstants {
    /** The app's font, in assets. */
    public static final String FONT_PATH = "fonts/DejaVuSans.ttf";
}
