/*
 * Entry point of the MIDlet: it reads JAD properties into static fields, sets store and vendor
 * constants from them, builds the ad, loading, menu and game screens, and switches the display
 * between them. ScreenNo records the current screen (1 first start, 2 loading, 3 menu, 4 game), so
 * a later startApp call shows that same screen again. The static Midlet reference is shared with
 * the property reader.
 */
package Midlet;

import Common.Constants;
import Common.CustomFont;
import Common.WrapperAd;

import GameManager.GameCanvas;

import Loading.LoadingCanvas;

import Menu.MenuCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet {

    public LoadingCanvas LC;
    public MenuCanvas MC;
    public GameCanvas GC;
    public static int ScreenNo;
    public static String isAdOn,isSoundOn,isStoreOvi,App_ID,Vendor;
    public WrapperAd wrapper;
    public static ApplicationMidlet Midlet;
    public CustomFont customFont;
    protected void destroyApp(boolean unconditional) {}

    void StartResultAnimation() {}

    public ApplicationMidlet() {
        // Must come before fetchJadData, which calls getAppProperty through this static reference.
        Midlet = this;
        fetchJadData();

        // The value 1 makes startApp treat this as the first start and choose between the ad form
        // and the loading screen.
        ScreenNo = 1;
        wrapper = new WrapperAd(this);
        LC = new LoadingCanvas(this);
        customFont=new CustomFont();
        MC = new MenuCanvas(this);
        GC = new GameCanvas(this);
    }
public void midpStop()
{
       destroyApp(false);
        notifyDestroyed();
}
    protected final void fetchJadData() {
        ApplicationMidlet.isAdOn = Midlet.getAppProperty("isAdOn");
        ApplicationMidlet.isSoundOn = Midlet.getAppProperty("isSoundOn");
        ApplicationMidlet.isStoreOvi = Midlet.getAppProperty("isStoreOvi");
        ApplicationMidlet.App_ID = Midlet.getAppProperty("App_ID");
        ApplicationMidlet.Vendor = Midlet.getAppProperty("MIDlet-Vendor");
        
        StringBuffer debugData = new StringBuffer();
        debugData.append("isAdOn").append(isAdOn).append("\n");
        debugData.append("isSoundOn").append(isSoundOn).append("\n");
        debugData.append("isStoreOvi").append(isStoreOvi).append("\n");
        debugData.append("App_ID").append(App_ID).append("\n");
        debugData.append("Vendor").append(Vendor).append("\n");

        System.out.println(debugData.toString());
        
        // The constants are derived from the properties just read, so this call has to follow
        // them.
        SetConstantValues();
    }

    protected void pauseApp() {    }

    public void StartMenuScreen() {
        MC.setInitials();
        ScreenNo = 3;
        Display.getDisplay(this).setCurrent(MC);
    }

    public void StartGameScreen() {
        ScreenNo = 4;
        // Unlike GameResume, this first runs the game's post-load initialisation.
        GC.Set_After_LoadImage_Initials();
        Display.getDisplay(this).setCurrent(GC);
    }

    public void GameResume() {
        ScreenNo = 4;
        Display.getDisplay(this).setCurrent(GC);
    }

    public void StartLoadingScreen() {
        ScreenNo = 2;
        Display.getDisplay(this).setCurrent(LC);
    }

    public void startApp() {
        if(ScreenNo == 1){
            // Only the exact string "true" shows the ad form first; any other value goes straight
            // to loading.
            if (ApplicationMidlet.isAdOn.equals("true")) {
            wrapper.AdsForm(true);
            Display.getDisplay(this).setCurrent(wrapper);
            } else {   StartLoadingScreen();   }
        } else {
        // On a later startApp, the screen recorded in ScreenNo is shown again; a game screen
        // resumes without reinitialising.
        if(ScreenNo == 2){          StartLoadingScreen();    }
        else if(ScreenNo == 3){   StartMenuScreen();   }
        else if(ScreenNo == 4){   GameResume();   }
        } }
    
    public void SetConstantValues(){
        // Any value other than "true" selects "others".
        if (ApplicationMidlet.isStoreOvi.equals("true")){
            Constants.AppStore="nokia1";
        }
        else {
            Constants.AppStore="others"; }
        
        // A vendor matching neither name leaves CompanyURL and HyperLink unchanged.
        if (ApplicationMidlet.Vendor.equals("Vendor One")){
            Constants.CompanyURL="www.vendor-one.example";
            Constants.HyperLink="http://www.vendor-one.example/privacy-policy.html";
        }
        else if (ApplicationMidlet.Vendor.equals("Vendor Two")){
            Constants.CompanyURL="www.vendor-two.example";
            Constants.HyperLink="http://www.vendor-two.example/privacy-policy.html";
        }
    }
}
