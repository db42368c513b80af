/*
 * Shows the splash image with a right-aligned menu whose first entry, Continue, is present only
 * when continueEnabled is set. The menu is built in onShow, which GameCanvas.setScreen calls
 * before any paint or key event reaches the screen, and setContinueEnabled rebuilds it later when
 * the flag changes. The selection keys choose an entry, and the chain of index checks turns that
 * entry into a ScreenController call.
 */
package bg.java.games;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class MainMenuScreen extends Screen {

    private Image splashImage;
    public boolean continueEnabled = false;
    MenuList menu;

    /**
     * Only stores the flag, so menu stays null until onShow.
     */
    MainMenuScreen(boolean enabled) {
        continueEnabled = enabled;
    }

    /**
     * Rebuilds the menu only when the flag actually changes, which also resets the selection to
     * the first entry; a call with the current value leaves the menu as it is.
     */
    void setContinueEnabled(boolean enabled) {
        if (enabled && !continueEnabled) {
            continueEnabled = true;
            menu = new MenuList(new String[]{"Continue", "New game", "Select level", "Clear progress", "Instructions", "About", "Exit"}, 7);
        } else if (!enabled && continueEnabled) {
            continueEnabled = false;
            menu = new MenuList(new String[]{"New game", "Select level", "Clear progress", "Instructions", "About", "Exit"}, 6);
        }
    }

    /**
     * Held keys only move the selection; an entry is chosen only on a press.
     */
    public void onKeyRepeated(int key) {
        if (key == KEY_UP || key == KEY_2) {
            menu.selectPrevious();
        } else if (key == KEY_DOWN || key == KEY_8) {
            menu.selectNext();
        }
        repaint();
    }

    /**
     * Up or 2 and down or 8 move the selection, and the left soft key, 5 or fire choose the
     * highlighted entry. The right soft key does nothing here.
     */
    public void onKeyPressed(int key) {
        if (key == KEY_UP || key == KEY_2) {
            menu.selectPrevious();
        } else if (key == KEY_DOWN || key == KEY_8) {
            menu.selectNext();
        } else if (key == KEY_SOFT_LEFT || key == KEY_5 || key == KEY_FIRE) {
            // Indices shift by one when the "Continue" entry is present
            if (menu.selectedIndex == 0 && continueEnabled) {
                ((ScreenController) canvas).continueGame();
            } else if ((menu.selectedIndex == 1 && continueEnabled) || (menu.selectedIndex == 0 && !continueEnabled)) {
                ((ScreenController) canvas).startNewGame();
            } else if ((menu.selectedIndex == 2 && continueEnabled) || (menu.selectedIndex == 1 && !continueEnabled)) {
                ((ScreenController) canvas).showLevelSelect();
            } else if ((menu.selectedIndex == 3 && continueEnabled) || (menu.selectedIndex == 2 && !continueEnabled)) {
                ((ScreenController) canvas).clearProgress();
            } else if ((menu.selectedIndex == 4 && continueEnabled) || (menu.selectedIndex == 3 && !continueEnabled)) {
                ((ScreenController) canvas).showAbout();
            } else if ((menu.selectedIndex == 5 && continueEnabled) || (menu.selectedIndex == 4 && !continueEnabled)) {
                ((ScreenController) canvas).showInstructions();
            } else if ((menu.selectedIndex == 6 && continueEnabled) || (menu.selectedIndex == 5 && !continueEnabled)) {
                ((ScreenController) canvas).exitApp();
            }
        }
        repaint();
    }

    /**
     * Draws the splash centered when it has loaded, then draws the menu anchored by its top-right
     * corner 5 pixels in from the right edge.
     */
    public void paint(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        if (splashImage != null) {
            g.drawImage(splashImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        // Each missing entry moves the menu down one 13-pixel row, so its bottom stays in place: 6
        // entries start at y 103, 7 at y 90.
        menu.drawMenu(g, getWidth() - 5, 90 + (7 - menu.items.length) * 13, Graphics.TOP | Graphics.RIGHT);
    }

    protected void onKeyReleased(int key) {
    }

    /**
     * The visible row count passed to MenuList equals the number of entries, so every entry is
     * shown and no scroll bar is drawn.
     */
    protected void onShow() {
        if (continueEnabled) {
            menu = new MenuList(new String[]{"Continue", "New game", "Select level", "Clear progress", "Instructions", "About", "Exit"}, 7);
        } else {
            menu = new MenuList(new String[]{"New game", "Select level", "Clear progress", "Instructions", "About", "Exit"}, 6);
        }
        splashImage = Screen.loadImage("/splash.png");
        repaint();
    }

    public void run() {
    }

    protected void onHide() {
    }
}
