package com.OblaRa.game;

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
	
	public void saveScore(int score) {
	}
	
	public void over() {
	}
	
	public void saveRms() {
	}
	
	public void loadRms() {
	}
	
	public void clean() {
	}
}
