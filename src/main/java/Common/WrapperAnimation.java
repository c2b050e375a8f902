package Common;

import java.util.TimerTask;

class WrapperAnimation extends TimerTask {

    WrapperAd lc;

    public WrapperAnimation(WrapperAd lc) {
        this.lc = lc;
    }

    public void run() {
        lc.count++;
        // Ticks are 500 ms apart, so 30 ticks (about 15 s) without an ad end the wait the same way
        // as an ad error.
        if (lc.count >=30) {
            if(lc.isOnStart)
            {                
                lc.aMidlet.StartLoadingScreen();
            }else
            {
                lc.aMidlet.midpStop();
            }
            lc.endTimer();

        }
        lc.repaint();
        lc.serviceRepaints();
    }
}
