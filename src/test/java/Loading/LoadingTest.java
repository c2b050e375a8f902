/*
 * Starts the MIDlet with ads off and checks the loading canvas, screen number 2. The canvas
 * ignores OK and taps until its TimerCount passes 5, then opens the menu. TouchOrKey records
 * whether a key or a tap opened it. A second visit through StartLoadingScreen is left with a tap,
 * after which ScreenNo is 3.
 */
package Loading;

import Common.Constants;

import Midlet.ApplicationMidlet;
import Midlet.Host;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * With ads off the game opens on the loading screen, which leads to the menu once its splash
 * image is up.
 */
public class LoadingTest {

    ApplicationMidlet midlet;

    @After
    public void stop() {
        Host.stop(midlet);
    }

    @Test
    public void okAndTapOpenTheMenuOnlyAfterTheSplash() throws Exception {
        midlet = Host.start("isAdOn", "false");
        LoadingCanvas loading = midlet.LC;
        Host.shown(midlet, loading);
        assertEquals(2, ApplicationMidlet.ScreenNo);

        Host.key(midlet, Constants.OK_KEY);
        Host.tap(midlet, 10, 10);
        // The early key and tap prove nothing unless the count had not yet passed 5 when they were
        // sent.
        assertTrue("the splash came too soon to test", loading.TimerCount <= 5);
        assertEquals(loading, Host.current(midlet));

        Host.waitFor("the splash image", () -> loading.TimerCount > 5);
        Host.key(midlet, Constants.OK_KEY);
        Host.shown(midlet, midlet.MC);
        assertEquals(LoadingCanvas.KeyPress, LoadingCanvas.TouchOrKey);

        midlet.StartLoadingScreen();
        Host.shown(midlet, loading);
        Host.tap(midlet, 10, 10);
        Host.shown(midlet, midlet.MC);
        assertEquals(LoadingCanvas.PointerPress, LoadingCanvas.TouchOrKey);
        assertEquals(3, ApplicationMidlet.ScreenNo);
    }
}
