/*
 * Holds a closed polygon, given as points relative to a centre, and keeps a world-space copy of
 * each point for drawing and collision. Add and Move both turn a relative point by the rotation,
 * using its distance and angle, and then offset it by the centre. IsCollisionWith checks every
 * edge of one polygon against every edge of the other by loading the shared static endpoints and
 * calling Intersection.
 */
package com.AldaTec.ParkingTraining;

import java.util.ArrayList;

public class Collider {
  public Vector2 center;
  public float rotation;

  /**
   * Entry i of absolute is entry i of relative transformed by the current pose; the last point
   * links back to index 0 to close the polygon.
   */
  public ArrayList<Vector2> relative = new ArrayList<Vector2>();
  public ArrayList<Vector2> absolute = new ArrayList<Vector2>();

  public Collider(double x, double y, double rotation){
    center = new Vector2(x,y);
    this.rotation = (float)rotation;

    relative.clear();
    absolute.clear();
  }

  public void Add(double x, double y){
    Vector2 point = new Vector2(x,y);
    relative.add(point);
    absolute.add(center.Add(Vector2.Create(point.Distance(),point.Rotation()+rotation)));
  }

  public void Move(double x, double y, double rotation){
    this.rotation = (float)rotation;
    center = new Vector2(x,y);

    for(int i=0;i<absolute.size();i++){
      absolute.set(i, center.Add(Vector2.Create(relative.get(i).Distance(),relative.get(i).Rotation()+rotation)));
    }
  }

  // endpoints of the two segments tested by Intersection()
  static float ax1,ay1,ax2,ay2,bx1,by1,bx2,by2;

  public void Draw(){
    for(int i=0;i<absolute.size();i++){
      Screen.Line(absolute.get(i).x, absolute.get(i).y, absolute.get(i==absolute.size()-1 ? 0 : i+1).x, absolute.get(i==absolute.size()-1 ? 0 : i+1).y, 1.0, 0xFF0000FF);
    }
  }

  public boolean IsCollisionWith(Collider c){
    // Distant colliders are rejected by centre distance alone, except the background border, whose
    // edges can be near the car while its centre is far away.
    if(c != Game.backgroundCollider && (c.center.Substract(center)).Distance() > 120*Car.size){
      return false;
    }

    // Only edge crossings count: the car lies inside the background rectangle during play, so
    // reaching its border edges is what reports a hit.
    for(int i=0;i<absolute.size();i++){
      for(int j=0;j<c.absolute.size();j++){
        ax1 = absolute.get(i).x;
        ay1 = absolute.get(i).y;
        ax2 = absolute.get(i==absolute.size()-1 ? 0 : i+1).x;
        ay2 = absolute.get(i==absolute.size()-1 ? 0 : i+1).y;

        bx1 = c.absolute.get(j).x;
        by1 = c.absolute.get(j).y;
        bx2 = c.absolute.get(j==c.absolute.size()-1 ? 0 : j+1).x;
        by2 = c.absolute.get(j==c.absolute.size()-1 ? 0 : j+1).y;

        if(Intersection()){
          return true;
        }
      }
    }
    return false;
  }

  // Tests whether segment a (ax1,ay1)-(ax2,ay2) crosses segment b (bx1,by1)-(bx2,by2)
  static boolean Intersection(){
    // The second endpoints become direction vectors, so the segments are a1+r*a and b1+s*b. They
    // cross when both r and s fall in [0,1].
    ax2 -= ax1;
    ay2 -= ay1;
    bx2 -= bx1;
    by2 -= by1;

    if((ax2 == 0 && ay2 == 0) || (bx2 == 0 && by2 == 0)){
      return false;
    }

    double r,s;
    float d;
    if(bx2 == 0){
      if(ax2 == 0){
        return false;
      }
      else{
        r = (bx1-ax1)/ax2;
        if(r<0 || r>1){
          return false;
        }
        s = (ay1+r*ay2-by1)/by2;
        if(s<0 || s>1){
          return false;
        }
      }
    }
    else if((d=(ay2*bx2-ax2*by2)) == 0){
      return false;
    }
    else{
      r = ((by1*bx2+ax1*by2-bx1*by2-ay1*bx2)/d);
      if(r<0 || r>1){
        return false;
      }
      s = ((ax1+r*ax2-bx1)/bx2);
      if(s<0 || s>1){
        return false;
      }
    }
    return true;
  }
}
