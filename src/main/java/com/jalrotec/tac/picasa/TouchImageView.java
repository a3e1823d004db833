/*
 * Pinch gestures go through a ScaleGestureDetector whose listener clamps each step so the running
 * scale stays between 1 and 4. On the first zoom past 1x it switches to matrix mode and scales
 * around the gesture focus; back at 1x it returns to fitted display. onTouchEvent keeps every
 * touch while zoomed.
 */
package com.jalrotec.tac.picasa;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms with a pinch (1x to 4x around the fingers); at 1x the image is fitted
 * and touches pass on, so a pager can still swipe.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The step is clamped so scale times factor lands in 1 to 4: at scale 3 a raw
                // factor of 2 is cut to 4/3 (scale 4), and at scale 2 a factor of 0.2 is raised to
                // 0.5 (scale 1).
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                if (scale <= 1f) {
                    scale = 1f;
                    setScaleType(ScaleType.FIT_CENTER);
                    return true;
                }
                if (getScaleType() != ScaleType.MATRIX) {
                    // Starting from the fitted matrix keeps the image in place instead of jumping
                    // to its unscaled top-left position.
                    zoom.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoom);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (scale > 1f) {
            // Stops the parent pager from taking over drags while the image is zoomed.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        // Claiming ACTION_DOWN keeps the following events, such as a second finger, coming here so
        // the detector can see a pinch begin.
        return super.onTouchEvent(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
