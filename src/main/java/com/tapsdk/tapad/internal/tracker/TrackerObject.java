package com.tapsdk.tapad.internal.tracker;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.tapsdk.tapad.internal.utils.UrlUtils;

/**
 * The ad's own tracking configuration. Every ad carries one; its info is disabled unless the ad
 * enables it.
 */
@Keep
public class TrackerObject implements Parcelable {
    public final TrackerInfo trackerInfo;

    public static final Creator<TrackerObject> CREATOR = new Creator<TrackerObject>() {
        @Override
        public TrackerObject createFromParcel(Parcel in) {
            return new TrackerObject(in);
        }

        @Override
        public TrackerObject[] newArray(int size) {
            return new TrackerObject[size];
        }
    };

    public TrackerObject() {
        trackerInfo = new TrackerInfo();
    }

    protected TrackerObject(Parcel in) {
        trackerInfo = in.readParcelable(TrackerInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(trackerInfo, flags);
    }

    /** Reports a click from the given source to the ad's own click URLs. */
    public void trackClick(int clickSource, Object extra) {
        MonitorReporter.getInstance().report(UrlUtils.buildClickUrls(trackerInfo.clickUrls, clickSource), null, trackerInfo.headers);
    }
}
