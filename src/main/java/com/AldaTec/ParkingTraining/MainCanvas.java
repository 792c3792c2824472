/*
 * Android view that drives the whole game. drawCode reposts itself every drawMs (33 ms, about 30
 * frames a second) and invalidates the view, so onDraw runs Draw. Draw measures the time since the
 * last frame and dispatches on the static state. Touches go to Touches.Event, and the constructor
 * runs each Start once. Data.Start precedes Menu.Start, because Menu.Start loads the settings and
 * scores through Data.
 */
package com.AldaTec.ParkingTraining;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class MainCanvas extends View 
{
	static MainActivity activity;
	static Canvas canvas;
	
	// draw method
	static Handler drawHandler = new Handler();
	static int drawMs = 33;
	Runnable drawCode  = new Runnable() 
	{
		public void run() 
		{
			// The runnable reposts before it invalidates, so the 33 ms loop keeps going on every
			// tick.
			drawHandler.postDelayed(drawCode, drawMs);
	        invalidate();
	    }
	};
	
	public MainCanvas(Context c) 
	{
		super(c);
		
		activity = (MainActivity)c;
		
		// Stops the redraw loop of the canvas that a recreated activity leaves behind.
		drawHandler.removeCallbacksAndMessages(null);
		drawHandler.post(drawCode);
		
		// The order matters: Screen and Data start first because the later Start methods create
		// bitmaps through Screen and load through Data.
		Start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		Touches.Event(event);
		return true;
	}
	
	@Override
	public void onDraw(Canvas c)
	{	
		canvas = c;
		Draw();
	}
	
	
	// methods
	
	public void Start()
	{
		Screen.Start();
		Data.Start();
		Menu.Start();
		Game.Start();
		Car.Start();
		SteeringWheel.Start();
		Pause.Start();
		LevelChoose.Start();
		Positions.Start();
		GameOver.Start();
	}
	
	// menu=0, game=1, pause=2, level choose=3, game over=4
	static int state = 0;
	static long time = 0;
	static long lastTime = 0;
	static long frames = 0;
	static long startTime = 0;
	public void Draw()
	{	
		// On the first frame lastTime is 0, so time stays 0 and nothing moves or counts on that
		// frame.
		if(lastTime != 0)
			time = getDrawingTime() - lastTime;
		lastTime = getDrawingTime();
		
		// startTime is set only on the first frame; after that, frames counts each frame drawn
		// since then.
		if(frames == 0)
		{
			startTime = lastTime;
		}
		
		if(state == 0)
			Menu.Draw();
		else if(state == 1)
			Game.Draw();
		else if(state == 2)
			Pause.Draw();
		else if(state == 3)
			LevelChoose.Draw();
		else if(state == 4)
			GameOver.Draw();
		
		frames ++;
	}
}
