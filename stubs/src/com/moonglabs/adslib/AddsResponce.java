/*
 * Stand-in for the ad service's library: the real one can't be had here. It keeps only the
 * members that the game calls.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AddsResponce {

    /**
     * Element 0 is the ad's Image and element 1 its click URL.
     */
    void adsReceived(Vector vector);

    void adsReceivedError(int errorCode);
}
