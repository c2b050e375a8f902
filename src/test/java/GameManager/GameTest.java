/*
 * Plays the game through the Play helper, whose step runs the game clock by hand. Checks score,
 * lives, level changes, the full-screen ad between levels, the result screen, the in-game keys,
 * and pausing when the game is hidden or the screen turned. Each test builds its own Play, which
 * starts a MIDlet and opens the game from the menu, and @After stops that MIDlet. A run's result
 * is the map tile that hit the player, or 0 when the level ended. The assertions read state kept
 * in ScoreBoard and GameCanvas statics.
 */
package GameManager;

import Common.Constants;
import Common.FullScreenAd;
import Common.rms_counter;

import Game.ScoreBoard.ScoreBoard;
import Game.Worlds.Level1;

import Menu.MenuCanvas;

import Midlet.ApplicationMidlet;
import Midlet.Host;

import java.util.Arrays;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Playing: the run, coins, lives, the level ends and the ad between levels, game over, and the
 * keys, pauses and screen turns in the game.
 */
public class GameTest {

    /**
     * Set by each test so stop can end its MIDlet.
     */
    Play play;

    @After
    public void stop() {
        Host.stop(play.midlet);
    }

    /** The coins on the ground before level 1's first enemy. */
    static int coinsBeforeFirstEnemy() {
        // Walks row 9 of level 1 from column 0 up to the first tile 12, counting the tiles equal
        // to 17; run(0) expects tile 12 to be the one that hits the player, so these are the coins
        // it passes.
        int coins = 0;
        for (int i = 0; Level1.tiles[9][i] != 12; i++) {
            coins += Level1.tiles[9][i] == 17 ? 1 : 0;
        }
        return coins;
    }

    @Test
    public void theRunCollectsCoinsAndLosesALifeToAnEnemyAHazardAndWater() throws Exception {
        play = new Play();
        GameCanvas game = play.game;
        // ready returns the number of countdown steps; the first start is expected to take more
        // than 20.
        assertTrue(play.ready() > 20);
        assertEquals(0, game.x);

        int coins = coinsBeforeFirstEnemy();
        assertTrue(coins > 0);
        // With no jumps the run ends on tile 12 after picking up every one of those coins at 100
        // points each, leaving 4 of the 5 starting lives.
        assertEquals(12, play.run(0));
        assertEquals(coins, ScoreBoard.coin);
        assertEquals(coins * 100, ScoreBoard.Current_Score);
        assertEquals(4, ScoreBoard.life);
        // One further step shows the restart prompt, with a reset pending and the player not yet
        // ready.
        play.step();
        assertTrue("the restart prompt", game.isGameReset && !game.isMarioReady);
        play.ready();
        assertEquals(0, game.x);
        // After the countdown the map equals Level1.tiles again, so the coins taken in the first
        // run are back.
        assertTrue("the level is laid anew", Arrays.deepEquals(Level1.tiles, game.arr));

        // At 99 coins the first coin of this run rolls the count over to 0 and gives a life (4 to
        // 5); the hit at the end takes it away again, so the run leaves coins - 1 coins and 4
        // lives.
        ScoreBoard.coin = 99;
        // One jump clears tile 12, and the run ends on tile 5; the highest row reached was 6,
        // because rows count down as the player rises.
        assertEquals(5, play.run(1));
        assertEquals(6, play.highest);
        assertEquals(coins - 1, ScoreBoard.coin);
        assertEquals(4, ScoreBoard.life);
        // Two jumps pass both of them, the run ends on tile 15, and one more life is lost, leaving
        // 3.
        assertEquals(15, play.run(2));
        assertEquals(3, ScoreBoard.life);
    }

    @Test
    public void theHighScoreIsStoredAsItRisesAndReadBackAtTheNextStart() throws Exception {
        play = new Play();
        // Both the stored and the in-memory high score are zeroed, so the first run's score
        // becomes the new best.
        rms_counter.Set("HighScore", "0");
        ScoreBoard.Highest_Score = 0;
        int best = coinsBeforeFirstEnemy() * 100;
        assertEquals(12, play.run(0));
        // The new best is written to the record store as its decimal string.
        assertEquals(best, ScoreBoard.Highest_Score);
        assertEquals("" + best, rms_counter.Get("HighScore"));

        Host.stop(play.midlet);
        // The static is zeroed before the restart, so a match afterwards proves that the start
        // read the best back from the record store.
        ScoreBoard.Highest_Score = 0;
        play = new Play();
        assertEquals(best, ScoreBoard.Highest_Score);
    }

    /**
     * After a cleared level, the game screen is current and unpaused and the level-cleared prompt
     * is up until the countdown; the next map is then laid fresh from its level's tiles.
     */
    void assertLevelCleared(int nextMap) {
        assertEquals(GameCanvas.GScreen, GameCanvas.CurrentScreen);
        assertFalse(GameCanvas.isGamePaused);
        assertFalse("the level-cleared prompt", play.game.isMarioReadyAfterLevelCleared);
        play.ready();
        assertEquals(nextMap, play.game.maps.MapNumber);
        assertTrue(Arrays.deepEquals(play.level(), play.game.arr));
    }

    /**
     * Asks the ad for an image and waits until one has arrived, so the next level end shows the
     * ad.
     */
    void waitForAd(FullScreenAd ad) {
        ad.getAd();
        Host.waitFor("a full-screen ad", () -> ad.addImg != null);
    }

    @Test
    public void aLevelEndsOnTheFullScreenAdWhoseClickAndCloseWork() throws Exception {
        play = new Play();
        GameCanvas game = play.game;
        FullScreenAd ad = game.fsa;
        String url = "http://ads.example.com/country-flags-1";
        for (int level = 0; level < 2; level++) {
            waitForAd(ad);
            // Integer.MAX_VALUE allows a jump at every obstacle, so the run reaches the level's
            // end and returns 0.
            assertEquals(0, play.run(Integer.MAX_VALUE));
            assertEquals(GameCanvas.FSAScreen, GameCanvas.CurrentScreen);
            assertTrue(GameCanvas.isGamePaused);
            // clickY lies half a click-image height above the bottom of the vertically centred ad
            // image, plus one pixel, and closeY is the image's top edge; with ScreenH 320, an ad
            // 200 high and a click image 40 high, clickY is 241 and closeY is 60.
            int clickY = (game.ScreenH + ad.addImg.getHeight() - ad.click.getHeight()) / 2 + 1;
            int closeY = (game.ScreenH - ad.addImg.getHeight()) / 2;
            if (level == 0) {
                // On the first level, DOWN selects 2, UP returns, and OK clicks the ad. After
                // that, taps at the right edge on clickY click it again, and a tap at x = 1 on
                // closeY closes it.
                play.key(Constants.DOWN_KEY);
                assertEquals(2, Host.get(ad, "SelectedMenu"));
                play.key(Constants.UP_KEY);
                play.key(Constants.OK_KEY);
                Host.waitForUrl(url);
                waitForAd(ad);
                Host.tap(play.midlet, game.ScreenW - 1, clickY);
                Host.waitForUrl(url);
                waitForAd(ad);
                Host.tap(play.midlet, 1, closeY);
            } else {
                // On the second level, confirming item 2 leaves the ad for the next map without a
                // click.
                play.key(Constants.DOWN_KEY);
                play.key(Constants.OK_KEY);
            }
            assertLevelCleared(level + 1);
        }
    }

    @Test
    public void withoutAnAdImageTheLevelsFollowEachOtherAndComeRound() throws Exception {
        // With ads off no ad image comes, so each level end goes straight to the next map; level %
        // 3 shows that after the third map the game returns to map 0.
        play = new Play("isAdOn", "false");
        for (int level = 1; level <= 3; level++) {
            assertEquals(0, play.run(Integer.MAX_VALUE));
            assertLevelCleared(level % 3);
        }
    }

    @Test
    public void gameOverShowsTheResultScreenWithReplayAndMenu() throws Exception {
        play = new Play();
        ResultScreen result = play.game.resultScreen;
        for (int round = 0; round < 2; round++) {
            // Five deaths on tile 12 count the lives down from 4 to 0, and the last one opens the
            // result screen.
            for (int life = 4; life >= 0; life--) {
                assertEquals(12, play.run(0));
                assertEquals(life, ScoreBoard.life);
            }
            assertEquals(GameCanvas.ResultScreen, GameCanvas.CurrentScreen);
            if (round == 0) {
                // A tap in the items' column above the first item or below the last picks nothing.
                int first = play.game.ScreenH / 2 - play.midlet.customFont.Font2_3_CELLH;
                // pitch is one item row plus the menu gap; the probes sit pitch + 1 pixels above
                // the first item's top and 2 * pitch + 1 below it.
                int pitch = play.midlet.customFont.Font2_3_CELLH + MenuCanvas.MenuGap;
                Host.urls.clear();
                for (int y : new int[] {first - pitch - 1, first + 2 * pitch + 1}) {
                    Host.tap(play.midlet, play.game.ScreenW / 2, y);
                    assertEquals(1, result.SelectedMenu);
                }
                assertTrue(Host.urls.isEmpty());
                assertEquals(GameCanvas.ResultScreen, GameCanvas.CurrentScreen);
            }
            // The selection wraps over items 0 to 2: from 1, DOWN gives 2 and then 0, and UP gives
            // 2 and then 1.
            int[] keys = {Constants.DOWN_KEY, Constants.DOWN_KEY, Constants.UP_KEY, Constants.UP_KEY};
            int[] selected = {2, 0, 2, 1};
            for (int i = 0; i < keys.length; i++) {
                play.key(keys[i]);
                assertEquals(selected[i], result.SelectedMenu);
            }
            if (round == 0) {
                // OK on item 1 replays the game with 5 lives, on map 0, at the start position.
                play.key(Constants.OK_KEY);
                assertEquals(GameCanvas.GScreen, GameCanvas.CurrentScreen);
                assertEquals(5, ScoreBoard.life);
                assertEquals(0, play.game.maps.MapNumber);
                assertEquals(0, play.game.x);
            } else {
                // Item 2 goes back to the menu.
                play.key(Constants.DOWN_KEY);
                play.key(Constants.OK_KEY);
                Host.shown(play.midlet, play.midlet.MC);
            }
        }
    }

    @Test
    public void gameKeysToggleSoundPauseOnAdsAndGoBackToTheMenu() throws Exception {
        play = new Play();
        GameCanvas game = play.game;
        play.ready();
        for (int i = 0; i < 2; i++) {
            // The first LEFT_SOFT_KEY turns sound off, stopping the music and showing frame 1 of
            // the volume sprite; the second turns it back on with frame 0.
            play.key(Constants.LEFT_SOFT_KEY);
            play.step();
            assertEquals(i == 1, GameCanvas.isSoundOn);
            assertEquals(i == 1, game.sound.backGroundMusic.getState() == Player.STARTED);
            assertEquals(i == 0 ? 1 : 0, game.volume.getFrame());
        }
        // UP selects item 0, which pauses the game; DOWN moves to 1 and unpauses, and a second
        // DOWN wraps back to 0.
        int[] keys = {Constants.UP_KEY, Constants.DOWN_KEY, Constants.DOWN_KEY};
        int[] selected = {0, 1, 0};
        for (int i = 0; i < keys.length; i++) {
            play.key(keys[i]);
            assertEquals(selected[i], game.selectedMenu);
            assertEquals(selected[i] == 0, GameCanvas.isGamePaused);
        }
        // OK on item 0 opens the menu's banner URL, and a tap at the screen centre opens it as
        // well, leaving selection 1 and the game unpaused.
        play.key(Constants.OK_KEY);
        Host.waitForUrl(MenuCanvas.AddURL);
        Host.tap(play.midlet, game.ScreenW / 2, game.ScreenH / 2);
        Host.waitForUrl(MenuCanvas.AddURL);
        assertEquals(1, game.selectedMenu);
        assertFalse(GameCanvas.isGamePaused);

        // RIGHT_SOFT_KEY returns to the menu, screen number 3.
        play.key(Constants.RIGHT_SOFT_KEY);
        Host.shown(play.midlet, play.midlet.MC);
        assertEquals(3, ApplicationMidlet.ScreenNo);
    }

    @Test
    public void hidingPausesShowingResumesAndStartAppShowsTheGameAgain() throws Exception {
        play = new Play();
        GameCanvas game = play.game;
        play.ready();
        // Showing another screen hides the game, which pauses it and stops the music, so a step
        // leaves x unchanged.
        Display.getDisplay(play.midlet).setCurrent(play.midlet.LC);
        Host.shown(play.midlet, play.midlet.LC);
        assertTrue(GameCanvas.isGamePaused);
        assertTrue(game.sound.backGroundMusic.getState() != Player.STARTED);
        int x = game.x;
        play.step();
        assertEquals(x, game.x);

        // pauseApp followed by startApp shows the game again, unpaused and with music; after a
        // countdown, one step lowers x, so the map scrolls again.
        MIDletBridge.getMIDletAccess(play.midlet).pauseApp();
        MIDletBridge.getMIDletAccess(play.midlet).startApp();
        Host.shown(play.midlet, game);
        assertFalse(GameCanvas.isGamePaused);
        assertEquals(Player.STARTED, game.sound.backGroundMusic.getState());
        play.ready();
        play.step();
        assertTrue(game.x < x);
    }

    @Test
    public void aTurnedScreenIsNotSupportedAndPausesUntilTurnedBack() throws Exception {
        play = new Play();
        GameCanvas game = play.game;
        play.ready();
        try {
            for (int turn = 0; turn < 2; turn++) {
                // Turn 0 rotates the screen and turn 1 restores it; the game reports rotation and
                // is paused only while turned.
                Host.turn(play.midlet, turn == 0);
                play.step();
                assertEquals(turn == 0, game.ScreenRotated);
                assertEquals(turn == 0, GameCanvas.isGamePaused);
                if (turn == 0) {
                    // The notice's first line is centred on the middle of the screen.
                    Image shot = Image.createImage(game.ScreenW, game.ScreenH);
                    game.paint(shot.getGraphics());
                    // pixel starts at -1 so the loop runs; it moves down the centre column until a
                    // pixel differs from -1, which as ARGB is opaque white.
                    int[] pixel = {-1};
                    int top = -1;
                    while (pixel[0] == -1) {
                        shot.getRGB(pixel, 0, 1, game.ScreenW / 2, ++top, 1, 1);
                    }
                    // For a screen 176 high with 16-pixel cells, the first such row is 88 - 8 =
                    // 80.
                    assertEquals(game.ScreenH / 2 - game.customFont.Font1_CELLH / 2, top);
                }
            }
        } finally {
            // Restored in finally, so a failed assertion cannot leave the screen turned for later
            // tests.
            Host.turn(play.midlet, false);
        }
        int x = game.x;
        play.ready();
        play.step();
        assertTrue(game.x < x);
    }
}
