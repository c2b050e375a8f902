package GameManager;

import java.util.TimerTask;

class GameAnimation extends TimerTask {

    GameCanvas lc;
    int Readycounter = 0, Resetcounter = 0, Levelcounter = 0;
    int Readytemp = 0, Leveltemp = 0, Resettemp = 0;
    int PlayerCounter = 0;
    int dy = 6;
    int Speed;

    public GameAnimation(GameCanvas lc) {
        this.lc = lc;
        // Counts are 2000 / TimerSpeed, e.g. 2000/50 = 40. GameStates counts only on every second
        // run, so 40 counts take 80 runs.
        Readytemp = (2000) / lc.TimerSpeed;
        Resettemp = (2000) / lc.TimerSpeed;
        Leveltemp = (1000) / lc.TimerSpeed;
        Speed = 0;
    }

    public void run() {
        if (GameCanvas.CurrentScreen == GameCanvas.GScreen) {
            // Game logic runs on every second run, but the repaint happens on every run.
            if (Speed >= 1) {
                MarioRun();
                GameStates();
                lc.tempx = lc.x;
                Speed = 0;
            } else {
                Speed++;
            }
        }
        lc.repaint();
    }

    void MarioRun() {
        if (!GameCanvas.isGamePaused) {
            if (lc.isMarioOnRun) {
                if (lc.isMarioReady) {
                    // The level ends once the right edge is within three tiles of the screen. With
                    // tile 16, MaxCol 400 and ScreenW 240, that is x <= -6112.
                    int x1 = lc.x - lc.ScreenW - (3 * lc.Character.getWidth()), x2 = (lc.maps.MaxCol[lc.maps.MapNumber]) * lc.Character.getWidth();
                    if (x1 <= -x2) {
                        lc.LevelChange();
                    } else {
                        // Clamps x at 0 so the view never scrolls before the level start.
                        if (lc.x > 0) {
                            lc.x = 0;
                        } else {
                            lc.background.BackgroundMovement(true, false);
                            lc.background.Background_Run();
                        }
                        lc.player.Check_Down();
                        lc.player.MoveMario();
                    }

                }
            }
        }
    }

    void GameStates() {
        if (lc.isMarioReady) {
            // Pausing, a reset or a pending level change drops readiness and restarts the
            // countdown.
            if (GameCanvas.isGamePaused || lc.isGameReset || !lc.isMarioReadyAfterLevelCleared) {
                lc.isMarioReady = false;
                lc.isMarioOnRun = false;
                Readycounter = 0;
            }
        }
        if (!GameCanvas.isGamePaused) {
            Readycounter++;
            // Runs on every count past the threshold. The flags make the reset effects and the map
            // advance happen only once.
            if (Readycounter > Readytemp) {
                lc.isMarioReady = true;
                lc.isMarioOnRun = true;
                lc.isGameReset = false;
                if (GameCanvas.CurrentScreen == GameCanvas.GScreen) {
                    if (lc.reset) {
                        lc.AfterResetEffects();
                        lc.reset = false;
                    }
                }
                if (!lc.isMarioReadyAfterLevelCleared) {
                    // Advances the map and wraps to 0 after the last level.
                    if (lc.maps.MapNumber < lc.maps.MaxLevel - 1) {
                        lc.maps.MapNumber = lc.maps.MapNumber + 1;
                    } else {
                        lc.maps.MapNumber = 0;
                    }
                    lc.GetWorld();
                    lc.x = 0;
                }
                lc.isMarioReadyAfterLevelCleared = true;
            }
            if (lc.isMarioReady) {
                // The life sprite advances on every third count.
                if (Readycounter % 3 == 0) {
                    lc.player.LifeplayerAnim().nextFrame();
                }
            }
        }
    }
}
