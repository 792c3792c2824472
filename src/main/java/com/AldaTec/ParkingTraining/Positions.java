/*
 * Holds level geometry and the parking test. Start gives each slot index a random barrier turn (0
 * or 180) and colour (0 to 2), then builds maps, where each slot is an x, y and rotation in
 * degrees. CurrentMap picks the map from LevelChoose.index in practice and Game.map otherwise, and
 * every other method works through it. The Place methods put Car, Game.pointer and Game.barriers
 * on the slots, and IsParked tests the car against the finish.
 */
package com.AldaTec.ParkingTraining;

import java.util.ArrayList;
import java.util.Random;

public class Positions 
{
	/**
	 * Both arrays are indexed by slot index, so they must be at least as long as the largest map;
	 * map 5 has 17 slots.
	 */
	static float rotations[] = new float[20];
	static int colors[] = new int[20];
	static ArrayList<Map> maps;
	/**
	 * Both limits are used by IsParked: distance is in position units and angle is in degrees.
	 */
	static float distanceToleration = 10;
	static float angleToleration = 10;
	
	public Positions()
	{
		
	}

	public static void Start()
	{	
		Random random = new Random();
		// These values are drawn once per session, so a slot index keeps the same look across
		// rounds and maps.
		for(int i = 0; i < rotations.length; i++)
			rotations[i] = random.nextInt(2) == 1 ? 180 : 0;
		for(int i = 0; i < colors.length; i++)
			colors[i] = random.nextInt(3);
		

		// LevelChoose.index runs over Game.maps and is used here as an index, so this list needs
		// one entry for each entry there.
		maps = new ArrayList<Map>();
		maps.add(new Map());
		maps.get(0).Add(220, 140, 0);
		maps.get(0).Add(300, 140, 0);
		maps.get(0).Add(380, 140, 0);
		maps.get(0).Add(460, 140, 0);
		maps.get(0).Add(220, 260, 0);
		maps.get(0).Add(300, 260, 0);
		maps.get(0).Add(380, 260, 0);
		maps.get(0).Add(460, 260, 0);
		maps.get(0).Add(160, 440, 90);
		maps.get(0).Add(280, 440, 90);
		maps.get(0).Add(400, 440, 90);
		maps.get(0).Add(520, 440, 90);
		
		maps.add(new Map());
		maps.get(1).Add(320, 120, 90);
		maps.get(1).Add(320, 200, 90);
		maps.get(1).Add(320, 280, 90);
		maps.get(1).Add(440, 120, 90);
		maps.get(1).Add(440, 200, 90);
		maps.get(1).Add(440, 280, 90);
		maps.get(1).Add(120, 80, 0);
		maps.get(1).Add(120, 200, 0);
		maps.get(1).Add(160, 440, 90);
		maps.get(1).Add(280, 440, 90);
		maps.get(1).Add(400, 440, 90);
		maps.get(1).Add(520, 440, 90);
		
		maps.add(new Map());
		maps.get(2).Add(260, 60, 0);
		maps.get(2).Add(340, 60, 0);
		maps.get(2).Add(420, 60, 0);
		maps.get(2).Add(260, 420, 0);
		maps.get(2).Add(340, 420, 0);
		maps.get(2).Add(420, 420, 0);
		maps.get(2).Add(140, 160, 90);
		maps.get(2).Add(140, 240, 90);
		maps.get(2).Add(140, 320, 90);
		maps.get(2).Add(540, 160, 90);
		maps.get(2).Add(540, 240, 90);
		maps.get(2).Add(540, 320, 90);
		
		maps.add(new Map());
		maps.get(3).Add(140, 60, -70);
		maps.get(3).Add(140, 140, -70);
		maps.get(3).Add(140, 220, -70);
		maps.get(3).Add(140, 300, -70);
		maps.get(3).Add(140, 380, -70);
		maps.get(3).Add(540, 100, -70);
		maps.get(3).Add(540, 180, -70);
		maps.get(3).Add(540, 260, -70);
		maps.get(3).Add(540, 340, -70);
		maps.get(3).Add(540, 420, -70);
		maps.get(3).Add(340, 180, 0);
		maps.get(3).Add(340, 300, 0);
		
		maps.add(new Map());
		maps.get(4).Add(120, 60, 0);
		maps.get(4).Add(120, 180, 0);
		maps.get(4).Add(120, 300, 0);
		maps.get(4).Add(120, 420, 0);
		maps.get(4).Add(300, 180, 0);
		maps.get(4).Add(300, 300, 0);
		maps.get(4).Add(300, 420, 0);
		maps.get(4).Add(380, 180, 0);
		maps.get(4).Add(380, 300, 0);
		maps.get(4).Add(380, 420, 0);
		maps.get(4).Add(560, 60, 0);
		maps.get(4).Add(560, 180, 0);
		maps.get(4).Add(560, 300, 0);
		maps.get(4).Add(560, 420, 0);
		
		maps.add(new Map());
		maps.get(5).Add(135, 40, 90);
		maps.get(5).Add(135, 110, 90);
		maps.get(5).Add(135, 180, 90);
		maps.get(5).Add(135, 250, 90);
		maps.get(5).Add(135, 320, 90);
		maps.get(5).Add(135, 390, 90);
		maps.get(5).Add(340, 40, 90);
		maps.get(5).Add(340, 110, 90);
		maps.get(5).Add(340, 180, 90);
		maps.get(5).Add(340, 250, 90);
		maps.get(5).Add(340, 320, 90);
		maps.get(5).Add(545, 40, 90);
		maps.get(5).Add(545, 110, 90);
		maps.get(5).Add(545, 180, 90);
		maps.get(5).Add(545, 250, 90);
		maps.get(5).Add(545, 320, 90);
		maps.get(5).Add(545, 390, 90);
		
		maps.add(new Map());
		maps.get(6).Add(120, 65, 0);
		maps.get(6).Add(120, 185, 0);
		maps.get(6).Add(120, 305, 0);
		maps.get(6).Add(120, 420, 0);
		maps.get(6).Add(270, 65, 0);
		maps.get(6).Add(270, 185, 0);
		maps.get(6).Add(270, 300, 0);
		maps.get(6).Add(420, 185, 0);
		maps.get(6).Add(420, 305, 0);
		maps.get(6).Add(420, 420, 0);
		maps.get(6).Add(560, 65, 0);
		maps.get(6).Add(560, 185, 0);
		maps.get(6).Add(560, 305, 0);
		maps.get(6).Add(560, 420, 0);
	}
	
	static float mod(float value, float modulus)
	{
		// The result falls in [0, modulus): mod(-70, 180) adds 180 to get 110, and mod(370, 180)
		// gives 10.
		while(value < 0)
			value += modulus;
		value %= modulus;
		return value;
	}

	static Map CurrentMap()
	{
		return Game.practise ? maps.get(LevelChoose.index) : maps.get(Game.map);
	}
	
	static Position StartPosition()
	{
		return CurrentMap().Start();
	}
	
	static Position FinishPosition()
	{
		return CurrentMap().Finish();
	}
	
	public static void NextPosition()
	{
		CurrentMap().NextPosition();
	}
	
	public static void RandomPosition()
	{
		CurrentMap().RandomPosition();
	}
	
	public static void PlaceCar()
	{
		Random random = new Random();
		Car.position = StartPosition().Vector();
		// Adding 0 or 180 at random makes the car start facing either way along the slot.
		Car.rotation = StartPosition().rotation + (random.nextInt(2) == 0 ? 180 : 0);
	}
	
	public static void PlacePointer()
	{
		Game.pointer = FinishPosition().Vector();
	}
	
	public static void PlaceBarriers()
	{
		Game.barriers.clear();
		// Each slot that is neither start nor finish gets a barrier, turned by rotations[i] and
		// coloured with colors[i].
		for(int i = 0; i < CurrentMap().positions.size(); i++)
		{
			// The test compares by reference, which is valid because Start and Finish return the
			// same objects stored in positions.
			if(CurrentMap().positions.get(i) != FinishPosition() && CurrentMap().positions.get(i) != StartPosition())
				Game.barriers.add(new Barrier(CurrentMap().positions.get(i).x, CurrentMap().positions.get(i).y, CurrentMap().positions.get(i).rotation + rotations[i], colors[i]));
		}
	}
	
	public static boolean IsParked()
	{
		// Both angles are reduced modulo 180, so facing either way into the slot counts as parked.
		float rotation = mod(Car.rotation, 180);
		float wantedRotation = mod(FinishPosition().rotation, 180);
		// The shift makes the comparison use the short way around. For a car at 175 and a wanted
		// 0, the difference 175 is over 90, so rotation becomes -5 and the difference is 5, which
		// counts as parked. A wanted -70 reduces to 110 and matches a car at 290.
		if(rotation - wantedRotation > 90)
			rotation -= 180;
		else if(wantedRotation - rotation > 90)
			wantedRotation -= 180;
		
		// Parked means the car's centre is under 10 units from the finish and its angle is within
		// 10 degrees.
		return Car.position.Substract(FinishPosition().Vector()).Distance() < distanceToleration &&
			Math.abs(rotation - wantedRotation) < angleToleration;
	}
}
