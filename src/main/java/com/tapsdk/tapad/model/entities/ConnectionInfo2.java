/*
 * Holds a connection record of three fields and converts it to and from the protobuf wire format.
 * A builder starts from the frozen DEFAULT_INSTANCE and can set only the connect type. The name
 * and description are filled only when dynamicMethod() parses a stream or runs VISIT. writeTo()
 * and getSerializedSize() both leave out fields that hold their defaults, and the size is cached
 * after its first computation.
 */
package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.CodedInputStream;
import com.tapadn.protobuf.CodedOutputStream;
import com.tapadn.protobuf.ExtensionRegistryLite;
import com.tapadn.protobuf.GeneratedMessageLite;
import com.tapadn.protobuf.InvalidProtocolBufferException;
import com.tapadn.protobuf.MessageLiteOrBuilder;
import com.tapadn.protobuf.Parser;

import java.io.IOException;

/**
 * Field 1 is connectType, field 2 is name and field 3 is description. Each is skipped when it
 * holds its default, and getSerializedSize() must test the same conditions as writeTo().
 */
@SuppressWarnings("unused")
public final class ConnectionInfo2 extends GeneratedMessageLite<ConnectionInfo2, ConnectionInfo2.ConnectionInfoBuilder>
        implements MessageLiteOrBuilder {

    /**
     * Shared empty message, created and frozen in the static block at the end of the class.
     * getDefaultInstance(), newBuilder() and parser() each start from it.
     */
    private static final ConnectionInfo2 DEFAULT_INSTANCE;

    /**
     * Holds the enum's wire number as an int rather than a ConnectType, so a number read from a
     * stream that matches no constant is still kept and written back unchanged.
     */
    private int connectType_;
    /**
     * name_ and description_ start as empty strings rather than null, which the isEmpty() tests in
     * writeTo() rely on. Neither has a setter here, so they change only inside dynamicMethod().
     */
    private String name_ = "";
    private String description_ = "";

    /**
     * Created lazily under the class lock in the GET_PARSER case. It is volatile so that the first
     * check, made without the lock, sees a fully built parser.
     */
    private static volatile Parser<ConnectionInfo2> PARSER;

    private ConnectionInfo2() {
    }

    /**
     * getNumber() is called on the argument, so a null type throws NullPointerException before
     * anything is stored.
     */
    private void setConnectType(ConnectType connectType) {
        this.connectType_ = connectType.getNumber();
    }

    public String getName() {
        return this.name_;
    }

    public String getDescription() {
        return this.description_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Example: a default connect type, name "ab" and an empty description produce only tag 18,
        // length 2 and the two bytes. That is the 4 bytes that getSerializedSize() reports for the
        // same message.
        if (this.connectType_ != ConnectType.ConnectType_unknown.getNumber()) {
            output.writeEnum(1, this.connectType_);
        }

        if (!this.name_.isEmpty()) {
            output.writeString(2, this.getName());
        }

        if (!this.description_.isEmpty()) {
            output.writeString(3, getDescription());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed. A cached value is returned without rereading
        // the fields, so it stays correct only while the fields are unchanged since the first
        // call.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        } else {
            int size = 0;
            if (this.connectType_ != ConnectType.ConnectType_unknown.getNumber()) {
                size += CodedOutputStream.computeEnumSize(1, this.connectType_);
            }

            if (!this.name_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.getName());
            }

            if (!this.description_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getDescription());
            }

            this.memoizedSerializedSize = size;
            return size;
        }
    }

    public static ConnectionInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConnectionInfo2.ConnectionInfoBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<ConnectionInfo2> parser() {
        return (Parser<ConnectionInfo2>) (DEFAULT_INSTANCE.getParserForType());
    }

    // Generated message operations: construction, merging and parsing.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // done stays false until the MERGE_FROM_STREAM loop reads tag 0 or a tag that skipField()
        // refuses to skip.
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ConnectionInfo2();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ConnectionInfoBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ConnectionInfo2 other = (ConnectionInfo2) arg1;
                // Each visit call receives a has-value flag and a value for both this message and
                // the other. Here the flag is simply whether the number is nonzero.
                this.connectType_ = visitor.visitInt(this.connectType_ != 0, this.connectType_,
                        other.connectType_ != 0, other.connectType_);

                this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_,
                        !other.name_.isEmpty(), other.name_);

                this.description_ = visitor.visitString(!this.description_.isEmpty(), this.description_,
                        !other.description_.isEmpty(), other.description_);

                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;

                // Reads tags until the input ends. A field that appears twice is overwritten by
                // its later value.
                while (!done) {
                    try {
                        // Each tag is (field number << 3) | wire type; 0 marks the end of input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // 8 is field 1 with wire type 0 (1 << 3 | 0), the varint form of the
                            // enum. 18 and 26 below are fields 2 and 3 with wire type 2, which is
                            // length-delimited.
                            if (tag == 8) {
                                this.connectType_ = input.readEnum();
                                continue;
                            }

                            if (tag == 18) {
                                // readStringRequireUtf8() rejects bytes that are not valid UTF-8
                                // by throwing InvalidProtocolBufferException, which the catch
                                // below handles.
                                this.name_ = input.readStringRequireUtf8();
                                continue;
                            }

                            if (tag == 26) {
                                this.description_ = input.readStringRequireUtf8();
                                continue;
                            }

                            // Unknown fields are read past and dropped, because nothing stores
                            // them. A false result ends the loop the same way tag 0 does.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }

                        done = true;
                        continue;
                    } catch (InvalidProtocolBufferException e) {
                        // The exception is wrapped in a RuntimeException with this partly filled
                        // message attached. Fields read before the failure stay set.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first turned into an
                        // InvalidProtocolBufferException carrying the same message text, then
                        // wrapped the same way.
                        throw new RuntimeException((new InvalidProtocolBufferException(
                                e.getMessage())).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            // Breaks to the final return, which hands back DEFAULT_INSTANCE. The merge case
            // reaches the same return once its loop ends.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the unlocked test skips the lock once a parser exists,
                // and the second test inside the lock stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (ConnectionInfo2.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }

        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new ConnectionInfo2();
        // Freezing marks the default as shared, so builders copy it before making any change.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class ConnectionInfoBuilder
            extends GeneratedMessageLite.Builder<ConnectionInfo2, ConnectionInfo2.ConnectionInfoBuilder>
            implements MessageLiteOrBuilder {

        private ConnectionInfoBuilder() {
            super(ConnectionInfo2.DEFAULT_INSTANCE);
        }

        public ConnectionInfo2.ConnectionInfoBuilder setConnectType(ConnectType type) {
            // copyOnWrite() gives this builder its own instance before the setter runs, so
            // DEFAULT_INSTANCE and messages already built are left as they are.
            copyOnWrite();
            instance.setConnectType(type);
            return this;
        }
    }
}
