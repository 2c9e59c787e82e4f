package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * IntParcelable 是一个实现了 Parcelable 接口的简单整数包装类<br>
 * 用于在 Android 组件之间传递整数值
 */
public class IntParcelable implements Parcelable {

    public final int value;

    /**
     * 通过整数值构造 IntParcelable 实例
     *
     * @param value 要封装的整数值
     */
    public IntParcelable(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }

    public static final Creator<IntParcelable> CREATOR = new Creator<IntParcelable>() {
        @Override
        public IntParcelable createFromParcel(Parcel in) {
            return new IntParcelable(in);
        }

        @Override
        public IntParcelable[] newArray(int size) {
            return new IntParcelable[size];
        }
    };

    /**
     * 从 Parcel 中反序列化构造 IntParcelable 对象
     *
     * @param in Parcel 源
     */
    protected IntParcelable(Parcel in) {
        // This reads the single int that writeToParcel writes.
        value = in.readInt();
    }

    /**
     * 通过 ResultCode 构造 IntParcelable 实例
     *
     * @param resultCode 包含结果代码的 ResultCode 对象
     */
    public IntParcelable(ResultCode resultCode) {
        // This delegates so the wrapper holds just the code number. Nothing else from ResultCode
        // travels in the Parcel.
        this(resultCode.getCode());
    }
}
