package bg.java.games;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in MicroEmulator's Headless host and drives it with a phone's key codes.
 */
public abstract class HostedTest {
    protected MadChemistMIDlet midlet;
    protected ScreenController canvas;

    protected void start() throws InterruptedException {
        // The MIDlet must come from the test's class loader, or the cast to MadChemistMIDlet below
        // fails.
        Headless.main(new String[] {"--usesystemclassloader", "bg.java.games.MadChemistMIDlet"});
        midlet = (MadChemistMIDlet) MIDletBridge.getCurrentMIDlet();
        // Polls up to 250 times at 20 ms each, five seconds in all, for the first screen.
        for (int i = 0; i < 250 && Display.getDisplay(midlet).getCurrent() == null; i++) {
            Thread.sleep(20);
        }
        canvas = (ScreenController) Display.getDisplay(midlet).getCurrent();
    }

    protected void press(int... keys) {
        // Each key is released at once, so any effect that lasts only while a key is held is gone
        // afterwards.
        for (int key : keys) {
            canvas.keyPressed(key);
            canvas.keyReleased(key);
        }
    }

    /** Waits, at most two seconds, for the game's own loop to get there. */
    protected void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up quietly after 100 tries of 20 ms. The asserts that follow must catch a timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
    }

    /** The game's board with its atoms taken off and the given ones put down: col, row, value. */
    protected String board(GameScreen game, int... atoms) {
        char[] cells = game.getBoardState().toCharArray();
        for (int i = 0; i < cells.length; i++) {
            // Values from 9 up are atoms; they become floor, 7.
            if (cells[i] >= 9) {
                cells[i] = 7;
            }
        }
        for (int i = 0; i < atoms.length; i += 3) {
            // Column-major with 15 cells per column, so col 10, row 6 is index 156.
            cells[atoms[i] * 15 + atoms[i + 1]] = (char) atoms[i + 2];
        }
        return new String(cells);
    }
}
