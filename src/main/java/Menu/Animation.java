/*
 * Timer task that repaints the menu each tick, cycles the shared static animation frame, lazily
 * installs a default ad image, URL and sprite, and refreshes the ad periodically while ads are
 * enabled.
 */
package Menu;

import Common.Constants;

import Loading.LoadingCanvas;

import Midlet.ApplicationMidlet;

import java.util.TimerTask;

import javax.microedition.lcdui.game.Sprite;

class Animation extends TimerTask {
MenuCanvas menu;
int adscount = 1;

public Animation( MenuCanvas menu )
{
	this.menu = menu;
}

public void run()
{
	menu.mypaint();
	if( MenuCanvas.CurrentAnimFrame < MenuCanvas.Sprite_MenuAnimation_Length - 1 )
		MenuCanvas.CurrentAnimFrame++;
	else
		MenuCanvas.CurrentAnimFrame = 0;

	if( MenuCanvas.Add == null )
	{
		MenuCanvas.Add = LoadingCanvas.HomeaddImg;
		MenuCanvas.AddURL = "http://" + Constants.CompanyURL;
		MenuCanvas.Sprite_Add = new Sprite( MenuCanvas.Add );
	}

	// Since adscount starts at 1, getAdd first runs on tick 25 and then every 25 ticks.
	if( adscount % 25 == 0 && ApplicationMidlet.isAdOn.equals( "true" ) )
	{
		menu.getAdd();
		adscount = 0;
	}
	adscount++;
}
}
