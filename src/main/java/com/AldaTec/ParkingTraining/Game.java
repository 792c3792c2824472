/*
 * Runs the driving screen as static state shared with Car, Positions and the menus. Start loads
 * images and sounds and builds the border collider. NewGame resets the round, places the car,
 * target and barriers, and switches MainCanvas to this screen. Each frame Draw paints the scene,
 * checks collisions, reads the pedal, pause and gear buttons and counts down the timer. It then
 * calls Crash or Parked, which either restart the level or advance the score and positions.
 * Practice uses the chosen level's map and record and has no timer or lives.
 */
package com.AldaTec.ParkingTraining;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.ArrayList;

public class Game {
  static Bitmap brake;
  static Bitmap gas;
  static Bitmap pause;
  static Bitmap hand;
  static Bitmap tachometer;
  static Bitmap forward;
  static Bitmap backward;
  static Bitmap[] maps = new Bitmap[7];
  static Bitmap[] cars = new Bitmap[3];

  static MediaPlayer success;
  static MediaPlayer crash;

  static Vector2 pointer = new Vector2(0,0);
  static float time;

  static ArrayList<Barrier> barriers = new ArrayList<Barrier>();

  static Collider backgroundCollider = new Collider(340,240,0);

  static boolean pressedBrake = false;
  static boolean pressedGas = false;
  /**
   * A pedal disabled after a crash, a park or a speed zero-crossing stays off until its button is
   * released once, so a held press does not carry over.
   */
  static boolean enabledBrake = true;
  static boolean enabledGas = true;

  static boolean back = false;

  /**
   * Comparing this frame with the last detects the first frame of a touch in the top-right area,
   * so the gear flips once per touch.
   */
  static boolean nowTrans = false;
  static boolean lastTrans = false;

  static boolean practise = false;

  static int score = 0;
  static int lives = 5;

  static int map = 0;
  static int repeat = 3;

  public static void Start(){
    brake = Screen.Bitmap(R.drawable.brake, 8, 4);
    gas = Screen.Bitmap(R.drawable.gas, 8, 4);
    pause = Screen.Bitmap(R.drawable.pause, 8, 4);

    hand = Screen.Bitmap(R.drawable.hand, 1, 4);
    tachometer = Screen.Bitmap(R.drawable.tachometer, 2, 4);
    backward = Screen.Bitmap(R.drawable.backward, 2, 4);
    forward = Screen.Bitmap(R.drawable.forward, 2, 4);

    maps[0] = Screen.Bitmap(R.drawable.map0, 2, 2);
    maps[1] = Screen.Bitmap(R.drawable.map1, 2, 2);
    maps[2] = Screen.Bitmap(R.drawable.map2, 2, 2);
    maps[3] = Screen.Bitmap(R.drawable.map3, 2, 2);
    maps[4] = Screen.Bitmap(R.drawable.map4, 2, 2);
    maps[5] = Screen.Bitmap(R.drawable.map5, 2, 2);
    maps[6] = Screen.Bitmap(R.drawable.map6, 2, 2);

    cars[0] = Screen.Bitmap(R.drawable.grey, 4, 4);
    cars[1] = Screen.Bitmap(R.drawable.yellow, 4, 4);
    cars[2] = Screen.Bitmap(R.drawable.blue, 4, 4);

    // A recreated activity starts again; the players of the previous start are released.
    if(success != null){success.release();}
    if(crash != null){crash.release();}
    success = MediaPlayer.create(MainCanvas.activity, R.raw.success);
    crash = MediaPlayer.create(MainCanvas.activity, R.raw.crash);

    // Corners relative to (340, 240) give a rectangle from (78, 1) to (602, 479).
    backgroundCollider.Add(-262,-239);
    backgroundCollider.Add(-262,239);
    backgroundCollider.Add(262,239);
    backgroundCollider.Add(262,-239);

  }

  public static void Show(){
    MainCanvas.state = 1;
  }

  public static void NewGame(boolean pract){
    Log.d("NG","1");
    map = 0;
    practise = pract;
    score = 0;
    lives = 5;
    time = 60;
    Car.speed = 0;
    enabledGas = false;
    enabledBrake = false;
    SteeringWheel.rotation = 0;
    back = false;
    Positions.RandomPosition();
    Positions.PlaceCar();
    Positions.PlacePointer();
    Positions.PlaceBarriers();
    Log.d("NG","2");
    Show();
  }

  public static void Draw(){
    Screen.Color(0xFF000000);

    Screen.Image((practise ? maps[LevelChoose.index] : maps[map]), 340, 240, 526,480);
    Screen.Image(Menu.icon, pointer.x, pointer.y, 40,40);

    // Car.Draw moves the car using the pedal flags from the previous frame, and the tests below
    // check its new pose.
    Car.Draw();
    SteeringWheel.Draw();

    for(Barrier barrier : barriers){
      barrier.Draw();
    }

    if(Car.collider.IsCollisionWith(backgroundCollider)){
      Crash();
    }

    for(Barrier barrier : barriers){
      if(Car.collider.IsCollisionWith(barrier.collider)){
        Crash();
        break;
      }
    }

    pressedGas = false;
    pressedBrake = false;

    if(Screen.RepeatButton(brake, 37,440,70,70)){
      if(enabledBrake){
        pressedBrake = true;
      }
    }
    else{
      enabledBrake = true;
    }
    if(Screen.RepeatButton(gas, 37,330,60,120)){
      if(enabledGas){
        pressedGas = true;
      }
    }
    else{
      enabledGas = true;
    }

    if(Screen.Button(pause, 37,37, 60,60)){
      Pause.Show();
    }

    if(Menu.automat){
      Screen.Text("AUTO",630,70,60,0xFFFFFFFF);
    }
    else{
      nowTrans = false;
      for(Touch touch : Touches.touches){
        if((touch.x>Screen.X(600)) && (touch.y<Screen.Y(100)) && !touch.released){
          nowTrans = true;
        }
      }

      if(nowTrans && !lastTrans){
        back = !back;
      }

      lastTrans = nowTrans;

      Screen.Image((back ? backward : forward), 700,50, 180,90);
    }

    Screen.Image(tachometer, 700, 190, 180,180);
    Screen.RotateImage(hand, 700, 190, 140,140, (180*(Math.abs(Car.speed/Car.maxSpeed))));

    Screen.Text("Score:",620,230,15,0xFFFFFFFF);
    // The score turns red once it beats the stored best: the level record in practice, otherwise
    // the overall high score.
    Screen.Text(Integer.toString(score),620,275,40,(score>(practise ? LevelChoose.records[LevelChoose.index] : Menu.hiScore) ? 0xFFFF0000 : 0xFFFFFFFF));

    if(!practise){
      time -= MainCanvas.time/1000f;

      Screen.Text("Time:",705,230,15,0xFFFFFFFF);
      // Shows the whole seconds plus one, e.g. 59.2 shows 60 and 0.3 shows 1; Crash fires once
      // time drops below zero.
      Screen.Text(Integer.toString((int)time+1),705,275,40,0xFFFFFFFF);

      if(time < 0){
        Crash();
      }

      if(lives>0){Screen.RotateImage(Car.bitmap, 37,90, 30,60, 90);}
      if(lives>1){Screen.RotateImage(Car.bitmap, 37,125, 30,60, 90);}
      if(lives>2){Screen.RotateImage(Car.bitmap, 37,160, 30,60, 90);}
      if(lives>3){Screen.RotateImage(Car.bitmap, 37,195, 30,60, 90);}
      if(lives>4){Screen.RotateImage(Car.bitmap, 37,230, 30,60, 90);}
    }

    if(Positions.IsParked()){
      Parked();
    }
  }

  public static void Crash(){
    if(Menu.sound){crash.start();}

    if(practise){
      // In practice a crash ends the attempt: the score becomes the level record if it is higher,
      // is saved, and a new practice game starts.
      if(LevelChoose.records[LevelChoose.index]<score){
        LevelChoose.records[LevelChoose.index]=score;
      }
      Data.SaveScore();
      NewGame(true);
    }
    else{
      time = 60;
      lives--;
      if(lives==0){
        GameOver.Show();
      }
      else{
        Positions.PlaceCar();
        Car.speed = 0;
        SteeringWheel.rotation = 0;
        enabledGas = false;
        enabledBrake = false;
      }
    }
  }

  public static void Parked(){
    if(Menu.sound){success.start();}
    enabledGas = false;
    enabledBrake = false;
    Car.speed = 0;
    time = 60;
    score++;
    // The map advances every repeat parks and wraps, e.g. with repeat 3, score 3 gives map 1 and
    // score 21 gives (21/3)%7 = 0.
    if(!practise){map = (score/repeat)%maps.length;}
    if(score%repeat == 0 && !practise){
      Positions.RandomPosition();
      Positions.PlaceCar();
      Positions.PlacePointer();
      Positions.PlaceBarriers();
      SteeringWheel.rotation = 0;
      back = false;
    }
    else{
      Positions.NextPosition();
      Positions.PlacePointer();
      Positions.PlaceBarriers();
    }
  }

}
