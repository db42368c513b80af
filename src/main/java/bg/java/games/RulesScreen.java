/*
 * Shows the game rules as a scrollable text list over the splash image. onShow loads the image and
 * builds the list. Keys 2 and UP scroll up, and keys 8 and DOWN scroll down, on both press and
 * repeat. Fire, 5 and either soft key return to the main menu on press.
 */
package bg.java.games;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class RulesScreen
  extends Screen
{
  ScrollList rulesText;
  Image splashImage;

  //=============================================================================

  protected void onKeyRepeated( int key)
  {
    switch( key)
    {
      case Canvas.KEY_NUM2:
      case KEY_UP:
        rulesText.scrollUp();
        break;
      case Canvas.KEY_NUM8:
      case KEY_DOWN:
        rulesText.scrollDown();
        break;
    }

    // The screen repaints after every repeated key, including keys the switch ignores.
    repaint();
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

  //=============================================================================

  protected void onShow()
  {
    splashImage = Screen.loadImage( "/splash.png");
    // A new list is built on each show, so any scroll state from an earlier visit is discarded.
    rulesText = new ScrollList( new String[] {
      "Rules are simple. You must",
      "arrange the atoms in a",
      "press and hold the right",
      "soft-key of your phone the",
      "correct molecule structure",
      "appears on the screen. You",
      "can move the cursor with",
      "the joystic or with buttons",
      "2, 4, 6 & 8. Use the joystic's",
      "fire button or button 5 for",
      "selecting or unselecting",
      "atoms. Only when you",
      "complete a level you can",
      "move to the next one. You",
      "can play all the levels you",
      "have already opened at any",
      "time you want until you",
      "choose \"Clear progress\"",
      "from the main menu.",
      "Enjoy!"}
      , 12);
    repaint();
  }

  //=============================================================================

  protected void onKeyPressed( int key)
  {
    switch( key)
    {
      case Canvas.KEY_NUM2:
      case KEY_UP:
        rulesText.scrollUp();
        break;
      case Canvas.KEY_NUM8:
      case KEY_DOWN:
        rulesText.scrollDown();
        break;
      case Canvas.KEY_NUM5:
      case KEY_FIRE:
      // Fire, 5 and both soft keys all lead back to the main menu.
      case KEY_SOFT_LEFT:
      case KEY_SOFT_RIGHT:
        ( ( ScreenController)( canvas)).showMainMenu();
        break;
    }

    // repaint also runs after the switch to the main menu and after keys the switch ignores.
    repaint();
  }

  //=============================================================================

  protected void paint( Graphics graphics)
  {
    graphics.drawImage( splashImage, 0, 0, 0);
    // The text is drawn after the image so it sits on top, at x 3 rather than the 5 used on the
    // credits screen.
    rulesText.drawList( graphics, 3, 30, 0);
  }

  //=============================================================================

  protected void onHide()
  {
    // do nothing
  }
}
