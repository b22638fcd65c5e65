/*
 * Draws a CheckBox as a sliding switch built from bitmaps. It keeps its own checked flag, and
 * checked puts the thumb at onX on the left. A drag moves the thumb between the ends, and a short
 * tap posts ClickTask. Either path ends in startAnimation, whose AnimationTask frames slide the
 * thumb and then post SetCheckedTask, which commits the state and notifies listeners. onDraw
 * composites track, mask, overlay and thumb in one layer whose alpha is halved when disabled.
 */
package com.book.clock996.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.book.clock996.R;

public class SwitchButton extends CheckBox {
    private CompoundButton.OnCheckedChangeListener extraCheckedListener;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    private ViewParent parent;
    private float downX;
    private float downY;
    private RectF trackRect;
    private float trackWidth;
    private float trackHeight;
    float offX;
    float onX;
    float thumbX;
    float thumbLeft;
    private float downThumbX;
    private Paint paint;
    private Bitmap thumbMask;
    private Bitmap thumbNormal;
    private Bitmap thumbPressed;
    private Bitmap thumbCurrent;
    float thumbWidth;
    private Bitmap trackOverlay;
    private Bitmap trackBitmap;
    private boolean notifying;
    /**
     * animating, animationX and animationVelocity are read and written by AnimationTask on each
     * frame.
     */
    boolean animating;
    float animationX;
    float animationVelocity;
    /**
     * Animation speed in pixels per second, from 350 dp.
     */
    private float swipeDistancePx;
    /**
     * A 15 dp margin above the track. onMeasure adds it below the track as well.
     */
    private float verticalOffset;
    private int clickTimeout;
    private int touchSlop;
    /**
     * True while the dragged thumb lies in the right, unchecked half. On release, the thumb slides
     * toward the matching end.
     */
    private boolean targetChecked;
    private final float offsetDp = 15.0F;
    private boolean checked;
    private final int maxAlpha = 255;
    private int alpha = this.maxAlpha;
    private ClickTask pendingClick;
    private PorterDuffXfermode xfermode;
    private final float swipeDistanceDp = 350.0F;

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
        Resources res = context.getResources();
        // A release counts as a tap only if it comes within this many milliseconds of the down
        // event.
        this.clickTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.thumbMask = BitmapFactory.decodeResource(res, R.drawable.switcher_thumb_mask_02);
        this.thumbNormal = BitmapFactory.decodeResource(res, R.drawable.switcher_thumb_normal_02);
        this.thumbPressed = BitmapFactory.decodeResource(res, R.drawable.switcher_thumb_selected_02);
        this.trackOverlay = BitmapFactory.decodeResource(res, R.drawable.switcher_track_mask_02);
        this.trackBitmap = BitmapFactory.decodeResource(res, R.drawable.switcher_track_on_02);
        this.thumbCurrent = this.thumbPressed;
        this.thumbWidth = this.thumbNormal.getWidth();
        this.trackWidth = this.trackBitmap.getWidth();
        this.trackHeight = this.trackBitmap.getHeight();
        // offX and onX are the thumb centre at each end; a 100 px track with a 40 px thumb gives
        // 80 and 20.
        this.offX = this.trackWidth - this.thumbWidth / 2.0F;
        this.onX = this.thumbWidth / 2.0F;
        this.thumbX = this.checked ? this.onX : this.offX;
        this.thumbLeft = this.thumbX - this.thumbWidth / 2.0F;
        float density = this.getResources().getDisplayMetrics().density;
        // The 0.5 rounds to nearest. At density 2.0, 350 dp becomes 700 px/s.
        this.swipeDistancePx = (int) (0.5F + this.swipeDistanceDp * density);
        this.verticalOffset = (int) (this.offsetDp * density + 0.5F);
        // The track's bounds shifted down by verticalOffset, used as the bounds of the alpha layer
        // in onDraw.
        this.trackRect = new RectF(0.0F, this.verticalOffset, (float) this.trackBitmap.getWidth(), (float) this.trackBitmap.getHeight() + this.verticalOffset);
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    private void startAnimation(boolean isChecked) {
        this.animating = true;
        // Negative velocity moves the thumb left toward onX, which is the checked end.
        this.animationVelocity = isChecked ? -this.swipeDistancePx : this.swipeDistancePx;
        // The slide starts from the current thumb position, so a release mid-drag continues from
        // where the finger left it.
        this.animationX = this.thumbX;
        (new AnimationTask(this, (byte) 0)).run();
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing into one alpha layer fades the whole switch together when it is disabled. The
        // mask is combined with the track using SRC_IN. The xfermode is then cleared so that the
        // overlay and the thumb draw normally.
        canvas.saveLayerAlpha(this.trackRect, this.alpha, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(this.trackBitmap, 0.0F, this.verticalOffset, this.paint);
        this.paint.setXfermode(this.xfermode);
        canvas.drawBitmap(this.thumbMask, this.thumbLeft, this.verticalOffset, this.paint);
        this.paint.setXfermode(null);
        canvas.drawBitmap(this.trackOverlay, 0.0F, this.verticalOffset, this.paint);
        canvas.drawBitmap(this.thumbCurrent, this.thumbLeft, this.verticalOffset, this.paint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs. The size is always the track bitmap plus verticalOffset above
        // and below.
        this.setMeasuredDimension((int) this.trackWidth, (int) (this.trackHeight + this.verticalOffset * 2.0F));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float curX = event.getX();
        float curY = event.getY();
        // Both distances are measured from the position recorded at the last ACTION_DOWN.
        float deltaX = Math.abs(curX - this.downX);
        float deltaY = Math.abs(curY - this.downY);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the horizontal drag.
                this.parent = this.getParent();
                if (this.parent != null) {
                    this.parent.requestDisallowInterceptTouchEvent(true);
                }
                this.downX = curX;
                this.downY = curY;
                this.thumbCurrent = this.thumbNormal;
                // The drag is measured from the resting position of the current state.
                this.downThumbX = this.checked ? this.onX : this.offX;
                break;

            case MotionEvent.ACTION_UP:
                this.thumbCurrent = this.thumbPressed;
                float duration = event.getEventTime() - event.getDownTime();
                // Counts as a tap only if the finger moved less than touchSlop on both axes and
                // the touch was shorter than clickTimeout.
                if (deltaY < (float) this.touchSlop && deltaX < (float) this.touchSlop && duration < (float) this.clickTimeout) {
                    if (this.pendingClick == null) {
                        this.pendingClick = new ClickTask(this, (byte) 0);
                    }

                    // post returns false if the runnable could not be queued. The click then runs
                    // directly.
                    if (!this.post(this.pendingClick)) {
                        this.performClick();
                    }
                } else {
                    // A drag or long press animates toward the end chosen by targetChecked.
                    this.startAnimation(!this.targetChecked);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // For example, with onX 20, offX 80 and the drag starting from the off position
                // (80), a 45 px move left gives 35. That is below the midpoint of 50, so
                // targetChecked becomes false and release slides the thumb to onX, checking the
                // switch.
                this.thumbX = this.downThumbX + event.getX() - this.downX;
                if (this.thumbX >= this.offX) {
                    this.thumbX = this.offX;
                }

                if (this.thumbX <= this.onX) {
                    this.thumbX = this.onX;
                }

                this.targetChecked = this.thumbX > this.onX + (this.offX - this.onX) / 2.0F;
                this.thumbLeft = this.thumbX - this.thumbWidth / 2.0F;
                break;
        }

        this.invalidate();
        // Consumes touch events only while enabled.
        return this.isEnabled();
    }

    @Override
    public boolean performClick() {
        // The checked state changes only later, when SetCheckedTask runs after the slide ends.
        this.startAnimation(!this.checked);
        return true;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value is a no-op, so no listener fires for it.
        if (this.checked != checked) {
            this.checked = checked;
            this.thumbX = this.checked ? this.onX : this.offX;
            this.thumbLeft = this.thumbX - this.thumbWidth / 2.0F;
            this.invalidate();
            // The guard stops re-entrant notification. If a listener calls setChecked, the state
            // still changes, but listeners are not called again for that nested change.
            if (!this.notifying) {
                this.notifying = true;
                if (this.checkedListener != null) {
                    this.checkedListener.onCheckedChanged(this, this.checked);
                }

                if (this.extraCheckedListener != null) {
                    this.extraCheckedListener.onCheckedChanged(this, this.checked);
                }

                this.notifying = false;
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A disabled switch draws at alpha 127, which is 255/2 in integer division.
        this.alpha = enabled ? this.maxAlpha : this.maxAlpha / 2;
        super.setEnabled(enabled);
    }

    @Override
    public void toggle() {
        this.setChecked(!this.checked);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // Keeps a single listener here instead of passing it to CompoundButton, and setChecked
        // calls it directly.
        this.checkedListener = listener;
    }
}
