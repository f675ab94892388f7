package com.welrevan.jinghuiku.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Sizes and clears the app's cache folders (the settings screen's "clear cache").
 */
public class FileUtils {
    private static FileUtils instance;

    private FileUtils() {
    }

    /**
     * One shared instance; synchronized so two threads cannot each create one. The context is not
     * kept.
     */
    public static synchronized FileUtils getInstance(Context context) {
        if (instance == null) {
            instance = new FileUtils();
        }
        return instance;
    }

    /**
     * The bytes held by a file, or by everything inside a folder; 0 when it is missing.
     */
    public long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    /**
     * A byte count as text: "512B", "1.2KB", "1.2MB", "1.2GB".
     */
    public String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        // 1536 bytes gives "1.5KB". Locale.US keeps a dot as decimal separator whatever the device
        // language.
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024);
    }

    /**
     * Deletes a file, or everything inside a folder (the folder itself stays, as the system's
     * cache and files folders must); a missing file is no error.
     */
    public void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, which is how files and folders are told apart
        // here.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                // Empties the subfolder first, since File.delete fails on a folder with entries.
                child.delete();
            }
        } else {
            file.delete();
        }
    }
}
