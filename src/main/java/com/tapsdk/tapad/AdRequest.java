/*
 * Carries a rewarded ad's reward, its amount and name, as a Parcelable so it can travel in an
 * Intent to the ad's screen. Writing and reading follow the same order: the int first, then the
 * string.
 */
package com.tapsdk.tapad;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * The app's request for an ad, carried into the ad's screen: for a rewarded ad, the reward the
 * user earns (amount and name).
 */
@Keep
public class AdRequest implements Parcelable {
    public final int rewardAmount;
    public final String rewardName;

    public static final Creator<AdRequest> CREATOR = new Creator<AdRequest>() {
        @Override
        public AdRequest createFromParcel(Parcel in) {
            return new AdRequest(in);
        }

        @Override
        public AdRequest[] newArray(int size) {
            return new AdRequest[size];
        }
    };

    public AdRequest(int rewardAmount, String rewardName) {
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; changing one order without the
     * other mixes up the fields.
     */
    protected AdRequest(Parcel in) {
        rewardAmount = in.readInt();
        rewardName = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rewardAmount);
        dest.writeString(rewardName);
    }
}
