/*
 * Carries one string key and one string value as a protobuf lite message, serialized as fields 1
 * and 2. A field is omitted entirely when its string is empty. AdDetails reads these through
 * getParser and keeps them in its repeated items list. Reading happens in dynamicMethod's
 * MERGE_FROM_STREAM branch and writing in getSerializedSize and writeTo; both treat an empty
 * string as absent.
 */
package com.tapsdk.tapad.model.entities;

/**
 * <pre>
 * 键值对
 * </pre>
 *
 */
public final class KeyValue extends
		com.tapadn.protobuf.GeneratedMessageLite<KeyValue, KeyValue.Builder> implements
		com.tapadn.protobuf.MessageLiteOrBuilder {
	/**
	 * Both strings start empty. An entry with an empty key writes nothing for field 1 and reads
	 * back with an empty key after a round trip.
	 */
	private KeyValue() {
		key_ = "";
		value_ = "";
	}

	/**
	 * <pre>
	 * 键
	 * </pre>
	 */
	private String key_;

	/**
	 * <pre>
	 * 值
	 * </pre>
	 */
	private String value_;

	/**
	 * <pre>
	 * 值
	 * </pre>
	 */
	public String getValue() {
		return value_;
	}

	/**
	 * <pre>
	 * 键
	 * </pre>
	 */
	public String getKey() {
		return key_;
	}

	@Override
	public int getSerializedSize() {
		// The size is cached after the first call. A pair ("k", "v") sizes to (1 tag + 1 length +
		// 1 byte) twice, 6 bytes in all.
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		if (!key_.isEmpty()) {
			size += com.tapadn.protobuf.CodedOutputStream.computeStringSize(1, getKey());
		}
		if (!value_.isEmpty()) {
			size += com.tapadn.protobuf.CodedOutputStream.computeStringSize(2, getValue());
		}
		memoizedSerializedSize = size;
		return size;
	}

	@Override
	public void writeTo(com.tapadn.protobuf.CodedOutputStream output)
			throws java.io.IOException {
		if (!key_.isEmpty()) {
			output.writeString(1, getKey());
		}
		if (!value_.isEmpty()) {
			output.writeString(2, getValue());
		}
	}

	@Override
	protected final Object dynamicMethod(
			com.tapadn.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0,
			Object arg1) {
		switch (method) {
		case NEW_MUTABLE_INSTANCE: {
			return new KeyValue();
		}
		case IS_INITIALIZED: {
			return DEFAULT_INSTANCE;
		}
		case MAKE_IMMUTABLE: {
			// There are no collections here, so there is nothing to freeze.
			return null;
		}
		case NEW_BUILDER: {
			return new Builder();
		}
		case VISIT: {
			com.tapadn.protobuf.GeneratedMessageLite.Visitor visitor = (com.tapadn.protobuf.GeneratedMessageLite.Visitor) arg0;
			KeyValue other = (KeyValue) arg1;
			// With the merge visitor, a non-empty key or value in other replaces this one, and an
			// empty one leaves this value in place.
			key_ = visitor.visitString(!key_.isEmpty(), key_,
					!other.key_.isEmpty(), other.key_);
			value_ = visitor.visitString(!value_.isEmpty(), value_,
					!other.value_.isEmpty(), other.value_);
			return this;
		}
		case MERGE_FROM_STREAM: {
			com.tapadn.protobuf.CodedInputStream input = (com.tapadn.protobuf.CodedInputStream) arg0;
			com.tapadn.protobuf.ExtensionRegistryLite extensionRegistry = (com.tapadn.protobuf.ExtensionRegistryLite) arg1;
			boolean done = false;
			while (!done) {
				try {
					int tag = input.readTag();
					// Tag 10 is field 1 and tag 18 is field 2, both length-delimited. Tag 0 ends
					// the loop, and any other tag is skipped and its data dropped.
					if (tag != 0) {
						if (tag == 10) { 
							key_ = input.readStringRequireUtf8();
						} else if (tag == 18) {
							value_ = input.readStringRequireUtf8();
						} else if (!input.skipField(tag)) {
							done = true;
						}
					} else {
						done = true;
					}
				} catch (com.tapadn.protobuf.InvalidProtocolBufferException e) {
					// Failures surface as a RuntimeException around an
					// InvalidProtocolBufferException holding the partly read pair.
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
		// Reached by falling through after a stream merge as well, so the parse result is this
		// instance, not the returned value.
		case GET_DEFAULT_INSTANCE: {
			return DEFAULT_INSTANCE;
		}
		case GET_PARSER: {
			if (PARSER == null) {
				synchronized (KeyValue.class) {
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

    private static volatile com.tapadn.protobuf.Parser<KeyValue> PARSER;
    private static final KeyValue DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new KeyValue();
        DEFAULT_INSTANCE.makeImmutable();
    }

	/**
	 * <pre>
	 * 键值对
	 * </pre>
	 */
	public static final class Builder extends
			com.tapadn.protobuf.GeneratedMessageLite.Builder<KeyValue, Builder>
			implements com.tapadn.protobuf.MessageLiteOrBuilder {
		/**
		 * The Builder has no setters, so a KeyValue here gets its contents only from parsing or
		 * merging.
		 */
		private Builder() {
			super(KeyValue.DEFAULT_INSTANCE);
		}

	}

	public static com.tapadn.protobuf.Parser<KeyValue> getParser() {
		// Returns the same shared, lazily built parser that the GET_PARSER case hands out.
		return DEFAULT_INSTANCE.getParserForType();
	}
}
