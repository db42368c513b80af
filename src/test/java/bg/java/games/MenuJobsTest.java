/*
 * Drives the menus of the hosted game from a fresh start. The tests cover the logo, wrapping
 * through the main menu, scrolling the instructions, the credits, and exiting, which saves
 * progress.
 */
package bg.java.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuJobsTest extends HostedTest {
    @Before
    public void startGame() throws InterruptedException {
        start();
    }

    @Test
    public void startShowsTheLogoAndAnyKeyOpensTheMenu() {
        assertTrue(canvas.currentScreen instanceof LogoScreen);
        assertNotNull(((LogoScreen) canvas.currentScreen).logoImage);
        // '3' is the key code MIDP gives the number-3 key, standing here for any key.
        press('3');
        assertTrue(canvas.currentScreen instanceof MainMenuScreen);
    }

    @Test
    public void mainMenuWrapsAroundAndPicks() {
        press(Screen.KEY_FIRE);
        MenuList menu = ((MainMenuScreen) canvas.currentScreen).menu;
        assertEquals("New game", menu.items[0]);
        // UP from the first item wraps to the last one.
        press(Screen.KEY_UP);
        assertEquals("Exit", menu.items[menu.selectedIndex]);
        press(Screen.KEY_8);
        assertEquals(0, menu.selectedIndex);
        // Two 2s from the first item wrap to the second-to-last, and 5 picks it.
        press(Screen.KEY_2, Screen.KEY_2, Screen.KEY_5);
        assertTrue(canvas.currentScreen instanceof CreditsScreen);
    }

    @Test
    public void instructionsScrollAndGoBack() {
        // DOWN three times reaches the fourth item, and SOFT_LEFT picks it as FIRE does.
        press(Screen.KEY_FIRE, Screen.KEY_DOWN, Screen.KEY_DOWN, Screen.KEY_DOWN, Screen.KEY_SOFT_LEFT);
        ScrollList rules = ((RulesScreen) canvas.currentScreen).rulesText;
        // Two scrolls down and one up leave offset 1.
        press(Screen.KEY_8, Screen.KEY_8, Screen.KEY_2);
        assertEquals(1, rules.scrollOffset);
        press(Screen.KEY_SOFT_RIGHT);
        assertTrue(canvas.currentScreen instanceof MainMenuScreen);
    }

    @Test
    public void aboutShowsTheCreditsAndAnyKeyGoesBack() {
        // Two UPs from the first item reach the second-to-last, About.
        press(Screen.KEY_FIRE, Screen.KEY_UP, Screen.KEY_UP, Screen.KEY_FIRE);
        assertTrue(canvas.currentScreen instanceof CreditsScreen);
        press('0');
        assertTrue(canvas.currentScreen instanceof MainMenuScreen);
    }

    @Test
    public void exitSavesProgressAndEndsTheMidlet() {
        midlet.unlockLevel(3);
        // UP wraps to Exit.
        press(Screen.KEY_FIRE, Screen.KEY_UP, Screen.KEY_FIRE);
        // A null context means the host has ended the MIDlet.
        assertNull(MIDletBridge.getMIDletContext(midlet));
        HighScoreStore store = new HighScoreStore("MadChemistDB", 2);
        store.load();
        // Score 0 in the store holds the highest unlocked level, here 3.
        assertEquals(3, store.getScore(0));
    }
}
