package nz.co.garlerex.android.movie.abc.binding.snackbar;

import androidx.databinding.ObservableField;

/**
 * The snackbar a view model currently wants shown; null for none.
 */
public class ObservableBindingSnackbar extends ObservableField<BindingSnackbar> {
}
