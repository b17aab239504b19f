/*
 * Supplies test inputs built on real Android types: pictureFile paints a bitmap whose colour
 * encodes each pixel's position, saves it as a PNG and returns the path, and drag sends a view the
 * touch events of one quick finger stroke.
 */
package com.prinovik.iplcricketsuitphoto;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test helpers: a picture file and a one-finger drag. */
final class Fixtures {

    /** Writes a PNG whose pixel x, y is rgb(x % 256, y % 256, 0) and returns its path. */
    static String pictureFile(File dir, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Colours wrap every 256 pixels: pixel (300, 5) gets red 44 and green 5, so a
                // read-back colour gives its source position modulo 256.
                bitmap.setPixel(x, y, Color.rgb(x % 256, y % 256, 0));
            }
        }
        // The name is fixed, so a second call with the same folder overwrites the first picture.
        File file = new File(dir, "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so every pixel reads back exactly
            // as set.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long time = SystemClock.uptimeMillis();
        // All three events share one timestamp, so the stroke takes no time, and the single move
        // makes the view see one jump from start to end.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
