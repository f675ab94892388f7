/*
 * Base for the app's dialogs: the constructor applies the shared BaseDialog style, sets the given
 * layout and keeps the window, which setWidth and setBottomStyle then adjust in place.
 */
package com.welrevan.jinghuiku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.welrevan.jinghuiku.R;

public class BaseDialog extends Dialog {
    public Context context;
    public Window window;

    public BaseDialog(Context context, int layout) {
        super(context, R.style.BaseDialog);
        this.context = context;
        // Subclasses such as UpdateDialog and VersionDialog turn this back off after the super
        // call returns.
        setCanceledOnTouchOutside(true);
        setContentView(layout);
        window = getWindow();
    }

    /**
     * Only the width changes; the height and other window attributes keep their current values.
     */
    public void setWidth(int width) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        window.setAttributes(lp);
    }

    /**
     * Passing false leaves gravity and animation as they are; it does not undo an earlier bottom
     * style.
     */
    public void setBottomStyle(boolean bottom){
        if(bottom){
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnim);
        }
    }
}
