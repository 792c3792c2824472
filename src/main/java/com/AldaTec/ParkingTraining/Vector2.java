/*
 * A 2D float vector in screen orientation, where y grows downward, so up is (0,-1). Arithmetic
 * methods return new vectors. Angles are in degrees from Angle, which Rotation and OrientedAngle
 * use to work out signs.
 */
package com.AldaTec.ParkingTraining;

public class Vector2 {

    public static Vector2 left = new Vector2(-1, 0);
    public static Vector2 right = new Vector2(1, 0);
    public static Vector2 up = new Vector2(0, -1);

    float x;
    float y;

    public Vector2(double x, double y) {
        this.x = (float) x;
        this.y = (float) y;
    }

    public Vector2 Add(Vector2 vector) {
        return new Vector2(x + vector.x, y + vector.y);
    }

    public Vector2 Substract(Vector2 vector) {
        return new Vector2(x - vector.x, y - vector.y);
    }

    public Vector2 Multiple(double d) {
        return new Vector2(x * d, y * d);
    }

    public float Distance() {
        return (float) Math.sqrt(x * x + y * y);
    }

    public String ToString() {
        return java.lang.Float.toString(x) + "," + java.lang.Float.toString(y);
    }

    public Vector2 Copy() {
        return new Vector2(x, y);
    }

    public boolean IsNull() {
        return ((x == 0) && (y == 0));
    }

    public static double Angle(Vector2 v1, Vector2 v2) {
        // Unsigned angle from 0 to 180 degrees. It yields NaN when either vector has zero length,
        // since the division becomes 0/0.
        return Math.toDegrees(Math.acos((v1.x * v2.x + v1.y * v2.y) / v1.Distance() / v2.Distance()));
    }

    public float Rotation() {
        // Angle from up, made negative when the vector lies closer to left than to right.
        return Angle(left, this) < Angle(right, this) ? -(float) Angle(up, this) : (float) Angle(up, this);
    }

    public static float OrientedAngle(Vector2 v1, Vector2 v2) {
        float angle = 0;
        // Example: v1 = (-1,-1) is 135 degrees from right and v2 = (0,-1) is 90, so the result is
        // +45. When the vectors lie on opposite sides of the x-axis, the result stays 0.
        if (v1.y < 0 && v2.y < 0) {
            angle = Angle(v1, right) > Angle(v2, right) ? (float) Angle(v1, v2) : (float) -Angle(v1, v2);
        } else if (v1.y > 0 && v2.y > 0) {
            angle = Angle(v1, right) > Angle(v2, right) ? (float) -Angle(v1, v2) : (float) Angle(v1, v2);
        }
        return angle;
    }

    public static Vector2 Create(double distance, double yaw) {
        yaw = Math.toRadians(yaw);
        // A yaw of 0 points up, (0,-distance), and 90 points right, (distance, 0).
        return new Vector2(distance * Math.sin(yaw), -distance * Math.cos(yaw));
    }

    public static Vector2 Average(Vector2 v1, Vector2 v2) {
        return new Vector2((v1.x + v2.x) / 2, (v1.y + v2.y) / 2);
    }
}
