/*
 * Keeps a RecyclerView adapter's items in one list that subclasses read in onBindViewHolder; the
 * item count is the list size, and both mutators refresh all rows.
 */
package org.sylavex.snookercounterpro.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T extends RecyclerView.ViewHolder, M> extends RecyclerView.Adapter<T> {

    protected List<M> modelList = new ArrayList<>();

    public void setModelList(List<M> modelList) {
        // Copies the items into the adapter's own list, so later changes to the caller's list are
        // not seen.
        this.modelList.clear();
        this.modelList.addAll(modelList);
        notifyDataSetChanged();
    }

    public void addModelItem(M modelItem) {
        // notifyDataSetChanged redraws every row even though only one item was appended.
        this.modelList.add(modelItem);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }
}
