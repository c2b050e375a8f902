package Loading;

import Common.Constants;
import Common.CustomFont;

import Midlet.ApplicationMidlet;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class LoadingCanvas extends Canvas {
    Timer Loadingtimer;
    private int LANDSCAPEMODE = 1;
    private int PORTRAITMODE = 2;
    private int MULTIMODE = 3;
    private int APPMODE = MULTIMODE;
    public static Image logo, HomeaddImg, background, iFScreen, back;
    public static Sprite sprite_logo, sprite_HomeaddImg, sprite_background, sprite_iFScreen, sprite_back;
    public static int screenH, game_screenH;
    public static int screenW, game_screenW;
    public static int TouchOrKey;
    public static int KeyPress = 1, PointerPress = 0;
    int BottomRectStart=50;
    int count = 0,TimerCount=0;
    int BottomRectBotMargin = 80;
    int IncreaseLoadingRect = 4;
    int TextBottomMargin = 70;
    ApplicationMidlet AppMidlet;
    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * In MULTIMODE every size change rereads and rescales all images to the new screen size.
     */
    protected void sizeChanged(int w, int h) {
        Constants.CANVAS_HEIGHT_orn = screenH = LoadingCanvas.this.getHeight();
        Constants.CANVAS_WIDTH_orn = screenW = LoadingCanvas.this.getWidth();
        OrientationCheck();
    }
    public LoadingCanvas(ApplicationMidlet appMidlet) {
        this.setFullScreenMode(true);
        Constants.CANVAS_HEIGHT_orn = screenH = this.getHeight();
        Constants.CANVAS_WIDTH_orn = screenW = this.getWidth();
        OrientationCheck();
        textWrite = new CustomFont();
        AppMidlet = appMidlet;
        // In MULTIMODE, OrientationCheck already loaded the images through UseBothOrientation, so
        // they are not loaded twice.
        if (APPMODE != MULTIMODE) {
            LoadImage();
        }
        startTimer();
    }

    /**
     * Any failure is swallowed. The static images keep their previous values, null before the
     * first load.
     */
    private void LoadImage() {
        try {
            // Example: at 240 x 320 the logo is 128 x 28.
            logo = scaleImage(Image.createImage("/res/loading/logo.png"), (int) (game_screenW * 0.5333333333333333), (int) (game_screenH * 0.09));
            iFScreen = scaleImage(Image.createImage("/res/loading/main.png"),  game_screenW, game_screenH);
            back = scaleImage(Image.createImage("/res/common/back.png"), (int) (game_screenW * 0.20833333333333337), (int) (game_screenH * 0.075));
            HomeaddImg = scaleImage(Image.createImage("/res/common/add.png"), game_screenW, 50);
            background = scaleImage(Image.createImage("/res/common/background.png"),  game_screenW, game_screenH);
            sprite_logo = new Sprite(logo);
            sprite_HomeaddImg = new Sprite(HomeaddImg);
            sprite_background = new Sprite(background);
            sprite_iFScreen = new Sprite(iFScreen);
            sprite_back = new Sprite(back);
        } catch (Exception e) {
        }
    }

    private void OrientationCheck() {
        if (APPMODE == LANDSCAPEMODE) {
            LockToLandscapeOrientation();
        } else if (APPMODE == PORTRAITMODE) {
            LockToPortraitOrientation();
        } else if (APPMODE == MULTIMODE) {
            UseBothOrientation();
        }
    }
    /**
     * game_screenH is always the longer side, swapping when the device is held sideways.
     */
    private void LockToPortraitOrientation() {
        if (screenH < screenW) {
            game_screenH = screenW;
            game_screenW = screenH;
        } else {
            game_screenH = screenH;
            game_screenW = screenW;
        }
    }
    /**
     * game_screenW is always the longer side.
     */
    private void LockToLandscapeOrientation() {
        if (screenH < screenW) {
            game_screenH = screenH;
            game_screenW = screenW;
        } else {
            game_screenH = screenW;
            game_screenW = screenH;
        }
    }
    private void UseBothOrientation() {
        game_screenH = screenH;
        game_screenW = screenW;
        LoadImage();
    }
    
    private void startTimer() {
        if (Loadingtimer == null) {
            Loadingtimer = new Timer();
            // First tick after 10 ms, then every 500 ms.
            Loadingtimer.schedule(new LoadingAnimation(this), 10, 500);
        }
    }
     void endTimer() {
        // Draw methods call this from TimerCount 6 on, but it cancels only once TimerCount exceeds
        // 6, so the splash image is painted at least twice.
        if ( TimerCount>6 && Loadingtimer != null) {
            Loadingtimer.cancel();
            Loadingtimer = null;
        }
    }
   
       public void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, screenW, screenH);        

        DrawMode(g);
    }
    

    private void DrawMode(Graphics g) {
        if (APPMODE == LANDSCAPEMODE) {
            DrawLandscapeMode(g);
        } else if (APPMODE == PORTRAITMODE) {
            DrawPortraitMode(g);
        } else if (APPMODE == MULTIMODE) {
            DrawMultiMode(g);
        }
    }

    private void DrawLandscapeMode(Graphics g) {
        if (screenH < screenW) {
            DrawMultiMode(g);
        } else {
            DrawLand90(g);
        }
    }

    private void DrawPortraitMode(Graphics g) {
        if (screenH < screenW) {
            DrawPort90(g);
        } else {
            DrawMultiMode(g);
        }
    }

    /**
     * Six paints advance count 0, 4, 8, 12, 16, 20. The bar width count * 5 then reaches 100, the
     * outline width, and BottomRectStart of 50 centres it.
     */
    private void DrawMultiMode(Graphics g) {
        sprite_logo.setFrame(0);
        sprite_logo.setTransform(Sprite.TRANS_NONE);
        sprite_logo.setPosition((game_screenW - sprite_logo.getWidth()) / 2, (game_screenH / 4));
        sprite_logo.paint(g);
        g.setColor(255, 0, 0);
        g.fillRect(game_screenW / 2 -BottomRectStart, game_screenH - BottomRectBotMargin, count*5, 5);
        g.setColor(0, 0, 0);
        g.drawRect(game_screenW / 2 -BottomRectStart, game_screenH - BottomRectBotMargin, 100, 5);
        g.setColor(255, 0, 0);
        g.drawString(Constants.CompanyURL, game_screenW / 2, game_screenH - BottomRectBotMargin + 10, Graphics.TOP | Graphics.HCENTER);
        if (TimerCount < 6) {
            if (count < 20) {
                count += IncreaseLoadingRect;
            }
        } else {
            if (TimerCount > 5) {
                // Full-screen image painted over the loading view once the bar is done.
                sprite_iFScreen.setFrame(0);
                sprite_iFScreen.setTransform(Sprite.TRANS_NONE);
                sprite_iFScreen.setPosition(0, 0);
                sprite_iFScreen.paint(g);
                endTimer();
            }
        }
        // Counts every paint, including paints requested by the system, not only timer ticks.
        TimerCount++;
    }

    private void DrawLand90(Graphics g) {

        sprite_logo.setFrame(0);
        // Content is drawn rotated on a portrait screen, so game width and height are used
        // crosswise.
        sprite_logo.setTransform(Sprite.TRANS_ROT90);
        sprite_logo.setPosition((game_screenH * 3) / 4 - sprite_logo.getWidth(), (game_screenW - sprite_logo.getHeight()) / 2);
        sprite_logo.paint(g);
        g.setColor(255, 0, 0);
        g.fillRect(BottomRectBotMargin - 5, game_screenW / 2 - BottomRectStart, 5, count * 5);
        g.setColor(0, 0, 0);
        g.drawRect(BottomRectBotMargin - 5, game_screenW / 2 - BottomRectStart, 5, 100);
        g.setColor(255, 0, 0);
        textWrite.paint(g, Constants.CompanyURL, BottomRectBotMargin  , game_screenW / 2, CustomFont.RIGHT, CustomFont.VCENTER, CustomFont.ROT_90, CustomFont.FONT1);
        if (TimerCount < 6) {
            if (count < 20) {
                count += IncreaseLoadingRect;
            }
        } else {
            if (TimerCount > 5) {
                sprite_iFScreen.setFrame(0);
                sprite_iFScreen.setTransform(Sprite.TRANS_ROT90);
                sprite_iFScreen.setPosition(0, 0);
                sprite_iFScreen.paint(g);
                endTimer();
            }
        }
        TimerCount++;
    }
    private void DrawPort90(Graphics g) {
        sprite_logo.setFrame(0);
        sprite_logo.setTransform(Sprite.TRANS_ROT270);
        sprite_logo.setPosition(game_screenH / 4, (game_screenW - sprite_logo.getHeight()) / 2);
        sprite_logo.paint(g);
        g.setColor(255, 0, 0);
        // Fills the whole bar red, then paints (20 - count) * 5 white over it, so the red part
        // grows from the far end. At count 20 the white strip is empty.
        g.fillRect(game_screenH - BottomRectBotMargin - 10, game_screenW / 2 -BottomRectStart, 5, 100);
        g.setColor(255, 255, 255);
        g.fillRect(game_screenH - BottomRectBotMargin - 10, game_screenW / 2 -BottomRectStart, 5, (20 - count) * 5);
        g.setColor(0, 0, 0);
        g.drawRect(game_screenH - BottomRectBotMargin - 10, game_screenW / 2 -BottomRectStart, 5, 100);
        g.setColor(255, 0, 0);

        textWrite.paint(g, Constants.CompanyURL, game_screenH - BottomRectBotMargin, game_screenW / 2, CustomFont.LEFT, CustomFont.VCENTER, CustomFont.ROT_270, CustomFont.FONT1);
        if (TimerCount < 6) {
            if (count < 20) {
                count += IncreaseLoadingRect;
            }
        } else {
            if (TimerCount > 5) {
                sprite_iFScreen.setFrame(0);
                sprite_iFScreen.setTransform(Sprite.TRANS_ROT270);
                sprite_iFScreen.setPosition(0, 0);
                sprite_iFScreen.paint(g);
                endTimer();
            }
        }
        TimerCount++;
    }
    protected void pointerReleased(int x, int y) {  
        // Touch is ignored until the splash image has been shown.
        if(TimerCount>5)
        {
            TouchOrKey=PointerPress;
            AppMidlet.StartMenuScreen();
        }
    }
    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            // Only OK opens the menu, and only after the splash.
            case Constants.OK_KEY:
                if(TimerCount>5)
                {
                    TouchOrKey=KeyPress;
                    AppMidlet.StartMenuScreen();
                }
                break;
            default:
                break;
        }
    }
    CustomFont textWrite;
    /**
     * Runs on the timer thread. serviceRepaints blocks until paint returns, so ticks do not stack
     * paints.
     */
    public void mypaint() {
        this.repaint();
        this.serviceRepaints();
    }
    /**
     * Bilinear scaling at 1/16-pixel precision. Transparent pixels add nothing to the colour, so
     * transparent borders do not bleed dark into edges.
     */
    public static Image scaleImage (Image original, int newWidth, int newHeight) {

        // Load pixel data of original image as 32-bit ARGB values

        int[] rawInput = new int [original.getHeight() * original.getWidth()];
        original.getRGB(rawInput, 0, original.getWidth(),
                0, 0, original.getWidth(), original.getHeight());

        // Prepare buffer for resultant image pixel data

        int[] rawOutput = new int [newWidth * newHeight];

        // Determine scaling factors for old image relative to
        // target image

        int oWidth = original.getWidth();
        int[] oX16 = new int [newWidth];
        // Clamping to (oWidth - 1) << 4 leaves a zero fraction at the right edge, so oX[1] stays
        // at oX[0] and never indexes past the row.
        int max = (oWidth - 1) << 4; // fixed-point, 4 fractional bits
        for (int newX = 0; newX < newWidth; newX ++) {

            // convert from 0-based crisp pixel border
            // coordinates to 0-based center of pixel coordinates

            oX16 [newX] = (((newX << 1) + 1) * oWidth << 3) /
                    newWidth - 8;

            // Pixel centres map to source coordinates in 1/16 units. Example 4 -> 2: 8 and 40,
            // i.e. 0.5 and 2.5. When upscaling, the first centre goes negative (2 -> 4 gives -4),
            // hence the clamp.
            if (oX16 [newX] < 0) {

                oX16 [newX] = 0;
            } else
                if (oX16 [newX] > max) {

                    oX16 [newX] = max;
                }
        }

        // Y-iteration is similar to X

        int oHeight = original.getHeight();
        int[] oY16 = new int [newHeight];
        max = (oHeight - 1) << 4;
        for (int newY = 0; newY < newHeight; newY ++) {

            oY16 [newY] = (((newY << 1) + 1) * oHeight << 3) /
                    newHeight - 8;

            if (oY16 [newY] < 0) {

                oY16 [newY] = 0;
            } else
                if (oY16 [newY] > max) {

                    oY16 [newY] = max;
                }
        }

        // Fine iteration variables relative to surrounding
        // pixels, plus temp. color
        int [] oX = new int [2];
        int [] oY = new int [2];
        int [] wX = new int [2];
        int [] wY = new int [2];

        for (int newY = 0; newY < newHeight; newY ++) {

            // Get pixels to average relative to the Y position

            // Get pixel y coordinate

            oY [0] = oY16 [newY] >>> 4;

            // Get weight for pixel y coordinate

            wY [1] = oY16 [newY] & 0x0f; // 4 fractional bits.
            wY [0] = 16 - wY [1]; // Complement of the fraction.

            // Y1: second pixel value to average with Y0
            // in case y16 is perfect, don't avg with next

            oY [1] = (wY [1] == 0) ? oY [0] : oY [0] + 1;

            for (int newX = 0; newX < newWidth; newX ++) {

                // Get pixels to average relative to the X position

                // Get pixel X0 coordinate

                oX [0] = oX16 [newX] >>> 4;

                // Get weight for pixel x coordinate

                wX [1] = oX16 [newX] & 0x0f; // 4 fractional bits.
                wX [0] = 16 - wX [1]; // Complement of the fraction.

                // X1: second pixel value to average with X0
                // in case x16 is perfect, don't avg with next

                oX [1] = (wX [1] == 0) ? oX [0] : oX [0] + 1;

                // Now perform weighted averaging of each color

                // linear horizontal pixel interpolations (x2),
                // for both y values, and then a vertical one between.

                int outWeight = 0, outColorWeight = 0,
                        outAlpha = 0, outRed = 0, outGreen = 0, outBlue = 0;

                for (int j = 0; j < 2; j ++) {

                    for (int i = 0; i < 2; i ++) {

                        if (wY [j] != 0 && wX [i] != 0) {

                            // Only non-0 weights are considered

                            // Calculate total weight of this point

                            int w = wX [i] * wY [j];
                            outWeight += w;

                            // If this pixel has an alpha <> 0, then incorporate
                            // the pixel into the weighted average sum

                            int argb = rawInput [oX [i] + oY [j] * original.getWidth()];
                            // Unsigned shift keeps alpha in 0..255.
                            int a = argb >>> 24;

                            if (a != 0) {

                                // Incorporate alpha

                                w *= a;
                                // Per term at most 256 * 255 * 255, about 16.6 million, so four
                                // terms fit in an int.
                                outColorWeight += w;

                                // Break down color components to calculate weighted
                                // average for each, then re-combine

                                int r = (argb & 0x00ff0000) >>> 16,
                                        g = (argb & 0x0000ff00) >>> 8,
                                        b = argb & 0x000000ff;

                                outRed += w * r;
                                outGreen += w * g;
                                outBlue += w * b;
                            }
                        }
                    }
                }

                // If every contributing pixel is fully transparent, the result stays 0,
                // transparent black.
                if (outColorWeight > 0) {

                    // Normalize all sums with total weight

                    // Note that the alpha is NOT pre-multiplied
                    // into the color components.

                    outAlpha = outColorWeight / outWeight;
                    outRed /= outColorWeight;
                    outGreen /= outColorWeight;
                    outBlue /= outColorWeight;
                }

                // Compose 32-bit color from 4 component bytes

                int outRGB = outAlpha << 24 | outRed << 16 |
                        outGreen << 8 | outBlue;

                // Set next pixel value in output raster

                rawOutput [newX + newY * newWidth] = outRGB;
            }
        }

        // Create output image from pixel data
        return Image.createRGBImage (rawOutput, newWidth, newHeight, true);
    }
    /**
     * Area-averaging scaler. Every source pixel under an output pixel adds colour in proportion to
     * the covered area, in 1/16 units.
     */
    private static Image pixelMixing (Image original, int newWidth, int newHeight) {

        // Load pixel data of original image as 32-bit ARGB values

        int [] rawInput = new int [original.getHeight() * original.getWidth()];
        original.getRGB (rawInput, 0, original.getWidth(),
                0, 0, original.getWidth(), original.getHeight());


        int [] rawOutput = new int [newWidth * newHeight];

        // Determine scaling factors for old image relative to
        // target image

        int oWidth = original.getWidth();
        int[] oX16 = new int [newWidth + 1];
        for (int newX = 0; newX <= newWidth; newX++) {
            // Column borders in 1/16 source pixels, with newWidth + 1 entries so the last column
            // ends at exactly oWidth << 4. Example 10 -> 4: 0, 40, 80, 120, 160, so column 0
            // covers source pixels 0 and 1 fully and 8/16 of pixel 2.
            oX16 [newX] = (newX * oWidth << 4) / newWidth;
        }

        // Make X edge offset cache, with 1st pixel either it's edge value
        // or some fractional value within if it is split by
        // the destination's edge boundaries

        // Second pixel is made for same reason, except it is the last pixel

        int [] oXStartWidth = new int [newWidth];
        int [] oXEndWidth = new int [newWidth];
        for (int newX = 0; newX < newWidth; newX++) {
            // Start width is the part of the first source pixel inside the column. A fraction of 0
            // gives 16, a whole pixel. End width is the part of the last pixel, and 0 means the
            // column ends exactly on a pixel border.
            oXStartWidth [newX] = 16 - oX16 [newX] % 16;
            oXEndWidth [newX] = oX16 [newX + 1] % 16;
        }

        int oHeight = original.getHeight();
        int[] oY16 = new int [newHeight + 1];
        for (int newY = 0; newY <= newHeight; newY++) {
            oY16 [newY] = (newY * oHeight << 4) / newHeight;
        }


        // Y-iteration is similar to X

        for (int newY = 0; newY < newHeight; newY ++) {

            int oY16Start = oY16 [newY];
            int oY16End = oY16 [newY + 1];
            int oYStart = oY16Start >>> 4;
            int oYEnd = oY16End >>> 4;
            int oYStartHeight = 16 - oY16Start % 16;
            int oYEndHeight = oY16End % 16;

            for (int newX = 0; newX < newWidth; newX ++) {

                int oX16Start = oX16 [newX];
                int oX16End = oX16 [newX + 1];
                int oXStart = oX16Start >>> 4;
                int oXEnd = oX16End >>> 4;

                // For all of it's coverage, which may be an area,
                // and/or fractional x start or end offsets, add
                // product of overall alpha & argb components


                int outArea = 0,
                        outColorArea = 0, outAlpha = 0,
                        outRed = 0, outGreen = 0, outBlue = 0;

                for (int j = oYStart; j <= oYEnd; j++) {

                    int areaHeight = 16;
                    // When upscaling, start and end fall in the same source pixel, and the covered
                    // height is their difference.
                    if (oYStart == oYEnd) {
                        // Starting and ending Y at same position
                        areaHeight = oY16End - oY16Start;
                    } else
                        if (j == oYStart) {
                            // Top Edge
                            areaHeight = oYStartHeight;
                        } else
                            if (j == oYEnd) {
                                // Bottom Edge
                                areaHeight = oYEndHeight;
                            }

                    // Zero height means the band ends on a pixel border. Skipping it also keeps j
                    // below oHeight on the last output row, where oY16End equals oHeight << 4.
                    if (areaHeight == 0)
                        continue;

                    for (int i = oXStart; i <= oXEnd; i++) {

                        int areaWidth = 16;
                        if (oXStart == oXEnd) {
                            // Starting and ending X at same position
                            areaWidth = oX16End - oX16Start;
                        } else
                            if (i == oXStart) {
                                // Left Edge
                                areaWidth = oXStartWidth [newX];
                            } else
                                if (i == oXEnd) {
                                    // Right Edge
                                    areaWidth = oXEndWidth [newX];
                                }

                        // Add our weighted average contribution to sum.

                        if (areaWidth == 0)
                            continue;

                        // Get coverage area for this pixel
                        int area = areaWidth * areaHeight;
                        outArea += area;

                        // If this pixel has an alpha <> 0, then incorporate
                        // the pixel into the weighted average sum

                        int argb = rawInput [i + j * original.getWidth()];
                        int a = argb >>> 24;

                        if (a != 0) {

                            // Incorporate alpha

                            area *= a;
                            // Each term can reach 256 * 255 * 255, so the sums stay within an int
                            // only while an output pixel covers fewer than about 128 source
                            // pixels.
                            outColorArea += area;

                            // Break down color components to calculate weighted
                            // average for each, then re-combine

                            int r = (argb & 0x00ff0000) >>> 16,
                                    g = (argb & 0x0000ff00) >>> 8,
                                    b = argb & 0x000000ff;

                            outRed += area * r;
                            outGreen += area * g;
                            outBlue += area * b;
                        }
                    }
                }

                if (outColorArea > 0) {

                    // Normalize all sums with total weight

                    // Note that the alpha is NOT pre-multiplied
                    // into the color components.

                    outAlpha = outColorArea / outArea;
                    outRed /= outColorArea;
                    outGreen /= outColorArea;
                    outBlue /= outColorArea;
                }

                // Compose 32-bit color from 4 component bytes

                int outRGB = outAlpha << 24 | outRed << 16 |
                        outGreen << 8 | outBlue;

                // Set next pixel value in output raster

                rawOutput [newX + newY * newWidth] = outRGB;
            }
        }

        // Create output image from pixel data and return

        return Image.createRGBImage (rawOutput, newWidth, newHeight, true);
    }
   
}
