package unnamed;

/**
 * Hears a RangeSlider's thumbs: thumbIndex 0 is the start thumb, 1 the end thumb.
 */
public interface OnRangeChangeListener {

    void onStartChanged(RangeSlider slider, int thumbIndex, float value);

    void onValueChanged(RangeSlider slider, int thumbIndex, float value);

    void onTouchDown(RangeSlider slider, int thumbIndex, float value);

    void onTouchUp(RangeSlider slider, int thumbIndex, float value);
}
