/*
 * Runs the main menu screen: it draws a scaled background, optional top and bottom ad banners, and
 * a five-entry vertical menu, and it sends keys and taps either to the menu or to one of three
 * sub-screens (help, about, disclaimer) chosen by Currentscreen. The constructor measures the
 * screen, derives game_screenW/H from the orientation mode, builds the sub-screens, starts an ad
 * fetch when ads are on, and loads images. setInitials, called from sizeChanged, then sizes the
 * banner band and the menu layout and starts the animation timer. The ad loader calls back
 * adsReceived, which swaps in the banner image and repaints. selectedMenu holds the selection: 0
 * and MaxMenuItem+1 are the banners and 1..5 are the entries.
 */
package Menu;

import Common.Constants;
import Common.CustomFont;

import Loading.LoadingCanvas;

import Midlet.ApplicationMidlet;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

/**
 * Implements AddsResponce so the ad loader can hand results back through adsReceived and
 * adsReceivedError.
 */
public class MenuCanvas extends Canvas implements AddsResponce{

    /**
     * Screen ids stored in Currentscreen. MScreen is the menu itself, and the other three select
     * which sub-screen draws and receives input.
     */
    int MScreen=1;
    int HScreen=2;
    int AScreen=3;
    int DScreen=4;
    /**
     * Orientation modes. APPMODE is fixed to MULTIMODE, so OrientationCheck copies the real size,
     * DrawMode takes DrawMultiMode, and sizeChanged reloads the images.
     */
    private int LANDSCAPEMODE=1;
    private int PORTRAITMODE=2;
    private int MULTIMODE=3;    
    private int APPMODE=this.MULTIMODE;

    Timer AnimationTimer;
    int Currentscreen=this.MScreen;
    int screenH;
    int screenW;
    
    int game_screenH ;
    int game_screenW ;

    /**
     * Starting row height. setInitials replaces it with the custom font's cell height.
     */
    int OneMenuHeight = 30;
    public static int MenuGap = 10;
    public static int ExtraSpace =5;
    static int MaxMenuItem =5;
    int StartPosXMenuItem = this.screenW/2;
    /**
     * Field initializers run while screenH is still 0, so this starts at 0 - (30*5 + 10*4)/2 =
     * -95. setInitials recomputes it from game_screenH before any real layout.
     */
    int StartPosYMenuItem = this.screenH/2 -( this.OneMenuHeight*MaxMenuItem +MenuGap *(this.MaxMenuItem-1))/2;
    /**
     * 1 selects "Play" at start. The range runs 0..6 with both banners on and 1..5 with none.
     */
    int selectedMenu =1;
    
    /**
     * Index 0 is the top banner and index 1 the bottom one. Both are cleared in setInitials when
     * ads are off.
     */
    public boolean isAdsOn[]={true,true};
    public static String AddURL="";
    /**
     * The current banner image, shared statically. AdsDefaultValues fills it with a fallback image
     * when none has arrived.
     */
    public static Image Add=null;
    public static Image Image_MenuAnimation;
    /**
     * One frame image per menu entry, each scaled in LoadImage to fit that entry's label.
     */
    public static Image []Image_Frame =new Image[MaxMenuItem];
    public static Sprite Sprite_Add=null;
    public static Sprite Sprite_MenuAnimation;
    /**
     * Number of square frames across anim.png. LoadImage scales the strip to this many font cells
     * wide, so valid frame indexes are 0..7.
     */
    public static int Sprite_MenuAnimation_Length =8;
    /**
     * Frame shown by the selection animation sprite. Each draw of the selected row reads it.
     */
    public static int CurrentAnimFrame=0;
    private GetAddsData getAds=null;
    /**
     * Wrap-around bounds for selectedMenu, set by selectedMenuMinMaxValue from isAdsOn.
     */
    int selectedMenuMinValue;
    int selectedMenuMaxValue;

    ApplicationMidlet AppMidlet;
    private final HelpScreen HPage;
    private final Aboutscreen APage ;
    private final DisclamerScreen DPage;
    /**
     * Labels in row order. Index i is shown as row i+1, and HandleOKKey acts on the same
     * numbering.
     */
    String[][] MenuData = {{"Play","Disclaimer", "Help", "About", "Exit"}};
    
    static Font MenuFont=Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    
    /**
     * Height in pixels of each banner band. Banners, selection bars and tap zones are all measured
     * from it.
     */
    public static int AdsHeightDisplacement =0;
    
    /**
     * Pushes the new size into the three sub-screens first, because they lay out from their own
     * screenW/H. Images are rescaled only in MULTIMODE, since they depend on game_screenW/H.
     * setInitials then rebuilds the layout, and its timer guard keeps this from starting a second
     * timer.
     */
    public void sizeChanged(int w, int h) {
        HPage.screenH=getHeight();
        DPage.screenH=getHeight();
        APage.screenH=getHeight();
        screenH=getHeight();
        
        HPage.screenW=getWidth();
        DPage.screenW=getWidth();
        APage.screenW=getWidth();
        screenW=getWidth();
        
        OrientationCheck();
        if(APPMODE==this.MULTIMODE)
            LoadImage();
        setInitials();
        mypaint();  
    }
    
    
    
    /**
     * Sets full-screen mode before reading getWidth/getHeight, so the stored size covers the whole
     * display. The sub-screens must exist before LoadImage, which calls their loadImage. getAds is
     * created under the same isAdOn test that getAdd checks, so getAdd never reaches a null
     * loader. Layout and Sprite_Add wait for setInitials.
     */
    public MenuCanvas(ApplicationMidlet appMidlet) {
        setFullScreenMode(true);
        this.AppMidlet = appMidlet;
        screenH=getHeight();
        screenW=getWidth();
        OrientationCheck();
        
        HPage=new HelpScreen(this);
        APage=new Aboutscreen(this);
        DPage=new DisclamerScreen(this);
        if(ApplicationMidlet.isAdOn.equals("true"))
            getAds=new GetAddsData(this.AppMidlet,ApplicationMidlet.App_ID,this.game_screenW,this.game_screenH,this,Constants.AppStore,"false");

        getAdd();
        
        LoadImage();

    }
    /**
     * Fills game_screenW/H from the real screen size according to APPMODE. Everything scaled to
     * "game" size depends on this running first.
     */
    private void OrientationCheck() {
        if(this.APPMODE==this.LANDSCAPEMODE)
          LockToLandscapeOrientation();
        else if(this.APPMODE==this.PORTRAITMODE)  
          LockToPortraitOrientation();
        else if(this.APPMODE==this.MULTIMODE)  
          UseBothOrientation();
    }
    /**
     * Makes the game height the longer side. For example, a 320-wide, 240-high screen gives a game
     * size 240 wide and 320 high.
     */
    private void LockToPortraitOrientation() {
        if(screenH<screenW)
        {
            game_screenH=screenW;
            game_screenW=screenH;
        }
        else
        {
            game_screenH=screenH;
            game_screenW=screenW;
        }
    }
    /**
     * The mirror case of portrait: the game width becomes the longer side whatever the screen's
     * current shape.
     */
    private void LockToLandscapeOrientation() {
        if(screenH<screenW)
        {
            game_screenH=screenH;
            game_screenW=screenW;
        }
        else
        {
            game_screenH=screenW;
            game_screenW=screenH;
        }
    }
    private void UseBothOrientation() {
        game_screenH=screenH;
        game_screenW=screenW;
    }
    
    /**
     * Sets the banner band height, the default banner where none has come, and the layout, and
     * fixes the selection range. Screens up to 240 px high get a 35 px band, and larger ones get
     * 50 px.
     */
    public void setInitials() {        
        if (game_screenH<=240)
        {
            // 35 px band for screens up to 240 px high. Example: game_screenH 240 takes this
            // branch and 241 takes the 50 px one.
            AdsHeightDisplacement =35;
        }
        else
        {
            AdsHeightDisplacement =50;
        }
        
        // The fallback must be applied before new Sprite(Add), which needs a non-null image.
        AdsDefaultValues();
        Sprite_Add=new Sprite(Add);
        // Gap and row height both become the font cell height, so the row pitch is 2*CELLH.
        MenuGap=this.AppMidlet.customFont.Font2_3_CELLH;
        OneMenuHeight=this.AppMidlet.customFont.Font2_3_CELLH;        
        // Centers the five rows vertically. Example: game_screenH 320 and CELLH 20 give 160 - (100
        // + 80)/2 = 70, with a pitch of 40.
        StartPosYMenuItem = this.game_screenH/2 -( this.OneMenuHeight*MaxMenuItem +MenuGap *(this.MaxMenuItem-1))/2;
        if(!ApplicationMidlet.isAdOn.equals("true"))
        {
            isAdsOn[0]=false;
            isAdsOn[1]=false;
        }
        // Must run after isAdsOn may have been cleared, or the selection could still reach a
        // hidden banner.
        selectedMenuMinMaxValue();
        APage.selectedMenuMinMaxValue();
        startTimer();
    }

    /**
     * Scales the animation strip to 8 cells by 1 cell and cuts it into CELLH squares. The shared
     * background is scaled to the game size. An exception stops loading at that point and leaves
     * the remaining images as they were.
     */
    private void LoadImage() {
        try{
            Image_MenuAnimation=LoadingCanvas.scaleImage(Image.createImage("/res/menu/anim.png"),MenuCanvas.Sprite_MenuAnimation_Length*this.AppMidlet.customFont.Font2_3_CELLH, this.AppMidlet.customFont.Font2_3_CELLH);
            Sprite_MenuAnimation= new Sprite(Image_MenuAnimation,this.AppMidlet.customFont.Font2_3_CELLH,this.AppMidlet.customFont.Font2_3_CELLH);
            
            LoadingCanvas.background=LoadingCanvas.scaleImage(Image.createImage("/res/common/background.png"),this.game_screenW, this.game_screenH);
            LoadingCanvas.sprite_background=new Sprite(LoadingCanvas.background);
            for(int i=0;i<MaxMenuItem;i++)
            {
                // Frame width is the label length plus 2 glyph widths, and its height is one glyph
                // plus ExtraSpace above and below. For example, "Play" gets 6 glyph widths.
                Image_Frame[i]=LoadingCanvas.scaleImage(Image.createImage("/res/menu/frame.png"),(MenuCanvas.this.MenuData[0][i].length()+2)* this.AppMidlet.customFont.sprite1.getWidth(),this.AppMidlet.customFont.sprite1.getHeight()+2*MenuCanvas.ExtraSpace);
            }
            HPage.loadImage();
            APage.loadImage();
            DPage.loadImage();
        }catch(Exception  e){}
    }

    public final void getAdd()
    {
        if(ApplicationMidlet.isAdOn.equals("true"))
            getAds.getAdsBannerInThread();
    }

    /**
     * A 2 px yellow bar marks a selected banner: it sits under the top banner or above the bottom
     * one. The top banner's bottom edge sits at AdsHeightDisplacement, and the bottom banner's top
     * edge at screenH - AdsHeightDisplacement. Exceptions, such as a null Add, are swallowed and
     * skip the rest of the ad drawing.
     */
    private void drawAddMultiMode(Graphics g) {
        try{
            if(selectedMenu==0&&isAdsOn[0])
            {
                g.setColor(255,255,0);
                g.fillRect((this.screenW-Add.getWidth())/2,MenuCanvas.AdsHeightDisplacement,Add.getWidth(),2);
            }
            if(selectedMenu==this.MaxMenuItem+1&&isAdsOn[1])
            {
                g.setColor(255,255,0);
                g.fillRect((this.screenW-Add.getWidth())/2,this.screenH-(MenuCanvas.AdsHeightDisplacement+2),Add.getWidth(),2);
            }
            if( isAdsOn[0])
            {
                this.Sprite_Add.setFrame(0); 
                this.Sprite_Add.setPosition((this.screenW-this.Sprite_Add.getWidth())/2,MenuCanvas.AdsHeightDisplacement-this.Sprite_Add.getHeight());
                this.Sprite_Add.paint(g);
            }
            if( isAdsOn[1])
            {
                this.Sprite_Add.setFrame(0); 
                this.Sprite_Add.setPosition((this.screenW-this.Sprite_Add.getWidth())/2,this.screenH-MenuCanvas.AdsHeightDisplacement);
                this.Sprite_Add.paint(g);
            }
        }catch(Exception e)
        {
            
        }
    }

    /**
     * Rotated layout for a landscape-locked app on a portrait screen. The banner is turned 90
     * degrees, the selection bars are vertical, and the bands run along the right and left edges.
     */
    private void drawAdsLand90(Graphics g) 
    {
        try{
        if(selectedMenu==0&&isAdsOn[0])
        {
            g.setColor(255,255,0);
            g.fillRect(this.screenW-(MenuCanvas.AdsHeightDisplacement+2),(this.screenH-Add.getWidth())/2,2,Add.getWidth());
        }
        if(selectedMenu==this.MaxMenuItem+1&&isAdsOn[1])
        {
            g.setColor(255,255,0);
            g.fillRect(MenuCanvas.AdsHeightDisplacement,(this.screenH-Add.getWidth())/2,2,Add.getWidth());
        }
        if(isAdsOn[0])
        {
            this.Sprite_Add.setFrame(0); 
            this.Sprite_Add.setTransform(Sprite.TRANS_ROT90);
            this.Sprite_Add.setPosition(this.screenW-MenuCanvas.AdsHeightDisplacement,(this.screenH-this.Sprite_Add.getHeight())/2);
            this.Sprite_Add.paint(g);
        }
        if(isAdsOn[0])
        {
            this.Sprite_Add.setFrame(0); 
            this.Sprite_Add.setTransform(Sprite.TRANS_ROT90);
            this.Sprite_Add.setPosition(MenuCanvas.AdsHeightDisplacement-this.Sprite_Add.getWidth(),(this.screenH-this.Sprite_Add.getHeight())/2);
            this.Sprite_Add.paint(g);
        }
        }catch(Exception e)
        {
            
        }
    
    }
    /**
     * Rotated layout for a portrait-locked app on a landscape screen. The banner is turned 270
     * degrees, and the top banner goes on the left edge and the bottom one on the right.
     */
    private void drawAdsPort90(Graphics g) 
    {
        try{
        if(selectedMenu==MaxMenuItem+1&&isAdsOn[1])
        {
            g.setColor(255,255,0);
            g.fillRect(this.screenW-(MenuCanvas.AdsHeightDisplacement+2),(this.screenH-Add.getWidth())/2,2,Add.getWidth());
        }
        if(selectedMenu==0&&isAdsOn[0])
        {
            g.setColor(255,255,0);
            g.fillRect(MenuCanvas.AdsHeightDisplacement,(this.screenH-Add.getWidth())/2,2,Add.getWidth());
        }
        if(isAdsOn[0])
        {
            this.Sprite_Add.setFrame(0); 
            this.Sprite_Add.setTransform(Sprite.TRANS_ROT270);
            this.Sprite_Add.setPosition(MenuCanvas.AdsHeightDisplacement-this.Sprite_Add.getWidth(),(this.screenH-this.Sprite_Add.getHeight())/2);
            this.Sprite_Add.paint(g);
        }
        if(isAdsOn[1])
        {
            this.Sprite_Add.setFrame(0); 
            this.Sprite_Add.setTransform(Sprite.TRANS_ROT270);
            this.Sprite_Add.setPosition(this.screenW-MenuCanvas.AdsHeightDisplacement,(this.screenH-this.Sprite_Add.getHeight())/2);
            this.Sprite_Add.paint(g);
        }
        }catch(Exception e)
        {
            
        }
    }
    
    /**
     * Expects the image at element 0 and the click URL at element 1. The sprite is rebuilt because
     * a Sprite keeps the image it was made from. A null image falls back to the default banner.
     */
    public void adsReceived(Vector vec) {
        this.Add=(Image)vec.elementAt(0);
        AddURL = (String)vec.elementAt(1);        
        AdsDefaultValues();            
        this.Sprite_Add=new Sprite(Add);
        mypaint();  
    }
    /**
     * Acts only while no banner image exists, so a received ad is never overwritten by the
     * fallback.
     */
    public void AdsDefaultValues() 
    {
        if(this.Add==null)
        {
            this.Add=LoadingCanvas.HomeaddImg;
            this.AddURL="http://"+Constants.CompanyURL;
        }
    }
    /**
     * Errors leave whatever banner is already showing.
     */
    public void adsReceivedError(int ErrorCode) {

    }

    /**
     * Example: with both banners on, the range is 0..6. With ads off, it is 1..5, so the banners
     * can't be selected.
     */
    private void selectedMenuMinMaxValue() {
        if(this.isAdsOn[0])
            this.selectedMenuMinValue=0;
        else 
            this.selectedMenuMinValue=1;
        if(this.isAdsOn[1])
            this.selectedMenuMaxValue=MaxMenuItem+1;
        else 
            this.selectedMenuMaxValue=MaxMenuItem;
    }
    
    /**
     * The Animation task receives this canvas and first runs 200 ms after scheduling, then every
     * 200 ms. The null check keeps repeated setInitials calls from adding timers.
     */
    private void startTimer() {
        if(AnimationTimer==null)
        {
            AnimationTimer=new Timer();
            AnimationTimer.schedule(new Animation(this),200, 200);
        }
    }
    
    void endTimer() {

    }
    
    public void paint(Graphics g)
    {
        //Draw Background
        //Draw Ads
        //Draw Menu
        g.setColor(255,255,255);
        g.fillRect(0,0, screenW, screenH);
        // Resets the clip to the whole screen so nothing left by earlier drawing limits the
        // background and content drawn next.
        g.setClip(0,0, screenW, screenH);
            g.setColor(255,255,255);
            DrawMode(g);
    }

    private void DrawMode(Graphics g) {
        if(this.APPMODE==this.LANDSCAPEMODE)
            DrawLandscapeMode(g);
        else if(this.APPMODE==this.PORTRAITMODE)
            DrawPortraitMode(g);
        else if(this.APPMODE==this.MULTIMODE)
            DrawMultiMode(g);
    }

    /**
     * On a screen that is already wider than high it draws normally; otherwise it draws everything
     * rotated 90 degrees.
     */
    private void DrawLandscapeMode(Graphics g) {
        if(this.screenH<this.screenW)
            DrawMultiMode(g);
        else 
            DrawLand90(g);
    }

    /**
     * The mirror of DrawLandscapeMode: a wide screen gets the 270-degree rotated drawing.
     */
    private void DrawPortraitMode(Graphics g) {
        if(this.screenH<this.screenW)
            DrawPort90(g);
        else 
            DrawMultiMode(g);
    }

    private void DrawLand90(Graphics g) {
        drawBackground(g,Sprite.TRANS_ROT90);
        drawAdsLand90(g);
        if (MenuCanvas.this.Currentscreen==this.MScreen)
            drawMenuItemLand90(g);   
        else if (MenuCanvas.this.Currentscreen==this.HScreen)  
            HPage.draw(g);
        else if (MenuCanvas.this.Currentscreen==this.AScreen)  
            APage.draw(g);
        else if (MenuCanvas.this.Currentscreen==this.DScreen)  
            DPage.draw(g);
    }

    private void DrawPort90(Graphics g) {
        drawBackground(g,Sprite.TRANS_ROT270);
        drawAdsPort90(g);
        if (MenuCanvas.this.Currentscreen==this.MScreen)
            drawMenuItemPort90(g);   
        else if (MenuCanvas.this.Currentscreen==this.HScreen)  
            HPage.draw(g);
        else if (MenuCanvas.this.Currentscreen==this.AScreen)  
            APage.draw(g);
        else if (MenuCanvas.this.Currentscreen==this.DScreen)  
            DPage.draw(g);


    }

    /**
     * Draw order matters: background first, then banners, then the menu or a sub-screen, so later
     * layers cover earlier ones.
     */
    private void DrawMultiMode(Graphics g) {
        drawBackground(g,Sprite.TRANS_NONE);
        drawAddMultiMode(g);
        if (MenuCanvas.this.Currentscreen==this.MScreen)
            drawMenuItem(g);   
        else if (MenuCanvas.this.Currentscreen==this.HScreen)  
            HPage.draw(g);
        else if (MenuCanvas.this.Currentscreen==this.AScreen)  
            APage.draw(g);
        else if (MenuCanvas.this.Currentscreen==this.DScreen)  
            DPage.draw(g);
    }

    /**
     * The background sprite is shared through LoadingCanvas and keeps whatever transform was last
     * set, so every call sets it again.
     */
    private void drawBackground(Graphics g,int Transform) {
            LoadingCanvas.sprite_background.setFrame(0); 
            LoadingCanvas.sprite_background.setTransform(Transform);
            LoadingCanvas.sprite_background.setPosition(0,0);
            LoadingCanvas.sprite_background.paint(g);        
    }

    /**
     * The selected row gets its frame image, drawn ExtraSpace above the text, and a FONT3 label.
     * The other rows use FONT2. The animation sprite sits just right of the centered label:
     * screenW 240, "Help" (4 chars) and CELLW 12 give x = (240 + 48)/2 + 5 = 149.
     */
    private void drawMenuItem(Graphics g) {

        int menuYPosition=this.StartPosYMenuItem;
        for(int i=0;i<MaxMenuItem;i++)
        {

            if(this.selectedMenu==i+1)
            {
                g.drawImage(Image_Frame[i],this.screenW/2,menuYPosition-MenuCanvas.ExtraSpace,Graphics.TOP|Graphics.HCENTER);
                this.AppMidlet.customFont.paint(g,this.MenuData[0][i],this.screenW/2,menuYPosition,CustomFont.HCENTER,CustomFont.TOP,0,CustomFont.FONT3);
                this.Sprite_MenuAnimation.setFrame(CurrentAnimFrame); 
                this.Sprite_MenuAnimation.setTransform(Sprite.TRANS_NONE);
                this.Sprite_MenuAnimation.setPosition((this.screenW+MenuData[0][i].length()*this.AppMidlet.customFont.Font2_3_CELLW)/2+MenuCanvas.ExtraSpace,menuYPosition);
                this.Sprite_MenuAnimation.paint(g);
            }
            else 
            {
                this.AppMidlet.customFont.paint(g,this.MenuData[0][i],this.screenW/2,menuYPosition,CustomFont.HCENTER,CustomFont.TOP,0,CustomFont.FONT2);
            }
            g.setFont(MenuFont);
            g.setColor(255,255,255);
            // Advances by CELLH rather than OneMenuHeight. The two are equal after setInitials.
            menuYPosition+=MenuCanvas.this.MenuGap+this.AppMidlet.customFont.Font2_3_CELLH;

        }

        
    }
    /**
     * In this rotated layout menuYPosition becomes a distance from the right edge, so rows advance
     * leftward. Labels are centered on screenH/2 and rotated 90 degrees, and the sprite sits past
     * the label's far end.
     */
    private void drawMenuItemLand90(Graphics g) {
        int menuYPosition=this.StartPosYMenuItem;
        for(int i=0;i<MaxMenuItem;i++)
        {

            if(this.selectedMenu==i+1)
            {
                this.AppMidlet.customFont.paint(g,this.MenuData[0][i],this.screenW-menuYPosition,this.screenH/2,CustomFont.LEFT,CustomFont.VCENTER,CustomFont.ROT_90,CustomFont.FONT2);

                this.Sprite_MenuAnimation.setFrame(CurrentAnimFrame); 
                this.Sprite_MenuAnimation.setTransform(Sprite.TRANS_ROT90);
                this.Sprite_MenuAnimation.setPosition(this.screenW-menuYPosition-this.AppMidlet.customFont.Font2_3_CELLW,(this.screenH+((MenuData[0][i].length()*this.AppMidlet.customFont.Font2_3_CELLW)))/2+MenuCanvas.ExtraSpace);
                this.Sprite_MenuAnimation.paint(g);

            }
            else 
            {
                this.AppMidlet.customFont.paint(g,this.MenuData[0][i],this.screenW-menuYPosition,this.screenH/2,CustomFont.LEFT,CustomFont.VCENTER,CustomFont.ROT_90,CustomFont.FONT3);
            }
            g.setFont(MenuFont);
            g.setColor(255,255,255);

            menuYPosition+=MenuCanvas.this.MenuGap+this.AppMidlet.customFont.Font2_3_CELLH;

        }

        
    }

    /**
     * In this rotated layout menuYPosition is an x offset from the left edge, so rows advance
     * rightward. The sprite sits before the label's start, one cell plus ExtraSpace below the
     * rotated text's centered extent.
     */
    private void drawMenuItemPort90(Graphics g) {
        int menuYPosition=this.StartPosYMenuItem;
        for(int i=0;i<MaxMenuItem;i++)
        {

            if(this.selectedMenu==i+1)
            {
                this.AppMidlet.customFont.paint(g,this.MenuData[0][i],menuYPosition,this.screenH/2,CustomFont.LEFT,CustomFont.VCENTER,CustomFont.ROT_270,CustomFont.FONT2);
                this.Sprite_MenuAnimation.setFrame(CurrentAnimFrame); 
                this.Sprite_MenuAnimation.setTransform(Sprite.TRANS_ROT270);
                this.Sprite_MenuAnimation.setPosition(menuYPosition,(this.screenH-(MenuData[0][i].length()*this.AppMidlet.customFont.Font2_3_CELLW))/2-MenuCanvas.ExtraSpace-this.AppMidlet.customFont.Font2_3_CELLW);
                this.Sprite_MenuAnimation.paint(g);
            }
            else 
            {
                this.AppMidlet.customFont.paint(g,this.MenuData[0][i],menuYPosition,this.screenH/2,CustomFont.LEFT,CustomFont.VCENTER,CustomFont.ROT_270,CustomFont.FONT3);
            }
            g.setFont(MenuFont);
            g.setColor(255,255,255);

            menuYPosition+=MenuCanvas.this.MenuGap+this.AppMidlet.customFont.Font2_3_CELLH;

        }

        
    }
    
    /**
     * repaint only queues a paint. serviceRepaints blocks until paint has run, so the screen is
     * current when this returns.
     */
    public void mypaint()
    {
        repaint();
        serviceRepaints();
    }

    
    
    public void keyPressedMenu(int KeyCode) 
    {
    
        switch(KeyCode)
        {
            case Constants.UP_KEY:
                HandleUp();
            break;
            case Constants.DOWN_KEY:
                HandleDown();
            break;
            case Constants.LEFT_KEY:
                HandleLeft();
            break;
            case Constants.RIGHT_KEY:
                HandleRight();
            break;
            case Constants.OK_KEY:
                HandleOKKey();
            break;
            default: 
            break;
        }
    }


    /**
     * Key input goes to the menu or the active sub-screen, followed by a repaint in every case.
     */
    protected void keyPressed(int KeyCode) 
    {
        if (MenuCanvas.this.Currentscreen==this.MScreen)
            keyPressedMenu(KeyCode);
        else if (MenuCanvas.this.Currentscreen==this.HScreen)  
            HPage.keyPressed(KeyCode);
        else if (MenuCanvas.this.Currentscreen==this.AScreen)  
            APage.keyPressed(KeyCode);
        else if (MenuCanvas.this.Currentscreen==this.DScreen)  
            DPage.keyPressed(KeyCode);
        mypaint();
    }

    

    /**
     * Wraps past the top. With both banners on, Up from 0 gives -1, which is below 0, so the
     * selection moves to 6.
     */
    private void HandleUp() 
    {
        this.selectedMenu--;
        if(this.selectedMenu<this.selectedMenuMinValue)this.selectedMenu=this.selectedMenuMaxValue;
    }

    /**
     * Wraps past the bottom. With ads off, Down from 5 gives 6, which is above 5, so the selection
     * moves to 1.
     */
    private void HandleDown() 
    {
        this.selectedMenu++;
        if(this.selectedMenu>this.selectedMenuMaxValue)this.selectedMenu=this.selectedMenuMinValue;
    }
    
    /**
     * Moves the same way as HandleDown.
     */
    private void HandleLeft() 
    {
        this.selectedMenu++;
        if(this.selectedMenu>this.selectedMenuMaxValue)this.selectedMenu=this.selectedMenuMinValue;
    }

    /**
     * Moves the same way as HandleUp.
     */
    private void HandleRight() 
    {
        this.selectedMenu--;
        if(this.selectedMenu<this.selectedMenuMinValue)this.selectedMenu=this.selectedMenuMaxValue;
    }
    
    /**
     * Only switches the screen id. The caller's mypaint makes the change visible.
     */
    void ShowHelp() 
    {
        this.Currentscreen=MenuCanvas.this.HScreen;
    }
    void ShowAbout() 
    {
        this.Currentscreen=MenuCanvas.this.AScreen;
    }

    void ShowDisclamer() 
    {
        this.Currentscreen=MenuCanvas.this.DScreen;
    }
    
    /**
     * With ads on, it shows the wrapper's ad form instead of stopping. Without ads, it stops the
     * MIDlet directly.
     */
    void ExitApp() 
    {
        if(ApplicationMidlet.isAdOn.equals("true"))
        {
            this.AppMidlet.wrapper.AdsForm(false);
            Display.getDisplay(this.AppMidlet).setCurrent(this.AppMidlet.wrapper);
        }
        else
            this.AppMidlet.midpStop();
    }

    private void HandleOKKey() 
    {                
        // 0 and MaxMenuItem+1 are the top and bottom ad banners
        if (selectedMenu==0) this.openURl();
        else if(this.selectedMenu==1) OpenGameFirstPage();
        else if(this.selectedMenu==2) this.ShowDisclamer();
        else if(this.selectedMenu==3) this.ShowHelp();
        else if(this.selectedMenu==4) this.ShowAbout();
        else if(this.selectedMenu==5) this.ExitApp();   
        else if (selectedMenu==6) this.openURl();
    }
    
    /**
     * Opens AddURL through the platform only when ads are on. Failures are swallowed, and the menu
     * stays as it is.
     */
    public void openURl() 
    {
        if(ApplicationMidlet.isAdOn.equals("true"))
        {            
            try
            {
               this.AppMidlet.platformRequest(this.AddURL);
            }
            catch(Exception ee)
            {
                
            }
        }
    }

    /**
     * Hands control to the MIDlet to start the game screen.
     */
    void OpenGameFirstPage() 
    {
        this.AppMidlet.StartGameScreen();
        
    }

    /**
     * Taps on a visible banner band select that banner and send OK through keyPressed, which also
     * repaints. The top band is tested first.
     */
    void calculateSelectionitem(int pointerX, int pointerY) {
        if (pointerY < MenuCanvas.AdsHeightDisplacement&&isAdsOn[0]) {
                this.selectedMenu=0;
                this.keyPressed(Constants.OK_KEY);

        }else if (pointerY>=this.screenH-MenuCanvas.AdsHeightDisplacement&&isAdsOn[1])
        {
                this.selectedMenu=MaxMenuItem+1;
                this.keyPressed(Constants.OK_KEY);
        }
        else if(pointerX>(this.screenW-this.MenuData[0][1].length()*this.AppMidlet.customFont.Font2_3_CELLW)/2&&pointerX<(this.screenW+this.MenuData[0][1].length()*this.AppMidlet.customFont.Font2_3_CELLW)/2)
        {
            // Converts the tap's Y into a 1-based row using the row pitch OneMenuHeight+MenuGap.
            // For example, with StartPosYMenuItem 70 and pitch 40, pointerY 155 gives 85/40 = 2,
            // so the row is 3 (Help). Integer division truncates toward zero, so a tap less than
            // one pitch above the first row still yields 1. A tap further above or below the rows
            // picks nothing.
            int row=((pointerY-StartPosYMenuItem)/(this.OneMenuHeight+this.MenuGap))+1;
            if(row>=1&&row<=MaxMenuItem)
            {
                this.selectedMenu=row;
                this.keyPressed(Constants.OK_KEY);
            }
        }
    }

    /**
     * On the menu itself a press does nothing: the choice is made on release in
     * calculateSelectionitem.
     */
    protected void pointerPressed(int pointerX, int pointerY) {
        if (MenuCanvas.this.Currentscreen!=this.MScreen)
        {
            if (MenuCanvas.this.Currentscreen==this.HScreen)  
                HPage.pointerPressed(pointerX,pointerY);
            else if (MenuCanvas.this.Currentscreen==this.AScreen)  
                APage.pointerPressed(pointerX,pointerY);
            else if (MenuCanvas.this.Currentscreen==this.DScreen)  
                DPage.pointerPressed(pointerX,pointerY);
        }
        mypaint();
    }

    /**
      * Called when a pointer is released within the bounds of the
      * Screen.
      */
    protected void pointerReleased(int pointerX, int pointerY) {
        // A release on the menu is turned into a selection. Sub-screens get the raw coordinates.
        if (MenuCanvas.this.Currentscreen==this.MScreen)
            calculateSelectionitem(pointerX,pointerY);
        else if (MenuCanvas.this.Currentscreen==this.HScreen)  
            HPage.pointerReleased(pointerX,pointerY);
        else if (MenuCanvas.this.Currentscreen==this.AScreen)  
            APage.pointerReleased(pointerX,pointerY);
        else if (MenuCanvas.this.Currentscreen==this.DScreen)  
            DPage.pointerReleased(pointerX,pointerY);
        mypaint();
        
    }

    /**
      * Called when a pointer is dragged within the bounds of the
      * Screen.
      */
    protected void pointerDragged(int pointerX, int pointerY) {
        // Drags reach only the sub-screens. The menu ignores them but still repaints.
        if (MenuCanvas.this.Currentscreen!=this.MScreen)
        {
            if (MenuCanvas.this.Currentscreen==this.HScreen)  
            HPage.pointerDragged( pointerX,pointerY);
            else if (MenuCanvas.this.Currentscreen==this.AScreen)  
            APage.pointerDragged( pointerX,pointerY);
            else if (MenuCanvas.this.Currentscreen==this.DScreen)  
            DPage.pointerDragged( pointerX,pointerY);
        }
        mypaint();
    }   
}
