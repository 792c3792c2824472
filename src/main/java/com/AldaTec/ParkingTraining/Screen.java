/*
 * Maps a virtual 800x480 layout onto the real display and draws onto the shared canvas held by
 * MainCanvas. Start must run before anything else, because it sets the scale and the centring
 * offsets that the coordinate helpers and draw calls read. Draw calls take centres and sizes in
 * virtual units and convert them through X, Y and Rectangle. They all share one Paint, so colour
 * and filter changes carry over between calls. The two button helpers also read the current
 * Touches list each frame.
 */
package com.AldaTec.ParkingTraining;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

public class Screen {

    /**
     * Pixels per virtual unit. It is the smaller of the two axis ratios, so the whole virtual
     * screen fits and bars are left on the other axis.
     */
    static float scale;

    /**
     * Pixel offset of the scaled area's top-left corner, added after a virtual coordinate is
     * multiplied by scale.
     */
    static int transX, transY;

    /**
     * Shared by every draw call here, so some calls restore the colour or filter they changed.
     */
    static Paint paint = new Paint();

    /**
     * Reused source rectangle: left and top stay 0, and each image call sets right and bottom to
     * the full bitmap size.
     */
    static Rect src = new Rect(0, 0, 0, 0);

    static Bitmap bitmap;

    public static void Start() {
        int screenWidth = MainCanvas.activity.getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = MainCanvas.activity.getWindowManager().getDefaultDisplay().getHeight();
        // Fit a virtual 800x480 screen and centre it
        scale = Math.min(((float) screenWidth / 800), ((float) screenHeight / 480));
        // Example: on 1920x1080, scale is min(2.4, 2.25) = 2.25, so transX = (1920 - 1800) / 2 =
        // 60 and transY = 0.
        transX = (int) (screenWidth - scale * 800) / 2;
        transY = (int) (screenHeight - scale * 480) / 2;
    }

    public static float X(double x) {
        return transX + (float) x * scale;
    }

    public static float Y(double y) {
        return transY + (float) y * scale;
    }

    public static float Size(float size) {
        return size * scale;
    }

    public static Rect Rectangle(double x, double y, double w, double h) {
        // Each edge is truncated to whole pixels separately, so the pixel width can differ by one
        // from w*scale.
        return new Rect((int) (transX + x * scale), (int) (transY + y * scale), (int) (transX + (x + w) * scale), (int) (transY + (y + h) * scale));
    }

    public static Vector2 Vector(double x, double y) {
        return new Vector2(X(x), Y(y));
    }

    static double Rotation(double x, double y) {
        return Math.atan(y / x);
    }

    static double Distance(double x, double y) {
        return Math.sqrt(x * x + y * y);
    }

    static double VectorX(double d, double r) {
        return Math.cos(r) * d;
    }

    static double VectorY(double d, double r) {
        return Math.sin(r) * d;
    }

    public static void Image(Bitmap bitmap, double x, double y, double w, double h) {
        src.right = bitmap.getWidth();
        src.bottom = bitmap.getHeight();
        // x and y are the image centre, so the destination starts half a width left and half a
        // height up.
        MainCanvas.canvas.drawBitmap(bitmap, src, Rectangle(x - w / 2, y - h / 2, w, h), paint);
    }

    public static void ColorImage(Bitmap bitmap, double x, double y, double w, double h, int color) {
        // LightingColorFilter multiplies each channel by the colour's channel. Resetting to white
        // afterwards multiplies by one, which keeps later draws untinted.
        paint.setColorFilter(new LightingColorFilter(color, 0));
        src.right = bitmap.getWidth();
        src.bottom = bitmap.getHeight();
        MainCanvas.canvas.drawBitmap(bitmap, src, Rectangle(x - w / 2, y - h / 2, w, h), paint);
        paint.setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0));
    }

    public static void RotateImage(Bitmap bitmap, double x, double y, double w, double h, double rotation) {
        // Rotation is in degrees about the image centre in pixels. Rotating back by the same
        // amount restores the canvas for later draws.
        MainCanvas.canvas.rotate((float) rotation, X(x), Y(y));
        src.right = bitmap.getWidth();
        src.bottom = bitmap.getHeight();
        MainCanvas.canvas.drawBitmap(bitmap, src, Rectangle(x - w / 2, y - h / 2, w, h), paint);
        MainCanvas.canvas.rotate(-(float) rotation, X(x), Y(y));
    }

    public static void Point(double x, double y, double size, int color) {
        paint.setColor(color);
        MainCanvas.canvas.drawCircle(X(x), Y(y), (float) size * scale, paint);
        paint.setColor(Color.BLACK);
    }

    public static void Line(double x1, double y1, double x2, double y2, double size, int color) {
        paint.setColor(color);
        // The stroke width stays set after this call; only the colour is restored.
        paint.setStrokeWidth((float) size * scale);
        MainCanvas.canvas.drawLine(X(x1), Y(y1), X(x2), Y(y2), paint);
        paint.setColor(Color.BLACK);
    }

    public static boolean Button(Bitmap bitmap, float x, float y, float w, float h) {
        boolean pressed = false;
        boolean holding = false;
        for (Touch touch : Touches.touches) {
            if (touch.x > X(x - w / 2) && touch.x < X(x + w / 2) && touch.y > Y(y - h / 2) && touch.y < Y(y + h / 2)) {
                holding = true;
                if (touch.released == true) {
                    pressed = true;
                    // Removing the released touch consumes the tap, so buttons drawn later this
                    // frame cannot also fire. The break leaves the loop before the iterator
                    // advances over the changed list.
                    Touches.touches.remove(touch);
                    break;
                }
            }
        }
        // Tinted gray while any finger is inside, white otherwise.
        Screen.ColorImage(bitmap, x, y, w, h, holding ? Color.GRAY : Color.WHITE);
        return pressed;
    }

    public static boolean RepeatButton(Bitmap bitmap, float x, float y, float w, float h) {
        boolean pressed = false;
        for (Touch touch : Touches.touches) {
            // Only held touches count, so this is true on every frame a finger stays inside and
            // false for the final lift event.
            if (touch.x > X(x - w / 2) && touch.x < X(x + w / 2) && touch.y > Y(y - h / 2) && touch.y < Y(y + h / 2) && touch.released == false) {
                pressed = true;
            }
        }
        Screen.ColorImage(bitmap, x, y, w, h, pressed ? Color.GRAY : Color.WHITE);
        return pressed;
    }

    public static void Text(String text, float x, float y, float size, int color) {
        paint.setTextSize(size * scale);
        paint.setColor(color);
        MainCanvas.canvas.drawText(text, X(x), Y(y), paint);
    }

    public static void Color(int color) {
        MainCanvas.canvas.drawColor(color);
    }

    static BitmapFactory.Options options = new BitmapFactory.Options();

    public static Bitmap Bitmap(int id, int quality, float size) {
        // Example: size 8 at scale 2 gives 4, so a decoded 400-pixel-wide bitmap is scaled to 100
        // pixels.
        size = size / 4 * scale;
        options.inSampleSize = quality;
        // inSampleSize shrinks the decode by that factor. The result also overwrites the shared
        // bitmap field.
        bitmap = BitmapFactory.decodeResource(MainCanvas.activity.getResources(), id, options);
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / size), (int) (bitmap.getHeight() / size), false);
        return bitmap;
    }
}
