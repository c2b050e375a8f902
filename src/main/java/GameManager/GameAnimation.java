/*
 * Timer task that drives the game screen. While the game screen is shown it acts on every second
 * tick, moving Mario and the background and then stepping the ready, reset and level state, and it
 * repaints on every tick. The state step counts while unpaused; once the count passes ReadyLimit,
 * Mario is made ready and running, a pending reset is finished and, after a level clear, the next
 * map is loaded.
 */
package GameManager;

import java.util.TimerTask;

class GameAnimation extends TimerTask {

    GameCanvas gc;
    int Readycounter = 0, Resetcounter = 0, Levelcounter = 0;
    int ReadyLimit = 0, LevelLimit = 0, ResetLimit = 0;
    int PlayerCounter = 0;
    int dy = 6;
    int Speed;

    public GameAnimation(GameCanvas gc) {
        this.gc = gc;
        // Limits are counts of 2000 ms divided by TimerSpeed: 40 at TimerSpeed 50. The counter
        // advances only every second tick, so 40 counts take 80 ticks.
        ReadyLimit = (2000) / gc.TimerSpeed;
        ResetLimit = (2000) / gc.TimerSpeed;
        LevelLimit = (1000) / gc.TimerSpeed;
        Speed = 0;
    }

    public void run() {
        if (GameCanvas.CurrentScreen == GameCanvas.GScreen) {
            // Speed alternates 0, 1, 0, 1, and the work runs on the ticks where it is 1.
            if (Speed >= 1) {
                MarioRun();
                GameStates();
                gc.tempx = gc.x;
                Speed = 0;
            } else {
                Speed++;
            }
        }
        gc.repaint();
    }

    void MarioRun() {
        if (!GameCanvas.isGamePaused) {
            if (gc.isMarioOnRun) {
                if (gc.isMarioReady) {
                    // x1 is Mario's offset minus one screen width and three tile widths, and x2 is
                    // the level length in pixels. With 16-pixel tiles, 400 columns and ScreenW
                    // 240, x2 is 6400 and the level changes once x reaches -6112 or less.
                    int x1 = gc.x - gc.ScreenW - (3 * gc.Character.getWidth()), x2 = (gc.maps.MaxCol[gc.maps.MapNumber]) * gc.Character.getWidth();
                    if (x1 <= -x2) {
                        gc.LevelChange();
                    } else {
                        // A positive offset is clamped to 0, and the background does not scroll on
                        // that step.
                        if (gc.x > 0) {
                            gc.x = 0;
                        } else {
                            gc.background.BackgroundMovement(true, false);
                            gc.background.Background_Run();
                        }
                        gc.player.Check_Down();
                        gc.player.MoveMario();
                    }

                }
            }
        }
    }

    void GameStates() {
        if (gc.isMarioReady) {
            // A pause, a reset or an uncleared level stops Mario and restarts the ready count.
            if (GameCanvas.isGamePaused || gc.isGameReset || !gc.isMarioReadyAfterLevelCleared) {
                gc.isMarioReady = false;
                gc.isMarioOnRun = false;
                Readycounter = 0;
            }
        }
        if (!GameCanvas.isGamePaused) {
            Readycounter++;
            if (Readycounter > ReadyLimit) {
                gc.isMarioReady = true;
                gc.isMarioOnRun = true;
                gc.isGameReset = false;
                if (GameCanvas.CurrentScreen == GameCanvas.GScreen) {
                    if (gc.reset) {
                        gc.AfterResetEffects();
                        gc.reset = false;
                    }
                }
                if (!gc.isMarioReadyAfterLevelCleared) {
                    // Maps advance 0, 1, 2 and then wrap back to 0.
                    if (gc.maps.MapNumber < gc.maps.MaxLevel - 1) {
                        gc.maps.MapNumber = gc.maps.MapNumber + 1;
                    } else {
                        gc.maps.MapNumber = 0;
                    }
                    gc.GetWorld();
                    gc.x = 0;
                }
                gc.isMarioReadyAfterLevelCleared = true;
            }
            if (gc.isMarioReady) {
                // The life animation steps on every third count.
                if (Readycounter % 3 == 0) {
                    gc.player.LifeplayerAnim().nextFrame();
                }
            }
        }
    }
}
