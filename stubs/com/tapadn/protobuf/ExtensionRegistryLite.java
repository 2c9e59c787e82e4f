// Stand-in for the repackaged protocol-buffer runtime that the SDK's wire messages extend; bytes are read and
// written by protobuf-javalite.
package com.tapadn.protobuf;

/** The messages have no extensions: the registry is only handed on while parsing. */
public class ExtensionRegistryLite {
    static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite();
}
