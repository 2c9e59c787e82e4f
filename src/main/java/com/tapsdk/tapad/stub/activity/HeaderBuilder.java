/*
 * Adds a chainable addHeader that puts one key and value into the inherited headers map and
 * returns this builder.
 */
package com.tapsdk.tapad.stub.activity;

import com.tapsdk.tapad.internal.request.RequestHeaders;

public class HeaderBuilder extends RequestHeaders {

    public HeaderBuilder addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }
}
