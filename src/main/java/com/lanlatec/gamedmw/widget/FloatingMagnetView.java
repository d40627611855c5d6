/*
 * Turns raw touch events into a drag, snap or click for the floating ball. ACTION_DOWN records the
 * finger's screen position and the view's position; moves past the touch slop set mDragged and
 * place the view at its start plus the finger's offset, clamped inside the parent. ACTION_UP then
 * either snaps to the nearer side or, if no drag happened, counts as a click. The listener, if
 * set, hears each of these steps.
 */
package com.lanlatec.gamedmw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The floating ball. It follows a drag inside its parent and, when let go, snaps to the nearer
 * side; a touch that does not drag is a click.
 */
public class FloatingMagnetView extends FrameLayout {
    private final int touchSlop;
    private MagnetViewListener mMagnetViewListener;
    private float mDownRawX;
    private float mDownRawY;
    private float mDownX;
    private float mDownY;
    private boolean mDragged;

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        this.mMagnetViewListener = magnetViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDownX = getX();
                mDownY = getY();
                mDragged = false;
                if (mMagnetViewListener != null) {
                    mMagnetViewListener.actionDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                // Until the finger has moved the touch slop in straight-line distance, jitter is
                // ignored; once dragged, every move counts, even back inside the slop.
                if (!mDragged && Math.hypot(dx, dy) < touchSlop) {
                    break;
                }
                mDragged = true;
                // Example: start x 10 and a finger moved 190 px, with parent 1080 and view 160
                // wide, gives max(0, min(200, 920)) = 200.
                setX(Math.max(0, Math.min(mDownX + dx, parent.getWidth() - getWidth())));
                setY(Math.max(0, Math.min(mDownY + dy, parent.getHeight() - getHeight())));
                if (mMagnetViewListener != null) {
                    mMagnetViewListener.actionMove(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragged) {
                    // Compares the view's centre with the parent's: at x 600 and width 160 the
                    // centre 680 is past 540, so it snaps right to x 920.
                    boolean isRight = getX() + getWidth() / 2f > parent.getWidth() / 2f;
                    setX(isRight ? parent.getWidth() - getWidth() : 0);
                    if (mMagnetViewListener != null) {
                        mMagnetViewListener.actionUp(isRight);
                    }
                } else {
                    if (mMagnetViewListener != null) {
                        mMagnetViewListener.onClick(this);
                    }
                    performClick();
                }
                break;
        }
        // Always consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
