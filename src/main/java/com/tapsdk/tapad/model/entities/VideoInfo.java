/*
 * Describes one ad video: its URL, an optional H.265 URL, duration, cover image, orientation, URL
 * expiry and default volume state. It is built from a VideoProgress, from a Parcel, or with fixed
 * default values. Orientation is stored as a private enum and written to the Parcel as its
 * ordinal.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.tapsdk.tapad.constants.Constants;

/**
 * VideoInfo 表示广告的视频信息<br>
 * 包含了视频 URL、时长、封面图片信息等<br>
 * 实现了 Parcelable 接口以支持在组件间传递对象
 */
@Keep
public class VideoInfo implements Parcelable {

    /**
     * This is the only non-final field, so the URL can be replaced after construction.
     */
    public String videoUrl;
    public final String videoUrlH265;
    public final int duration; // 视频时长
    public final ImageInfo coverImage; // 视频封面图片信息
    public final VideoOrientation videoType;
    public final long urlExpires;
    public final int volumeDefaultState;

    enum VideoOrientation {
        VIDEOTYPE_UNKOWN,
        VIDEOTYPE_HORIZONTAL,
        VIDEOTYPE_VERTICAL
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    /**
     * 从 Parcel 中反序列化构造 VideoInfo 对象
     *
     * @param in Parcel 源
     */
    protected VideoInfo(Parcel in) {
        videoUrl = in.readString();
        videoUrlH265 = in.readString();
        duration = in.readInt();
        coverImage =  in.readParcelable(VideoInfo.class.getClassLoader());
        // Turns the stored ordinal back into an orientation. A value outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException, so the int must come from writeToParcel.
        videoType = VideoOrientation.values()[in.readInt()];
        urlExpires = in.readLong();
        volumeDefaultState = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoUrl);
        dest.writeString(videoUrlH265);
        dest.writeInt(duration);
        dest.writeParcelable(coverImage, flags);
        dest.writeInt(videoType.ordinal());
        dest.writeLong(urlExpires);
        dest.writeInt(volumeDefaultState);
    }

    /**
     * 通过 VideoProgress 构造 VideoInfo 实例
     *
     * @param videoProgress 包含视频信息的 VideoProgress 对象
     */
    public VideoInfo(VideoProgress videoProgress) {
        // The cover comes from the progress info, urlExpires from its timestamp and
        // volumeDefaultState from its position. The H.265 URL is left null.
        coverImage = new ImageInfo(videoProgress.getInfo());
        videoUrl = videoProgress.getVideoUrl();
        duration = videoProgress.getDuration();
        videoType = getVideoType(videoProgress.getVideoType());
        urlExpires = videoProgress.getTimestamp();
        videoUrlH265 = null;
        volumeDefaultState = videoProgress.getPosition();
    }

    /**
     * This maps by ordinal, so the first three VideoType constants must stay in the same order as
     * VideoOrientation: unknown, horizontal, vertical. UNRECOGNIZED maps to unknown.
     */
    private VideoOrientation getVideoType(VideoType videoType) {
        return VideoOrientation.values()[videoType == VideoType.UNRECOGNIZED ? 0 : videoType.ordinal()];
    }

    /**
     * 无参数的构造函数
     */
    public VideoInfo() {
        // Fills every field with fixed values: a new ImageInfo cover, a 30-unit duration, unknown
        // orientation and volume on.
        coverImage = new ImageInfo();
        videoUrl = "https://video.example/hls/sample.m3u8?ts=1708346107&sign=SIGN_PLACEHOLDER";
        duration = 30;
        urlExpires = 1708692869;
        videoUrlH265 = null;
        videoType = VideoOrientation.VIDEOTYPE_UNKOWN;
        volumeDefaultState = Constants.VolumeState.ON;
    }
}
