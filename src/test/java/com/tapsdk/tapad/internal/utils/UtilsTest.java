/*
 * Checks the small helpers. PackageUtils is checked before and after InstalledApps installs a
 * package. InteractionUtils is checked across trigger styles 1, 2 and 3 and a null info. SizeUtils
 * is checked on size strings, and UrlUtils on substituting the click source into click URLs.
 */
package com.tapsdk.tapad.internal.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.tapsdk.tapad.model.entities.InteractionInfo;

import com.tapsdk.tapad.InstalledApps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void anInstalledAppIsFoundAndLaunched() {
        Application app = RuntimeEnvironment.getApplication();
        // Before the install, the package is not found and launchApp returns false, starting
        // nothing.
        assertFalse(PackageUtils.isAppInstalled(app, "com.example.game"));
        assertFalse(PackageUtils.launchApp(app, "com.example.game"));

        ComponentName main = InstalledApps.install(app, "com.example.game");

        assertTrue(PackageUtils.isAppInstalled(app, "com.example.game"));
        assertTrue(PackageUtils.launchApp(app, "com.example.game"));
        // The launch starts exactly the main component that InstalledApps registered.
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void triggerStylesSwitchShakeAndHotZones() {
        InteractionInfo info = new InteractionInfo();
        // Style 1 enables shake only, 2 enables hot zones only, and 3 enables both. Shake v2 also
        // needs zShakeDegreeEnable on top of shake.
        info.triggerStyle = 1;
        assertTrue(InteractionUtils.isShakeEnabled(info));
        assertFalse(InteractionUtils.isHotZoneEnabled(info));
        assertFalse(InteractionUtils.isShakeV2Enabled(info));
        info.zShakeDegreeEnable = true;
        assertTrue(InteractionUtils.isShakeV2Enabled(info));
        info.triggerStyle = 3;
        assertTrue(InteractionUtils.isShakeEnabled(info) && InteractionUtils.isHotZoneEnabled(info));
        info.triggerStyle = 2;
        assertFalse(InteractionUtils.isShakeEnabled(info));
        assertTrue(InteractionUtils.isHotZoneEnabled(info));
        // A null info counts as no shake, not as an error.
        assertFalse(InteractionUtils.isShakeEnabled(null));
    }

    @Test
    public void onlyASizeAboveZeroIsShown() {
        // Only a number above zero followed by MB is valid; "0MB", a bare "MB" and null all fail.
        assertTrue(SizeUtils.isValidSize("56.3MB"));
        assertFalse(SizeUtils.isValidSize("0MB"));
        assertFalse(SizeUtils.isValidSize("MB"));
        assertFalse(SizeUtils.isValidSize(null));
    }

    @Test
    public void clickUrlsTakeTheClickSource() {
        // The __INTERACTION_TYPE__ placeholder becomes the source number, here 11. A URL without
        // the placeholder passes through unchanged, and list order is kept.
        assertEquals(Arrays.asList("http://h/c?src=11", "http://h/d"),
                UrlUtils.buildClickUrls(Arrays.asList("http://h/c?src=__INTERACTION_TYPE__", "http://h/d"), 11));
    }
}
