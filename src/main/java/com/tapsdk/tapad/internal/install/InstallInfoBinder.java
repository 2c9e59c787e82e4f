/*
 * As a Binder, it can be put in an intent's Bundle and arrive as the same object in the same
 * process, so the listener is passed without being serialized.
 */
package com.tapsdk.tapad.internal.install;

import android.os.Binder;

import com.tapsdk.tapad.model.entities.AdInfo;

/** Carries the ad and its install listener themselves to the trampoline screen in this process. */
public class InstallInfoBinder extends Binder {
    public final AdInfo adInfo;
    public final ApkInstaller.InstallListener installCallback;

    public InstallInfoBinder(AdInfo adInfo, ApkInstaller.InstallListener installCallback) {
        this.adInfo = adInfo;
        this.installCallback = installCallback;
    }
}
