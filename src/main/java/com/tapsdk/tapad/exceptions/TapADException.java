/*
 * The SDK's checked exception, carrying only a message.
 */
package com.tapsdk.tapad.exceptions;

/** A failure of the ad SDK. */
public class TapADException extends Exception {
    public TapADException(String message) {
        super(message);
    }
}
