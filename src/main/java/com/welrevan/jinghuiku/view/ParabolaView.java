/*
 * Draws a circle and moves it along a curve toward a target. setXandY builds an 800 ms set that
 * joins an eased horizontal move with a vertical move using a strong overshoot, and it calls the
 * ConfirmListener when the set ends. startAnimationView plays the set built by the latest
 * setXandY, so setXandY must be called first.
 */
package com.welrevan.jinghuiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.listener.ConfirmListener;

/**
 * 抛物线
 */
public class ParabolaView extends View {

    private ConfirmListener listener;

    private AnimationSet set;
    private TranslateAnimation translateAnimationX;
    private TranslateAnimation translateAnimationY;

    public ParabolaView(Context context) {
        super(context);
        init();
    }

    public ParabolaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParabolaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        setBackgroundResource(R.drawable.circle_bg);
    }

    public void setAnimationEndListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setXandY(int x, int y) {
        // Offsets are relative to the view's laid-out position. Example: with Constants.width 1080
        // and x 200, it moves from -360 to -880.
        translateAnimationX = new TranslateAnimation(-Constants.width / 3, -Constants.width + x, 0, 0);
        translateAnimationX.setInterpolator(new AccelerateDecelerateInterpolator());

        // Moves up by y pixels; a tension of 30 overshoots past the target and then settles, which
        // bends the path into an arc.
        translateAnimationY = new TranslateAnimation(0, 0, 0, -y);
        translateAnimationY.setInterpolator(new OvershootInterpolator(30.0f));

        // false lets each move keep its own interpolator, and no fill-after returns the view to
        // its laid-out place at the end.
        set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        // The duration on the set applies to both moves, so they start and finish together.
        set.setDuration(800);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (listener != null) {
                    listener.onConfirm();
                }

            }
        });

    }

    public void startAnimationView() {
        startAnimation(set);
    }

}
