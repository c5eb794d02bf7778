// Stand-in for the Vserv ad SDK, which can't be had: it shows no ad.
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservAgent {

	public VservAgent(MIDlet midlet, Hashtable config) {
	}

	public void showAtStart() {
	}

	public void showAtEnd() {
	}
}
