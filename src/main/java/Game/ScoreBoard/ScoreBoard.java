/*
 * Keeps score, lives and coins in static fields shared by every ScoreBoard, and saves the high
 * score through rms_counter under the key "HighScore". Every score change goes through
 * Update_Current_Score, which raises and saves the high score as soon as the current score passes
 * it. The constructor loads the stored high score.
 */
package Game.ScoreBoard;

import Common.rms_counter;

import GameManager.GameCanvas;

import javax.microedition.lcdui.Font;

public class ScoreBoard {

    GameCanvas GC;
    public int Space = 10;
    public static int Current_Score = 0;
    public static int Highest_Score = 0;
//player values
    public static int life = 5;
    public static int coin = 0;
//    Font
    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public ScoreBoard(GameCanvas g) {
        GC = g;
        Get_Highest_Score();
    }

    /**
     * Life changes only while it is above zero; at zero or below GameOver runs. For example, life
     * 1 with Passed_life -1 gives 0 and ends the game. A positive gain also scores 200.
     */
    public void PlayerLife(int Passed_life) {
        if (life > 0) {
            life += Passed_life;
        }
        if (life <= 0) {
            GC.GameOver();
        }
        if (Passed_life > 0) {
            Update_Current_Score(200);
        }
    }

    public void PlayerCoin(int Passed_coin) {
        coin += Passed_coin;
        // At 100 or more coins the counter drops to 0 and grants one life, capped at 5: 99 plus 1
        // gives a life when life is below 5.
        if (coin > 99) {
            if (life < 5) {
                life++;
            }
            coin = 0;
        }
        // Always adds 100 points, whatever Passed_coin is.
        Update_Current_Score(100);
    }

    private void Get_Highest_Score() {
        String str = rms_counter.Get("HighScore");
        // rms_counter.Get returns "" when no score has been saved, which counts as 0. Text that
        // does not parse leaves Highest_Score as it was.
        if (str.length() == 0) {
            Highest_Score = 0;
        } else {
            try {
                Highest_Score = Integer.parseInt(str);
            } catch (NumberFormatException e) {
            }
        }
    }

    public static void Check_Highest_Score(int Current_Passed_Score) {
        if (Current_Passed_Score > Highest_Score) {
            Highest_Score = Current_Passed_Score;
            Set_Highest_Score(Highest_Score);
        }
    }

    public static void Set_Highest_Score(int High_Score) {
        rms_counter.Set("HighScore", "" + High_Score);
    }

    public static void Update_Current_Score(int Variable) {
        Current_Score = Current_Score + Variable;
        Check_Highest_Score(Current_Score);
    }

    public static void Reset_Score() {
        Current_Score = 0;
        coin = 0;
        life = 5;
    }
}
