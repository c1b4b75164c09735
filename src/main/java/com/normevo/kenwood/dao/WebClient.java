/*
 * Sends one JSON request per call to the saved server address plus a path, on a new thread, and
 * hands the outcome back on the main thread. Callers pick a Parser, usually objectOf or listOf
 * around an Item constructor, that turns the body text into a result; parsing runs on the
 * background thread. Each call reads the server address afresh, so a changed setting applies to
 * the next request. A 2xx answer ends in onSuccess, while another status, an unreachable server or
 * an unparsable body ends in onFailure with a readable message.
 */
package com.normevo.kenwood.dao;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.normevo.kenwood.utils.BasePreferenceHelper;
import com.normevo.kenwood.utils.Utilities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Plain HTTP with JSON to the club server, whose base address is the server-address setting.
 * Each request runs on its own thread and answers on the main thread.
 */
public class WebClient {
    /**
     * Fifteen seconds, applied to connecting and to reading separately.
     */
    private static final int TIMEOUT_MS = 15000;

    public interface Callback<T> {
        void onSuccess(T result);

        /**
         * message is the server's refusal, or says the server cannot be reached.
         */
        void onFailure(String message);
    }

    public interface Parser<T> {
        T parse(String body) throws JSONException;
    }

    /**
     * Makes one item of an answer from its JSON object.
     */
    public interface Item<T> {
        T from(JSONObject json);
    }

    /**
     * An answer that is one JSON object.
     */
    public static <T> Parser<T> objectOf(final Item<T> item) {
        // A body that is not a JSON object throws JSONException, which request turns into the
        // unreadable-answer failure.
        return body -> item.from(new JSONObject(body));
    }

    /**
     * An answer that is a JSON array of objects, kept in the server's order.
     */
    public static <T> Parser<ArrayList<T>> listOf(final Item<T> item) {
        return body -> {
            // The same happens for a body that is not an array or an entry that is not an object.
            JSONArray array = new JSONArray(body);
            ArrayList<T> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                items.add(item.from(array.getJSONObject(i)));
            }
            return items;
        };
    }

    private final BasePreferenceHelper prefHelper;
    /**
     * Bound to the main looper, so callbacks can touch views no matter which thread called
     * request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WebClient(Context context) {
        prefHelper = new BasePreferenceHelper(context);
    }

    /**
     * Sends body (may be null) to path under the server address. A 2xx answer is parsed and
     * passed to onSuccess; any other answer passes the server's "message" to onFailure.
     */
    public <T> void request(final String method, final String path, final JSONObject body,
                            final Parser<T> parser, final Callback<T> callback) {
        // Plain concatenation, so the server-address setting has to end with a separator for the
        // path to join; it is read here on the calling thread.
        final String url = prefHelper.getServerUrl() + path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        connection.setRequestMethod(method);
                        connection.setConnectTimeout(TIMEOUT_MS);
                        connection.setReadTimeout(TIMEOUT_MS);
                        if (body != null) {
                            // A body turns on output and sets a JSON content type; with no body
                            // nothing is written, as for GET.
                            connection.setDoOutput(true);
                            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                            try (OutputStream out = connection.getOutputStream()) {
                                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                            }
                        }
                        int code = connection.getResponseCode();
                        // E.g. 201 / 100 is 2, so it counts as success, while 404 / 100 is 4.
                        boolean ok = code / 100 == 2;
                        // On failure the body comes from the error stream, which can be null; read
                        // then returns null.
                        String text = read(ok ? connection.getInputStream() : connection.getErrorStream());
                        if (ok) {
                            // parse runs here on the worker thread; only its result crosses to the
                            // main thread.
                            answer(callback, parser.parse(text), null);
                        } else {
                            answer(callback, null, refusal(text, code));
                        }
                    } finally {
                        // Runs on every path, including exceptions, so the connection is always
                        // released.
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    // Covers a malformed address, a failed connection, a timeout and a failed read
                    // or write.
                    Utilities.log(e);
                    answer(callback, null, "The club server cannot be reached.");
                } catch (JSONException e) {
                    Utilities.log(e);
                    answer(callback, null, "The club server's answer cannot be read.");
                }
            }
        }).start();
    }

    /**
     * Posts one callback to the main thread; a null failure means success, so the result itself
     * may be null.
     */
    private <T> void answer(final Callback<T> callback, final T result, final String failure) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(failure);
                }
            }
        });
    }

    /**
     * Takes the "message" field of a JSON error body. A body that is null, not JSON or without
     * that field gives a generic text with the status instead, e.g. "The club server refused the
     * request (503)."
     */
    private static String refusal(String text, int code) {
        try {
            return new JSONObject(text).getString("message");
        } catch (JSONException | NullPointerException e) {
            return "The club server refused the request (" + code + ").";
        }
    }

    /**
     * Reads the whole stream as UTF-8 in 4096-byte chunks and closes it; null in gives null out.
     */
    private static String read(InputStream stream) throws IOException {
        if (stream == null) {
            return null;
        }
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which stops the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
