/*
 * Timer task that advances the coin sprite, and the surprise sprite once it exists, while the game
 * is unpaused and Mario is ready; it repaints the canvas on every tick.
 */
package Game.ScoreBoard;

import GameManager.GameCanvas;

import java.util.TimerTask;

class CoinAnimation extends TimerTask {

    Coins coin;

    public CoinAnimation(Coins coins) {
        coin = coins;
    }

    public void run() {

        if (!GameCanvas.isGamePaused) {
            if (coin.GC.isMarioReady) {
                coin.CoinAnim().nextFrame();
                if (coin.Surprise != null) {
                    coin.Surprise.nextFrame();
                }
            }
        }
        coin.GC.repaint();
    }
}
