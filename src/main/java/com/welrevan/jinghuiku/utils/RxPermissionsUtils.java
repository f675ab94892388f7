package com.welrevan.jinghuiku.utils;

import android.Manifest;

/**
 * Both sets include the two storage permissions; CAMERA adds only the camera permission itself.
 */
public class RxPermissionsUtils {
    /**
     * Taking pictures and reading the album.
     */
    public static final String[] CAMERA = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Reading and writing external storage (the update download).
     */
    public static final String[] EXTERNAL = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
