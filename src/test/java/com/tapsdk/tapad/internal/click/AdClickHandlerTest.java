/*
 * Checks AdClickHandler on an ad fixture whose button interaction type is set to 2. A body tap
 * starts nothing, a button tap opens the ad's landing page in a VIEW intent, and openUrl opens
 * whatever URL it is given.
 */
package com.tapsdk.tapad.internal.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.AdInfoTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdClickHandlerTest {

    @Test
    public void aLandingPageAdOpensItsPageAndABodyTapWithoutInteractionDoesNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdInfo ad = AdInfoTest.adFromResponse();
        ad.btnInteractionInfo.interactionType = 2;

        // Here true stands for the body tap, which starts no activity for this interaction type.
        AdClickHandler.handleClick(activity, true, ad, null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        AdClickHandler.handleClick(activity, false, ad, null);
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // The landing URL comes from the parsed response fixture.
        assertEquals("http://127.0.0.1/land", browse.getDataString());

        AdClickHandler.openUrl(activity, "http://127.0.0.1/privacy", ad);
        assertEquals("http://127.0.0.1/privacy", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
