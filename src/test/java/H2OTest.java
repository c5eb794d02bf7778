/*
 * Drives the game end to end under JUnit. A class-level setup boots the MIDlet once and keeps its
 * intro canvas and game canvas, and every test steers from whatever screen the previous one left,
 * through toMenu or playing. Input goes through the emulator's DisplayAccess. Each input helper
 * ends with settle, which queues an empty task with callSerially and blocks until it runs, so
 * handlers have finished before any field is asserted. Tests change game fields through ui for the
 * same reason, and waitFor polls a condition every 10 ms, failing after 30 seconds.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Plays the real MIDlet in MicroEmulator's headless host, started once for the JVM.
 * Keys, taps and commands go in through the emulator's display, as a player's do, and
 * GT's repaint frames move the game on, so each step waits on a condition. Where a
 * test lays out the balloons it does so on the event thread, between two frames.
 * The tests run in name order: Exit ends the MIDlet, so it comes last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class H2OTest {
	/**
	 * Screen size in pixels, the key codes of # and *, and the codes sent as the left and right
	 * soft keys. Tap points and edge positions below are worked from W and H; for example, the
	 * right edge W - 36 is 204.
	 */
	static final int W = 240, H = 320, POUND = 35, STAR = 42, LEFT_SOFT = -6, RIGHT_SOFT = -7;
	/**
	 * Captured once in startMIDlet. Every test assumes the MIDlet keeps these same Intro and Game
	 * instances for its whole life.
	 */
	static H2O_M4 midlet;
	static Intro intro;
	static Game game;

	@BeforeClass
	public static void startMIDlet() throws Exception {
		// Loading through the system class loader makes RMS, Game and the other classes the test
		// reads the same ones the game runs with, so their static fields are shared.
		Headless.main(new String[] { "--usesystemclassloader", "H2O_M4" });
		// Also waits for game to be non-null, since it is set after the MIDlet becomes current and
		// reading it earlier would capture null.
		waitFor("H2O_M4 to start", () -> MIDletBridge.getCurrentMIDlet() instanceof H2O_M4
				&& ((H2O_M4) MIDletBridge.getCurrentMIDlet()).game != null);
		midlet = (H2O_M4) MIDletBridge.getCurrentMIDlet();
		intro = midlet.intro;
		game = midlet.game;
	}

	@Test
	public void t01_startShowsTheSplashThenTheIntroPageAndATapBringsTheMenu() throws Exception {
		waitFor("the Intro screen", () -> midlet.display.getCurrent() == intro);
		assertTrue(midlet.gt.isAlive());
		waitFor("the intro page", () -> intro.Menupage.equals("intro"));
		tap(W / 2, H / 2);
		assertEquals("menu", intro.Menupage);
		// Puts the intro page back on the event thread so key 5 can be shown to leave it the same
		// way a tap does.
		ui(() -> intro.Menupage = "intro");
		key(Canvas.KEY_NUM5);
		assertEquals("menu", intro.Menupage);
	}

	@Test
	public void t02_mainMenuStepsThroughFiveItemsWrapsAndOpensThem() throws Exception {
		toMenu();
		// Five RIGHT presses give 1, 2, 3, 4 and then wrap to 0, hence i % 5.
		for (int i = 1; i <= 5; i++) {
			key(code(Canvas.RIGHT));
			assertEquals(i % 5, intro.mitem);
		}
		key(code(Canvas.LEFT));
		assertEquals(4, intro.mitem);
		// Keys 6 and 4 act as RIGHT and LEFT: 6 takes 4 round to 0, and 4 takes 0 back to 4.
		key(Canvas.KEY_NUM6);
		assertEquals(0, intro.mitem);
		key(Canvas.KEY_NUM4);
		assertEquals(4, intro.mitem);
		// A tap at x 200 steps right and one at x 30 steps left, so from 0 two left taps give 4
		// and then 3; a centre tap opens item 3, the about page.
		tap(200, H / 2);
		assertEquals(0, intro.mitem);
		tap(30, H / 2);
		tap(30, H / 2);
		assertEquals(3, intro.mitem);
		tap(W / 2, H / 2);
		assertEquals("about", intro.Menupage);
		toMenu();
		ui(() -> intro.mitem = 1);
		key(code(Canvas.FIRE));
		assertEquals("instruction", intro.Menupage);
	}

	@Test
	public void t03_textPagesScrollToTheirLastLineAndBackToTheTop() throws Exception {
		// Item 1 opens the instructions, left with #, and item 3 opens about, left with the right
		// soft key.
		String[][] pages = { intro.instruction, intro.about };
		int[] items = { 1, 3 }, backKeys = { POUND, RIGHT_SOFT };
		for (int p = 0; p < 2; p++) {
			toMenu();
			int item = items[p];
			ui(() -> intro.mitem = item);
			key(Canvas.KEY_NUM5);
			assertEquals(0, intro.scrolly);
			// The y of the page's final line while scrolly is 0: lines start at 120 and are 15
			// apart, so a 20-line page puts it at 405.
			int last = 120 + (pages[p].length - 1) * 15;
			press(code(Canvas.DOWN));
			int end = scrollStop();
			// Holding DOWN must stop with the final line between y 110 and H - 130 = 190, neither
			// scrolled off the top nor left below.
			assertTrue(last + end < H - 130 && last + end > 110);
			release(code(Canvas.DOWN));
			// Holding 2 scrolls back and must stop exactly at the top.
			press(Canvas.KEY_NUM2);
			assertEquals(0, scrollStop());
			release(Canvas.KEY_NUM2);
			key(backKeys[p]);
			assertEquals("menu", intro.Menupage);
		}
		// the fonts draw every character they list: the help font's last two, the menu font's ? and !
		Graphics g = Image.createImage(W, H).getGraphics();
		// Nothing is read back from the image; the check is that drawing throws nothing.
		Game.fp.drawHelpString(g, "support@examplesoft.example \u00bd", W / 2, 0, FP.CENTER_X);
		MyFont.drawMenuString(g, "Quit? Yes!", W / 2, 0, MyFont.FONT_ALIGN_CENTER, 0, FP.MenuFont);
	}

	@Test
	public void t04_topScorePageShowsTheStoresFiveBestBestFirst() throws Exception {
		storeScores();
		// Clearing the in-memory lists shows that the page reads the store itself when it opens.
		Arrays.fill(RMS.scores, -1);
		Arrays.fill(RMS.names, "");
		toMenu();
		ui(() -> intro.mitem = 2);
		key(Canvas.KEY_NUM5);
		assertEquals("topscore", intro.Menupage);
		introFrames(2);
		// Sorted best first, FIN's 0 falls to sixth place, outside the five compared.
		assertArrayEquals(new int[] { 5000, 4000, 3000, 2000, 1000 }, Arrays.copyOf(RMS.scores, 5));
		assertArrayEquals(new String[] { "AL", "BEA", "CAT", "DAN", "EVE" }, Arrays.copyOf(RMS.names, 5));
		// A tap in the bottom-right corner goes back.
		tap(W - 20, H - 5);
		assertEquals("menu", intro.Menupage);
	}

	@Test
	public void t05_startGameShowsLevelOneAndLoadsThePlayScreen() throws Exception {
		toMenu();
		key(Canvas.KEY_NUM5);
		assertEquals("levelmenu", intro.Menupage);
		assertEquals(1, game.level);
		// Level 1's target matches 4000 + 4000 * level, which t09 checks for later levels.
		assertEquals(8000, game.target);
		waitFor("the loading page", () -> intro.Menupage.equals("loading_game"));
		waitFor("the play screen", () -> midlet.display.getCurrent() == game && game.flag);
		// no is the number of balloon rows, as arrange sets it; a new game starts with two.
		assertEquals(2, game.no);
	}

	@Test
	public void t06a_moveStopsAtTheEdgesAimStaysInRangeAndFireSpendsStamina() throws Exception {
		playing();
		press(code(Canvas.LEFT));
		// The character stops at x 24, and three more frames with the key still held leave it
		// there.
		waitFor("the left edge", () -> game.charx == 24);
		gameFrames(3);
		assertEquals(24, game.charx);
		release(code(Canvas.LEFT));
		press(Canvas.KEY_NUM6);
		waitFor("the right edge", () -> game.charx == W - 36);
		release(Canvas.KEY_NUM6);
		// The 1 and 3 keys turn the aim. From 0, five presses of 3 are one more than needed,
		// showing move stops at 4.
		for (int i = 0; i < 3; i++)
			key(Canvas.KEY_NUM1);
		assertEquals(0, game.move);
		for (int i = 0; i < 5; i++)
			key(Canvas.KEY_NUM3);
		assertEquals(4, game.move);
		// The drag runs left in 30-pixel steps with frames between them, so the game sees each
		// point; ending at x 40 brings the aim to 0.
		phone().pointerPressed(200, 270);
		for (int x = 190; x >= 40; x -= 30) {
			phone().pointerDragged(x, 270);
			settle();
			gameFrames(2);
		}
		phone().pointerReleased(40, 270);
		assertEquals(0, game.move);

		waitFor("full stamina", () -> game.stamina == 10);
		int[] after = new int[3];
		// Both presses run in one event-thread task, so no frame can refill stamina between them.
		// A shot takes 10 to 9, and at 0 a press neither fires nor lowers stamina.
		ui(() -> {
			game.keyPressed(Canvas.KEY_NUM5);
			after[0] = game.stamina;
			game.stamina = 0;
			game.fire = false;
			game.keyPressed(Canvas.KEY_NUM5);
			after[1] = game.stamina;
			after[2] = game.fire ? 1 : 0;
		});
		assertArrayEquals(new int[] { 9, 0, 0 }, after);
	}

	@Test
	public void t06b_aHitPopsTheBalloonAndItsSameColouredNeighboursOnly() throws Exception {
		playing();
		// The shot meets the 1 at row 1, column 4. In this layout the 1 at row 0, column 5 touches
		// it and pops, while row 0, column 3 does not, so two balloons at 100 each give 200 and
		// lower the target by 200.
		arrange(8000, "22212122", "22231222");
		shoot();
		waitFor("the hit", () -> game.t_score != 0);
		gameFrames(2);
		assertEquals(200, game.t_score);
		assertEquals(7800, game.target);
		assertEquals("22212022", row(0));
		assertEquals("22230222", row(1));
	}

	@Test
	public void t06c_skullBatGiftAndWaterDropBalloons() throws Exception {
		playing();
		arrange(8000, "22222222", "33331333");
		// Element codes on the hit balloon: 1 is the skull, 3 the bat, 4 the gift and 2 the drop.
		// The skull and bat cost points, raising the target by 25 and 50.
		ui(() -> game.elemarr[1][4] = 1);
		shoot();
		waitFor("the skull", () -> game.t_score == -25);
		assertEquals(8025, game.target);

		arrange(8000, "22222222", "33331333");
		ui(() -> game.elemarr[1][4] = 3);
		shoot();
		waitFor("the bat", () -> game.t_score == -50);
		assertEquals(8050, game.target);
		// After the bat, a row is added on top, pushing the old top row down to row 1 and making
		// three rows.
		waitFor("a new top row", () -> !game.batgenanim && game.no == 3 && !row(0).contains("0"));
		assertEquals("22222222", row(1));

		arrange(8000, "22222222", "33331333");
		ui(() -> game.elemarr[1][4] = 4);
		shoot();
		waitFor("the gift caught", () -> game.bonus == 500);

		arrange(8000, "22222222", "33331333");
		ui(() -> game.elemarr[1][4] = 2);
		shoot();
		waitFor("the drop on the character", () -> game.lifecnt == 9);
	}

	@Test
	public void t06d_oneRowLeftBringsANewRowAtOnce() throws Exception {
		playing();
		// With a single row left the next frames add one, so no is back to 2.
		arrange(8000, "22222222");
		gameFrames(3);
		assertEquals(2, game.no);
	}

	@Test
	public void t07_poundPausesAndResumesAndAPausedGameStands() throws Exception {
		playing();
		key(POUND);
		assertTrue(game.pause);
		// gc counts game frames and gencnt is read alongside it. Both stay unchanged across half a
		// second of pause, and * opens no menu meanwhile.
		int frames = game.gc, gen = game.gencnt;
		Thread.sleep(500);
		key(STAR);
		assertSame(game, midlet.display.getCurrent());
		assertFalse(intro.Menupage.equals("submenu"));
		assertEquals(frames, game.gc);
		assertEquals(gen, game.gencnt);
		key(POUND);
		assertFalse(game.pause);
		// Frames must advance again after resuming, or this wait times out.
		gameFrames(2);
	}

	@Test
	public void t08_inGameMenuContinuesRestartsOrLeavesForTheMainMenu() throws Exception {
		playing();
		// Distinct values show that Continue keeps the running game's scores.
		ui(() -> {
			game.score = 1234;
			game.t_score = 300;
		});
		key(STAR);
		assertEquals("submenu", intro.Menupage);
		waitFor("the in-game menu", () -> midlet.display.getCurrent() == intro);
		// The in-game menu has four items, so LEFT from 0 wraps to 3.
		key(code(Canvas.LEFT));
		assertEquals(3, intro.mitem);
		key(code(Canvas.RIGHT));
		assertEquals(0, intro.mitem);
		key(Canvas.KEY_NUM5);
		waitFor("the same game", () -> midlet.display.getCurrent() == game);
		assertEquals(1234, game.score);
		assertEquals(300, game.t_score);

		// A tap in the bottom-left corner also opens the in-game menu.
		tap(20, H - 5);
		waitFor("the in-game menu", () -> midlet.display.getCurrent() == intro);
		// Item 2 leads to the main menu, whose first item then reads Continue and resumes the same
		// game.
		key(code(Canvas.RIGHT));
		key(code(Canvas.RIGHT));
		key(code(Canvas.FIRE));
		assertEquals("menu", intro.Menupage);
		waitFor("Continue in the menu", () -> intro.mmenu[0].equals("Continue"));
		key(Canvas.KEY_NUM5);
		waitFor("the same game", () -> midlet.display.getCurrent() == game);
		assertEquals(1234, game.score);

		// Item 1 of the in-game menu restarts, resetting score, level and t_score.
		key(LEFT_SOFT);
		waitFor("the in-game menu", () -> midlet.display.getCurrent() == intro);
		key(code(Canvas.RIGHT));
		key(code(Canvas.FIRE));
		assertEquals("levelmenu", intro.Menupage);
		assertEquals(0, game.score);
		assertEquals(1, game.level);
		assertEquals(0, game.t_score);
		waitFor("the new game", () -> midlet.display.getCurrent() == game && game.flag);
	}

	@Test
	public void t09_reachingTheTargetOrHittingTheStarCompletesTheLevel() throws Exception {
		playing();
		int level = game.level, score = game.score;
		// Only the 1 at row 1, column 4 pops, since every neighbour is 2 or 3. Its 100 points meet
		// the target of 100, and the level end adds them plus the 500 bonus to the score.
		arrange(100, "22222222", "33331333");
		ui(() -> game.bonus = 500);
		shoot();
		waitFor("the next level page", () -> intro.Menupage.equals("levelmenu"));
		assertEquals(level + 1, game.level);
		assertEquals(score + 100 + 500, game.score);
		// The next target is 4000 + 4000 * level; level 2, for example, gives 12000.
		assertEquals(4000 + 4000 * (level + 1), game.target);
		assertSame(intro, midlet.display.getCurrent());

		playing();
		// Setting the target to its own value keeps the hit's 100 points short of it, so only the
		// star element 5 ends this level; no bonus is added.
		arrange(game.target, "22222222", "33331333");
		ui(() -> {
			game.elemarr[1][4] = 5;
			game.levelballoongen = true;
			game.starcnt = 0;
		});
		shoot();
		waitFor("the level after", () -> intro.Menupage.equals("levelmenu"));
		assertEquals(level + 2, game.level);
		assertEquals(score + 600 + 100, game.score);
		assertEquals(4000 + 4000 * (level + 2), game.target);
	}

	@Test
	public void t10_gameOverAsksForANameOnlyForAScoreAboveTheFifthBest() throws Exception {
		storeScores();
		int[] stored = new int[6];
		// Snapshot of the stored scores, compared after Cancel.
		RMS.readscore(new String[6], stored);

		playing();
		// 1500 beats the fifth-best stored score, 1000, so game over brings the name form.
		ui(() -> game.score = 1500);
		fillToTheSeventhRow();
		TopScore form = topScoreForm();
		// OK with the name field as the form opened shows the alert form.al, and then the form
		// returns.
		phone().commandAction(form.ok, form);
		settle();
		assertSame(form.al, midlet.display.getCurrent());
		waitFor("the form again", () -> midlet.display.getCurrent() == form);
		phone().commandAction(form.cancel, form);
		settle();
		assertSame(intro, midlet.display.getCurrent());
		assertEquals("menu", intro.Menupage);
		int[] now = new int[6];
		RMS.readscore(new String[6], now);
		assertArrayEquals(stored, now);

		// Losing the last life to a drop also ends the game. The hit adds 100, so 1600 is saved in
		// fifth place, 1000 moves to sixth and 0 drops out.
		playing();
		arrange(8000, "22222222", "33331333");
		ui(() -> {
			game.score = 1500;
			game.lifecnt = 1;
			game.elemarr[1][4] = 2;
		});
		shoot();
		TopScore named = topScoreForm();
		ui(() -> named.name.setString("ZED"));
		phone().commandAction(named.ok, named);
		settle();
		String[] names = new String[6];
		RMS.readscore(names, now);
		assertArrayEquals(new int[] { 5000, 4000, 3000, 2000, 1600, 1000 }, now);
		assertEquals("ZED", names[4]);
		assertSame(intro, midlet.display.getCurrent());
		// After a game over, the main menu's first item reads Play Again.
		waitFor("Play Again", () -> intro.mmenu[0].equals("Play Again"));

		playing();
		assertEquals(0, game.score);
		// A fresh game's score of 0 does not beat 1000, so the game-over page returns to the menu
		// with no form.
		fillToTheSeventhRow();
		waitFor("the game-over page", () -> intro.Menupage.equals("gameover"));
		waitFor("the main menu", () -> intro.Menupage.equals("menu"));
		assertSame(intro, midlet.display.getCurrent());
	}

	@Test
	public void t11_exitFromTheMainMenuEndsTheMIDlet() throws Exception {
		toMenu();
		key(code(Canvas.LEFT));
		assertEquals(4, intro.mitem);
		// Only a press is sent, with no settle, because the MIDlet ends on it; the wait is on
		// MIDletBridge instead.
		phone().keyPressed(Canvas.KEY_NUM5);
		waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	/** Lets the text page scroll until it stops, and gives where. */
	static int scrollStop() throws Exception {
		// Samples scrolly, lets three intro frames pass, and returns once it has not moved; 100
		// rounds bound the wait.
		for (int i = 0; i < 100; i++) {
			int at = intro.scrolly;
			introFrames(3);
			if (at == intro.scrolly)
				return at;
		}
		fail("the page does not stop scrolling");
		return 0;
	}

	/** The record store holds six scores, unsorted, as RMS saves them. */
	static void storeScores() {
		RMS.savescore(new String[] { "EVE", "AL", "FIN", "CAT", "BEA", "DAN" }, new int[] { 1000, 5000, 0, 3000, 4000, 2000 });
	}

	/**
	 * Waits for the game-over page first, then for the form to become current.
	 */
	static TopScore topScoreForm() throws Exception {
		waitFor("the game-over page", () -> intro.Menupage.equals("gameover"));
		waitFor("the Top Score form", () -> midlet.display.getCurrent() instanceof TopScore);
		return (TopScore) midlet.display.getCurrent();
	}

	/** Goes to the main menu as the in-game menu's Menu item does. */
	static void toMenu() throws Exception {
		// Waits out the splash, then sets page, selection and screen in one event-thread task so
		// no frame sees them half set.
		waitFor("the splash to end", () -> !intro.Menupage.equals("loading"));
		ui(() -> {
			intro.Menupage = "menu";
			intro.mitem = 0;
			midlet.display.setCurrent(intro);
		});
		waitFor("the main menu", () -> midlet.display.getCurrent() == intro);
	}

	/** Brings up a running play screen through the menu's first item. */
	static void playing() throws Exception {
		// flag marks the play screen as ready. From the level or loading page a game is already
		// starting, so the menu is skipped.
		if (midlet.display.getCurrent() != game || !game.flag) {
			if (!intro.Menupage.equals("levelmenu") && !intro.Menupage.equals("loading_game")) {
				toMenu();
				key(Canvas.KEY_NUM5);
			}
			waitFor("the play screen", () -> midlet.display.getCurrent() == game && game.flag);
		}
		// Tests expect frames to run, so a game left paused is resumed with #.
		if (game.pause)
			key(POUND);
	}

	/** Lays out the balloons, one string of colours 0..4 a row, plain balloons only. */
	static void arrange(int target, String... rows) throws Exception {
		ui(() -> {
			for (int i = 0; i < 7; i++)
				for (int j = 0; j < 8; j++) {
					// Digits '0' to '4' become colours 0 to 4, and rows past those given are
					// emptied. Zeroing elemarr removes every special balloon.
					game.bubarr[i][j] = (byte) (i < rows.length ? rows[i].charAt(j) - '0' : 0);
					game.elemarr[i][j] = 0;
				}
			// Resets what a shot depends on: the character at W / 2 = 120, aim 2, full stamina and
			// lives, and bv and the bullets emptied.
			game.no = rows.length;
			game.gencnt = 1;
			game.target = target;
			game.t_score = 0;
			game.bonus = 0;
			game.lifecnt = 10;
			game.charx = W / 2;
			game.move = 2;
			game.stamina = 10;
			game.bv.removeAllElements();
			game.vec_bullet.removeAllElements();
		});
	}

	/** Fills all seven rows; the next frame is due to bring a new row, and so ends the game. */
	static void fillToTheSeventhRow() throws Exception {
		arrange(8000, "11111111", "22222222", "33333333", "44444444", "11111111", "22222222", "33333333");
		ui(() -> game.gencnt = -1);
	}

	/** Fires straight up from the middle: the shot meets row 1, column 4 first. */
	static void shoot() throws Exception {
		key(Canvas.KEY_NUM5);
	}

	/**
	 * A row's colours as digits, e.g. "22212022" after t06b's hit.
	 */
	static String row(int i) {
		StringBuilder s = new StringBuilder();
		for (int j = 0; j < 8; j++)
			s.append(game.bubarr[i][j]);
		return s.toString();
	}

	static DisplayAccess phone() {
		// The emulator's display access for this MIDlet, through which keys, pointer events and
		// commands arrive.
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	static int code(int gameAction) {
		// Asks the intro canvas for the key code of a game action, so tests follow the emulator's
		// key layout.
		return intro.getKeyCode(gameAction);
	}

	static void key(int code) throws Exception {
		phone().keyPressed(code);
		phone().keyReleased(code);
		settle();
	}

	static void press(int code) throws Exception {
		phone().keyPressed(code);
		settle();
	}

	static void release(int code) throws Exception {
		phone().keyReleased(code);
		settle();
	}

	static void tap(int x, int y) throws Exception {
		phone().pointerPressed(x, y);
		phone().pointerReleased(x, y);
		settle();
	}

	/** Waits until the events sent so far have been handled. */
	static void settle() throws Exception {
		ui(() -> {
		});
	}

	/** Runs r on the event thread, between two frames. */
	static void ui(Runnable r) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		// countDown sits in finally so the waiting test is released even if r throws.
		midlet.display.callSerially(() -> {
			try {
				r.run();
			} finally {
				done.countDown();
			}
		});
		// The 30-second cap turns a stuck event thread into a failure rather than a hang.
		assertTrue("the event thread is stuck", done.await(30, TimeUnit.SECONDS));
	}

	static void introFrames(int n) throws Exception {
		// introcnt advances once per intro frame, and this waits for n more.
		int start = intro.introcnt;
		waitFor(n + " frames", () -> intro.introcnt >= start + n);
	}

	static void gameFrames(int n) throws Exception {
		// gc advances once per game frame, and this waits for n more.
		int start = game.gc;
		waitFor(n + " frames", () -> game.gc >= start + n);
	}

	static void waitFor(String what, BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			Thread.sleep(10);
		}
		// midlet is still null during startMIDlet's own wait, and once t11 has ended it no task is
		// queued to its display.
		if (midlet != null && MIDletBridge.getCurrentMIDlet() == midlet)
			settle(); // what the event thread did so far is seen from here on
	}
}
