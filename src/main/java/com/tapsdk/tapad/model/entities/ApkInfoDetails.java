/*
 * Accepts a JSONObject and keeps nothing from it, so every instance is alike whatever the JSON
 * holds.
 */
package com.tapsdk.tapad.model.entities;

import org.json.JSONObject;

/**
 * Details of an APK given as JSON, like PermissionDetails. No field of it is read anywhere.
 */
public class ApkInfoDetails {
    public ApkInfoDetails(JSONObject json) {
    }
}
