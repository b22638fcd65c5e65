/*
 * Keeps a fractional position, the item at the middle, apart from the settled currentItem. A drag
 * moves position directly; on release, position is rounded and settleTask steps toward targetItem
 * every 16 ms, then commits through setCurrentItem. onDraw reads only position, so every change to
 * it is followed by invalidate. An adapter must be set before any touch, draw or setCurrentItem,
 * since they all read its item count.
 */
package com.book.clock996.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.book.clock996.widget.wheel.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's items with the current one in the middle. A drag scrolls it
 * and on release it settles on the nearest item; a tap on another item tells the item listeners.
 */
public class WheelView extends View {
    /**
     * Items shown at once; the current one is the middle one.
     */
    private static final int VISIBLE_ITEMS = 5;
    private final List<OnWheelScrollListener> scrollListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelSettledListener> settledListeners = new ArrayList<OnWheelSettledListener>();
    private final List<OnWheelItemListener> itemListeners = new ArrayList<OnWheelItemListener>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Distance in pixels the finger must travel from the down point before a gesture counts as a
     * drag rather than a tap.
     */
    private final int touchSlop;
    private NumericWheelAdapter adapter;
    /**
     * Settled index reported to listeners; it changes only through the non-animated branch of
     * setCurrentItem.
     */
    private int currentItem;
    /**
     * The item at the middle, fractional while the wheel moves.
     */
    private float position;
    /**
     * Index settleTask moves toward; only the animated branch of setCurrentItem sets it.
     */
    private int targetItem;
    /**
     * True from startScroll until settleTask snaps, so onScrollStarted fires once per scroll.
     */
    private boolean scrolling;
    /**
     * True once a move passes touchSlop, until the next up or cancel.
     */
    private boolean dragging;
    /**
     * downY anchors the slop test for the whole gesture, while lastY follows each move so only its
     * own delta is applied.
     */
    private float downY;
    private float lastY;

    /**
     * Moves a quarter of the way to the target item each frame, then settles on it.
     */
    private final Runnable settleTask = new Runnable() {
        @Override
        public void run() {
            float distance = targetItem - position;
            // The step is a quarter of the remaining distance but never under 0.05 item, so the
            // motion eases out yet ends in finite frames: from 2.0 toward 0 the steps are 0.5,
            // 0.375, then about 0.28, and once under 0.2 item away it moves 0.05 per frame.
            float step = Math.max(0.05F, Math.abs(distance) / 4.0F);
            if (Math.abs(distance) <= step) {
                // Cleared before the settled callbacks, so a scroll started from a listener
                // reports onScrollStarted again.
                scrolling = false;
                setCurrentItem(targetItem, false);
                for (OnWheelScrollListener listener : scrollListeners) {
                    listener.onScrollFinished();
                }
            } else {
                position += Math.signum(distance) * step;
                invalidate();
                // About one frame at 60 fps; the task reposts itself until it is within one step.
                postDelayed(this, 16L);
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Centered alignment lets onDraw pass the view's horizontal center as each text's x.
        this.paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    public int getCurrentItem() {
        return this.currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        // Clamps into the adapter's range: with 24 items, 30 becomes 23 and -2 becomes 0; an empty
        // adapter clamps to 0.
        index = Math.max(0, Math.min(index, this.adapter.getItemsCount() - 1));
        // At most one settleTask chain runs, because any pending step is dropped before a new move
        // starts.
        removeCallbacks(this.settleTask);
        if (animated) {
            // Animated: only targetItem is set here, and currentItem stays unchanged until
            // settleTask snaps on a later loop.
            startScroll();
            this.targetItem = index;
            post(this.settleTask);
            return;
        }
        this.position = index;
        invalidate();
        // The same index only redraws, with no settled callback.
        if (index != this.currentItem) {
            this.currentItem = index;
            for (OnWheelSettledListener listener : this.settledListeners) {
                listener.onSettled();
            }
        }
    }

    public void addListener(OnWheelScrollListener listener) {
        this.scrollListeners.add(listener);
    }

    public void addListener(OnWheelSettledListener listener) {
        this.settledListeners.add(listener);
    }

    public void addListener(OnWheelItemListener listener) {
        this.itemListeners.add(listener);
    }

    private void startScroll() {
        if (!this.scrolling) {
            this.scrolling = true;
            for (OnWheelScrollListener listener : this.scrollListeners) {
                listener.onScrollStarted();
            }
        }
    }

    private float itemHeight() {
        // Five equal slots: a 500 px view gives 100 px items.
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downY = y;
                this.lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Crossing the slop cancels any running settle animation, so the finger takes over
                // from the current fractional position.
                if (!this.dragging && Math.abs(y - this.downY) > this.touchSlop) {
                    this.dragging = true;
                    removeCallbacks(this.settleTask);
                    startScroll();
                }
                if (this.dragging) {
                    // Dragging down brings the earlier items to the middle.
                    this.position -= (y - this.lastY) / itemHeight();
                    // Clamped to the first and last item, so with 24 items a drag past either end
                    // sticks at 0 or 23.
                    this.position = Math.max(0, Math.min(this.position, this.adapter.getItemsCount() - 1));
                    this.lastY = y;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.dragging) {
                    this.dragging = false;
                    // Release rounds to the nearest item and animates there: position 2.6 settles
                    // on 3.
                    setCurrentItem(Math.round(this.position), true);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Converts the tap's offset from the middle into items and adds it to
                    // position: in a 500 px view at position 7, a tap at y 350 gives 7 + (350 -
                    // 250) / 100 = 8.
                    int index = Math.round(this.position + (y - getHeight() / 2.0F) / itemHeight());
                    // Nothing here changes currentItem; it is the listener that decides whether to
                    // move the wheel, and taps on the current item or beyond either end are
                    // ignored.
                    if (index != this.currentItem && index >= 0 && index < this.adapter.getItemsCount()) {
                        for (OnWheelItemListener listener : this.itemListeners) {
                            listener.onItemSelected(this, index);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerX = getWidth() / 2.0F;
        float centerY = getHeight() / 2.0F;
        // Lines above and below the middle item.
        this.paint.setColor(Color.GRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, this.paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, this.paint);
        // Text is 60% of a slot high.
        this.paint.setTextSize(itemHeight * 0.6F);
        // Black goes to the rounded position, so the highlight flips halfway through a move
        // between items.
        int middle = Math.round(this.position);
        // One item beyond each visible edge is drawn so half-scrolled items show at the borders:
        // position 7 draws items 4 through 10, clamped at the list's ends.
        int first = Math.max(0, middle - VISIBLE_ITEMS / 2 - 1);
        int last = Math.min(this.adapter.getItemsCount() - 1, middle + VISIBLE_ITEMS / 2 + 1);
        for (int i = first; i <= last; i++) {
            // Each item's center is offset from the middle by its distance from position in item
            // heights.
            float y = centerY + (i - this.position) * itemHeight;
            this.paint.setColor(i == middle ? Color.BLACK : Color.GRAY);
            // Subtracting half of ascent plus descent centers the glyphs vertically on y.
            canvas.drawText(this.adapter.getItemText(i), centerX,
                    y - (this.paint.ascent() + this.paint.descent()) / 2, this.paint);
        }
    }
}
