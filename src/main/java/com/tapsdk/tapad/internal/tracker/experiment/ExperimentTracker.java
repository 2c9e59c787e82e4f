/*
 * Posts analytics events as JSON to the URL stored under event_endpoint in ConfigStore.
 * getInstance returns the one tracker, and withEventType binds an event type into a fresh
 * EventSender. track looks up the endpoint on the caller's thread, then does the HTTP POST on an
 * RxJava io() thread. An empty or missing endpoint drops the event, and network or JSON failures
 * are only logged, with no retry.
 */
package com.tapsdk.tapad.internal.tracker.experiment;

import android.text.TextUtils;

import com.tapsdk.tapad.internal.config.ConfigStore;
import com.tapsdk.tapad.internal.tracker.experiment.event.InstallEvent;
import com.tapsdk.tapad.internal.utils.TapADLogger;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.reactivex.schedulers.Schedulers;

/**
 * Sends the SDK's analytics events to its event endpoint, the "event_endpoint" setting of its
 * configuration, as JSON in a background POST. Without an endpoint nothing is sent.
 */
public class ExperimentTracker {
    public static final String ENDPOINT_KEY = "event_endpoint";
    private static final ExperimentTracker INSTANCE = new ExperimentTracker();

    public static ExperimentTracker getInstance() {
        return INSTANCE;
    }

    public EventSender withEventType(int eventType) {
        return new EventSender(eventType);
    }

    /** Sends events of one type. */
    public static class EventSender {
        private final int eventType;

        EventSender(int eventType) {
            this.eventType = eventType;
        }

        public void track(InstallEvent event) {
            // Read on every call, so a changed configuration takes effect from the next event.
            String endpoint = ConfigStore.getInstance().getValue(ENDPOINT_KEY, String.class, "");
            if (TextUtils.isEmpty(endpoint)) {
                return;
            }
            // The event becomes JSON only on the background thread, so its fields as they stand at
            // that moment are what gets sent.
            Schedulers.io().scheduleDirect(() -> post(endpoint, event));
        }

        private void post(String endpoint, InstallEvent event) {
            HttpURLConnection connection = null;
            try {
                byte[] body = event.toJson(eventType).toString().getBytes(StandardCharsets.UTF_8);
                connection = (HttpURLConnection) new URL(endpoint).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                // Reading the response code waits for the server's reply; the code is only logged.
                TapADLogger.d("event " + eventType + " -> " + connection.getResponseCode());
            } catch (Exception e) {
                TapADLogger.e("event " + eventType + " failed: " + e);
            } finally {
                // Runs in every case, including when building the body or connecting throws.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
