/*
 * Moves an enemy leftward through an int map grid, one cell per 500 ms tick, until it reaches the
 * first cell it cannot enter. Enemy1Anim builds the sprite from the image that LoadImages made and
 * starts the timer. After that, each tick calls accelerate, Enemy1_Collision_Check and nextFrame,
 * but only while EnemyCollisionPermission is true.
 */
package GameManager.Characters;

import GameManager.GameCanvas;

import Loading.LoadingCanvas;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Enemy that steps left one map cell at a time. A 500 ms timer drives it once the sprite exists
 * and EnemyCollisionPermission is true.
 */
public class Enemy1
{

    Timer Enemy1Timer;
    int Enemy1RightSequence[] =
    {
        2, 3
    };
    int Enemy1LeftSequence[] =
    {
        2, 3
    };
    public boolean Enemy1CanMoveLeft;
    public boolean EnemyCollisionPermission = false;
    int Enemy1MaxImages = 4;
    public int i, j;
    public int[][] Map;
    public int x = 0;
    public int y = 0;
    private Image ImageEnemy1 = null;
    public Sprite Enemy1;
    GameCanvas GC;

    public Enemy1(GameCanvas avGC)
    {
        GC = avGC;
    }

    public void LoadImages(int Width, int Height)
    {
        try
        {

            // The sheet is four frames side by side, each Width by Height: Width 16 gives a
            // 64-pixel strip. An IOException leaves the image null.
            ImageEnemy1 = LoadingCanvas.scaleImage(Image.createImage("/res/game/enemy1.png"), (Width * Enemy1MaxImages), Height);

        } catch (IOException ex)
        {
        }
    }

    public void Set_After_Load_initials()
    {
        x = 0;
        y = 0;
        EnemyCollisionPermission = false;
        Enemy1CanMoveLeft = true;
    }

    public Sprite Enemy1Anim()
    {
        if (Enemy1 == null)
        {
            Enemy1 = new Sprite(ImageEnemy1, ImageEnemy1.getWidth() / Enemy1MaxImages, ImageEnemy1.getHeight());
            Enemy1.setFrameSequence(Enemy1LeftSequence);
            startTimer();
        }
        return Enemy1;
    }

    public void Enemy1_Collision_Check(int avi, int avj, int[][] MapArray)
    {
        if (EnemyCollisionPermission)
        {
            int PreviousCol, PreviousDown, temp;
            // Reads the left cell and the one below it, so avi must be at least 1 and avj + 1 must
            // be a valid row.
            PreviousCol = avi - 1;
            PreviousDown = avj + 1;
            int LeftCol, PreviousDownCol;
            LeftCol = MapArray[avj][PreviousCol];
            PreviousDownCol = MapArray[PreviousDown][PreviousCol];

            if (Enemy1CanMoveLeft)
            {

                if (LeftCol == 4)//Mario
                {
                    // Value 4 is copied into the enemy's cell and its old cell is cleared before
                    // reset code 1.
                    MapArray[avj][avi] = MapArray[avj][PreviousCol];
                    MapArray[avj][PreviousCol] = 0;
                    GC.ResetGame(1);
                }//White nut and Coins
                else if (LeftCol == 0 && (PreviousDownCol != 0) && (PreviousDownCol != 15))
                {
                    // The swap moves the enemy left only onto an empty cell whose cell below is
                    // neither 0 nor 15.
                    temp = MapArray[avj][avi];
                    MapArray[avj][avi] = MapArray[avj][PreviousCol];
                    MapArray[avj][PreviousCol] = temp;
                    x = 0;
                } else
                {
                    // Movement stays off until the flag is set true again, as
                    // Set_After_Load_initials does.
                    Enemy1CanMoveLeft = false;
                    Enemy1.setFrameSequence(Enemy1LeftSequence);
                    x = 0;

                }
            }
        }
    }

    public void accelerate()
    {
        if (Enemy1CanMoveLeft)
        {
            // Adds one frame width per tick; the collision check sets x back to 0 on every move or
            // stop.
            x = x + Enemy1.getWidth();
        }
    }

    private void startTimer()
    {
        if (Enemy1Timer == null)
        {
            Enemy1Timer = new Timer();
            Enemy1Timer.schedule(new Enemy1Animation(this), 500, 500);
        }
    }
}
