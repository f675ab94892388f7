/*
 * Stand-in for recyclerview-v7's LinearLayoutManager (android.support.v7.widget), which cannot be
 * used next to support-v4 r7; see RecyclerView here. Only the members the app calls (SpecAdapter):
 * the (Context) constructor, HORIZONTAL/VERTICAL, setOrientation and scrollToPositionWithOffset.
 */
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private int mOrientation = VERTICAL;
    /**
     * A scrollToPositionWithOffset made before the manager was given to a list; -1 when none.
     */
    private int mPendingPosition = -1;
    private int mPendingOffset;

    /**
     * A vertical list.
     */
    public LinearLayoutManager(Context context) {
    }

    /**
     * @param orientation HORIZONTAL or VERTICAL
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation == mOrientation) {
            return;
        }
        mOrientation = orientation;
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    /**
     * Scrolls the list so that the item at position starts offset pixels after the list's start
     * edge (inside its padding), as far as the list can scroll. Takes effect at the list's next
     * layout.
     */
    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPositionWithOffset(position, offset);
        } else {
            mPendingPosition = position;
            mPendingOffset = offset;
        }
    }

    @Override
    boolean isHorizontal() {
        // Items always run left to right here, while the library's manager reverses a horizontal
        // list in a right-to-left layout direction.
        return mOrientation == HORIZONTAL;
    }

    @Override
    void onAttachedToList(RecyclerView recyclerView) {
        if (mPendingPosition >= 0) {
            recyclerView.scrollToPositionWithOffset(mPendingPosition, mPendingOffset);
            mPendingPosition = -1;
        }
    }
}
