// Stand-in for the Vserv ad SDK, which can't be had: it shows no ad and
// hands control straight back to the game at the start and at the end.
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VSERV_BCI_CLASS_000 {
	MIDlet midlet;

	public VSERV_BCI_CLASS_000(MIDlet midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public void showAtStart() {
		((H2O_M4) midlet).VSERV_BCI_orgApp_Start_000();
		((H2O_M4) midlet).VSERV_BCI_orgApp_Start_001();
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
