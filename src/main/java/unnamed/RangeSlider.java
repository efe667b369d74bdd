/*
 * Custom view that draws a two-thumb range selector and turns drags into thumb values for
 * listeners. Index 0 is the start thumb and index 1 the end thumb. Dimmed bars cover the track
 * outside the selection, yellow lines join the thumbs, and time labels sit above them. ACTION_DOWN
 * picks a thumb with thumbAt. ACTION_MOVE moves that thumb, clamps it against the other thumb,
 * lowerBound and upperBound, and may drag the other thumb along through pushOtherThumb. Each
 * accepted move goes through setThumbOffset, which copies the pixel position into the thumb's
 * value, notifies onValueChanged and redraws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RangeSlider extends View {

    /**
     * Built by RangeThumb.initThumbs in side order, so a thumb's side always equals its index
     * here.
     */
    private List<RangeThumb> thumbs;
    private int trackHeight;
    private Paint startPaint;
    private Paint endPaint;
    private Paint trackPaint;
    private Paint barPaint;
    private List<OnRangeChangeListener> listeners;
    /**
     * Index of the thumb grabbed at the last ACTION_DOWN, or -1 when that touch hit no thumb.
     */
    private int activeThumb;
    /**
     * Y coordinate of the top of the thumbs, bars and upper track line.
     */
    private static final int TRACK_TOP = DisplayUtil.dpToPx(15);
    /**
     * Left limit for the start thumb; onMeasure resets it to 0.
     */
    private float lowerBound;
    /**
     * Set by updateGap to the current spacing; pushOtherThumb then stops the thumbs drifting
     * further apart than this while one is dragged outward.
     */
    private float minGap;
    private int thumbInset;
    private static final String TAG = RangeSlider.class.getSimpleName();
    private int trackOffset;
    /**
     * Right limit for the end thumb; it starts at TRACK_END and updateSelection replaces it.
     */
    private long upperBound;
    /**
     * Fixed when the class loads from the screen width, not the view's width, so it does not
     * follow later layout changes.
     */
    private static final int TRACK_END = ScreenUtil.getScreenWidth() - DisplayUtil.dpToPx(12);
    private int measuredWidth;
    private float thumbWidth;
    private int selectedIndex;
    /**
     * Baseline of the time labels, 5dp above TRACK_TOP so the text sits over the thumbs.
     */
    private static final int TEXT_BASELINE = DisplayUtil.dpToPx(10);
    private int textInset;
    /**
     * Held in whole seconds; setTimeRange divides its millisecond arguments by 1000.
     */
    private long startSeconds;
    private long endSeconds;
    private int thumbHalf;

    public RangeSlider(Context context) {
        this(context, null);
    }

    public RangeSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both thumbs share one bitmap, so the first thumb's icon gives the width and height used in
     * measuring and drawing. barPaint is translucent black and dims the parts of the track outside
     * the selection.
     */
    public RangeSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbs = RangeThumb.initThumbs(getResources());
        thumbWidth = thumbs.get(0).getIcon().getWidth();
        thumbHalf = (int) thumbWidth / 2;
        trackHeight = thumbs.get(0).getIcon().getHeight();
        thumbInset = thumbHalf;
        trackOffset = (int) thumbWidth;
        textInset = 0;
        upperBound = TRACK_END;
        startPaint = textPaint();
        endPaint = textPaint();
        trackPaint = new Paint();
        trackPaint.setColor(Color.YELLOW);
        barPaint = new Paint();
        barPaint.setColor(0x99000000);
    }

    /**
     * Each label gets its own Paint instance: white, anti-aliased, 10dp text.
     */
    private static Paint textPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(DisplayUtil.dpToPx(10));
        return paint;
    }

    /**
     * Stores the new upper limit and reports the active thumb's value through onStartChanged. The
     * end thumb is not moved here, so it only obeys the new limit on its next drag.
     */
    public void updateSelection(int index, long position) {
        selectedIndex = index;
        upperBound = position;
        // After a touch that hit no thumb, no thumb is active and there is no start to report.
        if (activeThumb != -1) {
            this.dispatchStartChanged(this, activeThumb, this.getThumbValue(activeThumb));
        }
    }

    /**
     * Records the current spacing as minGap, then reports both thumbs through onTouchUp as if each
     * had been released. Example: start at 40 and end at 300 gives minGap 260.
     */
    public void updateGap() {
        this.minGap = thumbs.get(1).getPosition() - thumbs.get(0).getPosition();
        this.dispatchTouchUp(this, 0, thumbs.get(0).getValue());
        this.dispatchTouchUp(this, 1, thumbs.get(1).getValue());
    }

    /**
     * Integer division truncates, so 65500 ms becomes 65 s. No invalidate is issued, so the labels
     * change on the next draw.
     */
    public void setTimeRange(long startSeconds, long endSeconds){
        this.startSeconds = startSeconds / 1000;
        this.endSeconds = endSeconds / 1000;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width wanted is the padding plus the suggested minimum plus one thumb width, and the
        // parent's measure spec can override it.
        measuredWidth = View.resolveSizeAndState(getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth() + (int) thumbWidth, widthMeasureSpec, 1);
        // The height holds TRACK_TOP, the thumb height and two 2dp track lines.
        setMeasuredDimension(measuredWidth, View.resolveSizeAndState(getPaddingBottom() + getPaddingTop() + trackHeight + (2 * DisplayUtil.dpToPx(2)) + TRACK_TOP, heightMeasureSpec, 1));
        lowerBound = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw order matters: the bars go down first, the thumb bitmaps cover them, and the track
        // lines and labels are drawn on top.
        super.onDraw(canvas);
        drawSelection(canvas);
        drawThumbBitmaps(canvas);
        drawTrack(canvas);
        drawTimeLabels(canvas);
    }

    /**
     * Left of the start thumb it dims from half a thumb width to the thumb's centre. With
     * thumbWidth 40 and the start at 100, that is x 20 to 120. Right of the end thumb it dims from
     * position plus thumbInset to upperBound, or to TRACK_END plus thumbInset once upperBound
     * reaches TRACK_END.
     */
    private void drawSelection(Canvas canvas) {
        if (!this.thumbs.isEmpty()) {
            for (RangeThumb thumb:this.thumbs) {
                if (thumb.getSide() == 0) {
                    float thumbStart = thumb.getPosition();
                    if (thumbStart > lowerBound) {
                        canvas.drawRect(new Rect((int)thumbWidth / 2, TRACK_TOP, (int)(thumbStart + (thumbWidth / 2)), TRACK_TOP + trackHeight), barPaint);
                    }
                } else {
                    float thumbEnd = thumb.getPosition() + thumbInset;
                    Rect selection = null;
                    if (upperBound < TRACK_END ) {
                        selection = new Rect((int) thumbEnd, TRACK_TOP, (int)upperBound, TRACK_TOP + trackHeight);
                    } else if (upperBound >= TRACK_END) {
                        selection = new Rect((int) thumbEnd , TRACK_TOP, TRACK_END + thumbInset, TRACK_TOP + trackHeight);
                    }
                    if(selection != null){
                        canvas.drawRect(selection, barPaint);
                    }
                }
            }
        }
    }

    /**
     * The start bitmap is drawn at its position. The end bitmap is shifted left by half a thumb,
     * so with no padding an end thumb at 300 and thumbHalf 20 spans x 280 to 320.
     */
    private void drawThumbBitmaps(Canvas canvas) {
        if (!this.thumbs.isEmpty()) {
            for (RangeThumb thumb:this.thumbs) {
                if (thumb.getSide() == 0) {
                    canvas.drawBitmap(thumb.getIcon(), thumb.getPosition() + getPaddingLeft(), TRACK_TOP, null);
                } else {
                    canvas.drawBitmap(thumb.getIcon(), thumb.getPosition() - getPaddingRight() - thumbHalf, TRACK_TOP, null);
                }
            }
        }
    }

    /**
     * Draws two 2dp lines, one along the top of the thumbs and one just below them. Both run from
     * the start position plus a full thumb width to the end position plus thumbHalf. With no
     * padding, thumbWidth 40, start 100 and end 300, they span x 140 to 320, from the start
     * bitmap's right edge to the end bitmap's right edge.
     */
    private void drawTrack(Canvas canvas) {
        canvas.drawRect(new Rect(trackOffset + (int)this.getThumbs().get(0).getPosition(), TRACK_TOP, (int)(this.getThumbs().get(1).getPosition() - getPaddingLeft() + thumbHalf), TRACK_TOP + DisplayUtil.dpToPx(2)), trackPaint);
        canvas.drawRect(new Rect((int)(this.getThumbs().get(0).getPosition() + trackOffset), TRACK_TOP + trackHeight, (int)(this.getThumbs().get(1).getPosition() - getPaddingLeft() + thumbHalf), TRACK_TOP + trackHeight + DisplayUtil.dpToPx(2)), trackPaint);
    }

    /**
     * Each label is placed at its thumb's x position, with the seconds formatted by TimeFormatter.
     */
    private void drawTimeLabels(Canvas canvas) {
        String startLabel = TimeFormatter.formatSeconds(startSeconds);
        String endLabel = TimeFormatter.formatSeconds(endSeconds);
        canvas.drawText(startLabel, this.getThumbs().get(0).getPosition() + textInset, TEXT_BASELINE, startPaint);
        canvas.drawText(endLabel, this.getThumbs().get(1).getPosition() + textInset, TEXT_BASELINE, endPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for an ACTION_DOWN that misses both thumbs means the framework sends
        // this view no more events for that gesture, so MOVE and UP only follow a DOWN that hit a
        // thumb.
        boolean handled = false;
        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activeThumb = thumbAt(touchX);
                if (activeThumb != -1) {
                    RangeThumb thumb = this.thumbs.get(activeThumb);
                    // The grab point is the reference for measuring drag distance in ACTION_MOVE.
                    thumb.setGrabX(touchX);
                    thumb.setGrabY(touchY);
                    dispatchTouchDown(this, activeThumb, thumb.getValue());
                    handled = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (activeThumb != -1) {
                    dispatchTouchUp(this, activeThumb, thumbs.get(activeThumb).getValue());
                    handled = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                RangeThumb thumb = thumbs.get(activeThumb);
                RangeThumb otherThumb = thumbs.get(activeThumb == 0 ? 1 : 0);
                // The grab point is only updated in the free-move branches, so after a clamp the
                // next delta is still measured from the last unclamped touch.
                float delta = touchX - thumb.getGrabX();
                float newPosition = thumb.getPosition() + delta;
                if (activeThumb == 0) {
                    // A thumb's width is the spacing the thumbs keep: the start thumb stops that
                    // far to the left of the end thumb.
                    if (thumb.getWidth() + newPosition >= otherThumb.getPosition()) {
                        // Example: width 40, end thumb at 300, start at 100 with grabX 110, and a
                        // touch at 380. The delta is 270 and newPosition is 370; 410 ≥ 300, so the
                        // start thumb stops at 260.
                        thumb.setPosition(otherThumb.getPosition() - thumb.getWidth());
                    } else if (newPosition <= lowerBound) {
                        thumb.setPosition(lowerBound);
                    } else {
                        // The other thumb is adjusted first, from this thumb's old position plus
                        // delta, before this thumb moves.
                        pushOtherThumb(thumb, otherThumb, delta, true);
                        thumb.setPosition(thumb.getPosition() + delta);
                        thumb.setGrabX(touchX);
                        thumb.setGrabY(touchY);
                    }
                } else {
                    // The end thumb may not come within one width to the right of the start thumb;
                    // if it would, it is placed exactly one width away.
                    if (newPosition <= otherThumb.getPosition() + otherThumb.getWidth()) {
                        thumb.setPosition(otherThumb.getPosition() + thumb.getWidth());
                    } else if (newPosition >= TRACK_END) {
                        // A drag past the track end still stops at upperBound when that comes first.
                        thumb.setPosition(Math.min(TRACK_END, upperBound));
                    } else if (newPosition >= upperBound) {
                        thumb.setPosition(upperBound);
                    } else {
                        pushOtherThumb(otherThumb, thumb, delta, false);
                        thumb.setPosition(thumb.getPosition() + delta);
                        thumb.setGrabX(touchX);
                        thumb.setGrabY(touchY);
                    }
                }
                // This runs for clamped positions too, so listeners see a value on every move,
                // even when the thumb did not move.
                setThumbOffset(activeThumb, thumb.getPosition());
                invalidate();
                handled = true;
                break;
        }
        return handled;
    }

    /**
     * activeThumb is always the start thumb and otherThumb the end thumb, whichever one is
     * dragged. If the start moves left, or the end moves right, and the new spacing would exceed
     * minGap, the far thumb follows so the spacing stays at minGap. Example: minGap 200, start
     * 100, end 300, start dragged by -30. The spacing would be 230, so the end moves to 270. Moves
     * that bring the thumbs closer never push.
     */
    private void pushOtherThumb(RangeThumb activeThumb, RangeThumb otherThumb, float newDelta, boolean isLowerThumb) {
        if (isLowerThumb && !(newDelta >= 0)) {
            if (otherThumb.getPosition() - (activeThumb.getPosition() + newDelta) > minGap) {
                otherThumb.setPosition(activeThumb.getPosition() + newDelta + minGap);
                setThumbOffset(1, otherThumb.getPosition());
            }
        } else if (!isLowerThumb && newDelta > 0) {
            if (otherThumb.getPosition() + newDelta - activeThumb.getPosition() > minGap) {
                activeThumb.setPosition(otherThumb.getPosition() + newDelta - minGap);
                setThumbOffset(0, activeThumb.getPosition());
            }
        }
    }

    /**
     * The value is the pixel position itself, because identityOffset returns its input.
     * onValueChanged then reports it.
     */
    private void applyThumbValue(int thumbIndex) {
        if (thumbIndex < this.thumbs.size() && !this.thumbs.isEmpty()) {
            RangeThumb thumb = this.thumbs.get(thumbIndex);
            thumb.setValue(this.identityOffset(thumbIndex, thumb.getPosition()));
            this.dispatchValueChanged(this, thumbIndex, thumb.getValue());
        }
    }

    private float identityOffset(int thumbIndex, float position) {
        return position;
    }

    private void applyThumbOffset(int thumbIndex) {
        if (thumbIndex < this.thumbs.size() && !this.thumbs.isEmpty()) {
            RangeThumb thumb = this.thumbs.get(thumbIndex);
            // offsetForIndex returns the value unchanged for both indexes, so position and value
            // stay the same pixel coordinate.
            thumb.setPosition(offsetForIndex(thumbIndex, thumb.getValue()));
        }
    }

    private float offsetForIndex(int thumbIndex, float value) {
        return thumbIndex == 0 ? value - 0 : 0 + value;
    }

    private float getThumbValue(int thumbIndex) {
        RangeThumb thumb = this.thumbs.get(thumbIndex);
        return thumb.getValue();
    }

    /**
     * Sets the value and the matching position with no clamping and no listener call. An index
     * other than 0 or 1 throws from List.get.
     */
    public void setThumbValue(int thumbIndex, float value) {
        RangeThumb thumb = this.thumbs.get(thumbIndex);
        thumb.setValue(value);
        this.applyThumbOffset(thumbIndex);
        this.invalidate();
    }

    /**
     * This is the path every drag update takes: position, then value, then onValueChanged, then a
     * redraw.
     */
    private void setThumbOffset(int thumbIndex, float offset) {
        RangeThumb thumb = this.thumbs.get(thumbIndex);
        thumb.setPosition(offset);
        this.applyThumbValue(thumbIndex);
        this.invalidate();
    }

    /**
     * A touch hits a thumb when it lies in [position, position + thumbWidth]. Where both ranges
     * overlap the later thumb wins, so the end thumb is chosen. Example: start at 100, width 40,
     * touch at 130 returns 0.
     */
    private int thumbAt(float x) {
        int selectedSide = -1;
        if (!this.thumbs.isEmpty()) {
            for (int i = 0; i < this.thumbs.size(); ++i) {
                float startingEdge = this.thumbs.get(i).getPosition();
                float endingEdge = startingEdge + thumbWidth;
                if (x >= this.thumbs.get(i).getPosition() && x <= endingEdge) {
                    selectedSide = this.thumbs.get(i).getSide();
                }
            }
        }
        return selectedSide;
    }

    /**
     * The list is created on first use. Duplicates are kept, so a listener added twice is called
     * twice.
     */
    public void addOnChangeListener(OnRangeChangeListener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }
        this.listeners.add(listener);
    }

    /**
     * Each dispatcher does nothing until a listener is registered, then calls every listener in
     * the order it was added.
     */
    private void dispatchStartChanged(RangeSlider slider, int thumbIndex, float value) {
        if (this.listeners != null) {
            for (OnRangeChangeListener listener:this.listeners) {
                listener.onStartChanged(slider, thumbIndex, value);
            }
        }
    }

    private void dispatchValueChanged(RangeSlider slider, int thumbIndex, float value) {
        if (this.listeners != null) {
            for (OnRangeChangeListener listener:this.listeners) {
                listener.onValueChanged(slider, thumbIndex, value);
            }
        }
    }

    private void dispatchTouchDown(RangeSlider slider, int thumbIndex, float value) {
        if (this.listeners != null) {
            for (OnRangeChangeListener listener:this.listeners) {
                listener.onTouchDown(slider, thumbIndex, value);
            }
        }
    }

    private void dispatchTouchUp(RangeSlider slider, int thumbIndex, float value) {
        if (this.listeners != null) {
            for (OnRangeChangeListener listener:this.listeners) {
                listener.onTouchUp(slider, thumbIndex, value);
            }
        }
    }

    private List<RangeThumb> getThumbs() {
        return this.thumbs;
    }
}
