package com.welrevan.jinghuiku.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import java.util.ArrayList;

public class ScanningUtil {

    /**
     * Lists the device's pictures, newest first, on a worker thread and sends their paths to the
     * handler as one message whose obj is an ArrayList of paths.
     */
    public static void scanningPicture(final Context context, final Handler handler) {
        // The media query runs off the main thread. Results come back only through the handler, so
        // the handler's looper decides which thread uses them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> paths = new ArrayList<>();
                Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, null, null,
                        MediaStore.Images.Media.DATE_MODIFIED + " desc");
                // A null cursor still leads to a message with an empty list, so the handler always
                // gets exactly one answer.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        paths.add(cursor.getString(0));
                    }
                    cursor.close();
                }
                Message message = handler.obtainMessage();
                message.obj = paths;
                handler.sendMessage(message);
            }
        }).start();
    }
}
