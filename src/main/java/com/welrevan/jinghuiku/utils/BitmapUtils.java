package com.welrevan.jinghuiku.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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

/**
 * Camera, album and crop picking, plus shrinking pictures for upload. The pending paths are
 * static, so only one pick or crop may run at a time.
 */
public class BitmapUtils {

    /**
     * The app's picture working folder: camera shots and compressed copies for upload.
     */
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jinghuiku/";

    /**
     * The screen must pass these request codes to onActivityResult unchanged, and its own request
     * codes must differ from them.
     */
    private static final int CAMERA_REQUEST = 4101;
    private static final int PICK_REQUEST = 4102;
    private static final int CROP_REQUEST = 4103;
    /**
     * Set at camera launch and read when the camera returns; a new launch overwrites it.
     */
    private static String cameraPath;
    private static String cropPath;

    /**
     * Opens the camera (its shot goes into rootPath) or the system album.
     */
    public static void intentMediaStore(Activity activity, boolean camera) {
        if (camera) {
            File dir = new File(rootPath);
            // The camera writes the shot straight into this folder, so it must exist first; mkdirs
            // does nothing if it already does.
            dir.mkdirs();
            // The millisecond name keeps every shot in its own file.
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
     * none. With crop (the avatar) the picture is first handed to the system crop, which writes a
     * square into rootPath: that pass returns "", and the crop's own result returns the cropped
     * file's path. Where no crop screen exists the picture is returned uncropped.
     */
    public static String onActivityResult(Activity activity, int requestCode, Intent data, boolean crop) {
        if (requestCode == CROP_REQUEST) {
            return cropResult(data);
        }
        String path = pickedPath(activity, requestCode, data);
        // Without crop, or with no picture, the path goes back at once; null becomes "".
        if (!crop || path == null || path.length() == 0) {
            return path == null ? "" : path;
        }
        // A started crop answers later under CROP_REQUEST, so this pass returns "".
        return startCrop(activity, path) ? "" : path;
    }

    private static String pickedPath(Activity activity, int requestCode, Intent data) {
        if (requestCode == CAMERA_REQUEST) {
            // With EXTRA_OUTPUT the camera's result may carry no data, so the path remembered at
            // launch is used.
            return cameraPath;
        }
        if (data == null || data.getData() == null) {
            return "";
        }
        Uri uri = data.getData();
        // A file URI already is the path; a content URI is looked up in MediaStore's DATA column,
        // and an empty result stays "".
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
     * Starts the system crop (1:1, 300x300 JPEG) of the picture at path into a new file under
     * rootPath; false when no crop screen can be started.
     */
    private static boolean startCrop(Activity activity, String path) {
        File dir = new File(rootPath);
        dir.mkdirs();
        File out = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(Uri.fromFile(new File(path)), "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", 1)
                .putExtra("aspectY", 1)
                .putExtra("outputX", 300)
                .putExtra("outputY", 300)
                .putExtra("scale", true)
                .putExtra("return-data", false)
                .putExtra("noFaceDetection", true)
                .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, CROP_REQUEST);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        // Remembered only once the crop screen has started.
        cropPath = out.getAbsolutePath();
        return true;
    }

    /**
     * The file the crop wrote; a crop screen that only returned its bitmap in "data" gets that
     * bitmap saved into rootPath instead.
     */
    private static String cropResult(Intent data) {
        String path = cropPath;
        // Cleared at once so a later crop result never sees this path.
        cropPath = null;
        // A missing or empty file means the crop screen wrote nothing there.
        if (path != null && new File(path).length() > 0) {
            return path;
        }
        if (data != null) {
            Object bitmap = data.getParcelableExtra("data");
            if (bitmap instanceof Bitmap) {
                return compressToFile((Bitmap) bitmap, 200);
            }
        }
        return "";
    }

    /**
     * Deletes a file, or everything inside a folder (the folder itself stays); a missing file is
     * no error.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // The subfolder is emptied first, since File.delete fails on a folder that
                    // still has entries.
                    deleteFile(child);
                    child.delete();
                }
            }
        } else {
            file.delete();
        }
    }

    /**
     * Decodes the picture sampled down so that its long side is about maxSize pixels at most.
     */
    public static Bitmap decodeBitmapWithSize(String path, float maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only the size; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubling keeps the sample a power of two. E.g. a 4000 px long side with maxSize 1000:
        // 4000/1 and 4000/2 are too big, 4000/4 = 1000 is not, so sample 4. An unreadable file
        // reports a width of -1, leaving sample 1 and a null bitmap.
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
    public static String compressToFile(Bitmap bitmap, int maxKb) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality falls in steps of 10 down to 10; a picture still too big then is written anyway.
        // Size counts whole kilobytes: 205,823 bytes is 200 KB and passes a maxKb of 200.
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File dir = new File(rootPath);
        dir.mkdirs();
        // Time plus byte count keeps the names apart.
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
