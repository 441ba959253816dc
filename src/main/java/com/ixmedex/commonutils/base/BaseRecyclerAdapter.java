/*
 * Base RecyclerView adapter that inflates one fixed layout for every row and hands the view to the
 * subclass's createViewHolder. On bind it looks up the item and wires a row click that reports the
 * holder's current position and that item to the IndexedCallback. It then passes the holder,
 * position and item to bindItem. The list is stored by reference, so getItemCount and binding
 * follow whatever the list holds at that moment.
 */
package com.ixmedex.commonutils.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;

import java.util.ArrayList;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, I>
        extends RecyclerView.Adapter<VH> {

    // Explicit accessor to expose the context safely
    public final Context getContext() {
        return context;
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public final View getItemView() {
            return itemView;
        }

        private View itemView;
        public BaseViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
        public void setClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }
    }

    Context context;
    int layoutResId;
    ArrayList<I> items;
    IndexedCallback itemClickListener;
    RecyclerView recyclerView;

    public BaseRecyclerAdapter(Context _context,
                               int _layoutResId,
                               RecyclerView _recyclerView,
                               ArrayList<I> _items,
                               IndexedCallback _itemClickListener) throws InvalidResourceIdException {

        this.context = _context;
        this.layoutResId = _layoutResId;
        this.recyclerView = _recyclerView;
        this.items = _items;
        this.itemClickListener = _itemClickListener;

        // A zero id is rejected because onCreateViewHolder inflates this id for every row; the
        // fields are assigned before the check, but construction still fails.
        if (_layoutResId == 0)
            throw new InvalidResourceIdException("Layout resource id is invalid.");
    }

    public BaseRecyclerAdapter(Context _context,
                               int _layoutResId,
                               ArrayList<I> _items) throws InvalidResourceIdException {
        // Builds the adapter with no RecyclerView and no listener; rows are still given a click
        // handler, but it does nothing until setItemClickListener supplies a callback.
        this(_context, _layoutResId, null, _items, null);
    }

    public BaseRecyclerAdapter(Context _context,
                               int _layoutResId,
                               ArrayList<I> _items,
                               IndexedCallback _itemClickListener) throws InvalidResourceIdException {
        this(_context, _layoutResId, null, _items, _itemClickListener);
    }

    public abstract void bindItem(VH holder, int position, I item);

    public abstract VH createViewHolder(View view);

    /**
     * Also applies to rows already bound, because each click handler reads this field when the
     * click happens.
     */
    public void setItemClickListener(IndexedCallback listener) {
        this.itemClickListener = listener;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before its data exists.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(final VH holder, final int position) {
        // A null list, or a position at or past the size, throws ArrayIndexOutOfBoundsException
        // with an empty message.
        if (items == null || position >= items.size())
            throw new ArrayIndexOutOfBoundsException("");

        final I item = items.get(position);

        ((BaseViewHolder)holder).setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at click time rather than taken from binding, so a
                // row bound at 3 reports 2 after a row above it is removed. NO_POSITION skips the
                // callback.
                int currentPosition = holder.getAdapterPosition();
                if (itemClickListener != null && currentPosition != RecyclerView.NO_POSITION)
                    itemClickListener.onIndexedValue(currentPosition, item);
            }
        });
        bindItem(holder, position, item);
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(layoutResId, parent, false);
        return createViewHolder(view);
    }
}
