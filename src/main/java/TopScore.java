/*
 * Form that asks the player for a name after a game, with the name limited to 8 characters.
 * Pressing OK with an empty name shows a one-second error alert and then returns to this form.
 * Otherwise the game score and name go into RMS slot 5 and the table is saved before returning to
 * the intro menu at item 0. Cancel returns to the intro menu without saving.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

class TopScore extends Form implements CommandListener {

	H2O_M4 midlet;
	TextField name;
	Command ok, cancel;
	Alert al;

	TopScore(H2O_M4 midle) {
		super("Top Score");
		midlet = midle;
		al = new Alert("Top Score");
		al.setString("Please enter your name.");
		al.setType(AlertType.ERROR);
		al.setTimeout(1000);
		name = new TextField("Enter your name", "", 8, TextField.ANY);
		ok = new Command("OK", Command.OK, 1);
		cancel = new Command("Cancel", Command.CANCEL, 1);
		append(name);
		addCommand(ok);
		addCommand(cancel);
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == ok) {
			if (name.getString().equals("")) {
				midlet.display.setCurrent(al, this);
			} else {
				// Slot 5 holds the lowest score after any earlier sort, so it is overwritten.
				// savescore then sorts, moving the new entry up to its rank.
				RMS.scores[5] = midlet.game.score;
				RMS.names[5] = name.getString();
				RMS.savescore(RMS.names, RMS.scores);
				name = null;
				ok = null;
				
					midlet.display.setCurrent(midlet.intro);
				midlet.intro.Menupage = "menu";
				midlet.intro.mitem = 0;
			}
		} else if (c == cancel) {
			ok = null;
			cancel = null;
			name = null;
			midlet.intro.Menupage = "menu";
			midlet.intro.mitem = 0;
			midlet.display.setCurrent(midlet.intro);
		}

	}
}
