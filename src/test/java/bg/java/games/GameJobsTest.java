/*
 * Plays the game end to end through key presses: moving the cursor, pushing atoms, solving, moving
 * between levels, and saving progress. Each test starts on the main menu with progress reset.
 * Board cells are read either from the view or from getBoardState, one char per cell at col * 15 +
 * row. Saved progress is checked both in the MIDlet's fields and in the MadChemistDB store, where
 * score 0 holds the highest unlocked level and name 1 holds the board.
 */
package bg.java.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Level 1: an atom of value 9 at column 4, row 4 and one of value 10 at column 7, row 3; a wall at
 * column 4, row 2. Up, then right, solves it.
 */
public class GameJobsTest extends HostedTest {
    @Before
    public void startGame() throws InterruptedException {
        start();
        midlet.resetProgress();
        // Any key leaves the logo, so each test begins on the main menu.
        press(Screen.KEY_FIRE);
    }

    private GameScreen game() {
        return (GameScreen) canvas.currentScreen;
    }

    /** From the menu: New game, the cursor from 8,8 to the atom at 4,4, picked up and pushed up. */
    private void newGameFirstSlide() throws InterruptedException {
        press(Screen.KEY_FIRE, Screen.KEY_4, Screen.KEY_4, Screen.KEY_LEFT, Screen.KEY_LEFT);
        press(Screen.KEY_2, Screen.KEY_2, Screen.KEY_UP, Screen.KEY_UP, Screen.KEY_5, Screen.KEY_UP);
        // The view marks the cell right of the held atom with 3: (5,4) before the slide and (5,3)
        // after it. So 3 at (5,3) means the atom has come to rest at (4,3), below the wall at
        // (4,2).
        waitUntil(() -> game().boardView.getCell(5, 3) == 3);
    }

    private boolean menuHasContinue() {
        // Continue appears as the first menu item only while there is a game to return to.
        return "Continue".equals(((MainMenuScreen) canvas.currentScreen).menu.items[0]);
    }

    @Test
    public void newGameStartsLevelOne() {
        press(Screen.KEY_5);
        assertEquals(1, game().level);
        assertEquals(9, game().boardView.getCell(4, 4));
        assertFalse(game().isSolved());
    }

    @Test
    public void playPicksUpSlidesShowsTheTargetAndGoesBack() throws Exception {
        press(Screen.KEY_FIRE, Screen.KEY_4, Screen.KEY_4, Screen.KEY_4, Screen.KEY_4);
        // Four 4s and four UPs move the cursor from 8,8 to 4,4. FIRE picks up the 9 there, and the
        // view marks the cells around it.
        press(Screen.KEY_UP, Screen.KEY_UP, Screen.KEY_UP, Screen.KEY_UP, Screen.KEY_FIRE);
        assertEquals(4, game().boardView.getCell(4, 3));
        assertEquals(3, game().boardView.getCell(5, 4));
        press(Screen.KEY_2);
        waitUntil(() -> game().boardView.getCell(5, 3) == 3);
        assertEquals(9, game().boardView.getCell(4, 3));
        assertEquals(5, game().boardView.getCell(4, 4));
        // A further 5 leaves (4,4) reading 7, as bare floor does.
        press(Screen.KEY_5);
        assertEquals(7, game().boardView.getCell(4, 4));
        // targetShown is private, so it is read through reflection.
        Field targetShown = GameScreen.class.getDeclaredField("targetShown");
        targetShown.setAccessible(true);
        // keyPressed and keyReleased are sent apart because the target shows only while the soft
        // key is held; press() would release it straight away.
        canvas.keyPressed(Screen.KEY_SOFT_RIGHT);
        assertTrue(targetShown.getBoolean(game()));
        canvas.keyReleased(Screen.KEY_SOFT_RIGHT);
        assertFalse(targetShown.getBoolean(game()));
        String board = game().getBoardState();
        press(Screen.KEY_SOFT_LEFT);
        assertTrue(menuHasContinue());
        assertEquals(board, midlet.savedBoard);
    }

    @Test
    public void solvingLoadsAndUnlocksTheNextLevel() throws InterruptedException {
        newGameFirstSlide();
        // 6 pushes the held 9 right from (4,3) until the 10 at (7,3) stops it at (6,3). This forms
        // the target pair, so level 2 loads and is unlocked.
        press(Screen.KEY_6);
        waitUntil(() -> game().level == 2);
        assertEquals(2, game().level);
        assertEquals(2, midlet.maxLevel);
    }

    @Test
    public void theLastLevelStopsTheAdvance() throws InterruptedException {
        midlet.unlockLevel(73);
        // DOWN then FIRE opens the level list. UP wraps from level 1 to 73, and FIRE starts it.
        press(Screen.KEY_DOWN, Screen.KEY_FIRE, Screen.KEY_UP, Screen.KEY_FIRE);
        assertEquals(73, game().level);
        Level level = LevelLoader.loadLevel(midlet, 73);
        char[] board = board(game()).toCharArray();
        // Puts the target's atoms down at the first place where they all land on floor.
        for (int at = 0; at < board.length; at++) {
            boolean fits = true;
            for (char col = 0; col < level.getCroppedWidth(); col++) {
                for (char row = 0; row < level.getCroppedHeight(); row++) {
                    // Tries each board offset as the place for the cropped grid's top-left cell; a
                    // target atom at col, row lands on cell at + col * 15 + row.
                    int cell = at + col * 15 + row;
                    // Only atom cells (9 and above) matter, and each must land in range on floor.
                    fits &= level.getCroppedCell(col, row) < 9 || (cell < board.length && board[cell] == 7);
                }
            }
            if (fits) {
                for (char col = 0; col < level.getCroppedWidth(); col++) {
                    for (char row = 0; row < level.getCroppedHeight(); row++) {
                        if (level.getCroppedCell(col, row) >= 9) {
                            board[at + col * 15 + row] = level.getCroppedCell(col, row);
                        }
                    }
                }
                break;
            }
        }
        // The board is solved, but there is no level 74, so the level numbers checked below stay
        // at 73.
        game().setBoardState(new String(board));
        waitUntil(() -> midlet.currentLevel == 73);
        assertTrue(game().isSolved());
        assertEquals(73, midlet.currentLevel);
        assertEquals(73, game().level);
    }

    @Test
    public void continueBringsBackTheLevelAndItsBoard() throws InterruptedException {
        newGameFirstSlide();
        String board = game().getBoardState();
        // Back to the menu, then FIRE on its first item, Continue.
        press(Screen.KEY_SOFT_LEFT, Screen.KEY_FIRE);
        assertEquals(1, game().level);
        assertEquals(board, game().getBoardState());
    }

    @Test
    public void selectLevelListsTheUnlockedLevelsAndStartsOne() {
        midlet.unlockLevel(14);
        // 8 moves from New game to the second item, and FIRE opens the list of unlocked levels.
        press(Screen.KEY_8, Screen.KEY_FIRE);
        MenuList menu = ((LevelSelectScreen) canvas.currentScreen).menu;
        assertEquals(14, menu.items.length);
        assertEquals("14. " + LevelLoader.loadLevel(midlet, 14).getName(), menu.items[13]);
        // UP wraps to the last level, and the list scrolls to keep it in view.
        press(Screen.KEY_UP);
        assertEquals(2, menu.scrollOffset);
        press(Screen.KEY_SOFT_RIGHT);
        assertTrue(canvas.currentScreen instanceof MainMenuScreen);
        // The list reopens at level 1. Here 2 wraps to 14, and SOFT_LEFT starts the selected
        // level.
        press(Screen.KEY_8, Screen.KEY_FIRE, Screen.KEY_2, Screen.KEY_SOFT_LEFT);
        assertEquals(14, game().level);
    }

    @Test
    public void clearProgressKeepsOnlyLevelOne() throws InterruptedException {
        midlet.unlockLevel(5);
        newGameFirstSlide();
        // With Continue on top, three 8s reach the fourth item, and FIRE on it clears progress.
        press(Screen.KEY_SOFT_LEFT, Screen.KEY_8, Screen.KEY_8, Screen.KEY_8, Screen.KEY_FIRE);
        assertFalse(menuHasContinue());
        assertEquals(1, midlet.maxLevel);
        // After clearing, 1 is the lowest maxLevel and 0 means no current level.
        assertEquals(0, midlet.currentLevel);
    }

    @Test
    public void progressLastsThroughPauseAndANewStart() throws Exception {
        midlet.unlockLevel(5);
        newGameFirstSlide();
        String board = game().getBoardState();
        press(Screen.KEY_SOFT_LEFT);
        Screen menu = canvas.currentScreen;
        // A pause and resume keep the same menu screen.
        MIDletBridge.getMIDletAccess(midlet).pauseApp();
        MIDletBridge.getMIDletAccess(midlet).startApp();
        assertSame(menu, canvas.currentScreen);
        // Reading the store straight after the pause finds the board saved in name 1.
        HighScoreStore store = new HighScoreStore("MadChemistDB", 2);
        store.load();
        assertEquals(board, store.getName(1));
        // A new start: the host ends the running MIDlet, which saves, and starts another.
        start();
        assertEquals(5, midlet.maxLevel);
        // FIRE leaves the logo of the new run.
        press(Screen.KEY_FIRE);
        assertTrue(menuHasContinue());
        press(Screen.KEY_FIRE);
        assertEquals(1, game().level);
        assertEquals(board, game().getBoardState());
    }
}
