package com.tapsdk.tapad.model.entities;

import java.io.IOException;

/**
 * Field 1 is connectType, field 2 is name and field 3 is description. Each is skipped when it
 * holds its default, and a() must test the same conditions as b().
 */
@SuppressWarnings("unused")
public final class ConnectionInfo2 extends com.tapadn.protobuf.k<ConnectionInfo2, ConnectionInfo2.ConnectionInfoBuilder>
        implements com.tapadn.protobuf.s {

    private static final ConnectionInfo2 DEFAULT_INSTANCE;

    /**
     * There is no getter for connectType_. Only the builder's setConnectType, parsing or VISIT
     * assign it, and the raw enum number is kept.
     */
    private int connectType_;
    private String name_ = "";
    private String description_ = "";

    private static volatile com.tapadn.protobuf.u<ConnectionInfo2> PARSER;

    private ConnectionInfo2() {
    }

    /**
     * Calling getNumber() on a null argument throws NullPointerException, so null never reaches
     * the field.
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
    public void b(com.tapadn.protobuf.g output) throws IOException {
        if (this.connectType_ != ConnectType.ConnectType_unknown.getNumber()) {
            output.B(1, this.connectType_);
        }

        // An empty name is treated as absent and is not written.
        if (!this.name_.isEmpty()) {
            output.J(2, this.getName());
        }

        if (!this.description_.isEmpty()) {
            output.J(3, getDescription());
        }
    }

    @Override
    public int a() {
        // -1 means the result has not been computed yet. A cached value is returned without
        // checking the fields again, so fields must not change afterwards.
        int i = this.c_3;
        if (i != -1) {
            return i;
        } else {
            int size = 0;
            if (this.connectType_ != ConnectType.ConnectType_unknown.getNumber()) {
                size += com.tapadn.protobuf.g.f(1, this.connectType_);
            }

            if (!this.name_.isEmpty()) {
                size += com.tapadn.protobuf.g.q(2, this.getName());
            }

            if (!this.description_.isEmpty()) {
                size += com.tapadn.protobuf.g.q(3, getDescription());
            }

            this.c_3 = size;
            return size;
        }
    }

    public static ConnectionInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConnectionInfo2.ConnectionInfoBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.tapadn.protobuf.u<ConnectionInfo2> parser() {
        return (com.tapadn.protobuf.u<ConnectionInfo2>) (DEFAULT_INSTANCE.d());
    }

    // Generated message operations: construction, merging and parsing.
    @Override
    protected final Object n(com.tapadn.protobuf.k.i method, Object arg0, Object arg1) {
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
                com.tapadn.protobuf.k.j visitor = (com.tapadn.protobuf.k.j) arg0;
                ConnectionInfo2 other = (ConnectionInfo2) arg1;
                this.connectType_ = visitor.d(this.connectType_ != 0, this.connectType_,
                        other.connectType_ != 0, other.connectType_);

                this.name_ = visitor.e(!this.name_.isEmpty(), this.name_,
                        !other.name_.isEmpty(), other.name_);

                this.description_ = visitor.e(!this.description_.isEmpty(), this.description_,
                        !other.description_.isEmpty(), other.description_);

                return this;
            }
            case MERGE_FROM_STREAM: {
                com.tapadn.protobuf.f input = (com.tapadn.protobuf.f) arg0;
                com.tapadn.protobuf.i registry = (com.tapadn.protobuf.i) arg1;

                while (!done) {
                    try {
                        // Each tag is (field number << 3) | wire type; 0 marks the end of input.
                        int tag = input.x();
                        // Tag 8 = 1 << 3 | 0 is the varint connectType. Tags 18 = 2 << 3 | 2 and
                        // 26 = 3 << 3 | 2 are the two strings. A repeated field keeps the last
                        // value read.
                        if (tag != 0) {
                            if (tag == 8) {
                                this.connectType_ = input.k();
                                continue;
                            }

                            if (tag == 18) {
                                this.name_ = input.w();
                                continue;
                            }

                            if (tag == 26) {
                                this.description_ = input.w();
                                continue;
                            }

                            // Other non-zero tags go to input.B. The loop ends when it returns
                            // false or the tag is 0.
                            if (input.B(tag)) {
                                continue;
                            }
                        }

                        done = true;
                        continue;
                    } catch (com.tapadn.protobuf.n e) {
                        // Every failure surfaces as an unchecked RuntimeException. Fields already
                        // read stay set.
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new com.tapadn.protobuf.n(
                                e.getMessage())).h(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // PARSER is volatile and created under the class lock, so exactly one parser is
                // built and it is visible to all threads.
                if (PARSER == null) {
                    synchronized (ConnectionInfo2.class) {
                        if (PARSER == null) {
                            PARSER = new com.tapadn.protobuf.k.c<>(DEFAULT_INSTANCE);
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
        // DEFAULT_INSTANCE is set once here. newBuilder, parser and getDefaultInstance all depend
        // on it.
        DEFAULT_INSTANCE = new ConnectionInfo2();
        DEFAULT_INSTANCE.v();
    }

    public static final class ConnectionInfoBuilder
            extends com.tapadn.protobuf.k.b<ConnectionInfo2, ConnectionInfo2.ConnectionInfoBuilder>
            implements com.tapadn.protobuf.s {

        private ConnectionInfoBuilder() {
            super(ConnectionInfo2.DEFAULT_INSTANCE);
        }

        public ConnectionInfo2.ConnectionInfoBuilder setConnectType(ConnectType type) {
            p();
            ((ConnectionInfo2) this.b).setConnectType(type);
            return this;
        }
    }
}
