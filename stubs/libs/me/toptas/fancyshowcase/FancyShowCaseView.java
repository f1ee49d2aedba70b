// Stand-in for FancyShowCaseView: a small working replacement with only the members this app calls.
package me.toptas.fancyshowcase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.toptas.fancyshowcase.listener.DismissListener;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

/** A full-screen overlay over the activity with a hole around the focused view and a custom layout. */
@SuppressLint("ViewConstructor")
public class FancyShowCaseView extends FrameLayout {
    private static final String PREFS = "fancy_showcase_prefs";

    private final Activity activity;
    private String id;
    private int bgColor = 0xCC000000;
    private int layoutRes;
    private OnViewInflateListener inflateListener;
    private boolean closeOnTouch = true;
    private int roundRectRadius;
    private int focusBorderSize;
    private FocusShape focusShape = FocusShape.CIRCLE;
    private View focusView;
    private boolean autoTextPosition;
    private DismissListener dismissListener;
    Runnable onHidden;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private FancyShowCaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        setClickable(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFFFFFFF);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isShownBefore() {
        return id != null && prefs(activity).getBoolean(id, false);
    }

    /**
     * The overlay is added at once here, and hide() takes it away at once, with no enter or exit
     * animation, unlike FancyShowCaseView, which animates the overlay in and out by default.
     */
    public void show() {
        if (isShownBefore()) {
            if (dismissListener != null) dismissListener.onSkipped(id);
            finished();
            return;
        }
        if (id != null) prefs(activity).edit().putBoolean(id, true).apply();
        if (closeOnTouch) setOnClickListener(v -> hide());
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(activity).inflate(layoutRes, this, false);
            addView(custom);
            if (inflateListener != null) inflateListener.onViewInflated(custom);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (autoTextPosition && focusView != null && getChildCount() > 0) post(this::placeCustomView);
    }

    public void hide() {
        if (getParent() == null) return;
        ((ViewGroup) getParent()).removeView(this);
        removeAllViews();
        if (dismissListener != null) dismissListener.onDismiss(id);
        finished();
    }

    private void finished() {
        Runnable r = onHidden;
        onHidden = null;
        if (r != null) r.run();
    }

    /** Puts a custom view that does not fill the screen on the side away from the focused view. */
    private void placeCustomView() {
        RectF hole = focusRect();
        if (hole == null) return;
        View custom = getChildAt(0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) custom.getLayoutParams();
        lp.gravity = (hole.centerY() < getHeight() / 2f ? Gravity.BOTTOM : Gravity.TOP) | Gravity.CENTER_HORIZONTAL;
        custom.setLayoutParams(lp);
    }

    private RectF focusRect() {
        if (focusView == null || !focusView.isShown()) return null;
        int[] target = new int[2];
        int[] self = new int[2];
        focusView.getLocationInWindow(target);
        getLocationInWindow(self);
        float l = target[0] - self[0];
        float t = target[1] - self[1];
        return new RectF(l, t, l + focusView.getWidth(), t + focusView.getHeight());
    }

    /**
     * The hole is drawn still in this stub, while FancyShowCaseView animates the focus by default
     * unless disableFocusAnimation() is called.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        RectF hole = focusRect();
        if (hole != null) {
            if (focusShape == FocusShape.ROUNDED_RECTANGLE) {
                path.addRoundRect(hole, roundRectRadius, roundRectRadius, Path.Direction.CW);
            } else {
                float r = Math.max(hole.width(), hole.height()) / 2f + 8f;
                path.addCircle(hole.centerX(), hole.centerY(), r, Path.Direction.CW);
            }
            if (focusBorderSize > 0) {
                borderPaint.setStrokeWidth(focusBorderSize);
                canvas.drawPath(path, borderPaint);
            }
        }
        path.setFillType(Path.FillType.INVERSE_WINDING);
        bgPaint.setColor(bgColor);
        canvas.drawPath(path, bgPaint);
    }

    public static void hideCurrent(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof FancyShowCaseView) {
                ((FancyShowCaseView) decor.getChildAt(i)).hide();
                return;
            }
        }
    }

    public static void resetAllShowOnce(Context context) {
        prefs(context).edit().clear().apply();
    }

    public static class Builder {
        private final FancyShowCaseView view;

        public Builder(Activity activity) {
            view = new FancyShowCaseView(activity);
        }

        public Builder showOnce(String id) {
            view.id = id;
            return this;
        }

        public Builder backgroundColor(int color) {
            view.bgColor = color;
            return this;
        }

        public Builder customView(int layoutRes, OnViewInflateListener listener) {
            view.layoutRes = layoutRes;
            view.inflateListener = listener;
            return this;
        }

        public Builder closeOnTouch(boolean close) {
            view.closeOnTouch = close;
            return this;
        }

        public Builder roundRectRadius(int radius) {
            view.roundRectRadius = radius;
            return this;
        }

        public Builder focusBorderSize(int size) {
            view.focusBorderSize = size;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            view.focusShape = shape;
            return this;
        }

        public Builder focusOn(View focus) {
            view.focusView = focus;
            return this;
        }

        public Builder enableAutoTextPosition() {
            view.autoTextPosition = true;
            return this;
        }

        public Builder dismissListener(DismissListener listener) {
            view.dismissListener = listener;
            return this;
        }

        public FancyShowCaseView build() {
            return view;
        }
    }
}
