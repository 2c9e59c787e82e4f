/*
 * Holds two PermissionGroup objects and carries them across a Parcel, so the pair can be passed
 * between Android components. Both groups are written as nested Parcelables, sensitive first and
 * general second. The Parcel constructor reads them back in that same order. Swapping the order on
 * one side only would put each group in the other's field.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/** The advertised app's permissions: the sensitive ones, listed first, and the general ones. */
@Keep
public class AdPermissionCollections implements Parcelable {
    public final PermissionGroup sensitivePermissionGroup;
    public final PermissionGroup generalPermissionGroup;

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates,
     * leaving every slot null.
     */
    public static final Creator<AdPermissionCollections> CREATOR = new Creator<AdPermissionCollections>() {
        @Override
        public AdPermissionCollections createFromParcel(Parcel in) {
            return new AdPermissionCollections(in);
        }

        @Override
        public AdPermissionCollections[] newArray(int size) {
            return new AdPermissionCollections[size];
        }
    };

    public AdPermissionCollections(PermissionGroup sensitivePermissionGroup, PermissionGroup generalPermissionGroup) {
        this.sensitivePermissionGroup = sensitivePermissionGroup;
        this.generalPermissionGroup = generalPermissionGroup;
    }

    protected AdPermissionCollections(Parcel in) {
        // Either group may be null: writeParcelable marks a null and readParcelable then returns
        // null.
        sensitivePermissionGroup = in.readParcelable(PermissionGroup.class.getClassLoader());
        generalPermissionGroup = in.readParcelable(PermissionGroup.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(sensitivePermissionGroup, flags);
        dest.writeParcelable(generalPermissionGroup, flags);
    }
}
