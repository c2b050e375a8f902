/*
 * Works the menu canvas of one MIDlet, started with default properties, through keys and taps sent
 * by Host. Before each test, showMenu shows the main screen with item 1 selected. Items 1 to 5 sit
 * in a column from StartPosYMenuItem, spaced OneMenuHeight plus MenuGap apart, and selections 0
 * and 6 are the top and bottom banners. Tests cover moving and wrapping, what each item opens, the
 * banner's URL and its replacement, text wrapping on the Disclaimer and Help pages, and the About
 * page's link.
 */
package Menu;

import Common.Constants;

import Loading.LoadingCanvas;

import Midlet.ApplicationMidlet;
import Midlet.Host;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The menu, its banners, and the Disclaimer, Help and About pages.
 */
public class MenuTest {

    static ApplicationMidlet midlet;
    static MenuCanvas menu;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Host.start();
        menu = midlet.MC;
        // The test asks for banners itself, in place of the menu timer's poll.
        Host.cancel(menu, "AnimationTimer");
    }

    @AfterClass
    public static void stop() {
        Host.stop(midlet);
    }

    @Before
    public void showMenu() {
        midlet.StartMenuScreen();
        Host.shown(midlet, menu);
        // The screen and selection are also set directly, since an earlier test may have left a
        // page open or another item selected.
        menu.Currentscreen = menu.MScreen;
        menu.selectedMenu = 1;
    }

    void key(int code) {
        Host.key(midlet, code);
    }

    /** A tap on the menu's row for item 1 to 5. */
    void tapItem(int item) {
        // Taps the screen's centre one pixel below the top of the item's row; for item 3 that is
        // StartPosYMenuItem + 2 * (OneMenuHeight + MenuGap) + 1.
        Host.tap(midlet, menu.screenW / 2, menu.StartPosYMenuItem + (item - 1) * (menu.OneMenuHeight + MenuCanvas.MenuGap) + 1);
    }

    @Test
    public void keysMoveAndWrapThroughItemsAndBanners() {
        // From item 1, UP goes to banner 0, and UP again wraps to banner 6; DOWN wraps to 0 and
        // then 1, and LEFT and RIGHT go from 1 to 2 and back.
        int[] keys = {Constants.UP_KEY, Constants.UP_KEY, Constants.DOWN_KEY, Constants.DOWN_KEY, Constants.LEFT_KEY, Constants.RIGHT_KEY};
        int[] selected = {0, 6, 0, 1, 2, 1};
        for (int i = 0; i < keys.length; i++) {
            key(keys[i]);
            assertEquals("after key " + i, selected[i], menu.selectedMenu);
        }
    }

    @Test
    public void okAndTapOpenEachItem() {
        // Indexed by item - 1; items 1 and 5 open the game and the exit ad, so the first entry is
        // not read.
        int[] pages = {0, menu.DScreen, menu.HScreen, menu.AScreen};
        // Pass 0 opens each item with OK and pass 1 with a tap on its row.
        for (int tap = 0; tap < 2; tap++) {
            for (int item = 1; item <= 5; item++) {
                showMenu();
                if (tap == 1) {
                    tapItem(item);
                } else {
                    menu.selectedMenu = item;
                    key(Constants.OK_KEY);
                }
                if (item == 1) {
                    Host.shown(midlet, midlet.GC);
                } else if (item == 5) {
                    Host.shown(midlet, midlet.wrapper);
                    // The exit command is read by reflection and is set once the exit ad is up.
                    Host.waitFor("the exit ad", () -> Host.get(midlet.wrapper, "exit") != null);
                } else {
                    assertEquals(pages[item - 1], menu.Currentscreen);
                    // Pages 2 to 4 go back to the main screen on RIGHT_SOFT_KEY.
                    key(Constants.RIGHT_SOFT_KEY);
                    assertEquals(menu.MScreen, menu.Currentscreen);
                }
            }
        }

        // A tap in the items' column above the first row or below the last opens nothing.
        showMenu();
        Host.urls.clear();
        int pitch = menu.OneMenuHeight + MenuCanvas.MenuGap;
        // One pixel beyond a full pitch above the first row, and one pixel past the end of the
        // fifth row's pitch.
        for (int y : new int[] {menu.StartPosYMenuItem - pitch - 1, menu.StartPosYMenuItem + 5 * pitch + 1}) {
            Host.tap(midlet, menu.screenW / 2, y);
            assertEquals(1, menu.selectedMenu);
            assertEquals(menu.MScreen, menu.Currentscreen);
        }
        assertTrue(Host.urls.isEmpty());
    }

    @Test
    public void bannersOpenTheirUrlAndAnArrivingBannerReplacesTheDefault() {
        String defaultUrl = "http://www.vendor-one.example";
        // Until a banner has come, the menu shows the built-in one.
        MenuCanvas.Add = null;
        showMenu();
        assertSame(LoadingCanvas.HomeaddImg, MenuCanvas.Add);
        assertEquals(defaultUrl, MenuCanvas.AddURL);
        // The banner opens its URL both ways: with OK on selection 0, and with a tap near the
        // bottom edge, which selects 6.
        menu.selectedMenu = 0;
        key(Constants.OK_KEY);
        Host.waitForUrl(defaultUrl);
        Host.tap(midlet, 10, menu.screenH - 2);
        assertEquals(6, menu.selectedMenu);
        Host.waitForUrl(defaultUrl);

        // Once a requested banner replaces the built-in image, its URL and sprite height follow
        // it, and a tap near the top selects 0 and opens it.
        menu.getAdd();
        Host.waitFor("a banner", () -> MenuCanvas.Add != LoadingCanvas.HomeaddImg);
        assertEquals("http://ads.example.com/country-flags-1", MenuCanvas.AddURL);
        assertEquals(MenuCanvas.Add.getHeight(), MenuCanvas.Sprite_Add.getHeight());
        Host.tap(midlet, 10, 2);
        assertEquals(0, menu.selectedMenu);
        Host.waitForUrl("http://ads.example.com/country-flags-1");

        // An answer with a null image puts back the built-in banner, its URL and its sprite
        // height.
        Vector none = new Vector();
        none.addElement(null);
        none.addElement("http://ads.example.com/none");
        menu.adsReceived(none);
        assertSame(LoadingCanvas.HomeaddImg, MenuCanvas.Add);
        assertEquals(defaultUrl, MenuCanvas.AddURL);
        assertEquals(LoadingCanvas.HomeaddImg.getHeight(), MenuCanvas.Sprite_Add.getHeight());
    }

    /** Every row fits the screen, or holds one word that doesn't. */
    void assertWrapped(String[] rows, Font font) {
        // More than one row shows the text wrapped, and a row wider than the screen passes only if
        // it holds no space.
        assertTrue(rows.length > 1);
        for (String row : rows) {
            assertTrue(row, font.stringWidth(row) <= menu.screenW || row.indexOf(' ') < 0);
        }
    }

    @Test
    public void disclaimerAndHelpWrapTheirTextAndGoBack() {
        for (int page = 0; page < 2; page++) {
            showMenu();
            menu.selectedMenu = page == 0 ? 2 : 3;
            key(Constants.OK_KEY);
            menu.mypaint();
            if (page == 0) {
                DisclamerScreen disclaimer = (DisclamerScreen) Host.get(menu, "DPage");
                assertWrapped(disclaimer.Disclaimerarray, disclaimer.DisclaimerFont);
                // Joining the rows with single spaces must give back the text, so the wrapping
                // only drops the spaces it breaks at.
                StringBuffer text = new StringBuffer();
                for (int i = 0; i < disclaimer.Disclaimerarray.length; i++) {
                    text.append(i > 0 ? " " : "").append(disclaimer.Disclaimerarray[i]);
                }
                assertEquals(disclaimer.DisclaimerText, text.toString());
                key(Constants.RIGHT_SOFT_KEY);
            } else {
                HelpScreen help = (HelpScreen) Host.get(menu, "HPage");
                assertWrapped(help.Helparray, help.HelpFont);
                // Help rows hold no ! markers, and their first two characters, joined, start with
                // Ho then 1. and contain 2. and 4..
                String starts = "";
                for (String row : help.Helparray) {
                    assertFalse(row, row.indexOf('!') >= 0);
                    starts += row.substring(0, 2);
                }
                assertTrue(starts, starts.startsWith("Ho1.") && starts.contains("2.") && starts.contains("4."));
                // A tap on the bottom-right corner leaves Help, as RIGHT_SOFT_KEY leaves the
                // Disclaimer.
                Host.tap(midlet, menu.screenW - 1, menu.screenH - 1);
            }
            assertEquals(menu.MScreen, menu.Currentscreen);
        }
    }

    @Test
    public void disclaimerAndHelpKeepScrollingOnASmallScreen() {
        // On its side the screen is 220 x 176, where both texts reach their limit exactly as they
        // scroll.
        Host.turn(midlet, true);
        try {
            for (int item = 2; item <= 3; item++) {
                showMenu();
                menu.selectedMenu = item;
                key(Constants.OK_KEY);
                Object page = Host.get(menu, item == 2 ? "DPage" : "HPage");
                int offset = (Integer) Host.get(page, "ReduceHeightBy");
                // ReduceHeightBy must change on each of 50 paints, so the page never stalls at its
                // limit.
                for (int paint = 0; paint < 50; paint++) {
                    menu.mypaint();
                    int next = (Integer) Host.get(page, "ReduceHeightBy");
                    assertTrue("item " + item + " stopped scrolling at " + offset, next != offset);
                    offset = next;
                }
                key(Constants.RIGHT_SOFT_KEY);
            }
        } finally {
            // Restored in finally, so later tests in this shared MIDlet see the upright screen.
            Host.turn(midlet, false);
        }
    }

    @Test
    public void aboutSelectsOpensThePrivacyLinkAndGoesBack() {
        menu.selectedMenu = 4;
        key(Constants.OK_KEY);
        Aboutscreen about = (Aboutscreen) Host.get(menu, "APage");
        about.SelectedItem = 1;
        // About wraps over items 0 to 2: from 1, UP gives 0 and then 2, and DOWN gives 0 and then
        // 1.
        int[] keys = {Constants.UP_KEY, Constants.UP_KEY, Constants.DOWN_KEY, Constants.DOWN_KEY};
        int[] selected = {0, 2, 0, 1};
        for (int i = 0; i < keys.length; i++) {
            key(keys[i]);
            assertEquals(selected[i], about.SelectedItem);
        }
        // OK on item 1 opens the privacy link; a tap 2 pixels above the bottom ad strip selects 1
        // and opens it too.
        key(Constants.OK_KEY);
        Host.waitForUrl(Constants.HyperLink);
        about.SelectedItem = 0;
        Host.tap(midlet, menu.screenW / 2, menu.screenH - MenuCanvas.AdsHeightDisplacement - 2);
        assertEquals(1, about.SelectedItem);
        Host.waitForUrl(Constants.HyperLink);
        key(Constants.RIGHT_SOFT_KEY);
        assertEquals(menu.MScreen, menu.Currentscreen);
    }
}
