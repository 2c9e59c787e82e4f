/*
 * Pairs an AdInfo with the path of its downloaded file, so both can travel together between
 * Android components as a Parcelable. The nested AdInfo is written with writeParcelable and read
 * back with this class's class loader; the path follows it as a string.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * UninstalledAdInfo 表示未安装的广告信息<br>
 * 包含广告信息和下载文件路径<br>
 * 实现了 Parcelable 接口以支持在组件间传递对象
 */
@Keep
public class UninstalledAdInfo implements Parcelable {

    public final AdInfo adInfo;
    public final String downloadFilePath;

    public static final Creator<UninstalledAdInfo> CREATOR = new Creator<UninstalledAdInfo>() {
        @Override
        public UninstalledAdInfo createFromParcel(Parcel in) {
            return new UninstalledAdInfo(in);
        }

        @Override
        public UninstalledAdInfo[] newArray(int size) {
            return new UninstalledAdInfo[size];
        }
    };

    /**
     * 从 Parcel 中反序列化构造 UninstalledAdInfo 对象
     *
     * @param in Parcel 源
     */
    protected UninstalledAdInfo(Parcel in) {
        // Uses this class's loader to resolve the nested AdInfo type. The read must come before
        // the path string, matching the write order.
        adInfo = in.readParcelable(UninstalledAdInfo.class.getClassLoader());
        downloadFilePath = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "UninstalledAdInfo{" +
                "adInfo=" + adInfo +
                ", downloadFilePath='" + downloadFilePath + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The incoming flags are passed on to the nested AdInfo so it is written under the same
        // conditions as this object.
        dest.writeParcelable(adInfo, flags);
        dest.writeString(downloadFilePath);
    }

    /**
     * 通过 AdInfo 和下载文件路径构造 UninstalledAdInfo 实例
     *
     * @param adInfo          广告信息
     * @param downloadFilePath 下载文件路径
     */
    public UninstalledAdInfo(AdInfo adInfo, String downloadFilePath) {
        this.adInfo = adInfo;
        this.downloadFilePath = downloadFilePath;
    }
}
