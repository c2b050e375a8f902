/*
 * Stand-in for the ad service's library: the real one can't be had here. It asks no server; it
 * answers each request on a new thread with a blank image and a plain address made from the app
 * id.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAddsData {

    /**
     * Width given to a banner whose caller asks for 0, and the height of every banner.
     */
    static final int DEFAULT_WIDTH = 240;
    static final int BANNER_HEIGHT = 50;
    int width, height;
    String appId;
    boolean fullScreen;
    AddsResponce listener;

    /**
     * flag "true" asks for an ad of width x height, "false" for a banner.
     */
    public GetAddsData(MIDlet midlet, String appId, int width, int height, AddsResponce listener, String appStore, String flag) {
        this.appId = appId;
        this.width = width;
        this.height = height;
        this.listener = listener;
        fullScreen = "true".equals(flag);
    }

    public void getAdsBannerInThread() {
        new Thread(new Runnable() {

            public void run() {
                int w = width > 0 ? width : DEFAULT_WIDTH;
                int h = fullScreen && height > 0 ? height : BANNER_HEIGHT;
                Vector ad = new Vector();
                ad.addElement(Image.createImage(w, h));
                ad.addElement("http://ads.example.com/" + appId);
                listener.adsReceived(ad);
            }
        }).start();
    }
}
