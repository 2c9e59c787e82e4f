/*
 * Holds an ad's own tracking setup (an enabled flag, exposure and click URL lists, request headers
 * and the visible-share and visible-time thresholds) and carries it across processes as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the fields in the same order.
 * The lists are final, so reading fills them in place instead of replacing them. reportExposure
 * hands the exposure URLs and headers to the shared MonitorReporter.
 */
package com.tapsdk.tapad.internal.tracker;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.tapsdk.tapad.model.entities.KeyValueItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad's own tracking configuration: when enabled, its exposure and click reports go to its own
 * URLs, and a valid exposure is the share of the view and the time it gives.
 */
@Keep
public class TrackerInfo implements Parcelable {
    public boolean enabled;
    public final List<String> exposureUrls = new ArrayList<>();
    public final List<String> clickUrls = new ArrayList<>();
    public final List<KeyValueItem> headers = new ArrayList<>();
    /** Share of the view, in percent, that must be on screen for a valid exposure. */
    public int minVisiblePercent = 50;
    /** How long it must stay so. */
    public long minVisibleMillis = 1000;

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

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must go at the same
     * position in both, or every later value is read from the wrong bytes.
     */
    protected TrackerInfo(Parcel in) {
        // The flag travels as one byte, 1 for true and 0 for false.
        enabled = in.readByte() != 0;
        in.readStringList(exposureUrls);
        in.readStringList(clickUrls);
        in.readTypedList(headers, KeyValueItem.CREATOR);
        minVisiblePercent = in.readInt();
        minVisibleMillis = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeStringList(exposureUrls);
        dest.writeStringList(clickUrls);
        dest.writeTypedList(headers);
        dest.writeInt(minVisiblePercent);
        dest.writeLong(minVisibleMillis);
    }

    /** Reports a valid exposure to the ad's own exposure URLs. */
    public void reportExposure(Object extra) {
        // Sends to exposureUrls with this object's headers without looking at enabled; the second
        // argument is always null here.
        MonitorReporter.getInstance().report(exposureUrls, null, headers);
    }
}
