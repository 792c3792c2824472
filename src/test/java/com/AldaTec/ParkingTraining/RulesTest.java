/*
 * Checks the rules directly, with no activity. It tests segment crossing in Collider, angle
 * conversions in Vector2, the parking tolerance in Positions, and how a Map chooses its start and
 * finish. Collider and Car are read through static fields, so each helper writes those fields
 * first.
 */
package com.AldaTec.ParkingTraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules that driving, parking and crashing rest on. */
public class RulesTest {
    static boolean Crosses(float ax1, float ay1, float ax2, float ay2, float bx1, float by1, float bx2, float by2) {
        // Intersection takes no arguments; it reads these eight static endpoints.
        Collider.ax1 = ax1;
        Collider.ay1 = ay1;
        Collider.ax2 = ax2;
        Collider.ay2 = ay2;
        Collider.bx1 = bx1;
        Collider.by1 = by1;
        Collider.bx2 = bx2;
        Collider.by2 = by2;
        return Collider.Intersection();
    }

    @Test
    public void SegmentsCrossOnlyWhereBothMeet() {
        assertTrue(Crosses(0, 0, 10, 10, 0, 10, 10, 0));
        assertFalse(Crosses(0, 0, 1, 1, 3, 0, 4, -5));
        assertFalse(Crosses(0, 0, 10, 0, 0, 1, 10, 1));
        // Segments that only share the endpoint (10, 10) count as crossing.
        assertTrue(Crosses(0, 0, 10, 10, 10, 10, 20, 0));
        // b vertical
        assertTrue(Crosses(0, 0, 10, 0, 5, -5, 5, 5));
        // The vertical segment at x = 5 lies before a, which starts at x = 6, so the two do not
        // cross.
        assertFalse(Crosses(6, 0, 10, 0, 5, -5, 5, 5));
        // Collinear overlapping segments are not counted as crossing.
        assertFalse(Crosses(0, 0, 0, 10, 0, -5, 0, 5));
    }

    @Test
    public void VectorAnglesFollowTheScreen() {
        assertEquals(90, Vector2.Angle(Vector2.up, Vector2.right), 0.001);
        // A length and an angle in degrees give a vector, and 90 degrees points along +x.
        // Rotation() turns -45 and 135 back into the same angles.
        Vector2 right = Vector2.Create(2, 90);
        assertEquals(2, right.x, 0.001);
        assertEquals(0, right.y, 0.001);
        assertEquals(-45, Vector2.Create(1, -45).Rotation(), 0.01);
        assertEquals(135, Vector2.Create(1, 135).Rotation(), 0.01);
        // clockwise on screen is positive, and vectors on both sides of the x axis give 0
        assertEquals(45, Vector2.OrientedAngle(new Vector2(0, -1), new Vector2(1, -1)), 0.01);
        assertEquals(45, Vector2.OrientedAngle(new Vector2(1, 1), new Vector2(0, 1)), 0.01);
        assertEquals(0, Vector2.OrientedAngle(new Vector2(0, -1), new Vector2(1, 1)), 0);
    }

    static boolean ParkedAt(double x, double y, double rotation) {
        Car.position = new Vector2(x, y);
        Car.rotation = (float) rotation;
        // IsParked compares the static car pose with the finish slot of the current map.
        // Positions.Start() fills Positions.maps.
        return Positions.IsParked();
    }

    @Test
    public void ParkedFacingEitherWayWithinTolerance() {
        Positions.Start();
        Game.practise = false;
        Game.map = 0;
        Positions.maps.get(0).finish = 8; // (160, 440), 90 degrees
        // The slot's heading matches in either direction: 270 and -90 both pass for 90. Within 10
        // degrees passes, so 99.9 does and 100 does not. The centre must also lie within 10 units,
        // so 169.9 passes and 170 does not.
        assertTrue(ParkedAt(160, 440, 270));
        assertTrue(ParkedAt(160, 440, -90));
        assertTrue(ParkedAt(160, 440, 99.9));
        assertFalse(ParkedAt(160, 440, 100));
        assertTrue(ParkedAt(169.9, 440, 90));
        assertFalse(ParkedAt(170, 440, 90));
        Positions.maps.get(0).finish = 0; // (220, 140), 0 degrees
        // For a slot at 0 degrees, 175 is 5 degrees from the reversed heading and passes, while
        // 170 is exactly 10 degrees off and fails.
        assertTrue(ParkedAt(220, 140, 175));
        assertFalse(ParkedAt(220, 140, 170));
    }

    @Test
    public void MapMovesTheStartToTheLastFinish() {
        Map map = new Map();
        map.Add(0, 0, 0);
        map.Add(1, 0, 0);
        map.Add(2, 0, 0);
        // With three slots there is always a slot other than the start. Twenty rounds check that
        // the old finish becomes the start and that neither call ever makes the finish equal to
        // the start.
        for (int i = 0; i < 20; i++) {
            int finish = map.finish;
            map.NextPosition();
            assertEquals(finish, map.start);
            assertNotEquals(map.start, map.finish);
            map.RandomPosition();
            assertNotEquals(map.start, map.finish);
        }
    }
}
