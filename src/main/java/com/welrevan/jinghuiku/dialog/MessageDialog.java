/*
 * Builds a prompt dialog with a chainable API. The title and button areas start hidden. Each
 * setter fills a view in dialog_prompt, reveals the matching container and returns the dialog, so
 * calls such as setMessage then setPositiveButton can be chained before show. Button handlers run
 * the caller's listener first and then dismiss the dialog.
 */
package com.welrevan.jinghuiku.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.Constants;

public class MessageDialog extends BaseDialog {

    /**
     * Both are hidden in the constructor. showTitle and each button setter make them visible
     * again, so a dialog with only a message shows neither.
     */
    private View titleContainer, buttonContainer;

    public MessageDialog(Context context) {
        super(context, R.layout.dialog_prompt);
        setWidth(Constants.width);
        titleContainer = findViewById(R.id.layout_title);
        buttonContainer = findViewById(R.id.layout_buttons);
        titleContainer.setVisibility(View.GONE);
        buttonContainer.setVisibility(View.GONE);
    }

    public MessageDialog setMessage(String message) {
        TextView messageView = (TextView) findViewById(R.id.text_message);
        messageView.setText(message);
        return this;
    }

    /**
     * Uses the same text_dismiss view as setDismissButton, so whichever of the two is called last
     * sets that view's label and click handler.
     */
    public MessageDialog setNegativeButton(String name, final View.OnClickListener listener) {
        TextView negativeView = (TextView) findViewById(R.id.text_dismiss);
        negativeView.setVisibility(View.VISIBLE);
        negativeView.setText(name);
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        buttonContainer.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Stops taps outside the dialog from closing it; this call does not change how the back key
     * behaves.
     */
    public MessageDialog keepOnOutsideTouch() {
        setCanceledOnTouchOutside(false);
        return this;
    }

    /**
     * Like setNegativeButton, but the click only dismisses the dialog, with no caller listener.
     */
    public MessageDialog setDismissButton(String name) {
        TextView negativeView = (TextView) findViewById(R.id.text_dismiss);
        negativeView.setVisibility(View.VISIBLE);
        negativeView.setText(name);
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttonContainer.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Unlike the negative setters, this leaves the view's own visibility as the layout defines it
     * and only reveals the button container.
     */
    public MessageDialog setPositiveButton(String name, final View.OnClickListener listener) {
        TextView positiveView = (TextView) findViewById(R.id.text_cancel);
        positiveView.setText(name);
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        buttonContainer.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Reveals both the title view and its container, since the constructor hid the container.
     */
    public MessageDialog showTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.text_title);
        titleView.setVisibility(View.VISIBLE);
        titleContainer.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }
}
