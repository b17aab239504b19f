/*
 * Keeps the crop window in bitmap pixels and converts every touch into those pixels through the
 * scale and offsets that fit computes, so the window holds its place when the view is resized. A
 * down event chooses between a corner drag and a move, later moves apply it, and any other action
 * ends it; onDraw then dims what lies outside the window. setImageBitmap must come first, and
 * setFixedAspectRatio must come before setAspectRatio for the window to be reshaped at once.
 */
package com.prinovik.iplcricketsuitphoto.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted to the view with a crop window over it. A drag inside the window moves
 * it and a drag at a corner resizes it, held at the aspect ratio while that is fixed.
 */
public class CropImageView extends View {

    /** How near a corner a touch must be to grab it, in view pixels. */
    private static final float CORNER_REACH = 40;
    /** The smallest window side, in bitmap pixels. */
    private static final float MIN_SIZE = 20;

    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private Bitmap bitmap;
    /** The crop window, in the bitmap's own pixels. */
    private final RectF window = new RectF();
    /**
     * Read only when a ratio is set or a corner is dragged; turning it on does not reshape the
     * window by itself.
     */
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    /** The bitmap is drawn at scale, from offsetX, offsetY. */
    private float scale = 1, offsetX, offsetY;
    /** The corner being dragged: 0 top left, 1 top right, 2 bottom right, 3 bottom left; -1 none. */
    private int corner = -1;
    /**
     * True only for a drag that began inside the window and away from every corner.
     */
    private boolean moving;
    /**
     * The previous touch, already in bitmap pixels, so a move delta needs no further scaling.
     */
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
    }

    /** Shows the bitmap with the window over all of it. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Reset to the whole bitmap even while a ratio is fixed; setAspectRatio must be called
        // again to reshape it.
        window.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // fit does nothing before the view has a size; onSizeChanged runs it again then.
        fit();
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
    }

    /** While the ratio is fixed, the window takes this ratio at once, as large as fits, centred. */
    public void setAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        if (fixedAspectRatio && bitmap != null) {
            float width = bitmap.getWidth();
            // For example, 1:1 on a 200 by 100 bitmap first tries 200 by 200, which is too tall,
            // so it becomes 100 by 100 with left (200 - 100) / 2 = 50 and top 0.
            float height = width * y / x;
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = height * x / y;
            }
            float left = (bitmap.getWidth() - width) / 2;
            float top = (bitmap.getHeight() - height) / 2;
            window.set(left, top, left + width, top + height);
            invalidate();
        }
    }

    /** The part of the bitmap under the window, in the bitmap's own pixels. */
    public Bitmap getCroppedImage() {
        // Rounding can push an edge one pixel past the bitmap, so width and height are capped:
        // left 49.6 and width 150.4 on a 200 wide bitmap give 50 and min(150, 150).
        int left = Math.round(window.left);
        int top = Math.round(window.top);
        int width = Math.min(Math.round(window.width()), bitmap.getWidth() - left);
        int height = Math.min(Math.round(window.height()), bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        fit();
    }

    private void fit() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller scale fits the whole bitmap and the leftover space is split evenly: 200 by
        // 100 in 400 by 400 gives scale 2 and offsets 0, 100.
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
        offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // Bands above and below the window at full width, then strips left and right of it between
        // its top and bottom, so nothing is dimmed twice.
        canvas.drawRect(0, 0, width, window.top, dimPaint);
        canvas.drawRect(0, window.bottom, width, height, dimPaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, width, window.bottom, dimPaint);
        canvas.drawRect(window, borderPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // The inverse of the translate and scale in onDraw.
        float x = (event.getX() - offsetX) / scale;
        float y = (event.getY() - offsetY) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = cornerAt(x, y);
                // A corner hit wins over a move, even when the touch also lies inside the window.
                moving = corner < 0 && window.contains(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (corner >= 0) {
                    resize(x, y);
                } else if (moving) {
                    move(x - lastX, y - lastY);
                }
                break;
            // Up, cancel and second-finger events all end the drag.
            default:
                corner = -1;
                moving = false;
        }
        // Stored on every event so each move applies only the delta since the previous one.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private int cornerAt(float x, float y) {
        // Keeps the reach constant on screen: at scale 0.5 it is 80 bitmap pixels.
        float reach = CORNER_REACH / scale;
        float[] xs = {window.left, window.right, window.right, window.left};
        float[] ys = {window.top, window.top, window.bottom, window.bottom};
        // On a window small enough that several corners are in reach, the first in the order 0 to
        // 3 wins.
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - xs[i]) <= reach && Math.abs(y - ys[i]) <= reach) {
                return i;
            }
        }
        return -1;
    }

    /** Moves the window, keeping it inside the bitmap. */
    private void move(float dx, float dy) {
        // dx is held between -left and width - right, so the window slides to the edge and stops
        // rather than shrinking; dy likewise.
        dx = Math.max(-window.left, Math.min(dx, bitmap.getWidth() - window.right));
        dy = Math.max(-window.top, Math.min(dy, bitmap.getHeight() - window.bottom));
        window.offset(dx, dy);
    }

    /** Takes the dragged corner to x, y while the opposite corner stays, inside the bitmap. */
    private void resize(float x, float y) {
        boolean left = corner == 0 || corner == 3;
        boolean top = corner < 2;
        // The corner opposite the dragged one stays put: for corner 2 that is left, top.
        float fixedX = left ? window.right : window.left;
        float fixedY = top ? window.bottom : window.top;
        // Room is the longest side that fits between the fixed corner and the bitmap edge in the
        // drag direction.
        float roomX = left ? fixedX : bitmap.getWidth() - fixedX;
        float roomY = top ? fixedY : bitmap.getHeight() - fixedY;
        // MIN_SIZE applies first and room last, so room wins when it is smaller. With the window
        // at 50, 0, 150, 100 on a 200 by 100 bitmap and corner 2 dragged to 130, 60: room is 150
        // by 100, width 80 and height 60.
        float width = Math.min(roomX, Math.max(MIN_SIZE, left ? fixedX - x : x - fixedX));
        float height = Math.min(roomY, Math.max(MIN_SIZE, top ? fixedY - y : y - fixedY));
        if (fixedAspectRatio) {
            // Height follows width, so the 80 by 60 above becomes 80 by 80 at 1:1; width shrinks
            // only when that height overflows the room.
            height = width * aspectRatioY / aspectRatioX;
            if (height > roomY) {
                height = roomY;
                width = height * aspectRatioX / aspectRatioY;
            }
        }
        // Each edge is built from the fixed corner, so only the dragged edges move.
        window.set(left ? fixedX - width : fixedX, top ? fixedY - height : fixedY,
                left ? fixedX : fixedX + width, top ? fixedY : fixedY + height);
    }
}
