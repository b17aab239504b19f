/*
 * Opens the system picker as soon as it is created, then reads the chosen picture's file path and
 * orientation from the media store and passes them to CropImageActivity1 as the "path" and
 * "orientation" extras.
 */
package com.prinovik.iplcricketsuitphoto;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * The launcher: asks the gallery for a picture and opens the crop screen with its path and
 * orientation. A cancelled pick closes it.
 */
public class MainActivity extends Activity {

    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // The column order matters: getString(0) reads the path and getInt(1) the orientation.
            String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION};
            Cursor cursor = getContentResolver().query(data.getData(), columns, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    Intent intent = new Intent(this, CropImageActivity1.class);
                    intent.putExtra("path", cursor.getString(0));
                    intent.putExtra("orientation", cursor.getInt(1));
                    startActivity(intent);
                }
                cursor.close();
            }
        }
        // Reached on success, on cancel and on an empty cursor alike, so this screen never stays
        // open.
        finish();
    }
}
