/*
 * Row view model for the TEXT_ENTRY row kind, holding a character limit, placeholder text and the
 * entered value as observables for a view to bind. Unlike the other fields, placeholderText is not
 * final and can be swapped through setPlaceholderText, so a binding made to the old field object
 * will not see values set on the new one.
 */
package nz.co.garlerex.android.movie.abc.feature.selection;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import kotlin.jvm.internal.Intrinsics;

public final class TextEntryRowViewModel extends DetailRowViewModel implements ITextEntryRowViewModel {

    private final DetailRowType rowType;
    private final ObservableInt characterLimit;
    private ObservableField<String> placeholderText;
    private final ObservableField<String> textFieldValue;

    public TextEntryRowViewModel() {
        this.rowType = DetailRowType.TEXT_ENTRY;
        // Starts at 0. The meaning of a zero limit is left to whatever reads it.
        this.characterLimit = new ObservableInt(0);
        this.placeholderText = new ObservableField<String>();
        this.textFieldValue = new ObservableField<String>();
    }

    @Override
    public ObservableInt getCharacterLimit() {
        return this.characterLimit;
    }

    @Override
    public ObservableField<String> getPlaceholderText() {
        return this.placeholderText;
    }

    @Override
    public DetailRowType getRowType() {
        return this.rowType;
    }

    @Override
    public ObservableField<String> getTextFieldValue() {
        return this.textFieldValue;
    }

    public void setPlaceholderText(final ObservableField<String> observableField) {
        // Kotlin's null check throws on a null argument, so placeholderText is never set to null.
        // The "<set-?>" text is the parameter name reported in that exception.
        Intrinsics.checkNotNullParameter(observableField, "<set-?>");
        this.placeholderText = observableField;
    }


}
