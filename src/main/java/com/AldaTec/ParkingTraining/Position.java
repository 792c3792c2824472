/*
 * Stores a slot's double arguments as floats when it is built, and Vector() makes a new Vector2
 * from the centre on every call.
 */
package com.AldaTec.ParkingTraining;

/**
 * One parking slot of a map: its centre and the rotation in degrees that a car parked in it has.
 */
public class Position
{
	float x;
	float y;
	float rotation;
	
	public Position(double x, double y, double rotation)
	{
		this.x = (float)x;
		this.y = (float)y;
		this.rotation = (float)rotation;
	}
	
	public Vector2 Vector()
	{
		return new Vector2(x, y);
	}
}
