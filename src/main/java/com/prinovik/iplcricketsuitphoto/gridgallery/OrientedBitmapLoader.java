/*
 * Decodes a file into a bitmap and, for a non-zero orientation, returns a rotated copy; at 0 the
 * decoded bitmap itself is returned. A missing file fails when the stream opens, an undecodable
 * one at the null check.
 */
package com.prinovik.iplcricketsuitphoto.gridgallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a picture file turned upright by its orientation.
 */
public class OrientedBitmapLoader {

    /**
     * Reads the picture at path and turns it by orientation degrees (0, 90, 180 or 270, as
     * MediaStore gives them). A file that can't be read as a picture is an IOException.
     */
    public static Bitmap load(Context context, String path, int orientation) throws IOException {
        Bitmap bitmap;
        // The stream is closed even when decoding throws.
        try (InputStream in = new FileInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Can't read a picture at " + path);
        }
        if (orientation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        // The rotated copy is placed back at the origin, so 90 or 270 swaps the sides: 40 by 20
        // becomes 20 by 40.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
