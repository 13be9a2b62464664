/*
 * Fills a share image's texts, images and barcode from a ShareImageViewModel. setViewModel sets
 * bit 0x1 and requests a rebind. The barcode's ObservableField is registered as local field 0, so
 * a change to it sets bit 0x2 through onFieldChange. executeBindings takes the flags, rewrites the
 * texts and images on bit 0x1 or the invalidate-all bit 0x4, and rereads the barcode on every
 * pass. Views are looked up by id, so one class serves layouts that contain only some of them.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModel;

/**
 * Binds a share image from viewModel: its texts, its images (each reporting to the view model's
 * load callback) and the barcode.
 */
public class ShareImageBindingImpl extends ShareImageBinding {

    public ShareImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field slot is reserved for the barcode observable; findViewById gives null for
        // each view the layout lacks.
        super(bindingComponent, root, 1,
            root.findViewById(R.id.share_image_background),
            root.findViewById(R.id.share_image_poster),
            root.findViewById(R.id.share_image_barcode),
            root.findViewById(R.id.share_image_invitation),
            root.findViewById(R.id.share_image_movie),
            root.findViewById(R.id.share_image_time),
            root.findViewById(R.id.share_image_cinema),
            root.findViewById(R.id.share_image_cinema_with_seats));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks everything; with the mask 0x5 it forces the texts and images to
                // rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 72 is the same id that setViewModel notifies; any other id returns false.
        if (72 == variableId) {
            setViewModel((ShareImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ShareImageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The OR keeps a pending barcode or invalidate-all bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the barcode ObservableField registered in executeBindings; its
            // change sets 0x2 without touching the texts.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                // Returning true tells the base class the change needs a rebind.
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareImageViewModel viewModel = mViewModel;
        // The flags are already cleared, so a later setViewModel call sets 0x1 again and the views
        // get bound then.
        if (viewModel == null) {
            return;
        }
        // The texts and images are bound once per view model; each layout shows only the fields
        // that its kind of share image sets.
        if ((dirtyFlags & 0x5L) != 0) {
            if (this.shareImageInvitation != null) this.shareImageInvitation.setText(viewModel.getInvitation());
            if (this.shareImageMovie != null) this.shareImageMovie.setText(viewModel.getMovie());
            if (this.shareImageTime != null) this.shareImageTime.setText(viewModel.getTime());
            if (this.shareImageCinema != null) this.shareImageCinema.setText(viewModel.getCinema());
            if (this.shareImageCinemaWithSeats != null) this.shareImageCinemaWithSeats.setText(viewModel.getCinemaWithSeats());
            if (this.shareImageBackground != null) {
                Bindings.loadImage(this.shareImageBackground, viewModel.getBgImageUrl(), viewModel.getBgFallbackImageUrl(), viewModel.getBgImageLoadCallback());
            }
            if (this.shareImagePoster != null) {
                // The poster has no fallback URL, unlike the background.
                Bindings.loadImage(this.shareImagePoster, viewModel.getPosterImageUrl(), null, viewModel.getPosterImageLoadCallback());
            }
        }
        // Runs on every pass whatever the flags, so the barcode always shows the field's current
        // drawable.
        if (this.shareImageBarcode != null) {
            ObservableField<Drawable> barCodeDrawable = viewModel.getBarCodeDrawable();
            // Ties local field 0 to the current model's field, so a later set on it reaches
            // onFieldChange.
            updateRegistration(0, barCodeDrawable);
            this.shareImageBarcode.setImageDrawable(barCodeDrawable.get());
        }
    }

    /**
     * Holds all bits until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.barCodeDrawable
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
