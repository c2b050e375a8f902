/*
 * Timer task behind WrapperAd: each tick bumps the loading counter and repaints, and the 30th
 * tick, about 15 seconds in, closes the wait the same way an ad error does.
 */
package Common;

import java.util.TimerTask;

class WrapperAnimation extends TimerTask {

    WrapperAd wrapper;

    public WrapperAnimation(WrapperAd wrapper) {
        this.wrapper = wrapper;
    }

    public void run() {
        wrapper.count++;
        if (wrapper.count >=30) {
            if(wrapper.isOnStart)
            {                
                wrapper.aMidlet.StartLoadingScreen();
            }else
            {
                wrapper.aMidlet.midpStop();
            }
            wrapper.endTimer();

        }
        wrapper.repaint();
        wrapper.serviceRepaints();
    }
}
