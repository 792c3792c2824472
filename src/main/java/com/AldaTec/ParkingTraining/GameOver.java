/*
 * Runs the game-over screen, which is canvas state 4. Show keeps the old best in hiScore, raises
 * Menu.hiScore if Game.score beat it and saves through Data.SaveScore. Draw then counts the shown
 * score up toward Game.score on each frame. It waits for a fresh tap before it returns to the
 * menu.
 */
package com.AldaTec.ParkingTraining;

public class GameOver
{
	static boolean enabled;
	static float score = 0.0f;
	static float hiScore = 0.0f;
	static float add = 0.02f;
	
	public static void Start()
	{
		
	}
	
	public static void Show()
	{
		MainCanvas.state = 4;
		enabled = false;
		score = 0.0f;
		hiScore = Menu.hiScore;
		if(Menu.hiScore < Game.score)
			Menu.hiScore = Game.score;
		Data.SaveScore();
	}
	
	public static void Draw()
	{
		// score up
		score += add*MainCanvas.time;
		if(score > Game.score)
			score = Game.score;
		// hiScore rises with the counting score, so once the old best is passed both numbers are
		// equal and both are drawn red.
		if(score > hiScore)
			hiScore = score;
		
		Screen.Color(0xff000000);
		
		Screen.Image(Menu.icon, 80, 80, 100, 100);
    	Screen.Text("Game over", 160, 120, 100, 0xffffffff);
    	Screen.Image(Menu.icon, 800-80, 80, 100, 100);
    	
    	Screen.Text("Score:", 200, 240, 40, 0xffffffff);
    	Screen.Text(Integer.toString((int)score), 320, 250, 120, score == hiScore ? 0xffff0000 : 0xffffffff);
    	Screen.Text("High score:", 110, 360, 40, 0xffffffff);
    	Screen.Text(Integer.toString((int)hiScore), 320, 370, 120, score == hiScore ? 0xffff0000 : 0xffffffff);
    	
    	// While counting, the prompt stays lit; after that lastTime/500 flips parity every 500 ms,
    	// so the prompt blinks.
    	if(score != Game.score || ((int)(MainCanvas.lastTime/500))%2 == 0)
    		Screen.Text("TOUCH THE SCREEN TO CONTINUE", 60, 460, 40, 0xffffffff);
    	
    	// A release from a touch that began before this screen is swallowed by the next branch, so
    	// only a new tap leaves.
    	if(Touches.touches.size() == 0)
    		enabled = true;
    	if(!enabled && Touches.touches.size() == 1 && Touches.touches.get(0).released)
    	{
    		enabled = true;
    		Touches.touches.clear();
    	}
    	if(enabled && Touches.touches.size() == 1 && Touches.touches.get(0).released)
    	{
    		Menu.Show();
    		Touches.touches.clear();
    	}
	}
}
