/*
 * Holds the level sizes and current map number, and builds the tile sheet: one image scaled to 6
 * by 4 tiles of the requested size, cut into a Sprite whose frames are those tiles. Both are made
 * once and later calls keep the first call's sizes; sprite_Characters is static, so every Maps
 * shares it.
 */
package Game.Worlds;

import Loading.LoadingCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Maps {

    public int SpriteRow = 4;
    public int SpriteCol = 6;
    public int MaxLevel = 3;
    /**
     * Each level is 400 columns by 12 rows, with one entry per level indexed by MapNumber.
     */
    public int[] MaxCol = new int[]{400, 400, 400};
    public int[] MaxRow = new int[]{12, 12, 12};
    public int MapNumber = 0;
    public Image Characters;
    public static Sprite sprite_Characters;

    public Image getCharacters(int Col_Width, int Col_Height) {
        if (Characters == null) {
            try {
                Characters = LoadingCanvas.scaleImage(Image.createImage("/res/game/tilledImage.png"), Col_Width * SpriteCol, Col_Height * SpriteRow);

            } catch (IOException ex) {
            }
        }
        return Characters;
    }

    public Sprite CreateSprite(int Col_Width, int Col_Height) {
        if (sprite_Characters == null) {
            sprite_Characters = new Sprite(getCharacters(Col_Width, Col_Height), Col_Width, Col_Height);
        }
        return sprite_Characters;
    }
}
