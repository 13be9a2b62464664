/*
 * A detail row for text entry, with an observable character limit, placeholder and field value.
 */
package nz.co.garlerex.android.movie.abc.feature.selection;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public interface ITextEntryRowViewModel extends IDetailRowViewModel {
    ObservableInt getCharacterLimit();

    ObservableField<String> getPlaceholderText();

    ObservableField<String> getTextFieldValue();
}
