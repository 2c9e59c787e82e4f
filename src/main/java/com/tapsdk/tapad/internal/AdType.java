/*
 * The one kind of placement named here is NativeFeedAd.
 */
package com.tapsdk.tapad.internal;

/** Kinds of ad placements; a banner is told its kind by name. */
public enum AdType {
    NativeFeedAd
}
