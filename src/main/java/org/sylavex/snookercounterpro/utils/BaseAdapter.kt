/*
 * Base RecyclerView adapter that keeps its items in modelList for subclasses to bind.
 */
package org.sylavex.snookercounterpro.utils

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T : RecyclerView.ViewHolder?, M : Any> : RecyclerView.Adapter<T>() {
    protected var modelList: MutableList<M> = ArrayList()
    /**
     * Replaces the whole list and redraws every row, so an empty list clears the adapter.
     */
    fun addModelList(modelsList: List<M>) {
        modelList.clear()
        modelList.addAll(modelsList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return modelList.size
    }
}
