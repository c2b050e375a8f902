package GameManager;

import Common.Constants;

import Game.Worlds.Level1;
import Game.Worlds.Level2;
import Game.Worlds.Level3;

import GameManager.Characters.Player;

import Midlet.ApplicationMidlet;
import Midlet.Host;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * A game opened from the menu, whose clock the test runs: the canvas's and the enemies' timers
 * are stopped, and each step is one tick of the game's rules followed by the paint that places
 * the characters on the map.
 */
final class Play {

    final ApplicationMidlet midlet;
    final GameCanvas game;
    final GameAnimation clock;
    /** The highest row the player reached in the last run. */
    int highest;

    Play(String... jad) throws Exception {
        midlet = Host.start(jad);
        game = midlet.GC;
        Host.stopGameClocks(game);
        clock = new GameAnimation(game);
        midlet.StartMenuScreen();
        Host.shown(midlet, midlet.MC);
        // The banner stays as it is: the menu's poll would change its URL under the test.
        Host.cancel(midlet.MC, "AnimationTimer");
        Host.set(midlet.MC, "selectedMenu", 1);
        Host.key(midlet, Constants.OK_KEY);
        Host.shown(midlet, game);
    }

    void key(int code) {
        Host.key(midlet, code);
    }

    /** The game's timer runs its rules on every second tick and repaints on each. */
    void step() {
        clock.run();
        clock.run();
        game.serviceRepaints();
    }

    /** Steps through the ready countdown and returns how many steps it took. */
    int ready() {
        int steps = 0;
        while (!game.isMarioReady) {
            step();
            assertTrue("no end to the countdown", ++steps < 100);
        }
        return steps;
    }

    int[][] level() {
        return new int[][][] {Level1.tiles, Level2.tiles, Level3.tiles}[game.maps.MapNumber];
    }

    /**
     * Runs the player, jumping before the first jumps obstacles, until it is hit or the level ends.
     * Returns the level's tile that hit it, or 0 at the level's end.
     */
    int run(int jumps) {
        ready();
        highest = 11;
        for (int steps = 0; steps < 3000; steps++) {
            Player player = game.player;
            if (game.isGameReset) {
                return level()[player.j][player.i];
            }
            if (GameCanvas.CurrentScreen != GameCanvas.GScreen || !game.isMarioReadyAfterLevelCleared) {
                return 0;
            }
            highest = Math.min(highest, player.j);
            if (jumps > 0 && !player.RightJump && !player.FreeFalling && obstacleAhead(player)) {
                jumps--;
                key(Constants.OK_KEY);
            }
            step();
        }
        fail("the run did not end");
        return -1;
    }

    /** A wall, an enemy or a hazard within three steps, or water or a hazard below them. */
    static boolean obstacleAhead(Player player) {
        int[][] map = player.Map;
        for (int k = 1; k <= 3; k++) {
            int ahead = map[player.j][player.i + k], below = map[player.j + 1][player.i + k];
            if ((ahead != 0 && ahead != 17) || below == 5 || below == 12 || below == 13 || below == 15 || below == 16) {
                return true;
            }
        }
        return false;
    }
}
