package com.tapsdk.tapad.internal;

/**
 * A banner left its window. The download goes on with its notification, and a presenter shared
 * with a screen keeps the screen's listener, so nothing is torn down.
 */
public class DetachAction implements DownloadAction {
}
