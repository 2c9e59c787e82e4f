package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.json.JSONObject;

/**
 * PermissionContent 表示广告中包含的权限内容信息<br>
 * 包含权限的标题和描述信息<br>
 * 实现了 Parcelable 接口以支持在组件间传递对象
 */
@Keep
public class PermissionContent implements Parcelable {

    public final String title;
    public final String description;
    public static final Creator<PermissionContent> CREATOR = new Creator<PermissionContent>() {
        @Override
        public PermissionContent createFromParcel(Parcel in) {
            return new PermissionContent(in);
        }

        @Override
        public PermissionContent[] newArray(int size) {
            return new PermissionContent[size];
        }
    };

    /**
     * 从 Parcel 中反序列化构造 PermissionContent 对象
     *
     * @param in Parcel 源
     */
    protected PermissionContent(Parcel in) {
        // Fields are read in the order writeToParcel writes them. Changing one side alone shifts
        // every later value.
        title = in.readString();
        description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
    }

    /**
     * 通过 JSONObject 构造 PermissionContent 实例<br>
     * 根据 JSON 数据设置权限内容的标题和描述信息
     *
     * @param jsonObject 包含权限内容信息的 JSONObject 对象
     */
    public PermissionContent(JSONObject jsonObject) {
        // optString gives an empty string for a missing key, so neither field is null when built
        // from JSON.
        title = jsonObject.optString("title");
        description = jsonObject.optString("description");
    }
}
