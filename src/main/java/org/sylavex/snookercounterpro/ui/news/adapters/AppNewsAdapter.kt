/*
 * Displays news items in a RecyclerView. Each row is a data-bound layout whose `news` variable is
 * set from the base adapter's `modelList`. The first row shows a different container from all
 * later rows, and tapping any row opens `AppNewsActivity` for that item. The `newsImage` binding
 * adapter lets the layout load an image from a URL string, with a center crop and 4dp rounded
 * corners, or clear the view when the URL is null.
 */
package org.sylavex.snookercounterpro.ui.news.adapters

import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import com.selnevo.snookercounter.network.model.DisplayNews

import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.databinding.ItemViewAppNewsBinding
import org.sylavex.snookercounterpro.ui.news.AppNewsActivity
import org.sylavex.snookercounterpro.utils.BaseAdapter

class AppNewsAdapter : BaseAdapter<AppNewsAdapter.AppNewsViewHolder, DisplayNews>() {

    /**
     * Inflates with attachToParent false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppNewsViewHolder {
        val binding = DataBindingUtil.inflate<ItemViewAppNewsBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_view_app_news,
            parent,
            false
        )

        return AppNewsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AppNewsViewHolder, position: Int) {
        // `position` indexes `modelList` from `BaseAdapter` directly, so the list must match the
        // item count the adapter reports.
        holder.bind(modelList[position])
    }

    inner class AppNewsViewHolder(private val binding: ItemViewAppNewsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(displayNews: DisplayNews) {
            // Setting `news` lets layout expressions, including any `newsImage` attribute, read
            // this item.
            binding.news = displayNews

            // Both containers are set on every bind because holders are recycled. A holder that
            // once showed row 0 can be rebound to row 3, and without the else branch it would keep
            // the first-row layout.
            if (adapterPosition == 0) {
                binding.newsItemContainerFirst.visibility = View.VISIBLE
                binding.newsItemContainer.visibility = View.GONE
            } else {
                binding.newsItemContainerFirst.visibility = View.GONE
                binding.newsItemContainer.visibility = View.VISIBLE
            }

            // The listener captures this bind's `displayNews` and is replaced on each rebind, so a
            // recycled row never opens its previous item.
            binding.root.setOnClickListener {
               val context = binding.root.context
                AppNewsActivity.start(displayNews, context)
            }

            // Applies the bindings now instead of on the next frame, so a recycled row does not
            // briefly show the previous item.
            binding.executePendingBindings()
        }
    }
}

@BindingAdapter("newsImage")
fun setNewsFirstImage(imageView: ImageView, imageUrl: String?) {
    // A null URL loads nothing: an earlier load into the recycled view is cancelled and cleared.
    if (imageUrl == null) {
        Glide.with(imageView).clear(imageView)
        return
    }

    val radiusDp = 4f
    // Converts dp to pixels for this screen. For example, at density 2.0, 4dp gives 8f, and
    // `toInt()` truncates it to 8.
    val radiusPixels = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        radiusDp,
        imageView.resources.displayMetrics
    )

    Glide.with(imageView)
        .load(Uri.parse(imageUrl))
        .transform(CenterCrop(), RoundedCorners(radiusPixels.toInt()))
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(imageView)
}
