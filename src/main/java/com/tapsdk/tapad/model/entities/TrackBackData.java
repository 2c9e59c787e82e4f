package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * TrackBackData 是用于描述广告轨迹回溯数据的实体类<br>
 * 包含了请求 ID、请求 UUID 和广告位 ID 等信息<br>
 * 实现了 Parcelable 接口以支持在 Android 组件间传递对象
 */
@Keep
public class TrackBackData implements Parcelable {

    public final String requestId;
    public final String requestUUID;
    public final long spaceId;

    public TrackBackData() {
        // The defaults are empty strings and spaceId -1, so a default instance never carries null
        // strings.
        this.requestId = "";
        this.requestUUID = "";
        this.spaceId = -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeString(requestUUID);
        dest.writeLong(spaceId);
    }

    public static final Creator<TrackBackData> CREATOR = new Creator<TrackBackData>() {
        @Override
        public TrackBackData createFromParcel(Parcel in) {
            return new TrackBackData(in);
        }

        @Override
        public TrackBackData[] newArray(int size) {
            return new TrackBackData[size];
        }
    };

    /**
     * 构造方法，通过指定的请求 ID、请求 UUID 和广告位 ID 构造 TrackBackData 实例
     *
     * @param requestId   广告请求的唯一标识符
     * @param requestUUID 广告请求的 UUID
     * @param spaceId     广告位的唯一标识符
     */
    public TrackBackData(String requestId, String requestUUID, long spaceId) {
        this.requestId = requestId;
        this.requestUUID = requestUUID;
        this.spaceId = spaceId;
    }

    /**
     * 从 Parcel 中反序列化构造 TrackBackData 对象
     *
     * @param in Parcel 源
     */
    public TrackBackData(Parcel in) {
        // The read order must match writeToParcel: two strings, then a long. Reordering one side
        // alone mixes up requestId and requestUUID.
        requestId = in.readString();
        requestUUID = in.readString();
        spaceId = in.readLong();
    }
}
