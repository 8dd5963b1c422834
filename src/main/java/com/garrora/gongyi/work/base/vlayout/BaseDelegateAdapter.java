/*
 * vlayout asks each section for its LayoutHelper and item count, and create and bind calls pass
 * through to the subclass hooks. On each bind, the row first gets its own copy of the optional
 * layout params and is then bound by the subclass. It then gets click listeners on the row and on
 * each child id its holder registered. These listeners read the adapter's listener fields at click
 * time, so listeners set after binding still take effect.
 */
package com.garrora.gongyi.work.base.vlayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.garrora.gongyi.work.base.vlayout.inter.OnItemChildClickListener;
import com.garrora.gongyi.work.base.vlayout.inter.OnItemClickListener;

/**
 * One section of a vlayout DelegateAdapter: subclasses create, bind and count rows; this class
 * gives the section its LayoutHelper and reports row and child-view clicks.
 */
public abstract class BaseDelegateAdapter<VH extends BaseViewHolder> extends DelegateAdapter.Adapter<VH> {
    protected Context mContext;
    private final LayoutHelper mLayoutHelper;
    /**
     * This is a template; null leaves each row's layout params as the subclass created them.
     */
    private final VirtualLayoutManager.LayoutParams mLayoutParams;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper) {
        this(context, layoutHelper, null);
    }

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mLayoutParams = layoutParams;
    }

    protected abstract VH doOnCreateViewHolder(ViewGroup parent, int viewType);

    protected abstract void doOnBindViewHolder(VH holder, int position);

    protected abstract int doGetItemCount();

    public Context getContext() {
        return mContext;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The same helper instance is returned each time vlayout asks.
        return mLayoutHelper;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return doOnCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (mLayoutParams != null) {
            // A copy is made for each row so rows never share one params object.
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        }
        doOnBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time and may be RecyclerView.NO_POSITION (-1)
                // while the row is being removed.
                onItemClickListener.onItemClick(this, v, holder.getAdapterPosition());
            }
        });
        // Ids not found in the row are skipped. Each rebind replaces the listeners rather than
        // adding more.
        for (int id : holder.getChildClickViewIds()) {
            View child = holder.itemView.findViewById(id);
            if (child != null) {
                child.setOnClickListener(v -> {
                    if (onItemChildClickListener != null) {
                        onItemChildClickListener.onItemChildClick(this, v, holder.getAdapterPosition());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return doGetItemCount();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }
}
