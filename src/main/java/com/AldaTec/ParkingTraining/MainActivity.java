/*
 * Shows the game on a single MainCanvas view built in onCreate, and passes advert requests on to
 * AdNetwork with the activity kept in MainCanvas.
 */
package com.AldaTec.ParkingTraining;

import adnetwork.AdNetwork;
import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(new MainCanvas(this));
	}
	
	/**
	 * The hook to the ad network, called each time the menu is entered.
	 */
	public static void Advert()
	{
		AdNetwork.ShowAd(MainCanvas.activity);
	}
}
