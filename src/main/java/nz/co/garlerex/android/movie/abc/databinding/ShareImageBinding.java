/*
 * Declares the image and text views shared by several share-image layouts and the
 * ShareImageViewModel bound onto them. The constructor only stores whichever views a subclass
 * found, and subclasses write the model in setViewModel. Any view may be null, so users must check
 * each one before touching it.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModel;

/**
 * Holds the views of the share images (share_image, share_movie_image, share_booking_image,
 * share_image_normal) and the view model bound onto them; a view that a layout lacks is null.
 */
public abstract class ShareImageBinding extends ViewDataBinding {
  /**
   * Null when the inflated layout has no background image.
   */
  @Nullable
  public final ImageView shareImageBackground;

  @Nullable
  public final ImageView shareImagePoster;

  @Nullable
  public final ImageView shareImageBarcode;

  @Nullable
  public final TextView shareImageInvitation;

  @Nullable
  public final TextView shareImageMovie;

  @Nullable
  public final TextView shareImageTime;

  @Nullable
  public final TextView shareImageCinema;

  @Nullable
  public final TextView shareImageCinemaWithSeats;

  /**
   * Written only through setViewModel in the subclass; null until first set.
   */
  @Bindable
  protected ShareImageViewModel mViewModel;

  /**
   * Takes each view as found, null or not; the local field count is passed through to
   * ViewDataBinding unchanged.
   */
  protected ShareImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView shareImageBackground, ImageView shareImagePoster, ImageView shareImageBarcode,
      TextView shareImageInvitation, TextView shareImageMovie, TextView shareImageTime,
      TextView shareImageCinema, TextView shareImageCinemaWithSeats) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareImageBackground = shareImageBackground;
    this.shareImagePoster = shareImagePoster;
    this.shareImageBarcode = shareImageBarcode;
    this.shareImageInvitation = shareImageInvitation;
    this.shareImageMovie = shareImageMovie;
    this.shareImageTime = shareImageTime;
    this.shareImageCinema = shareImageCinema;
    this.shareImageCinemaWithSeats = shareImageCinemaWithSeats;
  }

  public abstract void setViewModel(@Nullable ShareImageViewModel viewModel);

  @Nullable
  public ShareImageViewModel getViewModel() {
    return mViewModel;
  }
}
