/*
 * Receives the install result on the Binder side and passes it unchanged to the ApkInstaller
 * listener given at construction.
 */
package com.tapsdk.tapad.stub.activity;

import com.tapsdk.tapad.internal.install.ApkInstaller;

public class InstallCallbackBinder extends InstallCallback.Stub {

    private ApkInstaller.InstallListener installCallback;

    public InstallCallbackBinder(ApkInstaller.InstallListener installCallback) {
        this.installCallback = installCallback;
    }

    @Override
    public void notifyResult(boolean success) {
        installCallback.onInstallResult(success);
    }
}
