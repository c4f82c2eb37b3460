@file:JvmName("AppNewsAdapterKt")

package org.sylavex.snookercounterpro.ui.news.adapters

import android.net.Uri
import android.util.TypedValue
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

@BindingAdapter("newsImage")
fun setNewsFirstImage(imageView: ImageView, imageUrl: String?) {
    // A null URL loads nothing: an earlier load into the recycled view is cancelled and cleared.
    if (imageUrl == null) {
        Glide.with(imageView).clear(imageView)
        return
    }

    val radiusDp = 4f
    // Converts 4dp to pixels, e.g. 8px at density 2.0. RoundedCorners takes whole pixels, so
    // fractions are truncated.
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
