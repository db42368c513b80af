/*
 * Hosts one active Screen at a time and forwards painting and key events to it. setScreen wires
 * the new screen to this canvas and its MIDlet, then calls onHide on the old screen before onShow
 * on the new one, all under the canvas lock. Painting centers a fixed 176 by 208 game area on the
 * real display.
 */
package bg.java.games;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class GameCanvas extends FullCanvas {
    Screen currentScreen;
    MIDlet midlet;
    public int backgroundColor = 0;
    public boolean clearBackground = true;

    public GameCanvas(MIDlet midlet) {
        this.midlet = midlet;
    }

    public void setScreen(Screen newScreen) {
        synchronized (this) {
            Screen oldScreen = currentScreen;
            currentScreen = newScreen;
            newScreen.midlet = midlet;
            newScreen.canvas = this;
            if (oldScreen != null) {
                oldScreen.onHide();
            }
            currentScreen.onShow();
        }
    }

    public void paint(Graphics g) {
        int gameWidth = 176;
        int gameHeight = 208;
        g.setColor(backgroundColor);
        if (clearBackground) {
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        // Centers the game area: on a 240 by 320 display the origin moves to (32, 56).
        g.translate((getWidth() - gameWidth) / 2, (getHeight() - gameHeight) / 2);
        currentScreen.paint(g);
    }

    public void keyPressed(int keyCode) {
        currentScreen.onKeyPressed(keyCode);
    }

    public void keyReleased(int keyCode) {
        currentScreen.onKeyReleased(keyCode);
    }

    public void keyRepeated(int keyCode) {
        currentScreen.onKeyRepeated(keyCode);
    }
}
