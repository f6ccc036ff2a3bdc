/*
 * Checks the help and back buttons of the how-to screen. Help starts the launcher of com.whatsapp
 * when Fixtures.installWhatsApp has registered one, and otherwise starts nothing and shows a
 * toast. Back finishes the screen.
 */
package com.obteria.videostatus.watsapstatusdownloader.statusdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HowToUseTest {

    @Test
    public void helpButtonLaunchesWhatsApp() {
        Fixtures.installWhatsApp();
        sp_Howtouse activity = Robolectric.setupActivity(sp_Howtouse.class);
        activity.findViewById(R.id.help_button).performClick();

        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void helpButtonWithoutWhatsAppSaysItIsNotInstalled() {
        // No launcher for that package is registered in this test's fresh Robolectric environment,
        // so the launch-intent lookup returns null.
        sp_Howtouse activity = Robolectric.setupActivity(sp_Howtouse.class);
        activity.findViewById(R.id.help_button).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backButtonGoesBack() {
        sp_Howtouse activity = Robolectric.setupActivity(sp_Howtouse.class);
        activity.findViewById(R.id.back_button).performClick();

        assertTrue(activity.isFinishing());
    }
}
