/*
 * Checks the sp_StatusStart home screen: its toolbar title, three visible cards and the single
 * native ad view in its container, which screen each card starts, and the press-back-twice-to-exit
 * rule. The activity is built in a field initializer, and JUnit creates a new test instance per
 * method, so every test gets a fresh activity.
 */
package com.obteria.videostatus.watsapstatusdownloader.statusdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    private final sp_StatusStart activity = Robolectric.setupActivity(sp_StatusStart.class);

    @Test
    public void showsTitleCardsAndNativeAd() {
        assertEquals("Status Downloader", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        for (int card : new int[]{R.id.card6, R.id.card7, R.id.card5}) {
            assertTrue(activity.findViewById(card).isShown());
        }
        LinearLayout adContainer = activity.findViewById(R.id.main_ad_container);
        assertEquals(1, adContainer.getChildCount());
        assertNotNull(adContainer.getChildAt(0).findViewById(R.id.ad_call_to_action));
    }

    @Test
    public void cardsOpenTheirScreens() {
        assertOpens(R.id.card6, sp_MainActivity.class);
        assertOpens(R.id.card7, sp_SavedStories.class);
        assertOpens(R.id.card5, sp_Howtouse.class);
    }

    /**
     * Clicks a card and checks the class of the next activity the shadow recorded; each call
     * consumes that recorded intent, so calls can follow one another.
     */
    private void assertOpens(int card, Class<?> screen) {
        activity.findViewById(card).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void secondBackWithinTwoSecondsCloses() {
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // 2100 ms passes the two-second window, so the next press counts as a first press again
        // and only shows the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // This press comes straight after the previous one, inside the window, so the activity
        // finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
