/*
 * Turns menu actions into screen changes, creating a new Screen each time and handing it to
 * setScreen. The splash screen is shown as soon as the controller is built.
 */
package bg.java.games;

import javax.microedition.midlet.MIDlet;

public class ScreenController extends GameCanvas {
	public ScreenController(MIDlet midlet) {
		super(midlet);
		showSplash();
	}

	public void showSplash() {
		setScreen(new LogoScreen());
	}

	public void showMainMenu() {
		setScreen(new MainMenuScreen(((MadChemistMIDlet) midlet).currentLevel != 0));
	}

	public void exitApp() {
		((MadChemistMIDlet) midlet).forceExit();
	}

	public void startNewGame() {
		setScreen(new GameScreen(1));
	}

	public void continueGame() {
		GameScreen screen = new GameScreen(((MadChemistMIDlet) midlet).currentLevel);
		// The saved board is attached before setScreen, so it is in place when the screen's onShow
		// runs.
		screen.savedState = ((MadChemistMIDlet) midlet).savedBoard;
		setScreen(screen);
	}

	public void showAbout() {
		setScreen(new RulesScreen());
	}

	public void showInstructions() {
		setScreen(new CreditsScreen());
	}

	public void showLevel(int level) {
		setScreen(new GameScreen(level));
	}

	public void clearProgress() {
		((MadChemistMIDlet) midlet).resetProgress();
		// Rebuilt so that the Continue entry is recomputed from currentLevel.
		showMainMenu();
	}

	public void showLevelSelect() {
		setScreen(new LevelSelectScreen(((MadChemistMIDlet) midlet).maxLevel));
	}

	public void reset() {
	}
}
