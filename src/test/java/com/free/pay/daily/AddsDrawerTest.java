/*
 * Drives the AddsDrawer screen under Robolectric. Each test builds a fresh, fully set-up activity,
 * then clicks its buttons, drawer items or keys. It then checks the points label, the counter
 * field, toasts, dialogs and the next started intent. Ads are judged through the stubbed
 * InterstitialAd, whose loaded flag drops to false when shown, so an isLoaded of false proves an
 * ad was shown. Drawer checks open the drawer without animation, then step the main looper and
 * scroller until it closes.
 */
package com.free.pay.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AddsDrawerTest {
    /**
     * The one store address the main screen's button, RateUs and the share text are all expected
     * to use.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.free.pay.daily";
    private AddsDrawer activity;
    private DrawerLayout drawer;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AddsDrawer.class).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    private String points() {
        return ((TextView) activity.findViewById(R.id.points)).getText().toString();
    }

    /**
     * Swaps in a freshly loaded ad as InterstitialAds1, so that a later isLoaded of false shows
     * that the click displayed this very ad.
     */
    private InterstitialAd loadedAd() {
        InterstitialAd ad = new InterstitialAd(activity);
        ad.loadAd(new AdRequest.Builder().build());
        return activity.InterstitialAds1 = ad;
    }

    /**
     * Polls for a started activity up to 100 times, 100 ms apart in real time (about 10 s in all),
     * and gives null if none arrives; used where the start comes later than the click rather than
     * at once.
     */
    private Intent awaitStarted() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private void pick(int id) {
        // Opened without animation so that the menu action acts on a drawer that is already fully
        // open.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        assertDrawerCloses();
    }

    private void assertDrawerCloses() {
        // Closing is animated: each round advances the main looper by 20 ms and steps the drawer's
        // scroller, for at most 100 rounds (2 s of looper time) before the final assert.
        for (int i = 0; i < 100 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void startsOnMainScreen() {
        assertEquals("Your points: 0", points());
        assertNotNull(activity.getSupportActionBar());
        // The drawer menu is expected to hold exactly four items.
        assertEquals(4, ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().size());
    }

    @Test
    public void pointsButtonsAddPointsAndShowInterstitials() {
        InterstitialAd first = loadedAd();
        // Removing the listeners on ads 3 and 4 stops the stub's close callback, which the last
        // test shows reloads an ad, so these ads stay unloaded once shown.
        activity.InterstitialAds3.setAdListener(null);
        activity.InterstitialAds4.setAdListener(null);
        // Button2 is expected to show ads 1, 3 and 4 in the one click.
        activity.findViewById(R.id.button2).performClick();
        assertFalse(first.isLoaded());
        assertFalse(activity.InterstitialAds3.isLoaded());
        assertFalse(activity.InterstitialAds4.isLoaded());
        first = loadedAd();
        activity.findViewById(R.id.button3).performClick();
        assertFalse(first.isLoaded());
        // After the two clicks the label reads 2 while counter reads 10, so the shown points and
        // the counter are separate values.
        assertEquals("Your points: 2", points());
        assertEquals(10, activity.counter);
    }

    @Test
    public void installButtonsAddPointsAndAskForTheFullApp() {
        InterstitialAd first = loadedAd();
        activity.findViewById(R.id.button4).performClick();
        assertFalse(first.isLoaded());
        // Button4 shows the ad and also asks for the full app by toast.
        assertEquals("Install The Full app", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.button5).performClick();
        assertEquals("Your points: 2", points());
        assertEquals(10, activity.counter);
    }

    @Test
    public void storeButtonOpensStorePage() {
        activity.findViewById(R.id.button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE, intent.getDataString());
    }

    @Test
    public void floatingButtonAsksForRatingThenOpensRateUs() throws InterruptedException {
        activity.findViewById(R.id.fab).performClick();
        // Idling the main looper lets the snackbar appear; the RateUs start comes later, so it is
        // awaited in real time.
        shadowOf(Looper.getMainLooper()).idle();
        TextView snack = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Rate this app 5* and get your pay within 6 hour", snack.getText().toString());
        Intent intent = awaitStarted();
        assertEquals(RateUs.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void rateUsOpensStorePage() {
        RateUs rateUs = Robolectric.buildActivity(RateUs.class).setup().get();
        assertEquals(STORE, shadowOf(rateUs).getNextStartedActivity().getDataString());
        assertTrue(rateUs.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndClose() throws InterruptedException {
        // The counter is expected to reach Recharge as its points extra.
        activity.counter = 15;
        pick(R.id.nav_recharge);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Recharge.class.getName(), intent.getComponent().getClassName());
        assertEquals(15, intent.getIntExtra("points", 0));

        pick(R.id.nav_share);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));

        pick(R.id.nav_Offer);
        // The offer item is expected to start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With rateUs set to 1 the first rate pick starts RateUs; a second pick, even after 1.5 s
        // more, is expected to start nothing.
        activity.rateUs = 1;
        pick(R.id.nav_rate);
        assertEquals(RateUs.class.getName(), awaitStarted().getComponent().getClassName());
        pick(R.id.nav_rate);
        Thread.sleep(1500);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backKeyAsksBeforeExit() {
        // As in the points test, a missing listener keeps the ad unloaded after show, so false
        // proves the back key showed it.
        activity.InterstitialAds4.setAdListener(null);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.InterstitialAds4.isLoaded());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("TASKBACKS", shadowOf(dialog).getTitle().toString());
        assertEquals("Sure to exit Taskbacks?", shadowOf(dialog).getMessage().toString());
        // A negative answer keeps the activity running; the positive one below finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesOpenDrawerFirstAndOtherKeysPassOn() {
        drawer.openDrawer(GravityCompat.START, false);
        // A full down and up back press with the drawer open closes the drawer without raising the
        // exit dialog.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertDrawerCloses();
        assertNull(ShadowDialog.getLatestDialog());
        // Keys other than back are not consumed, so onKeyDown returns false.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closedInterstitialsLoadAgain() {
        for (InterstitialAd ad : new InterstitialAd[]{activity.InterstitialAds1, activity.InterstitialAds2, activity.InterstitialAds3, activity.InterstitialAds4}) {
            // In the stub, show calls the activity's listener at once; the ad being loaded again
            // afterwards means that listener reloads it on close.
            ad.show();
            assertTrue(ad.isLoaded());
        }
    }
}
