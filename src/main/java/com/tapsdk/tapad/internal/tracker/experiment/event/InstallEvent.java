/*
 * Builds the JSON body of an install-funnel event through chained setters that each store one key
 * and return the same object. toJson copies the stored fields before adding event_type, so the
 * stored fields never gain that key and each call returns a separate object.
 */
package com.tapsdk.tapad.internal.tracker.experiment.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One step of the install funnel: its type, the ad's space and track ids, a status or error
 * message, and the sample ratio (0 to 100; Integer.MAX_VALUE when the ad's ratio is invalid).
 */
public class InstallEvent {
    private final JSONObject fields = new JSONObject();

    public InstallEvent setType(int type) {
        return put("type", type);
    }

    public InstallEvent setSpaceId(long spaceId) {
        return put("space_id", spaceId);
    }

    public InstallEvent setTrackId(String trackId) {
        return put("track_id", trackId);
    }

    public InstallEvent setErrorMessage(String errorMessage) {
        return put("error_message", errorMessage);
    }

    public InstallEvent setStatus(String status) {
        return put("status", status);
    }

    public InstallEvent setSampleRatio(int sampleRatio) {
        return put("sample_ratio", sampleRatio);
    }

    private InstallEvent put(String key, Object value) {
        try {
            fields.put(key, value);
        } catch (JSONException e) {
            // Turns the checked JSONException into an unchecked one, so the setters can chain
            // without throws clauses.
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** The event as JSON, with its event type. */
    public JSONObject toJson(int eventType) throws JSONException {
        // For example, setType(3).setSpaceId(7) followed by toJson(2) gives type 3, space_id 7 and
        // event_type 2.
        return new JSONObject(fields.toString()).put("event_type", eventType);
    }
}
