package com.tapsdk.tapad.model.entities;

import java.io.IOException;

public final class AdEnvelope extends com.tapadn.protobuf.k<AdEnvelope, AdEnvelope.AdEnvelopeBuilder> implements com.tapadn.protobuf.s {
    private static volatile com.tapadn.protobuf.u<AdEnvelope> PARSER;
    private static final AdEnvelope DEFAULT_INSTANCE = new AdEnvelope();
    private AppInfo2 device_;
    private EventTimestamp location_;
    private long time_;

    static {
        DEFAULT_INSTANCE.v();
    }

    private AdEnvelope() {
    }

    /**
     * value.getClass() throws NullPointerException on null, so setDevice never stores null, and
     * only an unset device is skipped in a() and b().
     */
    private void setDevice(AppInfo2 value) {
        value.getClass();
        this.device_ = value;
    }

    private void setLocation(EventTimestamp value) {
        value.getClass();
        this.location_ = value;
    }

    public static AdEnvelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AdEnvelopeBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.tapadn.protobuf.u<AdEnvelope> parser() {
        return DEFAULT_INSTANCE.d();
    }

    private void setTime(long value) {
        this.time_ = value;
    }

    /**
     * Never returns null. An unset location yields EventTimestamp.getDefaultInstance(), so
     * presence must be checked on location_ itself.
     */
    public EventTimestamp getLocation() {
        EventTimestamp eventTimestamp = this.location_;
        return eventTimestamp == null ? EventTimestamp.getDefaultInstance() : eventTimestamp;
    }

    public long getTime() {
        return this.time_;
    }

    /**
     * Never returns null, because an unset device yields AppInfo2.getDefaultInstance(). For that
     * reason, a() and b() test device_ directly rather than this getter.
     */
    public AppInfo2 getDevice() {
        AppInfo2 currentDevice = this.device_;
        return currentDevice == null ? AppInfo2.getDefaultInstance() : currentDevice;
    }

    @Override
    public int a() {
        // The first size is stored in c_3, where -1 means not yet counted. It must count the same
        // fields under the same tests as b().
        int size = this.c_3;
        if (size != -1) {
            return size;
        }
        int result = 0;
        long time = this.time_;
        // A time of 0 is neither counted nor written, so it reads back the same as unset.
        if (time != 0) {
            result = 0 + com.tapadn.protobuf.g.l(1, time);
        }
        if (this.device_ != null) {
            result += com.tapadn.protobuf.g.o(2, getDevice());
        }
        if (this.location_ != null) {
            result += com.tapadn.protobuf.g.o(3, getLocation());
        }
        this.c_3 = result;
        return result;
    }

    @Override
    public void b(com.tapadn.protobuf.g output) throws IOException {
        long time = this.time_;
        if (time != 0) {
            output.G(1, time);
        }
        if (this.device_ != null) {
            output.I(2, getDevice());
        }
        if (this.location_ != null) {
            output.I(3, getLocation());
        }
    }

    @Override
    protected final Object n(com.tapadn.protobuf.k.i method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdEnvelope();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new AdEnvelopeBuilder();
            case VISIT:
                com.tapadn.protobuf.k.j visitor = (com.tapadn.protobuf.k.j) arg0;
                AdEnvelope other = (AdEnvelope) arg1;
                long time = this.time_;
                this.time_ = visitor.h(time != 0, time, other.time_ != 0, other.time_);
                this.device_ = visitor.b(this.device_, other.device_);
                this.location_ = visitor.b(this.location_, other.location_);
                return this;
            case MERGE_FROM_STREAM:
                boolean done = false;
                com.tapadn.protobuf.f input = (com.tapadn.protobuf.f) arg0;
                com.tapadn.protobuf.i extensionRegistry = (com.tapadn.protobuf.i) arg1;
                while (!done) {
                    try {
                        int tag = input.x();
                        // Tag 8 is field 1 as a varint (time). Tags 18 and 26 are fields 2 and 3,
                        // each length-delimited and carrying a nested message.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.time_ = input.n();
                        } else if (tag == 18) {
                            // Merge into an already present device message.
                            AppInfo2 currentDevice = this.device_;
                            com.tapadn.protobuf.GeneratedMessageLite.Builder builder = null;
                            if (currentDevice != null) {
                                builder = currentDevice.toBuilder();
                            }
                            AppInfo2 parsedMessage = input.o(AppInfo2.parser(), extensionRegistry);
                            this.device_ = parsedMessage;
                            if (builder != null) {
                                builder.t(parsedMessage);
                                this.device_ = (AppInfo2) builder.m();
                            }
                        } else if (tag == 26) {
                            // This is handled the same way as the device field. A second tag 26 is
                            // merged into the location already read instead of replacing it.
                            EventTimestamp eventTimestamp = this.location_;
                            com.tapadn.protobuf.k.b builder = null;
                            if (eventTimestamp != null) {
                                builder = eventTimestamp.toBuilder();
                            }
                            EventTimestamp parsedLocation = input.o(EventTimestamp.parser(), extensionRegistry);
                            this.location_ = parsedLocation;
                            if (builder != null) {
                                builder.t(parsedLocation);
                                this.location_ = (EventTimestamp) builder.m();
                            }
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
                    synchronized (AdEnvelope.class) {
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

    public static final class AdEnvelopeBuilder extends com.tapadn.protobuf.k.b<AdEnvelope, AdEnvelopeBuilder> implements com.tapadn.protobuf.s {
        private AdEnvelopeBuilder() {
            super(AdEnvelope.DEFAULT_INSTANCE);
        }

        public AdEnvelopeBuilder setTime(long value) {
            p();
            ((AdEnvelope) this.b).setTime(value);
            return this;
        }

        public AdEnvelopeBuilder setDevice(AppInfo2 value) {
            p();
            ((AdEnvelope) this.b).setDevice(value);
            return this;
        }

        public AdEnvelopeBuilder setLocation(EventTimestamp value) {
            p();
            ((AdEnvelope) this.b).setLocation(value);
            return this;
        }
    }
}
