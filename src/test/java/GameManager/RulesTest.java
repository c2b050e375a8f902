/*
 * Checks single game rules by calling the live game's objects directly: the player, the enemies,
 * the score board, the record store helper and the help text wrapper. One MIDlet, with ads off,
 * serves the whole class. Before each test, lay builds a 12 by 20 map of flat ground and places
 * the player on it. tick then runs the player's fall check and move and reads its new cell off the
 * map. Tests change single cells and compare positions, the scroll offset game.x and the
 * ScoreBoard statics.
 */
package GameManager;

import Common.rms_counter;

import Game.ScoreBoard.ScoreBoard;

import GameManager.Characters.Enemy1;
import GameManager.Characters.Enemy2;
import GameManager.Characters.Player;

import Menu.HelpScreen;

import Midlet.ApplicationMidlet;
import Midlet.Host;

import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules that the jobs rest on, each on the live game's objects while its canvas is not shown:
 * the player's walk, jump and fall, the enemies' walk, the score board, the record store and the
 * text wrapping.
 */
public class RulesTest {

    /**
     * Shared by every test in the class; the fields that change per test are rebuilt in lay.
     */
    static ApplicationMidlet midlet;
    static GameCanvas game;
    Player player;
    int[][] map;
    /**
     * Width of the player's image, the amount game.x moves for each step taken.
     */
    int w;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Host.start("isAdOn", "false");
        game = midlet.GC;
    }

    @AfterClass
    public static void stop() {
        Host.stop(midlet);
    }

    /** Flat ground, the player standing on it in column 2. */
    @Before
    public void lay() {
        // Rows 10 and 11 hold tiles 1 and 2 in all 20 columns, and tile 4 at row 9, column 2 is
        // the player that tick looks for.
        map = new int[12][20];
        for (int i = 0; i < 20; i++) {
            map[10][i] = 1;
            map[11][i] = 2;
        }
        map[9][2] = 4;
        player = game.player;
        // Reset comes before the map, position, scroll and score are set, so jump or fall state
        // from an earlier test is cleared.
        player.Reset();
        player.Map = map;
        player.i = 2;
        player.j = 9;
        game.x = 0;
        game.isGameReset = false;
        // Put back because the lives test can leave the result screen current.
        GameCanvas.CurrentScreen = GameCanvas.GScreen;
        ScoreBoard.Reset_Score();
        w = game.Character.getWidth();
    }

    /** One tick of the player's rules, then its place found on the map as the paint finds it. */
    int[] tick() {
        // After the fall check and the move, every cell is scanned for tile 4 and the last one
        // found is written back into the player's j and i, so the next tick starts where the map
        // shows it.
        player.Check_Down();
        player.MoveMario();
        for (int j = 0; j < 12; j++) {
            for (int i = 0; i < 20; i++) {
                if (map[j][i] == 4) {
                    player.j = j;
                    player.i = i;
                }
            }
        }
        return new int[] {player.j, player.i};
    }

    @Test
    public void walkingStepsOverFreeCellsAndCoinsIsBlockedByWallsAndHitByHazards() {
        // One step right, from column 2 to 3, scrolls game.x by one image width.
        assertArrayEquals(new int[] {9, 3}, tick());
        assertEquals(-w, game.x);
        // A tile 17 ahead is walked onto and scores 100 points and one coin.
        map[9][4] = 17;
        assertArrayEquals(new int[] {9, 4}, tick());
        assertEquals(100, ScoreBoard.Current_Score);
        assertEquals(1, ScoreBoard.coin);
        // Tile 3 ahead blocks the step, and game.x stays at -2w from the two earlier steps.
        map[9][5] = 3;
        assertArrayEquals(new int[] {9, 4}, tick());
        assertEquals(-2 * w, game.x);

        // Each of these tiles in column 3 ends the step with a pending reset and one life lost,
        // leaving 4; tile 15 sets direction 5 and the others set 4.
        int[] hazards = {12, 13, 5, 16, 15};
        for (int k = 0; k < hazards.length; k++) {
            lay();
            map[9][3] = hazards[k];
            tick();
            assertTrue(game.isGameReset);
            assertEquals(4, ScoreBoard.life);
            assertEquals(hazards[k] == 15 ? 5 : 4, player.Currentdirection);
            // Column 4 is emptied so that any move would show.
            map[9][4] = 0;
            int[] at = {player.j, player.i};
            assertArrayEquals("no step while a reset is pending", at, tick());
        }
    }

    @Test
    public void aJumpRisesThreeRowsAndFallsBackUnlessSomethingStopsIt() {
        player.RightJump = true;
        map[7][4] = 17;
        // The jump moves one column per tick, up to row 6 and back down to row 9 at column 8, and
        // the last tick stays put once the jump is over; the 17 at 7,4 is picked up on the way,
        // and six moves scroll game.x by 6w.
        int[][] path = {{8, 3}, {7, 4}, {6, 5}, {7, 6}, {8, 7}, {9, 8}, {9, 8}};
        for (int[] at : path) {
            assertArrayEquals(at, tick());
        }
        assertFalse(player.RightJump);
        assertEquals(-6 * w, game.x);
        assertEquals(1, ScoreBoard.coin);

        // 11 above caps the rise where it is; 20 two rows up does so beside a solid tile.
        lay();
        map[7][4] = 11;
        player.RightJump = true;
        assertArrayEquals(new int[] {8, 3}, tick());
        assertArrayEquals(new int[] {8, 3}, tick());
        // MaxCounter 1 records a rise capped after one row; the tick after the second one comes
        // down at 9,4.
        assertEquals(1, player.MaxCounter);
        assertArrayEquals(new int[] {9, 4}, tick());
        lay();
        map[8][3] = 3;
        map[7][3] = 20;
        player.RightJump = true;
        tick();
        assertEquals(0, player.MaxCounter);

        // A solid tile above ends the jump; a hazard above turns it into the fall.
        lay();
        map[8][3] = 3;
        player.RightJump = true;
        // A solid 3 directly above ends the jump at once, with the player left at 9,2.
        assertArrayEquals(new int[] {9, 2}, tick());
        assertFalse(player.RightJump);
        lay();
        map[8][3] = 5;
        player.RightJump = true;
        tick();
        // With tile 5 above, counter is set to twice MaxCounter, and one more tick clears
        // RightJump.
        assertEquals(2 * player.MaxCounter, player.counter);
        tick();
        assertFalse(player.RightJump);

        // Tile 15 or 16 at the landing cell 9,8 ends the six-tick jump with a reset, with
        // direction 5 for 15 and 4 for 16.
        for (int hazard = 15; hazard <= 16; hazard++) {
            lay();
            map[9][8] = hazard;
            player.RightJump = true;
            for (int k = 0; k < 6; k++) {
                tick();
            }
            assertTrue(game.isGameReset);
            assertEquals(hazard == 15 ? 5 : 4, player.Currentdirection);
        }
    }

    @Test
    public void theFallGoesDownRightOntoGroundOrIntoWaterAndHazards() {
        // With the ground under column 3 removed, the step goes down and right into 10,3, sets
        // FreeFalling and scrolls by one width.
        map[10][3] = 0;
        assertArrayEquals(new int[] {10, 3}, tick());
        assertTrue(player.FreeFalling);
        assertEquals(-w, game.x);
        // Row 11 has ground under 10,3 and tile 1 stands at 10,4, so the next tick clears
        // FreeFalling without a move.
        assertArrayEquals("it lands and walks into the step", new int[] {10, 3}, tick());
        assertFalse(player.FreeFalling);

        lay();
        // A 17 in the gap is entered and counted as a coin.
        map[10][3] = 17;
        assertArrayEquals(new int[] {10, 3}, tick());
        assertEquals(1, ScoreBoard.coin);

        // Tile 15 or 16 in the gap brings a reset and 4 lives, with direction 5 for 15.
        for (int below = 15; below <= 16; below++) {
            lay();
            map[10][3] = below;
            tick();
            assertTrue(game.isGameReset);
            assertEquals(below == 15 ? 5 : 4, player.Currentdirection);
            assertEquals(4, ScoreBoard.life);
        }
    }

    @Test
    public void enemiesWalkLeftOnGroundStopAtWallsGapsAndWaterAndHitThePlayer() {
        // For both enemy kinds, tile 11 + kind sits at 9,10. Five set-ups of the cell ahead (9,9)
        // and the ground under it (10,9) are tried: empty on ground, tile 3, empty over a gap,
        // empty over 15, and the player tile 4.
        for (int kind = 1; kind <= 2; kind++) {
            for (int left = 0; left < 5; left++) {
                lay();
                map[9][10] = 11 + kind;
                int[] fronts = {0, 3, 0, 0, 4};
                map[9][9] = fronts[left];
                map[10][9] = left == 2 ? 0 : left == 3 ? 15 : 1;
                if (kind == 1) {
                    Enemy1 enemy = game.enemy1[0];
                    // The enemy's own timer is cancelled so that only these direct calls move it.
                    Host.cancel(enemy, "Enemy1Timer");
                    enemy.Enemy1Anim();
                    enemy.Set_After_Load_initials();
                    enemy.Enemy1_Collision_Check(10, 9, map);
                    assertEquals("no walk without permission", 11 + kind, map[9][10]);
                    enemy.EnemyCollisionPermission = true;
                    enemy.Enemy1_Collision_Check(10, 9, map);
                    // Only the empty cell on ground and the player's cell keep it walking left.
                    assertEquals(left == 0 || left == 4, enemy.Enemy1CanMoveLeft);
                } else {
                    Enemy2 enemy = game.enemy2[0];
                    Host.cancel(enemy, "Enemy2Timer");
                    enemy.Enemy2Anim();
                    enemy.Set_After_Load_initials();
                    enemy.EnemyCollisionPermission = true;
                    enemy.Enemy2_Collision_Check(10, 9, map);
                    assertEquals(left == 0 || left == 4, enemy.Enemy2CanMoveLeft);
                }
                // It steps into a free cell on ground; the player it meets is cleared for the reset.
                assertEquals(left == 0 ? 11 + kind : left == 1 ? 3 : 0, map[9][9]);
                // Only the set-up with the player ahead starts a reset; in the other set-ups the
                // cell keeps its 3 or stays empty.
                assertEquals(left == 4, game.isGameReset);
            }
        }
    }

    @Test
    public void coinsGiveLivesBelowTheCapAndTheLastLifeEndsTheGame() {
        // At 99 coins, one more coin gives a life and sets the coins to 0. Already at 5 lives, the
        // same rollover gives no life, and the two coins add 200 points.
        ScoreBoard.life = 4;
        ScoreBoard.coin = 99;
        game.scoreBoard.PlayerCoin(1);
        assertEquals(5, ScoreBoard.life);
        assertEquals(0, ScoreBoard.coin);
        ScoreBoard.coin = 99;
        game.scoreBoard.PlayerCoin(1);
        assertEquals(5, ScoreBoard.life);
        assertEquals(200, ScoreBoard.Current_Score);

        // PlayerLife(1) adds a life and 200 points, making 400. The loss from 2 to 1 keeps the
        // game screen, and the loss to 0 opens the result screen.
        ScoreBoard.life = 1;
        game.scoreBoard.PlayerLife(1);
        assertEquals(2, ScoreBoard.life);
        assertEquals(400, ScoreBoard.Current_Score);
        game.scoreBoard.PlayerLife(-1);
        assertEquals(GameCanvas.GScreen, GameCanvas.CurrentScreen);
        game.scoreBoard.PlayerLife(-1);
        assertEquals(0, ScoreBoard.life);
        assertEquals(GameCanvas.ResultScreen, GameCanvas.CurrentScreen);
        // A further loss after the screen is forced back stays at 0 lives and opens the result
        // screen again.
        GameCanvas.CurrentScreen = GameCanvas.GScreen;
        game.scoreBoard.PlayerLife(-1);
        assertEquals(0, ScoreBoard.life);
        assertEquals(GameCanvas.ResultScreen, GameCanvas.CurrentScreen);

        ScoreBoard.Reset_Score();
        assertEquals(5, ScoreBoard.life);
        assertEquals(0, ScoreBoard.Current_Score);
    }

    @Test
    public void theHighScoreIsWrittenOnlyWhenBeatenAndReadAsANumber() {
        // A lower score leaves the stored 500, and a higher one updates both the static and the
        // record.
        ScoreBoard.Highest_Score = 500;
        rms_counter.Set("HighScore", "500");
        ScoreBoard.Check_Highest_Score(400);
        assertEquals("500", rms_counter.Get("HighScore"));
        ScoreBoard.Check_Highest_Score(600);
        assertEquals(600, ScoreBoard.Highest_Score);
        assertEquals("600", rms_counter.Get("HighScore"));

        // Building a ScoreBoard over a stored value that is not a number leaves the static at 600,
        // while an empty stored value reads as 0.
        rms_counter.Set("HighScore", "many");
        new ScoreBoard(game);
        assertEquals(600, ScoreBoard.Highest_Score);
        rms_counter.Set("HighScore", "");
        new ScoreBoard(game);
        assertEquals(0, ScoreBoard.Highest_Score);
    }

    /**
     * Counts the records in the counter store, opening it (creating it if needed) and closing it
     * around the count.
     */
    static int records() throws Exception {
        RecordStore store = RecordStore.openRecordStore("counter", true);
        int records = store.getNumRecords();
        store.closeRecordStore();
        return records;
    }

    @Test
    public void theRecordStoreKeepsOneRecordAKeyUnlessAdded() throws Exception {
        // Written first so the store exists when it is deleted; deleteRecordStore throws on a
        // missing store.
        rms_counter.Set("Other", "0");
        RecordStore.deleteRecordStore("counter");
        // A missing key reads as empty and adds no record.
        assertEquals("", rms_counter.Get("RulesKey"));
        assertEquals(0, records());
        // Set returns empty on both of these writes, and the second overwrites the first, leaving
        // one record.
        assertEquals("", rms_counter.Set("RulesKey", "1"));
        assertEquals("", rms_counter.Set("RulesKey", "2"));
        assertEquals("2", rms_counter.Get("RulesKey"));
        assertEquals(1, records());
        // Add writes a second record for the key, Get returns the latest value, and a later Set
        // changes what the key reads while the store keeps two records.
        rms_counter.Add("RulesKey", "3");
        assertEquals("3", rms_counter.Get("RulesKey"));
        rms_counter.Set("RulesKey", "4");
        assertEquals("4", rms_counter.Get("RulesKey"));
        assertEquals(2, records());
    }

    @Test
    public void textRowsWrapAtSpacesBreakAtMarkersAndKeepLongWords() {
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // The width fits exactly aaaa bbbb. Rows break at the last space that fits, and an !
        // forces a break and is dropped. A word wider than the width gets its own row, and empty
        // text gives no rows.
        int width = font.stringWidth("aaaa bbbb");
        assertArrayEquals(new String[] {"aaaa bbbb", "cc"}, HelpScreen.getTextRows("aaaa bbbb cc", font, width));
        assertArrayEquals(new String[] {"aa", "bb ccc"}, HelpScreen.getTextRows("aa !bb ccc", font, width));
        assertArrayEquals(new String[] {"a", "bbbbbbbbbbbb", "c"}, HelpScreen.getTextRows("a bbbbbbbbbbbb c", font, width));
        assertEquals(0, HelpScreen.getTextRows("", font, width).length);
    }
}
