/*
 * Moves the player through a shared int map, where Map[j][i] is its cell, by copying its value
 * into the next cell and zeroing the old one. MoveMario takes a flat step or a jump arc per call.
 * Check_Down drops the player diagonally whenever the cell below-right is free and sets
 * FreeFalling, which holds MoveMario back until a landing. Coins (17) add to GC.scoreBoard, and
 * entering cells 5, 12, 13, 15 or 16 calls GC.ResetGame with a code. Each ordinary or coin step
 * lowers GC.x by one character width.
 */
package GameManager.Characters;

import GameManager.GameCanvas;

import Loading.LoadingCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Player
{
//Sprite Sequence for Animation to MAMO

    static int playerRightSequence[] =
    {
        3, 0, 1, 2
    };
    static int lifeplayerLeftSequence[] =
    {
        0, 1, 2, 3
    };
    static int playerRightJumpUP[] =
    {
        4
    };
    static int playerRightJumpDOWN[] =
    {
        5
    };
    static int playerRightRockhit[] =
    {
        6
    };
    static int playerRightDrown[] =
    {
        7
    };
    public boolean RightJump = false;
    public boolean FreeFalling = false;
    /**
     * Steps taken in the current jump; the first MaxCounter of them rise and the next MaxCounter
     * fall.
     */
    public int counter = 0;
    int playerMaxCol = 3;
    int playerMaxRow = 3;
    public int MaxCounter = 3;
    public int dy = 5;
    int LifeplayerMaxImages = 4;
    /**
     * Column i and row j of the player's cell, used as Map[j][i].
     */
    public int i, j;
    public int Currentdirection = 1;
    public int[][] Map;
    public int x = 0;
    public int y = 0;
    private Image Imageplayer = null;
    private Image Imagelifeplayer = null;
    public Sprite player;
    public Sprite lifeplayer;
    GameCanvas GC;

    public void Reset()
    {
        RightJump = false;
        FreeFalling = false;
        counter = 0;
        MaxCounter = 3;
        i = 0;
        j = 0;
        Currentdirection = 1;
        // Goes through playerAnim, so the sprite is built here if missing and needs the loaded
        // image.
        SetSequencePlayer(Currentdirection);
    }

    public Player(GameCanvas avGC)
    {
        GC = avGC;
    }

    public void LoadImages(int Width, int Height)
    {
        try
        {
            // A 3 by 3 sheet of Width-by-Height frames; the sequences use frames 0 to 7.
            Imageplayer = LoadingCanvas.scaleImage(Image.createImage("/res/game/player.png"), (Width * playerMaxCol), (Height * playerMaxRow));
            Imagelifeplayer = LoadingCanvas.scaleImage(Image.createImage("/res/game/flipper.png"), (Width * LifeplayerMaxImages), Height);
        } catch (IOException ex)
        {
        }
    }

    public void Set_After_Load_initials()
    {
        Currentdirection = 1;
        // Unlike Reset, this does not create the sprite.
        if (player != null)
        {
            player.setFrameSequence(playerRightSequence);
        }
    }

    public Sprite playerAnim()
    {
        if (player == null)
        {
            player = new Sprite(Imageplayer, Imageplayer.getWidth() / playerMaxCol, Imageplayer.getHeight() / playerMaxRow);
            player.setFrameSequence(playerRightSequence);
        }
        return player;
    }

    public Sprite LifeplayerAnim()
    {
        if (lifeplayer == null)
        {
            lifeplayer = new Sprite(Imagelifeplayer, Imagelifeplayer.getWidth() / LifeplayerMaxImages, Imagelifeplayer.getHeight());
            lifeplayer.setFrameSequence(lifeplayerLeftSequence);
        }
        return lifeplayer;
    }

    public void SetSequencePlayer(int avDirection)
    {
        // Codes outside 1 to 5 are kept but change no frames; codes 2 and 3 show frames 5 and 4,
        // and codes 4 and 5 show frames 6 and 7.
        if (Currentdirection != avDirection)
        {
            Currentdirection = avDirection;
        }
        if (Currentdirection == 1)
        {
            playerAnim().setFrameSequence(playerRightSequence);
        }
        if (Currentdirection == 2)
        {
            playerAnim().setFrameSequence(playerRightJumpDOWN);
        }
        if (Currentdirection == 3)
        {
            playerAnim().setFrameSequence(playerRightJumpUP);
        }
        if (Currentdirection == 4)
        {
            playerAnim().setFrameSequence(playerRightRockhit);
        }
        if (Currentdirection == 5)
        {
            playerAnim().setFrameSequence(playerRightDrown);
        }
    }

    public void MoveMario()
    {
        // No step is taken while a reset is pending or the player is falling.
        if (!GC.isGameReset && !FreeFalling)
        {
            if (RightJump)
            {
                Move_Right_And_Jump();
            } else if (!RightJump)
            {
                Move_Right();
            }
        }
    }

    public void Check_Down()
    {
        if (!GC.isGameReset)
        {
            // Runs only outside a jump; reads row j + 1 and column i + 1, which must exist.
            if (!RightJump)
            {
                //WhiteNut Down Collison
                if (Map[j + 1][i + 1] == 0 && Map[j][i + 1] != 17)
                {//Right Down Check  
                    // With nothing below-right and no coin to the right, the player drops one row
                    // and one column.
                    Map[j + 1][i + 1] = Map[j][i];
                    Map[j][i] = 0;
                    FreeFalling = true;
                    GC.x = GC.x - GC.Character.getWidth();
                    SetSequencePlayer(2);
                } else if (Map[j + 1][i + 1] == 17 && Map[j][i + 1] == 0)
                {/// if Coin in Right Down get+ and right is free
                    GC.scoreBoard.PlayerCoin(1);
                    // The right cell is already 0 here, so only the coin below-right is scored.
                    Map[j + 1][i + 1] = Map[j][i];
                    Map[j][i + 1] = 0;
                    Map[j][i] = 0;
                    FreeFalling = true;
                    GC.x = GC.x - GC.Character.getWidth();
                    SetSequencePlayer(2);
                } else if (Map[j + 1][i + 1] == 0 && Map[j][i + 1] == 17)
                {/// if right free and coin in RIGHT  get+
                    GC.scoreBoard.PlayerCoin(1);
                    Map[j + 1][i + 1] = Map[j][i];
                    // The coin to the right is scored and cleared even though the player lands
                    // below it.
                    Map[j][i + 1] = 0;
                    Map[j][i] = 0;
                    FreeFalling = true;
                    GC.x = GC.x - GC.Character.getWidth();
                    SetSequencePlayer(2);
                } else if (Map[j + 1][i + 1] == 17 && Map[j][i + 1] == 17)
                {/// if 17 in right and right down
                    GC.scoreBoard.PlayerCoin(2);
                    Map[j + 1][i + 1] = Map[j][i];
                    Map[j][i + 1] = 0;
                    Map[j][i] = 0;
                    FreeFalling = true;
                    GC.x = GC.x - GC.Character.getWidth();
                    SetSequencePlayer(2);
                } else if (Map[j + 1][i + 1] == 15 || Map[j + 1][i + 1] == 16 || Map[j + 1][i + 1] == 5 || Map[j + 1][i + 1] == 12 || Map[j + 1][i + 1] == 13)
                {
                    if (Map[j + 1][i + 1] == 15)// Drownssss
                    {
                        SetSequencePlayer(5);
                    } else//Enemy killED
                    {
                        SetSequencePlayer(4);
                    }
                    // The player value overwrites that cell and GC.x stays put before reset code
                    // 0.
                    Map[j + 1][i + 1] = Map[j][i];
                    Map[j][i] = 0;
                    GC.ResetGame(0);

                } else
                {
                    FreeFalling = false;

                    // Every pose sequence holds one frame and the run holds four, so any other
                    // length means a pose is showing.
                    if (player.getFrameSequenceLength() != playerRightSequence.length)
                    {//Running Sequence
                        SetSequencePlayer(1);
                    }
                }
            }
        }
    }

    void Move_Right()
    {
        // Any right cell other than 0, 17, 5, 12, 13, 15 or 16 blocks the step, though the frame
        // still advances.
        if (Map[j][i + 1] == 0)
        {
            Map[j][i + 1] = Map[j][i];
            Map[j][i] = 0;
            GC.x = GC.x - GC.Character.getWidth();
        } else if (Map[j][i + 1] == 12 || Map[j][i + 1] == 5 || Map[j][i + 1] == 13 || Map[j][i + 1] == 15 || Map[j][i + 1] == 16)
        {
            if (Map[j][i + 1] == 15)// Drownssss
            {
                SetSequencePlayer(5);
            } else//Enemy killED
            {
                SetSequencePlayer(4);
            }
            // The player enters the cell, without scrolling, before reset code 3.
            Map[j][i + 1] = Map[j][i];
            Map[j][i] = 0;
            GC.ResetGame(3);
        } else if (Map[j][i + 1] == 17)
        {//coin get +
            GC.scoreBoard.PlayerCoin(1);
            Map[j][i + 1] = Map[j][i];
            Map[j][i] = 0;
            GC.x = GC.x - GC.Character.getWidth();
        }

        playerAnim().nextFrame();
    }

    void Move_Right_And_Jump()
    {
        // Below MaxCounter the player climbs up-right, up to 2 * MaxCounter it falls down-right,
        // and then the jump ends. With MaxCounter 3 and open cells, counters 0 to 2 climb three
        // rows and 3 to 5 drop three. The call at 6 only ends the jump, leaving the player six
        // columns right on its starting row.
        if (counter >= 2 * MaxCounter)
        {
            RightJump = false;
            SetSequencePlayer(1);
            counter = 0;
            // Restoring 3 clears any cap set during the climb, so the next jump is full height.
            MaxCounter = 3;
        } else if (counter >= MaxCounter)//Down Jump 
        {
            if (Map[j + 1][i + 1] == 0)
            {
                Map[j + 1][i + 1] = Map[j][i];
                Map[j][i] = 0;
                counter++;
                GC.x = GC.x - GC.Character.getWidth();
                SetSequencePlayer(2);
            } else if (Map[j + 1][i + 1] == 17)
            {
                GC.scoreBoard.PlayerCoin(1);
                Map[j + 1][i + 1] = Map[j][i];
                Map[j][i] = 0;
                counter++;
                GC.x = GC.x - GC.Character.getWidth();
                SetSequencePlayer(2);
            } else if (Map[j + 1][i + 1] == 5 || Map[j + 1][i + 1] == 12 || Map[j + 1][i + 1] == 13 || Map[j + 1][i + 1] == 15 || Map[j + 1][i + 1] == 16)
            {
                // Falling into one of these cells ends the jump and calls the reset with code 4.
                RightJump = false;
                if (Map[j + 1][i + 1] == 15)// Drownssss
                {
                    SetSequencePlayer(5);
                } else//Enemy killED
                {
                    SetSequencePlayer(4);
                }
                Map[j + 1][i + 1] = Map[j][i];
                Map[j][i] = 0;
                counter = 0;
                MaxCounter = 3;
                GC.ResetGame(4);

            } else
            {
                // Any other cell below-right ends the jump early.
                RightJump = false;
                SetSequencePlayer(1);
                counter = 0;
                MaxCounter = 3;
            }
        } else if (counter < MaxCounter)//Up Jump
        {
            if (Map[j - 1][i + 1] == 0)
            {
                Map[j - 1][i + 1] = Map[j][i];
                Map[j][i] = 0;
                counter++;
                GC.x = GC.x - GC.Character.getWidth();
                SetSequencePlayer(3);
            } else if (Map[j - 1][i + 1] == 5 || Map[j - 1][i + 1] == 12 || Map[j - 1][i + 1] == 13 || Map[j - 1][i + 1] == 15 || Map[j - 1][i + 1] == 16)
            {
                //Bee Hit
                counter = 2 * MaxCounter;
                // counter is now 2 * MaxCounter, so the next call ends the jump where it is, with
                // no descent and no reset.
                SetSequencePlayer(3);
            } else if (Map[j - 1][i + 1] == 17)
            {//Coin up get+
                GC.scoreBoard.PlayerCoin(1);
                Map[j - 1][i + 1] = Map[j][i];
                Map[j][i] = 0;
                counter++;
                GC.x = GC.x - GC.Character.getWidth();
                SetSequencePlayer(3);
            } else if (Map[j - 1][i + 1] == 11 || Map[j - 2][i + 1] == 20)
            {//Nut

                // Caps the climb at the steps taken so far so the fall matches: a cap at 2 makes
                // the fall run at counters 2 and 3. The test reads row j - 2 unless the cell
                // up-right is 11.
                MaxCounter = counter;
                SetSequencePlayer(3);
            } else
            {
                //Land on white rows
                RightJump = false;
                // Any other cell up-right ends the jump on the current row.
                SetSequencePlayer(1);
                counter = 0;
                MaxCounter = 3;
            }
        }

        // Each call advances the animation, whether the player moved or not.
        playerAnim().nextFrame();
    }
}
