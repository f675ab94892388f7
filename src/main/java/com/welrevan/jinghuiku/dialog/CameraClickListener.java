/*
 * Handles taps on the picker button of PhotoPickerDialog. It requests the camera permission
 * through the dialog's RxPermissions, passes the answer to CameraPermissionCallback, and closes
 * the dialog.
 */
package com.welrevan.jinghuiku.dialog;

import android.app.Activity;
import android.view.View;

import com.welrevan.jinghuiku.utils.RxPermissionsUtils;

class CameraClickListener implements View.OnClickListener {
    /**
     * The callback reads maxSize from this dialog, and the permission request here uses its
     * rxPermissions.
     */
    final PhotoPickerDialog dialog;
    final boolean openPicker;
    final Activity activity;
    final int requestCode;

    CameraClickListener(PhotoPickerDialog dialog, boolean openPicker, Activity activity, int requestCode) {
        this.dialog = dialog;
        this.openPicker = openPicker;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View view) {
        dialog.rxPermissions.request(RxPermissionsUtils.CAMERA).subscribe(new CameraPermissionCallback(this));
        // The dialog closes at once, before the permission result arrives, so the callback uses
        // only the activity and the stored values.
        dialog.dismiss();
    }
}
