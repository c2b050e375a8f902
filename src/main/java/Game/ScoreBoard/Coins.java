/*
 * Holds the scaled coin and surprise sprite strips and builds their sprites lazily. LoadImages
 * must run first, because CoinAnim and SurpriseAnim cut those images into 8 and 4 equal frames.
 * Whichever of them builds a sprite first starts the one shared timer, whose CoinAnimation task
 * steps both sprites.
 */
package Game.ScoreBoard;

import GameManager.GameCanvas;

import Loading.LoadingCanvas;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Coins {

    Timer CoinTimer;
    //Coins
    static int[] CoinsSequence = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
    int CoinsMaxImages = 8;
    private Image ImageCoin = null;
    public Sprite Coin;
    //Surprise
    static int[] SurpriseSequence = new int[]{0, 1, 2, 3};
    int SurpriseMaxImages = 4;
    private Image ImageSurprise = null;
    public Sprite Surprise;
    GameCanvas GC;

    public Coins(GameCanvas GC) {
        this.GC = GC;
    }

    public void LoadImages(int Width, int Height) {
        try {
            // Each strip is scaled to Width times its frame count, so every frame comes out Width
            // by Height. An IOException is swallowed and leaves the image null.
            ImageCoin = LoadingCanvas.scaleImage(Image.createImage("/res/game/coin.png"), Width * CoinsMaxImages, Height);

            ImageSurprise = LoadingCanvas.scaleImage(Image.createImage("/res/game/surprise.png"), Width * SurpriseMaxImages, Height);
        } catch (IOException ex) {
        }
    }

    public Sprite CoinAnim() {
        if (Coin == null) {
            // Frame width is the strip width divided by 8: with Width 16 the strip is 128 pixels
            // wide and yields 16-pixel frames.
            Coin = new Sprite(ImageCoin, ImageCoin.getWidth() / CoinsMaxImages, ImageCoin.getHeight());
            Coin.setFrameSequence(CoinsSequence);
            startTimer();
        }
        return Coin;
    }

    public Sprite SurpriseAnim() {
        if (Surprise == null) {
            Surprise = new Sprite(ImageSurprise, ImageSurprise.getWidth() / SurpriseMaxImages, ImageSurprise.getHeight());
            Surprise.setFrameSequence(SurpriseSequence);
            startTimer();
        }
        return Surprise;
    }

    private void startTimer() {
        // The null check means one timer serves both sprites, whichever is built first.
        if (CoinTimer == null) {
            CoinTimer = new Timer();
            // Ticks every 200 ms after a 200 ms delay. CoinAnimation advances the coin sprite, and
            // the surprise sprite once it is made.
            CoinTimer.schedule(new CoinAnimation(this), 200, 200);
        }
    }

}
