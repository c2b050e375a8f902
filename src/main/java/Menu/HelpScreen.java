package Menu;

import Common.Constants;

import Loading.LoadingCanvas;

import Midlet.ApplicationMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Help page with the same layout and scrolling rules as DisclamerScreen, except that drawAdd runs
 * only while ads are enabled.
 */
public class HelpScreen {
public MenuCanvas MC;
int screenH, screenW;
int Helpj, Helpy;
int ReduceHeightBy = 0;
/**
 * Each "!" directly after a space forces a line break in getTextRows and is not shown.
 */
String HelpText = "How to use application : !1. Select Play to begi n. ! 2. Use Ok/Tap Screen to Jum p. ! 4. Try All Levels for best score.";
String[] Helparray;
Font HelpFont = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL );

public HelpScreen( MenuCanvas MC )
{
	this.MC = MC;
	screenH = MC.getHeight();
	screenW = MC.getWidth();
}

void draw( Graphics g )
{
	screenH = MC.getHeight();
	screenW = MC.getWidth();
	g.setColor( 255, 255, 255 );
	Helparray = getTextRows( HelpText, HelpFont, screenW );
	if( screenH < 240 )
	{
		Helpy = MenuCanvas.AdsHeightDisplacement + MenuCanvas.ExtraSpace - ReduceHeightBy;
		Helpj = 0;
		g.setFont( HelpFont );
		g.setClip( 0, MenuCanvas.AdsHeightDisplacement + MenuCanvas.ExtraSpace, screenW, screenH - 2 * ( MenuCanvas.AdsHeightDisplacement + MenuCanvas.ExtraSpace ) );
		while( Helpj < Helparray.length )
		{
			g.drawString( Helparray[Helpj], 2, Helpy, 0 );
			Helpy += HelpFont.getHeight();
			Helpj++;
		}
		// Add must already be loaded here, because it is dereferenced outside any try. The limit
		// is the ad image's height rather than the band height.
		if( Helpy + HelpFont.getHeight() >= screenH - MenuCanvas.Add.getHeight() )
			ReduceHeightBy += 5;
		if( Helpy + HelpFont.getHeight() < screenH - MenuCanvas.Add.getHeight() )
			ReduceHeightBy = -screenH + 2 * ( MenuCanvas.AdsHeightDisplacement + MenuCanvas.ExtraSpace );
		g.setClip( 0, 0, screenW, screenH );
	}
	else
	{
		Helpy = MenuCanvas.AdsHeightDisplacement + MenuCanvas.ExtraSpace;
		Helpj = 0;
		g.setFont( HelpFont );
		while( Helpj < Helparray.length )
		{
			g.drawString( Helparray[Helpj], 2, Helpy, 0 );
			Helpy += HelpFont.getHeight();
			Helpj++;
		}
	}
	// Drawn after the clip is restored, so the scroll clip never cuts the back image.
	drawBack( g );
	if( ApplicationMidlet.isAdOn.equals( "true" ) )
		drawAdd( g );
}

private void drawAdd( Graphics g )
{
	try
	{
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

/**
 * Any OK press, by key or by tap, goes to MC.openURl() only while ads are enabled.
 */
private void HandleOKKey()
{
	if( ApplicationMidlet.isAdOn.equals( "true" ) )
	{
		MC.openURl();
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
	if( y < MenuCanvas.AdsHeightDisplacement )
	{
	}
	else if( y >= screenH - MenuCanvas.AdsHeightDisplacement )
	{
	}
}

protected void pointerPressed( int x, int y )
{
	calculateSelectionitem( x, y );
}

protected void pointerReleased( int x, int y )
{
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

/**
 * Word-wraps text into rows no wider than width pixels, splitting only at spaces. A word wider
 * than width gets its own row unbroken, and empty text gives no rows.
 */
public static String[] getTextRows( String text, Font font, int width )
{
	char spaceChar = ' ';
	String ispaceChar = "";
	String breakMarker = "!";
	// Vector where the (string) rows will be stored
	Vector rowsVector = new Vector();
	// StringBuffer where the row text is composed
	StringBuffer currentRowText = new StringBuffer();
	// search the words
	int prevIndex = 0;
	int currIndex = text.indexOf( spaceChar );
	// if no spaces found, set the index to be the
	// last character of the text string
	if( currIndex == -1 )
		currIndex = text.length();
	// calculate the row width in pixels
	int rowWidth = 0;
	// width of the token (word) in pixels
	int tokenWidth = 0;
	// width of the whitespace char in pixels
	int whitespaceWidth = font.stringWidth( " " );
	String currentToken = null;
	while( currIndex != -1 )
	{
		// get the token from search start index to index of
		// next whitespace
		currentToken = text.substring( prevIndex, currIndex );
		// A marker is seen only when its space is more than three characters before the end;
		// otherwise ispaceChar keeps its previous value.
		if( currIndex < text.length() - 3 )
			ispaceChar = text.substring( currIndex + 1, currIndex + 2 );
		// get the width of token
		// in pixels
		tokenWidth = font.stringWidth( currentToken );
		// always add the width of the token to the row width
		rowWidth = rowWidth + tokenWidth;
		// if the current row is not empty, the whitespace
		// width is added as well
		if( currentRowText.length() > 0 )
			rowWidth = rowWidth + whitespaceWidth;
		// if the row width up to this token is
		// larger than allowed row width, or a '!' marker
		// follows, cut the row
		if( currentRowText.length() > 0 && rowWidth > width || breakMarker.equalsIgnoreCase( ispaceChar ) )
		{
			// On a forced break, the token ends the current row even if it overflows width.
			if( breakMarker.equalsIgnoreCase( ispaceChar ) )
				currentRowText.append( currentToken );
			// store the current row and
			// reset the text buffer
			rowsVector.addElement( currentRowText.toString() );
			currentRowText.setLength( 0 );
			// do not append the token in case
			// of forced line break
			if( !breakMarker.equalsIgnoreCase( ispaceChar ) )
				currentRowText.append( currentToken );
			// switch the current token width
			// to be the width of current row
			rowWidth = tokenWidth;
		}
		// otherwise the token fits into the current row
		else
		{
			// append the white space in between tokens
			if( currentRowText.length() > 0 )
				currentRowText.append( spaceChar );
			// append the token also if no width limit has been reach
			currentRowText.append( currentToken );
		}
		// check for the end of text
		if( currIndex == text.length() )
			break;
		// search the next token, skipping the '!' marker if present
		if( breakMarker.equalsIgnoreCase( ispaceChar ) )
		{
			// Skips both the space and the "!", e.g. in "x !yz w" the next token starts at "yz".
			prevIndex = currIndex + 2;
		}
		else
		{
			prevIndex = currIndex + 1;
		}
		currIndex = text.indexOf( spaceChar, prevIndex );
		// if no space have found
		// set the search range from
		// search start index to end of text
		if( currIndex == -1 )
			currIndex = text.length();
	}
	// check if the rest of text must be appended
	if( currentRowText.length() > 0 )
		rowsVector.addElement( currentRowText.toString() );
	// create the string array of rows
	String[] rowsArray = new String[rowsVector.size()];
	rowsVector.copyInto( rowsArray );
	return rowsArray;
}
}
