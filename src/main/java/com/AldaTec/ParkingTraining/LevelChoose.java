/*
 * Runs the practice level picker, which is canvas state 3. Start must load the arrow and back
 * bitmaps before Draw runs. The arrows move index through Game.maps with wraparound, and tapping
 * the preview starts Game.NewGame(true). The record shown is records[index].
 */
package com.AldaTec.ParkingTraining;

import android.graphics.Bitmap;

public class LevelChoose 
{
	static Bitmap left;
	static Bitmap right;
	static Bitmap back;
	static int index;
	/**
	 * One best score per level, indexed by index.
	 */
	static int[] records = new int[Game.maps.length];
	
	public static void Start()
	{
		left = Screen.Bitmap(R.drawable.left, 4, 4);
		right = Screen.Bitmap(R.drawable.right, 4, 4);
		back = Screen.Bitmap(R.drawable.back, 4, 4);
	}
	
	public static void Show()
	{
		MainCanvas.state = 3;
	}
	
	public static void Draw()
	{
		Screen.Color(0xff000000);
		
		Screen.Text("Choose a level:", 90, 100, 90, 0xffffffff);
		if(Screen.Button(Game.maps[index], 400, 290, 350, 320))
			Game.NewGame(true);
		if(Screen.Button(left, 140, 260, 80, 160))
		{
			// Stepping left from index 0 wraps to the last level, and stepping right from the last
			// level wraps to 0, so index always stays a valid level.
			index--;
			if(index < 0)
				index = Game.maps.length - 1;
		}
		if(Screen.Button(right, 660, 260, 80, 160))
		{
			index++;
			if(index >= Game.maps.length)
				index = 0;
		}
		if(Screen.Button(back, 700, 420, 160, 80))
			Menu.Show();
		
		Screen.Text("Record:", 20, 375, 20, 0xffffffff);
    	Screen.Text(Integer.toString(records[index]), 20, 460, 100, 0xffffffff);
	}
}
