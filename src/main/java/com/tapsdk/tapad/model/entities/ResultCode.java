/*
 * Wraps a single int32 code as a protobuf lite message. Field 1 is written only when the code is
 * non-zero, so a code of 0 serializes to an empty message. Parsing runs through dynamicMethod's
 * MERGE_FROM_STREAM branch, reached via getParser. getDefaultInstance returns the shared frozen
 * instance, whose code is 0.
 */
package com.tapsdk.tapad.model.entities;

public final class ResultCode extends
		com.tapadn.protobuf.GeneratedMessageLite<ResultCode, ResultCode.Builder> implements
		com.tapadn.protobuf.MessageLiteOrBuilder {
	private ResultCode() {
	}

	/**
	 * <pre>
	 * 错误码
	 * </pre>
	 */
	private int code_;

	/**
	 * <pre>
	 * 错误码
	 * </pre>
	 */
	public int getCode() {
		return code_;
	}

	@Override
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		// Zero is the default and is omitted. A code of 300 costs 1 tag byte plus a 2-byte varint,
		// 3 bytes in total. A negative code is sign-extended and takes a 10-byte varint.
		if (code_ != 0) {
			size += com.tapadn.protobuf.CodedOutputStream.computeInt32Size(1, code_);
		}
		memoizedSerializedSize = size;
		return size;
	}

	@Override
	public void writeTo(com.tapadn.protobuf.CodedOutputStream output)
			throws java.io.IOException {
		if (code_ != 0) {
			output.writeInt32(1, code_);
		}
	}

	@Override
	protected final Object dynamicMethod(
			com.tapadn.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0,
			Object arg1) {
		switch (method) {
		case NEW_MUTABLE_INSTANCE: {
			return new ResultCode();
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
			ResultCode other = (ResultCode) arg1;
			// A non-zero code counts as set, so merging in a message whose code is 0 keeps this
			// code.
			code_ = visitor.visitInt(code_ != 0, code_,
					other.code_ != 0, other.code_);
			return this;
		}
		case MERGE_FROM_STREAM: {
			com.tapadn.protobuf.CodedInputStream input = (com.tapadn.protobuf.CodedInputStream) arg0;
			com.tapadn.protobuf.ExtensionRegistryLite extensionRegistry = (com.tapadn.protobuf.ExtensionRegistryLite) arg1;
			boolean done = false;
			while (!done) {
				try {
					int tag = input.readTag();
					if (tag != 0) {
						// Tag 8 is field 1 with varint wire type 0; any other non-zero tag is
						// skipped.
						if (tag == 8) {
							code_ = input.readInt32();
						} else if (!input.skipField(tag)) {
							done = true;
						}
					} else {
						done = true;
					}
				} catch (com.tapadn.protobuf.InvalidProtocolBufferException e) {
					// A bad stream surfaces as a RuntimeException wrapping an
					// InvalidProtocolBufferException that holds this partly read message.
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
		// Stream merging falls through to here, so the parsed code is in this instance, not in the
		// returned default.
		case GET_DEFAULT_INSTANCE: {
			return DEFAULT_INSTANCE;
		}
		case GET_PARSER: {
			if (PARSER == null) {
				synchronized (ResultCode.class) {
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

    private static volatile com.tapadn.protobuf.Parser<ResultCode> PARSER;
    private static final ResultCode DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ResultCode();
        DEFAULT_INSTANCE.makeImmutable();
    }

	/**
	 * <pre>
	 * 返回码
	 * </pre>
	 */
	public static final class Builder extends
			com.tapadn.protobuf.GeneratedMessageLite.Builder<ResultCode, Builder>
			implements com.tapadn.protobuf.MessageLiteOrBuilder {
		/**
		 * The Builder has no setters, so a code can only come from parsing or merging.
		 */
		private Builder() {
			super(ResultCode.DEFAULT_INSTANCE);
		}

	}

	public static ResultCode getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static com.tapadn.protobuf.Parser<ResultCode> getParser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
