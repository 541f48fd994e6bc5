/*
 * Keeps its own Matrix and a running scale total. The touch listener feeds every event to a pinch
 * detector and, outside a pinch, to a tap-and-drag detector, and both change the same matrix.
 */
package com.jalsarix.asklmid;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows the picture at the extra "path", titled with the extra "name". Pinch zooms it, a drag
 * moves it, and a double tap switches between double size and the fitted picture.
 */
public class ImageViewZoom extends AppCompatActivity {

    ImageView imageView;
    /**
     * Accumulates every fit, scale and translation applied to the picture; it has a visible effect
     * only once the scale type is MATRIX.
     */
    final Matrix matrix = new Matrix();
    /**
     * The product of every zoom factor applied since the fitted picture, e.g. 2 after one double
     * tap and 1 after the next.
     */
    float scale = 1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("name"));
        imageView = new ImageView(this);
        imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
        setContentView(imageView);

        final ScaleGestureDetector pinch = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        final GestureDetector taps = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above fitted size, the factor 1/scale brings scale back to 1 (e.g. 2 × 0.5);
                // otherwise the picture doubles.
                zoom(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The detector reports the finger's last move with the sign reversed, so negating
                // dx and dy moves the picture with the finger.
                matrix.postTranslate(-dx, -dy);
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
        imageView.setOnTouchListener((v, event) -> {
            pinch.onTouchEvent(event);
            // Taps and drags are skipped while a pinch runs, so two-finger movement does not also
            // pan.
            if (!pinch.isInProgress()) taps.onTouchEvent(event);
            return true;
        });
    }

    /** Scales the picture by factor around (x, y); the first zoom starts from the fitted picture. */
    void zoom(float factor, float x, float y) {
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            Drawable d = imageView.getDrawable();
            if (d == null) return;
            // The fitted scale is the smaller of the two ratios. For a 1080×1920 view and a
            // 540×1200 picture, fit is 1.6, and the 864-pixel-wide picture is centred 108 pixels
            // in.
            float fit = Math.min((float) imageView.getWidth() / d.getIntrinsicWidth(), (float) imageView.getHeight() / d.getIntrinsicHeight());
            matrix.setScale(fit, fit);
            matrix.postTranslate((imageView.getWidth() - d.getIntrinsicWidth() * fit) / 2, (imageView.getHeight() - d.getIntrinsicHeight() * fit) / 2);
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        scale *= factor;
        matrix.postScale(factor, factor, x, y);
        imageView.setImageMatrix(matrix);
    }
}
