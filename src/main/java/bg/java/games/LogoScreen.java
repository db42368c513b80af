/*
 * Shows a logo image centered on a black background. The image is loaded when the screen is shown
 * and released when it is hidden, and any key press returns to the main menu.
 */
package bg.java.games;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LogoScreen
  extends Screen
{
  Image logoImage;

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
    logoImage = Screen.loadImage( "/logo.png");
  }

  //=============================================================================

  protected void onKeyPressed( int key)
  {
    ( ( ScreenController)( canvas)).showMainMenu();
  }

  //=============================================================================

  protected void paint( Graphics graphics)
  {
    graphics.setColor( 0);
    // The clip and fill both span -200 to 300 on each axis, wider than the screen. This clears the
    // whole visible area whatever clip earlier painting left behind.
    graphics.setClip( -200, -200, 500 , 500);
    graphics.fillRect( -200, -200, 500, 500);
    graphics.drawImage( logoImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
  }

  //=============================================================================

  protected void onHide()
  {
    // Dropping the reference lets the image be reclaimed; onShow loads it again on the next show.
    logoImage = null;
  }
}
