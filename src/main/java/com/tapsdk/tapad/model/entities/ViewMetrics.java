/*
 * Holds five int32 counters and converts them to and from the protobuf wire format. No code in the
 * class sets a counter outside dynamicMethod(), and the builder has no setters. Values therefore
 * arrive only by parsing a stream through parser() or through VISIT. writeTo() leaves out counters
 * that are 0, and getSerializedSize() counts the same ones and caches the total. The frozen
 * DEFAULT_INSTANCE has every counter at 0.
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

public final class ViewMetrics extends GeneratedMessageLite<ViewMetrics, ViewMetrics.ViewMetricsBuilder>
        implements MessageLiteOrBuilder {
    /**
     * Shared all-zero message, frozen in the static block. Parsing and builders start from it.
     */
    private static final ViewMetrics DEFAULT_INSTANCE;
    /**
     * Created lazily in the GET_PARSER case. It is volatile so that the check made outside the
     * lock sees a fully built parser.
     */
    private static volatile Parser<ViewMetrics> PARSER;
    /**
     * The counters map in declaration order to fields 1 to 5. For each one, 0 is both the default
     * and the value that writeTo() leaves out.
     */
    private int impressions_;
    private int clicks_;
    private int completions_;
    private int errors_;
    private int retries_;

    private ViewMetrics() {
    }

    public int getImpressions() {
        return this.impressions_;
    }

    /**
     * The getters follow a different order from the fields: retries_ is field 5 even though its
     * getter appears second.
     */
    public int getRetries() {
        return this.retries_;
    }

    public int getCompletions() {
        return this.completions_;
    }

    public int getClicks() {
        return this.clicks_;
    }

    public int getErrors() {
        return this.errors_;
    }

    @Override
    public void writeTo(CodedOutputStream out) throws IOException {
        // Example: impressions 3 and clicks 200, with the rest at 0, give tag 8 and 3, then tag 16
        // and the two-byte varint of 200, five bytes in all.
        if (this.impressions_ != 0) {
            out.writeInt32(1, this.impressions_);
        }

        if (this.clicks_ != 0) {
            out.writeInt32(2, this.clicks_);
        }

        if (this.completions_ != 0) {
            out.writeInt32(3, this.completions_);
        }

        if (this.errors_ != 0) {
            out.writeInt32(4, this.errors_);
        }

        // A negative counter is written as a 10-byte varint, because int32 values are
        // sign-extended on the wire.
        if (this.retries_ != 0) {
            out.writeInt32(5, this.retries_);
        }

    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size that has not been computed. Once cached, the total is returned without
        // rereading the counters.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        } else {
            int size = 0;
            // Each test mirrors the one in writeTo() for the same field. Changing one without the
            // other makes the cached total disagree with the bytes written.
            if (this.impressions_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, this.impressions_);
            }

            if (this.clicks_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, this.clicks_);
            }

            if (this.completions_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, this.completions_);
            }

            if (this.errors_ != 0) {
                size += CodedOutputStream.computeInt32Size(4, this.errors_);
            }

            if (this.retries_ != 0) {
                size += CodedOutputStream.computeInt32Size(5, this.retries_);
            }

            this.memoizedSerializedSize = size;
            return size;
        }
    }

    public static ViewMetrics getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ViewMetrics> parser() {
        return (Parser<ViewMetrics>) DEFAULT_INSTANCE.getParserForType();
    }

    // Generated message operations: construction, merging and parsing.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object o, Object o2) {
        // done stays false until the merge loop reads tag 0 or a tag that skipField() refuses to
        // skip.
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ViewMetrics();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ViewMetrics.ViewMetricsBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) o;
                ViewMetrics other = (ViewMetrics) o2;
                // Each has-value flag is a nonzero test on that side's counter, and the visitor's
                // result replaces the counter.
                this.impressions_ = visitor.visitInt(this.impressions_ != 0, this.impressions_, other.impressions_ != 0, other.impressions_);
                this.clicks_ = visitor.visitInt(this.clicks_ != 0, this.clicks_, other.clicks_ != 0, other.clicks_);
                this.completions_ = visitor.visitInt(this.completions_ != 0, this.completions_, other.completions_ != 0, other.completions_);
                this.errors_ = visitor.visitInt(this.errors_ != 0, this.errors_, other.errors_ != 0, other.errors_);
                this.retries_ = visitor.visitInt(this.retries_ != 0, this.retries_, other.retries_ != 0, other.retries_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) o;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) o2;

                // Reads tags until the input ends.
                while (!done) {
                    try {
                        // Each tag is (field number << 3) | wire type; 0 marks the end of input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tags 8, 16, 24, 32 and 40 are fields 1 to 5 with wire type 0 (field
                            // << 3). A counter sent twice keeps the later value.
                            if (tag == 8) {
                                this.impressions_ = input.readInt32();
                                continue;
                            }

                            if (tag == 16) {
                                this.clicks_ = input.readInt32();
                                continue;
                            }

                            if (tag == 24) {
                                this.completions_ = input.readInt32();
                                continue;
                            }

                            if (tag == 32) {
                                this.errors_ = input.readInt32();
                                continue;
                            }

                            if (tag == 40) {
                                this.retries_ = input.readInt32();
                                continue;
                            }

                            // Unknown fields are skipped and not kept. A false result ends the
                            // loop like tag 0.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }

                        done = true;
                        continue;
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrown unchecked with this partly filled message attached. Counters
                        // read before the failure stay set.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first converted to InvalidProtocolBufferException
                        // with the same message text.
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
            }
            // The merge case has no break, so once its loop ends, control falls into this case and
            // the call returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the inner test under the class lock stops two threads
                // from each creating a parser.
                if (PARSER == null) {
                    synchronized (ViewMetrics.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE = new ViewMetrics();
        // Freezing marks the default as shared, so any builder copies it before a change.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class ViewMetricsBuilder extends GeneratedMessageLite.Builder<ViewMetrics, ViewMetricsBuilder>
            implements MessageLiteOrBuilder {
        /**
         * With no setters, this builder can only start from the default and take values through
         * the merge methods it inherits.
         */
        private ViewMetricsBuilder() {
            super(ViewMetrics.DEFAULT_INSTANCE);
        }
    }
}
