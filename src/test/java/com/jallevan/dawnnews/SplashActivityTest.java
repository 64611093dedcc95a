/*
 * Launches SplashActivity and checks its logo and fade-in animation. It then waits in real time
 * for the splash to start MainActivity and finish, and builds MainActivity from the intent that
 * was sent.
 */
package com.jallevan.dawnnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its launcher does: the splash, then the main screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void fadesLogoInThenOpensMainActivityAfterThreeSeconds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView logo = splash.findViewById(R.id.logo);
        assertNotNull(logo.getDrawable());
        assertTrue(shadowOf(logo).getAnimations().get(0) instanceof AlphaAnimation);
        // Nothing may be started before the wait is over.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // The wait runs on the splash's own thread, which finishes the splash after starting.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            // Polls at most 100 times at 100 ms, ten seconds in all, well past the three-second
            // wait. Idling the Robolectric looper would not advance that thread.
            Thread.sleep(100);
        }
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Only the target class is checked, not extras or flags.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building from the sent intent shows MainActivity starts and stays open with it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertFalse(main.isFinishing());
    }
}
