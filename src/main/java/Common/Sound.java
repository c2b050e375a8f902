package Common;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class Sound {

    public Player backGroundMusic;
    public Player levelup;

    /**
     * Must run before any play or stop call. If creation fails, the player stays null, the set-up
     * below is skipped, and the play and stop calls leave it alone. Realize and prefetch happen
     * here to cut start latency.
     */
    public void backGroundMusic() {
        try {
            backGroundMusic = Manager.createPlayer(getClass().getResourceAsStream("/Sound/sound.mid"), "audio/midi");
            levelup = Manager.createPlayer(getClass().getResourceAsStream("/Sound/levelup.mid"), "audio/midi");

        } catch (IOException ex) {
        } catch (MediaException ex) {
        }
        if (backGroundMusic == null || levelup == null) {
            return;
        }
        // -1 loops indefinitely.
        backGroundMusic.setLoopCount(-1);
        levelup.setLoopCount(1);
        try {
            backGroundMusic.realize();
            levelup.realize();
        } catch (MediaException ex) {
        }
        try {
            backGroundMusic.prefetch();
            levelup.prefetch();
        } catch (MediaException ex) {
        }
    }

    public void playBackgroundSound() {
        try {
            if (backGroundMusic != null && backGroundMusic.getState() != Player.STARTED) {
                backGroundMusic.start();
            }
        } catch (MediaException ex) {
        }
    }

    public void playLevelUpSound() {
        try {
            if (levelup != null && levelup.getState() != Player.STARTED) {
                levelup.start();
            }
        } catch (MediaException ex) {
        }
    }

    public void stopBackgroundSound() {
        try {
            // stop pauses at the current media time, and the next start resumes from there.
            if (backGroundMusic != null) {
                backGroundMusic.stop();
            }
        } catch (MediaException ex) {
        }

    }
}
