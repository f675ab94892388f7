/*
 * Acts on the camera permission result for the picker button. When it is granted, it starts either
 * the in-app PictureActivity or the system media intent; when it is refused, it shows a toast.
 */
package com.welrevan.jinghuiku.dialog;

import android.content.Intent;

import com.welrevan.jinghuiku.activity.PictureActivity;
import com.welrevan.jinghuiku.utils.BitmapUtils;
import com.welrevan.jinghuiku.utils.ToastUtil;

import io.reactivex.functions.Consumer;

class CameraPermissionCallback implements Consumer<Boolean> {
    final CameraClickListener listener;

    CameraPermissionCallback(CameraClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Boolean aBoolean) {
        // maxSize is read here, when the result arrives, so a setMaxSize call made after the
        // dialog was built still applies. The other launch settings were fixed in the listener's
        // constructor.
        if (aBoolean) {
            if (listener.openPicker) {//应用内选图，maxSize为0时不限数量
                if (listener.dialog.maxSize == 0)
                    listener.activity.startActivityForResult(
                            new Intent(listener.activity, PictureActivity.class),
                            listener.requestCode);
                else listener.activity.startActivityForResult(
                        new Intent(listener.activity, PictureActivity.class)
                                .putExtra("max_size", listener.dialog.maxSize),
                        listener.requestCode);
            } else
                BitmapUtils.intentMediaStore(listener.activity, false);
        } else ToastUtil.makeToast(listener.activity, "系统拍照及系统相册需要相关权限，" +
                "请在应用管理中打开并重试");
    }
}
