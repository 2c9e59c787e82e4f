package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * TagDetail 是用于描述标签详情的实体类<br>
 * 包含标签的唯一标识符、标签文本和图标类型<br>
 * 实现了 Parcelable 接口以支持在 Android 组件间传递对象
 */
@Keep
public class TagDetail implements Parcelable {

    long tagId;
    String tagText;
    int iconType;

    /**
     * 通过 ConnectionInfo 构造 TagDetail 实例
     *
     * @param connectionInfo 包含连接信息的 ConnectionInfo 对象
     */
    public TagDetail(ConnectionInfo connectionInfo) {
        // tagId takes the long time value and stays a long end to end, written with writeLong.
        // iconType takes the connect type.
        this.tagId = connectionInfo.getTimeMillis();
        this.iconType = connectionInfo.getConnectType();
        this.tagText = connectionInfo.getLabel();
    }

    /**
     * 构造方法，通过指定的 tagId、tagText 和 iconType 创建 TagDetail 对象
     *
     * @param tagId    标签的唯一标识符
     * @param tagText  标签的文本
     * @param iconType 标签的图标类型
     */
    public TagDetail(long tagId, String tagText, int iconType) {
        this.tagId = tagId;
        this.tagText = tagText;
        this.iconType = iconType;
    }

    protected TagDetail(Parcel in) {
        // The read order must match writeToParcel: long, then string, then int.
        tagId = in.readLong();
        tagText = in.readString();
        iconType = in.readInt();
    }

    public static final Creator<TagDetail> CREATOR = new Creator<TagDetail>() {
        @Override
        public TagDetail createFromParcel(Parcel in) {
            return new TagDetail(in);
        }

        @Override
        public TagDetail[] newArray(int size) {
            return new TagDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(tagId);
        dest.writeString(tagText);
        dest.writeInt(iconType);
    }

    public String getTagText() {
        return tagText;
    }

    public long getTagId() {
        return tagId;
    }

    /**
     * 构造方法，通过指定标签文本创建 TagDetail 对象
     *
     * @param tagText 标签的文本
     */
    public TagDetail(String tagText) {
        // Only the text is set here. tagId and iconType keep their Java defaults of 0.
        this.tagText = tagText;
    }

    /**
     * 获取标签的图标类型
     *
     * @return 标签的图标类型
     */
    public int getIconType() {
        return iconType;
    }
}
