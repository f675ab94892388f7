package com.welrevan.jinghuiku.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Small view helpers: empty views, coloured and sized parts of a text, the soft keyboard.
 */
public class ViewUtil {
    /**
     * How much larger appendColorAndSize draws its part than the rest of the text.
     */
    private static final float LARGER = 1.2f;

    /**
     * Hides the (empty) view when count is above 0 and shows it otherwise.
     */
    public static void showWhenEmpty(int count, View view) {
        if (view == null) {
            return;
        }
        // A positive count means there are items, so the empty view hides. Zero or a negative
        // count shows it.
        view.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Draws the text view's current text from start to end at sizeSp (and bold if asked). An end
     * of -1 (no "." in a price) means the end of the text; an end past the text is cut to it; an
     * empty range changes nothing.
     */
    public static void seTextSizeSpan(TextView textView, int sizeSp, int start, int end, boolean bold) {
        if (textView == null) {
            return;
        }
        CharSequence text = textView.getText();
        int length = text.length();
        // For the text "¥12" with end -1 and start 1, end becomes 3 and "12" is resized.
        if (end < 0 || end > length) {
            end = length;
        }
        if (start < 0) {
            start = 0;
        }
        if (start >= end) {
            return;
        }
        // Spans already on the text are copied into the new spannable. The view's text is then
        // replaced as a whole.
        SpannableString span = new SpannableString(text);
        // The true flag reads sizeSp in dip, scaled by density and not by the user's font scale.
        span.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    /**
     * Appends text to what the view shows, with the color resource colorRes over [start, end) of
     * the appended part.
     */
    public static void appendClolr(Context context, TextView textView, String text, int colorRes, int start, int end) {
        append(context, textView, text, colorRes, start, end, false);
    }

    /**
     * Like appendClolr, and the coloured part is also drawn larger.
     */
    public static void appendColorAndSize(Context context, TextView textView, String text, int colorRes, int start, int end) {
        append(context, textView, text, colorRes, start, end, true);
    }

    /**
     * Shows text with the color resource colorRes over [start, end).
     */
    public static void setTClolr(Context context, TextView textView, String text, int colorRes, int start, int end) {
        if (textView == null) {
            return;
        }
        textView.setText(colored(context, text, colorRes, start, end, false));
    }

    /**
     * Hides the soft keyboard that the view (an EditText) opened.
     */
    public static void hideKeyBoard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Flag 0 hides the keyboard however it was opened. A view with no window token hides
            // nothing.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static void append(Context context, TextView textView, String text, int colorRes, int start, int end, boolean larger) {
        if (textView == null) {
            return;
        }
        // The spans on the text already shown are kept, and the coloured part goes after them.
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText());
        builder.append(colored(context, text, colorRes, start, end, larger));
        textView.setText(builder);
    }

    /**
     * text with colorRes (and the larger size) over [start, end), the range cut to the text.
     */
    private static SpannableString colored(Context context, String text, int colorRes, int start, int end, boolean larger) {
        // Null text becomes empty, so no span is set and nothing visible is appended.
        SpannableString span = new SpannableString(text == null ? "" : text);
        int length = span.length();
        if (end < 0 || end > length) {
            end = length;
        }
        if (start < 0) {
            start = 0;
        }
        if (start < end) {
            // colorRes must be a color resource id; an unknown id throws
            // Resources.NotFoundException.
            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (larger) {
                // The size is relative to the view's text size: a 14sp view draws this part at
                // 16.8sp.
                span.setSpan(new RelativeSizeSpan(LARGER), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
