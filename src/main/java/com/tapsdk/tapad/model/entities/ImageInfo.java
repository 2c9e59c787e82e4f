/*
 * Immutable image record of a URL and a pixel size, built empty, from a ScreenSize message, or
 * from a Parcel.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * An image of an ad: its URL and size, from the image message (ScreenSize: url, width, height).
 */
@Keep
public class ImageInfo implements Parcelable {
    public final String imageUrl;
    public final int width;
    public final int height;

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };

    /**
     * An empty record: URL "", width and height 0.
     */
    public ImageInfo() {
        imageUrl = "";
        width = 0;
        height = 0;
    }

    /**
     * Takes the URL from the message's label; the message must not be null, or the first getter
     * call throws NullPointerException.
     */
    public ImageInfo(ScreenSize image) {
        imageUrl = image.getLabel();
        width = image.getWidth();
        height = image.getHeight();
    }

    /**
     * Reads the string and then the two ints, in the order writeToParcel writes them.
     */
    protected ImageInfo(Parcel in) {
        imageUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
