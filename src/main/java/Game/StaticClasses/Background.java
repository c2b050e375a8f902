/*
 * Draws and scrolls the game background. Setup runs SetBeforeLoadInitials to read the canvas size,
 * LoadStaticImages to scale the background to it and build the sprite for the current map, then
 * SetAfterLoadInitials to reset the offset and direction. Two static flags hold the scroll
 * direction: Background_Run moves the offset one step per call, and the Draw methods paint the
 * image twice, side by side or stacked, so the offset can slide through a full image size without
 * leaving a gap.
 */
package Game.StaticClasses;

import Game.Worlds.Maps;

import GameManager.GameCanvas;

import Loading.LoadingCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Background {

    GameCanvas GC;
    public int screenW;
    public int screenH;
    public int x = 0;
    public int y = 0;
    public int game_screenW;
    public int game_screenH;
    public static boolean isMarioOnRunRight;
    public static boolean isMarioOnRunLeft;
    //Background
    public int MaxBackground = 1;
    /**
     * Field initializers run in order, so MaxBackground is already 1 when this array is sized.
     */
    public Image image_background[] = new Image[MaxBackground];
    public Sprite sprite_background, sprite_background1;
    //WorldDetails
    Maps maps;

    public Background(GameCanvas g) {
        GC = g;
        maps = new Maps();
    }

    public void SetBeforeLoadInitials() {
        screenW = GC.getWidth();
        screenH = GC.getHeight();
        OrientationCheck();
    }

    public void SetAfterLoadInitials() {
        x = 0;
        y = 0;
        isMarioOnRunRight = true;
        isMarioOnRunLeft = false;
    }

    public void OrientationCheck() {
        game_screenH = screenH;
        game_screenW = screenW;
    }

    public void PauseApp() {
        isMarioOnRunRight = false;
        isMarioOnRunLeft = false;
    }

    public void LoadStaticImages() {
        try {
            for (int i = 0; i < MaxBackground; i++) {
                // File names count from 1, so index 0 loads background1.png, scaled to the whole
                // game screen.
                image_background[i] = LoadingCanvas.scaleImage(Image.createImage("/res/game/background" + (i + 1) + ".png"), game_screenW, game_screenH);
            }
            // The image is chosen by maps.MapNumber, which a new Maps sets to 0. Any exception
            // here is swallowed and leaves the sprites unset.
            sprite_background = new Sprite(image_background[maps.MapNumber], image_background[maps.MapNumber].getWidth(), image_background[maps.MapNumber].getHeight());
            // Both fields refer to the same Sprite object, so each Draw method repositions it
            // between the two paints.
            sprite_background1 = sprite_background;
        } catch (Exception e) {
        }
    }

    public void LoadDynamicImages() {
    }

    public void EmptySpace() {
    }

    public void DrawBackgroundLandscape(Graphics g) {
        sprite_background.setFrame(0);
        sprite_background.setTransform(Sprite.TRANS_NONE);
        sprite_background.setPosition(x, y);
        sprite_background.paint(g);
        sprite_background1.setFrame(0);
        sprite_background1.setTransform(Sprite.TRANS_NONE);
        // The second copy starts one width to the right: with x = -100 and width 240, the first
        // copy covers 0 to 140 and the second starts at 140.
        sprite_background1.setPosition(x + sprite_background.getWidth(), y);
        sprite_background1.paint(g);
    }

    public void DrawBackgroundPortrait(Graphics g) {
        sprite_background.setFrame(0);
        // Portrait rotates the image 90 degrees and stacks the two copies vertically instead of
        // side by side.
        sprite_background.setTransform(Sprite.TRANS_ROT90);
        sprite_background.setPosition(x, y);
        sprite_background.paint(g);
        sprite_background1.setFrame(0);
        sprite_background1.setTransform(Sprite.TRANS_ROT90);
        sprite_background1.setPosition(x, y + sprite_background.getHeight());
        sprite_background1.paint(g);
    }

    public void DrawGrass(Graphics g) {
    }

    /**
     * Only Backward sets left on and right off, and only Forward sets right on and left off. Both
     * set left on and keep right, while neither sets left off and keeps right.
     */
    public void BackgroundMovement(boolean Forward, boolean Backward) {
        if (Backward) {
            isMarioOnRunLeft = true;
        } else if (Forward) {
            isMarioOnRunRight = true;
        }
        if (!Backward) {
            isMarioOnRunLeft = false;
        } else if (!Forward) {
            isMarioOnRunRight = false;
        }
    }

    public void Background_Run() {
        // Right is tested first, so it wins when both flags are set.
        if (isMarioOnRunRight) {
            MoveForwardBackgroundLand();
        } else if (isMarioOnRunLeft) {
            MoveBackwardBackgroundLand();
        }
    }

    public void MoveForwardBackgroundLand() {
        // Steps 5 pixels left and wraps by one width. With width 240, x goes 0, -5 ... -235 and
        // then 0; with width 176, -175 is followed by -4. A wrapped position looks the same as
        // the one a width further left, so the wrap is seamless.
        if (x - 5 > -sprite_background.getWidth()) {
            x = x - 5;
        } else {
            x = x - 5 + sprite_background.getWidth();
        }
        y = 0;
    }

    public void MoveForwardBackgroundPortrait() {
        // Moves up 1 pixel per call: y goes 0, -1 ... -height, then wraps to -1.
        if (y > -sprite_background.getHeight()) {
            y--;
        } else {
            y = -1;
        }
        x = 0;
    }

    public void MoveBackwardBackgroundLand() {
        // Moves right 1 pixel per call until -1, then jumps back a full width: with width 240,
        // -240 ... -1, then -240.
        if (x < -1) {
            x++;
        } else {
            x = -sprite_background.getWidth();
        }
        y = 0;
    }

    public void MoveBackwardBackgroundPortrait() {
        if (y < -1) {
            y++;
        } else {
            y = -sprite_background.getHeight();
        }
        x = 0;
    }
}
