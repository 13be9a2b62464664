/*
 * Picasso target that saves a downloaded member photo to a given file and publishes that file on
 * the repository's memberPhoto stream.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.io.File
import java.io.FileOutputStream

import nz.co.garlerex.android.movie.abc.utils.Optional

import timber.log.Timber

class MemberImageTarget(
    private val existingImageFile: File,
    private val repository: LoyaltyRepositoryImpl,
) : Target {

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        // A null bitmap is ignored, so memberPhoto only changes after a successful write.
        bitmap?.let { bmp ->
            try {
                // createNewFile does nothing if the file exists; FileOutputStream then truncates
                // it, so the new image replaces the old one.
                existingImageFile.createNewFile()
                val outputStream = FileOutputStream(existingImageFile)
                bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
                outputStream.close()
                repository.memberPhoto.onNext(Optional.Some(existingImageFile))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
}
