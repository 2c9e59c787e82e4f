// Stand-in for the repackaged protocol-buffer runtime that the SDK's wire messages extend; bytes are read and
// written by protobuf-javalite.
package com.tapadn.protobuf;

/** Minified name of {@link ExtensionRegistryLite}; the registry every parse hands on is one. */
public class i extends ExtensionRegistryLite {
    static final i EMPTY = new i();
}
