/*
 * Base row view model that holds the text fields every detail row shares: title, primary and
 * secondary detail, ticket fee and additional information. Each field is an observable that is
 * created empty at construction and never replaced, so bindings made to it stay valid while its
 * contents are set later. Subclasses inherit these fields and override getRowType with their own
 * kind.
 */
package nz.co.garlerex.android.movie.abc.feature.selection;

import nz.co.garlerex.android.movie.abc.observables.ObservableField;

public class DetailRowViewModel implements IDetailRowViewModel {

    private final DetailRowType rowType;
    private final ObservableField<CharSequence> title;
    private final ObservableField<CharSequence> primaryDetail;
    private final ObservableField<CharSequence> secondaryDetail;
    private final ObservableField<CharSequence> ticketFee;
    private final ObservableField<CharSequence> additionalInformation;

    public DetailRowViewModel() {
        // A plain instance reports NONE. Subclasses cannot change this final private field, so
        // they shadow it with their own field and getter override.
        this.rowType = DetailRowType.NONE;
        this.title = new ObservableField<CharSequence>();
        this.primaryDetail = new ObservableField<CharSequence>();
        this.secondaryDetail = new ObservableField<CharSequence>();
        this.ticketFee = new ObservableField<CharSequence>();
        this.additionalInformation = new ObservableField<CharSequence>();
    }

    @Override
    public ObservableField<CharSequence> getAdditionalInformation() {
        return this.additionalInformation;
    }

    @Override
    public ObservableField<CharSequence> getPrimaryDetail() {
        return this.primaryDetail;
    }

    @Override
    public DetailRowType getRowType() {
        return this.rowType;
    }

    @Override
    public ObservableField<CharSequence> getSecondaryDetail() {
        return this.secondaryDetail;
    }

    @Override
    public ObservableField<CharSequence> getTicketFee() {
        return this.ticketFee;
    }

    @Override
    public ObservableField<CharSequence> getTitle() {
        return this.title;
    }

}
