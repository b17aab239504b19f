/*
 * Displays EraseActivity.savedBitmap in a plain ImageView set as the whole content, with no layout
 * file.
 */
package com.prinovik.iplcricketsuitphoto;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the result of the erase screen, EraseActivity.savedBitmap.
 */
public class EditActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        // Read once at creation, so a later assignment to savedBitmap shows only when the screen
        // is created again.
        imageView.setImageBitmap(EraseActivity.savedBitmap);
        setContentView(imageView);
    }
}
