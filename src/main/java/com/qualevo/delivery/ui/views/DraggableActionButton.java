/*
 * A floating action button that the user can drag inside its parent view and that snaps to an edge
 * on release. The touch listener records the finger's offset from the button on ACTION_DOWN and
 * moves the button with that offset on ACTION_MOVE, clamped to the parent. On ACTION_UP a movement
 * under the tolerance counts as a click; anything else animates the button to the top, bottom,
 * left or right edge with a 15 px margin, whichever edge it is nearest.
 */
package com.qualevo.delivery.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DraggableActionButton extends FloatingActionButton implements View.OnTouchListener {
    /**
     * dX and dY hold the button's position minus the finger's raw screen position at ACTION_DOWN.
     * Adding them to later raw positions keeps the same point of the button under the finger.
     */
    private float dY;
    private float dX;
    private static final float CLICK_DRAG_TOLERANCE = 10; // Often, there will be a slight, unintentional, drag when the user taps the FAB, so we need to account for this.

    /**
     * Raw screen position at ACTION_DOWN, compared with the ACTION_UP position to tell a tap from
     * a drag.
     */
    private float downRawX;
    private float downRawY;


    private CoordinatorLayout.LayoutParams coordinatorLayout;


    public DraggableActionButton(Context context) {
        super(context);
        init();
    }

    public DraggableActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DraggableActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * initialisation
     */
    private void init() {
        // Every constructor registers this view as its own touch listener, so all touch handling
        // goes through onTouch.
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float newX, newY;
        boolean returnValue = false;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("MovableFAB", "ACTION_DOWN");
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Example: a button at x=100 touched at raw x=250 gives dX=-150. A move to raw
                // x=300 then places the button at x=150.
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;
                returnValue = true;
                break;

            case MotionEvent.ACTION_MOVE:

                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();

                View viewParent = (View) view.getParent();
                int parentWidth = viewParent.getWidth();
                int parentHeight = viewParent.getHeight();

                newX = event.getRawX() + dX;
                newX = Math.max(0, newX); // Don't allow the FAB past the left hand side of the parent
                // The left clamp runs before the right clamp, so the result lies in [0,
                // parentWidth - viewWidth] whenever the parent is at least as wide as the button.
                newX = Math.min(parentWidth - viewWidth, newX); // Don't allow the FAB past the right hand side of the parent

                newY = event.getRawY() + dY;
                newY = Math.max(0, newY); // Don't allow the FAB past the top of the parent
                newY = Math.min(parentHeight - viewHeight, newY); // Don't allow the FAB past the bottom of the parent

                // A zero-duration animation moves the button at once on each move event.
                view.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start();

                returnValue = true;
                break;

            case MotionEvent.ACTION_UP:
                float upRawX = event.getRawX();
                float upRawY = event.getRawY();

                float upDX = upRawX - downRawX;
                float upDY = upRawY - downRawY;

                // The tolerance is checked per axis in raw pixels. If performClick returns false,
                // the release is handled as a drag and the button still snaps.
                if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE && performClick()) { // A click
                    return true;
                } else { // A drag

                    View viewParent2 = (View) view.getParent();


                    float parentRight = viewParent2.getWidth();
                    float parentBottom = viewParent2.getHeight();
                    float parentLeft = 0;
                    float parentTop = 0;
                    float rightMargin = 15;
                    float bottomMargin = 15;

                    float y = view.getY();
                    float x = view.getX();

                    // horizontalScreenFit is the distance from the button's top to the nearer of
                    // the top and bottom edges. verticalScreenFit is the distance from its left
                    // side to the nearer side edge. The smaller of the two decides the snap axis.
                    float horizontalScreenFit = Math.min(view.getY() - parentTop, parentBottom - view.getY());
                    float verticalScreenFit = Math.min(view.getX() - parentLeft, parentRight - view.getX());

                    if (verticalScreenFit > horizontalScreenFit) {
                        // the intended premise here is that the button should be snapped to the top or the bottom

                        if (view.getY() > (viewParent2.getHeight() / 2)) {
                            // snap to bottom

                            y = viewParent2.getHeight() - view.getHeight() - bottomMargin;
                        } else {
                            // snap to top
                            y = bottomMargin;
                        }

                        // While snapping to top or bottom, x only changes if the button sits
                        // within 15 px of a side, which keeps that margin.
                        if (view.getX() < rightMargin) {
                            // snap to left
                            x = rightMargin;
                        }

                        if ((viewParent2.getWidth() - view.getX() - view.getWidth()) < rightMargin) {
                            // snap to right
                            x = viewParent2.getWidth() - view.getWidth() - rightMargin;
                        }

                    } else {
                        // otherwise snap to the left or the right

                        if (view.getX() > (viewParent2.getWidth() / 2)) {

                            // Example: a 1080 px wide parent and a 150 px button released at
                            // x=900, y=800 in a 1920 px tall parent give fits of 800 and 180. It
                            // snaps sideways, and since 900 is over 540, x becomes 1080-150-15 =
                            // 915.
                            x = Math.max(0, viewParent2.getWidth() - view.getWidth()) - rightMargin;
                        } else {
                            // When the parent is at least as wide as the button, the min yields 0,
                            // so the left snap position is 15 px.
                            x = Math.min(viewParent2.getWidth() - view.getWidth(), 0) + rightMargin;
                        }

                        if (view.getY() < bottomMargin) {
                            y = rightMargin;
                        }

                        if ((viewParent2.getHeight() - view.getY() - view.getHeight()) < bottomMargin) {
                            y = viewParent2.getHeight() - view.getHeight() - rightMargin;
                        }
                    }

                    // A 400 ms animation slides the button to the chosen spot. Returning false
                    // after a drag reports the up event as not consumed.
                    view.animate().x(x).y(y).setDuration(400).start();

                    Log.d("MovableFAB", "ACTION_UP");
                    returnValue = false;
                    break;
                }
            default:
                // Actions other than down, move and up, such as cancel, go to the button's normal
                // touch handling.
                returnValue = super.onTouchEvent(event);
                break;
        }


        return returnValue;
    }


    public CoordinatorLayout.LayoutParams getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public void setCoordinatorLayout(CoordinatorLayout.LayoutParams coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }
}
