/*
 * Runs the main menu, which is canvas state 0. Start loads the button bitmaps and restores
 * automat, sound and hiScore through Data. Draw paints the title and the new game, practice and
 * exit buttons, plus two toggles that save as soon as they change. Show also calls
 * MainActivity.Advert.
 */
package com.AldaTec.ParkingTraining;

import android.graphics.Bitmap;

public class Menu 
{
	static Bitmap newGame;
	static Bitmap practise;
	static Bitmap exit;
	static Bitmap icon;
	static Bitmap auto;
	static Bitmap manual;
	static Bitmap soundOn;
	static Bitmap soundOff;
	
	/**
	 * Best score of normal, non-practice games; GameOver and Pause raise it.
	 */
	static int hiScore = 0;
	static boolean automat = false;
	static boolean sound = true;
	
	public static void Start()
	{
		newGame = Screen.Bitmap(R.drawable.newgame, 2, 4);
		practise = Screen.Bitmap(R.drawable.practise, 2, 4);
		exit = Screen.Bitmap(R.drawable.exit, 2, 4);	
		icon = Screen.Bitmap(R.drawable.icon, 2, 4);	
		auto = Screen.Bitmap(R.drawable.auto, 2, 4);	
		manual = Screen.Bitmap(R.drawable.manual, 2, 4);		
		soundOn = Screen.Bitmap(R.drawable.soundon, 2, 4);		
		soundOff = Screen.Bitmap(R.drawable.soundoff, 2, 4);
		
		Data.LoadSettings();
		Data.LoadScore();
	}
	
	public static void Show()
	{
		MainCanvas.state = 0;
		MainActivity.Advert();
	}
	
	public static void Draw()
	{
		Screen.Color(0xff000000);
		
		Screen.Image(icon, 100, 90, 140, 140);
    	Screen.Text("Parking", 190, 130, 120, 0xffffffff);
    	Screen.Image(icon, 800-100, 90, 140, 140);
    	
		if(Screen.Button(newGame, 209, 230, 348, 116))
		{
			// false starts a normal game; LevelChoose passes true for a practice game.
			Game.NewGame(false);
		}
		
		if(Screen.Button(practise, 591, 230, 348, 116))
		{
			LevelChoose.Show();
		}
		
		if(Screen.Button(exit, 400, 380, 348, 116))
		{
			// Ends the whole process at once.
			System.exit(0);
		}
		
		Screen.Text("High score:", 40, 340, 20, 0xffffffff);
    	Screen.Text(Integer.toString(hiScore), 40, 430, 100, 0xffffffff);
		
    	// The button shows the current gear mode; each tap flips automat and saves the settings
    	// right away.
    	if(Screen.Button(automat ? auto : manual, 680, 340, 160, 80))
    	{
    		automat = !automat;
    		Data.SaveStettings();
    	}
    	
    	// The button image shows the current sound setting, which is flipped and saved the same
    	// way.
    	if(Screen.Button(sound ? soundOn : soundOff, 680, 430, 160, 80))
    	{
    		sound = !sound;
    		Data.SaveStettings();
    	}
	}
}
