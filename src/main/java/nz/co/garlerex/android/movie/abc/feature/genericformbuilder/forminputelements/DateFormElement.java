/*
 * Date form element whose value is picked from a dialog rather than typed. It registers as element
 * type 2 with the base class, gets its dialog manager and date formatter from the injector, and
 * may start with the default date already filled in. showDatePicker opens the picker at the
 * current or default date. On a result it stores the date and its long-date text, then calls
 * onElementUnfocus so the base class can validate it. A picker error leaves the value unchanged
 * but still calls onElementUnfocus.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements;

import androidx.databinding.ObservableField;

import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager;
import nz.co.garlerex.android.movie.abc.feature.dialog.ValidDateRange;
import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.FormField;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import kotlin.jvm.functions.Function1;
import unnamed.ActionDispatcher;
import org.joda.time.DateTime;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Single;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

/**
 * Date element of type 2. The input holds the chosen DateTime, and selectedDateText holds its
 * long-date text for display.
 */
public final class DateFormElement extends FormElementImpl<DateTime> {

    /**
     * This is the start date for the picker while nothing is selected, and the prefilled value
     * when preFillData is set.
     */
    private final DateTime defaultDate;
    /**
     * Passed unchanged to the picker dialog; it is null when the synthetic constructor's 0x8 bit
     * is set.
     */
    private final ValidDateRange validDateRange;
    private final boolean preFillData;
    private final DialogManager dialogManager;
    private final IDateFormatProvider dateFormatProvider;
    /**
     * Only the constructor prefill and the success callback set this text, and each sets it
     * together with the input.
     */
    private final ObservableField<String> selectedDateText;

    public DateFormElement(final String hint, final FormField formField, final DateTime defaultDate, final ValidDateRange validDateRange, final boolean preFillData) {
        // Type 2 makes the adapter inflate the form_date layout.
        super(2, hint, formField);
        this.defaultDate = defaultDate;
        this.validDateRange = validDateRange;
        this.preFillData = preFillData;
        this.dialogManager = Injection.getInjector().getInstance(DialogManager.class);
        this.dateFormatProvider = Injection.getInjector().getInstance(IDateFormatProvider.class);
        this.selectedDateText = new ObservableField<String>();
        // Input and text are set together so the shown date matches the stored one from the start.
        // Without preFillData both stay empty, and the picker still opens on defaultDate.
        if (preFillData) {
            this.getInput().set(defaultDate);
            this.selectedDateText.set(this.dateFormatProvider.longDate(defaultDate));
        }
    }

    /**
     * Only the last three parameters have defaults: 0x4 today's DateTime, 0x8 no valid range,
     * 0x10 no prefill. For example, n = 0x1C uses all three.
     */
    public DateFormElement(final String hint, final FormField formField, final DateTime defaultDate, final ValidDateRange validDateRange, final boolean preFillData, final int n, final DefaultConstructorMarker defaultConstructorMarker) {
        this(hint, formField,
                (n & 0x4) != 0x0 ? new DateTime() : defaultDate,
                (n & 0x8) != 0x0 ? null : validDateRange,
                (n & 0x10) != 0x0 ? false : preFillData);
    }

    /**
     * Static bridges that run a callback on one argument by delegating to the private helpers at
     * the end of the class.
     */
    public static void invokeSuccessCallback(final Function1 function, final Object o) {
        showDatePicker$lambda$0(function, o);
    }

    public static void invokeErrorCallback(final Function1 function, final Object o) {
        showDatePicker$lambda$1(function, o);
    }

    public final ObservableField<String> getSelectedDateText() {
        return this.selectedDateText;
    }

    public final void showDatePicker() {
        final DialogManager dialogManager = this.dialogManager;
        // Reopening the picker starts at the last chosen date, and falls back to defaultDate only
        // while nothing has been chosen.
        DateTime t = this.getInput().get();
        if (t == null) {
            t = this.defaultDate;
        }
        // Throws if both are null, which happens when the main constructor is given a null
        // defaultDate and no date has been picked.
        Intrinsics.checkNotNull(t);
        final Single dateSelection = dialogManager.showDatePickerDialog(t, this.validDateRange);
        final class OnDateSelected extends Lambda implements Function1 {
            OnDateSelected() {
                super(1);
            }

            @Override
            public Object invoke(final Object o) {
                invoke((DateTime) o);
                return Unit.INSTANCE;
            }

            public final void invoke(final DateTime selectedDate) {
                // The input is set before onElementUnfocus because that call resends the current
                // input value for validation; in the reverse order the old date would be
                // validated.
                DateFormElement.this.getInput().set(selectedDate);
                DateFormElement.this.getSelectedDateText().set(DateFormElement.this.dateFormatProvider.longDate(selectedDate));
                DateFormElement.this.onElementUnfocus();
            }
        }
        final ActionDispatcher onSuccess = new ActionDispatcher(new OnDateSelected(), 12);
        final class OnDateError extends Lambda implements Function1 {
            OnDateError() {
                super(1);
            }

            @Override
            public Object invoke(final Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(final Throwable it) {
                // Even without a new date, this lets the base class validate the current value the
                // first time a picker error occurs on an untouched field.
                DateFormElement.this.onElementUnfocus();
            }
        }
        final ActionDispatcher onError = new ActionDispatcher(new OnDateError(), 13);
        dateSelection.subscribe(new ConsumerSingleObserver(onSuccess, onError));
    }

    private static final void showDatePicker$lambda$0(final Function1 tmp0, final Object p0) {
        tmp0.invoke(p0);
    }

    private static final void showDatePicker$lambda$1(final Function1 tmp0, final Object p0) {
        tmp0.invoke(p0);
    }
}
