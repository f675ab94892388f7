package com.welrevan.jinghuiku;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's picture gallery for the tests: the media provider that the album and the in-app
 * picker ask, holding the picture files a test makes.
 */
public class Gallery extends ContentProvider {
    /**
     * Picture ids are positions in this list plus one. The list is static so the static helpers
     * and the provider instance Robolectric creates share it.
     */
    private static final List<String> paths = new ArrayList<>();

    /** Empties the gallery, puts its provider in place and lets the app use the camera and the storage. */
    public static void install() {
        // Cleared first so that ids restart at 1 in every test.
        paths.clear();
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Writes a small PNG file at the path (a camera shot, a crop). */
    public static File writePicture(File file, Color color) {
        // DCIM may not exist yet in the test's storage. The result of mkdirs is ignored.
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        try {
            ImageIO.write(image, "png", file);
        } catch (IOException e) {
            // Wrapped so that callers need not declare IOException.
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** A new picture in the gallery; its content URI, as the album hands it back. */
    public static Uri addPicture(String name, Color color) {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        paths.add(writePicture(new File(dcim, name), color).getAbsolutePath());
        // The id is the list size after the add, so the first picture is 1. query undoes the shift
        // with -1.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, paths.size());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the file path column is offered. projection, selection and sortOrder are ignored.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        String last = uri.getLastPathSegment();
        // A numeric last segment is a single picture's URI. Any other URI lists every picture,
        // newest first.
        if (last != null && last.matches("\\d+")) {
            // An id with no picture behind it throws IndexOutOfBoundsException.
            cursor.addRow(new Object[]{paths.get(Integer.parseInt(last) - 1)});
        } else {
            for (int i = paths.size() - 1; i >= 0; i--) {
                cursor.addRow(new Object[]{paths.get(i)});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
