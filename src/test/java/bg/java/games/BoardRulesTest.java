/*
 * Checks three board rules of the hosted game: where a pushed atom stops, what counts as solved,
 * and what the level loader reads for level 1. The first two tests reach level 1 through the menu,
 * swap in their own atoms with board(...), and read back the view or isSolved.
 */
package bg.java.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoardRulesTest extends HostedTest {
    /**
     * resetProgress comes first, so the menu's first item is New game rather than Continue.
     */
    private GameScreen levelOne() throws InterruptedException {
        start();
        midlet.resetProgress();
        press(Screen.KEY_FIRE, Screen.KEY_FIRE);
        return (GameScreen) canvas.currentScreen;
    }

    @Test
    public void slideStopsAtTheNextAtom() throws InterruptedException {
        GameScreen game = levelOne();
        game.setBoardState(board(game, 10, 6, 9, 10, 10, 10));
        // The cursor starts at 8,8. Two presses of 6 and two of 2 bring it to the 9 at 10,6. Then
        // 5 picks the 9 up and 8 pushes it down, so it slides until the 10 at row 10 blocks it,
        // ending at row 9.
        press(Screen.KEY_6, Screen.KEY_6, Screen.KEY_2, Screen.KEY_2, Screen.KEY_5, Screen.KEY_8);
        waitUntil(() -> game.boardView.getCell(10, 9) == 9);
        assertEquals(7, game.boardView.getCell(10, 6));
        assertEquals(10, game.boardView.getCell(10, 10));
    }

    @Test
    public void solvedMeansTheTargetShapeAnywhere() throws InterruptedException {
        GameScreen game = levelOne();
        // Back to the menu before any board is set; the checks below call isSolved on the same
        // GameScreen object.
        press(Screen.KEY_SOFT_LEFT);
        // A 9 at 5,9 with a 10 at 6,9 is level 1's target shape, a 9 with a 10 one column to its
        // right, here at a different place.
        game.setBoardState(board(game, 5, 9, 9, 6, 9, 10));
        assertTrue(game.isSolved());
        // The same atoms set diagonally do not count.
        game.setBoardState(board(game, 5, 9, 9, 6, 10, 10));
        assertFalse(game.isSolved());
        // The right cells with the values swapped do not count either.
        game.setBoardState(board(game, 5, 9, 10, 6, 9, 9));
        assertFalse(game.isSolved());
    }

    @Test
    public void levelLoaderReadsTheBoardAndCropsAndFramesTheTarget() throws InterruptedException {
        start();
        Level level = LevelLoader.loadLevel(midlet, 1);
        assertEquals("Hydrogen", level.getName());
        assertEquals(9, level.getFullCell((char) 4, (char) 4));
        assertEquals(10, level.getFullCell((char) 7, (char) 3));
        // The target, 9 at 2,2 and 10 at 3,2, sits in a 6 by 5 grid, which leaves two cells on
        // each side of the pair.
        assertEquals(6, level.getCroppedWidth());
        assertEquals(5, level.getCroppedHeight());
        assertEquals(9, level.getCroppedCell((char) 2, (char) 2));
        assertEquals(10, level.getCroppedCell((char) 3, (char) 2));
        assertEquals(7, level.getCroppedCell((char) 1, (char) 1));
        assertEquals(2, level.getCroppedCell((char) 0, (char) 3));
        assertEquals(2, level.getCroppedCell((char) 5, (char) 4));
        // Loading past level 73 gives null.
        assertNull(LevelLoader.loadLevel(midlet, 74));
    }
}
