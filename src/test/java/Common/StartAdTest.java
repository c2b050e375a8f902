/*
 * Drives the start and exit ad screens of a started MIDlet through the Host helper and checks
 * which screen follows each answer or command. Each test starts its own MIDlet into the midlet
 * field, so the @After method can stop it. adShown starts one and waits until the wrapper is on
 * the start ad with an image and a Skip command. Other tests call the wrapper's ad callbacks and
 * timer directly, start with changed descriptor properties, or paint the wrapper offscreen to read
 * its background colour.
 */
package Common;

import Midlet.ApplicationMidlet;
import Midlet.Host;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The start and exit ad screens, and what the descriptor's vendor and store set.
 */
public class StartAdTest {

    /**
     * Expected as the opened URL after the start ad's Click, and passed as the URL element of a
     * hand-made ad answer.
     */
    static final String AD_URL = "http://ads.example.com/country-flags-1";
    /**
     * Set by each test that starts a MIDlet so that stop can end it; one test also stops it midway
     * before starting another.
     */
    ApplicationMidlet midlet;

    @After
    public void stop() {
        Host.stop(midlet);
    }

    /**
     * Starts a MIDlet, waits until its wrapper is shown, and checks that the wrapper is on the
     * start ad rather than the exit ad, so callers can act on the returned wrapper at once.
     */
    WrapperAd adShown() throws Exception {
        midlet = Host.start();
        WrapperAd wrapper = midlet.wrapper;
        Host.shown(midlet, wrapper);
        // Polls until both fields are set, so the Skip command the callers send and the painted
        // image both exist.
        Host.waitFor("the start ad", () -> wrapper.addImg != null && wrapper.Skip != null);
        assertTrue(wrapper.isOnStart);
        return wrapper;
    }

    @Test
    public void skipAndClickLeaveTheStartAdForTheLoadingScreen() throws Exception {
        WrapperAd wrapper = adShown();
        // Skip leaves the ad for the loading canvas, whose screen number is 2.
        Host.command(midlet, wrapper.Skip);
        Host.shown(midlet, midlet.LC);
        assertEquals(2, ApplicationMidlet.ScreenNo);
        // Stopped here so the second adShown starts a fresh MIDlet; @After stops that one.
        Host.stop(midlet);

        wrapper = adShown();
        Host.command(midlet, wrapper.Click);
        Host.shown(midlet, midlet.LC);
        // Click also leads on to the loading screen and, in addition, opens AD_URL.
        Host.waitForUrl(AD_URL);
    }

    @Test
    public void theStartAdEndsOnTimeoutErrorOrMissingImage() throws Exception {
        WrapperAd wrapper = adShown();
        // One below 30, the count the later test treats as the timeout, so a single run of the
        // animation ends the ad even though an image is present.
        wrapper.count = 29;
        new WrapperAnimation(wrapper).run();
        Host.shown(midlet, midlet.LC);

        // Round 0 answers with an error and round 1 with an answer whose image is null; both must
        // take the shown menu over to the loading screen.
        for (int error = 0; error < 2; error++) {
            midlet.StartMenuScreen();
            Host.shown(midlet, midlet.MC);
            // Each answer comes while the ad is still awaited.
            wrapper.count = 0;
            // The count is zeroed before the timer restarts, so the answer ends the wait and the
            // timeout does not.
            wrapper.startTimer();
            if (error == 0) {
                wrapper.adsReceivedError(1);
            } else {
                // A two-element answer with a null image first and the URL second, the shape
                // adsReceived is given here.
                Vector none = new Vector();
                none.addElement(null);
                none.addElement(AD_URL);
                wrapper.adsReceived(none);
            }
            Host.shown(midlet, midlet.LC);
        }
        // The timer field is cleared after each of the three endings.
        assertNull(wrapper.Wrappertimer);
    }

    @Test
    public void anAdThatArrivesBeforeTheTimerStartsStillEndsIt() throws Exception {
        midlet = Host.start();
        // The ad is let in first where the request comes before the timer.
        WrapperAd wrapper = new WrapperAd(midlet) {
            // Holds the timer start for up to one second while addImg is still null, yielding the
            // thread, so the ad answer lands before the timer begins.
            public void startTimer() {
                long end = System.currentTimeMillis() + 1000;
                while (addImg == null && System.currentTimeMillis() < end) {
                    Thread.yield();
                }
                super.startTimer();
            }
        };
        wrapper.AdsForm(true);
        Host.waitFor("the timer to end", () -> wrapper.addImg != null && wrapper.Wrappertimer == null);
        // A count below 30 shows that the timer ended on the ad that had already arrived rather
        // than by running out.
        assertTrue("the timeout ended the wait, not the ad", wrapper.count < 30);
    }

    @Test
    public void exitWithAdsShowsTheExitAdWhoseExitEndsTheMidlet() throws Exception {
        WrapperAd wrapper = adShown();
        Host.command(midlet, wrapper.Skip);
        midlet.StartMenuScreen();
        Host.shown(midlet, midlet.MC);
        // Selection 5 is set by reflection and confirmed with OK; with ads on, this shows the
        // wrapper again as the exit ad.
        Host.set(midlet.MC, "selectedMenu", 5);
        Host.key(midlet, Constants.OK_KEY);
        Host.shown(midlet, wrapper);
        Host.waitFor("the exit ad", () -> wrapper.addImg != null && wrapper.exit != null);
        // isOnStart is false, so the wrapper is now showing the exit ad with its exit command.
        assertFalse(wrapper.isOnStart);
        Host.command(midlet, wrapper.exit);
        // The MIDlet has ended once the bridge no longer reports it as the current MIDlet.
        Host.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }

    @Test
    public void exitWithoutAdsEndsTheMidletAtOnce() throws Exception {
        // With isAdOn false in the descriptor, the same menu choice ends the MIDlet without
        // showing the wrapper.
        midlet = Host.start("isAdOn", "false");
        midlet.StartMenuScreen();
        Host.shown(midlet, midlet.MC);
        Host.set(midlet.MC, "selectedMenu", 5);
        Host.key(midlet, Constants.OK_KEY);
        Host.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }

    @Test
    public void vendorAndStoreComeFromTheDescriptor() throws Exception {
        // Each row holds a MIDlet-Vendor value, then the company URL and privacy link expected
        // from it; the first two rows expect the same pair.
        String[][] vendors = {
            {"Vendor Two", "www.vendor-two.example", "http://www.vendor-two.example/privacy-policy.html"},
            {"Another Vendor", "www.vendor-two.example", "http://www.vendor-two.example/privacy-policy.html"},
            {"Vendor One", "www.vendor-one.example", "http://www.vendor-one.example/privacy-policy.html"}};
        for (String[] vendor : vendors) {
            // Each start sets the static Constants again from the descriptor, so each row is
            // checked on a MIDlet of its own.
            midlet = Host.start("MIDlet-Vendor", vendor[0]);
            assertEquals(vendor[1], Constants.CompanyURL);
            assertEquals(vendor[2], Constants.HyperLink);
            assertEquals("others", Constants.AppStore);
            // These vendors give the others store and a black background; the isStoreOvi start
            // below expects nokia1 and white.
            assertEquals(0xff000000, background(midlet.wrapper));
            Host.stop(midlet);
        }
        midlet = Host.start("isStoreOvi", "true");
        assertEquals("nokia1", Constants.AppStore);
        assertEquals(0xffffffff, background(midlet.wrapper));
    }

    /** The colour the start ad screen paints behind its text. */
    static int background(WrapperAd wrapper) {
        // Waits for the image, then clears it so that the paint shows the screen's own colour at
        // the top-left pixel and not the ad.
        Host.waitFor("the start ad", () -> wrapper.addImg != null);
        wrapper.addImg = null;
        Image image = Image.createImage(wrapper.getWidth(), wrapper.getHeight());
        wrapper.paint(image.getGraphics());
        // getRGB copies the single ARGB pixel at (0, 0) into the array.
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, 0, 0, 1, 1);
        return pixel[0];
    }
}
