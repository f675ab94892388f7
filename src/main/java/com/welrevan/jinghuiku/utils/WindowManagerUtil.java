package com.welrevan.jinghuiku.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.welrevan.jinghuiku.data.Constants;

import java.io.File;

public class WindowManagerUtil {

    /**
     * Fills Constants.width and Constants.height with the screen size in pixels.
     */
    public static void getHeightWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics leaves out system decorations such as a navigation bar, so height can be
        // below the physical screen height.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Constants.width = metrics.widthPixels;
        Constants.height = metrics.heightPixels;
    }

    /**
     * The installed app's {versionCode, versionName}; {"0", ""} when the package cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static String[] getVersionInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // On API 28+ the long code also carries versionCodeMajor in its upper 32 bits. Before
            // API 28 only the int field exists.
            long code = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
            return new String[]{String.valueOf(code), info.versionName == null ? "" : info.versionName};
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return new String[]{"0", ""};
        }
    }

    /**
     * The file name at the end of a download URL, without its query ("http://host/a/app.apk?v=2"
     * gives "app.apk"); "update.apk" when the URL names none.
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "update.apk";
        }
        String path = url;
        // The fragment is cut first because '?' may appear inside it: "a/app.apk#x?y" gives
        // "app.apk".
        int cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(name) || name.contains(":")) {
            return "update.apk";
        }
        return name;
    }

    /**
     * Opens the system installer for the APK that UpdateDialog saved as
     * &lt;external storage&gt;/download/fileName. Support r7 has no FileProvider, so the APK is
     * passed as a plain file Uri; on API 24+ the VM policy that forbids file Uris in intents is
     * relaxed first.
     */
    public static void installApk(Context context, String fileName) {
        File apk = new File(Environment.getExternalStorageDirectory() + "/download", fileName);
        if (!apk.isFile()) {
            ToastUtil.makeToast(context, "安装包不存在，请重新下载");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A default VmPolicy drops every VM check for the rest of the process, not only the
            // one on file Uris.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK lets a context that is not an activity start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ToastUtil.makeToast(context, "无法打开安装程序");
        }
    }

    /**
     * Adds the status bar height to the view's top padding (and to its height when that is
     * fixed), so that a title bar drawn under a translucent status bar keeps its content below
     * it.
     */
    public static void setViewPaddingTop(View view, Context context) {
        if (view == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(context);
        // Each call adds the height again, so call this only once per view.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed height grows. wrap_content and match_parent are negative constants, and the
        // padding alone is enough for them.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
    }

    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        // This fallback is used when the system dimen is missing; 24dp is 72px at density 3.
        return DensityUtil.dip2px(context, 24);
    }
}
