/*
 * Two lists of KeyValueItem headers carried across a Parcel, the install-started list first and
 * the installed list second.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * The request headers of the install monitor reports: install started and installed.
 */
@Keep
public class ComprehensiveHeaders implements Parcelable {
    /**
     * The lists are final and created at declaration, so they are never null and the Parcel
     * constructor can fill them in place.
     */
    public final ArrayList<KeyValueItem> installMonitorHeaders = new ArrayList<>();
    public final ArrayList<KeyValueItem> installedMonitorHeaders = new ArrayList<>();

    public static final Creator<ComprehensiveHeaders> CREATOR = new Creator<ComprehensiveHeaders>() {
        @Override
        public ComprehensiveHeaders createFromParcel(Parcel in) {
            return new ComprehensiveHeaders(in);
        }

        @Override
        public ComprehensiveHeaders[] newArray(int size) {
            return new ComprehensiveHeaders[size];
        }
    };

    public ComprehensiveHeaders() {
    }

    protected ComprehensiveHeaders(Parcel in) {
        // readTypedList fills the already-empty list with KeyValueItem's creator; these two reads
        // must keep the order of the two writes below. An empty list is written as a count of 0
        // and reads back empty.
        in.readTypedList(installMonitorHeaders, KeyValueItem.CREATOR);
        in.readTypedList(installedMonitorHeaders, KeyValueItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(installMonitorHeaders);
        dest.writeTypedList(installedMonitorHeaders);
    }
}
