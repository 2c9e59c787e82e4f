package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * PermissionDetails 表示广告中包含的权限详情信息<br>
 * 包含多个 PermissionContent 对象<br>
 * 实现了 Parcelable 接口以支持在组件间传递对象
 */
@Keep
public class PermissionDetails implements Parcelable {

    public final List<PermissionContent> permissionContentList;
    public static final Creator<PermissionDetails> CREATOR = new Creator<PermissionDetails>() {
        @Override
        public PermissionDetails createFromParcel(Parcel in) {
            return new PermissionDetails(in);
        }

        @Override
        public PermissionDetails[] newArray(int size) {
            return new PermissionDetails[size];
        }
    };

    /**
     * 从 Parcel 中反序列化构造 PermissionDetails 对象
     *
     * @param in Parcel 源
     */
    protected PermissionDetails(Parcel in) {
        // This returns null if a null list was written, so the final field itself may be null
        // after unparceling.
        permissionContentList = in.createTypedArrayList(PermissionContent.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(permissionContentList);
    }

    /**
     * 通过 JSONArray 构造 PermissionDetails 实例<br>
     * 根据 JSON 数据设置权限内容列表
     *
     * @param jsonArray 包含权限内容信息的 JSONArray 对象
     * @throws JSONException 当 JSON 解析过程中出现错误时
     */
    public PermissionDetails(JSONArray jsonArray) throws JSONException {
        // Entries keep the array's order, and an empty array gives an empty list. getJSONObject
        // throws JSONException for an element that is not an object, so construction fails as a
        // whole rather than yielding a partial list.
        permissionContentList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            PermissionContent content = new PermissionContent(jsonArray.getJSONObject(i));
            permissionContentList.add(content);
        }
    }
}
