/*
 * report resolves the URL list (rewritten by UrlUtils.buildClickUrls when an interaction is
 * given). It schedules one get per non-empty URL on RxJava's io scheduler, so the caller never
 * blocks. Each get opens its own connection, sets the headers, logs the response code or the
 * failure, and always disconnects.
 */
package com.tapsdk.tapad.internal.tracker;

import android.text.TextUtils;

import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.UrlUtils;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.model.entities.KeyValueItem;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * Pings the third-party monitor URLs of an ad (view, video view, click, install start, installed):
 * an HTTP GET per URL in the background, with the ad's headers. For a click, the interaction's type
 * is filled in where a URL still holds its placeholder.
 */
public class MonitorReporter {
    private static final MonitorReporter INSTANCE = new MonitorReporter();
    /**
     * Used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT_MILLIS = 10_000;

    public static MonitorReporter getInstance() {
        return INSTANCE;
    }

    public void report(List<String> urls, InteractionInfo interactionInfo, List<KeyValueItem> headers) {
        // A null or empty list sends nothing.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        for (String url : interactionInfo == null ? urls : UrlUtils.buildClickUrls(urls, interactionInfo.interactionType)) {
            // Empty entries are skipped, so one blank URL does not stop the others.
            if (!TextUtils.isEmpty(url)) {
                // Each URL is sent on its own task, so one slow or failing ping does not hold up
                // the rest.
                Schedulers.io().scheduleDirect(() -> get(url, headers));
            }
        }
    }

    private static void get(String url, List<KeyValueItem> headers) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (headers != null) {
                for (KeyValueItem header : headers) {
                    // A header with several values is sent as one comma-joined value.
                    connection.setRequestProperty(header.name, TextUtils.join(",", header.values));
                }
            }
            // getResponseCode sends the request; only the code is logged, and the body is never
            // read.
            TapADLogger.d("monitor " + url + " -> " + connection.getResponseCode());
        } catch (Exception e) {
            // Every failure, including a malformed URL or a timeout, is only logged, so a ping is
            // never retried.
            TapADLogger.e("monitor " + url + " failed: " + e);
        } finally {
            // Runs on both paths, so each connection is released even after an error.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
