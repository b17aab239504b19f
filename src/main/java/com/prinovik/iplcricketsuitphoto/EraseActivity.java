/*
 * Runs an image-erasing screen: onCreate takes the bitmap from ImageStore.bitmap, wraps it in an
 * EraseView placed as child 0 of the paint layout, and wires buttons and three seek bars (brush
 * size, offset distance, threshold) to that view. The current mode is kept in three public static
 * flags, and each mode handler assigns all three together. The modeLayout field remembers which
 * mode strip is highlighted, so the next selection can clear it first. saveImage waits one second,
 * puts the view's bitmap in the static savedBitmap and starts EditActivity. Two interstitial ads
 * are requested at startup, and onDestroy deletes the app cache directory.
 */
package com.prinovik.iplcricketsuitphoto;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

/**
 * Acts as the click listener for drawButton and zoomButton only; undo, redo, back and auto-erase
 * get their own anonymous listeners in onCreate.
 */
@SuppressLint("WrongConstant")
public class EraseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built in onCreate from sourceBitmap and added as child 0 of the paint layout, which is the
     * index saveImage's drawing-cache fallback reads back.
     */
    private EraseView eraseView;

    private ImageButton zoomButton;

    private Bitmap sourceBitmap;
    /**
     * Read from the "image_Uri" intent extra and written to standard output; the pixels shown come
     * from ImageStore.bitmap instead.
     */
    private String imageUri;
    private SeekBar brushSeekBar;
    private ImageButton drawButton;

    Uri savedImageUri;
    /**
     * Last brush bar progress, 0 to 100, as handed to eraseView.setBrushSize.
     */
    int brushSize;
    /**
     * Panel toggled by SLider_Show; see thresholdLayout for how the two panels share the screen.
     */
    RelativeLayout seekbarLayout;

    /**
     * The mode flags are static, so they outlive any one instance and onCreate does not reset
     * them. Each of the three mode handlers assigns all three, leaving exactly one true; before
     * any handler runs, eraseMode and zoomMode both start true.
     */
    public static boolean eraseMode = true;
    public static boolean autoEraseMode = false;
    public static boolean zoomMode = true;
    /**
     * Written by saveImage just before EditActivity starts, and static so the value outlives this
     * instance. It is null when both eraseView.getBitmap and the drawing-cache fallback yield
     * null.
     */
    public static Bitmap savedBitmap;
    /**
     * Shown by saveImage and dismissed by its delayed task one second later.
     */
    ProgressDialog progressDialog;
    private ImageButton undoButton;
    private ImageButton backButton;
    private ImageButton redoButton;
    private ImageButton autoEraseButton;
    /**
     * Both interstitials use the same ad unit id, each gets one load request in onCreate, and
     * their close callbacks have empty bodies.
     */
    private InterstitialAd firstInterstitial;
    private InterstitialAd secondInterstitial;
    private SeekBar distanceSeekBar;
    private SeekBar thresholdSeekBar;
    /**
     * Distance bar progress plus 50, so the bar's 0 to 200 range maps to 50 to 250.
     */
    int offsetDistance;
    /**
     * Threshold bar progress, 0 to 50.
     */
    int thresholdSize;
    /**
     * The mode strip currently painted with the highlight colour, null until onCreate sets it.
     * Every switch first paints the old strip transparent, then reassigns this field and
     * highlights the new one, so one strip at a time carries the highlight.
     */
    LinearLayout modeLayout;
    /**
     * The handlers keep at most one of thresholdLayout and seekbarLayout visible: each one that
     * shows a panel hides the other, and onCreate starts both INVISIBLE.
     */
    RelativeLayout thresholdLayout;


    /**
     * onCreate sets the unit id and close listener on firstInterstitial before calling this, so
     * the single request is made with both in place.
     */
    private void loadFirstAd() {
        // A new request is made only when both isLoading() and isLoaded() return false; otherwise
        // the call does nothing.
        if (!firstInterstitial.isLoading()) {
            if (!firstInterstitial.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                firstInterstitial.loadAd(adRequest);
                return;
            }
        }
    }

    /**
     * Called from firstInterstitial's onAdClosed; with an empty body, closing the ad leaves the
     * screen as it is.
     */
    private void onFirstAdClosed() {

    }

    /**
     * Same guard as loadFirstAd, applied to secondInterstitial, which uses the same ad unit id.
     */
    private void loadSecondAd() {
        if (!secondInterstitial.isLoading()) {
            if (!secondInterstitial.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                secondInterstitial.loadAd(adRequest);
                return;
            }
        }
    }


    /**
     * Deletes the cache directory itself along with its contents, since deleteRecursive ends by
     * deleting the directory it is given. Any exception is swallowed, so the caller learns nothing
     * of a failed deletion.
     */
    public static void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteRecursive(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth first, children before their parent, because File.delete fails on a non-empty
     * directory. It returns false for null, for a path that is neither file nor directory (such as
     * one that does not exist), or as soon as any child fails, leaving later siblings and the
     * parent in place. If list() returns null after an I/O error, the loop throws
     * NullPointerException, which clearCache catches.
     */
    public static boolean deleteRecursive(File file) {
        if (file != null) {
            if ((file != null) && file.isDirectory()) {
                String[] children = file.list();
                for (String child : children) {
                    boolean success = deleteRecursive(new File(file, child));
                    if (!success) {
                        return false;
                    }
                }
                // Reached only when every child was removed, so the directory is empty by now.
                return file.delete();
            }

            if ((file != null) && file.isFile()) {
                return file.delete();
            }

        }
        return false;
    }

    /**
     * Fits the longer side of the bitmap to its target and derives the other side from the aspect
     * ratio; the other target is not consulted. Portrait 1000x2000 into 1080x1600: width = 1600 /
     * 2000 * 1000 = 800, giving 800x1600. Landscape 2000x1000 into 1080x400: height = 1080 / 2000
     * * 1000 = 540, which exceeds 400. A square bitmap takes the else branch and becomes newWidth
     * by newWidth.
     */
    public static Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {
        int resultWidth = newWidth;
        int resultHeight = newHeight;

        if (bitmapToScale.getHeight() > bitmapToScale.getWidth()) {
            // The float cast keeps the ratio from truncating: as ints, 1600 / 2000 would be 0 and
            // the width would collapse to 0.
            resultWidth = (int) ((float) newHeight / bitmapToScale.getHeight() * bitmapToScale.getWidth());
        } else {
            resultHeight = (int) ((float) newWidth / bitmapToScale.getWidth() * bitmapToScale.getHeight());
        }

        return Bitmap.createScaledBitmap(bitmapToScale, resultWidth, resultHeight, true);
    }

    /**
     * Highlights the l_brush strip and hides the threshold panel, then toggles seekbarLayout: a
     * visible panel is hidden and the method returns early, otherwise it is shown. The highlight
     * moves to l_brush in both cases, and no mode flag or eraseView setting changes.
     */
    public void SLider_Show(View v) {
        if (modeLayout != null) {
            try {
                // The 00 alpha byte makes this colour fully transparent, which clears the old
                // highlight.
                modeLayout.setBackgroundColor(Color.parseColor("#00ffffff"));

            } catch (final OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
            } catch (final ArrayIndexOutOfBoundsException arrayIndexOutOfBounds) {
                arrayIndexOutOfBounds.printStackTrace();
            } catch (final android.content.ActivityNotFoundException activityNotFound) {
                activityNotFound.printStackTrace();
            } catch (final Resources.NotFoundException notFound) {
                notFound.printStackTrace();
            } catch (final NullPointerException nullPointer) {
                nullPointer.printStackTrace();
            } catch (final StackOverflowError stackOverflow) {
                stackOverflow.printStackTrace();
            } catch (final IllegalArgumentException illegalArgument) {
                illegalArgument.printStackTrace();
            }

        }
        modeLayout = findViewById(R.id.l_brush);
        modeLayout.setBackgroundColor(Color.parseColor("#AE483C"));
        thresholdLayout.setVisibility(View.INVISIBLE);
        findViewById(R.id.brush);
        if (seekbarLayout.getVisibility() == View.VISIBLE) {
            try {
                seekbarLayout.setVisibility(View.INVISIBLE);
                return;
            } catch (final OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
            } catch (final ArrayIndexOutOfBoundsException arrayIndexOutOfBounds) {
                arrayIndexOutOfBounds.printStackTrace();
            } catch (final android.content.ActivityNotFoundException activityNotFound) {
                activityNotFound.printStackTrace();
            } catch (final Resources.NotFoundException notFound) {
                notFound.printStackTrace();
            } catch (final NullPointerException nullPointer) {
                nullPointer.printStackTrace();
            } catch (final StackOverflowError stackOverflow) {
                stackOverflow.printStackTrace();
            } catch (final IllegalArgumentException illegalArgument) {
                illegalArgument.printStackTrace();
            }
        }
        seekbarLayout.setVisibility(View.VISIBLE);
        thresholdLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Always hides the brush panel, then toggles the threshold panel. Unlike SLider_Show, it
     * leaves the highlighted strip and the mode flags untouched.
     */
    public void ThresholdVisible(View v) {

        seekbarLayout.setVisibility(View.INVISIBLE);
        // Tests INVISIBLE rather than VISIBLE; since these handlers only ever set VISIBLE or
        // INVISIBLE, this is the same toggle.
        if (thresholdLayout.getVisibility() == View.INVISIBLE) {
            try {
                System.out.println("@@@@@@@@@@");
                thresholdLayout.setVisibility(View.VISIBLE);
                return;
            } catch (final OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
            } catch (final ArrayIndexOutOfBoundsException arrayIndexOutOfBounds) {
                arrayIndexOutOfBounds.printStackTrace();
            } catch (final android.content.ActivityNotFoundException activityNotFound) {
                activityNotFound.printStackTrace();
            } catch (final Resources.NotFoundException notFound) {
                notFound.printStackTrace();
            } catch (final NullPointerException nullPointer) {
                nullPointer.printStackTrace();
            } catch (final StackOverflowError stackOverflow) {
                stackOverflow.printStackTrace();
            } catch (final IllegalArgumentException illegalArgument) {
                illegalArgument.printStackTrace();
            }
        }
        System.out.println("@@@@@@@@@@  ********");
        thresholdLayout.setVisibility(View.INVISIBLE);

    }

    /**
     * Also reached through backButton's listener in onCreate.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    /**
     * Going by the code, drawButton selects zoom mode and highlights l_zoom, while zoomButton
     * selects erase mode, turns erasing on and highlights l_erase. Failures of the caught types
     * are printed, and the switch stops at the step that failed.
     */
    @Override
    public void onClick(final View v) {
        // This branch changes only the flags, the highlight and the brush panel; unlike the erase
        // and auto-erase handlers, it makes no eraseView call.
        if (drawButton.equals(v)) {
            try {
                zoomMode = true;
                eraseMode = false;
                autoEraseMode = false;
                if (modeLayout != null) {
                    modeLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                }
                modeLayout = findViewById(R.id.l_zoom);
                modeLayout.setBackgroundColor(Color.parseColor("#AE483C"));
                seekbarLayout.setVisibility(View.INVISIBLE);
            } catch (final OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
            } catch (final ArrayIndexOutOfBoundsException arrayIndexOutOfBounds) {
                arrayIndexOutOfBounds.printStackTrace();
            } catch (final android.content.ActivityNotFoundException activityNotFound) {
                activityNotFound.printStackTrace();
            } catch (final Resources.NotFoundException notFound) {
                notFound.printStackTrace();
            } catch (final NullPointerException nullPointer) {
                nullPointer.printStackTrace();
            } catch (final StackOverflowError stackOverflow) {
                stackOverflow.printStackTrace();
            } catch (final IllegalArgumentException illegalArgument) {
                illegalArgument.printStackTrace();
            }
        } else if (zoomButton.equals(v)) {
            try {
                if (modeLayout != null) {
                    modeLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                }
                modeLayout = findViewById(R.id.l_erase);
                modeLayout.setBackgroundColor(Color.parseColor("#AE483C"));
                zoomMode = false;
                eraseMode = true;
                autoEraseMode = false;
                eraseView.setEraseOn(true);
                thresholdLayout.setVisibility(View.INVISIBLE);
                eraseView.prepareMode();
                eraseView.refresh();

            } catch (final OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
            } catch (final ArrayIndexOutOfBoundsException arrayIndexOutOfBounds) {
                arrayIndexOutOfBounds.printStackTrace();
            } catch (final android.content.ActivityNotFoundException activityNotFound) {
                activityNotFound.printStackTrace();
            } catch (final Resources.NotFoundException notFound) {
                notFound.printStackTrace();
            } catch (final NullPointerException nullPointer) {
                nullPointer.printStackTrace();
            } catch (final StackOverflowError stackOverflow) {
                stackOverflow.printStackTrace();
            } catch (final IllegalArgumentException illegalArgument) {
                illegalArgument.printStackTrace();
            }
        }


    }

    /**
     * Order matters. Views are looked up first and the zoom strip gets the starting highlight.
     * eraseView is then built from ImageStore.bitmap and added to the paint layout, and the seek
     * bars are configured. Next the highlight is moved to match eraseView.getMode(), and last the
     * two ads are requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser);

        findViewById(R.id.brush);
        brushSeekBar = findViewById(R.id.seek);
        distanceSeekBar = findViewById(R.id.seek_distance);
        thresholdSeekBar = findViewById(R.id.seek_thresold);

        thresholdLayout = findViewById(R.id.Threshold_layout);
        thresholdLayout.setVisibility(View.INVISIBLE);
        drawButton = findViewById(R.id.draw);
        zoomButton = findViewById(R.id.zoom);
        undoButton = findViewById(R.id.undo);
        backButton = findViewById(R.id.back);
        redoButton = findViewById(R.id.redo);
        autoEraseButton = findViewById(R.id.auto_erase);

        seekbarLayout = findViewById(R.id.seekbar_layout);
        seekbarLayout.setVisibility(View.INVISIBLE);

        drawButton = findViewById(R.id.draw);
        zoomButton = findViewById(R.id.zoom);
        undoButton = findViewById(R.id.undo);
        backButton = findViewById(R.id.back);
        redoButton = findViewById(R.id.redo);

        // These listeners dereference eraseView, which is still null at this point. That works
        // because clicks are dispatched on the main thread only after onCreate returns, and by
        // then eraseView is assigned. Failures of the caught types are printed and ignored.
        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {

                    eraseView.undo();
                } catch (final OutOfMemoryError outOfMemoryError) {
                    outOfMemoryError.printStackTrace();
                } catch (final ArrayIndexOutOfBoundsException arrayIndexOutOfBounds) {
                    arrayIndexOutOfBounds.printStackTrace();
                } catch (final android.content.ActivityNotFoundException activityNotFound) {
                    activityNotFound.printStackTrace();
                } catch (final Resources.NotFoundException notFound) {
                    notFound.printStackTrace();
                } catch (final NullPointerException nullPointer) {
                    nullPointer.printStackTrace();
                } catch (final StackOverflowError stackOverflow) {
                    stackOverflow.printStackTrace();
                } catch (final IllegalArgumentException illegalArgument) {
                    illegalArgument.printStackTrace();
                }

            }
        });
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    eraseView.redo();
                } catch (final OutOfMemoryError outOfMemoryError) {
                    outOfMemoryError.printStackTrace();
                } catch (final ArrayIndexOutOfBoundsException arrayIndexOutOfBounds) {
                    arrayIndexOutOfBounds.printStackTrace();
                } catch (final android.content.ActivityNotFoundException activityNotFound) {
                    activityNotFound.printStackTrace();
                } catch (final Resources.NotFoundException notFound) {
                    notFound.printStackTrace();
                } catch (final NullPointerException nullPointer) {
                    nullPointer.printStackTrace();
                } catch (final StackOverflowError stackOverflow) {
                    stackOverflow.printStackTrace();
                } catch (final IllegalArgumentException illegalArgument) {
                    illegalArgument.printStackTrace();
                }
            }
        });
        // Routes the on-screen back button through onBackPressed, so both paths end the same way.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    onBackPressed();
                } catch (final OutOfMemoryError outOfMemoryError) {
                    outOfMemoryError.printStackTrace();
                } catch (final ArrayIndexOutOfBoundsException arrayIndexOutOfBounds) {
                    arrayIndexOutOfBounds.printStackTrace();
                } catch (final android.content.ActivityNotFoundException activityNotFound) {
                    activityNotFound.printStackTrace();
                } catch (final Resources.NotFoundException notFound) {
                    notFound.printStackTrace();
                } catch (final NullPointerException nullPointer) {
                    nullPointer.printStackTrace();
                } catch (final StackOverflowError stackOverflow) {
                    stackOverflow.printStackTrace();
                } catch (final IllegalArgumentException illegalArgument) {
                    illegalArgument.printStackTrace();
                }
            }
        });


        // Both go to onClick above, which tells them apart by comparing against each button field.
        drawButton.setOnClickListener(this);
        zoomButton.setOnClickListener(this);


        if (modeLayout != null) {

            try {
                modeLayout.setBackgroundColor(Color.parseColor("#00ffffff"));

            } catch (final OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
            } catch (final ArrayIndexOutOfBoundsException arrayIndexOutOfBounds) {
                arrayIndexOutOfBounds.printStackTrace();
            } catch (final android.content.ActivityNotFoundException activityNotFound) {
                activityNotFound.printStackTrace();
            } catch (final Resources.NotFoundException notFound) {
                notFound.printStackTrace();
            } catch (final NullPointerException nullPointer) {
                nullPointer.printStackTrace();
            } catch (final StackOverflowError stackOverflow) {
                stackOverflow.printStackTrace();
            } catch (final IllegalArgumentException illegalArgument) {
                illegalArgument.printStackTrace();
            }


        }
        // Starting highlight; the switch on eraseView.getMode() below may move it.
        modeLayout = findViewById(R.id.l_zoom);
        modeLayout.setBackgroundColor(Color.parseColor("#AE483C"));

        imageUri = getIntent().getStringExtra("image_Uri");
        getIntent().getStringExtra("StringPath");
        System.out.println("$$$$$$$$$$$$$$$$$ erase path " + imageUri);

        // Handed over through a static field rather than decoded from imageUri; a null there makes
        // getWidth throw and onCreate fail.
        sourceBitmap = ImageStore.bitmap;
        final int bitmapwidth = sourceBitmap.getWidth();
        final int bitmapheight = sourceBitmap.getHeight();
        final RelativeLayout paintLayout = findViewById(R.id.paintlayout);
        // Selects auto-erase mode: highlights l_auto_erase, sets the flags, has eraseView prepare
        // and redraw, starts auto erase, then swaps the brush panel for the threshold panel. Only
        // the clearing of the old highlight sits inside the try, so a failure in the later calls
        // is not caught here.
        autoEraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if (modeLayout != null) {
                    try {
                        modeLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                    } catch (final OutOfMemoryError outOfMemoryError) {
                        outOfMemoryError.printStackTrace();
                    } catch (final ArrayIndexOutOfBoundsException arrayIndexOutOfBounds) {
                        arrayIndexOutOfBounds.printStackTrace();
                    } catch (final android.content.ActivityNotFoundException activityNotFound) {
                        activityNotFound.printStackTrace();
                    } catch (final Resources.NotFoundException notFound) {
                        notFound.printStackTrace();
                    } catch (final NullPointerException nullPointer) {
                        nullPointer.printStackTrace();
                    } catch (final StackOverflowError stackOverflow) {
                        stackOverflow.printStackTrace();
                    } catch (final IllegalArgumentException illegalArgument) {
                        illegalArgument.printStackTrace();
                    }

                }
                modeLayout = findViewById(R.id.l_auto_erase);
                modeLayout.setBackgroundColor(Color.parseColor("#AE483C"));
                zoomMode = false;
                eraseMode = false;
                autoEraseMode = true;
                eraseView.prepareMode();
                eraseView.refresh();
                eraseView.startAutoErase();
                seekbarLayout.setVisibility(View.INVISIBLE);
                thresholdLayout.setVisibility(View.VISIBLE);

            }
        });

        // The paint area takes the full screen width and the screen height minus 120 dp in pixels;
        // at density 3.0 and 2340 px tall, that is 2340 - 360 = 1980 px.
        final DisplayMetrics displaymetrics1 = getResources().getDisplayMetrics();
        final int paintlayoutwidth = displaymetrics1.widthPixels;
        final int paintlayoutheight = displaymetrics1.heightPixels - (int) (120 * getResources().getDisplayMetrics().density);

        System.out.print("I_width" + bitmapwidth + "I_height" + bitmapheight);
        System.out.println("^^^^^^^^^^^^^^^^^" + (scaleBitmap(sourceBitmap, paintlayoutwidth, paintlayoutheight)));
        // Runs once before the next draw. It removes itself first, since otherwise every later
        // pre-draw would set the size and request layout again. Returning true lets the current
        // draw go ahead.
        paintLayout.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        paintLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        paintLayout.getLayoutParams().width = paintlayoutwidth;
                        paintLayout.getLayoutParams().height = paintlayoutheight;
                        paintLayout.requestLayout();
                        return true;
                    }
                });

        // Index 0 places it beneath any other children of the paint layout and is the index
        // saveImage reads in its fallback.
        eraseView = new EraseView(this, sourceBitmap);
        paintLayout.addView(eraseView, 0);
        eraseView.setBackgroundColor(Color.TRANSPARENT);


        // Brush bar range 0 to 100, starting at 30.
        brushSeekBar.setMax(100);

        brushSeekBar.setProgress(30);
        brushSeekBar.setVisibility(View.VISIBLE);
        // The listener is attached after setProgress(30), so that starting value does not pass
        // through it to eraseView.
        brushSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(final SeekBar seekBar,
                                          final int progress, final boolean fromUser) {
                brushSize = progress;
                eraseView.setBrushSize(brushSize);
                System.out.println(".....333......." + progress);
            }
        });

        // Distance bar range 0 to 200, starting at 100, which maps to an offset of 150 once the
        // listener fires.
        distanceSeekBar.setMax(200);
        distanceSeekBar.setProgress(100);
        distanceSeekBar.setVisibility(View.VISIBLE);
        distanceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(final SeekBar seekBar,
                                          final int progress, final boolean fromUser) {
                // Shifts the range up by 50: progress 0 gives 50, 100 gives 150, 200 gives 250.
                offsetDistance = progress + 50;
                eraseView.setOffsetDistanceSize(offsetDistance);
                System.out.println(".....333......." + progress);
            }
        });

        // Threshold bar range 0 to 50, starting at 20. As with the other bars, the starting value
        // is set before the listener exists.
        thresholdSeekBar.setMax(50);
        thresholdSeekBar.setProgress(20);
        thresholdSeekBar.setVisibility(View.VISIBLE);
        thresholdSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(final SeekBar seekBar,
                                          final int progress, final boolean fromUser) {
                thresholdSize = progress;
                eraseView.setThresholdSize(thresholdSize);
                System.out.println(".....333......." + progress);
            }
        });

        // 1: zoom, 2: erase, 3: auto erase
        final int nMode = eraseView.getMode();
        // Any value other than 1, 2 or 3 matches no case, leaving the l_zoom highlight set above.
        switch (nMode) {
            case 1:
                if (modeLayout != null) {
                    try {
                        modeLayout.setBackgroundColor(Color.parseColor("#00ffffff"));

                    } catch (final OutOfMemoryError outOfMemoryError) {
                        outOfMemoryError.printStackTrace();
                    } catch (final ArrayIndexOutOfBoundsException arrayIndexOutOfBounds) {
                        arrayIndexOutOfBounds.printStackTrace();
                    } catch (final android.content.ActivityNotFoundException activityNotFound) {
                        activityNotFound.printStackTrace();
                    } catch (final Resources.NotFoundException notFound) {
                        notFound.printStackTrace();
                    } catch (final NullPointerException nullPointer) {
                        nullPointer.printStackTrace();
                    } catch (final StackOverflowError stackOverflow) {
                        stackOverflow.printStackTrace();
                    } catch (final IllegalArgumentException illegalArgument) {
                        illegalArgument.printStackTrace();
                    }
                }
                modeLayout = findViewById(R.id.l_zoom);
                modeLayout.setBackgroundColor(Color.parseColor("#AE483C"));
                break;

            case 2:
                if (modeLayout != null) {
                    modeLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                }
                modeLayout = findViewById(R.id.l_erase);
                modeLayout.setBackgroundColor(Color.parseColor("#AE483C"));
                break;

            case 3:
                if (modeLayout != null) {
                    modeLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                }
                modeLayout = findViewById(R.id.l_auto_erase);
                modeLayout.setBackgroundColor(Color.parseColor("#AE483C"));
                break;

        }
        // Only a request; the runtime may ignore it.
        System.gc();
        // Each interstitial gets its unit id and close listener before its load call.
        firstInterstitial = new InterstitialAd(this);
        firstInterstitial.setAdUnitId(getString(R.string.ad_id_interstitial));
        firstInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                onFirstAdClosed();
            }
        });
        loadFirstAd();
        secondInterstitial = new InterstitialAd(this);
        secondInterstitial.setAdUnitId(getString(R.string.ad_id_interstitial));
        secondInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                onSecondAdClosed();
            }
        });
        loadSecondAd();

    }

    /**
     * Called from secondInterstitial's onAdClosed; it has an empty body.
     */
    private void onSecondAdClosed() {

    }

    /**
     * Runs on every destroy of this activity, so the whole cache directory is removed each time,
     * before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        clearCache(EraseActivity.this);
        // Both calls are requests that the runtime may ignore.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * First commits eraseView's pending changes, if any, before the bitmap is read. It then shows
     * a dialog and, one second later on a Handler bound to the calling thread's looper, stores the
     * result in savedBitmap and opens EditActivity. This activity is not finished, so backing out
     * of EditActivity returns here.
     */
    public void saveImage(final View v) {
        if (eraseView.hasPendingChanges()) {
            try {
                eraseView.applyPendingChanges();

            } catch (final OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
            } catch (final ArrayIndexOutOfBoundsException arrayIndexOutOfBounds) {
                arrayIndexOutOfBounds.printStackTrace();
            } catch (final android.content.ActivityNotFoundException activityNotFound) {
                activityNotFound.printStackTrace();
            } catch (final Resources.NotFoundException notFound) {
                notFound.printStackTrace();
            } catch (final NullPointerException nullPointer) {
                nullPointer.printStackTrace();
            } catch (final StackOverflowError stackOverflow) {
                stackOverflow.printStackTrace();
            } catch (final IllegalArgumentException illegalArgument) {
                illegalArgument.printStackTrace();
            }

        }
        progressDialog = ProgressDialog.show(EraseActivity.this, "Please Wait", "Image is processing");
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                savedBitmap = eraseView.getBitmap();
                // Fall back to the drawing cache of the paint layout's first child
                if (savedBitmap == null) {
                    try {
                        final RelativeLayout paintLayout = findViewById(R.id.paintlayout);
                        View v = paintLayout.getChildAt(0);
                        // Enabling the cache first lets getDrawingCache build the bitmap; without
                        // it, the call returns null unless a cache was built earlier.
                        v.setDrawingCacheEnabled(true);
                        savedBitmap = v.getDrawingCache();

                    } catch (final OutOfMemoryError outOfMemoryError) {
                        outOfMemoryError.printStackTrace();
                    } catch (final ArrayIndexOutOfBoundsException arrayIndexOutOfBounds) {
                        arrayIndexOutOfBounds.printStackTrace();
                    } catch (final android.content.ActivityNotFoundException activityNotFound) {
                        activityNotFound.printStackTrace();
                    } catch (final Resources.NotFoundException notFound) {
                        notFound.printStackTrace();
                    } catch (final NullPointerException nullPointer) {
                        nullPointer.printStackTrace();
                    } catch (final StackOverflowError stackOverflow) {
                        stackOverflow.printStackTrace();
                    } catch (final IllegalArgumentException illegalArgument) {
                        illegalArgument.printStackTrace();
                    }

                }
                System.out.println("$$$$$$$$$$$$$$$$$ erase savedImageUri " + savedImageUri);
                progressDialog.dismiss();
                startActivity(new Intent(EraseActivity.this, EditActivity.class));
            }
        }, 1000);

    }


    /**
     * Toggles brushSeekBar itself, not seekbarLayout. When showing the bar, it resets the range to
     * 0 to 100 at 30 and gives the bar a fresh listener that replaces the one from onCreate.
     */
    public void showSlider(final View v) {
        findViewById(R.id.brush);

        if (brushSeekBar.getVisibility() == View.VISIBLE) {
            try {
                brushSeekBar.setVisibility(View.INVISIBLE);
                return;
            } catch (final OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
            } catch (final ArrayIndexOutOfBoundsException arrayIndexOutOfBounds) {
                arrayIndexOutOfBounds.printStackTrace();
            } catch (final android.content.ActivityNotFoundException activityNotFound) {
                activityNotFound.printStackTrace();
            } catch (final Resources.NotFoundException notFound) {
                notFound.printStackTrace();
            } catch (final NullPointerException nullPointer) {
                nullPointer.printStackTrace();
            } catch (final StackOverflowError stackOverflow) {
                stackOverflow.printStackTrace();
            } catch (final IllegalArgumentException illegalArgument) {
                illegalArgument.printStackTrace();
            }
        }
        brushSeekBar.setVisibility(View.VISIBLE);
        brushSeekBar.setMax(100);

        // setProgress runs while the previous listener is still attached. If the bar sat
        // elsewhere, the value 30 therefore reaches brushSize and eraseView.setBrushSize through
        // that listener.
        brushSeekBar.setProgress(30);
        brushSeekBar.setVisibility(View.VISIBLE);
        brushSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(final SeekBar seekBar,
                                          final int progress, final boolean fromUser) {
                brushSize = progress;
                eraseView.setBrushSize(brushSize);
                System.out.println(".....333......." + progress);
            }
        });
    }


}
