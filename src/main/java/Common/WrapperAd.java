/*
 * Canvas that waits for one interstitial ad at start-up or at exit. AdsForm requests an ad and
 * starts a 500 ms timer whose WrapperAnimation ticks animate the loading text and give up after 30
 * ticks. Whichever comes first, the ad, an error or the timeout, acts and ends the timer; a
 * non-null Wrappertimer marks the wait as still open, so later arrivals are ignored. Without an ad
 * the app moves on to its loading screen at start and stops at exit; with one, it shows commands
 * for the user.
 */
package Common;

import Midlet.ApplicationMidlet;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class WrapperAd extends Canvas implements AddsResponce, CommandListener
 {

    public static GetAddsData getAds;
    Image addImg = null;
    String addURL;
    Command Click, exit, Skip;
    String loadingdata[] = {"Loading Data.", "Loading Data..", "Loading Data..."};
    boolean isOnStart=true;
    ApplicationMidlet aMidlet;
    /**
     * Sizes are read when the canvas is built; sizeChanged and AdsForm refresh them.
     */
    int ScreenW = getWidth(), ScreenH = getHeight();
    Timer Wrappertimer;
    Font WrapperFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    int count = 0;

    public void sizeChanged(int w, int h) {
        ScreenH = h;
        ScreenW = w;
    }

    public WrapperAd(ApplicationMidlet appMidlet) {
        aMidlet = appMidlet;
    }
    
    public void AdsForm(boolean AdPosition)
    {
       
        count = 0;
        ScreenW = getWidth();
        ScreenH = getHeight();
        isOnStart = AdPosition;
        getAds = new GetAddsData(aMidlet, ApplicationMidlet.App_ID, ScreenW, ScreenH, this, Constants.AppStore,"true");
        // The timer exists before the ad is asked for, so an ad that arrives at once can end it.
        startTimer();
        getAds.getAdsBannerInThread();
         
    }

    protected void paint(Graphics g) {

        // One AppStore value gets black text on white; any other gets white on black.
        if (Constants.AppStore.equals("nokia1"))
            g.setColor(255,255,255);
        else
            g.setColor(0,0,0);

        g.fillRect(0, 0, ScreenW, ScreenH);
        g.setFont(WrapperFont);
        if (Constants.AppStore.equals("nokia1")) {
            g.setColor(0, 0, 0);
        } else {
            g.setColor(255, 255, 255);
        }
        if (addImg != null) {
            g.drawImage(addImg, ScreenW / 2, ScreenH / 2, Graphics.VCENTER | Graphics.HCENTER);
        } else {
            // count cycles the dots: count 4 gives index 1, "Loading Data..".
            g.drawString(loadingdata[count % 3], ScreenW / 2, ScreenH / 2, Graphics.TOP | Graphics.HCENTER);
        }
    }

    public void startTimer() {
        if (Wrappertimer == null) {
            Wrappertimer = new Timer();
            // First tick after 500 ms, then every 500 ms; the null check keeps a second call from
            // starting another timer.
            Wrappertimer.schedule(new WrapperAnimation(this), 500, 500);
        }
    }

    void endTimer() {
        if (Wrappertimer != null) {
            Wrappertimer.cancel();
            Wrappertimer = null;
        }
    }

    void ShowStartAd() {
        // Painting is forced before the commands are added so the ad is on screen when they
        // appear.
        repaint();
        serviceRepaints();
        Click = new Command("Click", Command.OK, 1);
        Skip = new Command("Skip", Command.CANCEL, 2);
        addCommand(Click);
        addCommand(Skip);
        setCommandListener(this);
    }

    void ShowEndAd() {
        repaint();
        serviceRepaints();
        try {
            // Commands from an earlier start ad are removed first; an exception here is ignored.
            removeCommand(Click);
            removeCommand(Skip);
        } catch (Exception e) {
        }
        Click = new Command("Click", Command.OK, 1);
        exit = new Command("Exit", Command.EXIT, 3);
        addCommand(Click);
        addCommand(exit);
        setCommandListener(this);
    }

    public void adsReceived(Vector vector) {
        // An answer that comes after the wait has ended, by timeout, is dropped.
        if (Wrappertimer == null) {
            return;
        }
        addImg = (Image) vector.elementAt(0);
        addURL = (String) vector.elementAt(1);
        // A null image is handled like an error, with the same move on or stop.
        if (addImg != null) {
            if (isOnStart)
            {
                ShowStartAd();
            } else
            {
                ShowEndAd();
            }
            endTimer();
        } else
        {
            if(isOnStart)
            {                
                aMidlet.StartLoadingScreen();
            }else
            {
                aMidlet.midpStop();
            }
            endTimer();
        }
    }

    public void adsReceivedError(int i) {
        if (Wrappertimer == null) {
            return;
        }
        if(isOnStart)
            {
                aMidlet.StartLoadingScreen();
            }else
            {
                aMidlet.midpStop();
            }
        endTimer();
    }

    public void commandAction(Command c, Displayable d) {
        // Click starts the loading screen before opening the URL, for start and end ads alike.
        if (c == Click) {
            try {
                aMidlet.StartLoadingScreen();
                aMidlet.platformRequest(addURL);

            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        if (c == Skip) {
            aMidlet.StartLoadingScreen();
        }
        if (c == exit)
        {
            aMidlet.midpStop();
        }
        // Whatever the command, Click and Skip are detached and the image dropped; Exit stays
        // attached.
        removeCommand(Click);
        removeCommand(Skip);
        addImg = null;
    }
}
