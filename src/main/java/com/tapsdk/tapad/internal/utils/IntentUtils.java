/*
 * Builds the Intents for opening an installed app and for installing an APK through the system
 * installer, and the content Uri that installer can read.
 */
package com.tapsdk.tapad.internal.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/** Intents to open and install apps. */
public class IntentUtils {

    /** A content:// Uri of a file under the SDK's FileProvider, readable by the installer. */
    public static Uri getFileUri(Context context, File file) {
        // The authority is the host package plus .tapad.fileprovider and must match a FileProvider
        // declared in the manifest; a file outside its configured paths makes this throw.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".tapad.fileprovider", file);
    }

    public static Intent getLaunchIntent(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /** The system installer for an APK, or null without a Uri. */
    public static Intent getInstallIntent(Uri uri) {
        if (uri == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Lets the installer read the content Uri, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
