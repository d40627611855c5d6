package com.lanlatec.gamedmw.net;

import android.os.Handler;
import android.os.Looper;

import com.lanlatec.gamedmw.util.LogUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK server's addresses, and posting JSON to it.
 */
public class PlugDmwSdkApi {
    // The SDK server; the stand-in in stubs/server listens here.
    public static final String HOST = "http://127.0.0.1:18731/";

    public static String getEventPage() {
        return HOST + "event";
    }

    public static String getPayPage() {
        return HOST + "pay";
    }

    /**
     * Posts the JSON object to the path under HOST and returns the server's JSON answer. When the
     * server can't be reached, or answers no JSON, the answer is code 1 with a message.
     */
    public static JSONObject post(String path, JSONObject param) {
        // This call blocks: up to 5 s to connect plus 5 s for each read. Android rejects network
        // calls on the main thread, so callers use the Callback form.
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(HOST + path).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(param.toString().getBytes("UTF-8"));
            out.close();
            // HttpURLConnection throws here for an HTTP error status, so such an answer also
            // becomes code 1.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            // A body that isn't a JSON object throws JSONException and so becomes code 1.
            return new JSONObject(answer.toString("UTF-8"));
        } catch (Exception e) {
            LogUtil.e("post " + path + " failed: " + e);
            Map<String, Object> error = new HashMap<>();
            // Code 1 is nonzero, so callers handle a network failure the same way as a server
            // refusal.
            error.put("code", 1);
            error.put("msg", "网络连接失败");
            return new JSONObject(error);
        }
    }

    /**
     * Receives an answer on the main thread.
     */
    public interface Callback {
        void onAnswer(JSONObject result);
    }

    /**
     * Posts off the main thread and hands the answer back to it.
     */
    public static void post(final String path, final JSONObject param, final Callback callback) {
        // The handler is bound to the main looper, not the caller's, so this works from any
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Each request gets its own thread. Answers to concurrent requests may come back in any
        // order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject result = post(path, param);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAnswer(result);
                    }
                });
            }
        }).start();
    }
}
