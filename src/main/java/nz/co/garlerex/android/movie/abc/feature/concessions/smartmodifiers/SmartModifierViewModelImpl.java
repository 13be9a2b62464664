/*
 * Backs a screen where the user adjusts a concession's smart modifiers by toggling extra, on-side
 * and remove flags. init copies the caller's selections, loads the cinema, and asynchronously maps
 * each modifier of the concession into a row, pairing it with a selection entry or creating one.
 * Rows are published through the selectedSmartModifiers behavior subject. The toggle, remove and
 * addBack methods change entries in the shared selections list, then refresh the already published
 * rows in place and publish them again. saveChanges emits the selections list on saveChangesEvent.
 * init must run before any other action, since selections and cinema are only assigned there.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers;

import androidx.lifecycle.ViewModel;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.VistaAnalytics_ViewModelExtensionsKt;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionModifier;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import unnamed.DispatchingConsumer;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.collections.EmptyList;
import kotlin.Unit;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;

public final class SmartModifierViewModelImpl extends ViewModel implements SmartModifierViewModel {
    private final CinemaService cinemaService;
    private final ConcessionsService concessionsService;
    private final CurrencyDisplayFormatter currencyDisplayFormatting;
    /**
     * Null until init assigns it; buildSmartModifierRowModel passes it to the currency formatter
     * when it formats non-zero prices.
     */
    private Cinema cinema;
    private final StringResources stringResources;
    private final IAnalyticsService analyticsService;
    /**
     * A new mutable list made by toMutableList in init, so entries appended here never touch the
     * caller's list. The entry objects are the caller's own, though, so their setters change what
     * the caller's references see too.
     */
    private List<SelectedSmartModifier> selections;

    private final CompositeDisposable disposables;

    /**
     * Holds the latest list of SmartModifierViewData rows and replays it to new subscribers.
     */
    private final BehaviorSubject selectedSmartModifiers;
    /**
     * Emits a fixed message string when loading the concession fails.
     */
    private final PublishSubject error;
    /**
     * Emits the current selections when saveChanges is called.
     */
    private final PublishSubject saveChangesEvent;

    @Inject
    public SmartModifierViewModelImpl(ConcessionsService concessionsService,
                                      CinemaService cinemaService,
                                      CurrencyDisplayFormatter currencyDisplayFormatting,
                                      StringResources stringResources,
                                      IAnalyticsService analyticsService) {
        super();
        Intrinsics.checkNotNullParameter(concessionsService, "concessionsService");
        Intrinsics.checkNotNullParameter(cinemaService, "cinemaService");
        Intrinsics.checkNotNullParameter(currencyDisplayFormatting, "currencyDisplayFormatting");
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        Intrinsics.checkNotNullParameter(analyticsService, "analyticsService");

        this.concessionsService = concessionsService;
        this.cinemaService = cinemaService;
        this.currencyDisplayFormatting = currencyDisplayFormatting;
        this.stringResources = stringResources;
        this.analyticsService = analyticsService;
        this.disposables = new CompositeDisposable();

        // Starting with an empty list means that a toggle arriving before the concession loads
        // finds no rows, so it throws nothing and only re-emits the empty list.
        selectedSmartModifiers = BehaviorSubject.createDefault(EmptyList.INSTANCE);
        error = PublishSubject.create();
        saveChangesEvent = PublishSubject.create();
    }

    private final SmartModifierViewData buildSmartModifierRowModel(ConcessionModifier smartModifier,
                                                                   SelectedSmartModifier selectedModefier) {
        // Builds one row from a modifier's id, description and price, with flags copied from the
        // paired selection.
        SmartModifierViewData res = new SmartModifierViewData(smartModifier.getModifierId());
        res.getDescription().set(smartModifier.getModifierDescription());
        int priceInCents = smartModifier.getPriceInCents();
        // A zero price leaves the price text unset, so free modifiers show no price.
        if (priceInCents != 0) {
            StringResources stringResources = this.stringResources;
            // The formatter's text for the cinema and cents amount is inserted into the
            // add_price_format string resource.
            int resId = R.string.add_price_format;
            Object[] objArr = {
                    this.currencyDisplayFormatting.formatCurrencyForCinema(cinema, priceInCents)};
            res.getPriceInCents().set(stringResources.getString(resId, objArr));
        }
        res.getExtra().set(selectedModefier.getExtra());
        res.getOnSide().set(selectedModefier.getOnSide());
        res.getRemove().set(selectedModefier.getRemove());
        res.getExtraEnabled().set(selectedModefier.getExtraEnabled());
        return res;
    }

    /**
     * Invokes mapper on receiver and casts the result to List. A non-list result throws
     * ClassCastException.
     */
    public static List applyMapping(Function1 mapper, Object receiver) {
        return mapWith(mapper, receiver);
    }

    private static final List mapWith(Function1 mapper, Object data) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (List) mapper.invoke(data);
    }

    /**
     * Updates the existing row objects instead of building new ones, so rows keep their identity
     * and observable fields change in place. The parameter is walked once per row.
     */
    private final void emitSmartModifierRowModels(final List<SelectedSmartModifier> newSelections) {
        Iterable itemsValue = (List) this.getSelectedSmartModifiers().getValue();
        if (itemsValue == null) {
            itemsValue = EmptyList.INSTANCE;
        }
        // The label lets a match move straight on to the next row.
        items:
        for (SmartModifierViewData currentItem : (Iterable<SmartModifierViewData>) itemsValue) {
            for (SelectedSmartModifier newSelection : newSelections) {
                // Rows and selections are paired by item id. The first matching selection wins.
                if (Intrinsics.areEqual(newSelection.getItemId(), currentItem.getItemId())) {
                    currentItem.getExtra().set(newSelection.getExtra());
                    currentItem.getOnSide().set(newSelection.getOnSide());
                    currentItem.getRemove().set(newSelection.getRemove());
                    currentItem.getExtraEnabled().set(newSelection.getExtraEnabled());
                    continue items;
                }
            }
            // Reached only when a row has no selection with its id. Rows built in init always have
            // one, because the mapper adds a missing entry, and no method removes entries.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        // Re-emits the same list instance, so observers receive the list they already hold, with
        // updated rows.
        this.getSelectedSmartModifiers().onNext(itemsValue);
    }

    @Override
    public IAnalyticsService getAnalyticsService() {
        return this.analyticsService;
    }

    public final CinemaService getCinemaService() {
        return this.cinemaService;
    }

    public final ConcessionsService getConcessionsService() {
        return this.concessionsService;
    }

    public final CurrencyDisplayFormatter getCurrencyDisplayFormatting() {
        return this.currencyDisplayFormatting;
    }

    public final StringResources getStringResources() {
        return this.stringResources;
    }

    @Override
    public void init(List<SelectedSmartModifier> models, String conccessionId, String cinemaId) {
        Intrinsics.checkNotNullParameter(models, "smartModifierSelections");
        Intrinsics.checkNotNullParameter(conccessionId, "concessionId");
        Intrinsics.checkNotNullParameter(cinemaId, "cinemaId");
        // Copied before the load starts, because the mapper reads and appends to this list.
        this.selections = CollectionsKt.toMutableList(models);

        // Set before subscribing, so the cinema is available when the mapper formats prices.
        this.cinema = this.cinemaService.getCinemaForIdSync(cinemaId);
        Single concessionItemById = this.concessionsService.getConcessionItemById(cinemaId, conccessionId);

        final class ConcessionMapper extends Lambda implements Function1 {
            ConcessionMapper() {
                super(1);
            }

            @Override
            public Object invoke(Object concession) {
                return invoke((PurchasableConcession) concession);
            }

            /**
             * For example, with selections [A] and modifiers [A, B], row A takes A's flags, and B
             * gets a new default entry that is appended, leaving selections as [A, B].
             */
            public final List<SmartModifierViewData> invoke(PurchasableConcession concession) {
                Intrinsics.checkNotNullParameter(concession, "concession");
                Iterable smartModifiers = concession.getSmartModifiers();
                ArrayList<SmartModifierViewData> rows =
                        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(smartModifiers, 10));
                for (ConcessionModifier modifier : (Iterable<ConcessionModifier>) smartModifiers) {
                    SelectedSmartModifier selected = null;
                    for (SelectedSmartModifier candidate : SmartModifierViewModelImpl.this.selections) {
                        if (Intrinsics.areEqual(candidate.getItemId(), modifier.getModifierId())) {
                            selected = candidate;
                            break;
                        }
                    }
                    // The new entry is added only after the inner loop has finished, so the list
                    // is never changed while it is being iterated.
                    if (selected == null) {
                        selected = new SelectedSmartModifier(modifier.getModifierId(), false, false, false, true);
                        // Appended so that later toggles, emitSmartModifierRowModels and
                        // saveChanges all see this modifier.
                        SmartModifierViewModelImpl.this.selections.add(selected);
                    }
                    rows.add(SmartModifierViewModelImpl.this.buildSmartModifierRowModel(modifier, selected));
                }
                return rows;
            }
        }
        ConcessionMapper concessionMapper = new ConcessionMapper();

        final class SelectionHandler extends Lambda implements Function1 {
            SelectionHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object viewData) {
                invoke((List) viewData);
                return Unit.INSTANCE;
            }

            public final void invoke(List<SmartModifierViewData> viewData) {
                // Replaces the whole published row list with the freshly mapped one.
                SmartModifierViewModelImpl.this.getSelectedSmartModifiers().onNext(viewData);
            }
        }
        SelectionHandler onNewSelection = new SelectionHandler();

        final class ErrorHandler extends Lambda implements Function1 {
            ErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object throwable) {
                this.invoke((Throwable) throwable);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // Logs the cause, then reports a fixed message. The Single has ended, so nothing
                // retries the load.
                Timber.e(t);
                SmartModifierViewModelImpl.this.getError().onNext("can not get smart modifier");
            }
        }
        ErrorHandler onError = new ErrorHandler();

        // The concession result is mapped into rows and then delivered to onNewSelection. Failures
        // from the load or the mapping go to onError.
        Disposable subscription = SubscribersKt.subscribeBy(
                new SingleMap(concessionItemById, new DispatchingConsumer(concessionMapper, 11)),
                onError, onNewSelection);
        // Tracked so that onCleared disposes an in-flight load.
        this.disposables.add(subscription);
    }

    @Override
    public void onCleared() {
        // clear disposes every tracked subscription and leaves the container usable.
        this.disposables.clear();
    }

    @Override
    public void toggleExtra(SmartModifierViewData smartModifier) {
        Intrinsics.checkNotNullParameter(smartModifier, "item");
        // Every entry whose id matches is flipped, so duplicate ids each toggle. Analytics records
        // the new value.
        for (SelectedSmartModifier selected : this.selections) {
            if (Intrinsics.areEqual(selected.getItemId(), smartModifier.getItemId())) {
                Timber.d("toggleExtra " + smartModifier.getItemId() + " from " + selected.getExtra() + " to " + !selected.getExtra());
                selected.setExtra(!selected.getExtra());
                VistaAnalytics_ViewModelExtensionsKt.trackToggleItemExtra(this, selected.getExtra(), selected.getItemId());
            }
        }

        // Pushes the updated flags into the published rows.
        this.emitSmartModifierRowModels(this.selections);
    }

    @Override
    public void toggleOnSide(SmartModifierViewData smartModifier) {
        Intrinsics.checkNotNullParameter(smartModifier, "item");
        for (SelectedSmartModifier selected : this.selections) {
            if (Intrinsics.areEqual(selected.getItemId(), smartModifier.getItemId())) {
                Timber.d("toggleOnSide " + smartModifier.getItemId() + " from " + selected.getOnSide() + " to " + !selected.getOnSide());
                // Flips the on-side flag and records the new value in analytics.
                selected.setOnSide(!selected.getOnSide());
                VistaAnalytics_ViewModelExtensionsKt.trackToggleItemOnSide(this, selected.getOnSide(), selected.getItemId());
            }
        }

        // Pushes the updated flags into the published rows.
        this.emitSmartModifierRowModels(this.selections);
    }

    @Override
    public void remove(SmartModifierViewData smartModifier) {
        Intrinsics.checkNotNullParameter(smartModifier, "item");
        for (SelectedSmartModifier selected : this.selections) {
            if (Intrinsics.areEqual(selected.getItemId(), smartModifier.getItemId())) {
                Timber.d("toggleRemove " + smartModifier.getItemId() + "  to false");
                // Removing clears extra and on-side as well as setting remove, so a removed
                // modifier carries no other options.
                selected.setOnSide(false);
                selected.setExtra(false);
                selected.setRemove(true);
                VistaAnalytics_ViewModelExtensionsKt.trackItemRemove(this, selected.getItemId());
            }
        }

        this.emitSmartModifierRowModels(this.selections);
    }

    @Override
    public void addBack(SmartModifierViewData smartModifier) {
        Intrinsics.checkNotNullParameter(smartModifier, "item");
        for (SelectedSmartModifier selected : this.selections) {
            if (Intrinsics.areEqual(selected.getItemId(), smartModifier.getItemId())) {
                Timber.d("toggleRemove " + smartModifier.getItemId() + "  to true");
                // Adding back resets all three flags, so options chosen before removal are not
                // restored.
                selected.setOnSide(false);
                selected.setExtra(false);
                selected.setRemove(false);
                VistaAnalytics_ViewModelExtensionsKt.trackItemAddBack(this, selected.getItemId());
            }
        }

        // Pushes the updated flags into the published rows.
        this.emitSmartModifierRowModels(this.selections);
    }

    @Override
    public PublishSubject getError() {
        return this.error;
    }

    @Override
    public PublishSubject getSaveChangesEvent() {
        return this.saveChangesEvent;
    }

    @Override
    public BehaviorSubject getSelectedSmartModifiers() {
        return this.selectedSmartModifiers;
    }

    @Override
    public void saveChanges() {
        PublishSubject saveChangesEvent = this.getSaveChangesEvent();
        List<SelectedSmartModifier> selections = this.selections;
        // Emits the live list rather than a snapshot, so later toggles also change what
        // subscribers received.
        saveChangesEvent.onNext(OptionalKt.asOptional(selections));
    }
}
