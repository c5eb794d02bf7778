/**
 * Background thread that repaints whichever of the intro or game screens is current every 50 ms;
 * an interrupt ends the loop.
 */
class GT extends Thread {
	H2O_M4 midlet;

	GT(H2O_M4 midle) {
		this.midlet = midle;
	}

	public void run() {

		while (true) {
			try {
				if (midlet.display.getCurrent() == midlet.intro) {
					midlet.intro.repaint();

				} else if (midlet.display.getCurrent() == midlet.game) {
					midlet.game.repaint();
				}
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			} catch (Exception e) {
				System.out.println("Exception caught " + e);
			}
		}
	}

}
