/*
 * A horizontal row of icon-font glyphs used for rating. setLength builds tappable icons tagged by
 * position. Tapping one lights it and all icons before it and greys the rest, and getNowIndex
 * reports how many are lit. setScore instead clears the row and builds smaller icons without tags
 * or click handlers, showing a fixed score.
 */
package com.welrevan.jinghuiku.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

/**
 * 评价选星星控件
 */
public class PingJiaView extends LinearLayout {
    private Context context;

    /**
     * Bounds the loop in refreshIndex; only setLength sets it.
     */
    private int maxLength; // 最大星星数
    /**
     * This evaluates to index 4; setLength sets it to the last star, so all stars are lit by
     * default and getNowIndex reports their number (5 with five stars).
     */
    private int nowIndex = 11 - 7; // 现在数

    public PingJiaView(Context context) {
        this(context, null);
    }

    public PingJiaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        this.setOrientation(HORIZONTAL);
    }

    /**
     * 刷新星星
     */
    private void refreshIndex() {
        for (int i = 0; i < maxLength; i++) {
            // Icons are found by the Integer tag equal to their position, so only icons from
            // setLength are found.
            TextView tv = (TextView) this.findViewWithTag(i);
            if (tv != null) {

                // Example: tapping the third icon (tag 2) lights indexes 0 to 2 and greys 3 and 4,
                // and getNowIndex then returns 3.
                if (i <= nowIndex) {
                    tv.setText(context.getResources().getString(
                            R.string.icon_happy));
                    tv.setTextColor(context.getResources().getColor(R.color.colorPrimary0));
                } else {
                    tv.setText(context.getResources().getString(
                            R.string.icon_sad));
                    tv.setTextColor(context.getResources().getColor(R.color.colorGrey));
                }
            }
        }
    }

    /**
     * Turns the zero-based index of the last lit icon into a count.
     */
    public int getNowIndex() {
        return nowIndex + 1;
    }

    public void setLength(int length) {
        this.maxLength = length;
        // All new icons start lit, matching this index.
        this.nowIndex = length - 1;
        // Icons are appended to the views already in the row.
        for (int i = 0; i < length; i++) {

            final TextView tv = new TextView(context);

            tv.setTextSize(32);

            tv.setTypeface(TypefaceUtil.getTypeface(context));
            tv.setText(context.getResources().getString(
                    R.string.icon_happy));
            tv.setTextColor(context.getResources().getColor(R.color.colorPrimary0));

            tv.setTag(i);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The tag is an Integer holding this icon's position, unboxed into the
                    // selection.
                    nowIndex = (int) tv.getTag();

                    refreshIndex();
                }
            });

            this.addView(tv);
        }
    }

    public void setScore(int maxLength, int score) {
        this.removeAllViews();
        // The maxLength parameter hides the field, so this row size does not change the field used
        // by refreshIndex.
        for (int i = 0; i < maxLength; i++) {

            final TextView tv = new TextView(context);

            tv.setTextSize(15);

            tv.setTypeface(TypefaceUtil.getTypeface(context));
            // Example: maxLength 5 and score 3 light three icons and grey two; a score of zero or
            // less lights none, and one above maxLength lights all.
            if (i < score) {
                tv.setText(context.getResources().getString(
                        R.string.icon_happy));
                tv.setTextColor(context.getResources().getColor(R.color.colorPrimary0));
            } else {
                tv.setText(context.getResources().getString(
                        R.string.icon_sad));
                tv.setTextColor(context.getResources().getColor(R.color.colorGrey));
            }



            this.addView(tv);
        }
    }
}
