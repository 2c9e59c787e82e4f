/*
 * Parcelable logo record of a status, a title and an optional image, written and read in that
 * order.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * The ad's logo: status 1 shows the logo image, otherwise the logo title.
 */
@Keep
public class LogoInfo implements Parcelable {
    public int logoStatus;
    public String logoTitle = "";
    /**
     * Has no default, so it stays null unless set. A null image is written as a null marker and
     * reads back as null, so code that shows the image for status 1 can meet null.
     */
    public ImageInfo logoImage;

    public static final Creator<LogoInfo> CREATOR = new Creator<LogoInfo>() {
        @Override
        public LogoInfo createFromParcel(Parcel in) {
            return new LogoInfo(in);
        }

        @Override
        public LogoInfo[] newArray(int size) {
            return new LogoInfo[size];
        }
    };

    /**
     * Status starts at 0, so a fresh logo uses its title, which starts as "".
     */
    public LogoInfo() {
    }

    protected LogoInfo(Parcel in) {
        logoStatus = in.readInt();
        logoTitle = in.readString();
        logoImage = in.readParcelable(ImageInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(logoStatus);
        dest.writeString(logoTitle);
        dest.writeParcelable(logoImage, flags);
    }
}
