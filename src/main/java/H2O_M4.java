/*
 * MIDlet entry point. startApp builds config tables, creates two agent objects from them and calls
 * showAtStart on each. VSERV_BCI_orgApp_Start_000 creates the display, the intro and game canvases
 * and the GT thread, and VSERV_BCI_orgApp_Start_001 loads the logo, calls RMS.getLevel, starts GT
 * and shows the intro. The static table is replaced each time one is built.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class H2O_M4 extends MIDlet {
	Display display;
	Intro intro;
	GT gt;
	Game game;
	TopScore topscore;
	String name, email, country;
	Image logo;
	static Hashtable vservConfigHashTable;

	/**
	 * Uses gt, display and intro, which VSERV_BCI_orgApp_Start_000 creates. Calling this twice
	 * fails at gt.start, because a Thread can only be started once.
	 */
	public void VSERV_BCI_orgApp_Start_001() {
		try {

			logo = Image.createImage("/intro/logo.png");
		} catch (Exception e) {
			System.out.println("Image Not Found" + e);
		}
		RMS.getLevel();

		gt.start();
		display.setCurrent(intro);
	}

	public void pauseApp() {
		System.out.println("#############################");
		// Only the game screen is flagged; pausing while the intro is showing changes nothing.
		if (display.getCurrent() == game) {
			game.pause = true;
		}
	}

	public void destroyApp(boolean unconditional) {
		// The interrupt ends GT's loop through the InterruptedException from its sleep.
		if (gt != null)
			gt.interrupt();
	}

	public void VSERV_BCI_orgApp_Start_000() {
		vservConfigHashTable = new Hashtable();
		vservConfigHashTable.put("analyticsName", "GOLDMINER_others");
		vservConfigHashTable.put("propId", "VSERV_PROPERTY_ID");
		VservAgent vassistant = new VservAgent(this, vservConfigHashTable);
		vassistant.showAtStart();
		display = Display.getDisplay(this);
		intro = new Intro(this);
		intro.setFullScreenMode(true);
		gt = new GT(this);
		game = new Game(this);
		game.setFullScreenMode(true);
		BalloonFont.initFontPool();

	}

	protected void startApp() {

		vservConfigHashTable = new Hashtable();
		vservConfigHashTable.put("analyticsName", "GOLDMINER_others");
		vservConfigHashTable.put("propId", "VSERV_PROPERTY_ID");

		VservAgent vassistant = new VservAgent(this, vservConfigHashTable);
		vassistant.showAtStart();
		vservConfigHashTable = new Hashtable();
		vservConfigHashTable.put("showAt", "both");
		vservConfigHashTable.put("cancelLabel", "Continue");
		vservConfigHashTable.put("appId_start", "VSERV_APP_ID");
		vservConfigHashTable.put("viewMandatory_start", "true");

		VSERV_BCI_CLASS_000 vassistant1 = new VSERV_BCI_CLASS_000(this,
				vservConfigHashTable);
		vassistant1.showAtStart();
	}
}
