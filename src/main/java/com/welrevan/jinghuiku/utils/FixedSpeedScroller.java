package com.welrevan.jinghuiku.utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * The scroller that MyViewPager puts into its ViewPager: every page change takes the same, slower
 * time, so the banner's automatic turns glide instead of snapping.
 */
public class FixedSpeedScroller extends Scroller {
    /**
     * Milliseconds of every page change (ViewPager's own are at most 600).
     */
    private static final int DURATION = 800;

    /**
     * ViewPager's quintic ease-out curve.
     */
    private static final Interpolator INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // Example: halfway (t = 0.5) the page has already covered 1 - 0.5^5, about 96.9% of
            // the way.
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    public FixedSpeedScroller(Context context) {
        super(context, INTERPOLATOR);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration ViewPager computes is ignored, so every page change takes DURATION.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
