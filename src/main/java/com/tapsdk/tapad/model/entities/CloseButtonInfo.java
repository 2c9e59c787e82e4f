/*
 * Parcelable holder of one int, the close-button position, written and read as a single int.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * Where a standalone banner puts its close button: position 0 is the logo on the left and the close
 * button on the right.
 */
@Keep
public class CloseButtonInfo implements Parcelable {
    /**
     * Values other than 0 pass through the Parcel unchanged; nothing here checks their range.
     */
    public int position;

    public static final Creator<CloseButtonInfo> CREATOR = new Creator<CloseButtonInfo>() {
        @Override
        public CloseButtonInfo createFromParcel(Parcel in) {
            return new CloseButtonInfo(in);
        }

        @Override
        public CloseButtonInfo[] newArray(int size) {
            return new CloseButtonInfo[size];
        }
    };

    /**
     * Leaves position at 0, the logo-left, close-right layout.
     */
    public CloseButtonInfo() {
    }

    protected CloseButtonInfo(Parcel in) {
        position = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
    }
}
