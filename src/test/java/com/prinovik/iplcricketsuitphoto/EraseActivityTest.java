/*
 * Drives EraseActivity and EraseView under Robolectric: a stroke, undo and save with the hand-off
 * to EditActivity; auto-erase against a colour threshold with undo and redo; and deleteRecursive
 * on a file tree. The mode flags are static on EraseActivity, so values a test sets outlive it.
 */
package com.prinovik.iplcricketsuitphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EraseActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aStrokeErasesUndoBringsItBackAndSaveHandsTheResultOn() {
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // The activity takes its picture from ImageStore, so it is set before the build.
        ImageStore.bitmap = picture;
        EraseActivity activity = Robolectric.buildActivity(EraseActivity.class).setup().get();
        activity.findViewById(R.id.zoom).performClick();
        // The EraseView is expected to be the layout's first child.
        EraseView view = (EraseView) ((RelativeLayout) activity.findViewById(R.id.paintlayout)).getChildAt(0);

        // The brush acts 150 pixels above the finger: this stroke crosses the picture's middle.
        float x = view.getWidth() / 2f;
        // Pan and zoom are untouched and the fit centres the bitmap, so the view's centre maps to
        // bitmap pixel 50, 50 whatever the view's size.
        float y = view.getHeight() / 2f + 150;
        Fixtures.drag(view, x - 10, y, x + 10, y);
        Bitmap edited = view.getBitmap();
        assertEquals(Color.TRANSPARENT, edited.getPixel(50, 50));
        // Pixel 50, 20 lies 30 rows above the stroke and is expected to stay blue.
        assertEquals(Color.BLUE, edited.getPixel(50, 20));

        activity.findViewById(R.id.undo).performClick();
        // The whole stroke was one Change, so one undo restores it.
        assertEquals(Color.BLUE, edited.getPixel(50, 50));

        activity.findViewById(R.id.save).performClick();
        // Idling the main looper for a second lets work posted by the save run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // assertSame: the saved bitmap is expected to be the very object the view edits, not a
        // copy.
        assertSame(edited, EraseActivity.savedBitmap);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        ViewGroup content = Robolectric.buildActivity(EditActivity.class, edit).setup().get().findViewById(android.R.id.content);
        // EditActivity is expected to show that same bitmap object in the ImageView it makes its
        // content.
        assertSame(edited, ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap());
    }

    @Test
    public void autoEraseTakesTheConnectedColoursWithinTheThresholdAndRedoTakesThemAgain() {
        // Grey differs from near by 20 in red, within the default threshold of 20, and from far by
        // 21, beyond it.
        int grey = Color.rgb(100, 100, 100);
        int near = Color.rgb(120, 100, 100);
        int far = Color.rgb(121, 100, 100);
        Bitmap picture = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
        picture.eraseColor(grey);
        for (int y = 0; y < 10; y++) {
            for (int x = 10; x < 30; x++) {
                picture.setPixel(x, y, x < 20 ? near : far);
            }
        }
        EraseView view = new EraseView(RuntimeEnvironment.getApplication(), picture);
        // layout triggers onSizeChanged: a 30 by 10 bitmap in a 30 by 10 view gets fitScale 1 and
        // no offsets.
        view.layout(0, 0, 30, 10);
        // All three flags are set, to pick auto-erase whatever an earlier test left.
        EraseActivity.zoomMode = false;
        EraseActivity.eraseMode = false;
        EraseActivity.autoEraseMode = true;
        view.startAutoErase();
        // y 155 minus the 150 offset lands on bitmap pixel 2, 5; only the down event erases, so
        // the drag's later events change nothing.
        Fixtures.drag(view, 2, 5 + 150, 2, 5 + 150);

        Bitmap edited = view.getBitmap();
        assertEquals(Color.TRANSPARENT, edited.getPixel(2, 5));
        // The fill spreads from grey through the grey columns and the near columns 10 to 19, since
        // each pixel is compared with the seed colour, and stops at column 20.
        assertEquals(Color.TRANSPARENT, edited.getPixel(15, 5));
        assertEquals(far, edited.getPixel(25, 5));
        view.undo();
        // The auto-erase Change covers the whole bitmap, so undo restores every pixel and redo
        // clears them again.
        assertEquals(near, edited.getPixel(15, 5));
        view.redo();
        assertEquals(Color.TRANSPARENT, edited.getPixel(15, 5));
    }

    @Test
    public void deleteRecursiveRemovesATreeAndRefusesAMissingPath() throws Exception {
        File root = folder.newFolder("cache");
        assertTrue(new File(root, "a/b").mkdirs());
        assertTrue(new File(root, "a/b/c.png").createNewFile());
        assertTrue(new File(root, "d.png").createNewFile());
        // Expected true for a tree of nested folders and files, and false once the path no longer
        // exists.
        assertTrue(EraseActivity.deleteRecursive(root));
        assertFalse(root.exists());
        assertFalse(EraseActivity.deleteRecursive(root));
    }
}
