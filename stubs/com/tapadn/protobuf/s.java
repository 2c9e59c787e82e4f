// Stand-in for the repackaged protocol-buffer runtime that the SDK's wire messages extend; bytes are read and
// written by protobuf-javalite.
package com.tapadn.protobuf;

/** Minified name of {@link MessageLiteOrBuilder}. */
public interface s extends MessageLiteOrBuilder {
}
