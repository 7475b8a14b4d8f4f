import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class InspectorGadget extends MIDlet {
	static InspectorGadget instance;
	static GameCanvas gameScreen;

	public InspectorGadget() {
		instance = this;
	}

	public void startApp() {
		// startApp runs again on every resume, so the null check keeps a single canvas and a
		// single game thread across pauses.
		if (gameScreen == null) {
			gameScreen = new GameCanvas(instance);
			Display.getDisplay(this).setCurrent(gameScreen);
			new Thread(gameScreen).start();
		}
		gameScreen.paused = false;
	}

	public void pauseApp() {
		// The emulator keeps the canvas on screen while paused, so the game is told to wait.
		gameScreen.paused = true;
		notifyPaused();
	}

	public void destroyApp(boolean u) {
		Display.getDisplay(this).setCurrent(null);
		notifyDestroyed();
	}
}
