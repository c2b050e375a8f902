/*
 * Timer task that forces a synchronous repaint of its loading canvas on every tick.
 */
package Loading;

import java.util.TimerTask;

class LoadingAnimation extends TimerTask {

    LoadingCanvas lc;
    public LoadingAnimation(LoadingCanvas lc)
    {
        this.lc=lc;
    }
    
    public void run() {
        lc.mypaint();
    }
}
