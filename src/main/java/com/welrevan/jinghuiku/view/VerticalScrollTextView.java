package com.welrevan.jinghuiku.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

/**
 * 头条滚动文字
 * <p>
 * One-line headline ticker of the home page. Each {@link #setTextViewStr} shows a new headline:
 * the new line scrolls up from below while the old one scrolls out at the top. The headline reads
 * "name code": the name (a short label such as "头条") in the theme colour, then the text. The
 * item's app link is kept for the click ({@link #getApp_link()}).
 */
public class VerticalScrollTextView extends TextView {

    private static final int SCROLL_DURATION = 500;
    private static final int NAME_COLOR = 0xFFE94335;

    private String app_link;
    /**
     * The previous headline while it scrolls out; null at rest.
     */
    private Layout oldLayout;
    /**
     * How far the current change has scrolled, 0 to 1; 1 at rest.
     */
    private float progress = 1f;
    private ValueAnimator animator;

    public VerticalScrollTextView(Context context) {
        super(context);
        init();
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // One line with an ellipsis; the scroll distance is the height of that one line box.
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Shows a new headline, scrolling it in over the current one.
     *
     * @param adName  the label shown first, in the theme colour
     * @param adCode  the headline text
     * @param appLink where a click on the ticker leads
     */
    public void setTextViewStr(String adName, String adCode, String appLink) {
        this.app_link = appLink;
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(adName)) {
            text.append(adName);
            // The colour covers only the name. The code after it keeps the normal text colour.
            text.setSpan(new ForegroundColorSpan(NAME_COLOR), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(adCode)) {
            // The two spaces go in only when both parts are present. An empty name and an empty
            // code give empty text.
            if (text.length() > 0) {
                text.append("  ");
            }
            text.append(adCode);
        }

        // A new headline that arrives mid-scroll drops the half-gone line first. That way at most
        // two lines are ever drawn, and the text shown now becomes the next old line.
        endAnimation();
        Layout current = getLayout();
        // Scroll only when a line has already been laid out and drawn on screen. The first
        // headline, a zero width, or a hidden or detached view just swaps the text without moving.
        boolean animate = current != null && getText().length() > 0 && getWidth() > 0
                && isShown() && getWindowToken() != null;
        if (animate) {
            // Copy the old line before setText, because setText replaces what getLayout() returns.
            oldLayout = copyLayout(getText(), current);
        }
        setText(text);
        if (animate) {
            startAnimation();
        }
    }

    /**
     * @return the app link of the headline shown now (null before the first one)
     */
    public String getApp_link() {
        return app_link;
    }

    /**
     * Brings the ticker to rest with the current headline and redraws it; called when the page
     * shows again, so no half-scrolled frame is left from before the pause.
     */
    public void setInvalidate() {
        endAnimation();
        invalidate();
    }

    /**
     * A copy of the old line that stays as it is; TextView may reuse its own layout object for the
     * next text.
     */
    @SuppressWarnings("deprecation")
    private Layout copyLayout(CharSequence text, Layout layout) {
        TextPaint paint = new TextPaint(getPaint());
        int width = layout.getWidth();
        // The ellipsis width equals the layout width, so the copy is cut off with an ellipsis just
        // like the single-line view.
        return new StaticLayout(text, 0, text.length(), paint, width, layout.getAlignment(),
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding(),
                TextUtils.TruncateAt.END, width);
    }

    private void startAnimation() {
        progress = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SCROLL_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progress = 1f;
                oldLayout = null;
                invalidate();
            }
        });
        animator.start();
    }

    private void endAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            // The field is cleared before end(). end() jumps to the final value and runs
            // onAnimationEnd, which clears oldLayout and redraws.
            running.end();
        }
        progress = 1f;
        oldLayout = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At rest, or with no old line, it draws as a plain TextView.
        if (oldLayout == null || progress >= 1f) {
            super.onDraw(canvas);
            return;
        }
        int top = getExtendedPaddingTop();
        int boxHeight = getHeight() - top - getExtendedPaddingBottom();
        int left = getCompoundPaddingLeft();
        int right = getWidth() - getCompoundPaddingRight();
        // Example: with a 40 px box and progress 0.25, shift is 10. The old line sits 10 px above
        // its place and the new one 30 px below its place.
        float shift = boxHeight * progress;

        // The old line, moving up and out.
        canvas.save();
        // Clip to the text box so neither line shows over the padding while out of place. The
        // bounds include the scroll offset because the canvas is in scrolled coordinates.
        canvas.clipRect(getScrollX() + left, getScrollY() + top, getScrollX() + right,
                getScrollY() + top + boxHeight);
        // The copied layout is drawn raw, so padding and vertical gravity are added by hand.
        // super.onDraw applies them itself, so the new line only needs the vertical shift.
        canvas.translate(left, top + verticalOffset(oldLayout, boxHeight) - shift);
        // The copy keeps the paint colour it had when it was made. This sets it to the text colour
        // shown now.
        oldLayout.getPaint().setColor(getCurrentTextColor());
        oldLayout.draw(canvas);
        canvas.restore();

        // The new line, coming up from below.
        canvas.save();
        canvas.clipRect(getScrollX() + left, getScrollY() + top, getScrollX() + right,
                getScrollY() + top + boxHeight);
        canvas.translate(0, boxHeight - shift);
        super.onDraw(canvas);
        canvas.restore();
    }

    /**
     * Where TextView puts a line of this layout within the text box, following the gravity.
     */
    private int verticalOffset(Layout layout, int boxHeight) {
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        int textHeight = layout.getHeight();
        // A line as tall as the box, or taller, sits at the top.
        if (gravity == Gravity.TOP || textHeight >= boxHeight) {
            return 0;
        }
        if (gravity == Gravity.BOTTOM) {
            return boxHeight - textHeight;
        }
        // Example: a 40 px box with a 30 px line gives an offset of 5.
        return (boxHeight - textHeight) / 2;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the scroll on detach so the animator stops redrawing the view and a later attach
        // starts at rest.
        endAnimation();
        super.onDetachedFromWindow();
    }
}
