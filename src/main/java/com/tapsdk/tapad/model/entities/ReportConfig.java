package com.tapsdk.tapad.model.entities;

import java.io.IOException;
import java.util.List;

/**
 * Message of six int fields (1 to 6) plus a repeated field 7 of AdDisplayMetric numbers. An int
 * equal to 0 counts as unset and is not written.
 */
public final class ReportConfig extends com.tapadn.protobuf.k<ReportConfig, ReportConfig.Builder>
        implements com.tapadn.protobuf.s {
    private ReportConfig() {
    }

    private int presenceBits;

    private int eventType_;

    public int getEventType() {
        return eventType_;
    }

    private int retryCount_;

    public int getRetryCount() {
        return retryCount_;
    }

    private int batchSize_;

    private int timeoutMs_;

    public int getTimeoutMs() {
        return timeoutMs_;
    }

    private int maxSize_;

    public int getMaxSize() {
        return maxSize_;
    }

    private int priority_;

    public int getPriority() {
        return priority_;
    }

    /**
     * Statuses are kept as raw ints, so numbers the enum does not know survive parsing and are
     * written back unchanged.
     */
    private com.tapadn.protobuf.m.c statusCodes = com.tapadn.protobuf.k.o();
    private static final com.tapadn.protobuf.m.d.a_2<Integer, AdDisplayMetric> statusConverter =
            new com.tapadn.protobuf.m.d.a_2<Integer, AdDisplayMetric>() {
                @Override
                public AdDisplayMetric convert(Integer from) {
                    AdDisplayMetric result = AdDisplayMetric.forNumber(from);
                    return result == null ? AdDisplayMetric.UNRECOGNIZED : result;
                }
            };

    /**
     * Builds a new converting view over statusCodes on every call. Unknown numbers read as
     * UNRECOGNIZED.
     */
    public List<AdDisplayMetric> getStatuses() {
        return new com.tapadn.protobuf.m.d<Integer, AdDisplayMetric>(
                statusCodes, statusConverter);
    }

    public int getBatchSize() {
        return batchSize_;
    }

    @Override
    public void b(com.tapadn.protobuf.g output)
            throws IOException {
        // Fills the stored size in c_3 before any field is written.
        a();
        if (eventType_ != 0) {
            output.F(1, eventType_);
        }
        if (retryCount_ != 0) {
            output.F(2, retryCount_);
        }
        if (batchSize_ != 0) {
            output.F(3, batchSize_);
        }
        if (timeoutMs_ != 0) {
            output.F(4, timeoutMs_);
        }
        if (maxSize_ != 0) {
            output.F(5, maxSize_);
        }
        if (priority_ != 0) {
            output.F(6, priority_);
        }
        // Field 7 is written as one tag and value per element, not in packed form. An empty list
        // writes nothing.
        for (int i = 0; i < statusCodes.size(); i++) {
            output.B(7, statusCodes.getInt(i));
        }

    }

    @Override
    public int a() {
        int size = c_3;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (eventType_ != 0) {
            size += com.tapadn.protobuf.g
                    .j(1, eventType_);
        }
        if (retryCount_ != 0) {
            size += com.tapadn.protobuf.g
                    .j(2, retryCount_);
        }
        if (batchSize_ != 0) {
            size += com.tapadn.protobuf.g
                    .j(3, batchSize_);
        }
        if (timeoutMs_ != 0) {
            size += com.tapadn.protobuf.g
                    .j(4, timeoutMs_);
        }
        if (maxSize_ != 0) {
            size += com.tapadn.protobuf.g
                    .j(5, maxSize_);
        }
        if (priority_ != 0) {
            size += com.tapadn.protobuf.g
                    .j(6, priority_);
        }
        {
            int dataSize = 0;
            for (int i = 0; i < statusCodes.size(); i++) {
                dataSize += com.tapadn.protobuf.g
                        .g(statusCodes.getInt(i));
            }
            size += dataSize;
            // Adds one tag byte per element, because tag 56 (7×8+0) is below 128 and fits in a
            // single varint byte. For example, three statuses add 3 bytes on top of their values.
            // This must match the unpacked form that b() writes.
            size += 1 * statusCodes.size();
        }

        c_3 = size;
        return size;
    }

    public static final class Builder extends
            com.tapadn.protobuf.k.b<ReportConfig, Builder>
            implements com.tapadn.protobuf.s {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

    }

    // Lite-runtime dispatch: instance creation, merging, stream parsing and parser access.
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object n(
            com.tapadn.protobuf.k.i method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ReportConfig();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                statusCodes.d();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                com.tapadn.protobuf.k.j visitor = (com.tapadn.protobuf.k.j) arg0;
                ReportConfig other = (ReportConfig) arg1;
                // Presence is judged as non-zero, so a field holding 0 in other is treated as
                // absent.
                eventType_ = visitor.d(eventType_ != 0, eventType_,
                        other.eventType_ != 0, other.eventType_);
                retryCount_ = visitor.d(retryCount_ != 0, retryCount_,
                        other.retryCount_ != 0, other.retryCount_);
                batchSize_ = visitor.d(batchSize_ != 0, batchSize_,
                        other.batchSize_ != 0, other.batchSize_);
                timeoutMs_ = visitor.d(timeoutMs_ != 0, timeoutMs_,
                        other.timeoutMs_ != 0, other.timeoutMs_);
                maxSize_ = visitor.d(maxSize_ != 0, maxSize_,
                        other.maxSize_ != 0, other.maxSize_);
                priority_ = visitor.d(priority_ != 0, priority_,
                        other.priority_ != 0, other.priority_);
                statusCodes = visitor.j(statusCodes, other.statusCodes);
                if (visitor == com.tapadn.protobuf.k.h.a) {
                    presenceBits |= other.presenceBits;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.tapadn.protobuf.f input =
                        (com.tapadn.protobuf.f) arg0;
                com.tapadn.protobuf.i extensionRegistry =
                        (com.tapadn.protobuf.i) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.x();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!input.B(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {
                                eventType_ = input.m();

                                break;
                            }
                            case 16: {
                                retryCount_ = input.m();

                                break;
                            }
                            case 24: {
                                batchSize_ = input.m();

                                break;
                            }
                            case 32: {
                                timeoutMs_ = input.m();

                                break;
                            }
                            case 40: {
                                maxSize_ = input.m();

                                break;
                            }
                            case 48: {
                                priority_ = input.m();

                                break;
                            }
                            // Tag 56 (7×8+0) carries one unpacked status, and tag 58 (7×8+2)
                            // carries the packed form. Both are accepted because either encoding
                            // may appear for a repeated enum field.
                            case 56: {
                                if (!statusCodes.h()) {
                                    statusCodes =
                                            com.tapadn.protobuf.k.w(statusCodes);
                                }
                                statusCodes.i(input.k());
                                break;
                            }
                            case 58: {
                                // packed encoding of the status list
                                if (!statusCodes.h()) {
                                    statusCodes =
                                            com.tapadn.protobuf.k.w(statusCodes);
                                }
                                // A packed record is a byte length followed by back-to-back
                                // values. Statuses are read until that length is used up, and
                                // reading of later tags resumes after the record.
                                int limit = input.i(input.t());
                                while (input.b() > 0) {
                                    statusCodes.i(input.k());
                                }
                                input.h(limit);

                                break;
                            }
                        }
                    } catch (com.tapadn.protobuf.n e) {
                        // Both error kinds leave as RuntimeException. An IOException is first
                        // wrapped in an n carrying its message.
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new com.tapadn.protobuf.n(e.getMessage()).h(this));
                    } finally {
                    }
                }
            }
            // The stream case has no return, so after the loop it falls through to here.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // PARSER is volatile and rechecked under the lock, so at most one parser is created
            // and every thread sees it fully built.
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (ReportConfig.class) {
                        if (PARSER == null) {
                            PARSER = new com.tapadn.protobuf.k.c(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    /**
     * Shared instance built once at class load. Every Builder starts from it.
     */
    private static final ReportConfig DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ReportConfig();
        DEFAULT_INSTANCE.v();
    }

    public static ReportConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.tapadn.protobuf.u<ReportConfig> PARSER;

    public static com.tapadn.protobuf.u<ReportConfig> parser() {
        return DEFAULT_INSTANCE.d();
    }
}
