/*
 * Shows a credits screen. Each time the screen is shown it loads the splash image and builds a
 * scroll list of fixed credit lines. paint draws the image at the top-left and the text over it,
 * and any key press returns to the main menu. Repeated keys, released keys and run do nothing.
 */
package bg.java.games;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CreditsScreen
  extends Screen
{
  ScrollList creditsText;
  Image creditsImage;

  //=============================================================================

  protected void onKeyRepeated( int key)
  {
    // do nothing
  }

  //=============================================================================

  protected void onKeyReleased( int key)
  {
    // do nothing
  }

  //=============================================================================

  public void run()
  {
    // do nothing
  }
  
  protected void onShow()
  {
    creditsImage = Screen.loadImage( "/splash.png");
    // A new image and list are built on every show, so nothing from an earlier visit is reused;
    // repaint then draws them.
    creditsText = new ScrollList( new String[]
    {"Created by", "", "Petrov Ivan &", "Marinov Stoyan", "", "Examplesoft, 2004"}
    , 7);
    repaint();
  }

  //=============================================================================

  protected void onKeyPressed( int key)
  {
    ( ( ScreenController)( canvas)).showMainMenu();
  }

  //=============================================================================

  protected void paint( Graphics graphics)
  {
    graphics.drawImage( creditsImage, 0, 0, 0);
    // The text is drawn after the image so it lies on top of it.
    creditsText.drawList( graphics, 5, 30, 0);
  }

  //=============================================================================

  protected void onHide()
  {
    // do nothing
  }
}
