/*
 * Registers a package on the shadow package manager and gives it a Main activity with a
 * MAIN/LAUNCHER filter, so launch-intent lookups for that package resolve to it.
 */
package com.tapsdk.tapad;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

/** Installs an app with a launcher activity on the test device. */
public final class InstalledApps {
    private InstalledApps() {
    }

    /** The app's launcher activity. */
    public static ComponentName install(Context context, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
        // The activity is always packageName + ".Main"; for example, com.example.game gives
        // com.example.game.Main.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, launcher);
        return main;
    }
}
