/*
 * Keeps the points dialog in step with its view model in both directions. Five observables on the
 * model drive the points field, the pay text, the slider's enabled state and position, and the
 * submit progress bar. Edits to the field and moves of the slider are written back into the model.
 * Each trigger (setViewModel, invalidateAll, or a change in one of the five registered
 * observables) sets its own bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits, re-registers all five observables, and rebuilds every displayed value and
 * listener in one pass.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Binds dialog_qantas_points_slider from viewModel.
 */
public class DialogQantasPointsSliderBindingImpl extends DialogQantasPointsSliderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide the casts below. For example, R.id.current_pay goes to slot 4,
        // which becomes the first view argument, currentPay.
        sViewsWithIds.put(R.id.dialog_background, 1);
        sViewsWithIds.put(R.id.qantas_points_sheet, 2);
        sViewsWithIds.put(R.id.et_current_points, 3);
        sViewsWithIds.put(R.id.current_pay, 4);
        sViewsWithIds.put(R.id.points_slider, 5);
        sViewsWithIds.put(R.id.submit_progress, 6);
        sViewsWithIds.put(R.id.qantas_points_submit, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogQantasPointsSliderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 for the FrameLayout root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogQantasPointsSliderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one per observable registered in executeBindings: slot 0 for
        // currentPoints through slot 4 for submitInProgress.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first pass runs even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is bit 6. Assigning replaces any pending bits, which changes nothing
                // because the pass only checks that some bit is set.
                mDirtyFlags = 0x40L;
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
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 1 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 2 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 3 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 4 :
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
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
        nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModel viewModel = mViewModel;
        // Any bit leads to the same full pass; the individual bits only serve to make this test
        // non-zero.
        if (dirtyFlags != 0) {
            final androidx.databinding.ObservableField<String> currentPoints = viewModel != null ? viewModel.getCurrentPoints() : null;
            androidx.databinding.ObservableField<String> currentPay = viewModel != null ? viewModel.getCurrentPay() : null;
            androidx.databinding.ObservableBoolean sliderEnabled = viewModel != null ? viewModel.getSliderEnabled() : null;
            final androidx.databinding.ObservableInt sliderProgress = viewModel != null ? viewModel.getSliderProgress() : null;
            androidx.databinding.ObservableBoolean submitInProgress = viewModel != null ? viewModel.getSubmitInProgress() : null;
            // The registration order must match the slot numbers used in onFieldChange.
            // updateRegistration drops a slot's listener when given null and swaps it when the
            // model returns a different observable.
            updateRegistration(0, currentPoints);
            updateRegistration(1, currentPay);
            updateRegistration(2, sliderEnabled);
            updateRegistration(3, sliderProgress);
            updateRegistration(4, submitInProgress);
            // TextViewBindingAdapter.setText skips text identical to what the field already shows,
            // so the watcher's write-back does not keep re-setting the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCurrentPoints, currentPoints != null ? currentPoints.get() : null);
            // Two-way link: each edit copies the field's text into currentPoints. With no model,
            // the watcher is removed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCurrentPoints, null, null, null,
                    currentPoints == null ? null : () -> currentPoints.set(this.etCurrentPoints.getText().toString()));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentPay, currentPay != null ? currentPay.get() : null);
            // The slider is disabled when the model or its flag is missing, so a null view model
            // leaves it unusable.
            this.pointsSlider.setEnabled(sliderEnabled != null && sliderEnabled.get());
            // Setting the same progress again is skipped. A different value fires the listener
            // still attached from the last pass, which reports the new value to the model with
            // fromUser false.
            if (sliderProgress != null && this.pointsSlider.getProgress() != sliderProgress.get()) {
                this.pointsSlider.setProgress(sliderProgress.get());
            }
            // a finger's move sets the points and the price; letting go ends the slide
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.pointsSlider, null,
                    viewModel == null ? null : seekBar -> viewModel.stopSliding(),
                    viewModel == null ? null : (seekBar, progress, fromUser) -> viewModel.setProgressValue(progress, fromUser),
                    sliderProgress == null ? null : () -> sliderProgress.set(this.pointsSlider.getProgress()));
            // The click listener captures the model read at the start of this pass; a later
            // setViewModel rebinds and replaces it.
            this.qantasPointsSubmit.setOnClickListener(viewModel == null ? null : v -> viewModel.submit());
            // Shown only when the flag exists and is true; otherwise GONE, so it takes no space.
            this.submitProgress.setVisibility(submitInProgress != null && submitInProgress.get() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll narrows this to 0x40 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): observable in local field 0
        flag 2 (0x4L): observable in local field 1
        flag 3 (0x8L): observable in local field 2
        flag 4 (0x10L): observable in local field 3
        flag 5 (0x20L): observable in local field 4
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
