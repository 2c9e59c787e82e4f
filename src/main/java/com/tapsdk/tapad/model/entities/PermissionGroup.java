/*
 * Wraps one PermissionDetails built from a JSON array and carries it across a Parcel as a nested
 * Parcelable.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.json.JSONArray;
import org.json.JSONException;

/** A group of the advertised app's permissions, each with its title and description. */
@Keep
public class PermissionGroup implements Parcelable {
    /**
     * Final and set exactly once, either from the JSON or from a Parcel.
     */
    public final PermissionDetails permissionDetails;

    public static final Creator<PermissionGroup> CREATOR = new Creator<PermissionGroup>() {
        @Override
        public PermissionGroup createFromParcel(Parcel in) {
            return new PermissionGroup(in);
        }

        @Override
        public PermissionGroup[] newArray(int size) {
            return new PermissionGroup[size];
        }
    };

    /** From the permissions as JSON: an array of objects with "title" and "description". */
    public PermissionGroup(JSONArray permissions) throws JSONException {
        // A JSONException thrown while building the details leaves this constructor, so no group
        // exists for that input.
        permissionDetails = new PermissionDetails(permissions);
    }

    protected PermissionGroup(Parcel in) {
        // Read with the PermissionDetails class loader; a null written by writeParcelable reads
        // back as null.
        permissionDetails = in.readParcelable(PermissionDetails.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(permissionDetails, flags);
    }
}
