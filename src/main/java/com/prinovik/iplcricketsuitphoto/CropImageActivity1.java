/*
 * Shows a picture for cropping and hands the crop on to an erase screen, with banner and
 * interstitial ads around it. onCreate reads the "path" and "orientation" extras and loads the
 * bitmap through OrientedBitmapLoader. It then scales the bitmap with scaleBitmapToScreen to fit
 * the display, less the "forcal" height offset, and gives it to the static cropImageView. The
 * square, custom and fifteen ratio buttons only change that view's aspect-ratio settings. The done
 * button puts getCroppedImage() into ImageStore.bitmap, starts EraseActivity, then shows the
 * interstitial if one has loaded; onCreate requests that interstitial once its ad unit ID and
 * listener are set.
 */
package com.prinovik.iplcricketsuitphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.prinovik.iplcricketsuitphoto.crop.CropImageView;
import com.prinovik.iplcricketsuitphoto.gridgallery.OrientedBitmapLoader;

import java.io.IOException;

public class CropImageActivity1 extends Activity {

    /**
     * Public and static, so code outside any instance can reach it; every onCreate overwrites it
     * with the newest instance's view.
     */
    public static CropImageView cropImageView;
    Button doneButton, customButton, squareButton, ratio1Button, ratio2Button, ratio3Button, ratio4Button,
            ratio5Button, ratio6Button, ratio7Button, ratio8Button, ratio9Button, ratio10Button, ratio11Button, ratio12Button,
            ratio13Button, ratio14Button, ratio15Button;
    RelativeLayout footerLayout;
    Animation animation;
    /**
     * Also static; after onCreate it holds the scaled bitmap, because the loaded original is
     * replaced by scaleBitmapToScreen's result.
     */
    private static Bitmap sourceBitmap;
    private AdView adView;
    private InterstitialAd interstitialAd;

    /**
     * Taken from the launching Intent's "path" extra and passed to OrientedBitmapLoader.load.
     */
    private String imagePath;
    /**
     * Requests a new interstitial only while isLoading() and isLoaded() are both false; isLoaded()
     * is also what showInterstitialOrProceed checks before calling show().
     */
    private void loadInterstitialAd() {
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    private void proceedAfterAd() {
    }

    private void showInterstitialOrProceed() {
        // The null check lets this run even if onCreate never built the ad. When isLoaded() is
        // false, the flow goes straight to proceedAfterAd.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            proceedAfterAd();
        }
    }


    /**
     * Returns a new bitmap with source's width-to-height proportion, sized either to the full
     * screen width or to the screen height less heightOffset. Example on a 1080x1920 screen with
     * offset 102, which leaves 1818 px: a 2000x3000 source is wider than the screen and 1080*1.5 =
     * 1620 fits, so it becomes 1080x1620. A 1000x4000 source meets neither clause, so it becomes
     * 454x1818.
     */
    Bitmap scaleBitmapToScreen(Bitmap source, int heightOffset) {

        // Screen size in pixels comes from the default display of this activity's window manager.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        float screenWidth = displayMetrics.widthPixels;

        float screenHeight = displayMetrics.heightPixels;

        // Only the remaining height is used for fitting; onCreate passes the "forcal" extra, or
        // 102 when it is absent.
        screenHeight -= heightOffset;

        float bitmapWidth = source.getWidth();
        float bitmapHeight = source.getHeight();

        // The two ratios are reciprocals; keeping both lets each branch multiply the fixed side by
        // one of them instead of dividing.
        float widthRatio = bitmapWidth / bitmapHeight;
        float heightRatio = bitmapHeight / bitmapWidth;

        float finalWidth;
        float finalHeight;

        // && binds before ||. A widthRatio above 0.75 already forces heightRatio under 1.34, so
        // the inner test passes exactly when heightRatio <= 1.5. A source wider than the screen
        // fits to width unless the result would be taller than the available height.
        if (bitmapWidth > screenWidth && screenWidth * heightRatio <= screenHeight || bitmapHeight <= screenHeight && (widthRatio > 0.75f || heightRatio <= 1.5f)) {

            // In the width branch the width fills the screen and the height follows the ratio. The
            // second clause can enlarge a small source: 800x1000 has height 1000 <= 1818 and
            // heightRatio 1.25 <= 1.5, so it becomes 1080x1350.
            finalWidth = screenWidth;
            finalHeight = screenWidth * heightRatio;

        } else

        {
            finalHeight = screenHeight;
            finalWidth = screenHeight * widthRatio;
        }

        // The int casts truncate the float sizes, so 454.5 becomes 454; passing false skips
        // bilinear filtering when resampling.
        return Bitmap.createScaledBitmap(source, (int) (finalWidth), (int) (finalHeight), false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        RelativeLayout headerLayout = findViewById(R.id.header);
        RelativeLayout relLayout = findViewById(R.id.rel);
        footerLayout = findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);
        cropImageView = findViewById(R.id.cropimage);
        // One typeface loaded from assets is shared by the done, custom and square buttons and all
        // fifteen ratio buttons.
        Typeface fontName = Typeface.createFromAsset(getAssets(), AppConstants.FONT_PATH);
        doneButton = findViewById(R.id.done);
        doneButton.setTypeface(fontName);
        customButton = findViewById(R.id.cutom);
        customButton.setTypeface(fontName);
        squareButton = findViewById(R.id.square);
        squareButton.setTypeface(fontName);
        ratio1Button = findViewById(R.id.ratio1);
        ratio1Button.setTypeface(fontName);
        ratio2Button = findViewById(R.id.ratio2);
        ratio2Button.setTypeface(fontName);
        ratio3Button = findViewById(R.id.ratio3);
        ratio3Button.setTypeface(fontName);
        ratio4Button = findViewById(R.id.ratio4);
        ratio4Button.setTypeface(fontName);
        ratio5Button = findViewById(R.id.ratio5);
        ratio5Button.setTypeface(fontName);
        ratio6Button = findViewById(R.id.ratio6);
        ratio6Button.setTypeface(fontName);
        ratio7Button = findViewById(R.id.ratio7);
        ratio7Button.setTypeface(fontName);
        ratio8Button = findViewById(R.id.ratio8);
        ratio8Button.setTypeface(fontName);
        ratio9Button = findViewById(R.id.ratio9);
        ratio9Button.setTypeface(fontName);
        ratio10Button = findViewById(R.id.ratio10);
        ratio10Button.setTypeface(fontName);
        ratio11Button = findViewById(R.id.ratio11);
        ratio11Button.setTypeface(fontName);
        ratio12Button = findViewById(R.id.ratio12);
        ratio12Button.setTypeface(fontName);
        ratio13Button = findViewById(R.id.ratio13);
        ratio13Button.setTypeface(fontName);
        ratio14Button = findViewById(R.id.ratio14);
        ratio14Button.setTypeface(fontName);
        ratio15Button = findViewById(R.id.ratio15);
        ratio15Button.setTypeface(fontName);
        MetaFont headertext = findViewById(R.id.headertext);

        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        Animation bottomDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);

        // The footer was hidden earlier in this method and is made visible immediately before the
        // bottom_up animation starts on it.
        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(animation);

        // The launching Intent must carry extras: with none, getExtras() returns null and the next
        // line throws. A missing "orientation" reads as 0.
        Bundle bundle = getIntent().getExtras();
        // imagePath keeps the path for the life of the activity; only the load below reads it.
        imagePath = bundle.getString("path");

        int  orientation = bundle.getInt("orientation");

        // On IOException the screen closes, so neither a null nor an earlier picture is shown.
        try{
            sourceBitmap = OrientedBitmapLoader.load(this, imagePath, orientation);
        }catch (IOException e) {
            e.printStackTrace();
            finish();
            return;
        }

        int heightOffset = getIntent().getIntExtra("forcal", 102);
        // The loaded bitmap is replaced by its scaled copy before reaching the view, so the view
        // only ever receives the scaled copy.
        sourceBitmap = scaleBitmapToScreen(sourceBitmap, heightOffset);

        cropImageView.setImageBitmap(sourceBitmap);


        // The back button closes the screen without storing any crop.
        findViewById(R.id.btn_bck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The crop reaches EraseActivity through the static ImageStore.bitmap rather than
                // the Intent, and it is stored before that activity is started.
                ImageStore.bitmap = cropImageView.getCroppedImage();
                try {
                    startActivity(new Intent(CropImageActivity1.this, EraseActivity.class));
                    // The interstitial is shown after EraseActivity is launched. Any exception
                    // from either call is printed, and the click has no further effect.
                    showInterstitialOrProceed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        customButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the fixed-ratio flag is turned off; the last aspect ratio passed to the
                // view is not reset here.
                cropImageView.setFixedAspectRatio(false);
            }
        });
        squareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every ratio button below sets the flag first and then passes width and height as
                // separate ints, as this square case does with 1, 1.
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(1, 1);
            }
        });

        // CROP RATIO
        ratio1Button.setOnClickListener(new View.OnClickListener() { //1:2 ratio
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(1, 2);
            }
        });
        ratio2Button.setOnClickListener(new View.OnClickListener() { //2:1 ratio
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(2, 1);
            }
        });
        ratio3Button.setOnClickListener(new View.OnClickListener() { //2:3 ratio
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(2, 3);
            }
        });
        ratio4Button.setOnClickListener(new View.OnClickListener() { //3:2 ratio
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(3, 2);
            }
        });
        ratio5Button.setOnClickListener(new View.OnClickListener() { //3:4 ratio
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(3, 4);
            }
        });
        ratio6Button.setOnClickListener(new View.OnClickListener() { //3:5 ratio
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(3, 5);
            }
        });
        ratio7Button.setOnClickListener(new View.OnClickListener() { //4:3 ratio
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(4, 3);
            }
        });
        ratio8Button.setOnClickListener(new View.OnClickListener() { //4:5 ratio
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(4, 5);
            }
        });
        ratio9Button.setOnClickListener(new View.OnClickListener() { //4:7 ratio
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(4, 7);
            }
        });
        ratio10Button.setOnClickListener(new View.OnClickListener() { //5:3 ratio
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 3);
            }
        });
        ratio11Button.setOnClickListener(new View.OnClickListener() { //5:4 ratio
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 4);
            }
        });
        ratio12Button.setOnClickListener(new View.OnClickListener() { //5:6 ratio
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 6);
            }
        });
        ratio13Button.setOnClickListener(new View.OnClickListener() { //5:7 ratio
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 7);
            }
        });
        ratio14Button.setOnClickListener(new View.OnClickListener() { //9:16 ratio
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(9, 16);
            }
        });
        ratio15Button.setOnClickListener(new View.OnClickListener() { //16:9 ratio
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(16, 9);
            }
        });

        // BANNER AD
        adView = findViewById(R.id.ad_view);
        // One default AdRequest serves the banner; the interstitial builds its own inside
        // loadInterstitialAd.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner's visibility is changed only from onAdLoaded(); onAdFailedToLoad just defers
        // to the superclass.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });


        // INTERSTITIAL AD
        interstitialAd = new InterstitialAd(this);
        // The ad unit ID must be set before loadAd; loadInterstitialAd runs only after both this
        // and the listener are in place.
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // onAdClosed() takes the same proceedAfterAd path used when no interstitial is
                // available to show.
                CropImageActivity1.this.proceedAfterAd();
            }
        });
        // This is this instance's only interstitial request. After one is shown and closed, no new
        // one is loaded, and later done clicks go straight to proceedAfterAd.
        loadInterstitialAd();
    }
}
