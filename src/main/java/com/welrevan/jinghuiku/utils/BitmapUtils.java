package com.welrevan.jinghuiku.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * The app's picture working folder: camera shots and compressed copies for upload.
     */
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jinghuiku/";

    private static final int CAMERA_REQUEST = 4101;
    private static final int PICK_REQUEST = 4102;
    private static String cameraPath;

    /**
     * Opens the camera (its shot goes into rootPath) or the system album.
     */
    public static void intentMediaStore(Activity activity, boolean camera) {
        if (camera) {
            File dir = new File(rootPath);
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            cameraPath = file.getAbsolutePath();
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file)), CAMERA_REQUEST);
        } else {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_REQUEST);
        }
    }

    /**
     * The local path of the picture that the camera or the album returned, or "" when there is
     * none.
     */
    public static String onActivityResult(Activity activity, int requestCode, Intent data, boolean crop) {
        if (requestCode == CAMERA_REQUEST) {
            return cameraPath;
        }
        if (data == null || data.getData() == null) {
            return "";
        }
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = "";
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Decodes the picture sampled down so that its long side is about maxSize pixels at most.
     */
    public static Bitmap decodeBitmapWithSize(String path, float maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the bitmap as a JPEG of about maxKb kilobytes at most into rootPath and returns its
     * path, or "" when there is nothing to write.
     */
    public static String getSmallBitmap(Bitmap bitmap, int maxKb) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File dir = new File(rootPath);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + out.size() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return file.getAbsolutePath();
    }
}
