/*
 * Keeps a mutable ARGB copy of the source and maps each touch into its pixels by inverting the
 * fit, zoom and pan transform that onDraw applies. In erase mode the points of one gesture gather
 * in pendingStroke and are drawn as a preview. They reach the bitmap only through
 * applyPendingChanges, which runs when the finger lifts, on the next down or on prepareMode.
 * Strokes and auto-erase fills both go through write, which sets the pixels and pushes a Change
 * holding the area before and after, so undo and redo just copy one array back.
 */
package com.prinovik.iplcricketsuitphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a picture fitted to the view and edits a mutable copy of it. The mode follows
 * EraseActivity's static flags: zoom (a pinch zooms, a drag pans), erase (a stroke clears the
 * pixels under a round brush) and auto-erase (a touch clears the connected pixels of about the
 * touched colour). Erasing acts offsetDistance pixels above the finger. Each change written into
 * the bitmap can be undone and redone.
 */
public class EraseView extends View {

    /**
     * Edits go into this copy; getBitmap hands out the same object, so callers see later edits,
     * undos and redos.
     */
    private final Bitmap bitmap;
    private final Paint strokePaint = new Paint();
    /** Brush diameter and offset in view pixels; threshold per colour channel. */
    private int brushSize = 30;
    /**
     * View pixels subtracted from the touch's y before mapping, so the brush acts above the
     * finger.
     */
    private int offsetDistance = 150;
    /**
     * Inclusive limit per red, green and blue channel in near; alpha is not compared.
     */
    private int thresholdSize = 20;
    private boolean eraseOn;
    /**
     * Set by startAutoErase; nothing here sets it back to false.
     */
    private boolean autoEraseOn;
    /** The stroke not yet written into the bitmap, in bitmap pixels, and its brush radius. */
    private final List<PointF> pendingStroke = new ArrayList<>();
    /**
     * Fixed on each down event from brushSize and the current scale, so the brush keeps its size
     * on screen: brushSize 30 at fitScale 2 and zoom 1.5 gives 30 / 2 / 3 = 5 bitmap pixels.
     */
    private float pendingRadius;
    private final ArrayDeque<Change> undoStack = new ArrayDeque<>();
    /**
     * The newest Change is on top of each; write empties redoStack, so redo only ever follows
     * undo.
     */
    private final ArrayDeque<Change> redoStack = new ArrayDeque<>();
    /** The bitmap is fitted to the view (fit*), then zoomed and panned by the user. */
    private float fitScale = 1, fitX, fitY, zoom = 1, panX, panY;
    /**
     * The previous focus and finger spread seen by zoomOrPan; a span of 0 means fewer than two
     * fingers.
     */
    private float lastX, lastY, lastSpan;

    /** The pixels of one area before and after a change. */
    private static class Change {
        final Rect area;
        /**
         * before and after are row-major over area, area.width() pixels to a row.
         */
        final int[] before;
        final int[] after;

        Change(Rect area, int[] before, int[] after) {
            this.area = area;
            this.before = before;
            this.after = after;
        }
    }

    public EraseView(Context context, Bitmap source) {
        super(context);
        // setPixels needs a mutable bitmap, and ARGB_8888 holds the alpha that TRANSPARENT clears.
        bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        strokePaint.setColor(0x80FF0000);
    }

    /** 1: zoom, 2: erase, 3: auto erase, 0: none. */
    public int getMode() {
        // With several flags set, zoom wins over erase and erase over auto erase.
        if (EraseActivity.zoomMode) {
            return 1;
        }
        if (EraseActivity.eraseMode) {
            return 2;
        }
        return EraseActivity.autoEraseMode ? 3 : 0;
    }

    public void setEraseOn(boolean erase) {
        eraseOn = erase;
    }

    public void startAutoErase() {
        autoEraseOn = true;
    }

    public void setBrushSize(int size) {
        brushSize = size;
    }

    public void setOffsetDistanceSize(int distance) {
        offsetDistance = distance;
    }

    public void setThresholdSize(int threshold) {
        thresholdSize = threshold;
    }

    /** A new mode ends the stroke under way. */
    public void prepareMode() {
        applyPendingChanges();
    }

    public void refresh() {
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean hasPendingChanges() {
        return !pendingStroke.isEmpty();
    }

    /** Clears the pixels under the pending stroke's brush, as one change. */
    public void applyPendingChanges() {
        if (pendingStroke.isEmpty()) {
            return;
        }
        float radius = pendingRadius;
        // Starts inverted so it counts as empty, and the first union replaces it outright.
        Rect area = new Rect(bitmap.getWidth(), bitmap.getHeight(), 0, 0);
        for (PointF point : pendingStroke) {
            // Right and bottom are exclusive, hence the + 1: a point at 10.2, 5 with radius 3
            // covers columns 7 to 14 and rows 2 to 8.
            area.union((int) Math.floor(point.x - radius), (int) Math.floor(point.y - radius),
                    (int) Math.ceil(point.x + radius) + 1, (int) Math.ceil(point.y + radius) + 1);
        }
        // Clipped to the bitmap; a stroke wholly outside it records no Change but is still
        // discarded below.
        if (area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            int[] before = pixels(area);
            int[] after = before.clone();
            // Starting previous at the first point makes the first segment zero long, so the first
            // point is stamped on its own.
            PointF previous = pendingStroke.get(0);
            for (PointF point : pendingStroke) {
                double length = Math.hypot(point.x - previous.x, point.y - previous.y);
                // Stamps are spaced at most radius / 2 apart, and never closer than one pixel, so
                // a fast stroke leaves no gaps: a 20 pixel segment at radius 8 takes 5 steps,
                // stamping at i = 0 to 5.
                int steps = Math.max(1, (int) (length / Math.max(1, radius / 2)));
                for (int i = 0; i <= steps; i++) {
                    clearCircle(after, area, previous.x + (point.x - previous.x) * i / steps,
                            previous.y + (point.y - previous.y) * i / steps, radius);
                }
                previous = point;
            }
            // The whole stroke becomes a single Change, so one undo takes it all back.
            write(area, before, after);
        }
        pendingStroke.clear();
        invalidate();
    }

    public void undo() {
        if (!undoStack.isEmpty()) {
            Change change = undoStack.pop();
            setPixels(change.area, change.before);
            redoStack.push(change);
        }
    }

    public void redo() {
        if (!redoStack.isEmpty()) {
            Change change = redoStack.pop();
            setPixels(change.area, change.after);
            undoStack.push(change);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The smaller ratio fits the whole bitmap and the spare space centres it: 100 by 100 in
        // 400 by 600 gives fitScale 4, fitX 0 and fitY 100. Zoom and pan are kept.
        fitScale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        fitX = (w - bitmap.getWidth() * fitScale) / 2;
        fitY = (h - bitmap.getHeight() * fitScale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Canvas calls apply to drawing in reverse order, so a bitmap point is scaled by fitScale
        // first and panned last.
        canvas.save();
        canvas.translate(panX, panY);
        canvas.scale(zoom, zoom);
        canvas.translate(fitX, fitY);
        canvas.scale(fitScale, fitScale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // Only the touched points are previewed; the stamps applyPendingChanges adds between them
        // are not drawn.
        for (PointF point : pendingStroke) {
            canvas.drawCircle(point.x, point.y, pendingRadius, strokePaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int mode = getMode();
        int action = event.getActionMasked();
        if (mode == 1) {
            zoomOrPan(event);
        } else if (mode == 2 && eraseOn) {
            PointF point = toBitmap(event.getX(), event.getY() - offsetDistance);
            if (action == MotionEvent.ACTION_DOWN) {
                // Writing a stroke left over from a gesture that never lifted keeps two strokes
                // from merging into one Change.
                applyPendingChanges();
                pendingRadius = brushSize / 2f / (fitScale * zoom);
            }
            pendingStroke.add(point);
            // A cancel leaves the stroke pending until the next down or prepareMode.
            if (action == MotionEvent.ACTION_UP) {
                applyPendingChanges();
            }
        } else if (mode == 3 && autoEraseOn && action == MotionEvent.ACTION_DOWN) {
            // Auto erase acts once per gesture, on the first finger's down.
            autoErase(toBitmap(event.getX(), event.getY() - offsetDistance));
        }
        invalidate();
        return true;
    }

    /** One finger pans; two pan by their midpoint and zoom by their spread. */
    private void zoomOrPan(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float span = 0;
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // When a finger lifts, the focus moves to one that stays, so the next move doesn't
            // jump. Only pointers 0 and 1 are read.
            int kept = event.getActionIndex() == 0 ? 1 : 0;
            x = event.getX(kept);
            y = event.getY(kept);
        } else if (event.getPointerCount() > 1) {
            x = (event.getX(0) + event.getX(1)) / 2;
            y = (event.getY(0) + event.getY(1)) / 2;
            span = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        }
        // Down events only record the focus, so the first move is measured from it.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            panX += x - lastX;
            panY += y - lastY;
            if (span > 0 && lastSpan > 0) {
                float factor = span / lastSpan;
                zoom *= factor;
                // Rescales about the focus so the content under it stays put: with pan 0, focus
                // 100 and factor 2, pan becomes -100, and the point that was at 100 is still drawn
                // at 100.
                panX = x - (x - panX) * factor;
                panY = y - (y - panY) * factor;
            }
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
    }

    private PointF toBitmap(float x, float y) {
        // With no pan or zoom, fit 0, 100 and fitScale 4, view point 200, 300 maps to bitmap pixel
        // 50, 50.
        return new PointF(((x - panX) / zoom - fitX) / fitScale, ((y - panY) / zoom - fitY) / fitScale);
    }

    /**
     * Clears the visible pixels connected to the point whose colour lies within the threshold of
     * the colour there.
     */
    private void autoErase(PointF point) {
        int width = bitmap.getWidth();
        // Checked as floats before truncating, since -0.5 would otherwise truncate to column 0.
        if (point.x < 0 || point.y < 0 || point.x >= width || point.y >= bitmap.getHeight()) {
            return;
        }
        Rect area = new Rect(0, 0, width, bitmap.getHeight());
        int[] before = pixels(area);
        int[] after = before.clone();
        int start = (int) point.y * width + (int) point.x;
        // Every pixel is compared with this one colour, not with its neighbour, so a fill can't
        // drift along a gradient.
        int seed = before[start];
        // A pixel is cleared when it is queued and cleared pixels are never queued again, so each
        // pixel is queued at most once and tail can't pass the length.
        int[] queue = new int[after.length];
        int tail = 0;
        // A transparent seed erases nothing and records no Change.
        if (Color.alpha(seed) != 0) {
            after[start] = Color.TRANSPARENT;
            queue[tail++] = start;
        }
        for (int head = 0; head < tail; head++) {
            int i = queue[head];
            // Four-way neighbours, -1 where left or right would wrap into another row; up and down
            // past the edges fall outside the array and are dropped by the range check.
            int[] neighbours = {i % width > 0 ? i - 1 : -1, i % width < width - 1 ? i + 1 : -1, i - width, i + width};
            for (int n : neighbours) {
                // The alpha check also skips pixels this fill has already cleared.
                if (n >= 0 && n < after.length && Color.alpha(after[n]) != 0 && near(after[n], seed)) {
                    after[n] = Color.TRANSPARENT;
                    queue[tail++] = n;
                }
            }
        }
        if (tail > 0) {
            // The Change spans the whole bitmap, however small the fill.
            write(area, before, after);
        }
    }

    private boolean near(int colour, int seed) {
        // Inclusive per channel: with threshold 20, red 100 is near 120 but not 121.
        return Math.abs(Color.red(colour) - Color.red(seed)) <= thresholdSize
                && Math.abs(Color.green(colour) - Color.green(seed)) <= thresholdSize
                && Math.abs(Color.blue(colour) - Color.blue(seed)) <= thresholdSize;
    }

    private static void clearCircle(int[] pixels, Rect area, float cx, float cy, float radius) {
        // Loops are clamped to area, which already lies inside the bitmap, so every index stays
        // within the area's array; a pixel is cleared when its centre, at + 0.5, lies within the
        // radius.
        for (int y = Math.max(area.top, (int) (cy - radius)); y < Math.min(area.bottom, cy + radius + 1); y++) {
            for (int x = Math.max(area.left, (int) (cx - radius)); x < Math.min(area.right, cx + radius + 1); x++) {
                float dx = x + 0.5f - cx;
                float dy = y + 0.5f - cy;
                if (dx * dx + dy * dy <= radius * radius) {
                    pixels[(y - area.top) * area.width() + x - area.left] = Color.TRANSPARENT;
                }
            }
        }
    }

    private int[] pixels(Rect area) {
        int[] pixels = new int[area.width() * area.height()];
        bitmap.getPixels(pixels, 0, area.width(), area.left, area.top, area.width(), area.height());
        return pixels;
    }

    private void setPixels(Rect area, int[] pixels) {
        bitmap.setPixels(pixels, 0, area.width(), area.left, area.top, area.width(), area.height());
        invalidate();
    }

    /** Writes a change into the bitmap and makes it the one that undo takes back. */
    private void write(Rect area, int[] before, int[] after) {
        setPixels(area, after);
        undoStack.push(new Change(area, before, after));
        // A new change drops any undone changes, which can no longer be redone.
        redoStack.clear();
    }
}
