/*
 * Drives the seat-first seat map screen. It loads ticket types and the seat map from services,
 * turns the theatre into widget configuration, and reports state to the view through Rx subjects
 * and LiveData. initialise starts loading and, once per instance, wires filtered categories,
 * ticket types and tile colour into one combined LiveData. The widget reports each selection
 * through selectedSeatsUpdated, which records it. next asks for validation, and a successful
 * result saves that selection into the order state and sends it to the order service. All
 * subscriptions are held in one CompositeDisposable that is released in onCleared.
 */
package nz.co.garlerex.android.movie.abc.feature.seatfirstflow;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.inject.Inject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SeatingSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogInfo;
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapModelAdapter;
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapPageStatus;
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapSeatFirstConfig;
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapService;
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapSoldOutException;
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapValidationResult;
import nz.co.garlerex.android.movie.abc.feature.seatmap.WidgetSeatModelMapperKt;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.ItemDiscount;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.NewTicketType;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeService;
import nz.co.garlerex.android.movie.abc.models.BookingTagInfo;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.SelectedSeatUtils;
import nz.co.garlerex.android.movie.abc.service.LoyaltyAccessTokenExpiredException;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.mobileApi.models.GeneralConnectionError;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetViewStatus;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.PricingData;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatCategory;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapMobileData;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat;

import unnamed.ActionDispatcher;
import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;
import unnamed.CloseUtils;
import kotlin.collections.CollectionsKt;
import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletablePeek;
import io.reactivex.internal.operators.completable.CompletableDoFinally;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.Disposable;
import kotlin.collections.EmptyList;
import kotlin.Unit;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.internal.operators.observable.ObservableFilter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.InitRunnable;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableTake;
import kotlin.Pair;
import kotlin.io.TextStreamsKt;
import unnamed.SeatAllocationArea;
import unnamed.SeatInfo;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.rxkotlin.SubscribersKt;

public final class SeatFirstSeatMapViewModelImpl extends ViewModel implements SeatFirstSeatMapViewModel {
   private final SeatFirstOrderService seatFirstOrderService;
   private final SeatMapModelAdapter seatMapModelAdapter;
   private final SeatMapService seatMapService;
   private final SeatingSettings seatingSettings;
   private final StringResources stringResources;
   private final IErrorPresenter errorPresenter;
   private final OrderState orderState;
   private final OrderStateService orderStateService;
   private final TicketTypeService ticketTypeService;
   /**
    * Behavior subjects (seatMap, pageStatus, continueEnabled, continueButtonInProgress) replay
    * their latest value to a new subscriber; publish subjects deliver only events raised while a
    * subscriber is attached.
    */
   private final BehaviorSubject seatMap = BehaviorSubject.create();
   private final PublishSubject performValidation = PublishSubject.create();
   private final BehaviorSubject pageStatus = BehaviorSubject.create();
   private final BehaviorSubject continueEnabled = BehaviorSubject.create();
   private final PublishSubject showAlert = PublishSubject.create();
   private final PublishSubject showErrorToast = PublishSubject.create();
   private final BehaviorSubject continueButtonInProgress = BehaviorSubject.create();
   private final PublishSubject orderSeatsSuccess = PublishSubject.create();
   private final PublishSubject orderCancelEvent = PublishSubject.create();
   private final CompositeDisposable disposables = new CompositeDisposable();
   /**
    * Area categories keyed by AreaCategoryCode, filled on every seat map load and used to decide
    * per seat whether in-seat delivery applies; a repeated code overwrites its entry and entries
    * are never removed.
    */
   private final Map<String, SeatAllocationArea> areaCategoriesByCode = (Map)(new HashMap());
   /**
    * Underscored LiveData are written only inside this class; the unprefixed fields expose the
    * same objects typed as read-only LiveData, so values posted through one reach observers of the
    * other.
    */
   private final MutableLiveData<List<SeatCategory>> _filteredCategories = new MutableLiveData();
   private final LiveData<List<SeatCategory>> filteredCategories;
   private final MutableLiveData<List<TicketType>> _ticketTypesLiveData;
   private final LiveData<List<TicketType>> ticketTypesLiveData;
   /**
    * Republished whenever filtered categories, ticket types or tile colour change, as soon as the
    * other values that update needs are present.
    */
   private final MediatorLiveData<CombinedSeatData> combinedTicketCategoryData;
   private final MutableLiveData<String> _tileHexColor;
   private final LiveData<String> tileHexColor;
   /**
    * Latest selection reported by the widget; null until the first report, and null again after a
    * seat reservation conflict clears it.
    */
   private List<SeatMapSeat> currentSelectedSeatsInWidget;
   /**
    * Guards the one-time addSource wiring in initialise.
    */
   private boolean isInitialized;
   /**
    * Set when a ticket type fetch starts; cleared again by a fetch error or by onCleared so that
    * the next initialise fetches anew.
    */
   private boolean isTicketTypesLoaded;
   /**
    * Plain copy of the last resolved ticket types, set synchronously, unlike the posted LiveData
    * value.
    */
   private List<TicketType> ticketTypes;

   @Inject
   public SeatFirstSeatMapViewModelImpl(
         SeatFirstOrderService seatFirstOrderService, SeatMapModelAdapter seatMapModelAdapter, SeatMapService seatMapService, SeatingSettings seatingSettings, StringResources stringResources, IErrorPresenter errorPresenter, OrderState orderState, OrderStateService orderStateService, TicketTypeService ticketTypeService
   ) {
      this.seatFirstOrderService = seatFirstOrderService;
      this.seatMapModelAdapter = seatMapModelAdapter;
      this.seatMapService = seatMapService;
      this.seatingSettings = seatingSettings;
      this.stringResources = stringResources;
      this.errorPresenter = errorPresenter;
      this.orderState = orderState;
      this.orderStateService = orderStateService;
      this.ticketTypeService = ticketTypeService;
      this.filteredCategories = this._filteredCategories;
      this._ticketTypesLiveData = new MutableLiveData();
      this.ticketTypesLiveData = this._ticketTypesLiveData;
      this.combinedTicketCategoryData = new MediatorLiveData();
      this._tileHexColor = new MutableLiveData();
      this.tileHexColor = this._tileHexColor;
      // Starts as an empty list so getTicketTypes never returns null before the first fetch
      // resolves.
      this.ticketTypes = (List) EmptyList.INSTANCE;
   }

   @Override
   public MediatorLiveData<CombinedSeatData> getCombinedTicketCategoryData() {
      return this.combinedTicketCategoryData;
   }

   @Override
   public LiveData<List<SeatCategory>> getFilteredCategories() {
      return this.filteredCategories;
   }

   public final List<TicketType> getTicketTypes() {
      return this.ticketTypes;
   }

   @Override
   public LiveData<List<TicketType>> getTicketTypesLiveData() {
      return this.ticketTypesLiveData;
   }

   @Override
   public void initialise() {
      // The flag is raised right after subscribing; the error handler in loadTicketTypes may lower
      // it again.
      if (!this.isTicketTypesLoaded) {
         this.loadTicketTypes();
         this.isTicketTypesLoaded = true;
      }

      // The seat map reloads on every call, unlike the ticket types and the source wiring.
      this.loadSeatMap();
      // MediatorLiveData refuses a source that is already registered with a different observer,
      // and every pass would build new handler instances, so the wiring is done only once per
      // instance.
      if (!this.isInitialized) {
         // Each source republishes the combined data once the other values are available
         final class CategoriesChangedHandler extends Lambda implements Function1 {
            CategoriesChangedHandler() {
               super(1);
            }

            @Override
            public Object invoke(Object o) {
               invoke((List) o);
               return Unit.INSTANCE;
            }

            /**
             * The tile colour may still be null here; only missing ticket types hold back the
             * update. Example: categories that arrive before ticket types publish nothing, and the
             * later ticket types update then produces the combined value.
             */
            public final void invoke(List<SeatCategory> it) {
               List ticketTypesValue = (List)SeatFirstSeatMapViewModelImpl.this.getTicketTypesLiveData().getValue();
               String tileColor = SeatFirstSeatMapViewModelImpl.this.tileHexColor.getValue();
               if (ticketTypesValue != null) {
                  MutableLiveData combinedData = SeatFirstSeatMapViewModelImpl.this.getCombinedTicketCategoryData();
                  // checkNotNull throws if the posted categories value is null.
                  Intrinsics.checkNotNull(it);
                  combinedData.setValue(new CombinedSeatData(it, ticketTypesValue, tileColor));
               }

            }
         }
         this.getCombinedTicketCategoryData()
            .addSource(this.getFilteredCategories(), new ObserverFunctionAdapter(new CategoriesChangedHandler()));

         final class TicketTypesChangedHandler extends Lambda implements Function1 {
            TicketTypesChangedHandler() {
               super(1);
            }

            @Override
            public Object invoke(Object o) {
               invoke((List) o);
               return Unit.INSTANCE;
            }

            public final void invoke(List<TicketType> it) {
               List categories = (List)SeatFirstSeatMapViewModelImpl.this.getFilteredCategories().getValue();
               String tileColor = SeatFirstSeatMapViewModelImpl.this.tileHexColor.getValue();
               // Mirror of the categories handler: a ticket type update waits only for categories,
               // and the tile colour may still be null.
               if (categories != null) {
                  MutableLiveData combinedData = SeatFirstSeatMapViewModelImpl.this.getCombinedTicketCategoryData();
                  Intrinsics.checkNotNull(it);
                  combinedData.setValue(new CombinedSeatData(categories, it, tileColor));
               }

            }
         }
         this.getCombinedTicketCategoryData()
            .addSource(this.getTicketTypesLiveData(), new ObserverFunctionAdapter(new TicketTypesChangedHandler()));

         final class TileHexColorChangedHandler extends Lambda implements Function1 {
            TileHexColorChangedHandler() {
               super(1);
            }

            @Override
            public Object invoke(Object o) {
               invoke((String) o);
               return Unit.INSTANCE;
            }

            public final void invoke(String it) {
               List categories = (List)SeatFirstSeatMapViewModelImpl.this.getFilteredCategories().getValue();
               List ticketTypes = (List)SeatFirstSeatMapViewModelImpl.this.getTicketTypesLiveData().getValue();
               // Unlike the other two handlers, a colour change needs both categories and ticket
               // types, and it passes a null colour through unchanged.
               if (categories != null && ticketTypes != null) {
                  SeatFirstSeatMapViewModelImpl.this.getCombinedTicketCategoryData().setValue(new CombinedSeatData(categories, ticketTypes, it));
               }

            }
         }
         this.getCombinedTicketCategoryData()
            .addSource(this.tileHexColor, new ObserverFunctionAdapter(new TileHexColorChangedHandler()));
         this.isInitialized = true;
      }
   }

   @Override
   public void next() {
      // Nothing is validated here; the signal only goes to the current subscribers of
      // performValidation.
      this.getPerformValidation().onNext(Unit.INSTANCE);
   }

   @Override
   public void back() {
      // Cancellation is left to the order state service; unlike the token expiry path, no
      // orderCancelEvent is raised here.
      this.orderStateService.resetAndCancelOrder();
   }

   @Override
   public void onCleared() {
      super.onCleared();
      // A disposed CompositeDisposable also disposes anything added to it later, so loads started
      // after this point are cancelled at once.
      this.disposables.dispose();
      // Lets a later initialise on this instance fetch ticket types again.
      this.isTicketTypesLoaded = false;
   }

   @Override
   public void seatMapValidationResultReturned(SeatMapValidationResult result) {
      if (result.getSuccess()) {
         // On success with no recorded selection, nothing is saved or sent.
         List<SeatMapSeat> question = this.currentSelectedSeatsInWidget;
         if (question == null) {
            return;
         }

         // Each widget seat becomes a SeatInfo for the order state, with its in-seat delivery flag
         // looked up by area category in the map filled during seat map loading;
         // collectionSizeOrDefault only presizes the list to the selection size.
         ArrayList<SeatInfo> selectedSeatList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(question, 10));
         for (SeatMapSeat seat : question) {
            selectedSeatList.add(WidgetSeatModelMapperKt.toSelectedSeat(
               seat, SelectedSeatUtils.INSTANCE.isInSeatDeliveryEnabled(seat.getAreaCategoryId(), this.areaCategoriesByCode)
            ));
         }

         // The order state is updated before the order service call, so it holds the selection
         // even if setting the seats then fails.
         this.orderState.getSelectedSeats().setSelectedSeats(selectedSeatList);
         SeatFirstOrderService orderService = this.seatFirstOrderService;
         // The same selection, mapped to domain seats, is what the order service receives.
         ArrayList<Seat> domainSeats = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(question, 10));
         for (SeatMapSeat seat : question) {
            domainSeats.add(WidgetSeatModelMapperKt.toDomainSeat(seat));
         }

         Completable setSeats = orderService.setSeats(domainSeats);
         // Disables the continue button while the seats are being set, and re-enables it afterwards
         CompletablePeek seatsWithProgress = new CompletablePeek(
            setSeats, new ActionDispatcher(new SetSeatsStartConsumer(), 18), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
         );
         // CompletableDoFinally runs this action once the set-seats call completes, fails or is
         // disposed.
         InitRunnable resetContinue = new InitRunnable(this, 19);
         // Errors go to SetSeatsErrorConsumer. Completion goes to SetSeatsSuccessHandler,
         // which raises orderSeatsSuccess.
         Disposable subscription = SubscribersKt.subscribeBy(
            new CompletableDoFinally(seatsWithProgress, resetContinue),
            new SetSeatsErrorConsumer(),
            new SetSeatsSuccessHandler()
         );
         // Kept in the composite so that onCleared can cancel a call still in flight.
         this.disposables.add(subscription);
      } else {
         // The seat map service turns the violations into a dialog; when it returns null, no alert
         // is shown.
         DialogInfo alertInfo = this.seatMapService.getSeatingValidationErrorMessage(result.getViolations());
         if (alertInfo != null) {
            this.getShowAlert().onNext(alertInfo);
         }
      }

   }

   @Override
   public void seatStatusUpdated(SeatMapWidgetViewStatus status) {
      // The page leaves the loading state for every status; any status other than loading complete
      // or selection changed also shows the generic network error.
      if (status == SeatMapWidgetViewStatus.LoadingComplete || status == SeatMapWidgetViewStatus.SelectionChanged) {
         this.getPageStatus().onNext(SeatMapPageStatus.IDLE);
      } else {
         this.getPageStatus().onNext(SeatMapPageStatus.IDLE);
         this.errorPresenter.showError(this.stringResources.getString(R.string.message_generic_network_error));
      }

   }

   @Override
   public void selectedSeatsUpdated(List<SeatMapSeat> selectedSeats) {
      // Both warning checks compare the new selection with the previous one, so they must run
      // before currentSelectedSeatsInWidget is overwritten below; each also needs its setting
      // enabled, and both alerts can fire for one update.
      if (this.seatMapService.isLatestSelectionCompanionSeat(selectedSeats, this.currentSelectedSeatsInWidget)
         && this.seatingSettings.getShowCompanionSeatPurchaseWarning()) {
         // Warning dialogs have an empty title and take their message text from the seat map
         // service.
         this.getShowAlert().onNext(new DialogInfo("", this.seatMapService.getCompanionSeatWarningMessage().getMessage()));
      }

      if (this.seatMapService.isLatestSelectionWheelchairSeatIn(selectedSeats, this.currentSelectedSeatsInWidget)
         && this.seatingSettings.getShowSpecialSeatPurchaseWarning()) {
         this.getShowAlert().onNext(new DialogInfo("", this.seatMapService.getWheelchairSeatWarningMessage().getMessage()));
      }

      this.currentSelectedSeatsInWidget = selectedSeats;
      // Continue is enabled only for a non-null, non-empty selection.
      this.getContinueEnabled().onNext(this.currentSelectedSeatsInWidget != null && !this.currentSelectedSeatsInWidget.isEmpty());
   }

   public final void setTicketTypes(List<TicketType> ticketTypes) {
      this.ticketTypes = ticketTypes;
   }

   @Override
   public BehaviorSubject getContinueButtonInProgress() {
      return this.continueButtonInProgress;
   }

   @Override
   public BehaviorSubject getContinueEnabled() {
      return this.continueEnabled;
   }

   @Override
   public PublishSubject getOrderCancelEvent() {
      return this.orderCancelEvent;
   }

   @Override
   public PublishSubject getOrderSeatsSuccess() {
      return this.orderSeatsSuccess;
   }

   @Override
   public BehaviorSubject getPageStatus() {
      return this.pageStatus;
   }

   @Override
   public PublishSubject getPerformValidation() {
      return this.performValidation;
   }

   @Override
   public BehaviorSubject getSeatMap() {
      return this.seatMap;
   }

   @Override
   public PublishSubject getShowAlert() {
      return this.showAlert;
   }

   @Override
   public PublishSubject getShowErrorToast() {
      return this.showErrorToast;
   }

   // Reads the optional pricing legend config from the raw resources; any failure yields null
   private final PricingData loadLocalJson() {
      try {
         VistaApplication.Companion companion = VistaApplication.Companion;
         Context context = companion.getCurrent();
         // Each step that cannot reach the resource returns null instead of throwing.
         if (context == null) {
            return null;
         }

         Resources resources = context.getResources();
         if (resources == null) {
            return null;
         }

         Context packageContext = companion.getCurrent();
         // getIdentifier returns 0 when no raw resource of that name exists in the package, and
         // that is treated as having no pricing config.
         int identifier = resources.getIdentifier("area_category_pricing_legend_config", "raw", packageContext != null ? packageContext.getPackageName() : null);
         if (identifier == 0) {
            return null;
         }

         // The context and resources are fetched again for the stream and checked for null once
         // more.
         Context streamContext = companion.getCurrent();
         Resources streamResources;
         InputStream inputStream;
         if (streamContext != null && (streamResources = streamContext.getResources()) != null) {
            inputStream = streamResources.openRawResource(identifier);
         } else {
            inputStream = null;
         }

         String json;
         if (inputStream == null) {
            json = null;
         } else {
            // The reader decodes as UTF-8 and is closed on both the success and the failure path;
            // a read error is rethrown and then caught below.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192);
            try {
               json = TextStreamsKt.readText(reader);
            } catch (Throwable readError) {
               CloseUtils.closeFinally(reader, readError);
               throw readError;
            }
            CloseUtils.closeFinally(reader, null);
         }

         // Gson returns null for null input, so a missing stream also yields null; malformed JSON
         // throws and is caught below.
         return (new Gson()).fromJson(json, PricingData.class);
      } catch (Exception e) {
         e.getMessage();
         return null;
      }
   }

   private final void loadTicketTypes() {
      // A refresh is requested before subscribing, and only the first emission of the ticket list
      // is examined.
      this.ticketTypeService.refresh();
      Observable ticketList = this.ticketTypeService.getTicketList();
      ObservableTake firstTicketList = new ObservableTake(ticketList, 1L);
      // Lets through only results that carry ticket data
      ActionDispatcher hasDataPredicate = new ActionDispatcher(TicketListHasDataPredicate.INSTANCE, 17);
      // If that first emission has no data, the filter drops it and the Maybe completes empty: the
      // completion callback does nothing and the loaded flag stays set.
      Disposable subscription = SubscribersKt.subscribeBy(
         new ObservableFilter(firstTicketList, hasDataPredicate).firstElement(), (Throwable error) -> {
            TicketTypesErrorConsumer.INSTANCE.invoke(error);
            // A failed fetch lets the next initialise try again.
            this.isTicketTypesLoaded = false;
            return Unit.INSTANCE;
         }, () -> Unit.INSTANCE, new TicketTypesConsumer()
      );
      this.disposables.add(subscription);
   }

   private final void loadSeatMap() {
      // LOADING is published before subscribing; SeatMapErrorConsumer replaces it with SOLD_OUT or
      // RETRY, while the loaded path leaves it to seatStatusUpdated, which sets IDLE.
      this.getPageStatus().onNext(SeatMapPageStatus.LOADING);
      // The selection is captured now, so the loaded handler restores the selection as it was when
      // the load began, not as it is when the result arrives.
      final List<SeatMapSeat> currentSeats = this.currentSelectedSeatsInWidget;
      Disposable subscription = SubscribersKt.subscribeBy(
         this.seatFirstOrderService.getSeatMap(), new SeatMapErrorConsumer(), new SeatMapLoadedConsumer(currentSeats)
      );
      this.disposables.add(subscription);
   }

   /**
    * Static form that takes the instance explicitly: it ends the in-progress state and re-enables
    * continue.
    */
   public static final void resetContinueState(SeatFirstSeatMapViewModelImpl this$0) {
      this$0.getContinueButtonInProgress().onNext(false);
      this$0.getContinueEnabled().onNext(true);
   }

   /**
    * Calls the function and discards its result.
    */
   public static final void invokeConsumer(Function1 function, Object value) {
      function.invoke(value);
   }

   /**
    * Casts the function result to Boolean and unboxes it.
    */
   public static final boolean invokePredicate(Function1 function, Object value) {
      return ((Boolean)function.invoke(value)).booleanValue();
   }

   /**
    * Passes a ticket list result only when its data is non-null; an empty list still passes.
    */
   static final class TicketListHasDataPredicate extends Lambda implements Function1 {
      static final TicketListHasDataPredicate INSTANCE = new TicketListHasDataPredicate();

      TicketListHasDataPredicate() {
         super(1);
      }

      public final Boolean invoke(ResultData<List<NewTicketType>> result) {
         return result.getData() != null;
      }

      @Override
      public Object invoke(Object o) {
         return invoke((ResultData) o);
      }
   }

   /**
    * Only logs the ticket type fetch error; the flag reset happens in the lambda that calls it.
    */
   static final class TicketTypesErrorConsumer extends Lambda implements Function1 {
      static final TicketTypesErrorConsumer INSTANCE = new TicketTypesErrorConsumer();

      TicketTypesErrorConsumer() {
         super(1);
      }

      public final void invoke(Throwable error) {
         Timber.d(error);
      }

      @Override
      public Object invoke(Object o) {
         invoke((Throwable) o);
         return Unit.INSTANCE;
      }
   }

   /**
    * Subscribe hook for the set-seats call: marks the continue button as in progress and disables
    * it while the request runs.
    */
   private final class SetSeatsStartConsumer extends Lambda implements Function1 {
      SetSeatsStartConsumer() {
         super(1);
      }

      @Override
      public Object invoke(Object o) {
         invoke((Disposable) o);
         return Unit.INSTANCE;
      }

      public final void invoke(Disposable it) {
         SeatFirstSeatMapViewModelImpl.this.getContinueButtonInProgress().onNext(true);
         SeatFirstSeatMapViewModelImpl.this.getContinueEnabled().onNext(false);
      }
   }

   /**
    * Completion callback: signals orderSeatsSuccess once the order service has accepted the seats.
    */
   private final class SetSeatsSuccessHandler extends Lambda implements Function0 {
      SetSeatsSuccessHandler() {
         super(0);
      }

      @Override
      public Object invoke() {
         invokeSuccess();
         return Unit.INSTANCE;
      }

      public final void invokeSuccess() {
         SeatFirstSeatMapViewModelImpl.this.getOrderSeatsSuccess().onNext(Unit.INSTANCE);
      }
   }

   private final class SetSeatsErrorConsumer extends Lambda implements Function1 {
      SetSeatsErrorConsumer() {
         super(1);
      }

      @Override
      public Object invoke(Object o) {
         invoke((Throwable) o);
         return Unit.INSTANCE;
      }

      public final void invoke(Throwable ex) {
         Timber.d(ex);
         String message;
         // A reservation conflict clears the selection in both the widget record and the order
         // state before reloading, so the snapshot taken by loadSeatMap is null and the reload
         // falls back to the order state's now cleared selection.
         if (ex instanceof SeatsAlreadyReservedException) {
            SeatFirstSeatMapViewModelImpl.this.currentSelectedSeatsInWidget = null;
            SeatFirstSeatMapViewModelImpl.this.orderState.getSelectedSeats().setSelectedSeats(null);
            SeatFirstSeatMapViewModelImpl.this.loadSeatMap();
            message = SeatFirstSeatMapViewModelImpl.this.stringResources.getString(R.string.seat_allocation_general_error);
         } else if (ex instanceof GeneralConnectionError) {
            message = SeatFirstSeatMapViewModelImpl.this.stringResources.getString(R.string.message_generic_network_error);
         } else {
            message = SeatFirstSeatMapViewModelImpl.this.stringResources.getString(R.string.message_generic_network_error);
         }

         Intrinsics.checkNotNull(message);
         // An expired loyalty token resets the order, signals cancellation and shows the message
         // as a toast rather than a dialog; the message text still comes from whichever branch
         // above matched.
         if (ex instanceof LoyaltyAccessTokenExpiredException) {
            SeatFirstSeatMapViewModelImpl.this.orderState.reset(false);
            SeatFirstSeatMapViewModelImpl.this.getOrderCancelEvent().onNext(Unit.INSTANCE);
            SeatFirstSeatMapViewModelImpl.this.getShowErrorToast().onNext(message);
         } else {
            SeatFirstSeatMapViewModelImpl.this.getShowAlert().onNext(new DialogInfo("", message));
         }

      }
   }

   private final class SeatMapErrorConsumer extends Lambda implements Function1 {
      SeatMapErrorConsumer() {
         super(1);
      }

      @Override
      public Object invoke(Object o) {
         invoke((Throwable) o);
         return Unit.INSTANCE;
      }

      /**
       * A sold-out map gets its own page status; any other failure offers a retry.
       */
      public final void invoke(Throwable error) {
         Timber.d(error);
         if (error instanceof SeatMapSoldOutException) {
            SeatFirstSeatMapViewModelImpl.this.getPageStatus().onNext(SeatMapPageStatus.SOLD_OUT);
         } else {
            SeatFirstSeatMapViewModelImpl.this.getPageStatus().onNext(SeatMapPageStatus.RETRY);
         }

      }
   }

   private final class SeatMapLoadedConsumer extends Lambda implements Function1 {
      /**
       * Selection snapshot taken by loadSeatMap when this load started; it may be null.
       */
      final List<SeatMapSeat> currentSeats;

      SeatMapLoadedConsumer(List<SeatMapSeat> currentSeats) {
         super(1);
         this.currentSeats = currentSeats;
      }

      @Override
      public Object invoke(Object o) {
         invoke((Pair) o);
         return Unit.INSTANCE;
      }

      /**
       * The pair carries the theatre and the seat count used for the widget config.
       */
      public final void invoke(Pair theatreAndSeatCount) {
         final Theatre theatre = (Theatre)theatreAndSeatCount.component1();
         final int seatCount = ((Number)theatreAndSeatCount.component2()).intValue();
         Iterable<SeatAllocationArea> areas = (Iterable<SeatAllocationArea>)theatre.AreaCategories;
         // Registers every area category so that seat mapping can look up in-seat delivery by
         // code.
         for (SeatAllocationArea area : areas) {
            SeatFirstSeatMapViewModelImpl.this.areaCategoriesByCode.put(area.AreaCategoryCode, area);
         }

         PricingData pricingData = SeatFirstSeatMapViewModelImpl.this.loadLocalJson();
         // postValue delivers on the main thread, so the tile colour and the categories reach the
         // combined LiveData after this handler returns; a missing config posts a null colour.
         SeatFirstSeatMapViewModelImpl.this._tileHexColor.postValue(pricingData != null ? pricingData.getTileHexColour() : null);
         Iterable<SeatAllocationArea> hopkAreas = (Iterable<SeatAllocationArea>)theatre.AreaCategories;
         Collection hopks = new ArrayList(CollectionsKt.collectionSizeOrDefault(hopkAreas, 10));
         for (SeatAllocationArea area : hopkAreas) {
            hopks.add(area.Hopk);
         }

         // Pricing zones are kept only if their HOPK matches one of this theatre's area
         // categories. Example: areas with Hopk A and B and zones for A and C keep only the A
         // zone; no pricing config gives an empty list.
         Set hopkSet = CollectionsKt.toSet(hopks);
         Iterable pricingZones;
         List categories;
         if (pricingData != null && (pricingZones = pricingData.getPricingZones()) != null) {
            categories = new ArrayList();
            for (Object zone : pricingZones) {
               if (hopkSet.contains(((SeatCategory)zone).getAreaCategoryHOPK())) {
                  categories.add(zone);
               }
            }
         } else {
            categories = (List) EmptyList.INSTANCE;
         }

         SeatFirstSeatMapViewModelImpl.this._filteredCategories.postValue(categories);
         List selectedSeats;
         // A non-empty selection captured when the load began wins and is mapped with the freshly
         // filled area map; otherwise the selection saved in the order state is used.
         if (this.currentSeats != null && !this.currentSeats.isEmpty()) {
            selectedSeats = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.currentSeats, 10));
            for (SeatMapSeat seat : this.currentSeats) {
               selectedSeats.add(WidgetSeatModelMapperKt.toSelectedSeat(
                  seat, SelectedSeatUtils.INSTANCE.isInSeatDeliveryEnabled(seat.getAreaCategoryId(), SeatFirstSeatMapViewModelImpl.this.areaCategoriesByCode)
               ));
            }
         } else {
            selectedSeats = SeatFirstSeatMapViewModelImpl.this.orderState.getSelectedSeats().getSelectedSeats();
         }

         SeatMapModelAdapter adapter = SeatFirstSeatMapViewModelImpl.this.seatMapModelAdapter;
         List friendsSeats = null;
         // Seats from a friends booking are passed on when booking info with seats exists;
         // otherwise null is passed.
         BookingTagInfo friendsBookingInfo = SeatFirstSeatMapViewModelImpl.this.orderState.getFriendsBookingInfo();
         if (friendsBookingInfo != null) {
            Seat[] seats = friendsBookingInfo.getSeats();
            if (seats != null) {
               friendsSeats = ArraysKt.toList(seats);
            }
         }

         // The seat count from the service goes into the seat-first config of the widget.
         final SeatMapSeatFirstConfig config = new SeatMapSeatFirstConfig(seatCount);
         SeatMapMobileData seatMapWidgetConfig = adapter.getSeatMapWidgetConfig(theatre, friendsSeats, selectedSeats, config);
         SeatFirstSeatMapViewModelImpl.this.getSeatMap().onNext(seatMapWidgetConfig);
      }
   }

   private final class TicketTypesConsumer extends Lambda implements Function1 {
      TicketTypesConsumer() {
         super(1);
      }

      @Override
      public Object invoke(Object o) {
         invoke((ResultData) o);
         return Unit.INSTANCE;
      }

      public final void invoke(ResultData<List<NewTicketType>> result) {
         // The data is non-null here because the filter only lets results with data through.
         Object resultData = result.getData();
         Intrinsics.checkNotNull(resultData);
         ArrayList<TicketType> processedTickets = new ArrayList<>();

         // Each entry is resolved to a full TicketType by code, loyalty recognition id and
         // optional discount code; entries that resolve to null are dropped.
         for (NewTicketType ticketType : (Iterable<NewTicketType>)resultData) {
            ItemDiscount discount = ticketType.getDiscount();
            TicketType fillTicketDetails = SeatFirstSeatMapViewModelImpl.this.ticketTypeService
               .getTicketTypeById(ticketType.getTicketTypeCode(), ticketType.getLoyaltyRecognitionId(), discount != null ? discount.getCode() : null);
            if (fillTicketDetails != null) {
               processedTickets.add(fillTicketDetails);
            }
         }

         // The field is set immediately, while the LiveData value arrives later on the main thread
         // and then triggers the combined-data handler.
         SeatFirstSeatMapViewModelImpl.this.setTicketTypes(processedTickets);
         SeatFirstSeatMapViewModelImpl.this._ticketTypesLiveData.postValue(processedTickets);
      }
   }
}
