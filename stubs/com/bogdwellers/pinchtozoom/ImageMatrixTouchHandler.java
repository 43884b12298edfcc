/*
 * Stand-in for the pinch-to-zoom library (com.bogdwellers:pinchtozoom), which no registry here
 * serves: the touch listener that zooms an ImageView through its image matrix. Two fingers scale
 * between the fitted size and four times it, one finger drags a zoomed image, a double tap toggles
 * between fitted and twice the size.
 */
package com.bogdwellers.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class ImageMatrixTouchHandler implements View.OnTouchListener {
    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final Matrix matrix = new Matrix();
    private ImageView view;
    private float scale = 1f;

    public ImageMatrixTouchHandler(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent first, MotionEvent event, float dx, float dy) {
                if (scale > 1f) {
                    matrix.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                zoom(scale > 1f ? 1f / scale : 2f, event.getX(), event.getY());
                return true;
            }
        });
    }

    /** The scale of the image against its fitted size. */
    public float getScale() {
        return scale;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView imageView = (ImageView) v;
        if (view != imageView) {
            view = imageView;
            scale = 1f;
            matrix.set(imageView.getImageMatrix());
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void zoom(float factor, float x, float y) {
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        matrix.postScale(target / scale, target / scale, x, y);
        scale = target;
        apply();
    }

    /** Keeps the zoomed image over the view, then shows it. */
    private void apply() {
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(image);
            float dx = image.width() <= view.getWidth() ? view.getWidth() / 2f - image.centerX()
                    : Math.min(0, -image.left) + Math.max(0, view.getWidth() - image.right);
            float dy = image.height() <= view.getHeight() ? view.getHeight() / 2f - image.centerY()
                    : Math.min(0, -image.top) + Math.max(0, view.getHeight() - image.bottom);
            matrix.postTranslate(dx, dy);
        }
        view.setImageMatrix(matrix);
    }
}
