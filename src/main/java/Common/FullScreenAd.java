/*
 * Shows a full-screen ad over the game with a Click and a Close button. When ads are on, the
 * constructor starts a background loop that asks GetAddsData for a banner every 15 seconds while
 * either of two slots is empty. adsReceived fills the spare slot addImg1 and moves it into addImg,
 * the shown one, when that is empty. LoadImages must run first to record the screen size and load
 * the button art. Keys or taps then open the ad URL or return to the game, and both clear addImg
 * so the loop fetches again.
 */
package Common;

import GameManager.GameCanvas;

import Loading.LoadingCanvas;

import Midlet.ApplicationMidlet;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class FullScreenAd implements AddsResponce {

    GetAddsData getAds;
    public Image addImg = null;
    public Image addImg1 = null;
    public Image click, close;
    public Image click1, close1;
    String addURL1 = "";
    String addURL = "";
    ApplicationMidlet aMidlet;
    int SelectedMenu = 1;
    int MaxMenuItem = 2;
    int ScreenW, ScreenH;

    public FullScreenAd(ApplicationMidlet midlet) {
        this.aMidlet = midlet;
        if (aMidlet.isAdOn.equals("true"))// ads switched on
        {
            getAds = new GetAddsData(this.aMidlet, ApplicationMidlet.App_ID, ScreenW, ScreenH, this, Constants.AppStore,"false");
            getAdd();
        }
    }

    private void getAdd() {
        new Thread(new Runnable() {

            public void run() {
                // Runs for the life of the application; an exception from a fetch is dropped and
                // the loop goes on.
                while (true) {
                    try {
                        getAd();
                        Thread.sleep(15000);
                    } catch (Exception ee) {
                    }
                }
            }
        }).start();
    }

    public void getAd() {
        // Nothing is requested once both slots hold an ad.
        if (addImg == null || addImg1 == null) {
            getAds.getAdsBannerInThread();
            System.out.println("IN GETAD");
        }
    }

    public void LoadImages(int w, int h) {
        ScreenH = h;
        ScreenW = w;
        try {
            if (aMidlet.isAdOn.equals("true")) {
                // Buttons are square at 0.2083 of the screen width, so 50 pixels on a 240-wide
                // screen.
                click = LoadingCanvas.scaleImage(Image.createImage("/res/fullAdIcon/click.png"), (int) (ScreenW * .20833333333333337), (int) (ScreenW * .20833333333333337));
                close = LoadingCanvas.scaleImage(Image.createImage("/res/fullAdIcon/close.png"), (int) (ScreenW * .20833333333333337), (int) (ScreenW * .20833333333333337));
                click1 = LoadingCanvas.scaleImage(Image.createImage("/res/fullAdIcon/click1.png"), (int) (ScreenW * .20833333333333337), (int) (ScreenW * .20833333333333337));
                close1 = LoadingCanvas.scaleImage(Image.createImage("/res/fullAdIcon/close1.png"), (int) (ScreenW * .20833333333333337), (int) (ScreenW * .20833333333333337));
            }
        } catch (Exception ee) {
            System.out.println("Full Screen Ad Image Load Error");
        }
    }

    /**
     * Needs LoadImages to have run and addImg to be non-null, because the button positions use the
     * ad height. The images without the "1" suffix are the highlighted ones.
     */
    public void DrawFullScreenAd(Graphics g) {
        if (aMidlet.isAdOn.equals("true")) {
            System.out.println("IN AD DRAW");

            g.drawImage(addImg, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
            // With ScreenH 320, ad height 200 and button 50, the ad spans 60 to 260; Click's top
            // is (320+200-50)/2 = 235, centring it on the ad's bottom edge at the right, and
            // Close's bottom is (320-200+50)/2 = 85, centring it on the top edge at the left.
            if (SelectedMenu == 1) {
                // Click button selected
                g.drawImage(click, ScreenW, (ScreenH + addImg.getHeight() - click.getHeight()) / 2, Graphics.TOP | Graphics.RIGHT);
                // Close button
                g.drawImage(close1, 0, (ScreenH - addImg.getHeight() + click.getHeight()) / 2, Graphics.BOTTOM | Graphics.LEFT);

            } else {
                // Click button
                g.drawImage(click1, ScreenW, (ScreenH + addImg.getHeight() - click.getHeight()) / 2, Graphics.TOP | Graphics.RIGHT);
                // Close button selected
                g.drawImage(close, 0, (ScreenH - addImg.getHeight() + click.getHeight()) / 2, Graphics.BOTTOM | Graphics.LEFT);

            }

        }

    }

    public void keyPressed(int keyCode) {
        switch (keyCode) {
            case Constants.UP_KEY:
                HandleUp();
                break;
            case Constants.DOWN_KEY:
                HandleDown();
                break;
            case Constants.OK_KEY:
                HandleOKKey();
                break;
            case Constants.LEFT_SOFT_KEY:
                HandleLeft();
                break;
            case Constants.RIGHT_SOFT_KEY:
                HandleRight();
                break;
        }
    }

    public void HandleUp()   {
    // With two entries, Up and Down both just toggle between 1 and 2.
    if(SelectedMenu==1)
        SelectedMenu=2;
    else
        SelectedMenu=1;
    }

    public void HandleDown()  {
    if(SelectedMenu==1)
        SelectedMenu=2;
    else
        SelectedMenu=1;
    }

    public void HandleOKKey() {
        if (SelectedMenu == 1) {
            OpenAd();
        } else {
            CancelAd();
        }
    }

    public void HandleLeft() {
    }

    public void HandleRight() {
    }

    public void pointerReleased(int x, int y) {
        // Tap areas use the same numbers with strict bounds: Click takes x inside the last button
        // width and y from 235 to 260, and Close takes x inside the first button width and y from
        // 35 to 110. It reads addImg, click and close1, so an ad and LoadImages are needed.
        if (x < ScreenW && x > (ScreenW - click.getWidth()) && y > ((ScreenH + addImg.getHeight() - click.getHeight()) / 2) && y < ((ScreenH + addImg.getHeight()) / 2)) {
            OpenAd();
        } else if (x < close1.getWidth() && x > 0 && y > ((ScreenH - addImg.getHeight() - click.getHeight()) / 2) && y < ((ScreenH - addImg.getHeight()) / 2) + click.getHeight()) {
            CancelAd();
        }
    }

    public void OpenAd() {
        try {
            // addImg is cleared only after platformRequest returns; if it throws
            // ConnectionNotFoundException the ad stays shown.
            aMidlet.platformRequest(addURL);
            addImg = null;
        } catch (ConnectionNotFoundException ex) {
        }
    }

    public void CancelAd() {
        // Hands the screen back to the game unpaused and drops the ad so the next fetch can refill
        // the slot.
        GameCanvas.CurrentScreen = GameCanvas.GScreen;
        GameCanvas.isGamePaused = false;
        this.aMidlet.GC.isMarioReadyAfterLevelCleared = false;
        addImg = null;

    }

    public void adsReceived(Vector vector) {
        // Vector element 0 is the image and 1 the URL. With both slots empty a new ad passes
        // through addImg1 straight into addImg. While addImg is occupied the ad waits in addImg1,
        // later ads are ignored, and promotion happens only on a following callback.
        if (addImg1 == null) {
            addImg1 = (Image) vector.elementAt(0);
            addURL1 = (String) vector.elementAt(1);
        }
        if (addImg1 != null && addImg == null) {
            addImg = addImg1;
            addURL = addURL1;
            addImg1 = null;
            addURL1 = "";
        }
        System.out.println("addImg :" + addImg);
        System.out.println("addImg1 :" + addImg1);
    }

    public void adsReceivedError(int i) {
    }
}
