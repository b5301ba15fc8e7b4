/*
 * Sends requests through one shared OkHttpClient and hands each outcome to a Callback on the main
 * thread. The execute overloads and executeDownloadFile only build a Request. enqueue runs it
 * asynchronously, lets the callback parse a successful body on the network thread, then posts
 * onResponse or one of the two onError forms through a main-looper Handler.
 */
package com.obbedex.http;

import android.os.Handler;
import android.os.Looper;

import com.obbedex.http.callback.Callback;
import com.obbedex.http.callback.FileCallback;
import com.obbedex.http.config.FileInput;
import com.obbedex.http.config.HttpMethod;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous HTTP over OkHttp: GET with a query, POST as a form, multipart POST with files, and
 * file download. Every result reaches its callback on the main thread.
 */
public class HttpUtility {
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile HttpUtility instance = null;

    /**
     * One client serves all requests, so connections and threads are pooled; a connect may take up
     * to 15 s and each read up to 30 s.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpUtility getInstance() {
        if (instance == null) {
            synchronized (HttpUtility.class) {
                if (instance == null) {
                    instance = new HttpUtility();
                }
            }
        }
        return instance;
    }

    public void execute(HttpMethod method, String url, Map<String, String> params, Callback callback) {
        Request.Builder request = new Request.Builder();
        // Any method other than GET is sent as a form POST.
        if (method == HttpMethod.GET) {
            // HttpUrl.get throws for a url it cannot parse, on the caller's thread and before any
            // callback.
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    query.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            request.url(query.build());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // String.valueOf turns a null value into the text "null" instead of letting
                    // FormBody reject it.
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            request.url(url).post(form.build());
        }
        enqueue(request.build(), callback);
    }

    /**
     * A multipart POST of the params and the files; files may be null.
     */
    public void execute(String url, Map<String, String> params, List<FileInput> files, Callback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        if (files != null) {
            for (FileInput input : files) {
                // Each file goes under input.key with input.filename as application/octet-stream;
                // it is read while the body is written, on the network thread.
                body.addFormDataPart(input.key, input.filename,
                        RequestBody.create(MediaType.parse("application/octet-stream"), input.file));
            }
        }
        // Parts go out in the order added: the params first, then the files.
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    public void executeDownloadFile(String url, FileCallback callback) {
        // A plain GET; the FileCallback writes the body to disk inside parseNetworkResponse.
        enqueue(new Request.Builder().url(url).build(), callback);
    }

    /**
     * The Callback is used raw so one enqueue serves every result type; whatever
     * parseNetworkResponse returns goes back to the same callback's onResponse.
     */
    @SuppressWarnings("unchecked")
    private void enqueue(Request request, final Callback callback) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    // A non-2xx status is reported with the response and an IOException such as
                    // "HTTP 404", and the body is never parsed.
                    if (!response.isSuccessful()) {
                        final IOException e = new IOException("HTTP " + response.code());
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // This runs after the finally block has closed the response, so
                                // the callback can use the status and headers but not the body.
                                callback.onError(call, response, e);
                            }
                        });
                        return;
                    }
                    // Parsing runs on OkHttp's thread, keeping large bodies and file writes off
                    // the main thread; any exception it throws is reported as onError(call, e).
                    final Object result = callback.parseNetworkResponse(response);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e);
                        }
                    });
                } finally {
                    // Closing on every path frees the connection; by this point the string and
                    // file callbacks have already consumed the body.
                    response.close();
                }
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
