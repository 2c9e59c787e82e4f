package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * TagGroups 是一个包含多个 KeyValueItem 列表的实体类
 * 实现了 Parcelable 接口以支持在 Android 组件间传递对象
 */
public class TagGroups implements Parcelable {

    /**
     * The nine lists are final and filled in place. The Parcel constructor reads into them rather
     * than replacing them.
     */
    public final List<KeyValueItem> list1 = new ArrayList<>();
    public final List<KeyValueItem> list2 = new ArrayList<>();
    public final List<KeyValueItem> list3 = new ArrayList<>();
    public final List<KeyValueItem> list4 = new ArrayList<>();
    public final List<KeyValueItem> list5 = new ArrayList<>();
    public final List<KeyValueItem> list6 = new ArrayList<>();
    public final List<KeyValueItem> list7 = new ArrayList<>();
    public final List<KeyValueItem> list8 = new ArrayList<>();
    public final List<KeyValueItem> list9 = new ArrayList<>();

    public static final Creator<TagGroups> CREATOR = new Creator<TagGroups>() {
        @Override
        public TagGroups createFromParcel(Parcel in) {
            return new TagGroups(in);
        }

        @Override
        public TagGroups[] newArray(int size) {
            return new TagGroups[size];
        }
    };

    /**
     * 从 Parcel 中反序列化构造 TagGroups 对象
     *
     * @param in Parcel 源
     */
    public TagGroups(Parcel in) {
        // Lists must be read in the same order writeToParcel writes them, list1 through list9.
        // Swapping two lines silently moves entries between groups.
        in.readTypedList(list1, KeyValueItem.CREATOR);
        in.readTypedList(list2, KeyValueItem.CREATOR);
        in.readTypedList(list3, KeyValueItem.CREATOR);
        in.readTypedList(list4, KeyValueItem.CREATOR);
        in.readTypedList(list5, KeyValueItem.CREATOR);
        in.readTypedList(list6, KeyValueItem.CREATOR);
        in.readTypedList(list7, KeyValueItem.CREATOR);
        in.readTypedList(list8, KeyValueItem.CREATOR);
        in.readTypedList(list9, KeyValueItem.CREATOR);
    }

    /**
     * A null record list gives an empty list. Otherwise each record becomes one item and order is
     * kept.
     */
    private List<KeyValueItem> toTagInfos(List<EventRecord> record) {
        List<KeyValueItem> list = new ArrayList<>();
        if (record != null) {
            for (int i = 0; i < record.size(); i++) {
                KeyValueItem tagInfo = new KeyValueItem(record.get(i));
                list.add(tagInfo);
            }
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list1);
        dest.writeTypedList(list2);
        dest.writeTypedList(list3);
        dest.writeTypedList(list4);
        dest.writeTypedList(list5);
        dest.writeTypedList(list6);
        dest.writeTypedList(list7);
        dest.writeTypedList(list8);
        dest.writeTypedList(list9);
    }

    /**
     * 通过 EventBatch2 构造 TagGroups 实例
     *
     * @param eventBatch2 包含事件数据的 EventBatch2 对象
     */
    public TagGroups(EventBatch2 eventBatch2) {
        // Each list is bound to one EventBatch2 group: list1 sessions, list2 clicks, list3
        // impressions, list4 installs, list5 opens, list6 crashes, list7 ad events, list8 errors,
        // list9 pings.
        list1.addAll(toTagInfos(eventBatch2.getSessionsList()));
        list2.addAll(toTagInfos(eventBatch2.getClicksList()));
        list3.addAll(toTagInfos(eventBatch2.getImpressionsList()));
        list4.addAll(toTagInfos(eventBatch2.getInstallsList()));
        list5.addAll(toTagInfos(eventBatch2.getOpensList()));
        list6.addAll(toTagInfos(eventBatch2.getCrashesList()));
        list7.addAll(toTagInfos(eventBatch2.getAdEventsList()));
        list8.addAll(toTagInfos(eventBatch2.getErrorsList()));
        list9.addAll(toTagInfos(eventBatch2.getPingsList()));
    }
}
