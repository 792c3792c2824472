/*
 * Turns finger drags in the lower-right of the virtual screen into an accumulated wheel angle, and
 * draws the wheel rotated by that angle. Draw runs per frame on the current Touches list. It keeps
 * the last touch point between frames and adds the angle swept about the wheel centre. It then
 * clamps the total, and when no finger is on the wheel it eases back towards zero at a rate tied
 * to Car.speed.
 */
package com.AldaTec.ParkingTraining;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class SteeringWheel {

    /**
     * Last touch point in pixels. The zero vector means no drag is in progress.
     */
    static Vector2 v0 = new Vector2(0, 0);
    static Vector2 v = new Vector2(0, 0);

    static float rotation = 0;
    static float maxRotation = 350;
    static float elimination = 0.99f;
    static boolean holding = false;
    static Bitmap bitmap;

    public static void Start(){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        bitmap = BitmapFactory.decodeResource(MainCanvas.activity.getResources(), R.drawable.steeringwheel, options);
    }

    public static void Draw() {
        holding = false;
        for (Touch touch : Touches.touches) {
            if (touch.x > Screen.X(500) && touch.y > Screen.Y(240)) {
                holding = true;
                if (!v0.IsNull()) {
                    v = new Vector2(touch.x, touch.y);
                    // Both points are made relative to the wheel centre (700,380) before the swept
                    // angle is measured.
                    v0 = v0.Substract(Screen.Vector(700, 380));
                    v = v.Substract(Screen.Vector(700, 380));
                    if (!Float.isNaN(Vector2.OrientedAngle(v0, v))) {
                        rotation += Vector2.OrientedAngle(v0, v);
                    }
                    v0 = v.Add(Screen.Vector(700, 380));
                } else {
                    v0 = new Vector2(touch.x, touch.y);
                }
            }
        }
        if (rotation > maxRotation) {
            rotation = maxRotation;
        } else if (rotation < -maxRotation) {
            rotation = -maxRotation;
        }
        if (holding==false) {
            // Example: if |speed|*time is 100, the rotation keeps 0.99^100, about 37 percent.
            rotation *= Math.pow(elimination, Math.abs(Car.speed) * MainCanvas.time);
            v0 = new Vector2(0, 0);
        }
        Screen.RotateImage(bitmap, 700, 380, 180, 180, rotation);
    }

}
