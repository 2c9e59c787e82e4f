/*
 * Checks AdInfo built from the first event of ProtoMessagesTest.response. A parcel round trip must
 * keep both the parsed fields and the fields set afterwards. UninstalledAdStore must return the
 * last saved ad only until that ad's package is installed. adFromResponse is public so other tests
 * can share the same parsed ad.
 */
package com.tapsdk.tapad.model.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.tapsdk.tapad.InstalledApps;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.model.UninstalledAdStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdInfoTest {

    public static AdInfo adFromResponse() throws Exception {
        return new AdInfo(EventBatch.parseFrom(ProtoMessagesTest.response()).getEventsList().get(0));
    }

    @Test
    public void anAdMadeFromResponseBytesSurvivesAParcelWithItsParts() throws Exception {
        AdInfo ad = adFromResponse();
        ad.appInfo.packageName = "com.example.game";
        ad.clickMonitorUrls.add("http://127.0.0.1/click");
        // The header is built by parsing Wire bytes with "X-Token" in field 1 and "abc" in field
        // 2. After the round trip, "abc" is read back through
        // getInstalledMonitorHeaderListWrapper.
        ad.comprehensiveHeaders.installedMonitorHeaders.add(new KeyValueItem(EventRecord.parser()
                .parseFrom(new Wire().str(1, "X-Token").str(2, "abc").bytes())));
        ad.isFirstPassiveTransfer = true;

        AdInfo copy = ProtoMessagesTest.roundTrip(ad, AdInfo.CREATOR);
        assertEquals("Title", copy.materialInfo.title);
        assertEquals("http://127.0.0.1/v.mp4", copy.materialInfo.videoInfoList.get(0).videoUrl);
        assertEquals(2, copy.renderStyles.installStyle);
        assertEquals("new", copy.highlightTags.get(1).tagText);
        assertEquals(1, copy.btnInteractionInfo.interactionType);
        assertEquals("http://127.0.0.1/land", copy.btnInteractionInfo.url);
        // response() without a body interaction writes the button message only once, so there is
        // no view interaction.
        assertNull(copy.viewInteractionInfo);
        assertEquals("com.example.game", copy.appInfo.packageName);
        assertEquals("http://127.0.0.1/click", copy.clickMonitorUrls.get(0));
        assertEquals("abc", copy.getInstalledMonitorHeaderListWrapper().get(0).values.get(0));
        assertTrue(copy.isFirstPassiveTransfer);
    }

    @Test
    public void theLatestUninstalledAdIsReadBackAfterSavingUntilItsAppIsInstalled() throws Exception {
        // The manager is initialized with the application before the store is used. The store
        // starts empty.
        TapAdManager.get().init(RuntimeEnvironment.getApplication(), new TapAdConfig());
        assertNull(UninstalledAdStore.getUninstalledAdInfo());
        AdInfo ad = adFromResponse();
        ad.appInfo.packageName = "com.example.game";
        UninstalledAdStore.save(RuntimeEnvironment.getApplication(), new UninstalledAdInfo(ad, "/data/a.apk"));
        UninstalledAdInfo stored = UninstalledAdStore.getUninstalledAdInfo();
        assertEquals("/data/a.apk", stored.downloadFilePath);
        assertEquals("Title", stored.adInfo.materialInfo.title);

        // Installing the saved ad's package is enough to make the store return null; no explicit
        // delete is called.
        InstalledApps.install(RuntimeEnvironment.getApplication(), "com.example.game");
        assertNull(UninstalledAdStore.getUninstalledAdInfo());
    }
}
