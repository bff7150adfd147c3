// Part of the small multi-type RecyclerView adapter used by the home screen: long-press drag of a row.
package com.evvazo.multiitem.helper;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.evvazo.multiitem.adapter.holder.BaseViewHolder;
import com.evvazo.multiitem.item.ItemData;

/**
 * Drags a row inside the RecyclerView that holds it, for the rest of the touch that started the
 * drag (startDrag is called from the row's long press). The row follows the finger; on release
 * over another row the listener gets both positions and reorders the data.
 */
public class ItemDragHelper implements RecyclerView.OnItemTouchListener {

    public interface OnItemDragListener {
        void onDragFinish(RecyclerView recyclerView, ItemData pressedItem, int fromPos, int toPos);
    }

    private final OnItemDragListener mListener;
    private RecyclerView mRecyclerView;
    private BaseViewHolder mHolder;
    private int mFromPos;
    private int mStartLeft;
    private int mStartTop;
    private boolean mHasStartPoint;
    private float mStartX;
    private float mStartY;

    public ItemDragHelper(OnItemDragListener listener) {
        mListener = listener;
    }

    /**
     * Ignored while a drag is running or when the row is not a direct child of a RecyclerView.
     */
    public void startDrag(BaseViewHolder holder) {
        if (mHolder != null || !(holder.itemView.getParent() instanceof RecyclerView)) {
            return;
        }
        mHolder = holder;
        mRecyclerView = (RecyclerView) holder.itemView.getParent();
        // Adapter position at drag start, used as the source position on drop.
        mFromPos = holder.getAdapterPosition();
        mStartLeft = holder.itemView.getLeft();
        mStartTop = holder.itemView.getTop();
        // startDrag gets no event, so the start point is taken from the first event this listener
        // sees.
        mHasStartPoint = false;
        holder.itemView.setAlpha(0.7f);
        ViewCompat.setTranslationZ(holder.itemView, 16f);
        // Keeps the outer lists from taking the gesture over.
        mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        // Registered only for this drag; finishDrag removes it again.
        mRecyclerView.addOnItemTouchListener(this);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mHolder == null) {
            return false;
        }
        int action = e.getActionMasked();
        // The touch ended here, so the row is restored without a drop.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            finishDrag(e, false);
            return false;
        }
        setStartPoint(e);
        // Intercepting sends the rest of the gesture to onTouchEvent instead of the rows.
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mHolder == null) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setStartPoint(e);
                View view = mHolder.itemView;
                // The start offsets keep the row under the finger after the list re-lays it out.
                view.setTranslationX(e.getX() - mStartX + mStartLeft - view.getLeft());
                // Example: finger 40 px down, row now laid out 20 px below its start: 40 - 20 = 20
                // px translation.
                view.setTranslationY(e.getY() - mStartY + mStartTop - view.getTop());
                break;
            case MotionEvent.ACTION_UP:
                finishDrag(e, true);
                break;
            case MotionEvent.ACTION_CANCEL:
                finishDrag(e, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void setStartPoint(MotionEvent e) {
        // Only the first event after startDrag sets the origin.
        if (!mHasStartPoint) {
            mStartX = e.getX();
            mStartY = e.getY();
            mHasStartPoint = true;
        }
    }

    /**
     * With drop false the row snaps back and the listener is not called.
     */
    private void finishDrag(MotionEvent e, boolean drop) {
        final RecyclerView recyclerView = mRecyclerView;
        View dragged = mHolder.itemView;
        ItemData item = mHolder.getItem();
        int toPos = mFromPos;
        if (drop) {
            // Hit test in list coordinates over the visible children, skipping the dragged row;
            // over no other row the start position is kept.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                if (child != dragged && e.getX() >= child.getLeft() && e.getX() <= child.getRight()
                        && e.getY() >= child.getTop() && e.getY() <= child.getBottom()) {
                    toPos = recyclerView.getChildAdapterPosition(child);
                    break;
                }
            }
        }
        dragged.setTranslationX(0);
        dragged.setTranslationY(0);
        dragged.setAlpha(1f);
        ViewCompat.setTranslationZ(dragged, 0);
        int fromPos = mFromPos;
        // Cleared before the callback, so a new drag can start and later events of this gesture
        // pass through.
        mHolder = null;
        // Removed after the current touch dispatch, which may be iterating the listeners.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.removeOnItemTouchListener(ItemDragHelper.this);
            }
        });
        // The listener is called only for a move between two valid, different adapter positions.
        if (toPos != fromPos && toPos != RecyclerView.NO_POSITION && fromPos != RecyclerView.NO_POSITION
                && mListener != null) {
            mListener.onDragFinish(recyclerView, item, fromPos, toPos);
        }
    }
}
