/*
 * Wraps a TrackerInfo and decides where a click is reported: to the info's own click URLs when it
 * is enabled, otherwise to the click monitor URLs and headers of the attached AdInfo. Only the
 * TrackerInfo is parcelled and the AdInfo link is not, so after unparcelling, attach must run
 * again before trackClick can fall back to the ad.
 */
package com.tapsdk.tapad.internal.tracker;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.tapsdk.tapad.internal.utils.UrlUtils;
import com.tapsdk.tapad.model.entities.AdInfo;

/**
 * The ad's own tracking configuration. Every ad carries one; its info is disabled unless the ad
 * enables it, and then clicks go to the ad's click monitor URLs.
 */
@Keep
public class TrackerObject implements Parcelable {
    public final TrackerInfo trackerInfo;
    /**
     * Set only by attach, and null after the parcel constructor until then.
     */
    private AdInfo adInfo;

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

    /** Ties it to the ad it belongs to, whose click monitor URLs it reports to when disabled. */
    public void attach(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    /** Reports a click from the given source. */
    public void trackClick(int clickSource, Object extra) {
        // Both branches fill the click source into the URLs through UrlUtils.buildClickUrls; when
        // disabled and never attached, nothing is sent.
        if (trackerInfo.enabled) {
            MonitorReporter.getInstance().report(UrlUtils.buildClickUrls(trackerInfo.clickUrls, clickSource), null, trackerInfo.headers);
        } else if (adInfo != null) {
            MonitorReporter.getInstance().report(UrlUtils.buildClickUrls(adInfo.clickMonitorUrls, clickSource), null,
                    adInfo.getClickMonitorHeaderListWrapper());
        }
    }
}
