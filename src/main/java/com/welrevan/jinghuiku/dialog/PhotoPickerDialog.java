/*
 * Bottom sheet with three buttons: take a photo, pick a picture, and cancel. The photo and picture
 * buttons both request the camera permission through one shared RxPermissions and close the sheet
 * right away. The picture button is handled by CameraClickListener, which reads maxSize and
 * rxPermissions from this dialog. setMaxSize is chained onto the new dialog before the user taps.
 */
package com.welrevan.jinghuiku.dialog;

import android.app.Activity;
import android.view.View;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.utils.BitmapUtils;
import com.welrevan.jinghuiku.utils.RxPermissionsUtils;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PhotoPickerDialog extends BaseDialog {
    /**
     * Package-private so CameraPermissionCallback can read it. At 0, the default, PictureActivity
     * opens without a max_size extra.
     */
    int maxSize;
    /**
     * Created in the constructor, before any button listener can use it.
     */
    RxPermissions rxPermissions;

    public PhotoPickerDialog(final Activity activity, final boolean openPicker, final int requestCode) {
        super(activity, R.layout.dialog_camera);
        setWidth(Constants.width);
        setBottomStyle(true);
        rxPermissions = new RxPermissions(activity);

        findViewById(R.id.camera_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxPermissions.request(RxPermissionsUtils.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // The true argument to intentMediaStore is what separates this button from
                        // the picker path, which passes false.
                        if (aBoolean)
                            BitmapUtils.intentMediaStore(activity, true);
                        else ToastUtil.makeToast(activity, "系统拍照及系统相册需要相关权限，" +
                                "请在应用管理中打开并重试");
                    }
                });
                dismiss();
            }
        });
        findViewById(R.id.picker_btn).setOnClickListener(new CameraClickListener(this, openPicker, activity, requestCode));
        findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Returns this so calls can be chained, e.g. new PhotoPickerDialog(a, true,
     * 7).setMaxSize(9).show().
     */
    public PhotoPickerDialog setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }
}
