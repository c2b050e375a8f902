/*
 * Renders an about page as centered text rows, a privacy-policy line near the bottom, a back image
 * in the bottom-right corner and a yellow bar over the selected ad slot. Key and pointer input
 * turn into selection changes, link requests or a return to MC.MScreen. SelectedItem is the shared
 * state: 0 is the top ad slot, 1 the privacy line and MaxItem + 1 (2 here) the bottom ad slot. A
 * tap first sets SelectedItem in pointerPressed, and pointerReleased then fires OK on that value,
 * so the two calls must arrive in that order.
 */
package Menu;

import Common.Constants;

import Loading.LoadingCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Aboutscreen {
	public MenuCanvas MC;
	int screenH, screenW;
	Font Aboutfont = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL );
	/**
	 * Starts on the privacy line, so OK opens that link before any navigation.
	 */
	int SelectedItem = 1;
	/**
	 * Count of non-ad items; the bottom ad slot index is MaxItem + 1.
	 */
	int MaxItem = 1;
	int selectedMenuMinValue, selectedMenuMaxValue;
	/**
	 * Read only by selectedMenuMinMaxValue to set the Up/Down wrap range.
	 */
	boolean[] isAdsOn =
	{
		true, true
	};

public Aboutscreen( MenuCanvas MC )
{
	this.MC = MC;
	screenH = MC.getHeight();
	screenW = MC.getWidth();
}

/**
 * Sets the wrap-around range from this screen's own isAdsOn flags. With both on and MaxItem 1 the
 * range is 0..2; with both off it is 1..1. Until this runs, both bounds are 0.
 */
public void selectedMenuMinMaxValue()
{
	if( isAdsOn[0] )
		selectedMenuMinValue = 0;
	else
		selectedMenuMinValue = 1;
	if( isAdsOn[1] )
		selectedMenuMaxValue = MaxItem + 1;
	else
		selectedMenuMaxValue = MaxItem;
}

void draw( Graphics g )
{
	// Size is re-read each frame, so the layout follows a canvas resize.
	screenH = MC.getHeight();
	screenW = MC.getWidth();
	g.setColor( 255, 255, 255 );
	g.setFont( Aboutfont );
	// Rows start below the top ad band; with a 12 px font the five rows land at offsets 0, 12, 26,
	// 39 and 52, since only rows from the third on add a 1 px gap.
	g.drawString( "Sher", screenW / 2, MenuCanvas.AdsHeightDisplacement + MenuCanvas.ExtraSpace , Graphics.HCENTER | Graphics.TOP );
	g.drawString( "Khan", screenW / 2, MenuCanvas.AdsHeightDisplacement + MenuCanvas.ExtraSpace + Aboutfont.getHeight(), Graphics.HCENTER | Graphics.TOP );
	g.drawString( "Version: 1.0.0", screenW / 2, MenuCanvas.AdsHeightDisplacement + MenuCanvas.ExtraSpace + 2 * ( Aboutfont.getHeight() + 1 ), Graphics.HCENTER | Graphics.TOP );
	g.drawString( "Developed By:", screenW / 2, MenuCanvas.AdsHeightDisplacement + MenuCanvas.ExtraSpace + 3 * ( Aboutfont.getHeight() + 1 ), Graphics.HCENTER | Graphics.TOP );
	g.drawString( "Acme Games", screenW / 2, MenuCanvas.AdsHeightDisplacement + MenuCanvas.ExtraSpace + 4 * ( Aboutfont.getHeight() + 1 ), Graphics.HCENTER | Graphics.TOP );
	drawHyperLink( g );
	drawBack( g );
	drawAdd( g );
}

private void drawHyperLink( Graphics g )
{
	g.setColor( 255, 255, 255 );
	// Sits one font height plus 5 px above the bottom ad band and ExtraSpace;
	// calculateSelectionitem and pointerReleased hit-test a band of the same height measured from
	// the ad band alone.
	g.drawString( "Read Privacy policy", screenW / 2, screenH - MenuCanvas.ExtraSpace - MenuCanvas.AdsHeightDisplacement - ( Aboutfont.getHeight() + 5 ), Graphics.HCENTER | Graphics.TOP );
}

/**
 * A yellow bar marks the selected ad slot. These branches test MC.isAdsOn, not this screen's
 * flags. Any exception is swallowed so painting is never aborted here.
 */
private void drawAdd( Graphics g )
{
	try
	{
		if( MenuCanvas.Add != null && SelectedItem == 0 && MC.isAdsOn[0] )
		{
			g.setColor( 255, 255, 0 );
			g.fillRect( ( screenW - MenuCanvas.Add.getWidth() ) / 2, MenuCanvas.AdsHeightDisplacement, MenuCanvas.Add.getWidth(), 2 );
		}
		else if( MenuCanvas.Add != null && SelectedItem == MaxItem + 1 && MC.isAdsOn[1] )
		{
			g.setColor( 255, 255, 0 );
			g.fillRect( ( screenW - MenuCanvas.Add.getWidth() ) / 2, screenH - ( MenuCanvas.AdsHeightDisplacement + 2 ), MenuCanvas.Add.getWidth(), 2 );
		}
		else
		{
			g.setColor( 0, 0, 0 );
			// With no ad slot selected, a 2 px black bar as wide as the privacy text is drawn 5 px
			// above the bottom ad band.
			g.fillRect( screenW / 2 - Aboutfont.stringWidth( "Read Privacy policy" ) / 2, screenH - MenuCanvas.AdsHeightDisplacement - 5, Aboutfont.stringWidth( "Read Privacy policy" ), 2 );
		}
	}
	catch( Exception e )
	{
	}
}

void drawBack( Graphics g )
{
	// Subtracting the image size with a TOP|LEFT anchor pins the back image to the bottom-right
	// corner.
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
	SelectedItem--;
	// Wraps from below the minimum to the maximum; with both ad flags on, Up from 0 goes to 2.
	if( SelectedItem < selectedMenuMinValue )
		SelectedItem = selectedMenuMaxValue;
}

private void HandleDown()
{
	SelectedItem++;
	// Wraps past the maximum to the minimum; with both ad flags on, Down from 2 returns to 0.
	if( SelectedItem > selectedMenuMaxValue )
		SelectedItem = selectedMenuMinValue;
}

/**
 * Slot 1 opens the privacy link whatever the ad flags are; ad slots act only while their
 * MC.isAdsOn flag is set. Failed platform requests are ignored.
 */
private void HandleOKKey()
{
	if( SelectedItem == 0 && MC.isAdsOn[0] )
	{
		try
		{
			MC.AppMidlet.platformRequest( MenuCanvas.AddURL );
		}
		catch( Exception ee )
		{
		}
	}
	else if( SelectedItem == 1 )
	{
		try
		{
			MC.AppMidlet.platformRequest( Constants.HyperLink );
		}
		catch( Exception ee )
		{
		}
	}
	else if( SelectedItem == MaxItem + 1 && MC.isAdsOn[1] )
	{
		try
		{
			MC.AppMidlet.platformRequest( MenuCanvas.AddURL );
		}
		catch( Exception ee )
		{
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

/**
 * Maps a press to a slot by y alone: the top ad band gives 0, the bottom ad band 2, and the band
 * one font height plus 5 px above it gives 1; other y values leave SelectedItem unchanged.
 */
void calculateSelectionitem( int x, int y )
{
	if( y < MenuCanvas.AdsHeightDisplacement )
	{
		SelectedItem = 0;
	}
	else if( y >= screenH - MenuCanvas.AdsHeightDisplacement )
	{
		SelectedItem = 2;
	}
	else if( ( y >= screenH - MenuCanvas.AdsHeightDisplacement - ( Aboutfont.getHeight() + 5 ) ) && y < screenH - MenuCanvas.AdsHeightDisplacement )
	{
		SelectedItem = 1;
	}
}

protected void pointerPressed( int x, int y )
{
	calculateSelectionitem( x, y );
}

protected void pointerReleased( int x, int y )
{
	// Bottom ad band taps fire OK, except the corner covered by the back image, which falls
	// through to the last branch; x must lie strictly inside 0..screenW.
	if( ( ( x > 0 && x < screenW ) && ( y > screenH - MenuCanvas.AdsHeightDisplacement && y < screenH - LoadingCanvas.back.getHeight() ) )
	||  ( ( x > 0 && x < screenW - LoadingCanvas.back.getWidth() ) && ( y > screenH - MenuCanvas.AdsHeightDisplacement && y < screenH ) ) )
	{
		keyPressed( Constants.OK_KEY );
	}
	else if( ( y >= screenH - MenuCanvas.AdsHeightDisplacement - ( Aboutfont.getHeight() + 5 ) ) && y < screenH - MenuCanvas.AdsHeightDisplacement )
	{
		keyPressed( Constants.OK_KEY );
	}
	else if( ( x > 0 && x < screenW ) && ( y > 0 && y < MenuCanvas.AdsHeightDisplacement ) )
	{
		keyPressed( Constants.OK_KEY );
	}
	else if( x > screenW - LoadingCanvas.back.getWidth() && y > screenH - LoadingCanvas.back.getHeight() )
	{
		// A tap on the back image corner returns to the main menu screen.
		MC.Currentscreen = MC.MScreen;
	}
}

protected void pointerDragged( int x, int y )
{
}
}
