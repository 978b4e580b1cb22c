/*
 * Supplies the base activity with a title-less window, the raw resource pack id and the MIDlet
 * class name from the string resources.
 */
package com.OblaRa;

import android.os.Bundle;
import android.view.Window;

import javax.microedition.Microedition;

public class Main extends Microedition {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		res_ID=R.raw.res;
		midlet_Class=getString(R.string.midlet);
	}

}
