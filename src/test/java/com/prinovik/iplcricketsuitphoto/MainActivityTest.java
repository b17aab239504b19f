/*
 * Runs the launcher under Robolectric and acts as the gallery: Gallery answers every media query
 * with one row holding the picture path and 90. The test expects the launcher's first started
 * intent to be a pick request, which it answers with a media Uri or a cancel. It then checks the
 * crop intent that follows, if any, and that the launcher finishes. In the picked case it also
 * builds the crop activity from that intent and reads its cropped image to see the turn applied.
 */
package com.prinovik.iplcricketsuitphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The start: the launcher, with the gallery played by a provider that serves one picture file. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Gives each test a fresh folder for the picture file, removed when the test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The gallery: every row is the picture at path, turned by 90 degrees. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider; it is never
         * cleared, so it keeps the last test's value.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Uri, selection and sort are ignored, so any query gets exactly one row.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Columns are matched by name: a projection of DATA and an orientation column
                // yields the row (path, 90), and every column other than DATA gets 90.
                row[i] = projection[i].equals(MediaStore.Images.Media.DATA) ? path : 90;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports a successful start, so the provider can answer queries.
            return true;
        }

        /**
         * The remaining operations change nothing: they answer null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void aPickedPictureOpensTheCropScreenWithIt() throws Exception {
        // The 40x30 picture is wider than tall, so only a 90-degree turn can make the shown image
        // taller than wide.
        Gallery.path = Fixtures.pictureFile(folder.getRoot(), 40, 30);
        // Registering under MediaStore's authority routes the launcher's media queries to Gallery.
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        // setup() runs create, start and resume, and the pick intent must have been started by
        // then for the next line to find it.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(launcher);
        // getNextStartedActivity removes the intent it returns, so a later call sees only intents
        // started after this one.
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The row id "1" is not read: Gallery returns the same row for any Uri.
        shadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropImageActivity1.class.getName(), crop.getComponent().getClassName());
        assertEquals(Gallery.path, crop.getStringExtra("path"));
        // The default 0 makes this check fail when the launcher sends no orientation.
        assertEquals(90, crop.getIntExtra("orientation", 0));
        assertTrue(launcher.isFinishing());

        // The crop activity is built from the captured intent, so it receives exactly the path and
        // orientation checked above.
        Robolectric.buildActivity(CropImageActivity1.class, crop).setup();
        Bitmap shown = CropImageActivity1.cropImageView.getCroppedImage();
        // Turned by 90 degrees, 40 wide and 30 high becomes 30 wide and 40 high, so height greater
        // than width shows the orientation was applied.
        assertTrue("the 40x30 picture is shown turned upright", shown.getHeight() > shown.getWidth());
    }

    @Test
    public void aCancelledPickOpensNothing() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(launcher);
        // A cancel carries no data, so the launcher must handle a null result intent.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        assertTrue(launcher.isFinishing());
    }
}
