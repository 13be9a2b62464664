/*
 * Applies a LoyaltyLoginViewModel to the loyalty login views and keeps them in step with its
 * observable fields. setViewModel stores the model and raises a dirty bit. executeBindings then
 * pulls six observables from the model, registers each in a local observer slot, and pushes title,
 * text, hint, enablement, visibility and click handlers onto the views. When a registered
 * observable changes, onFieldChange raises that slot's bit so that a later pass rebinds, and
 * username and password edits flow back into their fields through text watchers.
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
 * Binds fragment_component_loyalty_login from viewModel.
 */
public class FragmentComponentLoyaltyLoginBindingImpl extends FragmentComponentLoyaltyLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is slot 0; the ten ids below fill slots 1 to 10 of an eleven-slot array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_title, 1);
        sViewsWithIds.put(R.id.login_description, 2);
        sViewsWithIds.put(R.id.login_username, 3);
        sViewsWithIds.put(R.id.login_password, 4);
        sViewsWithIds.put(R.id.login_button_container, 5);
        sViewsWithIds.put(R.id.login_button, 6);
        sViewsWithIds.put(R.id.login_spinner, 7);
        sViewsWithIds.put(R.id.forgot_password_signup_container, 8);
        sViewsWithIds.put(R.id.forgot_password, 9);
        sViewsWithIds.put(R.id.sign_up, 10);
    }

    public FragmentComponentLoyaltyLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentComponentLoyaltyLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 6 reserves one observer slot for each observable registered in
        // executeBindings; the root ConstraintLayout at slot 0 becomes loyaltyLoginContainer.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            );
        // The root's tag is cleared so that setRootTag can mark the root with this binding.
        this.loyaltyLoginContainer.setTag(null);
        setRootTag(root);
        // Sets 0x80 over the initial -1 and schedules the first pass; a setViewModel call before
        // that pass ORs in 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops other bits; executeBindings treats any
                // nonzero value the same way, so no binding is skipped.
                mDirtyFlags = 0x80L;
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
        // 72 is the only id accepted; any other id returns false and leaves the view model
        // unchanged.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginViewModel viewModel) {
        // The model is stored before the flag is raised, so the next executeBindings reads the new
        // model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that variable 72 changed, then schedules the rebind.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n (0 to 5, as registered in executeBindings) sets 0x2 shifted left by n; for
        // example, slot 3, form valid, sets 0x10. Returning true makes the base class schedule a
        // rebind, and an unknown slot returns false.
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
            case 5 :
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
        // Read after the flags are cleared; a later setViewModel raises the flag again, so that
        // change still gets a pass.
        nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginViewModel viewModel = mViewModel;
        // There is no per-bit branching: any nonzero flags, such as 0x4 from a password change,
        // reapply every binding below.
        if (dirtyFlags != 0) {
            final androidx.databinding.ObservableField<String> username = viewModel != null ? viewModel.getUsername() : null;
            final androidx.databinding.ObservableField<String> password = viewModel != null ? viewModel.getPassword() : null;
            androidx.databinding.ObservableField<String> usernameHint = viewModel != null ? viewModel.getUsernameHintText() : null;
            // A null model yields null here, which the checks below treat as false.
            androidx.databinding.ObservableBoolean formValid = viewModel != null ? viewModel.isLoginFormValid() : null;
            androidx.databinding.ObservableBoolean forgotPasswordAvailable = viewModel != null ? viewModel.isForgotPasswordAvailable() : null;
            androidx.databinding.ObservableBoolean signUpAvailable = viewModel != null ? viewModel.isSignUpAvailable() : null;
            // Each slot number matches a case in onFieldChange. Passing null unregisters whatever
            // that slot held, so replacing or clearing the model stops updates from the old one.
            updateRegistration(0, username);
            updateRegistration(1, password);
            updateRegistration(2, usernameHint);
            updateRegistration(3, formValid);
            updateRegistration(4, forgotPasswordAvailable);
            updateRegistration(5, signUpAvailable);
            // Title and description are plain values that are not observed, so they refresh only
            // when some bit triggers a pass.
            this.loginTitle.setText(viewModel != null ? viewModel.getTitle() : null);
            this.loginDescription.setText(viewModel != null ? viewModel.getDescription() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginUsername, username != null ? username.get() : null);
            // Typing writes the EditText's text into username, whose change fires slot 0 and
            // schedules another pass; a null field removes the write-back.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginUsername, null, null, null,
                    username == null ? null : () -> username.set(this.loginUsername.getText().toString()));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPassword, password != null ? password.get() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPassword, null, null, null,
                    password == null ? null : () -> password.set(this.loginPassword.getText().toString()));
            // The hint follows the observable hint text; null clears it.
            this.loginUsername.setHint(usernameHint != null ? usernameHint.get() : null);
            // A null model or a null flag leaves the button disabled.
            this.loginButton.setEnabled(formValid != null && formValid.get());
            // Uses GONE rather than INVISIBLE, so a hidden link takes up no space.
            this.forgotPassword.setVisibility(forgotPasswordAvailable != null && forgotPasswordAvailable.get() ? View.VISIBLE : View.GONE);
            this.signUp.setVisibility(signUpAvailable != null && signUpAvailable.get() ? View.VISIBLE : View.GONE);
            // The listeners capture this pass's model; the next pass replaces them, and a null
            // model removes them.
            this.forgotPassword.setOnClickListener(viewModel == null ? null : v -> viewModel.launchForgotPassword());
            this.signUp.setOnClickListener(viewModel == null ? null : v -> viewModel.launchSignUp());
        }
    }

    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): observable in local field 0
        flag 2 (0x4L): observable in local field 1
        flag 3 (0x8L): observable in local field 2
        flag 4 (0x10L): observable in local field 3
        flag 5 (0x20L): observable in local field 4
        flag 6 (0x40L): observable in local field 5
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
