/*
 * Declares typed access to the fragment_now_showing_film_list layout: a MaterialCalendarView, the
 * included film list binding, text views for the selected cinemas and the date picker, and a
 * bindable NowShowingFilmListDataBindingViewModel. Its static inflate and bind methods pass this
 * layout's id to the data binding library. The subclass implements setViewModel and turns the
 * model's state into view updates.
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
 * Holds the views of fragment_now_showing_film_list and the variables bound onto them.
 */
public abstract class FragmentNowShowingFilmListBinding extends ViewDataBinding {
  @NonNull
  public final com.prolificinteractive.materialcalendarview.MaterialCalendarView calendarView;

  /**
   * This is the binding of the included fragment_film_list layout; the subclass hands it the same
   * view model.
   */
  @NonNull
  public final FragmentFilmListBinding containerFilmList;

  @NonNull
  public final android.widget.TextView selectedCinemas;

  @NonNull
  public final android.widget.TextView tvDatePicker;

  /**
   * Null until setViewModel supplies one, and getViewModel reads it back.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.films.NowShowingFilmListDataBindingViewModel mViewModel;

  /**
   * Only subclasses call this, passing views found in the inflated tree; _localFieldCount sizes
   * the superclass's table of observed fields.
   */
  protected FragmentNowShowingFilmListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.prolificinteractive.materialcalendarview.MaterialCalendarView calendarView,
      FragmentFilmListBinding containerFilmList,
      android.widget.TextView selectedCinemas,
      android.widget.TextView tvDatePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.containerFilmList = containerFilmList;
    this.selectedCinemas = selectedCinemas;
    this.tvDatePicker = tvDatePicker;
  }

  /**
   * The subclass stores the model, sets its dirty bit and requests a rebind, which also refreshes
   * the included film list.
   */
  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.films.NowShowingFilmListDataBindingViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.components.films.NowShowingFilmListDataBindingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNowShowingFilmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, leaving the root unattached and its layout params unresolved.
   */
  @NonNull
  public static FragmentNowShowingFilmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowShowingFilmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNowShowingFilmListBinding>inflateInternal(inflater, R.layout.fragment_now_showing_film_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNowShowingFilmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNowShowingFilmListBinding>inflateInternal(inflater, R.layout.fragment_now_showing_film_list, null, false, component);
  }

  /**
   * Gets the binding for a view already inflated from this layout, using the default component.
   */
  public static FragmentNowShowingFilmListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNowShowingFilmListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNowShowingFilmListBinding)bind(component, view, R.layout.fragment_now_showing_film_list);
  }
}
