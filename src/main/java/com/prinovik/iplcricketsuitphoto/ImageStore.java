/*
 * One static slot for a bitmap: the last assignment wins, and nothing here clears it.
 */
package com.prinovik.iplcricketsuitphoto;

import android.graphics.Bitmap;

/**
 * Hands the crop from CropImageActivity1 to EraseActivity. Static, so it outlives both.
 */
public class ImageStore {
    public static Bitmap bitmap;
}
