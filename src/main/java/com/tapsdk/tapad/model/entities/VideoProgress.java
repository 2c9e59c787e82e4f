/*
 * Reports video playback state as a protobuf lite message with fields 1 to 6: a nested ScreenSize
 * message, the video URL, duration, type, timestamp and playback position. Scalars are written
 * only when non-zero or non-empty, and the nested message only when it is not null, so an
 * all-default instance serializes to zero bytes. dynamicMethod's MERGE_FROM_STREAM branch reads
 * these fields back and merges a repeated field 1 onto the earlier ScreenSize. getVideoType turns
 * the stored number into a VideoType constant. The Builder shown has no setters, so values arrive
 * only by parsing or merging.
 */
package com.tapsdk.tapad.model.entities;

/**
 * <pre>
 * 视频进度
 * </pre>
 *
 */
public final class VideoProgress extends
		com.tapadn.protobuf.GeneratedMessageLite<VideoProgress, VideoProgress.Builder> implements
		com.tapadn.protobuf.MessageLiteOrBuilder {
	/**
	 * The numeric fields start at 0, and info_ stays null until field 1 is read or merged in.
	 */
	private VideoProgress() {
		videoUrl_ = "";
	}

	/**
	 * <pre>
	 * 设备信息
	 * </pre>
	 */
	private ScreenSize info_;

	/**
	 * <pre>
	 * 视频地址
	 * </pre>
	 */
	private String videoUrl_;

	/**
	 * <pre>
	 * 视频时长
	 * </pre>
	 */
	private int duration_;

	/**
	 * <pre>
	 * 视频类型
	 * </pre>
	 */
	private int videoType_;

	/**
	 * <pre>
	 * 时间戳
	 * </pre>
	 */
	private long timestamp_;

	/**
	 * <pre>
	 * 视频播放进度
	 * </pre>
	 */
	private int position_;

	/**
	 * <pre>
	 * 设备信息
	 * </pre>
	 */
	public ScreenSize getInfo() {
		// An unset info_ reads as ScreenSize's default instance. The serializers test info_
		// itself, though, so only a message actually parsed or merged in is written.
		return info_ == null ? ScreenSize.getDefaultInstance() : info_;
	}

	/**
	 * <pre>
	 * 视频地址
	 * </pre>
	 */
	public String getVideoUrl() {
		return videoUrl_;
	}

	/**
	 * <pre>
	 * 视频时长
	 * </pre>
	 */
	public int getDuration() {
		return duration_;
	}

	/**
	 * <pre>
	 * 视频类型
	 * </pre>
	 */
	public VideoType getVideoType() {
		// videoType_ keeps the raw wire number. A number with no matching constant reads as
		// UNRECOGNIZED rather than null, while writeTo still writes the raw number back unchanged.
		VideoType result = VideoType.forNumber(videoType_);
		return result == null ? VideoType.UNRECOGNIZED : result;
	}
	
	/**
	 * <pre>
	 * 时间戳
	 * </pre>
	 */
	public long getTimestamp() {
		return timestamp_;
	}
	
	/**
	 * <pre>
	 * 视频播放进度
	 * </pre>
	 */
	public int getPosition() {
		return position_;
	}
	
	@Override
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		if (info_ != null) {
			size += com.tapadn.protobuf.CodedOutputStream.computeMessageSize(1, getInfo());
		}
		if (!videoUrl_.isEmpty()) {
			size += com.tapadn.protobuf.CodedOutputStream.computeStringSize(2, getVideoUrl());
		}
		if (duration_ != 0) {
			size += com.tapadn.protobuf.CodedOutputStream.computeInt32Size(3, duration_);
		}
		// The enum field is omitted when it equals VideoType_unknown's number, so that constant
		// acts as the default.
		if (videoType_ != VideoType.VideoType_unknown.getNumber()) {
			size += com.tapadn.protobuf.CodedOutputStream.computeEnumSize(4, videoType_);
		}
		// timestamp_ is written as a 64-bit varint. A value of 1,000,000 needs 20 bits, so it
		// takes 3 varint bytes plus 1 tag byte, 4 bytes in total.
		if (timestamp_ != 0L) {
			size += com.tapadn.protobuf.CodedOutputStream.computeInt64Size(5, timestamp_);
		}
		if (position_ != 0) {
			size += com.tapadn.protobuf.CodedOutputStream.computeInt32Size(6, position_);
		}
		memoizedSerializedSize = size;
		return size;
	}

	@Override
	public void writeTo(com.tapadn.protobuf.CodedOutputStream output)
			throws java.io.IOException {
		if (info_ != null) {
			output.writeMessage(1, getInfo());
		}
		if (!videoUrl_.isEmpty()) {
			output.writeString(2, getVideoUrl());
		}
		if (duration_ != 0) {
			output.writeInt32(3, duration_);
		}
		if (videoType_ != VideoType.VideoType_unknown.getNumber()) {
			output.writeEnum(4, videoType_);
		}
		if (timestamp_ != 0L) {
			output.writeInt64(5, timestamp_);
		}
		if (position_ != 0) {
			output.writeInt32(6, position_);
		}
	}

	@Override
	protected final Object dynamicMethod(
			com.tapadn.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0,
			Object arg1) {
		switch (method) {
		case NEW_MUTABLE_INSTANCE: {
			return new VideoProgress();
		}
		case IS_INITIALIZED: {
			return DEFAULT_INSTANCE;
		}
		case MAKE_IMMUTABLE: {
			return null;
		}
		case NEW_BUILDER: {
			return new Builder();
		}
		case VISIT: {
			com.tapadn.protobuf.GeneratedMessageLite.Visitor visitor = (com.tapadn.protobuf.GeneratedMessageLite.Visitor) arg0;
			VideoProgress other = (VideoProgress) arg1;
			// With the merge visitor, a set field in other (non-null, non-empty or non-zero)
			// replaces this one, and two present ScreenSize messages are merged together.
			info_ = visitor.visitMessage(info_,
					other.info_);
			videoUrl_ = visitor.visitString(!videoUrl_.isEmpty(), videoUrl_,
					!other.videoUrl_.isEmpty(), other.videoUrl_);
			duration_ = visitor.visitInt(duration_ != 0, duration_,
					other.duration_ != 0, other.duration_);
			videoType_ = visitor.visitInt(videoType_ != 0, videoType_,
					other.videoType_ != 0, other.videoType_);
			timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
					other.timestamp_ != 0L, other.timestamp_);
			position_ = visitor.visitInt(position_ != 0, position_,
					other.position_ != 0, other.position_);
			return this;
		}
		case MERGE_FROM_STREAM: {
			com.tapadn.protobuf.CodedInputStream input = (com.tapadn.protobuf.CodedInputStream) arg0;
			com.tapadn.protobuf.ExtensionRegistryLite extensionRegistry = (com.tapadn.protobuf.ExtensionRegistryLite) arg1;
			boolean done = false;
			while (!done) {
				try {
					int tag = input.readTag();
					// Tags are (field << 3) | wire type. So 10 and 18 are fields 1 and 2, both
					// length-delimited, and 24, 32, 40 and 48 are fields 3 to 6 as varints.
					if (tag != 0) {
						if (tag == 10) {
							// When field 1 repeats, the new ScreenSize is merged onto the earlier
							// one instead of replacing it.
							ScreenSize.ScreenSizeBuilder subBuilder = null;
							if (info_ != null) {
								subBuilder = (ScreenSize.ScreenSizeBuilder) info_.toBuilder();
							}
							info_ = input.readMessage(
									ScreenSize.parser(),
									extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(info_);
								info_ = (ScreenSize) subBuilder
										.buildPartial();
							}
						} else if (tag == 18) {
							videoUrl_ = input.readStringRequireUtf8();
						} else if (tag == 24) {
							duration_ = input.readInt32();
						} else if (tag == 32) {
							// readEnum keeps any number, known or not; getVideoType maps it only
							// when read.
							videoType_ = input.readEnum();
						} else if (tag == 40) {
							timestamp_ = input.readInt64();
						} else if (tag == 48) {
							position_ = input.readInt32();
						} else if (!input.skipField(tag)) {
							done = true;
						}
					} else {
						done = true;
					}
				} catch (com.tapadn.protobuf.InvalidProtocolBufferException e) {
					// Failures propagate as a RuntimeException around an
					// InvalidProtocolBufferException that holds the partly read message.
					throw new RuntimeException(e.setUnfinishedMessage(this));
				} catch (java.io.IOException e) {
					throw new RuntimeException(
							(new com.tapadn.protobuf.InvalidProtocolBufferException(
									e.getMessage())).setUnfinishedMessage(this));
				} finally {
				}
			}
			// fall through
		}
		// Stream merging falls through here, so the caller receives DEFAULT_INSTANCE while the
		// parsed values stay in this instance.
		case GET_DEFAULT_INSTANCE: {
			return DEFAULT_INSTANCE;
		}
		case GET_PARSER: {
			// Double-checked locking on the volatile PARSER ensures only one parser is created,
			// even when several threads ask at once.
			if (PARSER == null) {
				synchronized (VideoProgress.class) {
					if (PARSER == null) {
						PARSER = new com.tapadn.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(
								DEFAULT_INSTANCE);
					}
				}
			}
			return PARSER;
		}
		default:
			throw new UnsupportedOperationException();
		}
	}

    private static volatile com.tapadn.protobuf.Parser<VideoProgress> PARSER;
    private static final VideoProgress DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new VideoProgress();
        DEFAULT_INSTANCE.makeImmutable();
    }

	/**
	 * <pre>
	 * 视频播放进度
	 * </pre>
	 */
	public static final class Builder extends
			com.tapadn.protobuf.GeneratedMessageLite.Builder<VideoProgress, Builder> implements
			com.tapadn.protobuf.MessageLiteOrBuilder {
		/**
		 * Private constructor starting from DEFAULT_INSTANCE; with no setters, this builder can
		 * only copy or merge existing values.
		 */
		private Builder() {
			super(VideoProgress.DEFAULT_INSTANCE);
		}

	}

	public static com.tapadn.protobuf.Parser<VideoProgress> getParser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
