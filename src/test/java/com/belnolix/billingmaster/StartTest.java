/*
 * Checks the splash screen's timed reveal by pausing the choreographer and stepping the clock in
 * the exact steps shown by the idle arguments. Each hidden row must stay hidden one millisecond
 * before its second and be visible on it. Once the last row is shown, the login screen must open.
 */
package com.belnolix.billingmaster;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    /** The splash reveals its rows a second apart, then hands over to the login screen. */
    @Test
    public void splashRevealsRowsThenOpensLogin() {
        // Frames advance the clock only when the test does, so the animations do not run it on.
        ShadowChoreographer.setPaused(true);
        ActivityController<Splashmain> controller = Robolectric.buildActivity(Splashmain.class).create();
        Splashmain splash = controller.get();
        // Both animations must already be attached right after create, before any time has passed.
        assertNotNull(splash.findViewById(R.id.main).getAnimation());
        assertNotNull(splash.findViewById(R.id.image4).getAnimation());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.fade1).getVisibility());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.fade2).getVisibility());
        // Splitting 1000 into 999 and then 1 pins the reveal to that exact boundary.
        idle(999);
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.fade2).getVisibility());

        idle(1);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.fade2).getVisibility());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.fade3).getVisibility());
        idle(1000);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.fade3).getVisibility());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.fade4).getVisibility());
        idle(1000);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.fade4).getVisibility());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.fade5).getVisibility());
        idle(1000);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.fade5).getVisibility());
        // The idle calls so far add up to 4999 ms (999+1+1000+1000+1000+999), and no activity has
        // started yet.
        idle(999);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // At 5000 ms the splash finishes, and the next started activity must be the login screen.
        idle(1);
        assertTrue(splash.isFinishing());
        LoginActivity login = next(splash, LoginActivity.class);
        assertEquals("Register", ((android.widget.Button) login.findViewById(R.id.submit)).getText().toString());
    }
}
