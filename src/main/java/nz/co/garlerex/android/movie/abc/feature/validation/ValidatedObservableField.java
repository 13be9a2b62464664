package nz.co.garlerex.android.movie.abc.feature.validation;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.google.common.base.Predicate;

/**
 * A bindable value with the rule it must meet before a form is sent.
 */
public class ValidatedObservableField<T> extends ObservableField<T> {

    private final Predicate<T> validator;

    public ValidatedObservableField(@Nullable T value, Predicate<T> validator) {
        super(value);
        this.validator = validator;
    }

    public boolean isValid() {
        return validator.apply(get());
    }
}
