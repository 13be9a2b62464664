/*
 * Common contract for every detail row: a row type used to tell rows apart, plus five observable
 * text fields that a view can bind to.
 */
package nz.co.garlerex.android.movie.abc.feature.selection;

import nz.co.garlerex.android.movie.abc.observables.ObservableField;

public interface IDetailRowViewModel {
    ObservableField<CharSequence> getAdditionalInformation();

    ObservableField<CharSequence> getPrimaryDetail();

    DetailRowType getRowType();

    ObservableField<CharSequence> getSecondaryDetail();

    ObservableField<CharSequence> getTicketFee();

    ObservableField<CharSequence> getTitle();
}
