/*
 * Pairs a final name with an ApkInfoDetails built from a JSONObject; the only constructor is
 * private.
 */
package com.tapsdk.tapad.model.entities;

import org.json.JSONException;
import org.json.JSONObject;

public class ApkInfoHolder {
    public final String name;
    public final ApkInfoDetails details;

    private ApkInfoHolder() throws JSONException {
        this.name = "";
        this.details = new ApkInfoDetails(new JSONObject(""));
    }
}
