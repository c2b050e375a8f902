/*
 * Draws and handles a result menu inside the game canvas. Paint draws the two items downward from
 * about half the screen height, marking the selected one with a frame image and a different font,
 * and marks a selected ad slot with a yellow bar at the top or bottom. Keys and taps both end in
 * HandleOKKey: REPLAY calls BackFromResult, MENU starts the menu screen, and an ad slot opens the
 * ad link when ads are enabled.
 */
package GameManager;

import Common.Constants;
import Common.CustomFont;

import Menu.MenuCanvas;

import Midlet.ApplicationMidlet;

import javax.microedition.lcdui.Graphics;

/**
 * Menu items are REPLAY (1) and MENU (2). Slot 0 (top) and slot MaxMenuItem+1 (bottom) are ad
 * slots, selectable only when their isAdsOn flag is set.
 */
public class ResultScreen {

    GameCanvas gc;
    int SelectedMenu = 1;
    int MaxMenuItem = 2;
    int selectedMenuMinValue;
    int selectedMenuMaxValue;
    int ScreenW;
    int ScreenH;

    public ResultScreen(GameCanvas gameCanvas) {
        gc = gameCanvas;
        ScreenW = gc.ScreenW;
        ScreenH = gc.ScreenH;
        // The bounds are read once from isAdsOn here, so later changes to those flags are not seen
        // by this instance.
        selectedMenuMinMaxValue();
    }

    private void selectedMenuMinMaxValue() {
        if (GameCanvas.isAdsOn[0]) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }
        if (GameCanvas.isAdsOn[1]) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    public void Paint(Graphics g) {
        // The first item starts one font cell above the vertical centre: with ScreenH 320 and a
        // 20-pixel cell it starts at 140.
        int menuYPosition = gc.ScreenH / 2 - gc.applicationMidlet.customFont.Font2_3_CELLH;
        System.out.println("RESULT SCREEN");
        for (int i = 0; i < MaxMenuItem; i++) {
            //Select Image
            if (SelectedMenu == (i + 1)) {
                g.drawImage(MenuCanvas.Image_Frame[3], gc.ScreenW / 2, menuYPosition - MenuCanvas.ExtraSpace,
                        Graphics.HCENTER | Graphics.TOP);
            }

            if (i == 0) {
                if (SelectedMenu == 1) {
                    gc.applicationMidlet.customFont.paint(g, "REPLAY", gc.ScreenW / 2, menuYPosition,
                            CustomFont.HCENTER, CustomFont.TOP, 0, CustomFont.FONT2);
                } else {
                    gc.applicationMidlet.customFont.paint(g, "REPLAY", gc.ScreenW / 2, menuYPosition,
                            CustomFont.HCENTER, CustomFont.TOP, 0, CustomFont.FONT3);
                }
            } else if (i == 1) {
                if (SelectedMenu == 2) {
                    gc.applicationMidlet.customFont.paint(g, "MENU", gc.ScreenW / 2, menuYPosition,
                            CustomFont.HCENTER, CustomFont.TOP, 0, CustomFont.FONT2);
                } else {
                    gc.applicationMidlet.customFont.paint(g, "MENU", gc.ScreenW / 2, menuYPosition,
                            CustomFont.HCENTER, CustomFont.TOP, 0, CustomFont.FONT3);
                }
            }

            // The pitch is the cell height plus MenuGap, the same value pointerReleased divides
            // by.
            menuYPosition += MenuCanvas.MenuGap + gc.applicationMidlet.customFont.Font2_3_CELLH;
        }
        // The bar is 2 pixels high and as wide as the ad image, centred. The top bar sits
        // AdsHeightDisplacement from the top, and the bottom bar ends the same distance above the
        // bottom.
        if ((SelectedMenu == 0) && GameCanvas.isAdsOn[0]) {
            g.setColor(255, 255, 0);
            g.fillRect((gc.ScreenW - MenuCanvas.Add.getWidth()) / 2, MenuCanvas.AdsHeightDisplacement,
                    MenuCanvas.Add.getWidth(), 2);
        } else if ((SelectedMenu == (MaxMenuItem + 1)) && GameCanvas.isAdsOn[1]) {
            g.setColor(255, 255, 0);
            g.fillRect((gc.ScreenW - MenuCanvas.Add.getWidth()) / 2, gc.ScreenH - (MenuCanvas.AdsHeightDisplacement + 2),
                    MenuCanvas.Add.getWidth(), 2);
        }
    }

    public void keyPressed(int keyCode) {
        switch (keyCode) {
            case Constants.RIGHT_SOFT_KEY:
                HandleRight();
                break;
            case Constants.LEFT_SOFT_KEY:
                HandleLeft();
                break;
            case Constants.OK_KEY:
                HandleOKKey();
                break;
            case Constants.DOWN_KEY:
                HandleDown();
                break;
            case Constants.UP_KEY:
                HandleUp();
                break;
            default:
                break;
        }
    }

    public void HandleUp() {
        // Wraps from the lowest slot to the highest. Without ads, 1 goes to 2; with both ads, 0
        // goes to 3.
        SelectedMenu--;
        if (SelectedMenu < selectedMenuMinValue) {
            SelectedMenu = selectedMenuMaxValue;
        }

    }

    public void HandleDown() {
        // Wraps past the highest slot back to the lowest. Without ads, 2 goes to 1.
        SelectedMenu++;
        if (SelectedMenu > selectedMenuMaxValue) {
            SelectedMenu = selectedMenuMinValue;
        }

    }

    /**
     * Values outside 0 to MaxMenuItem + 1 do nothing.
     */
    public void HandleOKKey() {
        if (SelectedMenu == 0) {
            openURl();
        } else if (SelectedMenu == 1) {
            gc.BackFromResult();
        } else if (SelectedMenu == 2) {
            gc.applicationMidlet.StartMenuScreen();
        } else if (SelectedMenu == (MaxMenuItem + 1)) {
            openURl();
        }
    }

    public void openURl() {
        // The flag is compared as the text "true", and any exception from platformRequest is
        // swallowed.
        if (ApplicationMidlet.isAdOn.equals("true")) {
            try {
                gc.applicationMidlet.platformRequest(MenuCanvas.AddURL);
            } catch (Exception ee) {
            }
        }
    }

    public void HandleLeft() {
    }

    public void HandleRight() {
    }

    public void pointerReleased(int x, int y) {
        int menuYPosition = gc.ScreenH / 2 - gc.applicationMidlet.customFont.Font2_3_CELLH;
        // A tap in the top or bottom strip of height AdsHeightDisplacement picks that ad slot, but
        // only when it is enabled, and then goes through the same OK path as a key press.
        if (y < MenuCanvas.AdsHeightDisplacement && GameCanvas.isAdsOn[0]) {
            SelectedMenu = 0;
            keyPressed(Constants.OK_KEY);
        } else if (y >= gc.ScreenH - MenuCanvas.AdsHeightDisplacement && GameCanvas.isAdsOn[1]) {
            SelectedMenu = MaxMenuItem + 1;
            keyPressed(Constants.OK_KEY);
        } else if (x > (gc.ScreenW - MenuCanvas.Image_Frame[3].getWidth()) / 2
                && x < (gc.ScreenW + MenuCanvas.Image_Frame[3].getWidth()) / 2) {
            // Item = (y - start) / pitch + 1. With start 100 and pitch 30, y = 145 gives 2 (MENU).
            // Division truncates toward zero, so a tap less than one pitch above the first item
            // still gives 1. A tap further above or below the items picks nothing.
            int item = ((y - menuYPosition) / (gc.applicationMidlet.customFont.Font2_3_CELLH + MenuCanvas.MenuGap)) + 1;
            if (item >= 1 && item <= MaxMenuItem) {
                SelectedMenu = item;
                keyPressed(Constants.OK_KEY);
            }
        }
    }
}
