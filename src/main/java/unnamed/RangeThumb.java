/*
 * Holds one slider thumb's state: its pixel position, the value RangeSlider mirrors from it, its
 * side (0 start, 1 end), its width and bitmap, and the last touch point that grabbed it. Instances
 * come only from initThumbs.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

import micromp.video.audio.replace.R;

public class RangeThumb {

    /**
     * Both value and position start at 0, so the two thumbs begin stacked at x 0 until positions
     * are set.
     */
    private float value = 0.0f;
    private float position = 0.0f;
    private int side;
    private int width;
    private Bitmap icon;
    /**
     * RangeSlider measures each drag step from this x, and only updates it when the thumb moves
     * freely.
     */
    private float grabX;
    private float grabY;

    private RangeThumb() {
    }

    /**
     * Makes the slider's two thumbs, start (side 0) then end (side 1). Each keeps the thumb's
     * width, the spacing that RangeSlider holds between the two.
     */
    public static List<RangeThumb> initThumbs(Resources resources) {
        // The resource is decoded once and the same Bitmap is shared by both thumbs, so they
        // always have equal widths.
        Bitmap icon = BitmapFactory.decodeResource(resources, R.drawable.seekb);
        List<RangeThumb> thumbs = new ArrayList<>();
        for (int side = 0; side < 2; side++) {
            RangeThumb thumb = new RangeThumb();
            thumb.side = side;
            thumb.icon = icon;
            thumb.width = icon.getWidth();
            thumbs.add(thumb);
        }
        return thumbs;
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

    public int getWidth() {
        return this.width;
    }
}
