// Stand-in for Hauler: a small working replacement with only the members this app calls.
package com.thefuntasty.hauler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** Lets its content be dragged vertically; a long enough drag calls the dismiss listener. */
public class HaulerView extends FrameLayout {

    public interface OnDragDismissedListener {
        void onDismissed();
    }

    private final int touchSlop;
    private boolean dragUpEnabled;
    private OnDragDismissedListener listener;
    private float downX;
    private float downY;
    private boolean dragging;

    public HaulerView(Context context) {
        this(context, null);
    }

    public HaulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isDragUpEnabled() {
        return dragUpEnabled;
    }

    public void setDragUpEnabled(boolean enabled) {
        dragUpEnabled = enabled;
    }

    public void setOnDragDismissedListener(OnDragDismissedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getRawY() - downY;
            if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getRawX() - downX)
                    && (dy > 0 || dragUpEnabled)) {
                dragging = true;
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getRawY() - downY;
        if (!dragUpEnabled && dy < 0) dy = 0;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveContent(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > getHeight() / 5f) {
                    if (listener != null) listener.onDismissed();
                } else {
                    for (int i = 0; i < getChildCount(); i++) getChildAt(i).animate().translationY(0f);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void moveContent(float dy) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(dy);
        }
    }
}
