package com.melledor.biz.cate.mob.adapter

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melledor.biz.cate.mob.R

/**
 * Loads the image at url into the view, showing no_image until it arrives or when there is none.
 */
@BindingAdapter("imageUrl")
fun bindImageUrl(view: ImageView, url: String?) {
    // Glide.with(view) ties the load to the view's host lifecycle and cancels an earlier load into
    // the same view, so a recycled row does not keep a previous image.
    Glide.with(view)
        .load(url)
        .apply(RequestOptions().placeholder(R.drawable.no_image))
        .into(view)
}
