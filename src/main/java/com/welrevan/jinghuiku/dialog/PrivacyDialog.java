/*
 * Shows the privacy notice, which the user has to answer. Accepting stores isPrivacy as true in
 * shared preferences and dismisses the dialog, while declining exits the app through KillAll. Part
 * of the description text is made clickable and opens WebActivity on the privacy page.
 */
package com.welrevan.jinghuiku.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.activity.WebActivity;
import com.welrevan.jinghuiku.utils.KillAll;
import com.welrevan.jinghuiku.utils.SharedPreferencesUtils;

public class PrivacyDialog extends BaseDialog {

    public PrivacyDialog(final Context context) {
        super(context, R.layout.dialog_privacy);
        // Outside taps are ignored, so the choice must come from one of the two buttons.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before dismissing to record acceptance; the decline path saves nothing.
                SharedPreferencesUtils.setParam(context, "isPrivacy", true);
                dismiss();
            }
        });
        findViewById(R.id.text_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KillAll.exitApp();
            }
        });
        TextView descView = (TextView) findViewById(R.id.text_desc);
        String text = descView.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // The span opens WebActivity with the privacy page address passed in the "url" extra.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, WebActivity.class).putExtra("url",
                        "http://www.app.example/?c=app&a=privacy"));
            }
        }, text.indexOf(""), text.indexOf("") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the ClickableSpan receive taps; without it, the span would not
        // react to clicks.
        descView.setMovementMethod(LinkMovementMethod.getInstance());
        descView.setText(spannableStringBuilder);
    }
}
