/*
 * Checks the Recharge screen under Robolectric from two starts. With a points extra of 15 the
 * banner loads, the link opens the store page and the recharge button opens the recharge form.
 * With no extra the recharge button only shows a toast asking for installs and starts nothing.
 */
package com.free.pay.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Test
    public void enoughPointsOpenRechargeForm() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Recharge.class).putExtra("points", 15);
        Recharge activity = Robolectric.buildActivity(Recharge.class, start).setup().get();
        // The stub AdView sets a grey background in loadAd, so a non-null background shows the
        // banner was loaded.
        assertNotNull(activity.findViewById(R.id.AdView04).getBackground());
        activity.findViewById(R.id.link).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.free.pay.daily",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.Recharge).performClick();
        assertEquals("https://forms.example/recharge", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutPointsExtraItAsksForInstalls() {
        // Built without any intent, so no points extra reaches the activity.
        Recharge activity = Robolectric.buildActivity(Recharge.class).setup().get();
        activity.findViewById(R.id.Recharge).performClick();
        assertEquals("Install minimum 3 applications to get Recharge", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
