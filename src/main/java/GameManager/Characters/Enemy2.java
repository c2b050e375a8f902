/*
 * Drives a second enemy leftward through an int map grid one cell at a time, with the same tick,
 * sprite and collision flow as Enemy1 but frames 0 and 1 and a smaller x step. The first
 * Enemy2Anim call, which needs LoadImages to have run, builds the sprite and starts the 500 ms
 * timer. Enemy2Animation does its work only once EnemyCollisionPermission is true.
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
public class Enemy2
{

    Timer Enemy2Timer;
    int Enemy2RightSequence[] =
    {
        2, 3
    };
    int Enemy2LeftSequence[] =
    {
        0, 1
    };
    public boolean Enemy2CanMoveLeft;
    public boolean EnemyCollisionPermission = false;
    int Enemy2MaxImages = 4;
    public int i, j;
    public int[][] Map;
    public int x = 0;
    public int y = 0;
    private Image ImageEnemy2 = null;
    public Sprite Enemy2;
    GameCanvas GC;

    public Enemy2(GameCanvas avGC)
    {
        GC = avGC;
    }

    public void LoadImages(int Width, int Height)
    {
        try
        {

            // The strip holds four Width-by-Height frames; on IOException the image stays null.
            ImageEnemy2 = LoadingCanvas.scaleImage(Image.createImage("/res/game/enemy2.png"), (Width * Enemy2MaxImages), Height);

        } catch (IOException ex)
        {
        }
    }

    public void Set_After_Load_initials()
    {
        x = 0;
        y = 0;
        Enemy2CanMoveLeft = true;
        EnemyCollisionPermission = false;
    }

    public Sprite Enemy2Anim()
    {
        if (Enemy2 == null)
        {
            Enemy2 = new Sprite(ImageEnemy2, ImageEnemy2.getWidth() / Enemy2MaxImages, ImageEnemy2.getHeight());
            Enemy2.setFrameSequence(Enemy2LeftSequence);
            startTimer();
        }
        return Enemy2;
    }

    public void Enemy2_Collision_Check(int avi, int avj, int[][] MapArray)
    {
        if (EnemyCollisionPermission)
        {
            int PreviousCol, PreviousDown, temp;
            // Needs avi of at least 1 and avj + 1 inside the map, since it reads the left cell and
            // the cell under it.
            PreviousCol = avi - 1;
            PreviousDown = avj + 1;
            int LeftCol, PreviousDownCol;
            LeftCol = MapArray[avj][PreviousCol];
            PreviousDownCol = MapArray[PreviousDown][PreviousCol];

            if (Enemy2CanMoveLeft)
            {
                if (LeftCol == 4)//Mario
                {
                    MapArray[avj][avi] = MapArray[avj][PreviousCol];
                    MapArray[avj][PreviousCol] = 0;
                    // Before reset code 2, the player sprite gets sequence 4, which is its single
                    // frame 6.
                    GC.player.SetSequencePlayer(4);
                    GC.ResetGame(2);
                }//White nut and Coins
                else if (LeftCol == 0 && (PreviousDownCol != 0) && (PreviousDownCol != 15))
                {                   
                    // The swap carries the enemy's value one column left and leaves the 0 in its
                    // old cell; x restarts at 0.
                    temp = MapArray[avj][avi];
                    MapArray[avj][avi] = MapArray[avj][PreviousCol];
                    MapArray[avj][PreviousCol] = temp;
                    x = 0;
                } 
                else
                {
                    // Stays stopped until the flag is set true again, as Set_After_Load_initials
                    // does.
                    Enemy2CanMoveLeft = false;
                    Enemy2.setFrameSequence(Enemy2LeftSequence);
                    x = 0;
                }
            }
        }
    }

    public void accelerate()
    {
        if (Enemy2CanMoveLeft)
        {
            // Enemy2.getWidth() is already one frame, so this adds a quarter frame: a 16-pixel
            // frame gives 4 per tick.
            x = x + (Enemy2.getWidth() / Enemy2MaxImages);
        }
    }

    private void startTimer()
    {
        if (Enemy2Timer == null)
        {
            Enemy2Timer = new Timer();
            Enemy2Timer.schedule(new Enemy2Animation(this), 500, 500);
        }
    }
}
