/*
 * Stand-in for the Nokia UI API's FullCanvas, which no package registry serves. Only what the game
 * calls: a canvas that takes the whole screen, so the soft keys reach keyPressed as -6 / -7.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Unlike Nokia's FullCanvas, this stub defines no KEY_SOFTKEY constants.
 */
public abstract class FullCanvas extends Canvas {
    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
