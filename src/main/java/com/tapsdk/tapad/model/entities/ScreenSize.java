package com.tapsdk.tapad.model.entities;

import java.io.IOException;

/**
 * Holds a label and two int dimensions. Nothing in this class or its builder assigns them outside
 * VISIT and MERGE_FROM_STREAM, so values come only from parsing or merging.
 */
public final class ScreenSize extends com.tapadn.protobuf.k<ScreenSize, ScreenSize.ScreenSizeBuilder> implements com.tapadn.protobuf.s {
    private static volatile com.tapadn.protobuf.u<ScreenSize> PARSER;
    private static final ScreenSize DEFAULT_INSTANCE = new ScreenSize();
    private int height_;
    private String label_;
    private int width_;

    static {
        DEFAULT_INSTANCE.v();
    }

    private ScreenSize() {
        this.label_ = "";
    }

    public static ScreenSize getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.tapadn.protobuf.u<ScreenSize> parser() {
        return DEFAULT_INSTANCE.d();
    }

    public int getWidth() {
        return this.width_;
    }

    public int getHeight() {
        return this.height_;
    }

    public String getLabel() {
        return this.label_;
    }

    @Override
    public int a() {
        // The first size is stored in c_3, where -1 means not yet counted, and is reused after
        // that. It must cover the same fields under the same non-empty and non-zero tests as b().
        int size = this.c_3;
        if (size != -1) {
            return size;
        }
        int result = 0;
        if (!this.label_.isEmpty()) {
            result = 0 + com.tapadn.protobuf.g.q(1, getLabel());
        }
        int width = this.width_;
        // A width or height of 0 is neither counted nor written, so 0 and unset read back the
        // same.
        if (width != 0) {
            result += com.tapadn.protobuf.g.j(2, width);
        }
        int height = this.height_;
        if (height != 0) {
            result += com.tapadn.protobuf.g.j(3, height);
        }
        this.c_3 = result;
        return result;
    }

    @Override
    public void b(com.tapadn.protobuf.g output) throws IOException {
        if (!this.label_.isEmpty()) {
            output.J(1, getLabel());
        }
        int width = this.width_;
        if (width != 0) {
            output.F(2, width);
        }
        int height = this.height_;
        if (height != 0) {
            output.F(3, height);
        }
    }

    @Override
    protected final Object n(com.tapadn.protobuf.k.i method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ScreenSize();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ScreenSizeBuilder();
            case VISIT:
                com.tapadn.protobuf.k.j visitor = (com.tapadn.protobuf.k.j) arg0;
                ScreenSize other = (ScreenSize) arg1;
                this.label_ = visitor.e(!this.label_.isEmpty(), this.label_, !other.label_.isEmpty(), other.label_);
                int width = this.width_;
                this.width_ = visitor.d(width != 0, width, other.width_ != 0, other.width_);
                int height = this.height_;
                this.height_ = visitor.d(height != 0, height, other.height_ != 0, other.height_);
                return this;
            case MERGE_FROM_STREAM:
                boolean done = false;
                com.tapadn.protobuf.f input = (com.tapadn.protobuf.f) arg0;
                com.tapadn.protobuf.i extensionRegistry = (com.tapadn.protobuf.i) arg1;
                // The loop stops on tag 0, or when input.B(tag) returns false.
                while (!done) {
                    try {
                        int tag = input.x();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.label_ = input.w();
                        } else if (tag == 16) {
                            this.width_ = input.m();
                        } else if (tag == 24) {
                            this.height_ = input.m();
                        } else if (!input.B(tag)) {
                            done = true;
                        }
                    } catch (com.tapadn.protobuf.n e) {
                        throw new RuntimeException(e.h(this));
                    } catch (IOException ex) {
                        throw new RuntimeException(new com.tapadn.protobuf.n(ex.getMessage()).h(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER creates at most one parser under
                // concurrent calls.
                if (PARSER == null) {
                    synchronized (ScreenSize.class) {
                        if (PARSER == null) {
                            PARSER = new com.tapadn.protobuf.k.c<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class ScreenSizeBuilder extends com.tapadn.protobuf.k.b<ScreenSize, ScreenSizeBuilder> implements com.tapadn.protobuf.s {
        private ScreenSizeBuilder() {
            super(ScreenSize.DEFAULT_INSTANCE);
        }
    }
}
