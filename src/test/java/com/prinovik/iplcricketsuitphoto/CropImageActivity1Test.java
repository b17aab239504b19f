/*
 * Runs the crop screen and its parts under Robolectric: a full pass from a picture file to
 * ImageStore, corner drags on a bare CropImageView, the loader's rotation and failure, and the
 * screen's exit on a file it can't read. Picture files come from Fixtures in a temporary folder
 * that is removed after each test.
 */
package com.prinovik.iplcricketsuitphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.prinovik.iplcricketsuitphoto.crop.CropImageView;
import com.prinovik.iplcricketsuitphoto.gridgallery.OrientedBitmapLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivity1Test {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void doneHandsACropOfTheChosenRatioToTheEraseScreen() throws Exception {
        Intent intent = new Intent().putExtra("path", Fixtures.pictureFile(folder.getRoot(), 320, 240));
        CropImageActivity1 activity = Robolectric.buildActivity(CropImageActivity1.class, intent).setup().get();
        activity.findViewById(R.id.ratio15).performClick();
        activity.findViewById(R.id.done).performClick();

        // The 320x240 picture fits the 320 pixel wide screen as it is; 16:9 takes its middle rows.
        Bitmap crop = ImageStore.bitmap;
        assertEquals(320, crop.getWidth());
        assertEquals(180, crop.getHeight());
        // At 16 by 9, setAspectRatio gives height 320 * 9 / 16 = 180 and top (240 - 180) / 2 = 30,
        // so the expected green values 30 and 209 are the crop's rows 0 and 179 plus that top.
        assertEquals(Color.rgb(0, 30, 0), crop.getPixel(0, 0));
        assertEquals(Color.rgb(319 % 256, 209, 0), crop.getPixel(319, 179));
        // Done is expected both to store the crop and to start EraseActivity.
        assertEquals(EraseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCornerDragHoldsAFixedRatioAndNotAFreeOne() {
        CropImageView view = new CropImageView(context, null);
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        // Laying out at the bitmap's own size gives scale 1 and no offsets, so view and bitmap
        // pixels coincide.
        view.layout(0, 0, 200, 100);
        view.setFixedAspectRatio(true);
        // 1:1 turns the window into 50, 0, 150, 100.
        view.setAspectRatio(1, 1);
        // The drag starts on corner 2 at 150, 100; resize takes it to 130, 60, and the fixed ratio
        // lifts height from 60 to 80.
        Fixtures.drag(view, 150, 100, 130, 60);
        assertSize(80, 80, view.getCroppedImage());

        view.setFixedAspectRatio(false);
        // The window is now 50, 0, 130, 80, so 130, 80 is again corner 2; with no fixed ratio,
        // width 170 - 50 = 120 and height 50 stay as dragged.
        Fixtures.drag(view, 130, 80, 170, 50);
        assertSize(120, 50, view.getCroppedImage());
    }

    @Test
    public void theLoaderTurnsByOrientationAndRefusesAnUnreadableFile() throws Exception {
        assertSize(20, 40, OrientedBitmapLoader.load(context, Fixtures.pictureFile(folder.getRoot(), 40, 20), 90));
        // A missing file fails in FileInputStream, before any decoding.
        assertThrows(IOException.class, () -> OrientedBitmapLoader.load(context, folder.getRoot() + "/missing.png", 0));
    }

    @Test
    public void anUnreadablePictureClosesTheCropScreen() {
        Intent intent = new Intent().putExtra("path", folder.getRoot() + "/missing.png");
        // The activity is expected to be finishing already when setup returns.
        assertTrue(Robolectric.buildActivity(CropImageActivity1.class, intent).setup().get().isFinishing());
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
    }
}
