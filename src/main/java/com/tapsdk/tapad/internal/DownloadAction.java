package com.tapsdk.tapad.internal;

/** Something a screen or banner asks its DownloadPresenter to do. */
public interface DownloadAction {
}
