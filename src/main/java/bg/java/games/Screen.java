/*
 * Base class for what GameCanvas shows: the canvas forwards key and paint calls to the abstract
 * methods. setScreen fills in canvas and midlet before calling onShow, so the size, isShown and
 * repaint helpers only work from then on.
 */
package bg.java.games;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public abstract class Screen implements Runnable {
    /**
     * Digit keys use the character codes of '2' to '8'; the negative values are the codes this
     * code treats as soft, arrow and fire keys.
     */
    public static final int KEY_2 = 50;
    public static final int KEY_4 = 52;
    public static final int KEY_5 = 53;
    public static final int KEY_6 = 54;
    public static final int KEY_8 = 56;
    public static final int KEY_SOFT_LEFT = -6;
    public static final int KEY_SOFT_RIGHT = -7;
    public static final int KEY_UP = -1;
    public static final int KEY_DOWN = -2;
    public static final int KEY_LEFT = -3;
    public static final int KEY_RIGHT = -4;
    public static final int KEY_FIRE = -5;

    public GameCanvas canvas;
    public MIDlet midlet;

    protected abstract void onKeyPressed(int keyCode);

    protected abstract void onKeyReleased(int keyCode);

    protected abstract void onKeyRepeated(int keyCode);

    protected abstract void paint(Graphics g);

    protected abstract void onShow();

    protected abstract void onHide();

    public abstract void run();

    public int getWidth() {
        return canvas.getWidth();
    }

    public int getHeight() {
        return canvas.getHeight();
    }

    public boolean isShown() {
        return canvas.isShown();
    }

    public final void repaint() {
        canvas.repaint();
    }

    /**
     * Prepends /res to the path and returns null when the image cannot be read, so the shown
     * callers check for null before drawing.
     */
    public static Image loadImage(String path) {
        Image image = null;
        try {
            image = Image.createImage("/res" + path);
        } catch (IOException e) {
        }
        return image;
    }
}
