/*
 * Draws a horizontal range selector with two thumb bitmaps and a filled band between them. The
 * user can drag either thumb, or touch between the thumbs to slide the whole window. Positions are
 * kept in pixels against a width given through setViewWidth rather than the measured width, so
 * setViewWidth and then refresh must run before the bar is usable. Each touch event and each
 * programmatic setter clamps the thumbs to the track, keeps them at least minGap apart, and
 * reports percents and pixels through SeekBarChangeListener when one is set. Percents are thumb
 * offsets over the track that remains once both thumb widths are removed.
 */
package com.elvania.audiovideomixer.rangeseekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import micromp.video.audio.replace.R;

public class WindowedSeekBar extends View {
    private String tag = getClass().getSimpleName();
    private SeekBarChangeListener listener;
    /**
     * Right edge of the left thumb bitmap; the bitmap is drawn from leftThumbX minus its width, so
     * a value equal to the left thumb width means 0 percent.
     */
    private int leftThumbX;
    /**
     * Left edge of the right thumb bitmap; its largest clamped value, viewWidth minus the right
     * thumb width, means 100 percent.
     */
    private int rightThumbX;
    /**
     * Both percents are recomputed only when a listener is set, so without one they keep their
     * last values, and the window drag reads those values.
     */
    private int leftPercent;
    private int rightPercent;
    // 0 = none, 1 = left thumb, 2 = right thumb
    private int activeThumb;
    /**
     * Distance from the touch point to the grabbed thumb edge, zero or negative, so the thumb does
     * not jump to the finger on the first move.
     */
    private int touchOffset;
    /**
     * All geometry is computed against this width instead of the measured size, so it must match
     * the laid-out width.
     */
    public int viewWidth = 0;
    int trackWidth;
    /**
     * Touch phase passed to the listener: 3 before any touch, 0 on down, 1 on move, 2 on up or
     * cancel.
     */
    int state = 3;
    /**
     * Smallest pixel distance allowed between the thumbs, derived from a track percent in
     * setMinRange.
     */
    private int minGap = 0;
    private Paint bitmapPaint = new Paint();
    private Bitmap leftThumb = BitmapFactory.decodeResource(getResources(), R.drawable.seekb);
    private Bitmap rightThumb = BitmapFactory.decodeResource(getResources(), R.drawable.seekb);

    public WindowedSeekBar(Context context) {
        super(context);
    }

    public WindowedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public WindowedSeekBar(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sets the layout width from viewWidth and raises the height to the thumb height if needed. It
     * then places the left thumb at 0 percent and the right thumb at half the view width. It
     * writes through getLayoutParams, so the view needs layout params before refresh is called.
     */
    private void updateLayout() {
        if (leftThumb.getHeight() > getHeight()) {
            getLayoutParams().height = leftThumb.getHeight();
        }
        getLayoutParams().width = getViewWidth();
        leftThumbX = leftThumb.getWidth();
        rightThumbX = getViewWidth() / 2;
        invalidate();
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#FF362664"));
        // The band runs from the left thumb's left edge to the right thumb's right edge, so it
        // sits under both bitmaps.
        canvas.drawRect(new Rect(leftThumbX - leftThumb.getWidth(), 0, rightThumbX + rightThumb.getWidth(), leftThumb.getHeight()), paint);
        canvas.drawBitmap(leftThumb, leftThumbX - leftThumb.getWidth(), 0, bitmapPaint);
        canvas.drawBitmap(rightThumb, rightThumbX, 0, bitmapPaint);

        invalidate();
    }

    float downX;
    float downY;
    float deltaY;
    float deltaX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventX = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Hit-tests each thumb's bitmap span. A touch on neither thumb leaves activeThumb
                // as it was, which is 0 after the last up or cancel and so selects the window drag
                // on move.
                if (eventX >= leftThumbX - leftThumb.getWidth() && eventX <= leftThumbX) {
                    activeThumb = 1;
                    touchOffset = eventX - leftThumbX;
                } else if (eventX >= rightThumbX && eventX <= rightThumbX + leftThumb.getWidth()) {
                    activeThumb = 2;
                    touchOffset = rightThumbX - eventX;
                }
                downX = event.getX();
                downY = event.getY();
                state = 0;
                break;

            case MotionEvent.ACTION_MOVE:

                if (activeThumb == 1) {
                    // Subtracting the negative offset keeps the grab point under the finger:
                    // touching 5 px left of leftThumbX gives offset -5, and the edge stays 5 px
                    // right of the finger.
                    leftThumbX = eventX - touchOffset;
                    if (leftThumbX < leftThumb.getWidth()) {
                        leftThumbX = leftThumb.getWidth();
                    }
                } else if (activeThumb == 2) {
                    rightThumbX = eventX + touchOffset;
                } else {
                    // Drag the whole window between the thumbs
                    if (eventX > leftThumbX && eventX < rightThumbX) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        deltaX = x - downX;
                        deltaY = y - downY;
                        if (Math.abs(deltaX) > Math.abs(deltaY)) {
                            if (deltaX > 0.0f) {
                                if (rightPercent < 100) {
                                    // The window stops whole at the track end.
                                    deltaX = Math.min(deltaX, getViewWidth() - rightThumb.getWidth() - rightThumbX);
                                    // With viewWidth 500, thumb width 20 and rightThumbX 450, a
                                    // deltaX of 50 is cut to 30, so both thumbs move 30 and the
                                    // window keeps its width.
                                    leftThumbX = (int) (leftThumbX + deltaX);
                                    rightThumbX = (int) (rightThumbX + deltaX);
                                    downX = x;
                                    downY = y;

                                    if (rightThumbX > getViewWidth() - rightThumb.getWidth()) {
                                        rightThumbX = getViewWidth() - rightThumb.getWidth();
                                    }
                                    if (rightThumbX <= leftThumb.getWidth() + 1 + minGap) {
                                        rightThumbX = leftThumb.getWidth() + 1 + minGap;
                                    }
                                    if (rightThumbX <= leftThumbX + minGap) {
                                        leftThumbX = rightThumbX - 1 - minGap;
                                    }
                                }

                            } else {
                                if (leftPercent > 0) {
                                    // The window stops whole at the track start.
                                    deltaX = Math.max(deltaX, leftThumb.getWidth() - leftThumbX);
                                    // With leftThumbX 40 and thumb width 20, a deltaX of -50 is
                                    // raised to -20, which brings the left thumb to 0 percent.
                                    leftThumbX = (int) (leftThumbX + deltaX);
                                    rightThumbX = (int) (rightThumbX + deltaX);
                                    downX = x;
                                    downY = y;

                                    if (leftThumbX < leftThumb.getWidth()) {
                                        leftThumbX = leftThumb.getWidth();
                                    }
                                    if (leftThumbX >= getViewWidth() - (rightThumb.getWidth() + minGap)) {
                                        leftThumbX = getViewWidth() - (rightThumb.getWidth() + minGap);
                                    }
                                    if (leftThumbX > rightThumbX - minGap) {
                                        rightThumbX = leftThumbX + 1 + minGap;
                                    }

                                }
                            }
                        }
                    }
                }

                // Every move reports state 1, even when no thumb or window moved.
                state = 1;
                break;

            case MotionEvent.ACTION_UP:
                activeThumb = 0;
                state = 2;
                // onStateChanged fires only on up and cancel; down and move reach the listener
                // only through onRangeChanged.
                if (listener != null) {
                    listener.onStateChanged(state);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                activeThumb = 0;
                state = 2;
                if (listener != null) {
                    listener.onStateChanged(state);
                }
                break;
        }

        // Clamps the dragged thumb. The right thumb stays within the track and beyond the left
        // thumb width plus 1 plus minGap, and it pushes the left thumb back to keep the gap. The
        // left thumb follows the mirrored rules and pushes the right thumb forward.
        if (activeThumb == 2) {
            if (rightThumbX > getViewWidth() - rightThumb.getWidth()) {
                rightThumbX = getViewWidth() - rightThumb.getWidth();
            }
            if (rightThumbX <= leftThumb.getWidth() + 1 + minGap) {
                rightThumbX = leftThumb.getWidth() + 1 + minGap;
            }
            if (rightThumbX <= leftThumbX + minGap) {
                leftThumbX = rightThumbX - 1 - minGap;
            }

        } else if (activeThumb == 1) {
            if (leftThumbX < leftThumb.getWidth()) {
                leftThumbX = leftThumb.getWidth();
            }
            if (leftThumbX >= getViewWidth() - (rightThumb.getWidth() + minGap)) {
                leftThumbX = getViewWidth() - (rightThumb.getWidth() + minGap);
            }
            if (leftThumbX > rightThumbX - minGap) {
                rightThumbX = leftThumbX + 1 + minGap;
            }

        }

        invalidate();
        if (listener != null) {
            updatePercents();
            // Reports after every touch event, including down, with the state just set.
            listener.onRangeChanged(leftPercent, leftThumbX, rightPercent, rightThumbX, getViewWidth(), state);
        }
        // Returning true keeps the later events of the gesture coming to this view.
        return true;
    }

    /**
     * With viewWidth 500 and both thumbs 20 wide, trackLength is 460. A left thumb at 20 gives 0,
     * and a right thumb at 480 gives (480 - 20) * 100 / 460 = 100. Both percents use the left
     * thumb width as the origin.
     */
    private void updatePercents() {
        int trackLength = getViewWidth() - (leftThumb.getWidth() + rightThumb.getWidth());
        leftPercent = (leftThumbX - leftThumb.getWidth()) * 100 / trackLength;
        rightPercent = (rightThumbX - leftThumb.getWidth()) * 100 / trackLength;
    }

    public void setMinRange(double minRange) {
        trackWidth = getViewWidth() - (leftThumb.getWidth() + rightThumb.getWidth());
        // minRange is a percent of the track: 10 on a 460 px track gives a 46 px gap. The current
        // thumbs are then clamped with the right-thumb rules first and the left-thumb rules
        // second, and the result is reported.
        minGap = (int) (trackWidth * minRange / 100);

        if (rightThumbX > getViewWidth() - rightThumb.getWidth()) {
            rightThumbX = getViewWidth() - rightThumb.getWidth();
        }
        if (rightThumbX <= leftThumb.getWidth() + 1 + minGap) {
            rightThumbX = leftThumb.getWidth() + 1 + minGap;
        }
        if (rightThumbX <= leftThumbX + minGap) {
            leftThumbX = rightThumbX - 1 - minGap;
        }

        if (leftThumbX < leftThumb.getWidth()) {
            leftThumbX = leftThumb.getWidth();
        }
        if (leftThumbX >= getViewWidth() - (rightThumb.getWidth() + minGap)) {
            leftThumbX = getViewWidth() - (rightThumb.getWidth() + minGap);
        }
        if (leftThumbX > rightThumbX - minGap) {
            rightThumbX = leftThumbX + 1 + minGap;
        }
        invalidate();
        if (listener != null) {
            updatePercents();
            listener.onRangeChanged(leftPercent, leftThumbX, rightPercent, rightThumbX, getViewWidth(), state);
        }
    }

    public void setRightThumb(double rightThumbPos) {
        // Adding 1 below 100 offsets the truncations. On a 460 px track with 20 px thumbs, 33
        // becomes 34, giving 156 plus 20 = 176, which updatePercents reads back as 33; 33 alone
        // would give 151 and read back as 32.
        if (rightThumbPos < 100) {
            rightThumbPos = rightThumbPos + 1;
        }
        trackWidth = getViewWidth() - (leftThumb.getWidth() + rightThumb.getWidth());
        rightThumbX = (int) (trackWidth * rightThumbPos / 100);
        rightThumbX = rightThumbX + leftThumb.getWidth();
        if (rightThumbX > getViewWidth() - rightThumb.getWidth()) {
            rightThumbX = getViewWidth() - rightThumb.getWidth();
        }
        // A request at or near 0 is raised to the left thumb width plus 1 plus minGap.
        if (rightThumbX <= leftThumb.getWidth() + 1 + minGap) {
            rightThumbX = leftThumb.getWidth() + 1 + minGap;
        }
        // If the left thumb is now too close, it is pulled back rather than the right thumb being
        // refused.
        if (rightThumbX <= leftThumbX + minGap) {
            leftThumbX = rightThumbX - 1 - minGap;
        }
        invalidate();
        if (listener != null) {
            updatePercents();
            listener.onRangeChanged(leftPercent, leftThumbX, rightPercent, rightThumbX, getViewWidth(), state);
        }
    }

    /**
     * Also shifts values below 100 up by one and places the thumb as setRightThumb does, past the
     * left thumb's width. If the gap to the right thumb is then too small, the right thumb is
     * pushed.
     */
    public void setLeftThumb(double leftThumbPos) {
        if (leftThumbPos < 100) {
            leftThumbPos = leftThumbPos + 1;
        }
        trackWidth = getViewWidth() - (leftThumb.getWidth() + rightThumb.getWidth());
        // On a 460 px track with 20 px thumbs, 0 becomes 1 and gives 4 plus 20 = 24, which reads
        // back as 0 percent.
        leftThumbX = (int) (trackWidth * leftThumbPos / 100);
        leftThumbX = leftThumbX + leftThumb.getWidth();
        if (leftThumbX < leftThumb.getWidth()) {
            leftThumbX = leftThumb.getWidth();
        }
        // The upper clamp leaves room for minGap below the right thumb's largest position.
        if (leftThumbX >= getViewWidth() - (rightThumb.getWidth() + minGap)) {
            leftThumbX = getViewWidth() - (rightThumb.getWidth() + minGap);
        }
        if (leftThumbX > rightThumbX - minGap) {
            rightThumbX = leftThumbX + 1 + minGap;
        }
        invalidate();
        if (listener != null) {
            updatePercents();
            listener.onRangeChanged(leftPercent, leftThumbX, rightPercent, rightThumbX, getViewWidth(), state);
        }
    }

    /**
     * Only stores the width; refresh must follow to apply it to the layout and the thumbs.
     */
    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public interface SeekBarChangeListener {
        void onStateChanged(int state);

        /**
         * left and right are the thumb pixel positions, total is viewWidth, and state is the
         * current touch phase.
         */
        void onRangeChanged(int leftPercent, int left, int rightPercent, int right, int total, int state);
    }

    /**
     * Resets both thumbs to their starting positions, so a selection set earlier is lost, and the
     * listener is not told.
     */
    public void refresh() {
        updateLayout();
    }
}
