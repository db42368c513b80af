/*
 * MIDlet entry point that stores level progress in a two-entry HighScoreStore used as a save slot.
 * Entry 0's score holds the highest unlocked level, entry 1's score holds the level in progress,
 * and entry 1's name holds the saved board string. The constructor reads these values. startApp
 * creates the ScreenController canvas only when nothing is displayed yet, and otherwise shows the
 * current displayable again. Progress is written back on pause, destroy, exit and reset.
 */
package bg.java.games;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class MadChemistMIDlet
  extends MIDlet
{
  private boolean started = false;
  private ScreenController canvas;
  private static String blank = "";
  private String storeName = "MadChemistDB";
  private RecordStore recordStore = null;
  private HighScoreStore highScores;
  public int maxLevel;
  public int currentLevel = 0;
  public String savedBoard = "";

  public MadChemistMIDlet()
  {
    // On a first run load resets the store, so entry 0 holds 1 and maxLevel starts at level 1.
    highScores = new HighScoreStore( storeName, 2);
    highScores.load();
    maxLevel = highScores.getScore( 0);
    currentLevel = highScores.getScore( 1);
    savedBoard = highScores.getName( 1);
  }

  public void startApp()
  {
    Displayable current = Display.getDisplay( this).getCurrent();

    if( current == null)
    {
      canvas = new ScreenController( this);
      Display.getDisplay( this).setCurrent( canvas);
    }
    else
      Display.getDisplay( this).setCurrent( current);
  }

  //=============================================================================

  public void pauseApp()
  {
    saveProgress();
  }

  //=============================================================================

  public void destroyApp( boolean unconditional)
  {
    saveProgress();
  }

  //=============================================================================

  public void exitApp()
  {
    destroyApp( false);
    notifyDestroyed();
  }

  //=============================================================================

  public void saveProgress()
  {
    // Each save builds a fresh store object, so every slot is filled in before save writes the
    // record.
    highScores = new HighScoreStore( storeName, 2);
    highScores.scores[ 0] = maxLevel;
    highScores.names[ 0] = "";
    highScores.scores[ 1] = currentLevel;
    highScores.names[ 1] = savedBoard;
    highScores.save();
  }

  //=============================================================================

  public void unlockLevel( int level)
  {
    // maxLevel only ever grows.
    if( level > maxLevel)
      maxLevel = level;
  }

  //=============================================================================

  public void resetProgress()
  {
    maxLevel = 1;
    highScores = new HighScoreStore( storeName, 2);
    highScores.scores[ 0] = 1;
    highScores.names[ 0] = "";
    highScores.scores[ 1] = 0;
    highScores.names[ 1] = "";
    savedBoard = "";
    currentLevel = 0;
    maxLevel = 1;
    highScores.save();
  }

  //=============================================================================

  public void forceExit()
  {
    destroyApp( true);
    notifyDestroyed();
  }
}
