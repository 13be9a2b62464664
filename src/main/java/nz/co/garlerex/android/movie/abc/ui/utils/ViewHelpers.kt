/*
 * Kotlin view helpers exposed to Java as ViewHelpers: a tinted end icon for a TextView, a smaller
 * text size for part of a SpannableString, and rendering a ShareImageViewModel's layout to an
 * image file or a bitmap. The spannable and image work is handed to SpannableHelperKt and
 * ImageHelperKt. Each image extension has a plain-function twin that takes the view model as a
 * parameter. The extensions carry their own JVM names so the pairs don't clash for Java callers.
 */
@file:JvmName("ViewHelpers")

package nz.co.garlerex.android.movie.abc.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.SpannableString
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import io.reactivex.Single
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModel

/**
 * Puts a tinted icon of the given size after the text.
 */
fun TextView.setDrawableEnd(
    context: Context,
    @DrawableRes drawable: Int,
    @DimenRes width: Int,
    @DimenRes height: Int,
    @ColorRes tint: Int,
    @DimenRes padding: Int
) {
    // mutate gives this drawable its own state, so tinting it leaves other uses of the same
    // resource untouched. A null drawable leaves the text view unchanged.
    val icon = ContextCompat.getDrawable(context, drawable)?.mutate() ?: return
    val wrapped = DrawableCompat.wrap(icon)
    DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, tint))
    // setCompoundDrawablesRelative draws the drawable at its existing bounds and doesn't size it,
    // so the bounds must be set here from the dimension resources, converted to pixels.
    wrapped.setBounds(0, 0, context.resources.getDimensionPixelSize(width), context.resources.getDimensionPixelSize(height))
    setCompoundDrawablesRelative(null, null, wrapped, null)
    compoundDrawablePadding = context.resources.getDimensionPixelSize(padding)
}

fun SpannableString.applySmallerSize(range: IntRange?) = SpannableHelperKt.applySmallerSize(this, range)

/**
 * Draws the layout bound to this view model into an image file; the result is the file's uri.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("saveLayoutImageToFileAsyncOf")
fun ShareImageViewModel.saveLayoutImageToFileAsync(layout: Int): Single<Uri> =
    ImageHelperKt.saveLayoutImageToFileAsync(this, layout) as Single<Uri>

fun saveLayoutImageToFileAsync(viewModel: ShareImageViewModel, layout: Int): Single<Uri> = viewModel.saveLayoutImageToFileAsync(layout)

/**
 * Draws the layout bound to this view model into a bitmap.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("saveLayoutImageToBitmapAsyncOf")
fun ShareImageViewModel.saveLayoutImageToBitmapAsync(layout: Int): Single<Bitmap> =
    ImageHelperKt.saveLayoutImageToBitmapAsync(this, layout) as Single<Bitmap>

fun saveLayoutImageToBitmapAsync(viewModel: ShareImageViewModel, layout: Int): Single<Bitmap> = viewModel.saveLayoutImageToBitmapAsync(layout)
