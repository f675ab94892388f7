/*
 * Sends GET, form POST and multipart upload requests through one shared OkHttp client and hands
 * each answer to a ResultCallback on the main thread. Every request path ends in deliver, which
 * enqueues the call and posts either the error or the whole response body back through a
 * main-looper Handler. Only transport or body-read failures reach onError; any HTTP status, error
 * statuses included, reaches onResponse with its body text. isSuccess then reads the server
 * envelope's own code field. Uploads go through one shared UploadDelegate.
 */
package com.welrevan.jinghuiku.utils;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * One shared OkHttp client; every answer is handed to its callback on the main thread.
 */
public class OkHttpClientManager {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * UploadDelegate is an inner, non-static class, so it needs an enclosing instance; a throwaway
     * OkHttpClientManager supplies it once.
     */
    private static final UploadDelegate uploadDelegate = new OkHttpClientManager().new UploadDelegate();

    public static void getAsyn(String url, ResultCallback<?> callback) {
        deliver(new Request.Builder().url(url).build(), callback);
    }

    public static void postAsyn(String url, Map<String, String> params, ResultCallback<?> callback) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value becomes the text "null" here rather than reaching the builder.
            builder.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        deliver(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    /**
     * True when the envelope's code says success (200).
     */
    public static boolean isSuccess(String response) throws Exception {
        // A missing or non-numeric code gives 0 and counts as failure; text that is not a JSON
        // object throws instead.
        return new JSONObject(response).optInt("code") == 200;
    }

    public static UploadDelegate getUploadDelegate() {
        return uploadDelegate;
    }

    @SuppressWarnings("unchecked")
    private static void deliver(final Request request, final ResultCallback<?> callback) {
        // enqueue runs the call on OkHttp's own threads, so both outcomes are posted back to the
        // main thread before any callback runs.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Request failed, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(failed, e);
                    }
                });
            }

            @Override
            public void onResponse(Response response) {
                final String body;
                try {
                    // The body is read fully off the main thread; a read failure is routed through
                    // onFailure so the caller still hears an error.
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(request, e);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((ResultCallback<String>) callback).onResponse(body);
                    }
                });
            }
        });
    }

    /**
     * One text form field of a multipart upload.
     */
    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    /**
     * Multipart uploads: one text part per Param, one file part per key (null files are skipped).
     */
    public class UploadDelegate {

        public void postAsyn(String url, String fileKey, File file, Param[] params, ResultCallback<?> callback, Object tag) {
            // Wraps the single key and file in one-element arrays for the general form.
            postAsyn(url, new String[]{fileKey}, new File[]{file}, params, callback, tag);
        }

        public void postAsyn(String url, String[] fileKeys, File[] files, Param[] params, ResultCallback<?> callback, Object tag) {
            MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
            for (Param param : params) {
                builder.addFormDataPart(param.key, String.valueOf(param.value));
            }
            // fileKeys is read at each index of files, so it must be at least as long as files.
            for (int i = 0; i < files.length; i++) {
                if (files[i] != null && fileKeys[i] != null) {
                    builder.addFormDataPart(fileKeys[i], files[i].getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), files[i]));
                }
            }
            // The caller's tag is stored on the request.
            deliver(new Request.Builder().url(url).tag(tag).post(builder.build()).build(), callback);
        }
    }
}
