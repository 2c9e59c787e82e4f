package com.tapsdk.tapad.internal.tracker;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * Whether the ad reports through its own tracking configuration.
 */
@Keep
public class TrackerInfo implements Parcelable {
    public boolean enabled;

    public static final Creator<TrackerInfo> CREATOR = new Creator<TrackerInfo>() {
        @Override
        public TrackerInfo createFromParcel(Parcel in) {
            return new TrackerInfo(in);
        }

        @Override
        public TrackerInfo[] newArray(int size) {
            return new TrackerInfo[size];
        }
    };

    public TrackerInfo() {
    }

    protected TrackerInfo(Parcel in) {
        enabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
    }
}
