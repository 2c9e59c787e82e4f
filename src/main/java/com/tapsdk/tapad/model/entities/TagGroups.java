/*
 * Groups KeyValueItem lists into nine fixed categories, such as sessions, clicks and errors. They
 * are filled either from the matching lists of an EventBatch2 or from a Parcel. Each list is final
 * and created empty, so both constructors only add to it. The Parcel layout is nine typed lists in
 * a fixed order, shared by writeToParcel and the Parcel constructor.
 */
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
     * The lists are never reassigned, so they are never null; a group with no entries is just an
     * empty list.
     */
    public final List<KeyValueItem> sessions = new ArrayList<>();
    public final List<KeyValueItem> clicks = new ArrayList<>();
    public final List<KeyValueItem> impressions = new ArrayList<>();
    public final List<KeyValueItem> installs = new ArrayList<>();
    public final List<KeyValueItem> opens = new ArrayList<>();
    public final List<KeyValueItem> crashes = new ArrayList<>();
    public final List<KeyValueItem> adEvents = new ArrayList<>();
    public final List<KeyValueItem> errors = new ArrayList<>();
    public final List<KeyValueItem> pings = new ArrayList<>();

    /**
     * Rebuilds a TagGroups from a Parcel through the public Parcel constructor.
     */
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
        // Lists must be read in the same order writeToParcel writes them.
        // Swapping two lines silently moves entries between groups.
        in.readTypedList(sessions, KeyValueItem.CREATOR);
        in.readTypedList(clicks, KeyValueItem.CREATOR);
        in.readTypedList(impressions, KeyValueItem.CREATOR);
        in.readTypedList(installs, KeyValueItem.CREATOR);
        in.readTypedList(opens, KeyValueItem.CREATOR);
        in.readTypedList(crashes, KeyValueItem.CREATOR);
        in.readTypedList(adEvents, KeyValueItem.CREATOR);
        in.readTypedList(errors, KeyValueItem.CREATOR);
        in.readTypedList(pings, KeyValueItem.CREATOR);
    }

    /**
     * Converts each EventRecord into a KeyValueItem, keeping the order. A null input list gives an
     * empty result rather than null, so the addAll calls in the constructor never fail on a
     * missing group.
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
        // This write order is the Parcel layout the Parcel constructor depends on. Adding a group
        // means adding it at the same position in both places.
        dest.writeTypedList(sessions);
        dest.writeTypedList(clicks);
        dest.writeTypedList(impressions);
        dest.writeTypedList(installs);
        dest.writeTypedList(opens);
        dest.writeTypedList(crashes);
        dest.writeTypedList(adEvents);
        dest.writeTypedList(errors);
        dest.writeTypedList(pings);
    }

    /**
     * 通过 EventBatch2 构造 TagGroups 实例
     *
     * @param eventBatch2 包含事件数据的 EventBatch2 对象
     */
    public TagGroups(EventBatch2 eventBatch2) {
        // Each list is bound to the EventBatch2 group of its name.
        sessions.addAll(toTagInfos(eventBatch2.getSessionsList()));
        clicks.addAll(toTagInfos(eventBatch2.getClicksList()));
        impressions.addAll(toTagInfos(eventBatch2.getImpressionsList()));
        installs.addAll(toTagInfos(eventBatch2.getInstallsList()));
        opens.addAll(toTagInfos(eventBatch2.getOpensList()));
        crashes.addAll(toTagInfos(eventBatch2.getCrashesList()));
        adEvents.addAll(toTagInfos(eventBatch2.getAdEventsList()));
        errors.addAll(toTagInfos(eventBatch2.getErrorsList()));
        pings.addAll(toTagInfos(eventBatch2.getPingsList()));
    }
}
