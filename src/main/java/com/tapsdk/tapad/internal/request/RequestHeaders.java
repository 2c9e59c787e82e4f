/*
 * Subclasses fill the protected map, and callers read it back through getParams.
 */
package com.tapsdk.tapad.internal.request;

import java.util.HashMap;
import java.util.Map;

/** Key/value pairs of a request, built up by subclasses and read back as one map. */
public class RequestHeaders {
    protected final Map<String, Object> headers = new HashMap<>();

    public Map<String, Object> getParams() {
        // Returns the live map itself, so a caller's changes affect these headers.
        return headers;
    }
}
