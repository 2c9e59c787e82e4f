/*
 * Holds how an ad responds to a tap or shake, plus the shake thresholds and the wait-interaction
 * bubble, and carries all of it across a Parcel. Only the four tap fields come from an
 * InteractionInfo2 message; the shake and bubble fields keep their defaults unless set directly.
 * The extract methods just return the fields, so a value read from a Parcel comes back exactly as
 * it was written.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * What a tap (or a shake) on an ad does, from the InteractionInfo2 message: interactionType 1 is
 * the download, install or open flow, with the APK at url; otherwise the landing page (url) or
 * deep link opens. triggerStyle takes TriggerStyle numbers. The shake thresholds and the
 * wait-interaction bubble are kept with it.
 */
@Keep
public class InteractionInfo implements Parcelable {
    public int interactionType;
    public int triggerStyle;
    public String url = "";
    public String deepLink = "";

    /**
     * Shake settings come in pairs: an enable flag per axis plus a threshold for that axis, once
     * for speed and once for degree.
     */
    public float shakeAngle;
    public boolean xShakeSpeedEnable;
    public boolean yShakeSpeedEnable;
    public boolean zShakeSpeedEnable;
    public float xShakeSpeed;
    public float yShakeSpeed;
    public float zShakeSpeed;
    public boolean xShakeDegreeEnable;
    public boolean yShakeDegreeEnable;
    public boolean zShakeDegreeEnable;
    public float xShakeDegree;
    public float yShakeDegree;
    public float zShakeDegree;
    public String waitInteractionIconUrl = "";
    public String waitInteractionDescription = "";

    public static final Creator<InteractionInfo> CREATOR = new Creator<InteractionInfo>() {
        @Override
        public InteractionInfo createFromParcel(Parcel in) {
            return new InteractionInfo(in);
        }

        @Override
        public InteractionInfo[] newArray(int size) {
            return new InteractionInfo[size];
        }
    };

    public InteractionInfo() {
    }

    /**
     * Copies only the type, trigger style, URL and deep link. The shake fields stay 0 or false and
     * the wait-interaction strings stay "", so an object built from the message alone returns
     * false from every enable getter.
     */
    public InteractionInfo(InteractionInfo2 message) {
        interactionType = message.getInteractionType();
        triggerStyle = message.getTriggerStyle();
        url = message.getUrl();
        deepLink = message.getDeepLink();
    }

    protected InteractionInfo(Parcel in) {
        interactionType = in.readInt();
        triggerStyle = in.readInt();
        url = in.readString();
        deepLink = in.readString();
        shakeAngle = in.readFloat();
        // The six flags travel as one boolean array in the fixed order x, y, z speed, then x, y, z
        // degree. This array must have the same length as the one written, because a Parcel
        // rejects a boolean array of a different length.
        boolean[] enables = new boolean[6];
        in.readBooleanArray(enables);
        xShakeSpeedEnable = enables[0];
        yShakeSpeedEnable = enables[1];
        zShakeSpeedEnable = enables[2];
        xShakeDegreeEnable = enables[3];
        yShakeDegreeEnable = enables[4];
        zShakeDegreeEnable = enables[5];
        // The floats follow the flags, speeds before degrees, matching writeToParcel rather than
        // the order in which the fields are declared.
        xShakeSpeed = in.readFloat();
        yShakeSpeed = in.readFloat();
        zShakeSpeed = in.readFloat();
        xShakeDegree = in.readFloat();
        yShakeDegree = in.readFloat();
        zShakeDegree = in.readFloat();
        waitInteractionIconUrl = in.readString();
        waitInteractionDescription = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(interactionType);
        dest.writeInt(triggerStyle);
        dest.writeString(url);
        dest.writeString(deepLink);
        dest.writeFloat(shakeAngle);
        // Writes the flags as one array between shakeAngle and the speed floats; any change here
        // needs the same change in the Parcel constructor.
        dest.writeBooleanArray(new boolean[] {xShakeSpeedEnable, yShakeSpeedEnable, zShakeSpeedEnable,
                xShakeDegreeEnable, yShakeDegreeEnable, zShakeDegreeEnable});
        dest.writeFloat(xShakeSpeed);
        dest.writeFloat(yShakeSpeed);
        dest.writeFloat(zShakeSpeed);
        dest.writeFloat(xShakeDegree);
        dest.writeFloat(yShakeDegree);
        dest.writeFloat(zShakeDegree);
        dest.writeString(waitInteractionIconUrl);
        dest.writeString(waitInteractionDescription);
    }

    /** The tilt angle a shake must pass; 0 or less keeps the detector's default. */
    public float extractShakeAngle() {
        return shakeAngle;
    }

    /**
     * Each flag and its threshold are separate fields: a speed or degree getter returns its value
     * whatever the matching flag holds.
     */
    public boolean extractXShakeSpeedEnable() {
        return xShakeSpeedEnable;
    }

    public boolean extractYShakeSpeedEnable() {
        return yShakeSpeedEnable;
    }

    public boolean extractZShakeSpeedEnable() {
        return zShakeSpeedEnable;
    }

    public float extractXShakeSpeed() {
        return xShakeSpeed;
    }

    public float extractYShakeSpeed() {
        return yShakeSpeed;
    }

    public float extractZShakeSpeed() {
        return zShakeSpeed;
    }

    public boolean extractXShakeDegreeEnable() {
        return xShakeDegreeEnable;
    }

    public boolean extractYShakeDegreeEnable() {
        return yShakeDegreeEnable;
    }

    public boolean extractZShakeDegreeEnable() {
        return zShakeDegreeEnable;
    }

    public float extractXShakeDegree() {
        return xShakeDegree;
    }

    public float extractYShakeDegree() {
        return yShakeDegree;
    }

    public float extractZShakeDegree() {
        return zShakeDegree;
    }

    public String extractWaitInteractionIconUrl() {
        return waitInteractionIconUrl;
    }

    public String extractWaitInteractionDescription() {
        return waitInteractionDescription;
    }
}
