/*
 * Every 500 ms, if the game is unpaused, GC.isMarioReady holds and collision is permitted, steps
 * the enemy using its own i, j and Map fields.
 */
package GameManager.Characters;

import GameManager.GameCanvas;

import java.util.TimerTask;

class Enemy1Animation extends TimerTask
{

    Enemy1 enemy1;

    public Enemy1Animation(Enemy1  enemy1)
    {
        this.enemy1 = enemy1;
    }

    public void run()
    {
        if (!GameCanvas.isGamePaused && enemy1.GC.isMarioReady && enemy1.EnemyCollisionPermission)
        {
            enemy1.accelerate();
            enemy1.Enemy1_Collision_Check(enemy1.i, enemy1.j, enemy1.Map);            
            enemy1.Enemy1Anim().nextFrame();
        }
    }
}
