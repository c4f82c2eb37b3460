/*
 * Shows image files as square thumbnails, two to a row, taking each item from the modelList
 * inherited from BaseAdapter. Each cell shows the file name and loads the image with Glide using a
 * cross-fade. Taps on a cell and on its remove button are passed, with that cell's File, to the
 * listener given at construction.
 */
package org.sylavex.snookercounterpro.ui.camera.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.databinding.ViewItemPhotoListBinding
import org.sylavex.snookercounterpro.utils.BaseAdapter
import java.io.File

class PhotoListAdapter(private val listener: PhotoListAdapterListener) :
    BaseAdapter<PhotoListAdapter.PhotoListViewHolder, File>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoListViewHolder =
        PhotoListViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.view_item_photo_list,
                parent,
                false
            )
        ).apply {
            // Square cells, two per row
            itemView.layoutParams = (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The size comes from the parent's width when the holder is created; for example,
                // a parent 1080 px wide with 8 px left and right margins gives 540 - 8 - 8 = 524
                // px.
                width = parent.width/2 - leftMargin - rightMargin
                // Setting the height to the computed width keeps each cell square.
                height = width
            }
            // This asks for a new layout pass so the changed size takes effect.
            itemView.requestLayout()
        }

    override fun onBindViewHolder(holder: PhotoListViewHolder, position: Int) {
        holder.bind(modelList[position])
    }

    inner class PhotoListViewHolder(val binding: ViewItemPhotoListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(file: File) {
            binding.itemPhotoListName.text = file.name
            Glide.with(itemView.context)
                .load(file)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.itemPhotoListImage)
            // Listeners are set again on every bind because recycled holders show other files, and
            // each lambda captures the file for this position.
            binding.root.setOnClickListener {
                listener.onPhotoClick(file)
            }
            binding.itemPhotoListRemove.setOnClickListener {
                listener.onPhotoRemoveClick(file)
            }
        }
    }

    /**
     * The adapter only reports taps; the listener must update the list itself, for example after a
     * removal.
     */
    interface PhotoListAdapterListener {
        fun onPhotoClick(file: File)
        fun onPhotoRemoveClick(file: File)
    }
}
