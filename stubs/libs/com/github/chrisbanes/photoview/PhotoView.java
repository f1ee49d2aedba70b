// Stand-in for PhotoView: a small working replacement with only the members this app calls.
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view that zooms in around the tapped point on double tap, and back out on the next one. */
public class PhotoView extends AppCompatImageView {
    private static final float ZOOM = 2.5f;

    private final GestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScaleX() > 1f) {
                    animate().scaleX(1f).scaleY(1f);
                } else {
                    setPivotX(e.getX());
                    setPivotY(e.getY());
                    animate().scaleX(ZOOM).scaleY(ZOOM);
                }
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }
}
