/*
 * Converts an AdMaterial into a parcelable object holding title texts, a material type and lists
 * of ImageInfo and VideoInfo. The material type may be overridden from ConfigStore. Each
 * ScreenSize item becomes an ImageInfo and each VideoProgress tag becomes a VideoInfo. The Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.tapsdk.tapad.internal.config.ConfigStore;

import java.util.ArrayList;
import java.util.List;

/**
 * MaterialInfo 是用于描述广告物料信息的实体类<br>
 * 包含了物料标题、副标题、描述、类型以及图片和视频信息列表<br>
 * 实现了 Parcelable 接口以支持在 Android 组件间传递对象
 */
@Keep
public class MaterialInfo implements Parcelable {

    @Override
    public String toString() {
        return "MaterialInfo{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", description='" + description + '\'' +
                ", materialType=" + materialType +
                ", imageInfoList=" + imageInfoList +
                ", videoInfoList=" + videoInfoList +
                '}';
    }

    public final String title;
    public final String subTitle;
    public final String description;
    public final int materialType;
    public List<ImageInfo> imageInfoList = new ArrayList<>();
    public List<VideoInfo> videoInfoList = new ArrayList<>();
    public static final Creator<MaterialInfo> CREATOR = new Creator<MaterialInfo>() {
        @Override
        public MaterialInfo createFromParcel(Parcel in) {
            return new MaterialInfo(in);
        }

        @Override
        public MaterialInfo[] newArray(int size) {
            return new MaterialInfo[size];
        }
    };

    /**
     * 从 Parcel 中反序列化构造 MaterialInfo 对象
     *
     * @param in Parcel 源
     */
    protected MaterialInfo(Parcel in) {
        // The field order here mirrors writeToParcel: three strings, an int, then the image list
        // and the video list.
        title = in.readString();
        subTitle = in.readString();
        description = in.readString();
        materialType = in.readInt();
        imageInfoList = in.createTypedArrayList(ImageInfo.CREATOR);
        videoInfoList  = in.createTypedArrayList(VideoInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(description);
        dest.writeInt(materialType);
        dest.writeTypedList(imageInfoList);
        dest.writeTypedList(videoInfoList);
    }

    /**
     * 通过 AdMaterial 构造 MaterialInfo 实例<br>
     * 根据配置和物料信息设置标题、子标题、描述、物料类型、图片和视频信息列表
     *
     * @param adMaterial 包含广告物料信息的 AdMaterial 对象
     */
    public MaterialInfo(AdMaterial adMaterial) {
        // The title takes the material's id, the subTitle takes its label, and the description is
        // copied as is.
        title = adMaterial.getId();
        subTitle = adMaterial.getLabel();
        description = adMaterial.getDescription();
        // 配置值不为 -1 时覆盖物料类型
        int type = ConfigStore.getInstance().getValue("material_type", Integer.class, -1);
        // Only the -1 sentinel falls back to the material itself. If the category is present, its
        // ordinal is used; for example, an ordinal of 2 gives materialType 2. If the category is
        // null, the type stays -1.
        if (type == -1) {
            if (adMaterial.getCategory() != null) {
                type = adMaterial.getCategory().ordinal();
            } else {
                type = -1;
            }
        }

        materialType = type;
        // Each ScreenSize item is wrapped in an ImageInfo in list order; with no items,
        // imageInfoList stays empty.
        if (adMaterial.getItemsCount() > 0) {
            for (ScreenSize deviceInfo : adMaterial.getItemsList()) {
                imageInfoList.add(new ImageInfo(deviceInfo));
            }
        }

        // Each VideoProgress tag becomes a VideoInfo in list order; with no tags, videoInfoList
        // stays empty.
        if (adMaterial.getTagsCount() > 0) {
            for (VideoProgress videoProgress : adMaterial.getTagsList()) {
                videoInfoList.add(new VideoInfo(videoProgress));
            }
        } else {
            // 读取配置，结果未被使用
            ConfigStore.getInstance().getValue("exp_set_half_video_ad", Integer.class, -1).intValue();
        }
    }
}
