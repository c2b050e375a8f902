/*
 * Every 500 ms, when the game is unpaused, GC.isMarioReady is true and collision is permitted,
 * advances x, checks the left cell and shows the enemy's next frame.
 */
package GameManager.Characters;

import GameManager.GameCanvas;

import java.util.TimerTask;

class Enemy2Animation extends TimerTask
{

    Enemy2 enemy2;

    public Enemy2Animation(Enemy2 enemy2)
    {
        this.enemy2 = enemy2;
    }

    public void run()
    {
        if (!GameCanvas.isGamePaused && enemy2.GC.isMarioReady && enemy2.EnemyCollisionPermission)
        {
            enemy2.accelerate();
            enemy2.Enemy2_Collision_Check(enemy2.i, enemy2.j, enemy2.Map);
            enemy2.Enemy2Anim().nextFrame();
        }
    }
}
