/*
 * Rebuilds the touch list from each motion event. A cancel leaves it empty, a final lift leaves
 * one released touch, and any other action lists every pointer as held.
 */
package com.AldaTec.ParkingTraining;

import android.view.MotionEvent;

import java.util.ArrayList;

public class Touches {
    public static ArrayList<Touch> touches = new ArrayList<Touch>();

    public static void Event(MotionEvent event) {
        touches.clear();
        if (event.getAction() != MotionEvent.ACTION_CANCEL && event.getAction() != MotionEvent.ACTION_UP) {
            for (int i = 0; i < event.getPointerCount(); i++) {
                touches.add(new Touch(event, i));
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touches.add(new Touch(event));
        }
    }
}
