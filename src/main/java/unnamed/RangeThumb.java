package unnamed;

import android.graphics.Bitmap;

/**
 * Holds one thumb's pixel position, its value, and the last touch point used to compute drag
 * deltas.
 */
public class RangeThumb {

    private float value = 0.0f;
    private float position = 0.0f;
    private int side;
    private int index;
    private Bitmap icon;
    private float grabX;
    private float grabY;

    /**
     * Private, so other classes cannot create instances with new. Fields keep their zero defaults
     * until set.
     */
    private RangeThumb() {
    }

    public int getSide() {
        return this.side;
    }

    public float getValue() {
        return this.value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getPosition() {
        return this.position;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    public Bitmap getIcon() {
        return this.icon;
    }

    public float getGrabX() {
        return this.grabX;
    }

    public void setGrabX(float grabX) {
        this.grabX = grabX;
    }

    public void setGrabY(float grabY) {
        this.grabY = grabY;
    }

    public int getIndex() {
        return this.index;
    }
}
