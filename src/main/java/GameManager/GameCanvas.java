/*
 * Runs the in-game screen of a tile-based side-scrolling platformer: it builds the player,
 * enemies, coins and background, scales their images to the screen, and paints a window of the
 * current level grid each frame. Each frame paints background, visible tiles, score board, state
 * overlays, ads and the back button, in that order. The first paint starts a repeating timer task.
 * Key and pointer events are routed by the static CurrentScreen value to the game, the full-screen
 * ad or the result screen, and are ignored while the screen is rotated. Shared flags such as
 * isGamePaused, isMarioReady and isGameReset decide which overlay is drawn and whether input moves
 * the player.
 */
package GameManager;

import Common.Constants;
import Common.CustomFont;
import Common.FullScreenAd;
import Common.Sound;

import Game.ScoreBoard.Coins;
import Game.ScoreBoard.ScoreBoard;
import Game.StaticClasses.Background;
import Game.Worlds.Level1;
import Game.Worlds.Level2;
import Game.Worlds.Level3;
import Game.Worlds.Maps;

import GameManager.Characters.Enemy1;
import GameManager.Characters.Enemy2;
import GameManager.Characters.Player;

import Loading.LoadingCanvas;

import Menu.MenuCanvas;

import Midlet.ApplicationMidlet;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameCanvas extends Canvas
{
    /**
     * Owning midlet, used to switch back to the menu and to open ad links.
     */
    ApplicationMidlet applicationMidlet;
    public ScoreBoard scoreBoard;
    //===========================
    public static int GScreen = 0, FSAScreen = 1, ResultScreen = 2;
    /**
     * Selects which sub-screen paints on top and receives input; static, so every instance of this
     * class shares it.
     */
    public static int CurrentScreen = GScreen;
    //===========================
    //ads widths and heights//
    public int MaxAdHeight;
    /**
     * Gap in pixels between the top ad band and the score board, also used as the left margin of
     * the best-score text.
     */
    public int ExtraSpace = 5;
    // menu itemes//
    public int selectedMenu = 1;
    /**
     * Focus position: 0 is the top ad, 1 (MaxMenuItem) is the game itself, MaxMenuItem + 1 is the
     * bottom ad.
     */
    public int MaxMenuItem = 1;
    /**
     * Period and initial delay, in milliseconds, of the game timer task.
     */
    public int TimerSpeed = 80;
    //===========================
    CustomFont customFont;
    public int selectedMenuMinValue, selectedMenuMaxValue;
    //==================================================
    public int GameScreenWidth;
    /**
     * Index 0 turns the top ad band on and index 1 the bottom one; this widens the range
     * selectedMenu may cycle through.
     */
    public static boolean[] isAdsOn = {true, false};
    Timer timer;
    /**
     * Set to the tile height after images load.
     */
    public int playerYdec = 0;
    /**
     * x is the horizontal scroll offset of the level; tempx is the screen x of the column being
     * drawn; the two ObjectNo counters pick which enemy object draws the next enemy tile and
     * persist between frames.
     */
    public int x = 0, y = 0, Enemy1ObjectNo = 0, Enemy2ObjectNo = 0, tempx = 0;
    public int ScreenW, ScreenH, SingleColChangeSteps = 5;
    /**
     * Start at 5, which sizes the construction and image-loading loops, but DrawGame overwrites
     * them each frame with the count of enemy tiles seen so far in the visible columns.
     */
    public int MaxEnemy1OnScreen = 5, MaxEnemy2OnScreen = 5;
    /**
     * False while the level-cleared overlay must be shown instead of the ready overlay.
     */
    public boolean isMarioReadyAfterLevelCleared = true;
    public boolean reset = false;
    /**
     * isMarioReady false shows an overlay and blocks movement; ScreenRotated true means the width
     * no longer matches the expected canvas width; isGameReset picks the restart overlay.
     */
    public boolean isMarioReady = false, ScreenRotated = false, isGameReset = false, isMarioOnRun = false;
    /**
     * Static pause flag, also forced on when the screen is rotated or hidden.
     */
    public static boolean isGamePaused = false;
    public static boolean isSoundOn;
    //======================================
    public Sprite Character;
    public Enemy1 enemy1[];
    public Enemy2 enemy2[];
    public Sprite jump, paused, ready, level_cleared, restart, volume;
    public Maps maps;
    public Coins coins;
    public Player player;
    public Background background;
    public FullScreenAd fsa;
    public ResultScreen resultScreen;
    public Sound sound;
    /**
     * arr is the working copy of the current level grid, indexed [row][column]; FakeArr is only
     * passed to get_Coin, which ignores its map argument.
     */
    int FakeArr[][], arr[][];

    /**
     * Called by the platform when the canvas size changes: rechecks orientation and rescales every
     * image to the new size before redrawing.
     */
    public void sizeChanged(int w, int h)
    {
        Screen_Size_Check(Constants.CANVAS_WIDTH_orn);
        LoadImage();
        repaint();
    }

    /**
     * Order matters: the screen size must be read before Set_Before_LoadImage_Initials picks the
     * ad height from ScreenH, and LoadImage needs ScreenW, ScreenH and the map rows.
     */
    public GameCanvas(ApplicationMidlet midlet)
    {
        setFullScreenMode(true);
        applicationMidlet = midlet;
        //==========================
        coins = new Coins(this);
        background = new Background(this);
        customFont = new CustomFont();
        // Ten slots per enemy type, but the loop below fills only the first MaxEnemy1OnScreen (5)
        // of each.
        enemy1 = new Enemy1[10];
        enemy2 = new Enemy2[10];
        player = new Player(this);
        scoreBoard = new ScoreBoard(this);
        fsa = new FullScreenAd(applicationMidlet);
        resultScreen = new ResultScreen(this);
        
        for (int i = 0; i < MaxEnemy1OnScreen; i++)
        {
            enemy1[i] = new Enemy1(this);
            enemy2[i] = new Enemy2(this);
        }
        
        maps = new Maps();
        sound = new Sound();
        Screen_Size_Check(Constants.CANVAS_WIDTH_orn);
        Set_Before_LoadImage_Initials();
        LoadImage();
        selectedMenuMinMaxValue();
    }

    /**
     * Works out the range selectedMenu cycles through: both ads on gives 0..2, no ads gives 1..1,
     * only the top ad gives 0..1.
     */
    private void selectedMenuMinMaxValue()
    {
        if (isAdsOn[0] == true)
        {
            selectedMenuMinValue = 0;
        }
        else
        {
            selectedMenuMinValue = 1;
        }
        if (isAdsOn[1] == true)
        {
            selectedMenuMaxValue = MaxMenuItem + 1;
        }
        else
        {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    /**
     * A width equal to the expected canvas width means normal orientation; any other width marks
     * the screen rotated and pauses the game, so paint shows only the "Not supported" message.
     */
    private void Screen_Size_Check(int CANVAS_WIDTH)
    {
        ScreenW = getWidth();
        ScreenH = getHeight();
        if (CANVAS_WIDTH == ScreenW)
        {
            ScreenRotated = false;
            isGamePaused = false;
        }
        else
        {
            ScreenRotated = true;
            isGamePaused = true;
        }
    }

    /**
     * Screens 240 pixels high or less get a 35-pixel ad band, taller ones 50; the value is also
     * published to MenuCanvas, whose AdsHeightDisplacement pointerPressed uses to keep taps off
     * the ad bands.
     */
    private void Set_Before_LoadImage_Initials()
    {
        if (ScreenH <= 240)
        {
            MaxAdHeight = 35;
        }
        else
        {
            MaxAdHeight = 50;
        }
        MenuCanvas.AdsHeightDisplacement = MaxAdHeight;
        x = 0;
        y = 0;
        maps.MapNumber = 0;
        background.SetBeforeLoadInitials();
        sound.backGroundMusic();
        isSoundOn = true;
    }

    /**
     * Must run after LoadImage, because playerYdec reads the height of the Character sprite
     * created there; it puts the game back on level 1 with a fresh score and the ready overlay.
     */
    public void Set_After_LoadImage_Initials()
    {
        background.SetAfterLoadInitials();
        CurrentScreen = GScreen;
        isGameReset = false;
        isMarioReady = false;
        reset = false;
        for (int i = 0; i < MaxEnemy1OnScreen; i++)
        {
            enemy1[i].Set_After_Load_initials();
            enemy2[i].Set_After_Load_initials();
        }
        player.Set_After_Load_initials();
        isMarioReadyAfterLevelCleared = true;
        x = 0;
        y = 0;
        maps.MapNumber = 0;
        playerYdec = Character.getHeight();
        // MapNumber was set to 0 just above, so Filltemp sizes arr for level 1.
        Filltemp(Level1.tiles);
        ScoreBoard.Reset_Score();
        if (isSoundOn)
        {
            sound.playBackgroundSound();
        }
    }

    /**
     * Creates the timer only once, so the repeated calls from paint start the animation task on
     * the first frame only; it then runs every TimerSpeed ms, starting after one TimerSpeed delay.
     */
    public void startTimer()
    {
        if (timer == null)
        {
            timer = new Timer();
            timer.schedule(new GameAnimation(this), TimerSpeed, TimerSpeed);
        }
    }

    private void LoadImage()
    {
        try
        {
            Image image;
            // Overlay images are scaled relative to screen width; on a 240-wide screen pause and
            // ready become 180 x 120.
            image = LoadingCanvas.scaleImage(Image.createImage("/res/game/pause.png"), (int) (ScreenW * .75), ScreenW / 2);
            paused = new Sprite(image, image.getWidth(), image.getHeight());
            image = LoadingCanvas.scaleImage(Image.createImage("/res/game/ready.png"), (int) (ScreenW * .75), ScreenW / 2);
            ready = new Sprite(image, image.getWidth(), image.getHeight());
            // Scaled to 1.5 times the screen width and cut into two frames, each three quarters of
            // the width: frame 0 for a normal level end, frame 1 for the last level.
            image = LoadingCanvas.scaleImage(Image.createImage("/res/game/next_level.png"), (int) (ScreenW * 1.5), ScreenW / 2);
            level_cleared = new Sprite(image, image.getWidth() / 2, image.getHeight());
            // Two side-by-side frames each the size of the back button: sound on and sound off.
            image = LoadingCanvas.scaleImage(Image.createImage("/res/game/volume.png"),2*LoadingCanvas.back.getWidth() , LoadingCanvas.back.getHeight());
            volume = new Sprite(image, image.getWidth() / 2, image.getHeight());
             // Two frames like level_cleared: frame 0 for losing a life, frame 1 for game over.
             image = LoadingCanvas.scaleImage(Image.createImage("/res/game/gameover.png"), (int) (ScreenW * 1.5), ScreenW / 2);
            restart = new Sprite(image, image.getWidth() / 2, image.getHeight());
            // Square tiles sized so the first level's rows fill the screen height; with a
            // 320-pixel height and 16 rows each tile is 20 pixels.
            int tileSize = ScreenH / maps.MaxRow[0];
            Character = maps.CreateSprite(tileSize, tileSize);
            coins.LoadImages(tileSize, tileSize);
            background.LoadStaticImages();
            player.LoadImages(tileSize, tileSize);
            for (int i = 0; i < MaxEnemy1OnScreen; i++)
            {
                enemy1[i].LoadImages(tileSize, tileSize);
                enemy2[i].LoadImages(tileSize, tileSize);
            }
            // An IOException from any load above skips every later load in this block.
            fsa.LoadImages(ScreenW, ScreenH);
        }
        catch (IOException e)
        {
        }
    }

    /**
     * Copies the given level into a new arr sized from the current MapNumber, so MapNumber must
     * already point at that level; the player and enemies receive arr as their Map, so the level's
     * own tiles array stays untouched by changes made through it.
     */
    void Filltemp(int tiles[][])
    {
        arr = new int[maps.MaxRow[maps.MapNumber]][maps.MaxCol[maps.MapNumber]];
        for (int i = 0; i < maps.MaxCol[maps.MapNumber]; i++)
        {
            for (int j = 0; j < maps.MaxRow[maps.MapNumber]; j++)
            {
                arr[j][i] = tiles[j][i];
            }
        }
    }

    /**
     * Layers from bottom to top: white fill, landscape, tiles, coin icon and score board, pause or
     * state overlay, full-screen ad, result screen, then ads and back button.
     */
    protected void paint(Graphics g)
    {
        DefaultBackground(g);
        if (!ScreenRotated)
        {
            DrawBackground(g);
            DrawGame(g);
            // Draws the coin icon beside the centred coin count; the map arguments are unused by
            // get_Coin.
            get_Coin(g, ScreenW / 2 - Character.getWidth(), MaxAdHeight + ExtraSpace, 0, 0, FakeArr, false);
            Board(g);
            if (isGamePaused)
            {
                DrawPausedState(g);
            }
            // Overlay choice when not ready and not paused: level cleared first, then restart or
            // game over, otherwise the ready prompt.
            if (!isMarioReady && !isGamePaused)
            {
                if (!isMarioReadyAfterLevelCleared)
                {
                    DrawLevelChanged(g);
                }
                else if (isGameReset)
                {
                    DrawRestartState(g);
                }
                else
                {
                    DrawReadyState(g);
                }
            }
            if (CurrentScreen == FSAScreen)
            {
                fsa.DrawFullScreenAd(g);
            }
        }
        else
        {
            DrawLockedScreenMode(g);
        }
        // Checked outside the rotation test, so the result screen also paints over the
        // locked-screen message.
        if (CurrentScreen == ResultScreen)
        {
            resultScreen.Paint(g);
        }
        if (!ScreenRotated)
        {
            drawAds(g);
            if (LoadingCanvas.TouchOrKey == LoadingCanvas.PointerPress)
            {
                drawBack(g);
            }
        }
        // Starting the timer from paint means the game only begins animating once the canvas is
        // first drawn.
        startTimer();
    }

    void drawBack(Graphics g)
    {
        // Anchored at its bottom-left so the button sits in the bottom-right corner.
        g.drawImage(LoadingCanvas.back, ScreenW - LoadingCanvas.back.getWidth(), ScreenH, Graphics.LEFT | Graphics.BOTTOM);
    }

    /**
     * Font1_CELLH is used as the width per character; with life 3 the text "X3" is two characters,
     * so it starts at ScreenW - 2 * Font1_CELLH and the life icon sits just left of it.
     */
    void Board(Graphics g)
    {
        String lifeText = "X" + ScoreBoard.life;
        player.LifeplayerAnim().setPosition(ScreenW - player.LifeplayerAnim().getWidth() - lifeText.length() * customFont.Font1_CELLH, MaxAdHeight + ExtraSpace);
        player.LifeplayerAnim().paint(g);
        customFont.paint(g, lifeText, ScreenW - lifeText.length() * customFont.Font1_CELLH, MaxAdHeight + ExtraSpace + (player.LifeplayerAnim().getHeight() - customFont.Font1_CELLH) / 2, CustomFont.LEFT, CustomFont.TOP, 0, CustomFont.FONT1);
        //=====================================================================
        customFont.paint(g, "X" + ScoreBoard.coin, ScreenW / 2, MaxAdHeight + ExtraSpace + (coins.CoinAnim().getHeight() - customFont.Font1_CELLH) / 2, CustomFont.LEFT, CustomFont.TOP, 0, CustomFont.FONT1);
        //=====================================================================
        customFont.paint(g, "Best", ExtraSpace, MaxAdHeight + ExtraSpace + (player.LifeplayerAnim().getHeight() - customFont.Font1_CELLH) / 2, CustomFont.LEFT, CustomFont.TOP, 0, CustomFont.FONT1);
        // The best score goes one text line plus one ExtraSpace below the "Best" label.
        customFont.paint(g, ScoreBoard.Highest_Score + "", ExtraSpace, MaxAdHeight + 2 * ExtraSpace + (player.LifeplayerAnim().getHeight() - customFont.Font1_CELLH) / 2 + customFont.Font1_CELLH, CustomFont.LEFT, CustomFont.TOP, 0, CustomFont.FONT1);
    }

    /**
     * The last level, MaxLevel - 1, uses frame 1; every earlier level uses frame 0; the sprite is
     * centred on screen.
     */
    void DrawLevelChanged(Graphics g)
    {
        if (maps.MapNumber == maps.MaxLevel - 1)
        {
            level_cleared.setFrame(1);
        }
        else
        {
            level_cleared.setFrame(0);
        }
        level_cleared.setPosition((ScreenW - level_cleared.getWidth()) / 2, (ScreenH - level_cleared.getHeight()) / 2);
        level_cleared.paint(g);
    }

    void DrawPausedState(Graphics g)
    {
        paused.setPosition((ScreenW - paused.getWidth()) / 2, (ScreenH - paused.getHeight()) / 2);
        paused.paint(g);
    }

    void DrawRestartState(Graphics g)
    {
        // No lives left selects the game-over frame; otherwise the restart frame after losing a
        // life.
        if (ScoreBoard.life == 0)
        {
            restart.setFrame(1);
        }
        else
        {
            restart.setFrame(0);
        }
        restart.setPosition((ScreenW - restart.getWidth()) / 2, (ScreenH - restart.getHeight()) / 2);
        restart.paint(g);
    }

    void DrawReadyState(Graphics g)
    {
        ready.setPosition((ScreenW - ready.getWidth()) / 2, (ScreenH - ready.getHeight()) / 2);
        ready.paint(g);
    }

    public void DrawLockedScreenMode(Graphics g)
    {
        customFont.paint(g, "Not supported", ScreenW / 2, ScreenH / 2, CustomFont.HCENTER, CustomFont.VCENTER, 0, CustomFont.FONT1);
        // The second line sits one large-font cell height plus ExtraSpace below the first.
        customFont.paint(g, "Change Orientarion", ScreenW / 2, ScreenH / 2 + customFont.Font2_3_CELLH + ExtraSpace, CustomFont.HCENTER, CustomFont.VCENTER, 0, CustomFont.FONT1);
    }

    private void DefaultBackground(Graphics g)
    {
        g.setColor(0xffffff);
        g.fillRect(0, 0, ScreenW, ScreenH);
    }

    void DrawBackground(Graphics g)
    {
        background.DrawBackgroundLandscape(g);
    }

    /**
     * The 2-pixel yellow bar marks the focused ad: just below the top ad when selectedMenu is 0,
     * just above the bottom ad when it is MaxMenuItem + 1. Any exception here skips the rest of
     * the ad drawing for this frame.
     */
    private void drawAds(Graphics g)
    {
        try
        {
            if (selectedMenu == 0)
            {
                g.setColor(0xffff00);
                g.fillRect((ScreenW - MenuCanvas.Add.getWidth()) / 2, MaxAdHeight, MenuCanvas.Add.getWidth(), 2);
            }
            if (selectedMenu == MaxMenuItem + 1)
            {
                g.setColor(0xffff00);
                g.fillRect((ScreenW - MenuCanvas.Add.getWidth()) / 2, ScreenH - (MaxAdHeight + 2), MenuCanvas.Add.getWidth(), 2);
            }
            if (isAdsOn[0])
            {
                MenuCanvas.Sprite_Add.setFrame(0);
                MenuCanvas.Sprite_Add.setTransform(Sprite.TRANS_NONE);
                // Placed so the top ad's lower edge lines up with MaxAdHeight.
                MenuCanvas.Sprite_Add.setPosition((ScreenW - MenuCanvas.Sprite_Add.getWidth()) / 2, MaxAdHeight - MenuCanvas.Sprite_Add.getHeight());
                MenuCanvas.Sprite_Add.paint(g);
            }
            if (isAdsOn[1])
            {
                MenuCanvas.Sprite_Add.setFrame(0);
                MenuCanvas.Sprite_Add.setTransform(Sprite.TRANS_NONE);
                MenuCanvas.Sprite_Add.setPosition((ScreenW - MenuCanvas.Sprite_Add.getWidth()) / 2, ScreenH - MaxAdHeight);
                MenuCanvas.Sprite_Add.paint(g);
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Draws only the visible columns plus three spare ones. Example: tile width 20, x = 45 and
     * ScreenW 240 give startCol 2, tempx 5 and endCol 2 + 12 + 3 = 17, so columns 2 to 16 are
     * drawn starting at screen x 5, each 20 pixels to the right of the last.
     */
    void DrawGame(Graphics g)
    {
        int startCol = x / Character.getWidth(), endCol;
        // A negative x gives a negative column, which is flipped to positive.
        if (startCol < 0)
        {
            startCol = -startCol;
        }
        tempx = x % Character.getWidth();
        endCol = startCol + ScreenW / Character.getWidth() + 3;
        int MaxEnemy1 = 0, MaxEnemy2 = 0;
        for (int i = startCol; i < endCol; i++)
        {
            for (int j = 0; j < maps.MaxRow[maps.MapNumber]; j++)
            {
                if (arr[j][i] == 12)
                {
                    MaxEnemy1++;
                }
                if (arr[j][i] == 13)
                {
                    MaxEnemy2++;
                }
                // Updated inside the loop, so when Get_Characters reaches an enemy tile the limit
                // equals the number of enemy tiles counted up to and including that one.
                MaxEnemy1OnScreen = MaxEnemy1;
                MaxEnemy2OnScreen = MaxEnemy2;

                Get_Characters(g, i, j, arr);
                // Rows go top to bottom: y steps one tile height per row and is reset at the start
                // of the next column.
                y += Character.getHeight();
            }
            y = 0;
            tempx += Character.getWidth();
        }
        DrawVolume(g);
    }

    /**
     * Frame 0 shows sound on, frame 1 sound off; the icon sits in the bottom-left corner, where
     * pointerReleased treats a tap as the sound toggle.
     */
    void DrawVolume(Graphics g)
    {
        if (isSoundOn)
        {
            volume.setFrame(0);
        }
        else
        {
            volume.setFrame(1);
        }
        volume.setPosition(0, ScreenH - volume.getHeight());
        volume.paint(g);
    }

    /**
     * Dispatches on the tile code: 0 is empty, 4 and 18 draw the player, 12 and 13 draw enemies,
     * 17 draws a coin, and every other listed code draws the Character frame with that same
     * number.
     */
    void Get_Characters(Graphics g, int i, int j, int map[][])
    {
        if (map[j][i] != 0)
        {
            //Characters
            if (map[j][i] == 1)
            {
                get_All(g, i, j, map);

            }
            else if (map[j][i] == 2)
            {
                get_All(g, i, j, map);

            }
            else if (map[j][i] == 3)
            {
                get_All(g, i, j, map);

            }
            else if (map[j][i] == 4)
            {
                get_Player(g, i, j, map);

            }
            else if (map[j][i] == 5)
            {
                get_All(g, i, j, map);

            }
            else if (map[j][i] == 6)
            {
                get_All(g, i, j, map);

            }
            else if (map[j][i] == 7)
            {
                get_All(g, i, j, map);

            }
            else if (map[j][i] == 8)
            {
                get_All(g, i, j, map);

            }
            else if (map[j][i] == 9)
            {
                get_All(g, i, j, map);

            }
            else if (map[j][i] == 10)
            {
                get_All(g, i, j, map);

            }
            else if (map[j][i] == 11)
            {
                get_All(g, i, j, map);

            }
            else if (map[j][i] == 12)
            {
                // Assigns enemy objects by order of appearance. With two enemy-1 tiles visible,
                // the first sees a limit of 1, wraps the index to 0 and draws enemy1[0]; the
                // second sees a limit of 2 and draws enemy1[1]. The index then carries over, so
                // the next frame wraps back to 0 at its first enemy.
                if (Enemy1ObjectNo >= MaxEnemy1OnScreen)
                {
                    Enemy1ObjectNo = 0;
                }
                if (Enemy1ObjectNo < MaxEnemy1OnScreen)
                {
                    get_Enemy1(g, i, j, Enemy1ObjectNo, map);
                    Enemy1ObjectNo++;
                }
            }
            else if (map[j][i] == 13)
            {
                if (Enemy2ObjectNo >= MaxEnemy2OnScreen)
                {
                    Enemy2ObjectNo = 0;
                }
                if (Enemy2ObjectNo < MaxEnemy2OnScreen)
                {
                    get_Enemy2(g, i, j, Enemy2ObjectNo, map);
                    Enemy2ObjectNo++;
                }
            }
            else if (map[j][i] == 14)
            {
                get_All(g, i, j, map);

            }
            else if (map[j][i] == 15)
            {
                get_All(g, i, j, map);

            }
            else if (map[j][i] == 16)
            {
                get_All(g, i, j, map);

            }
            else if (map[j][i] == 17)
            {
                get_Coin(g, tempx, y, i, j, map, true);

            }
            else if (map[j][i] == 18)
            {
                get_Player(g, i, j, map);
            }
            else if (map[j][i] == 19)
            {
                get_All(g, i, j, map);

            }
            else if (map[j][i] == 20)
            {
                get_All(g, i, j, map);

            }
            //---------------------------------------------------
            else if (map[j][i] == 21)
            {
                get_All(g, i, j, map);

            }
            else if (map[j][i] == 22)
            {
                get_All(g, i, j, map);

            }
            else if (map[j][i] == 23)
            {
                get_All(g, i, j, map);

            }
            else if (map[j][i] == 24)
            {
                get_All(g, i, j, map);

            }
            else if (map[j][i] == 25)
            {
                get_All(g, i, j, map);

            }
            else if (map[j][i] == 26)
            {
                get_All(g, i, j, map);

            }
            else if (map[j][i] == 27)
            {
                get_All(g, i, j, map);

            }

        }

    }

    /**
     * Draws the coin animation at the given point; only the coordinates are used, so it serves
     * both map coins and the score-board icon.
     */
    void get_Coin(Graphics g, int local_x, int local_y, int i, int j, int map[][], boolean NotScore)
    {
        coins.CoinAnim().setPosition(local_x, local_y);
        coins.CoinAnim().paint(g);
    }

    /**
     * Records the player's cell and the working grid, so the player object knows where it was last
     * drawn, then draws it at the current cell.
     */
    void get_Player(Graphics g, int i, int j, int map[][])
    {
        player.i = i;
        player.j = j;
        player.Map = map;
        player.playerAnim().setPosition(tempx, y);
        player.playerAnim().paint(g);

    }

    void get_Surprise(Graphics g, int i, int j, int map[][])
    {
        coins.SurpriseAnim().setPosition(tempx, y);
        coins.SurpriseAnim().paint(g);
    }

    /**
     * Hands the chosen enemy object its cell and grid, enables its collision handling, and draws
     * it shifted left by its own x offset from the cell.
     */
    void get_Enemy1(Graphics g, int i, int j, int k, int map[][])
    {
        enemy1[k].EnemyCollisionPermission = true;
        enemy1[k].i = i;
        enemy1[k].j = j;
        enemy1[k].Map = map;
        enemy1[k].Enemy1Anim().setPosition(tempx - enemy1[k].x, y);
        enemy1[k].Enemy1Anim().paint(g);
    }

    void get_Enemy2(Graphics g, int i, int j, int k, int map[][])
    {
        enemy2[k].EnemyCollisionPermission = true;
        enemy2[k].i = i;
        enemy2[k].j = j;
        enemy2[k].Map = map;
        enemy2[k].Enemy2Anim().setPosition(tempx - enemy2[k].x, y);
        enemy2[k].Enemy2Anim().paint(g);
    }

    /**
     * The tile code is the sprite frame index, so the frame order in the tile image must follow
     * the tile code numbering.
     */
    void get_All(Graphics g, int i, int j, int map[][])
    {
        Character.setFrame(map[j][i]);
        Character.setPosition(tempx, y);
        Character.paint(g);
    }

    /**
     * Asks for a repaint and blocks until it is done, so a caller sees the frame drawn before
     * continuing.
     */
    void mypaint()
    {
        repaint();
        serviceRepaints();
    }

    /**
     * Input is ignored while rotated; the game screen handles keys here, the other screens receive
     * the raw key code.
     */
    protected void keyPressed(int keyCode)
    {
        if (!ScreenRotated)
        {
            if (CurrentScreen == GScreen)
            {
                switch (keyCode)
                {
                    case Constants.RIGHT_SOFT_KEY:
                        HandleRightSoft();
                        break;
                    case Constants.LEFT_SOFT_KEY:
                        HandleLeftSoft();
                        break;
                    case Constants.OK_KEY:
                        HandleOKKey();
                        break;
                    case Constants.RIGHT_KEY:
                        HandleRight();
                        break;
                    case Constants.LEFT_KEY:
                        HandleLeft();
                        break;
                    case Constants.DOWN_KEY:
                        HandleDown();
                        break;
                    case Constants.UP_KEY:
                        HandleUp();
                        break;
                }
            }
            else if (CurrentScreen == FSAScreen)
            {
                fsa.keyPressed(keyCode);
            }
            else if (CurrentScreen == ResultScreen)
            {
                resultScreen.keyPressed(keyCode);
            }
        }
    }

    protected void keyReleased(int keyCode)
    {
        if (!ScreenRotated)
        {
            if (CurrentScreen == GScreen)
            {
                switch (keyCode)
                {
                    case Constants.OK_KEY:
                        HandleOkReleased();
                        break;
                    case Constants.RIGHT_KEY:
                        HandleRightReleased();
                        break;
                    case Constants.LEFT_KEY:
                        HandleLeftReleased();
                        break;
                    case Constants.DOWN_KEY:
                        HandleDownReleased();
                        break;
                    case Constants.UP_KEY:
                        HandleUpReleased();
                        break;
                }
            }
        }
    }

    /**
     * A tap anywhere between the two ad bands counts as OK, which makes the player jump when
     * ready.
     */
    protected void pointerPressed(int x, int y)
    {
        if (!ScreenRotated)
        {
            if (CurrentScreen == GScreen
                    && y < ScreenH - MenuCanvas.AdsHeightDisplacement
                    && y > MenuCanvas.AdsHeightDisplacement)
            {
                HandleOKKey();
            }
        }
    }

    /**
     * Release first clears any held direction, then checks zones in order: bottom-right corner
     * goes to the menu, bottom-left corner toggles sound, the top or bottom band opens its ad when
     * shown, and anywhere else moves focus back to the game and unpauses.
     */
    protected void pointerReleased(int x, int y)
    {
        if (!ScreenRotated)
        {
            if (CurrentScreen == GScreen)
            {
                HandleLeftReleased();
                HandleRightReleased();
                HandleOkReleased();
                if (y > ScreenH - MaxAdHeight && x > ScreenW - LoadingCanvas.back.getWidth())
                {
                    HandleRightSoft();
                }
                else if (y > ScreenH - MaxAdHeight && x < LoadingCanvas.back.getWidth())
                {
                    HandleLeftSoft();
                }
                else if (y < MaxAdHeight && isAdsOn[0])
                {
                    selectedMenu = 0;
                    // Reuses the key path, so HandleOKKey sees selectedMenu 0 and opens the ad.
                    keyPressed(Constants.OK_KEY);
                }
                else if (y >= ScreenH - MaxAdHeight && isAdsOn[1])
                {
                    selectedMenu = MaxMenuItem + 1;
                    keyPressed(Constants.OK_KEY);
                }
                else
                {
                    selectedMenu = 1;
                    isGamePaused = false;
                }
            }
            else if (CurrentScreen == FSAScreen)
            {
                fsa.pointerReleased(x, y);
            }
            else if (CurrentScreen == ResultScreen)
            {
                resultScreen.pointerReleased(x, y);
            }
        }
    }

    protected void pointerDragged(int x, int y)
    {
        if (!ScreenRotated)
        {
            if (CurrentScreen == GScreen)
            {
            }
        }
    }

    /**
     * Toggles sound and starts or stops the background music to match.
     */
    void HandleLeftSoft()
    {
        if (isSoundOn == true)
        {
            isSoundOn = false;
            sound.stopBackgroundSound();
        }
        else
        {
            isSoundOn = true;
            sound.playBackgroundSound();
        }
    }

    /**
     * Ends the game (result screen, music stopped) and then hands control to the menu screen.
     */
    void HandleRightSoft()
    {
        GameOver();
        sound.stopBackgroundSound();
        applicationMidlet.StartMenuScreen();
    }

    /**
     * Moves focus up with wrap-around; with both ads on the range is 0..2, so from 1 focus goes to
     * 0 and the game pauses, and from 0 it wraps to 2. Returning to 1 unpauses and restarts the
     * music if sound is on.
     */
    void HandleUp()
    {
        selectedMenu--;
        if (selectedMenu < selectedMenuMinValue)
        {
            selectedMenu = selectedMenuMaxValue;
        }
        if (selectedMenu != MaxMenuItem)
        {
            isGamePaused = true;
            sound.stopBackgroundSound();
        }
        if (selectedMenu == MaxMenuItem)
        {
            isGamePaused = false;
            if (isSoundOn)
            {
                sound.playBackgroundSound();
            }
        }
    }

    /**
     * Mirror of HandleUp: moves focus down, wrapping past the maximum back to the minimum, pausing
     * whenever focus leaves the game.
     */
    void HandleDown()
    {
        selectedMenu++;
        if (selectedMenu > selectedMenuMaxValue)
        {
            selectedMenu = selectedMenuMinValue;
        }
        if (selectedMenu != MaxMenuItem)
        {
            isGamePaused = true;
            sound.stopBackgroundSound();
        }
        if (selectedMenu == MaxMenuItem)
        {
            isGamePaused = false;
            if (isSoundOn)
            {
                sound.playBackgroundSound();
            }
        }
    }

    void HandleLeft()
    {
    }

    /**
     * Only moves the player while the game runs and the ready state has been cleared.
     */
    void HandleRight()
    {
        if (!isGamePaused && isMarioReady)
        {
            isMarioOnRun = true;
            player.RightJump = true;
        }
    }

    /**
     * With focus on an ad, OK opens that ad's link; with focus on the game it starts a jump, but
     * only when the player is ready and not already falling.
     */
    void HandleOKKey()
    {
        if (selectedMenu == 0)
        {
            openURl();
        }
        else if (selectedMenu == 1 && !player.FreeFalling && isMarioReady)
        {
            player.RightJump = true;
            player.SetSequencePlayer(1);
        }
        else if (selectedMenu == MaxMenuItem + 1)
        {
            openURl();
        }
    }

    void HandleUpReleased()
    {
        if (!isGamePaused)
        {
        }
    }

    void HandleOkReleased()
    {
        if (selectedMenu == 1)
        {
        }
    }

    void HandleDownReleased()
    {
        if (!isGamePaused)
        {
        }
    }

    void HandleLeftReleased()
    {
        if (!isGamePaused)
        {
        }
    }

    void HandleRightReleased()
    {
        if (!isGamePaused)
        {
        }
    }

    /**
     * After a level ends, shows the full-screen ad if its image loaded; otherwise shows the
     * level-cleared overlay by clearing isMarioReadyAfterLevelCleared.
     */
    void LevelChange()
    {
        sound.playLevelUpSound();
        if (fsa.addImg != null)
        {
            CurrentScreen = FSAScreen;
            isGamePaused = true;
        }
        else
        {
            isMarioReadyAfterLevelCleared = false;
        }
    }

    /**
     * Pauses before handing the ad link to the platform; exceptions from the request are dropped.
     */
    void openURl()
    {
        try
        {
            isGamePaused = true;
            applicationMidlet.platformRequest(MenuCanvas.AddURL);
            if (isSoundOn)
            {
                sound.playBackgroundSound();
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Switches to the result screen; isGameReset stays set so the restart overlay shows once play
     * returns.
     */
    public void GameOver()
    {
        CurrentScreen = ResultScreen;
        sound.stopBackgroundSound();
        isGameReset = true;
    }

    /**
     * Restarts from level 1 after the result screen: map, scroll, score, grid, player and the
     * first five enemies of each type are reset.
     */
    public void BackFromResult()
    {
        maps.MapNumber = 0;
        x = 0;
        CurrentScreen = GScreen;
        isGameReset = false;
        reset = false;

        ScoreBoard.Reset_Score();
        if (isSoundOn)
        {
            sound.playBackgroundSound();
        }
        // MapNumber is reset above first, so Filltemp sizes arr for level 1.
        Filltemp(Level1.tiles);
        player.Reset();
        for (int i = 0; i < 5; i++)
        {
            enemy1[i].Set_After_Load_initials();
            enemy2[i].Set_After_Load_initials();
        }
    }

    /**
     * Marks the game for restart and takes one life off through the score board; from is only
     * printed to identify the caller.
     */
    public void ResetGame(int from)
    {
        System.out.println("RESET FROM : " + from);
        isGameReset = true;
        reset = true;
        scoreBoard.PlayerLife(-1);
    }

    /**
     * Rewinds the current level after a reset: scroll and enemies go back to the start, held keys
     * are released, and isMarioReady false brings back an overlay until the player is ready.
     */
    public void AfterResetEffects()
    {
        x = 0;
        for (int i = 0; i < 5; i++)
        {
            enemy1[i].Set_After_Load_initials();
            enemy2[i].Set_After_Load_initials();
        }
        isMarioReady = false;
        HandleDownReleased();
        HandleLeftReleased();
        HandleOkReleased();
        HandleRightReleased();
        HandleUpReleased();
        // Reloads the grid from the current level, dropping changes made to arr during the failed
        // attempt.
        GetWorld();
        player.Reset();
    }

    /**
     * Maps MapNumber 0, 1 and 2 to the three levels; any other value leaves arr as it is.
     */
    void GetWorld()
    {
        if (maps.MapNumber == 0)
        {
            Filltemp(Level1.tiles);
        }
        else if (maps.MapNumber == 1)
        {
            Filltemp(Level2.tiles);
        }
        else if (maps.MapNumber == 2)
        {
            Filltemp(Level3.tiles);
        }
    }

    /**
     * Called when the canvas leaves the screen: pauses, puts focus back on the game and stops the
     * music.
     */
    protected void hideNotify()
    {
        super.hideNotify();
        isGamePaused = true;
        selectedMenu = 1;
        sound.stopBackgroundSound();
    }

    /**
     * On return, a full-screen ad that was showing is dismissed and the level-cleared overlay
     * shown instead; music resumes only if sound is on.
     */
    protected void showNotify()
    {
        super.showNotify();
        isGamePaused = false;
        selectedMenu = 1;
        if (CurrentScreen == FSAScreen)
        {
            isMarioReadyAfterLevelCleared = false;
            CurrentScreen = GScreen;
        }
        if (isSoundOn)
        {
            sound.playBackgroundSound();
        }
    }
}
