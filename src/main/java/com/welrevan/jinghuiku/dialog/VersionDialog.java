/*
 * Shows a new version's name and HTML description with cancel and confirm buttons. Confirm first
 * checks that the app may install packages and opens the unknown-sources settings screen if it may
 * not. Otherwise it closes this dialog and, once the storage permission is granted, opens
 * UpdateDialog to download versionData's URL. The context must be an Activity, because it is cast
 * for RxPermissions and for startActivityForResult.
 */
package com.welrevan.jinghuiku.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.VersionData;
import com.welrevan.jinghuiku.utils.RxPermissionsUtils;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class VersionDialog extends BaseDialog {
    /**
     * Passed to startActivityForResult when the install-sources settings screen is opened.
     */
    public static int requestCode = 2355;
    private VersionData versionData;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.content_tv)
    TextView contentTv;
    private RxPermissions permissions;

    public VersionDialog(Context context, VersionData versionData) {
        super(context, R.layout.dialog_version);
        setCanceledOnTouchOutside(false);
        // The views must be bound before the setText calls below, or those fields would still be
        // null.
        ButterKnife.bind(this);
        this.versionData = versionData;
        setWidth((int) (Constants.width * 0.8f));
        nameTv.setText("版本号：" + versionData.getVersion_name());
        // The description is parsed as HTML, so its tags show as formatting rather than as text.
        contentTv.setText(Html.fromHtml(versionData.getDescription()));
        permissions = new RxPermissions((Activity) context);
    }

    private void startUnknownSourceSettings() {
        // The package: URI limits the settings screen to this app's own install permission.
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.no_btn)
    public void noClick() {
        dismiss();
    }

    @OnClick(R.id.ok_btn)
    public void okClick() {
        // canRequestPackageInstalls exists only from API 26; the version check sends older devices
        // straight to the download path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                !context.getPackageManager().canRequestPackageInstalls()) {
            ToastUtil.makeToast(context, "安装应用需要开启相关权限");
            startUnknownSourceSettings();
        } else downloadUpdate();
    }

    public void downloadUpdate() {
        // This dialog closes before the permission result arrives, so the callback uses only
        // context and versionData, not any views.
        dismiss();
        permissions.request(RxPermissionsUtils.EXTERNAL).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean)
                    new UpdateDialog(context, versionData.getUrl()).show();
                else ToastUtil.makeToast(context, "操作文件需要相关权限，请在应用管理中打开并重试");
            }
        });
    }
}
