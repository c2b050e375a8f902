/*
 * Shows a fixed disclaimer, word-wrapped to the canvas width by HelpScreen.getTextRows, with the
 * back image in the bottom-right corner and yellow bars over each enabled ad slot. On screens
 * shorter than 240 px the text scrolls upward 5 px per draw inside a window between the ad bands
 * and restarts from the window's bottom once it has passed; taller screens draw it from the top.
 * The OK key, or a tap on either ad band, requests the ad URL while ads are enabled, and the right
 * soft key or back corner returns to MC.MScreen.
 */
package Menu;

import Common.Constants;

import Loading.LoadingCanvas;

import Midlet.ApplicationMidlet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DisclamerScreen {
public MenuCanvas MC;
int screenH, screenW;
int Disclaimerj, Disclaimery;
String DisclaimerText = "This app is for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
String[] Disclaimerarray;
/**
 * Scroll offset in pixels subtracted from the text's start y; it persists between draws to animate
 * the scroll.
 */
int ReduceHeightBy = 0;
Font DisclaimerFont = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL );

public DisclamerScreen( MenuCanvas MC )
{
	this.MC = MC;
	screenH = MC.getHeight();
	screenW = MC.getWidth();
	ReduceHeightBy = MenuCanvas.AdsHeightDisplacement;
}

void draw( Graphics g )
{
	screenH = MC.getHeight();
	screenW = MC.getWidth();
	g.setColor( 255, 255, 255 );
	drawBack( g );
	// Rows are rebuilt every draw from the current width.
	Disclaimerarray = HelpScreen.getTextRows( DisclaimerText, DisclaimerFont, screenW );
	if( screenH < 240 )
	{
		// ReduceHeightBy starts at AdsHeightDisplacement, so the first draw begins at y =
		// ExtraSpace.
		Disclaimery = MenuCanvas.AdsHeightDisplacement + MenuCanvas.ExtraSpace - ReduceHeightBy;
		Disclaimerj = 0;
		g.setFont( DisclaimerFont );
		// The clip window spans from below the top ad band to above the bottom one; with screenH
		// 220, AdsHeightDisplacement 40 and ExtraSpace 5 it is y 45, height 130.
		g.setClip( 0, MenuCanvas.AdsHeightDisplacement + MenuCanvas.ExtraSpace , screenW, screenH - 2 * ( MenuCanvas.AdsHeightDisplacement + MenuCanvas.ExtraSpace ) );
		while( Disclaimerj < Disclaimerarray.length )
		{
			g.drawString( Disclaimerarray[Disclaimerj], 2, Disclaimery, 0 );
			Disclaimery += DisclaimerFont.getHeight();
			Disclaimerj++;
		}
		// While the slot after the last row still reaches the limit, the next draw starts 5 px
		// higher.
		if( Disclaimery + DisclaimerFont.getHeight() >= screenH - MenuCanvas.AdsHeightDisplacement + MenuCanvas.ExtraSpace )
			ReduceHeightBy += 5;
		if( Disclaimery + DisclaimerFont.getHeight() < screenH - MenuCanvas.AdsHeightDisplacement + MenuCanvas.ExtraSpace )
			ReduceHeightBy = -screenH + 2 * ( MenuCanvas.AdsHeightDisplacement + MenuCanvas.ExtraSpace );
		// The clip is restored so drawAdd and anything painted later are not cut off.
		g.setClip( 0, 0, screenW, screenH );
	}
	else
	{
		Disclaimery = MenuCanvas.AdsHeightDisplacement + MenuCanvas.ExtraSpace;
		Disclaimerj = 0;
		g.setFont( DisclaimerFont );
		while( Disclaimerj < Disclaimerarray.length )
		{
			g.drawString( Disclaimerarray[Disclaimerj], 2, Disclaimery, 0 );
			Disclaimery += DisclaimerFont.getHeight();
			Disclaimerj++;
		}
	}
	drawAdd( g );
}

private void drawAdd( Graphics g )
{
	try
	{
		// There is no selection here: each bar shows whenever its MC.isAdsOn flag is set, so both
		// can appear at once.
		if( MenuCanvas.Add != null && MC.isAdsOn[0] )
		{
			g.setColor( 255, 255, 0 );
			g.fillRect( ( screenW - MenuCanvas.Add.getWidth() ) / 2, MenuCanvas.AdsHeightDisplacement, MenuCanvas.Add.getWidth(), 2 );
		}
		if( MenuCanvas.Add != null && MC.isAdsOn[1] )
		{
			g.setColor( 255, 255, 0 );
			g.fillRect( ( screenW - MenuCanvas.Add.getWidth() ) / 2, screenH - ( MenuCanvas.AdsHeightDisplacement + 2 ), MenuCanvas.Add.getWidth(), 2 );
		}
	}
	catch( Exception e )
	{
	}
}

void drawBack( Graphics g )
{
	g.drawImage( LoadingCanvas.back, screenW - LoadingCanvas.back.getWidth(), screenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT );
}

void loadImage()
{
}

protected void keyPressed( int keyCode )
{
	switch( keyCode )
	{
		case Constants.RIGHT_SOFT_KEY:
			HandleRight();
			break;
		case Constants.LEFT_SOFT_KEY:
			HandleLeft();
			break;
		case Constants.OK_KEY:
			HandleOKKey();
			break;
		case Constants.DOWN_KEY:
			HandleDown();
			break;
		case Constants.UP_KEY:
			HandleUp();
			break;
		default:
			break;
	}
}

private void HandleUp()
{
}

private void HandleDown()
{
}

private void HandleOKKey()
{
	// The tapped or selected slot is not consulted; the same ad URL is requested for either band.
	if( ApplicationMidlet.isAdOn.equals( "true" ) )
	{
		try
		{
			MC.AppMidlet.platformRequest( MenuCanvas.AddURL );
		}
		catch( Exception ee )
		{
			System.out.println( "Add" );
		}
	}
}

private void HandleLeft()
{
}

private void HandleRight()
{
	MC.Currentscreen = MC.MScreen;
}

void calculateSelectionitem( int x, int y )
{
	// A press only logs which ad band was hit; it changes no state.
	if( y < MenuCanvas.AdsHeightDisplacement )
	{
		System.out.println( "Top ADS" );
	}
	else if( y >= screenH - MenuCanvas.AdsHeightDisplacement )
	{
		System.out.println( "Bottum ADS" );
	}
}

protected void pointerPressed( int x, int y )
{
	calculateSelectionitem( x, y );
}

protected void pointerReleased( int x, int y )
{
	// Ad band taps fire OK except in the back image corner, which returns to the main menu
	// instead.
	if( ( ( x > 0 && x < screenW ) && ( y > screenH - MenuCanvas.AdsHeightDisplacement && y < screenH - LoadingCanvas.back.getHeight() ) )
	||  ( ( x > 0 && x < screenW - LoadingCanvas.back.getWidth() ) && ( y > screenH - MenuCanvas.AdsHeightDisplacement && y < screenH ) ) )
	{
		keyPressed( Constants.OK_KEY );
	}
	else if( ( x > 0 && x < screenW ) && ( y > 0 && y < MenuCanvas.AdsHeightDisplacement ) )
	{
		keyPressed( Constants.OK_KEY );
	}
	else if( x > screenW - LoadingCanvas.back.getWidth() && y > screenH - LoadingCanvas.back.getHeight() )
	{
		MC.Currentscreen = MC.MScreen;
	}
}

protected void pointerDragged( int x, int y )
{
}
}
