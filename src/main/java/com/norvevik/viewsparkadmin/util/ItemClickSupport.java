/*
 * Routes taps on a RecyclerView's item views to one OnItemClickListener, along with the item's
 * adapter position. The constructor stores the instance under the item_click_support tag and
 * registers an attach listener. As each child view attaches, that listener installs the shared
 * internal click and long-click handlers. Those handlers look up the view's ViewHolder and forward
 * its position.
 */
package com.norvevik.viewsparkadmin.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.viewspark.admin.R;

/**
 * Adds item click handling to a RecyclerView and reports the adapter position from ViewHolder.getAdapterPosition().
 * There is one instance per RecyclerView, stored in the view's tag.
 */
public class ItemClickSupport {
    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private View.OnClickListener internalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter is
                // being updated; the value is forwarded as is.
                RecyclerView.ViewHolder viewHolder = ItemClickSupport.this.recyclerView.getChildViewHolder(v);
                onItemClickListener.onItemClick(ItemClickSupport.this.recyclerView, viewHolder.getAdapterPosition(), v);
            }
        }
    };
    private View.OnLongClickListener internalLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (onItemLongClickListener != null) {
                RecyclerView.ViewHolder viewHolder = ItemClickSupport.this.recyclerView.getChildViewHolder(v);
                return onItemLongClickListener.onItemLongClick(ItemClickSupport.this.recyclerView, viewHolder.getAdapterPosition(), v);
            }
            // Returning false leaves the long press unconsumed when no long-click listener is set.
            return false;
        }
    };
    private RecyclerView.OnChildAttachStateChangeListener internalAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View v) {
            // Handlers are installed only as views attach. Children already on screen when
            // setOnItemClickListener is called keep their previous click state until they are
            // reattached.
            if (onItemClickListener != null) {
                v.setOnClickListener(internalClickListener);
            }
            if (onItemLongClickListener != null) {
                v.setOnLongClickListener(internalLongClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The tag lets get find this instance again, so repeated get calls on one RecyclerView
        // share a single instance and a single attach listener.
        this.recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(internalAttachListener);
    }

    public static ItemClickSupport get(RecyclerView recyclerView) {
        ItemClickSupport itemClickSupport = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (itemClickSupport == null) {
            itemClickSupport = new ItemClickSupport(recyclerView);
        }
        return itemClickSupport;
    }

    /**
     * Returns this for chaining, e.g. ItemClickSupport.get(list).setOnItemClickListener(l).
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, int position, View v);
    }
}
