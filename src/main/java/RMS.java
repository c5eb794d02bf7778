/*
 * Saves a six-entry high-score table, the current level and a life value, each as a single record
 * in its own MIDP record store. The save methods serialize with DataOutputStream, then replace
 * record 1 if the store has any records or add the record otherwise. The read methods decode into
 * the caller's arrays or into the static varlevel/varlife, which stay unchanged when the store is
 * empty. Each call opens its store with create enabled and closes it afterwards, and exceptions
 * are printed and swallowed. Stream, byte buffer and store handles are shared static fields.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class RMS {
	static ByteArrayInputStream bais;
	static ByteArrayOutputStream baos;
	static DataInputStream dis;
	static DataOutputStream dos;
	/**
	 * This is the shared six-slot score table; TopScore writes a new entry into slot 5.
	 */
	static String [] names={"A","B","C","D","E","F"};
	static int [] scores= {0,0,0,0,0,0};
	static RecordStore rstore;
	static RecordStore levelstore;
	static RecordStore lifestore;
	static byte[] bytes;
	H2O_M4 midlet;
	/**
	 * These defaults (level 1, life 100) remain in place until getLevel or getlife finds a stored
	 * record.
	 */
	static int varlevel=1;
	static int varlife=100;
	
	/**
	 * Exchange sort into descending score order. Names are swapped together with scores so each
	 * pair stays together. Example: scores {3, 8, 5} become {8, 5, 3}. Equal scores are never
	 * swapped.
	 */
	static void sort(String[] names, int[] scores) {
		for (int i = 0; i < scores.length - 1; i++) {
			for (int j = i + 1; j < scores.length; j++) {
				if (scores[i] < scores[j]) {
					int temp = 0;
					String strtemp = "";

					temp = scores[i];
					scores[i] = scores[j];
					scores[j] = temp;

					strtemp = names[i];
					names[i] = names[j];
					names[j] = strtemp;
				}
			}
		}
	}
	
	static void savescore(String[] names, int[] scores) {
		try {
			rstore = RecordStore.openRecordStore("rms11", true);
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);
			// Sorting happens in place, so the caller's arrays come back reordered. Each entry is
			// then written as an int score followed by a UTF name.
			sort(names, scores);
			for (int i = 0; i < names.length; i++) {

				dos.writeInt(scores[i]);
				dos.writeUTF(names[i]);
			}
			bytes = baos.toByteArray();
			// The first record added to a new store gets id 1, so once it exists it is overwritten
			// here.
			if (rstore.getNumRecords() > 0) {
				rstore.setRecord(1, bytes, 0, bytes.length);
			} else {
				rstore.addRecord(bytes, 0, bytes.length);
			}
			rstore.closeRecordStore();
			dos = null;
			baos = null;
		} catch (Exception e) {
			System.out.println("Exception caught " + e);
			try { rstore.closeRecordStore(); } catch (Exception e1) { }
		}

	}

	static void readscore(String[] names, int[] scores) {
		try {
			rstore = RecordStore.openRecordStore("rms11", true);
			if (rstore.getNumRecords() > 0) {
				bytes = rstore.getRecord(1);
				bais = new ByteArrayInputStream(bytes);
				dis = new DataInputStream(bais);
				// Reads names.length entries in the order savescore wrote them. If the record is
				// shorter, readInt or readUTF throws, and the exception is caught after the arrays
				// have been partly filled.
				for (int i = 0; i < names.length; i++) {
					scores[i] = dis.readInt();
					names[i] = dis.readUTF();
				}
				dis = null;
				bais = null;
			}
			rstore.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Exception caught " + e);
		}

	}
	
	
	
	static void savelevel() {
		try {
			levelstore = RecordStore.openRecordStore("level111", true);
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);
			// The level is stored as one 4-byte int; savelife stores varlife the same way.
			dos.writeInt(varlevel);
			bytes = baos.toByteArray();
			if (levelstore.getNumRecords() > 0) {
				levelstore.setRecord(1, bytes, 0, bytes.length);
			} else {
				levelstore.addRecord(bytes, 0, bytes.length);
			}
			levelstore.closeRecordStore();
			dos = null;
			baos = null;
		} catch (Exception e) {
			System.out.println("Exception caught " + e);
			try { levelstore.closeRecordStore(); } catch (Exception e1) { }
		}

	}
 static void getLevel() {
		try {
			levelstore = RecordStore.openRecordStore("level111", true);
			if (levelstore.getNumRecords() > 0) {
				bytes = levelstore.getRecord(1);
				bais = new ByteArrayInputStream(bytes);
				dis = new DataInputStream(bais);
						varlevel = dis.readInt();
				dis = null;
				bais = null;
			}
			levelstore.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Exception caught " + e);
		}

	}
 
 static void savelife() {
		try {
			lifestore = RecordStore.openRecordStore("life111", true);
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);
			dos.writeInt(varlife);
			bytes = baos.toByteArray();
			if (lifestore.getNumRecords() > 0) {
				lifestore.setRecord(1, bytes, 0, bytes.length);
			} else {
				lifestore.addRecord(bytes, 0, bytes.length);
			}
			lifestore.closeRecordStore();
			dos = null;
			baos = null;
		} catch (Exception e) {
			System.out.println("Exception caught " + e);
			try { lifestore.closeRecordStore(); } catch (Exception e1) { }
		}

	}
 static void getlife() {
		try {
			lifestore = RecordStore.openRecordStore("life111", true);
			if (lifestore.getNumRecords() > 0) {
				bytes = lifestore.getRecord(1);
				bais = new ByteArrayInputStream(bytes);
				dis = new DataInputStream(bais);
						varlife = dis.readInt();
				dis = null;
				bais = null;
			}
			lifestore.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Exception caught " + e);
		}

	}
}
