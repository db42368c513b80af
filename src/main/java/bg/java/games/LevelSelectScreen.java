/*
 * Lists every level as a numbered name over the splash image and starts the chosen one. Up and
 * down move the selection, the left soft key, 5 or fire opens the level, and the right soft key
 * returns to the main menu.
 */
package bg.java.games;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelSelectScreen extends Screen {

    private Image splashImage;
    MenuList menu;
    private int levelCount;
    ScrollList textList;
    ScrollList extraList;

    public LevelSelectScreen(int max) {
        levelCount = max;
    }

    public void onKeyRepeated(int key) {
        if (key == KEY_UP || key == KEY_2) {
            menu.selectPrevious();
        } else if (key == KEY_DOWN || key == KEY_8) {
            menu.selectNext();
        }
        repaint();
    }

    /**
     * Menu indices are 0-based but levels are numbered from 1, hence selectedIndex + 1 when a
     * level is opened.
     */
    public void onKeyPressed(int key) {
        if (key == KEY_UP || key == KEY_2) {
            menu.selectPrevious();
        } else if (key == KEY_DOWN || key == KEY_8) {
            menu.selectNext();
        } else if (key == KEY_SOFT_LEFT || key == KEY_5 || key == KEY_FIRE) {
            ((ScreenController) canvas).showLevel(menu.selectedIndex + 1);
        } else if (key == KEY_SOFT_RIGHT) {
            ((ScreenController) canvas).showMainMenu();
        }
        repaint();
    }

    public void paint(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        if (splashImage != null) {
            g.drawImage(splashImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        menu.drawMenu(g, 2, 30, 0);
    }

    protected void onKeyReleased(int key) {
    }

    protected void onShow() {
        // Loads each level from 1 to levelCount just to read its name, so each of them must load
        // for the list to be built.
        String[] levelNames = new String[levelCount];
        for (int level = 1; level <= levelCount; level++) {
            levelNames[level - 1] = "" + level + ". " + LevelLoader.loadLevel((MadChemistMIDlet) midlet, level).getName();
        }
        menu = new MenuList(levelNames, 12);
        splashImage = Screen.loadImage("/splash.png");
        repaint();
    }

    public void run() {
    }

    protected void onHide() {
    }
}
