/*
 * One level layout: a list of parking slots plus start and finish, which are indexes into it.
 * NextPosition makes the old finish the new start and draws a different random finish. The
 * do-while means a map needs at least two slots.
 */
package com.AldaTec.ParkingTraining;

import java.util.ArrayList;
import java.util.Random;

public class Map
{
	public ArrayList<Position> positions = new ArrayList<Position>();
	int finish = 0;
	int start = 0;
	
	public Map()
	{
		
	}
	
	public void Add(double x, double y, double rotation)
	{
		positions.add(new Position(x, y, rotation));
	}
	
	public void NextPosition()
	{
		Random random = new Random();
		start = finish;
		do
		{
			finish = random.nextInt(positions.size());
		}while(finish == start);
	}
	
	public void RandomPosition()
	{
		Random random = new Random();		
		// A random finish is chosen first so that NextPosition turns it into the start, giving a
		// random start and a different finish.
		finish = random.nextInt(positions.size());
		NextPosition();
	}
	
	public Position Finish()
	{
		return positions.get(finish);
	}
	
	public Position Start()
	{
		return positions.get(start);
	}
}
