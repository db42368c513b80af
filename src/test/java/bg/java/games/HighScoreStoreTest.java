/*
 * Runs the score store on its own: a record saved under a name is loaded back, and addScore keeps
 * a fixed-length table sorted from highest to lowest.
 */
package bg.java.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HighScoreStoreTest extends HostedTest {
    @Test
    public void aFreshStoreUnlocksLevelOneAndASavedRecordLoadsBack() throws InterruptedException {
        // load and save run after start() has brought up the host.
        start();
        HighScoreStore store = new HighScoreStore("scores", 2);
        store.load();
        // A fresh store has score 0 at 1 and name 1 at "---", matching a game with only level 1
        // unlocked and no saved board.
        assertEquals(1, store.getScore(0));
        assertEquals("---", store.getName(1));
        store.scores[1] = 42;
        store.names[1] = "board";
        store.save();
        HighScoreStore loaded = new HighScoreStore("scores", 2);
        loaded.load();
        assertEquals(42, loaded.getScore(1));
        assertEquals("board", loaded.getName(1));
    }

    @Test
    public void addScoreKeepsTheScoresHighestFirst() {
        HighScoreStore store = new HighScoreStore("table", 3);
        store.scores = new int[] {10, 5, 3};
        store.names = new String[] {"a", "b", "c"};
        // 7 goes in before 5, and the lowest entry, 3, falls off the three slots.
        store.addScore("x", 7, false);
        assertArrayEquals(new int[] {10, 7, 5}, store.scores);
        assertArrayEquals(new String[] {"a", "x", "b"}, store.names);
        store.addScore("top", 20, false);
        assertArrayEquals(new int[] {20, 10, 7}, store.scores);
        // A second 7 only ties the lowest entry, so the table and names stay as they are.
        store.addScore("low", 7, false);
        assertArrayEquals(new int[] {20, 10, 7}, store.scores);
        assertArrayEquals(new String[] {"top", "a", "x"}, store.names);
    }
}
