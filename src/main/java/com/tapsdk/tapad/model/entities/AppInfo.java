/*
 * Carries the advertised app's fields across a Parcel. The no-argument constructor leaves every
 * string empty and the icon an empty ImageInfo. The Parcel constructor overwrites all ten fields
 * in the exact order writeToParcel wrote them: package, icon, score, APK size, shown size, then
 * the five page and text strings.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * The advertised app: its package, icon, score, size and the pages about it.
 */
@Keep
public class AppInfo implements Parcelable {
    public String packageName = "";
    public ImageInfo appIconImage = new ImageInfo();
    public float tapScore;
    /** Size of the APK in bytes; 0 when unknown. */
    public long apkSize;
    /** Size as shown to the user, e.g. "56.3MB". */
    public String appSize = "";
    public String appDescUrl = "";
    public String appPrivacyPolicy = "";
    public String appPermissionsLink = "";
    public String appVersion = "";
    public String appDeveloper = "";

    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    public AppInfo() {
    }

    /**
     * Order must match writeToParcel field for field; a new field goes at the same position in
     * both, or every later read shifts. A string written as null comes back null, not "".
     */
    protected AppInfo(Parcel in) {
        packageName = in.readString();
        // The icon is read with ImageInfo's class loader; a null icon written by writeParcelable
        // reads back as null.
        appIconImage = in.readParcelable(ImageInfo.class.getClassLoader());
        tapScore = in.readFloat();
        apkSize = in.readLong();
        appSize = in.readString();
        appDescUrl = in.readString();
        appPrivacyPolicy = in.readString();
        appPermissionsLink = in.readString();
        appVersion = in.readString();
        appDeveloper = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeParcelable(appIconImage, flags);
        dest.writeFloat(tapScore);
        dest.writeLong(apkSize);
        dest.writeString(appSize);
        dest.writeString(appDescUrl);
        dest.writeString(appPrivacyPolicy);
        dest.writeString(appPermissionsLink);
        dest.writeString(appVersion);
        dest.writeString(appDeveloper);
    }
}
