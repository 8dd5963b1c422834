/*
 * Maps adapter positions onto the data list, with at most one header row in front and one footer
 * row behind, or onto the empty layout while the list is empty. The adapter holds header and
 * footer views inside LinearLayouts and the empty view inside a FrameLayout. Each of these
 * containers becomes the item view of its row, and a row counts only while its container has a
 * child. getItemCount, getItemViewType, the bind methods and the click handlers all use the header
 * count to reach data indexes, so a change to the header rule affects all of them. Item rows get
 * their click listeners when they are created.
 */
package com.garrora.gongyi.work.widget.recycleviewadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.gongyi.work.widget.recycleviewadapter.listener.OnItemChildClickListener;
import com.garrora.gongyi.work.widget.recycleviewadapter.listener.OnItemClickListener;
import com.garrora.gongyi.work.widget.recycleviewadapter.util.AdapterUtilsKt;
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 类名: BaseQuickAdapter
 * One row per item of the data list, bound by convert. All header views share one row above the
 * items, all footer views one row below them. While the list is empty and an empty view is set,
 * only the empty view shows (with the header row too after setHeaderWithEmptyEnable(true)).
 * Positions handed to convert and to the listeners are indexes into the data list.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * These are the view types of the three fixed rows. getDefItemViewType must return other
     * values, or item rows would be taken for fixed rows and never bound.
     */
    public static final int HEADER_VIEW = 0x10000111;
    public static final int FOOTER_VIEW = 0x10000333;
    public static final int EMPTY_VIEW = 0x10000555;

    private final int layoutResId;
    /**
     * Never null, because null is replaced with a new ArrayList. After the constructor or
     * setNewInstance it is the caller's own list object, so changes to that list are shared with
     * the adapter.
     */
    private List<T> data;
    /**
     * Set only between attach and detach; getContext depends on it.
     */
    private RecyclerView recyclerView;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    /**
     * Whether the header row stays above the empty view while the list is empty.
     */
    private boolean headerWithEmpty;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    /**
     * Insertion-ordered and free of duplicates, so each id gets one listener per row.
     */
    private final Set<Integer> childClickViewIds = new LinkedHashSet<>();

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(@NonNull VH holder, T item, int position);

    /**
     * Partial rebind after notifyItemChanged(position, payload); the default changes nothing.
     */
    protected void convert(@NonNull VH holder, T item, @NonNull List<?> payloads) {
    }

    @NonNull
    public List<T> getData() {
        return data;
    }

    /**
     * The attached RecyclerView's context, so it is only available while the adapter is attached.
     */
    @NonNull
    public Context getContext() {
        if (recyclerView == null) throw new IllegalStateException("Adapter is not attached to a RecyclerView");
        return recyclerView.getContext();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    protected int getDefItemCount() {
        return data.size();
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_VIEW:
                // The container itself becomes the row's item view. detached first removes it from
                // any earlier parent, because a view can have only one parent.
                return createBaseViewHolder(detached(headerLayout));
            case FOOTER_VIEW:
                return createBaseViewHolder(detached(footerLayout));
            case EMPTY_VIEW:
                return createBaseViewHolder(detached(emptyLayout));
            default:
                VH holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
                return holder;
        }
    }

    protected VH onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    protected VH createBaseViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(AdapterUtilsKt.getItemView(parent, layoutResId));
    }

    /**
     * The app's adapters all bind with BaseViewHolder itself; one with its own holder type
     * overrides this.
     */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(@NonNull View view) {
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Fixed rows show their containers as they are, so binding does nothing for them.
        if (isFixedViewType(holder.getItemViewType())) return;
        // With a header row, adapter position 1 binds data index 0.
        int index = position - getHeaderLayoutCount();
        convert(holder, getItem(index), index);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind through the three-argument convert with the
        // position.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (!isFixedViewType(holder.getItemViewType())) {
            convert(holder, getItem(position - getHeaderLayoutCount()), payloads);
        }
    }

    @Override
    public int getItemCount() {
        // In the empty state there are 2 rows (header, then the empty view) when the header is
        // kept and has views, otherwise 1. The footer is not shown.
        if (hasEmptyView()) return headerWithEmpty && getHeaderLayoutCount() > 0 ? 2 : 1;
        return getHeaderLayoutCount() + getDefItemCount() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasEmptyView()) {
            // With the header kept, position 0 is the header and position 1 the empty view;
            // otherwise position 0 is the empty view.
            return position == 0 && headerWithEmpty && getHeaderLayoutCount() > 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        if (position < getHeaderLayoutCount()) return HEADER_VIEW;
        int index = position - getHeaderLayoutCount();
        // The position just past the last item is the footer row; getItemCount counts that row
        // only when footer views exist.
        return index < data.size() ? getDefItemViewType(index) : FOOTER_VIEW;
    }

    /**
     * Header, footer and empty rows span the whole width of a GridLayoutManager; item rows keep
     * the span lookup the manager had before.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) return;
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        // The old lookup is captured before it is replaced, so item rows keep the span sizes the
        // manager had before.
        GridLayoutManager.SpanSizeLookup itemLookup = manager.getSpanSizeLookup();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // In a 3-span grid with a header, position 0 spans all 3 columns, while item
                // positions are sized by the earlier lookup, 1 span each with the default lookup.
                return isFixedViewType(getItemViewType(position)) ? manager.getSpanCount() : itemLookup.getSpanSize(position);
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clearing the field makes getContext throw after detach instead of returning the old
        // list's context.
        this.recyclerView = null;
    }

    /**
     * Copies the items, so later changes to the given collection do not reach the adapter.
     */
    public void setList(@Nullable Collection<T> list) {
        data = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself as the data list.
     */
    public void setNewInstance(@Nullable List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<T> newData) {
        // A list that was empty may have been showing the empty view as its single row, so a full
        // refresh is used rather than an insert.
        boolean wasEmpty = data.isEmpty();
        data.addAll(newData);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            // The inserted range starts after the header row and the old items. With a header, 5
            // old items and 3 new ones, rows 6 to 8 are inserted.
            notifyItemRangeInserted(getHeaderLayoutCount() + data.size() - newData.size(), newData.size());
        }
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /**
     * Takes effect for rows created afterwards, so call it before the list is shown.
     */
    public void addChildClickViewIds(@IdRes int... viewIds) {
        for (int id : viewIds) childClickViewIds.add(id);
    }

    /**
     * Listeners are read at click time, so they may be set after the rows exist.
     */
    protected void bindViewClickListener(@NonNull VH holder) {
        holder.itemView.setOnClickListener(view -> {
            // The position is read at click time, so moves since binding are taken into account. A
            // holder no longer bound gives -1, and the click is ignored.
            int position = dataPosition(holder);
            if (position >= 0 && onItemClickListener != null) onItemClickListener.onItemClick(this, view, position);
        });
        for (int id : childClickViewIds) {
            // Ids that are not in this row's layout are skipped.
            View child = holder.itemView.findViewById(id);
            if (child == null) continue;
            child.setOnClickListener(view -> {
                int position = dataPosition(holder);
                if (position >= 0 && onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(this, view, position);
                }
            });
        }
    }

    private int dataPosition(VH holder) {
        int position = holder.getBindingAdapterPosition();
        // NO_POSITION maps to -1; any other position has the header row subtracted.
        return position == RecyclerView.NO_POSITION ? -1 : position - getHeaderLayoutCount();
    }

    private int getHeaderLayoutCount() {
        // All header views sit in one row, so the count is 0 or 1 however many views were added.
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getFooterLayoutCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean hasEmptyView() {
        // The empty view shows only when one is set and the data list has no items; a footer or
        // header does not change this.
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && data.isEmpty();
    }

    private static boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW;
    }

    public void addHeaderView(@NonNull View view) {
        // The container is created with the first header view's context and is kept for every
        // later header view.
        if (headerLayout == null) headerLayout = fixedLayout(view);
        // addView fails for a view that still has a parent, so the view is freed from any earlier
        // parent first.
        headerLayout.addView(detached(view));
        notifyDataSetChanged();
    }

    public void addFooterView(@NonNull View view) {
        if (footerLayout == null) footerLayout = fixedLayout(view);
        footerLayout.addView(detached(view));
        notifyDataSetChanged();
    }

    /**
     * Replaces the first footer view, or adds the view when there is no footer yet.
     */
    public void setFooterView(@NonNull View view) {
        if (footerLayout == null || footerLayout.getChildCount() == 0) {
            addFooterView(view);
            return;
        }
        // Removing index 0 and inserting at 0 keeps any other footer views after the replaced one.
        footerLayout.removeViewAt(0);
        footerLayout.addView(detached(view), 0);
        notifyDataSetChanged();
    }

    public void removeFooterView(@NonNull View view) {
        // The footer row disappears once its last view is removed, because getFooterLayoutCount
        // then returns 0.
        if (footerLayout != null) footerLayout.removeView(view);
        notifyDataSetChanged();
    }

    public void setHeaderWithEmptyEnable(boolean headerWithEmpty) {
        this.headerWithEmpty = headerWithEmpty;
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        // Returns null before the first setEmptyView and after removeEmptyView.
        return emptyLayout == null ? null : emptyLayout.getChildAt(0);
    }

    /**
     * Shown in place of the items while the data list is empty.
     */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            // The container fills the RecyclerView, so the empty view's own layout params decide
            // where it sits inside.
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Only one empty view is kept; a new one replaces the old one.
        emptyLayout.removeAllViews();
        emptyLayout.addView(detached(emptyView));
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list by itself; call notifyDataSetChanged afterwards.
     */
    public void removeEmptyView() {
        if (emptyLayout != null) emptyLayout.removeAllViews();
    }

    /**
     * The vertical stack is as wide as the list, so several header or footer views appear one
     * under another within one row.
     */
    private static LinearLayout fixedLayout(View view) {
        LinearLayout layout = new LinearLayout(view.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams are set up front so the container can serve directly as a
        // row's item view.
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static <V extends View> V detached(V view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }
}
