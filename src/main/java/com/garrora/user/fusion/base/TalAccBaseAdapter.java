/*
 * Base RecyclerView adapter that inflates one fixed layout for every row, wraps it in a
 * TalAccViewHolder and leaves binding to subclasses through convert. A click listener is attached
 * once per holder when it is created, and it reads the adapter position at click time, so a
 * recycled or moved row still reports its current index. The constructor keeps the caller's list
 * reference rather than a copy, and updateData swaps that reference and redraws all rows.
 */
package com.garrora.user.fusion.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class TalAccBaseAdapter<T> extends RecyclerView.Adapter<TalAccViewHolder> {

    /**
     * Overwritten by every constructor call, so it must be non-null there: getItemCount and
     * onBindViewHolder call it directly.
     */
    private List<T> data = new ArrayList<>();
    private int layoutId;
    private OnItemClickListener onItemClickListener;

    public TalAccBaseAdapter(List<T> data, int layoutId) {
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public TalAccViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        TalAccViewHolder holder = new TalAccViewHolder(view);
        setListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(TalAccViewHolder holder, int position) {
        convert(holder, data.get(position), position);
    }

    private void setListener(final TalAccViewHolder holder) {

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row is
                    // being removed; the listener receives that value unchecked.
                    onItemClickListener.onItemClick(holder, holder.getAdapterPosition());
                }
                // The click is reported to the auto-track helper whether or not an item listener
                // is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    protected abstract void convert(TalAccViewHolder holder, T t, int position);

    @Override
    public int getItemCount() {
        return data.size();
    }


    public void updateData(List<T> data) {
        this.data = data;
        // Every visible row is rebound, because no change range is given.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(TalAccViewHolder holder, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
