package bg.java.games;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HighScoreStoreTest extends HostedTest {
    @Test
    public void aFreshStoreUnlocksLevelOneAndASavedRecordLoadsBack() throws InterruptedException {
        start();
        HighScoreStore store = new HighScoreStore("scores", 2);
        store.load();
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
}
