/*
 * Builds a parked obstacle that draws one of the Game.cars bitmaps and carries a polygon collider
 * at its own position and rotation. Game draws each barrier and tests the player's car against its
 * collider every frame, and the barrier never moves once built.
 */
package com.AldaTec.ParkingTraining;

public class Barrier {
  Vector2 position;
  float rotation;
  int color;

  Collider collider;

  public Barrier(double x, double y, double rotation, int color){
    position = new Vector2(x,y);
    this.rotation = (float)rotation;

    this.color = color;

    // The collider is created already at (x, y, rotation), so each Add below works out its world
    // point at once. The outline is the same point list Car.Start gives the player's car, scaled
    // by Car.size and listed in order around the body.
    collider = new Collider(x,y,rotation);
    collider.Add(0*Car.size, -48.3*Car.size);
    collider.Add(-5*Car.size, -48*Car.size);
    collider.Add(-10*Car.size, -47*Car.size);
    collider.Add(-15*Car.size, -44*Car.size);
    collider.Add(-20*Car.size, -40*Car.size);
    collider.Add(-22*Car.size, -35*Car.size);
    collider.Add(-23*Car.size, -25*Car.size);
    collider.Add(-22*Car.size, -20*Car.size);
    collider.Add(-22*Car.size, -11*Car.size);
    collider.Add(-26*Car.size, -9*Car.size);
    collider.Add(-26*Car.size, -7*Car.size);
    collider.Add(-22*Car.size, -7*Car.size);
    collider.Add(-22*Car.size, 10*Car.size);
    collider.Add(-23*Car.size, 31*Car.size);
    collider.Add(-19*Car.size, 45*Car.size);
    collider.Add(-16*Car.size, 47*Car.size);
    collider.Add(0*Car.size, 48*Car.size);
    collider.Add(16*Car.size, 47*Car.size);
    collider.Add(19*Car.size, 45*Car.size);
    collider.Add(22*Car.size, 31*Car.size);
    collider.Add(21*Car.size, 10*Car.size);
    collider.Add(21*Car.size, -7*Car.size);
    collider.Add(25*Car.size, -7*Car.size);
    collider.Add(25*Car.size, -9*Car.size);
    collider.Add(21*Car.size, -11*Car.size);
    collider.Add(21*Car.size, -20*Car.size);
    collider.Add(23*Car.size, -25*Car.size);
    collider.Add(22*Car.size, -35*Car.size);
    collider.Add(19*Car.size, -40*Car.size);
    collider.Add(15*Car.size, -44*Car.size);
    collider.Add(10*Car.size, -47*Car.size);
    collider.Add(5*Car.size, -48*Car.size);
  }

  public void Draw(){
    Screen.RotateImage(Game.cars[color], position.x, position.y, 53.3*Car.size, 97.5*Car.size, rotation);
  }
}
