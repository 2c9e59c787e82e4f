/*
 * Carries four int render settings for an ad: skip, install, ad-space style and screen
 * orientation. Here -1 means "not set". The TimeWindow constructor lets ConfigStore values
 * override three of them, and the Parcel constructor reads the four ints in the order
 * writeToParcel writes them.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.tapsdk.tapad.internal.config.ConfigStore;

/**
 * RenderStyles 是用于描述广告渲染样式的实体类<br>
 * 包含跳过样式、安装样式、广告位样式和屏幕方向信息<br>
 * 实现了 Parcelable 接口以支持在 Android 组件间传递对象
 */
@Keep
public class RenderStyles implements Parcelable {

    public final int skipStyle;
    public final int installStyle;
    public final int adSpaceStyle;
    public final int screenOrientation;
    public static final Creator<RenderStyles> CREATOR = new Creator<RenderStyles>() {
        @Override
        public RenderStyles createFromParcel(Parcel in) {
            return new RenderStyles(in);
        }

        @Override
        public RenderStyles[] newArray(int size) {
            return new RenderStyles[size];
        }
    };

    /**
     * 默认构造函数<br>
     * 设置默认样式和方向为 -1
     */
    public RenderStyles() {
        // All four fields use -1 as their unset marker, the same sentinel the config lookups use.
        skipStyle = -1;
        installStyle = -1;
        adSpaceStyle = -1;
        screenOrientation = -1;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(skipStyle);
        dest.writeInt(installStyle);
        dest.writeInt(adSpaceStyle);
        dest.writeInt(screenOrientation);
    }

    /**
     * 从 Parcel 中反序列化构造 RenderStyles 对象
     *
     * @param in Parcel 源
     */
    protected RenderStyles(Parcel in) {
        // Reads four ints in the same order writeToParcel writes them; swapping two lines would
        // swap those settings.
        skipStyle = in.readInt();
        installStyle = in.readInt();
        adSpaceStyle = in.readInt();
        screenOrientation = in.readInt();
    }

    /**
     * 通过 TimeWindow 构造 RenderStyles 实例<br>
     * 根据配置和时间窗口设置跳过样式、安装样式、广告位样式和屏幕方向
     *
     * @param timeWindow 包含时间窗口信息的 TimeWindow 对象
     */
    public RenderStyles(TimeWindow timeWindow) {
        int installStyle = ConfigStore.getInstance().getValue("install_style", Integer.class, -1);
        int spaceSize = ConfigStore.getInstance().getValue("ad_space_style", Integer.class, -1);
        int configOrientation = ConfigStore.getInstance().getValue("orientation", Integer.class, -1);

        // The skip style has no config override and always comes from the window's start time.
        this.skipStyle = timeWindow.getStartTime();
        // Each of these three fields uses the config value unless it is -1. For example,
        // install_style = 2 gives installStyle 2; if the key is absent, the default -1 selects
        // timeWindow.getEndTime() instead.
        this.installStyle = (installStyle != -1) ? installStyle : timeWindow.getEndTime();
        this.adSpaceStyle = (spaceSize != -1) ? spaceSize : timeWindow.getDurationMillis();
        this.screenOrientation = (configOrientation != -1) ? configOrientation : timeWindow.getRepeatCount();
    }
}
