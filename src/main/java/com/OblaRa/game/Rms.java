package com.OblaRa.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

class Rms {
	
	int score;
	/**
	 * Static, so each new Rms replaces the shared five-entry table.
	 */
	static int highScore[];
	RecordStore rs;
	boolean clean;
	public Rms () {
		highScore = new int[5];
	}
	
	/**
	 * Puts the score into the five best, highest first. One not above the fifth is dropped.
	 */
	public void saveScore(int score) {
		loadRms();
		for (int i = 0; i < 5; i++) {
			if (score > highScore[i]) {
				System.arraycopy(highScore, i, highScore, i + 1, 4 - i);
				highScore[i] = score;
				break;
			}
		}
		saveRms();
	}
	
	public void over() {
		try {
			rs.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Rms over() error");
		}
	}
	
	/**
	 * The five scores are the store's one record.
	 */
	public void saveRms() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bytes);
			for (int i = 0; i < 5; i++)
				dos.writeInt(highScore[i]);
			byte[] b = bytes.toByteArray();
			if (rs.getNumRecords() == 0)
				rs.addRecord(b, 0, b.length);
			else
				rs.setRecord(1, b, 0, b.length);
		} catch (Exception e) {
			System.out.println("saveRms() error");
		}
	}
	
	/**
	 * Opens the store, created if missing. Scores never saved stay 0.
	 */
	public void loadRms() {
		try {
			rs = RecordStore.openRecordStore("score", true);
			if (rs.getNumRecords() > 0) {
				DataInputStream dis = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
				for (int i = 0; i < 5; i++)
					highScore[i] = dis.readInt();
			}
		} catch (Exception e) {
			System.out.println("loadRms() error");
		}
	}
	
	public void clean() {
	}
}
