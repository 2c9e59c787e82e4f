/*
 * Holds one labelled record as a name, a list of string values and an int mode. It is built from
 * an EventRecord, or rebuilt from a Parcel that writeToParcel filled; TagGroups stores lists of
 * these.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * KeyValueItem 是用于描述标签键值对信息的实体类
 * 名称和取值列表，以及取值方式<br>
 * 实现了 Parcelable 接口以支持在 Android 组件间传递对象
 */
public class KeyValueItem implements Parcelable {
    public final String name;
    public List<String> values = new ArrayList<>();
    public final int mode;
    public static final Creator<KeyValueItem> CREATOR = new Creator<KeyValueItem>() {
        @Override
        public KeyValueItem createFromParcel(Parcel in) {
            return new KeyValueItem(in);
        }

        @Override
        public KeyValueItem[] newArray(int size) {
            return new KeyValueItem[size];
        }
    };

    /**
     * 从 Parcel 中反序列化构造 KeyValueItem 对象
     *
     * @param in Parcel 源
     */
    protected KeyValueItem(Parcel in) {
        // Reads name, values and mode in the exact order writeToParcel writes them; a different
        // order would misread every field.
        name = in.readString();
        values = in.createStringArrayList();
        mode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints one field per line, for example "name:a\nvalue:[x, y]\nmode:2\n".
        return "name:" + name + "\n" +
                "value:" + values + "\n" +
                "mode:" + mode + "\n";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(values);
        dest.writeInt(mode);
    }

    /**
     * 通过 EventRecord 构造 KeyValueItem 实例
     *
     * @param record 包含事件记录的 EventRecord 对象
     */
    public KeyValueItem(EventRecord record) {
        // The label becomes the name, each tag is appended to the empty values list, and the
        // record's count becomes the mode.
        this.name = record.getLabel();
        this.values.addAll(record.getTagsList());
        this.mode = record.getCount();
    }
}
