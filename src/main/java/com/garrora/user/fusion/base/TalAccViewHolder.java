/*
 * Row holder that caches child views by id in a SparseArray, so findViewById runs once per id for
 * each holder and later lookups come from the cache.
 */
package com.garrora.user.fusion.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TalAccViewHolder extends RecyclerView.ViewHolder {

    private View convertView;
    private SparseArray<View> views;

    public TalAccViewHolder(View itemView) {
        super(itemView);
        this.convertView = itemView;
        this.views = new SparseArray<>();
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong T throws ClassCastException at the caller. An id
        // missing from the layout returns null, and because null is stored it is searched again on
        // every call.
        return (T) view;
    }

    public TalAccViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public View getConvertView() {
        return convertView;
    }
}
