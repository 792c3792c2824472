/*
 * Runs the pause screen, which is canvas state 2, with one button set for practice games and
 * another for normal games. Continue calls Game.Show and leaves the scores as they are. In
 * practice, leaving stores Game.score into LevelChoose.records for the current level; otherwise
 * leaving raises Menu.hiScore. Both paths then call Data.SaveScore. The screen also shows the
 * score against the matching best and repeats Menu's gear and sound toggles.
 */
package com.AldaTec.ParkingTraining;

import android.graphics.Bitmap;

public class Pause 
{
	static Bitmap continueB;
	static Bitmap newGame;
	static Bitmap mainMenu;
	static Bitmap back;
	
	public Pause()
	{
		
	}
	
	public static void Start()
	{
		continueB = Screen.Bitmap(R.drawable.continueb, 2, 4);
		newGame = Screen.Bitmap(R.drawable.newgameb, 2, 4);
		mainMenu = Screen.Bitmap(R.drawable.mainmenub, 2, 4);
		back = Screen.Bitmap(R.drawable.backb, 2, 4);
	}
	
	public static void Show()
	{
		MainCanvas.state = 2;
	}
	
	public static void Draw()
	{
		Screen.Color(0xff000000);

    	Screen.Image(Menu.icon, 100, 90, 140, 140);
    	Screen.Text("Pause", 230, 130, 120, 0xffffffff);
    	Screen.Image(Menu.icon, 800-100, 90, 140, 140);
    	
    	// Practice games offer back to the level list in place of a new game.
    	if(Game.practise)
    	{
    		if(Screen.Button(continueB, 400, 210, 360, 90))
    			Game.Show();
    		if(Screen.Button(back, 400, 310, 360, 90))
    		{
    			// The level record only grows when it is beaten, but the scores are saved either
    			// way before the screen changes.
    			if(LevelChoose.records[LevelChoose.index] < Game.score)
    				LevelChoose.records[LevelChoose.index] = Game.score;
    			Data.SaveScore();
    			LevelChoose.Show();
    		}
    		if(Screen.Button(mainMenu, 400, 410, 360, 90))
    		{
    			if(LevelChoose.records[LevelChoose.index] < Game.score)
    				LevelChoose.records[LevelChoose.index] = Game.score;
    			Data.SaveScore();
    			Menu.Show();
    		}
    	}
    	else
    	{
    		if(Screen.Button(continueB, 400, 210, 360, 90))
    			Game.Show();
    		if(Screen.Button(newGame, 400, 310, 360, 90))
    		{
    			// The score is folded into the overall best before Game.NewGame(false) starts the
    			// next game.
    			if(Menu.hiScore < Game.score)
    				Menu.hiScore = Game.score;
    			Data.SaveScore();
    			Game.NewGame(false);
    		}
    		if(Screen.Button(mainMenu, 400, 410, 360, 90))
    		{
    			if(Menu.hiScore < Game.score)
    				Menu.hiScore = Game.score;
    			Data.SaveScore();
    			Menu.Show();
    		}
    	}
    	
    	Screen.Text("Score:", 40, 220, 20, 0xffffffff);
    	// The score turns red while it is above the best of the current mode: the level record in
    	// practice, or else Menu.hiScore.
    	Screen.Text(Integer.toString(Game.score), 40, 310, 100, Game.score > (Game.practise ? LevelChoose.records[LevelChoose.index] : Menu.hiScore) ? 0xffff0000 : 0xffffffff);
    	Screen.Text("High score:", 40, 340, 20, 0xffffffff);
    	Screen.Text(Integer.toString(Game.practise ? LevelChoose.records[LevelChoose.index] : Menu.hiScore), 40, 430, 100, 0xffffffff);
		
    	
    	// Same toggle as in Menu; it flips the shared Menu.automat and saves at once.
    	if(Screen.Button(Menu.automat ? Menu.auto : Menu.manual, 680, 260, 160, 80))
    	{
    		Menu.automat = !Menu.automat;
    		Data.SaveStettings();
    	}
    	
    	if(Screen.Button(Menu.sound ? Menu.soundOn : Menu.soundOff, 680, 350, 160, 80))
    	{
    		Menu.sound = !Menu.sound;
    		Data.SaveStettings();
    	}
	}
}
