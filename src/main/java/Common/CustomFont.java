/*
 * Draws text from bitmap font sheets cut into a 26 by 4 grid of Sprite frames, which the
 * constructor scales to the shorter screen side. paint resolves the anchor into the shared X and Y
 * fields through setXYLand or setXYPort. FontOne, FontTwo or FontThree then maps each character to
 * a frame by its position in CharLine and paints one cell per character. FONT1 has its own cell
 * size, while FONT2 and FONT3 share one.
 */
package Common;

import Loading.LoadingCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class CustomFont {

    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;
    public static final int HCENTER = 5;
    public static final int VCENTER = 6;
    public static final int NONE = 0;
    /**
     * These match Sprite.TRANS_ROT90 and Sprite.TRANS_ROT270, so paint passes them straight to
     * setTransform.
     */
    public static final int ROT_90 = 5;
    public static final int ROT_270 = 6;
    public static final int FONT1 = 1;
    public static final int FONT2 = 2;
    public static final int FONT3 = 3;
    // cell size
    public int Font1_CELLH = 8;
    public int Font1_CELLW = 6;
    public int Font2_3_CELLH = 8;
    public int Font2_3_CELLW = 6;
    //  internal cell matrix
    public int MaxRow = 4;
    public int MaxCol = 26;
    public Sprite sprite;
    public Sprite sprite1;
    public Sprite sprite2;
    public static Image Font_Image = null;
    public static Image Font_Image1 = null;
    public static Image Font_Image2 = null;
    // character order of the font sheet
    private String CharLine = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^*()~_+-\\|{}[]:;\"\"<>&,./?=@ 0123456789'";
    /**
     * Top-left of the first character cell, written by setXYLand or setXYPort and read by the Font
     * methods within the same paint call.
     */
    int X, Y;

    //Simple constructor
    public CustomFont() {

        try {
            int W = 0;
            if (LoadingCanvas.screenH < LoadingCanvas.screenW) {
                W = LoadingCanvas.screenH;
            } else {
                W = LoadingCanvas.screenW;
            }
            int tempx = 0;
            int tempy = 0;
            // Each cell is a tenth of the shorter side divided by three, and the sheet is that
            // times the grid; with W 240 a cell is 8, giving 208 by 32.
            tempx = (int) ((W * 0.10 / 3) * MaxCol);
            tempy = (int) ((W * 0.10 / 3) * MaxRow);
            int temp = 0;
            // Sprite needs the image to split evenly into frames, so both sizes drop to a multiple
            // of the grid; with W 176 the width 152 loses 152 % 26 = 22 and becomes 130.
            if (tempx % MaxCol != 0) {
                temp = tempx % MaxCol;
                tempx = tempx - temp;
            }
            if (tempy % MaxRow != 0) {
                temp = tempy % MaxRow;
                tempy = tempy - temp;
            }
            Font_Image = LoadingCanvas.scaleImage(Image.createImage("/res/fonts/Text.png"), tempx, tempy);
            // The two larger sheets get cells of W/20 plus 3; with W 240 that is 15, so the sheets
            // are 390 by 60.
            tempx = (int) (((W * 0.10 / 2) + 3) * MaxCol);
            tempy = (int) (((W * 0.10 / 2) + 3) * MaxRow);
            temp = 0;
            if (tempx % MaxCol != 0) {
                temp = tempx % MaxCol;
                tempx = tempx - temp;
            }
            if (tempy % MaxRow != 0) {
                temp = tempy % MaxRow;
                tempy = tempy - temp;
            }
            Font_Image1 = LoadingCanvas.scaleImage(Image.createImage("/res/fonts/Text1.png"), tempx, tempy);
            Font_Image2 = LoadingCanvas.scaleImage(Image.createImage("/res/fonts/Text2.png"), tempx, tempy);
        } catch (Exception e) {
        }
        Font1_CELLW = Font_Image.getWidth() / MaxCol;
        Font1_CELLH = Font_Image.getHeight() / MaxRow;
        sprite = new Sprite(Font_Image, Font1_CELLW, Font1_CELLH);
        // Font_Image2 is cut with Font_Image1's cell size, which fits because both were scaled to
        // the same target.
        Font2_3_CELLW = Font_Image1.getWidth() / MaxCol;
        Font2_3_CELLH = Font_Image1.getHeight() / MaxRow;
        sprite1 = new Sprite(Font_Image1, Font2_3_CELLW, Font2_3_CELLH);
        sprite2 = new Sprite(Font_Image2, Font2_3_CELLW, Font2_3_CELLH);
    }

    public void paint(Graphics g, String text, int Xco, int Yco, int XANCOR, int YANCOR, int Transform, int FontChoice) {
        // A Transform other than 0, ROT_90 or ROT_270 leaves X and Y from the previous call, and a
        // FontChoice other than the three constants draws nothing.
        if (Transform == 0) {
            // for landscape transform
            if (FontChoice == FONT1) {
                setXYLand(text.length(), Xco, Yco, XANCOR, YANCOR, Font1_CELLW, Font1_CELLH);
            } else {
                setXYLand(text.length(), Xco, Yco, XANCOR, YANCOR, Font2_3_CELLW, Font2_3_CELLH);
            }
        } else if (Transform == ROT_90 || Transform == ROT_270) {
            if (FontChoice == FONT1) {
                setXYPort(text.length(), Xco, Yco, XANCOR, YANCOR, Font1_CELLW, Font1_CELLH);
            } else {
                setXYPort(text.length(), Xco, Yco, XANCOR, YANCOR, Font2_3_CELLW, Font2_3_CELLH);
            }
        }
        if (FontChoice == FONT1) {
            FontOne(g, text, Transform);
        } else if (FontChoice == FONT2) {
            FontTwo(g, text, Transform);
        } else if (FontChoice == FONT3) {
            FontThree(g, text, Transform);
        }
    }

    void FontOne(Graphics g, String text, int Transform) {

        int indexOfChar = 0;
        for (int i = 0; i < text.length(); i++) {
            // Each character must appear in CharLine, as indexOf gives -1 otherwise; for a
            // character listed twice, such as '~', the first cell wins. Frames run row by row, so
            // 'b' at index 27 is row 1, column 1.
            indexOfChar = CharLine.indexOf(text.charAt(i));
            if (Transform == 0) {
                sprite.setRefPixelPosition((X + i * Font1_CELLW), Y);
            } else if (Transform == ROT_90) {
                sprite.setRefPixelPosition(X, (Y + i * Font1_CELLW));
            } else if (Transform == ROT_270) {
                // ROT_270 lays the string bottom to top: for three characters the offsets are 3, 2
                // and 1 cells, so the first character is lowest.
                sprite.setRefPixelPosition(X, (Y + (text.length() - i) * Font1_CELLW));
            }
            sprite.setFrame(indexOfChar);
            sprite.setTransform(Transform);
            sprite.paint(g);
        }

    }

    void FontTwo(Graphics g, String text, int Transform) {
        int indexOfChar = 0;
        for (int i = 0; i < text.length(); i++) {
            indexOfChar = CharLine.indexOf(text.charAt(i));
            if (Transform == 0) {
                sprite1.setRefPixelPosition((X + i * Font2_3_CELLW), Y);
            } else if (Transform == ROT_90) {
                sprite1.setRefPixelPosition(X, (Y + i * Font2_3_CELLW));
            } else if (Transform == ROT_270) {
                sprite1.setRefPixelPosition(X, (Y + (text.length() - i) * Font2_3_CELLW));
            }
            sprite1.setFrame(indexOfChar);
            sprite1.setTransform(Transform);
            sprite1.paint(g);
        }
    }

    void FontThree(Graphics g, String text, int Transform) {
        int indexOfChar = 0;
        for (int i = 0; i < text.length(); i++) {
            indexOfChar = CharLine.indexOf(text.charAt(i));
            if (Transform == 0) {
                sprite2.setRefPixelPosition((X + i * Font2_3_CELLW), Y);
            } else if (Transform == ROT_90) {
                sprite2.setRefPixelPosition(X, (Y + i * Font2_3_CELLW));
            } else if (Transform == ROT_270) {
                sprite2.setRefPixelPosition(X, (Y + (text.length() - i) * Font2_3_CELLW));
            }
            sprite2.setFrame(indexOfChar);
            sprite2.setTransform(Transform);
            sprite2.paint(g);
        }
    }

    /**
     * Linear search for the first index of ch; the loop never compares the last position, so a
     * missing character yields length - 1, the same as the apostrophe.
     */
    int searchchar(char ch) {
        int i = 0;
        for (i = 0; i < CharLine.length() - 1; i++) {
            if (CharLine.charAt(i) == ch) {
                break;
            }
        }
        return i;
    }//end of searchchar

    /**
     * Horizontal text spans len cells across, so RIGHT and HCENTER subtract the whole or half
     * width; 5 cells of 8 centred on 120 start at 100. An unknown anchor leaves that coordinate as
     * it was.
     */
    void setXYLand(int len, int Xco, int Yco, int XANCOR, int YANCOR, int CELLW, int CELLH) {

        // for Y value
        if (YANCOR == TOP) {
            Y = Yco;
        } else if (YANCOR == BOTTOM) {
            Y = Yco - CELLH;
        } else if (YANCOR == VCENTER) {
            Y = Yco - CELLH / 2;
        }
        // for X value
        if (XANCOR == LEFT) {
            X = Xco;
        } else if (XANCOR == RIGHT) {
            X = Xco - len * CELLW;
        } else if (XANCOR == HCENTER) {
            X = Xco - len * CELLW / 2;
        }

    }

    /**
     * Rotated text swaps the axes: the string spans len cell widths down Y and one cell height
     * across X.
     */
    void setXYPort(int len, int Xco, int Yco, int XANCOR, int YANCOR, int CELLW, int CELLH) {

        // for Y value
        if (YANCOR == TOP) {
            Y = Yco;
        } else if (YANCOR == BOTTOM) {
            Y = Yco - len * CELLW;
        } else if (YANCOR == VCENTER) {
            Y = Yco - len * CELLW / 2;
        }
        // for X value
        if (XANCOR == LEFT) {
            X = Xco;
        } else if (XANCOR == RIGHT) {
            X = Xco - CELLH;
        } else if (XANCOR == HCENTER) {
            X = Xco - CELLH / 2;
        }
    }
}
