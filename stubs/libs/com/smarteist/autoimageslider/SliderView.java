// Stand-in for AutoImageSlider: a small working replacement with only the members this app calls.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager over a SliderViewAdapter, with page dots and automatic paging. */
public class SliderView extends FrameLayout {
    private static final long CYCLE_DELAY_MS = 4000;

    public interface CurrentPageListener {
        void onCurrentPageChanged(int position);
    }

    private final ViewPager pager;
    private final LinearLayout indicator;
    private SliderViewAdapter<?> adapter;
    private CurrentPageListener pageListener;
    private boolean cycling;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            postDelayed(this, CYCLE_DELAY_MS);
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
                if (pageListener != null) pageListener.onCurrentPageChanged(position);
            }
        });
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public SliderViewAdapter<?> getSliderAdapter() {
        return adapter;
    }

    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        adapter = sliderAdapter;
        pager.setAdapter(sliderAdapter);
        indicator.removeAllViews();
        int count = sliderAdapter == null ? 0 : sliderAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(dot, lp);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == pager.getCurrentItem() ? 0xFFFFFFFF : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    public void setIndicatorVisibility(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCurrentPageListener(CurrentPageListener listener) {
        pageListener = listener;
    }

    public void startAutoCycle() {
        cycling = true;
        removeCallbacks(cycle);
        postDelayed(cycle, CYCLE_DELAY_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) startAutoCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}
