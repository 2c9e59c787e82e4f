/*
 * Decides where an ad's APK is stored: under tapad/apk in the app's files directory, named after
 * the advertised package, so the same package always maps to the same file. When there is no
 * package name, the hex hash code of the download URL names the file instead.
 */
package com.tapsdk.tapad.internal;

import android.content.Context;
import android.text.TextUtils;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.io.File;

/** Where an ad's APK is downloaded to: one file per advertised package, in the app's files. */
public class ApkFileLocator {
    /** The folder, also named in the FileProvider paths (res/xml/tapad_file_paths.xml). */
    static final String FOLDER = "tapad/apk";

    public static File getApkFile(Context context, AdInfo adInfo) {
        String name = adInfo.appInfo.packageName;
        if (TextUtils.isEmpty(name)) {
            name = Integer.toHexString(adInfo.btnInteractionInfo.url.hashCode());
        }
        // For example, package com.example.game gives <files>/tapad/apk/com.example.game.apk.
        return new File(new File(context.getFilesDir(), FOLDER), name + ".apk");
    }
}
