/*
 * Base for form elements that validate their input as it changes. The constructor wires an Rx
 * pipeline: every new input value clears the error and publishes Validating at once. After 700 ms
 * without further input the synchronous rules run, and the asynchronous rules run only when those
 * pass. Each settled ValidationState sets or clears errorMessage for the view. onElementUnfocus
 * and forceValidation mark the field edited on the validator and resend the current value through
 * the same pipeline, and forceValidation also returns the first settled state.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.concurrent.TimeUnit;

import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.InputValidator;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationState;
import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.FormField;
import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableFilter;
import kotlin.jvm.functions.Function1;
import unnamed.ActionDispatcher;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.ObservableSource;
import kotlin.Pair;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;
import io.reactivex.internal.operators.maybe.MaybeToSingle;
import io.reactivex.rxkotlin.SubscribersKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

/**
 * {@param T} is the type returned by calls to getInput().get().
 */
abstract public class FormElementImpl<T> implements FormElement<T> {
    /**
     * Element type codes stored in elementType. The adapter swaps 0 and 1 when it chooses a view
     * type, so PASSWORD_ENTRY here still gets the password layout.
     */
    public static final class TYPE {
        public static final int PASSWORD_ENTRY = 0;
        public static final int STRING_ENTRY = 1;
        public static final int DATE = 2;
        public static final int MULTI_CHOICE = 3;
        public static final int HEADER = 4;
        public static final Companion Companion = new Companion(null);

        public static final class Companion {
            public Companion(final DefaultConstructorMarker marker) {
                this();
            }

            private Companion() {
            }
        }
    }

    private final int elementType;

    private final String hint;
    private final FormField formField;

    /**
     * Value bound to the view; each change is wrapped as an Optional and sent into inputSubject.
     */
    private final ObservableField<T> input;
    /**
     * Entry point of the validation pipeline, fed by input changes, by the end of the constructor,
     * by forceValidation and by onElementUnfocus.
     */
    private final PublishSubject inputSubject;
    private final InputValidator<T> inputValidator;
    /**
     * Receives Validating as soon as input arrives and a settled state after validation. As a
     * PublishSubject it replays nothing to late subscribers.
     */
    private final PublishSubject validationState;
    /**
     * Starts true; nothing in this class changes it.
     */
    private final ObservableBoolean isEnabled;

    private final ObservableField<String> errorMessage;

    /**
     * The initial value comes from the form field's configuration.
     */
    private final ObservableBoolean isEditable;

    public FormElementImpl(final int elementType, final String hint, final FormField formField) {
        super();
        this.elementType = elementType;
        this.hint = hint;
        this.formField = formField;
        this.input = new ObservableField<>();
        this.validationState = PublishSubject.create();
        this.errorMessage = new ObservableField<>();
        this.inputValidator = new InputValidator<>(formField.getValidationRules());
        this.inputSubject = PublishSubject.create();
        this.isEnabled = new ObservableBoolean(true);
        this.isEditable = new ObservableBoolean(formField.isEditable());
        // ToOptionalFunction rejects a null argument, so this path relies on toRx emitting
        // non-null values. The other entry points wrap values that may be null with asOptional
        // directly.
        final Observable inputChanges = RxHelperKt.toRx(this.input);
        final ToOptionalFunction toOptionalFunction = ToOptionalFunction.INSTANCE;
        final ActionDispatcher toOptionalMapper = new ActionDispatcher(toOptionalFunction, 4);
        new ObservableMap(inputChanges, toOptionalMapper).subscribe(this.inputSubject);
        final class ClearErrorOnInput extends Lambda implements Function1 {
            ClearErrorOnInput() {
                super(1);
            }

            @Override
            public Object invoke(final Object o) {
                invoke((Optional) o);
                return Unit.INSTANCE;
            }

            /**
             * Runs on every input value before the debounce, so a stale error disappears and
             * observers see Validating as soon as the value changes.
             */
            public final void invoke(final Optional<? extends T> optional) {
                FormElementImpl.this.getErrorMessage().set(null);
                FormElementImpl.this.getValidationState().onNext(ValidationState.Validating.INSTANCE);
            }
        }
        final ActionDispatcher clearErrorConsumer = new ActionDispatcher(new ClearErrorOnInput(), 5);
        final Consumer emptyConsumer = Functions.emptyConsumer();
        final Action emptyAction = Functions.EMPTY_ACTION;
        // The debounce keeps only the last value of a burst. For example, three changes 200 ms
        // apart start one validation 700 ms after the third.
        final Observable settledInput = new ObservableDoOnEach(this.inputSubject, clearErrorConsumer, emptyConsumer, emptyAction, emptyAction).debounce(700L, TimeUnit.MILLISECONDS);
        final class ValidateSyncRules extends Lambda implements Function1 {
            ValidateSyncRules() {
                super(1);
            }

            @Override
            public Object invoke(final Object o) {
                return invoke((Optional) o);
            }

            /**
             * The sync result is paired with the raw value, so the async step uses the value that
             * was validated and does not read input again after it may have changed.
             */
            public final Pair invoke(final Optional<? extends T> input) {
                return new Pair(FormElementImpl.this.inputValidator.validateSyncRules(OptionalKt.get(input)),
                        OptionalKt.get(input));
            }
        }
        final ActionDispatcher syncValidationMapper = new ActionDispatcher(new ValidateSyncRules(), 6);
        final Observable syncValidated = new ObservableMap(settledInput, syncValidationMapper);
        final class ValidateAsyncRules extends Lambda implements Function1 {
            ValidateAsyncRules() {
                super(1);
            }

            @Override
            public Object invoke(final Object o) {
                return invoke((Pair) o);
            }

            @SuppressWarnings("unchecked")
            public final ObservableSource invoke(final Pair pair) {
                final ValidationState first = (ValidationState) pair.getFirst();
                // async rules only run once the sync rules have passed
                return Intrinsics.areEqual(first, ValidationState.Valid.INSTANCE)
                        ? FormElementImpl.this.inputValidator.validateAsyncRules((T) pair.getSecond()).toObservable()
                        : Observable.just(first);
            }
        }
        // switchMap drops an unfinished async check when a newer settled value arrives, so an
        // older result cannot overwrite a newer one in validationState.
        syncValidated.switchMap(new ActionDispatcher(new ValidateAsyncRules(), 7)).subscribe(this.validationState);
        final class UpdateErrorMessage extends Lambda implements Function1 {
            UpdateErrorMessage() {
                super(1);
            }

            @Override
            public Object invoke(final Object o) {
                invoke((ValidationState) o);
                return Unit.INSTANCE;
            }

            public final void invoke(final ValidationState state) {
                // Only Invalid carries a message; any other state, including Validating, clears
                // it.
                if (state instanceof ValidationState.Invalid) {
                    FormElementImpl.this.getErrorMessage().set(((ValidationState.Invalid) state).getErrorMessage());
                } else {
                    FormElementImpl.this.getErrorMessage().set(null);
                }
            }
        }
        // An error on the subject is only logged, and completion does nothing; every emitted state
        // goes to UpdateErrorMessage.
        SubscribersKt.subscribeBy(this.validationState, LogErrorFunction.INSTANCE, () -> Unit.INSTANCE, new UpdateErrorMessage());
        // input was just created empty, so this runs the pipeline once on an Optional of null, and
        // validation settles 700 ms after construction.
        this.inputSubject.onNext(OptionalKt.asOptional(this.input.get()));
    }

    /**
     * Private static helpers that call a function and cast its result; the public apply* methods
     * only forward to them.
     */
    private static final Optional toOptional(final Function1 tmp0, final Object p0) {
        return (Optional) tmp0.invoke(p0);
    }

    private static final void onInputChanged(final Function1 tmp0, final Object p0) {
        tmp0.invoke(p0);
    }

    private static final Pair toValidationPair(final Function1 tmp0, final Object p0) {
        return (Pair) tmp0.invoke(p0);
    }

    private static final ObservableSource validateAsync(final Function1 tmp0, final Object p0) {
        return (ObservableSource) tmp0.invoke(p0);
    }

    public static ObservableSource applyValidateAsync(final Function1 function, final Object o) {
        return validateAsync(function, o);
    }

    public static void applyOnInputChanged(final Function1 function, final Object o) {
        onInputChanged(function, o);
    }

    public static Pair applyToValidationPair(final Function1 function, final Object o) {
        return toValidationPair(function, o);
    }

    public static boolean applyIsNotValidating(final Function1 function, final Object o) {
        return isNotValidating(function, o);
    }

    public static Optional applyToOptional(final Function1 function, final Object o) {
        return toOptional(function, o);
    }

    private static final boolean isNotValidating(final Function1 tmp0, final Object p0) {
        return (Boolean) tmp0.invoke(p0);
    }

    @Override
    public Single forceValidation(final boolean touched) {
        if (touched) {
            this.inputValidator.setFieldHasBeenEdited(true);
        }
        this.inputValidator.setFieldHasBeenEdited(true);
        // Resending the value starts a fresh validation. The returned Single waits for the first
        // state that is not Validating, so it settles after the 700 ms debounce and any async
        // rules.
        this.inputSubject.onNext(OptionalKt.asOptional(this.input.get()));
        final PublishSubject validationState = this.validationState;
        final NotValidatingFunction notValidating = NotValidatingFunction.INSTANCE;
        final ActionDispatcher notValidatingPredicate = new ActionDispatcher(notValidating, 8);
        // validationState replays nothing, so the Single must be subscribed before the settled
        // state is emitted; otherwise it waits for a later validation.
        final Maybe x = new ObservableFilter(validationState, notValidatingPredicate).firstElement();
        // With a null default, an empty Maybe becomes a NoSuchElementException error, for example
        // when validationState completes before any settled state.
        return new MaybeToSingle(x, null);
    }

    @Override
    public int getElementType() {
        return this.elementType;
    }

    @Override
    public ObservableField<String> getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public final FormField getFormField() {
        return this.formField;
    }

    @Override
    public String getHint() {
        return this.hint;
    }

    @Override
    public final ObservableField<T> getInput() {
        return this.input;
    }

    @Override
    public ObservableBoolean isEditable() {
        return this.isEditable;
    }

    @Override
    public ObservableBoolean isEnabled() {
        return this.isEnabled;
    }

    @Override
    public void onElementUnfocus() {
        // Runs only on the first unfocus of a field not yet marked edited, and only when no error
        // is showing; later calls do nothing, because input changes already drive validation.
        if (!this.inputValidator.getFieldHasBeenEdited()) {
            final CharSequence charSequence = this.getErrorMessage().get();
            // An empty message counts as no error.
            if (charSequence == null || charSequence.length() == 0) {
                this.inputValidator.setFieldHasBeenEdited(true);
                this.inputSubject.onNext(OptionalKt.asOptional(this.input.get()));
            }
        }
    }

    public final PublishSubject<ValidationState> getValidationState() {
        return this.validationState;
    }
}
