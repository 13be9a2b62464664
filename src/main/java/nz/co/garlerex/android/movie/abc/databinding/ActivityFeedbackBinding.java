/*
 * Holds the eleven views of activity_feedback, together with the FeedbackViewModel variable whose
 * values drive them. A subclass locates the views and passes them to the constructor. The static
 * inflate and bind methods create the binding through ViewDataBinding using
 * R.layout.activity_feedback, and the shorter overloads fill in DataBindingUtil's default
 * component. Callers supply the view model through setViewModel. The subclass then pushes the view
 * model's fields into these views each time it rebinds.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Holds the views of activity_feedback and the variables bound onto them.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView deviceInfo;

  @NonNull
  public final android.widget.EditText editTextEmail;

  @NonNull
  public final android.widget.EditText editTextMessage;

  @NonNull
  public final android.widget.TextView emailError;

  @NonNull
  public final android.widget.TextView feedbackOptionError;

  @NonNull
  public final android.widget.Spinner feedbackOptions;

  @NonNull
  public final android.widget.LinearLayout mainContent;

  @NonNull
  public final android.widget.TextView messageError;

  @NonNull
  public final android.widget.Button submitButton;

  @NonNull
  public final android.widget.ProgressBar submitProgress;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModel mViewModel;

  /**
   * The view parameters come in alphabetical order by field name, from deviceInfo through toolbar,
   * not in layout order. The subclass's casts must line up with this list.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView deviceInfo,
      android.widget.EditText editTextEmail,
      android.widget.EditText editTextMessage,
      android.widget.TextView emailError,
      android.widget.TextView feedbackOptionError,
      android.widget.Spinner feedbackOptions,
      android.widget.LinearLayout mainContent,
      android.widget.TextView messageError,
      android.widget.Button submitButton,
      android.widget.ProgressBar submitProgress,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceInfo = deviceInfo;
    this.editTextEmail = editTextEmail;
    this.editTextMessage = editTextMessage;
    this.emailError = emailError;
    this.feedbackOptionError = feedbackOptionError;
    this.feedbackOptions = feedbackOptions;
    this.mainContent = mainContent;
    this.messageError = messageError;
    this.submitButton = submitButton;
    this.submitProgress = submitProgress;
    this.toolbar = toolbar;
  }

  /**
   * This is abstract so that the implementation can store the value, mark the binding dirty and
   * request a rebind in one step.
   */
  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModel getViewModel() {
    // This is null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This delegates to the deprecated overload, adding the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and attaches the result to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the caller must add the returned root to a view
    // hierarchy.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view that was inflated from activity_feedback.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
