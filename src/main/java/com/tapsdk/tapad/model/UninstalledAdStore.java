/*
 * Stores one UninstalledAdInfo in a private preferences file under one key, so each save replaces
 * the last. Saving parcels the info and Base64-encodes the bytes into a string.
 * getUninstalledAdInfo reverses those steps using the context TapAdManager holds, and drops the
 * result if the ad's package has been installed since.
 */
package com.tapsdk.tapad.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.util.Base64;

import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.model.entities.UninstalledAdInfo;

/**
 * The latest ad whose APK was downloaded but not installed, kept in the app's preferences so that a
 * later process can offer the install again.
 */
public class UninstalledAdStore {
    private static final String PREFERENCES = "tapad_uninstalled_ad";
    private static final String KEY = "latest";

    public static void save(Context context, UninstalledAdInfo info) {
        Parcel parcel = Parcel.obtain();
        try {
            info.writeToParcel(parcel, 0);
            // apply writes to disk in the background; NO_WRAP here must match the flag used when
            // decoding.
            preferences(context).edit().putString(KEY, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)).apply();
        } finally {
            parcel.recycle();
        }
    }

    /** The stored ad, or null when there is none, its app is installed or the SDK has no context yet. */
    public static UninstalledAdInfo getUninstalledAdInfo() {
        Context context = TapAdManager.get().getContext();
        String stored = context == null ? null : preferences(context).getString(KEY, null);
        if (stored == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end, so it is rewound before reading.
            parcel.setDataPosition(0);
            UninstalledAdInfo info = UninstalledAdInfo.CREATOR.createFromParcel(parcel);
            return PackageUtils.isAppInstalled(context, info.adInfo.appInfo.packageName) ? null : info;
        } catch (RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    private static SharedPreferences preferences(Context context) {
        // Save and read both go through the application context, so they reach the same file
        // whatever context is passed.
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
