/*
 * Simulates and draws the player's car as static state shared with Game and SteeringWheel. Start
 * loads the bitmaps and builds the collider outline once. Draw, called each frame from Game.Draw,
 * first updates speed from the pedal flags Game set in the previous frame. It then moves the front
 * and back axle points and derives the new position and heading from them. Finally it draws the
 * wheels and body and moves the collider, so Game's collision tests see the new pose.
 */
package com.AldaTec.ParkingTraining;

import android.graphics.Bitmap;

public class Car {
  public static Vector2 position = new Vector2(400,240);
  public static float rotation = 0;
  public static float speed = 0;
  public static float wheelRotation = 0;

  /**
   * Scales SteeringWheel.rotation to the front-wheel angle, e.g. a steering rotation of 300 gives
   * a wheel angle of 30.
   */
  static float ratio = 0.1f;

  static float maxSpeed = 0.2f;
  static float elimination = 0.985f;
  static float wheelTranslation = 27;
  static float wheelDistance = 19.3f;
  static float acceleration = 0.0028f;
  static float brake = 0.012f;

  static Vector2 front;
  static Vector2 back;

  static Vector2 wheelL;
  static Vector2 wheelR;

  static Bitmap bitmap;
  static Bitmap wheel;

  static float size = 1;

  static Collider collider = new Collider(0,0,0);

  public static void Start(){
    bitmap = Screen.Bitmap(R.drawable.car, 4, 4);
    wheel = Screen.Bitmap(R.drawable.wheel, 2, 16);

    collider.Add(0*size, -48.3*size);
    collider.Add(-5*size, -48*size);
    collider.Add(-10*size, -47*size);
    collider.Add(-15*size, -44*size);
    collider.Add(-20*size, -40*size);
    collider.Add(-22*size, -35*size);
    collider.Add(-23*size, -25*size);
    collider.Add(-22*size, -20*size);
    collider.Add(-22*size, -11*size);
    collider.Add(-26*size, -9*size);
    collider.Add(-26*size, -7*size);
    collider.Add(-22*size, -7*size);
    collider.Add(-22*size, 10*size);
    collider.Add(-23*size, 31*size);
    collider.Add(-19*size, 45*size);
    collider.Add(-16*size, 47*size);
    collider.Add(0*size, 48*size);
    collider.Add(16*size, 47*size);
    collider.Add(19*size, 45*size);
    collider.Add(22*size, 31*size);
    collider.Add(21*size, 10*size);
    collider.Add(21*size, -7*size);
    collider.Add(25*size, -7*size);
    collider.Add(25*size, -9*size);
    collider.Add(21*size, -11*size);
    collider.Add(21*size, -20*size);
    collider.Add(23*size, -25*size);
    collider.Add(22*size, -35*size);
    collider.Add(19*size, -40*size);
    collider.Add(15*size, -44*size);
    collider.Add(10*size, -47*size);
    collider.Add(5*size, -48*size);
  }

  public static void Update(){

  }

  public static void Draw(){
    // In automatic mode brake slows forward motion and then reverses, and gas does the mirror.
    // When braking crosses zero, speed stops at 0 and that pedal is disabled until its button is
    // released, so one held press cannot carry the car from forward into reverse.
    if(Menu.automat){
      if(Game.pressedBrake){
        if(speed>0){
          speed -= brake;
          if(speed<0){
            speed = 0;
            Game.enabledBrake = false;
          }
        }
        else{
          speed -= acceleration;
          if(speed<-maxSpeed){
            speed = -maxSpeed;
          }
        }
      }
      else{
        if(Game.pressedGas){
          if(speed<0){
            speed += brake;
            if(speed>0){
              speed = 0;
              Game.enabledGas = false;
            }
          }
          else{
            speed += acceleration;
            if(speed>maxSpeed){
              speed = maxSpeed;
            }
          }
        }
        else{
          speed *= elimination;
        }
      }
    }
    else{
      // In manual mode Game.back picks the direction: gas accelerates toward -maxSpeed or
      // +maxSpeed, and brake only pulls speed toward 0, clamped there.
      if(Game.pressedBrake){
        if(Game.back){
          speed += brake;
          if(speed>0){
            speed = 0;
          }
        }
        else{
          speed -= brake;
          if(speed<0){
            speed = 0;
          }
        }
      }
      else{
        if(Game.pressedGas){
          if(Game.back){
            speed -= acceleration;
            if(speed<-maxSpeed){
              speed = -maxSpeed;
            }
          }
          else{
            speed += acceleration;
            if(speed>maxSpeed){
              speed = maxSpeed;
            }
          }
        }
        else{
          speed *= elimination;
        }
      }
    }

    wheelRotation = SteeringWheel.rotation*ratio;

    // Bicycle-style step: axle points sit wheelTranslation*size ahead of and behind the centre.
    // Each moves speed*frame time, the front along heading plus wheel angle and the back along the
    // heading.
    front = position.Add(Vector2.Create(wheelTranslation*size,rotation));
    back = position.Substract(Vector2.Create(wheelTranslation*size,rotation));

    front = front.Add(Vector2.Create(speed*MainCanvas.time,rotation+wheelRotation));
    back = back.Add(Vector2.Create(speed*MainCanvas.time,rotation));

    // The heading becomes the direction from the back axle to the front and the position their
    // midpoint, so the car turns only while speed is nonzero.
    rotation = (front.Substract(back)).Rotation();
    position = Vector2.Average(front, back);

    wheelL = position.Add(Vector2.Create(wheelTranslation*size,rotation)).Add(Vector2.Create(wheelDistance*size,rotation-90));
    wheelR = position.Add(Vector2.Create(wheelTranslation*size,rotation)).Add(Vector2.Create(wheelDistance*size,rotation+90));

    Screen.RotateImage(wheel, wheelL.x,wheelL.y, 8*size,16*size, rotation+wheelRotation);
    Screen.RotateImage(wheel, wheelR.x,wheelR.y, 8*size,16*size, rotation+wheelRotation);

    collider.Move(position.x,position.y,rotation);
    Screen.RotateImage(bitmap, position.x,position.y, 53.3*size, 97.5*size, rotation);
  }

}
