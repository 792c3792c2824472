/*
 * Holds one finger position in pixels and a released flag. The pointer-index constructor records a
 * held pointer; the event-only one records the lifting finger as released.
 */
package com.AldaTec.ParkingTraining;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;

public class Touch {
    public float x;
    public float y;
    public boolean released;

    public Touch(MotionEvent event, int pointer) {
        x = MotionEventCompat.getX(event, pointer);
        y = MotionEventCompat.getY(event, pointer);
        released = false;
    }

    public Touch(MotionEvent event) {
        x = event.getX();
        y = event.getY();
        released = true;
    }
}
