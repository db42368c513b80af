/*
 * Keeps a fixed-size table of scores and names, ordered from highest to lowest as entries are
 * added, and persists it as one record in an RMS record store. The constructor opens the store,
 * creating it if needed, and load fills the arrays from the record. addScore inserts an entry by
 * shifting lower entries down and can then call save, which writes the whole table back. If the
 * store fails to open, recordStore stays null, so load and save return at once and the arrays keep
 * only their in-memory values.
 */
package bg.java.games;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class HighScoreStore
{
  private RecordStore recordStore;
  private String storeName;
  public int[] scores;
  public String[] names;
  private int count;
  private int recordId;

  public HighScoreStore( String storeName, int count)
  {
    this.storeName = storeName;
    this.count = count;

    try
    {
      recordStore = RecordStore.openRecordStore( storeName, true);
    }
    catch( Exception e)
    {
      System.out.println( "unable to load high score " + e);
    }

    scores = new int[ count];
    names = new String[ count];
  }

  //=============================================================================

  public boolean qualifies( int score)
  {
    // Only the last slot is checked. A score equal to the lowest one does not qualify, and count
    // must be at least 1 or the index is -1.
    return score > scores[ count - 1];
  }

  //=============================================================================

  public int getScore( int index)
  {
    return scores[ index];
  }

  //=============================================================================

  public String getName( int index)
  {
    return names[ index];
  }

  //=============================================================================

  public void addScore( String name, int score, boolean save)
  {
    if( !qualifies( score))
      return;

    // Walks upward from the last slot, moving each lower entry down one place until one is found
    // that is not lower. For scores [50, 30, 10] and 40: slot 2 takes 30, then slot 1 takes 40 and
    // the loop stops, giving [50, 40, 30]. A score above all of them reaches slot 0.
    for( int index = count - 1; index >= 0; index--)
      if( index > 0)
      {
        if( scores[ index - 1] < score) // shift the lesser score above down one slot
        {
          scores[ index] = scores[ index - 1];
          names[ index] = names[ index - 1];
        }
        else
        {
          scores[ index] = score;
          names[ index] = name;
          break;
        }
      }
      else
      {
        scores[ index] = score;
        names[ index] = name;
      }

    if( save)
      save();
  }

  //=============================================================================

  public void load()
  {
    byte[] recordData = null;

    if( recordStore == null)
      return;

    try
    {
      if( recordStore.getNumRecords() == 0)
      {
        resetScores();
        save();
      }
      else
      {
        // The record read is the one whose ID is one below the next ID to be issued, that is, the
        // most recently added record.
        recordId = recordStore.getNextRecordID();

        if( recordId > 0)
        {
          recordId = recordId - 1;

          if( ( recordData = recordStore.getRecord( recordId)) == null)
            resetScores();
          else
          {
            ByteArrayInputStream inputStream = new ByteArrayInputStream( recordData);
            DataInputStream dataInputStream = new DataInputStream( inputStream);

            for( int i = 0; i < count; i++)
            {
              scores[ i] = dataInputStream.readInt();
              names[ i] = "";
              char letter;

              // Each name is read char by char up to a zero char, matching the terminator that
              // save writes.
              while( ( letter = dataInputStream.readChar()) != 0)
                names[ i] = names[ i] + letter;
            }
          }
        }
      }
    }
    catch( Exception ex)
    {
      System.out.println( "unable to load high score " + ex);
    }
  }

  //=============================================================================

  private void resetScores()
  {
    for( int i = 0; i < count; i++)
    {
      scores[ i] = 0;
      names[ i] = "---";
    }

    // After a reset the first score is 1 and all others are 0.
    scores[ 0] = 1;
  }

  //=============================================================================

  public void save()
  {
    if( recordStore == null)
      return;

    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    DataOutputStream dataOutputStream = new DataOutputStream( outputStream);

    try
    {
      for( int i = 0; i < count; i++)
      {
        dataOutputStream.writeInt( scores[ i]);

        for( int j = 0; j < names[ i].length(); j++)
          dataOutputStream.writeChar( names[ i].toCharArray()[ j]);

        // A zero char ends each name, so a name that itself contains a zero char would be cut
        // short when loaded.
        dataOutputStream.writeChar( 0);
      }
    }
    catch( IOException e)
    {
      System.out.println( "Can't save highScore " + e);
    }

    byte[] recordData = outputStream.toByteArray();

    try
    {
      // The first save adds a record. Later saves overwrite the record whose ID is one below the
      // next ID, the same one load reads.
      if( recordStore.getNumRecords() == 0)
        recordId = recordStore.addRecord( recordData, 0, recordData.length);
      else
      {
        recordId = recordStore.getNextRecordID();

        if( recordId > 0)
          recordId--;

        recordStore.setRecord( recordId, recordData, 0, recordData.length);
      }
    }
    catch( RecordStoreException e)
    {
      System.out.println( "Unable to save the high score " + e);
    }
  }
}
