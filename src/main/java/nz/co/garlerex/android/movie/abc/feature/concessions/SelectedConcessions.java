/*
 * Keeps the concession selections chosen for an order and derives counts, totals and live
 * availability from them. The selections sit in one owned list; callers get clones, and each
 * change goes through notifyChange. notifyChange rebuilds the per-item quantity map, pushes a
 * cloned list into a BehaviorSubject and then calls the registered listeners. Adding or updating
 * first tries to merge into an existing selection of the same concession, and otherwise stores a
 * clone. Availability subscriptions combine the selection stream with pushed selling limits and
 * time restrictions, and work out the remaining quantity per item, including points-based caps for
 * recognition-only items. Each concession's status then reaches a callback on the Android main
 * thread.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ModifierSelection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.NormalSelection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.PackageSelection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ParentSelection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.QuantityHolder;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.SelectionBase;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils;

import io.reactivex.subjects.BehaviorSubject;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.Disposable;
import kotlin.collections.EmptyList;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import unnamed.LoyaltyMember;
import kotlin.collections.MapsKt;
import io.reactivex.internal.operators.observable.ObservableMap;
import unnamed.MemberBalance;
import io.reactivex.ObservableSource;
import kotlin.Pair;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ActionDispatcher;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

public final class SelectedConcessions {

    /**
     * The only live copy of the selections, kept in insertion order with the most recently merged
     * selection moved to the end; public getters hand out clones so callers cannot change entries
     * behind notifyChange.
     */
    private final List<Selection> mutableSelections;
    /**
     * Starts with an empty list and receives a cloned snapshot on every notifyChange; the
     * remaining-quantity pipelines read from it.
     */
    private final BehaviorSubject selectionsObs;
    /**
     * Per-item totals of quantity and recognition quantity, cleared and rebuilt from
     * mutableSelections on every notifyChange, so it only reflects the state as of the last
     * change.
     */
    private final Map<String, QuantityHolder> quantityPerId;
    private final List<SelectionChangeListener> changeListeners;
    private final OrderState orderState;
    private final LoyaltyService loyaltyService;
    /**
     * Both limit subjects start with empty maps, so pipelines combining them emit at once, before
     * setInitialSellingLimits is called.
     */
    private final BehaviorSubject concessionSellingLimitsObs;
    private final BehaviorSubject concessionTimeRestrictionsObs;
    /**
     * Written only as a side effect of an active availability subscription, so it stays empty
     * until one has emitted.
     */
    private Map<String, String> concessionTimeRestrictions;
    private Map<String, Integer> remainingQuantityWithLimit;

    @Inject
    public SelectedConcessions(final OrderState orderState, final LoyaltyService loyaltyService) {
        this.orderState = orderState;
        this.loyaltyService = loyaltyService;
        this.changeListeners = new ArrayList<>();
        this.quantityPerId = new HashMap<>();
        this.mutableSelections = new ArrayList<>();
        this.selectionsObs = BehaviorSubject.createDefault(EmptyList.INSTANCE);
        this.concessionSellingLimitsObs = BehaviorSubject.createDefault(MapsKt.emptyMap());
        this.concessionTimeRestrictionsObs = BehaviorSubject.createDefault(MapsKt.emptyMap());
        this.concessionTimeRestrictions = MapsKt.emptyMap();
        this.remainingQuantityWithLimit = MapsKt.emptyMap();
    }

    /**
     * Static forwarders that let the stream operators below refer to the private pairing and
     * mapping helpers by method reference.
     */
    public static Map mapRemainingQuantity(Function1 mapper, Object value) {
        return calculateRemainingQuantityWithLimit$lambda$21(mapper, value);
    }

    public static Pair zipSelectionsWithLimits(List selections, Map sellingLimits) {
        return calculateRemainingQuantityWithLimit$lambda$20(selections, sellingLimits);
    }

    public static Pair zipRemainingWithRestrictions(Map remainingQuantityWithLimit, Map timeRestrictions) {
        return onConcessionAvailabilityStatusChange$lambda$17(remainingQuantityWithLimit, timeRestrictions);
    }

    /**
     * Builds a stream that maps every (selections, selling limits) pair to the quantity still
     * allowed per item id; a new pipeline is built on each call.
     */
    private final Observable calculateRemainingQuantityWithLimit() {
        // Turns one pair of selections and selling limits into a map from item id to remaining
        // quantity.
        final class RemainingQuantityMapper extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                return this.invoke((Pair) value);
            }

            public final Map<String, Integer> invoke(Pair pair) {
                Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                Iterable selections = (List) pair.component1();
                Map sellingLimits = (Map) pair.component2();
                Map sumMap = new LinkedHashMap();

                Selection selection;
                // Sums, across all selections, the per-item counts each selection reports for its
                // quantity, using SumMerger to add counts when a key already exists in sumMap.
                for (Iterator selectionIterator = selections.iterator(); selectionIterator.hasNext(); KotlinExtensionsKt.mergeWith(sumMap, selection.selectedItemsWithSellingLimits(selection.getQuantity()), SumMerger.INSTANCE)) {
                    selection = (Selection) selectionIterator.next();
                }

                Map<String, Integer> remainingSellingLimits = new LinkedHashMap<>();
                Set entries = sellingLimits.entrySet();
                Iterator entryIterator = entries.iterator();

                // Only items that have a selling limit get an entry here; selected items with no
                // limit are left out.
                while (entryIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) entryIterator.next();
                    String key = (String) entry.getKey();
                    // An item with no selections counts as zero, so it keeps its full limit; for
                    // example, a limit of 4 with 3 selected gives 1. The result is not clamped and
                    // goes negative when more are selected than the limit allows.
                    remainingSellingLimits.put(key, ((Number) entry.getValue()).intValue() - KotlinExtensionsKt.orZero((Integer) sumMap.get(key)));
                }

                ArrayList recognitionSelections = new ArrayList();
                Iterator filterIterator = selections.iterator();

                // Keeps only selections whose concession has a positive recognitionMaxQuantity;
                // the rest keep the value computed above.
                while (filterIterator.hasNext()) {
                    Object element = filterIterator.next();
                    Selection candidate = (Selection) element;
                    Integer recognitionMaxQuantity = candidate.getConcession().getRecognitionMaxQuantity();
                    if (recognitionMaxQuantity != null && recognitionMaxQuantity.intValue() > 0) {
                        recognitionSelections.add(element);
                    }
                }

                Iterator recognitionIterator = recognitionSelections.iterator();

                while (recognitionIterator.hasNext()) {
                    Selection recognitionSelection = (Selection) recognitionIterator.next();
                    Integer recognitionMaxQuantity = recognitionSelection.getConcession().getRecognitionMaxQuantity();
                    // For recognition-only items, the limit-based value is replaced by a cap from
                    // points. For example, 300 spendable points at 100 each gives 3; a recognition
                    // max of 2 lowers it to 2, a selling limit of 5 leaves it at 2, and 1 already
                    // selected leaves 1.
                    if (recognitionSelection.getConcession().isRecognitionOnly()) {
                        // How many items the remaining points can pay for
                        double rem = Math.floor(SelectedConcessions.this.calculateRemainingPoints(recognitionSelection) / recognitionSelection.getConcession().getRecognitionPointsCost());
                        // A points cost of zero makes the division infinite, and the int cast then
                        // yields Integer.MAX_VALUE, so only the min calls below bound it.
                        int maxQuantity = (int) rem;
                        if (recognitionMaxQuantity != null) {
                            maxQuantity = Math.min(recognitionMaxQuantity.intValue(), maxQuantity);
                        }

                        String concessionId = recognitionSelection.getConcession().getId();
                        int sumQuantity = KotlinExtensionsKt.orZero((Integer) sumMap.get(concessionId));
                        if (sellingLimits.get(concessionId) != null) {
                            Object sellingLimit = sellingLimits.get(concessionId);
                            Intrinsics.checkNotNull(sellingLimit);
                            maxQuantity = Math.min(((Number) sellingLimit).intValue(), maxQuantity);
                        }

                        // Overwrites any entry made from the selling limits alone, and adds an
                        // entry for recognition-only items that have no limit.
                        remainingSellingLimits.put(concessionId, maxQuantity - sumQuantity);
                    }
                }

                return remainingSellingLimits;
            }

            RemainingQuantityMapper() {
                super(1);
            }
        }

        // The concat puts an empty list first, ahead of the subject's replayed current value, so
        // downstream first sees nothing selected and then the real list.
        ObservableSource initialSelections = Observable.just(EmptyList.INSTANCE);
        Observable selections = Observable.concat(initialSelections, this.selectionsObs);
        // combineLatest re-emits whenever either the selections or the selling limits change,
        // pairing each with the latest value of the other.
        Observable selectionsWithLimits = Observable.combineLatest(selections, this.concessionSellingLimitsObs, (io.reactivex.functions.BiFunction<List, Map, Pair>) SelectedConcessions::zipSelectionsWithLimits);
        RemainingQuantityMapper mapper = new RemainingQuantityMapper();
        // Each pair is mapped by an ActionDispatcher built around the mapper above.
        return new ObservableMap(selectionsWithLimits, new ActionDispatcher(mapper, 15));
    }

    /**
     * Packs the two latest values into a Pair for the mapper, rejecting null for either.
     */
    private static final Pair calculateRemainingQuantityWithLimit$lambda$20(List selections, Map sellingLimits) {
        Intrinsics.checkNotNullParameter(selections, "selections");
        Intrinsics.checkNotNullParameter(sellingLimits, "sellingLimits");
        return new Pair(selections, sellingLimits);
    }

    private static final Map calculateRemainingQuantityWithLimit$lambda$21(Function1 mapper, Object value) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (Map) mapper.invoke(value);
    }

    public static ConcessionAvailabilityStatus mapAvailabilityStatus(Function1 mapper, Object value) {
        return onConcessionAvailabilityStatusChange$lambda$18(mapper, value);
    }

    public static void dispatchAvailabilityStatus(Function1 callback, Object value) {
        onConcessionAvailabilityStatusChange$lambda$19(callback, value);
    }

    /**
     * Linear search by UUID that returns the stored instance rather than a clone, or null when no
     * selection has that id.
     */
    private final Selection findSelection(final UUID uuid) {
        Iterator<Selection> iterator = this.mutableSelections.iterator();

        Selection found;
        while (true) {
            if (iterator.hasNext()) {
                Selection selection = iterator.next();
                if (!Intrinsics.areEqual(selection.getId(), uuid)) {
                    continue;
                }

                found = selection;
                break;
            }

            found = null;
            break;
        }

        return found;
    }

    private final Observable getRemainingQuantityWithLimitObs() {
        return this.calculateRemainingQuantityWithLimit();
    }

    /**
     * The quantities map is rebuilt before anything is announced, so subscribers and listeners
     * that read getQuantityValues or hasRecognitionItems see the new state.
     */
    private final void notifyChange() {
        this.updateQuantitiesMap();
        this.selectionsObs.onNext(this.getSelections());
        Iterator<SelectionChangeListener> iterator = this.changeListeners.iterator();

        while (iterator.hasNext()) {
            SelectionChangeListener listener = iterator.next();
            listener.onSelectionChange();
        }

    }

    /**
     * Pairs the latest remaining quantities with the latest time restrictions for the availability
     * mapper, rejecting null for either.
     */
    private static final Pair onConcessionAvailabilityStatusChange$lambda$17(Map remainingQuantityWithLimit, Map timeRestrictions) {
        Intrinsics.checkNotNullParameter(remainingQuantityWithLimit, "remainingQuantityWithLimit");
        Intrinsics.checkNotNullParameter(timeRestrictions, "timeRestrictions");
        return new Pair(remainingQuantityWithLimit, timeRestrictions);
    }

    private static final ConcessionAvailabilityStatus onConcessionAvailabilityStatusChange$lambda$18(Function1 mapper, Object value) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (ConcessionAvailabilityStatus) mapper.invoke(value);
    }

    private static final void onConcessionAvailabilityStatusChange$lambda$19(Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    /**
     * Tries to fold newSelection into a stored selection of the same concession and reports
     * whether that worked; a quantity of zero or less never merges.
     */
    private final boolean tryMergeFrom(Selection newSelection) {
        if (newSelection.getQuantity() > 0) {
            // The false flag returns the stored instances, so a successful merge changes the
            // selection kept in the list itself.
            List<Selection> selections = this.getSelections(newSelection.getConcession(), false);
            int index = selections.size() - 1;
            if (index >= 0) {
                while (true) {
                    // Walks from the newest entry back to the oldest and skips the entry with the
                    // same id, so a selection never merges into itself.
                    int current = index--;
                    Selection selection = selections.get(current);
                    if (!Intrinsics.areEqual(selection.getId(), newSelection.getId()) && selection.tryMergeFrom(newSelection)) {
                        // Moving the merged entry to the end makes it the first one tried on the
                        // next merge.
                        this.mutableSelections.remove(selection);
                        this.mutableSelections.add(selection);
                        return true;
                    }

                    if (index < 0) {
                        return false;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Replaces a stored selection with its updated form; a null existing selection means it is
     * new, so the request goes through addSelection and its listener calls.
     */
    private final void updateExistingSelection(Selection existingSelection, Selection updatedSelection) {
        if (existingSelection == null) {
            this.addSelection(updatedSelection);
        } else {
            // A quantity of zero removes the selection outright, with no merge attempt.
            if (updatedSelection.getQuantity() == 0) {
                this.mutableSelections.remove(existingSelection);
            } else {
                // The old entry is removed before merging, so the update cannot be merged back
                // into its own stale copy.
                this.mutableSelections.remove(existingSelection);
                if (!this.tryMergeFrom(updatedSelection)) {
                    this.mutableSelections.add(updatedSelection.clone());
                }
            }

            this.notifyChange();
        }
    }

    /**
     * Recomputes quantityPerId from scratch: plain, package and modifier selections count under
     * their concession id, and parent selections count under each child item id in their selection
     * map.
     */
    private final void updateQuantitiesMap() {
        this.quantityPerId.clear();
        Iterator<Selection> iterator = this.mutableSelections.iterator();

        while (true) {
            while (iterator.hasNext()) {
                Selection selection = iterator.next();
                if (!(selection instanceof NormalSelection) && !(selection instanceof PackageSelection) && !(selection instanceof ModifierSelection)) {
                    if (!(selection instanceof ParentSelection)) {
                        // Any other selection subtype aborts the rebuild with a RuntimeException,
                        // leaving the map only partly filled.
                        throw new RuntimeException("Unsupported selection type: " + selection.getClass().getSimpleName());
                    }

                    Iterator keyIterator = ((ParentSelection) selection).getSelectionMap().keySet().iterator();

                    while (keyIterator.hasNext()) {
                        String itemId = (String) keyIterator.next();
                        QuantityHolder holder = ((ParentSelection) selection).getSelectionMap().get(itemId);
                        this.updateQuantityInMap(itemId, KotlinExtensionsKt.orZero(holder != null ? holder.getQuantity() : null), KotlinExtensionsKt.orZero(holder != null ? holder.getRecognitionQuantity() : null));
                    }
                } else {
                    String concessionId = selection.getConcession().getId();
                    this.updateQuantityInMap(concessionId, ((SelectionBase) selection).getQuantity(), ((SelectionBase) selection).getRecognitionQuantity());
                }
            }

            return;
        }
    }

    /**
     * Adds the given counts onto the holder for itemId, creating the holder on first use. For
     * example, two selections of one item with quantities 2 and 1 give a holder with quantity 3.
     */
    private final void updateQuantityInMap(String itemId, int quantity, int recognitionQuantity) {
        QuantityHolder existingHolder = this.quantityPerId.get(itemId);
        QuantityHolder holder;
        if (existingHolder == null) {
            QuantityHolder newHolder = new QuantityHolder();
            this.quantityPerId.put(itemId, newHolder);
            holder = newHolder;
        } else {
            holder = existingHolder;
        }

        holder.setQuantity(holder.getQuantity() + quantity);
        holder.setRecognitionQuantity(holder.getRecognitionQuantity() + recognitionQuantity);
    }

    /**
     * Ignores selections with a quantity of zero or less, so it neither stores them nor notifies.
     * Otherwise it merges the selection or stores a clone, which means later changes to the
     * caller's object are not seen.
     */
    public final void addSelection(Selection selection) {
        Intrinsics.checkNotNullParameter(selection, "selection");
        if (selection.getQuantity() > 0) {
            if (!this.tryMergeFrom(selection)) {
                this.mutableSelections.add(selection.clone());
            }

            this.notifyChange();
            // Listeners first get onSelectionChange, from notifyChange, and then onSelectionAdded
            // with the caller's original object rather than the stored copy.
            Iterator<SelectionChangeListener> iterator = this.changeListeners.iterator();

            while (iterator.hasNext()) {
                SelectionChangeListener listener = iterator.next();
                listener.onSelectionAdded(selection);
            }
        }

    }

    public final void addSelectionChangeListener(SelectionChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.changeListeners.add(listener);
    }

    /**
     * True only when at least one stored selection has a positive quantity; an empty list gives
     * false.
     */
    public final boolean anySelected() {
        Collection<Selection> selections = this.mutableSelections;
        boolean result;
        if (!(!selections.isEmpty())) {
            result = false;
        } else {
            Iterator<Selection> iterator = selections.iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    result = false;
                    break;
                }

                Selection selection = iterator.next();
                if (selection.getQuantity() > 0) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * True when some selected concession offers in-seat delivery but not pick-up.
     */
    public final boolean anySelectedWithForcedDelivery() {
        if (!this.anySelected()) {
            return false;
        } else {
            Collection<Selection> selections = this.getSelections();
            boolean result;
            if (!(!selections.isEmpty())) {
                result = false;
            } else {
                Iterator<Selection> iterator = selections.iterator();

                while (true) {
                    if (!iterator.hasNext()) {
                        result = false;
                        break;
                    }

                    Selection selection = iterator.next();
                    if (selection.getConcession().isAvailableForInSeatDelivery() && !selection.getConcession().isAvailableForPickUp()) {
                        result = true;
                        break;
                    }
                }
            }

            return result;
        }
    }

    /**
     * True when some selected concession has delivery mode 3, the value that
     * sortSelectionsByAvailableDeliveryMode puts into the pick-up-or-deliver list.
     */
    public final boolean anySelectedWithMultipleDeliveryOptions() {
        if (!this.anySelected()) {
            return false;
        } else {
            Collection<Selection> selections = this.getSelections();
            boolean result;
            if (!(!selections.isEmpty())) {
                result = false;
            } else {
                Iterator<Selection> iterator = selections.iterator();

                while (true) {
                    if (!iterator.hasNext()) {
                        result = false;
                        break;
                    }

                    Selection selection = iterator.next();
                    if (selection.getConcession().getAvailableDeliveryMode() == 3) {
                        result = true;
                        break;
                    }
                }
            }

            return result;
        }
    }

    /**
     * Points this selection may spend: the default balance of the logged-in member, or 0 when
     * nobody is logged in or no default balance exists. From that it takes the order's total
     * points and adds back this selection's own points cost. For example, 500 points, an order
     * total of 300 and a cost of 100 give 300.
     */
    public final double calculateRemainingPoints(Selection selection) {
        Intrinsics.checkNotNullParameter(selection, "selection");
        double totalMemberPoints = 0.0D;
        if (this.loyaltyService.isMemberLoggedIn()) {
            LoyaltyMember loyaltyMember = this.loyaltyService.getLoyaltyMember();
            MemberBalance defaultMemberBalance = MemberBalanceUtils.INSTANCE.getDefaultMemberBalance(loyaltyMember != null ? loyaltyMember.balanceList : null);
            if (defaultMemberBalance != null) {
                totalMemberPoints = defaultMemberBalance.points;
            }
        }

        double remainingPoints = totalMemberPoints - this.orderState.getOrderTotalPoints();
        return selection.getPointsCost() + remainingPoints;
    }

    /**
     * Empties the list and still notifies, so subscribers and listeners see the empty state.
     */
    public final void clear() {
        this.mutableSelections.clear();
        this.notifyChange();
    }

    /**
     * The copy shares the order state and loyalty service and gets cloned selections. Its
     * listeners and its selling-limit and time-restriction streams start empty.
     */
    public final SelectedConcessions clone() {
        SelectedConcessions concessions = new SelectedConcessions(this.orderState, this.loyaltyService);
        concessions.copy(this);
        return concessions;
    }

    /**
     * Replaces this instance's selections with clones of the source's, then notifies this
     * instance's own listeners and streams.
     */
    public final void copy(SelectedConcessions source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.mutableSelections.clear();
        List<Selection> sourceSelections = source.mutableSelections;
        Collection<Selection> clones = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sourceSelections, 10));
        for (Selection selection : sourceSelections) {
            clones.add(selection.clone());
        }
        this.mutableSelections.addAll(clones);
        this.notifyChange();
    }

    /**
     * Adds up the quantities of every stored selection whose concession id matches the item, and
     * returns 0 when none match.
     */
    public final int getBadgeCount(PurchasableConcession item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int count = 0;
        Iterator<Selection> iterator = this.mutableSelections.iterator();

        while (iterator.hasNext()) {
            Selection selection = iterator.next();
            count += Intrinsics.areEqual(selection.getConcession().getId(), item.getId()) ? selection.getQuantity() : 0;
        }

        return count;
    }

    /**
     * Values last seen by an availability subscription; both stay empty maps until one has
     * emitted.
     */
    public final Map<String, String> getConcessionTimeRestrictions() {
        return this.concessionTimeRestrictions;
    }

    /**
     * Returns the live holder from the last rebuild, or null when nothing is selected for that id;
     * holders are recreated on every change, so an old reference does not follow later updates.
     */
    public final QuantityHolder getQuantityValues(String concessionId) {
        Intrinsics.checkNotNullParameter(concessionId, "concessionId");
        return this.quantityPerId.get(concessionId);
    }

    public final Map<String, Integer> getRemainingQuantityWithLimit() {
        return this.remainingQuantityWithLimit;
    }

    /**
     * Adds up each selection's retail cost in cents with plain int addition.
     */
    public final int getRetailTotalCostInCents() {
        int retailCostInCents = 0;

        Selection selection;
        for (Iterator<Selection> iterator = this.mutableSelections.iterator(); iterator.hasNext(); retailCostInCents += selection.getRetailCostInCents()) {
            selection = iterator.next();
        }

        return retailCostInCents;
    }

    /**
     * Returns a clone so the caller cannot change the stored selection; it returns null when the
     * id is unknown.
     */
    public final Selection getSelection(UUID uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Selection selection = this.findSelection(uuid);
        return selection != null ? selection.clone() : null;
    }

    public final List<Selection> getSelections() {
        List<Selection> selections = this.mutableSelections;
        ArrayList<Selection> clones = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selections, 10));
        for (Selection selection : selections) {
            clones.add(selection.clone());
        }
        return clones;
    }

    public final List<Selection> getSelections(PurchasableConcession concession) {
        Intrinsics.checkNotNullParameter(concession, "concession");
        return this.getSelections(concession, true);
    }

    /**
     * When the flag is true, matches are cloned for outside callers; when false, the stored
     * instances are returned so that tryMergeFrom can change them in place.
     */
    private final List<Selection> getSelections(PurchasableConcession concession, boolean onlyComparableSelections) {
        ArrayList<Selection> result = new ArrayList<>();
        for (Selection selection : this.mutableSelections) {
            Selection match;
            if (Intrinsics.areEqual(selection.getConcession().getId(), concession.getId())) {
                match = onlyComparableSelections ? selection.clone() : selection;
            } else {
                match = null;
            }
            if (match != null) {
                result.add(match);
            }
        }
        return result;
    }

    public final int getTotalCostInCents() {
        int totalCostInCents = 0;

        Selection selection;
        for (Iterator<Selection> iterator = this.mutableSelections.iterator(); iterator.hasNext(); totalCostInCents += selection.getCostInCents()) {
            selection = iterator.next();
        }

        return totalCostInCents;
    }

    /**
     * Total points cost of all selections; calculateRemainingPoints is worked out per selection
     * and does not use this total.
     */
    public final double getTotalPointsCost() {
        double pointsCost = 0.0D;

        Selection selection;
        for (Iterator<Selection> iterator = this.mutableSelections.iterator(); iterator.hasNext(); pointsCost += selection.getPointsCost()) {
            selection = iterator.next();
        }

        return pointsCost;
    }

    /**
     * True only when a single selection matches both the deal definition id and the voucher
     * barcode.
     */
    public final boolean hasConcessionWithDealVoucher(String dealDefinitionId, String barcode) {
        Intrinsics.checkNotNullParameter(dealDefinitionId, "dealDefinitionId");
        Intrinsics.checkNotNullParameter(barcode, "barcode");
        Collection<Selection> selections = this.getSelections();
        boolean result;
        if (!(!selections.isEmpty())) {
            result = false;
        } else {
            Iterator<Selection> iterator = selections.iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    result = false;
                    break;
                }

                Selection selection = iterator.next();
                if (Intrinsics.areEqual(selection.getDealDefinitionId(), dealDefinitionId) && Intrinsics.areEqual(selection.getVoucherBarcode(), barcode)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Reads the quantity map rather than the selections, so the result reflects the state as of
     * the last notifyChange.
     */
    public final boolean hasRecognitionItems() {
        Set<String> itemIds = this.quantityPerId.keySet();
        boolean result;
        if (!(!itemIds.isEmpty())) {
            result = false;
        } else {
            Iterator<String> iterator = itemIds.iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    result = false;
                    break;
                }

                String itemId = iterator.next();
                QuantityHolder holder = this.quantityPerId.get(itemId);
                if (KotlinExtensionsKt.orZero(holder != null ? holder.getRecognitionQuantity() : null) > 0) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Emits the availability status of one concession whenever the selections, selling limits or
     * time restrictions change. The work is subscribed on the IO scheduler and delivered on the
     * scheduler from AndroidSchedulers. The caller must dispose the result to stop updates.
     */
    public final Disposable onConcessionAvailabilityStatusChange(PurchasableConcession concession, Function1 onChange) {
        Intrinsics.checkNotNullParameter(concession, "concession");
        Intrinsics.checkNotNullParameter(onChange, "onChange");

        final class AvailabilityMapper extends Lambda implements Function1 {
            final PurchasableConcession $concession;

            @Override
            public Object invoke(Object value) {
                return this.invoke((Pair) value);
            }

            public final ConcessionAvailabilityStatus invoke(Pair pair) {
                Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                Map remainingQuantity = (Map) pair.component1();
                Map timeRestrictions = (Map) pair.component2();
                // Stores the latest maps for the getters as a side effect. The map step runs
                // before observeOn, so this happens on whichever thread pushes the upstream value,
                // not on the main thread, and each active subscription writes the same fields.
                SelectedConcessions.this.remainingQuantityWithLimit = remainingQuantity;
                SelectedConcessions.this.concessionTimeRestrictions = timeRestrictions;
                return this.$concession.calculateAvailabilityStatus(remainingQuantity, timeRestrictions);
            }

            AvailabilityMapper(PurchasableConcession concession) {
                super(1);
                this.$concession = concession;
            }
        }

        // Each subscription builds its own remaining-quantity pipeline from the shared subjects.
        Observable remainingQuantityWithLimitObs = this.getRemainingQuantityWithLimitObs();
        Observable combined = Observable.combineLatest(remainingQuantityWithLimitObs, this.concessionTimeRestrictionsObs, (io.reactivex.functions.BiFunction<Map, Map, Pair>) SelectedConcessions::zipRemainingWithRestrictions);
        AvailabilityMapper mapper = new AvailabilityMapper(concession);
        Observable statusObs = new ObservableMap(combined, new ActionDispatcher(mapper, 16)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        StatusCallback callback = new StatusCallback(onChange);
        // No error handler is supplied, so an error anywhere in the pipeline is reported as
        // unhandled instead of reaching onChange.
        return statusObs.subscribe(new ActionDispatcher(callback, 17), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    /**
     * Matches by id, not by object identity, so a clone from getSelection removes the stored
     * entry; an unknown id is ignored without notifying.
     */
    public final void removeExistingSelection(Selection existingSelection) {
        Intrinsics.checkNotNullParameter(existingSelection, "existingSelection");
        Selection selection = this.findSelection(existingSelection.getId());
        if (selection != null) {
            this.mutableSelections.remove(selection);
            this.notifyChange();
        }

    }

    public final void removeSelectionChangeListener(SelectionChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.changeListeners.remove(listener);
    }

    /**
     * Total number of items across all selections, adding quantities rather than counting entries.
     */
    public final int selectionCount() {
        int count = 0;

        Selection selection;
        for (Iterator<Selection> iterator = this.mutableSelections.iterator(); iterator.hasNext(); count += selection.getQuantity()) {
            selection = iterator.next();
        }

        return count;
    }

    /**
     * Pushes new limits into both subjects, so every active availability pipeline recomputes. The
     * selections are left unchanged and listeners are not notified.
     */
    public final void setInitialSellingLimits(Map<String, Integer> sellingLimits, Map<String, String> timeRestrictions) {
        Intrinsics.checkNotNullParameter(sellingLimits, "sellingLimits");
        Intrinsics.checkNotNullParameter(timeRestrictions, "timeRestrictions");
        this.concessionSellingLimitsObs.onNext(sellingLimits);
        this.concessionTimeRestrictionsObs.onNext(timeRestrictions);
    }

    /**
     * Sorts clones of the selections into the given lists by delivery mode: 1 goes to
     * deliver-only, 2 to pick-up-only and 3 to either. Null lists are skipped, and any other mode
     * is left out.
     */
    public final void sortSelectionsByAvailableDeliveryMode(List<Selection> pickUpOnlyConcessions, List<Selection> deliverOnlyConcessions, List<Selection> pickUpOrDeliverConcessions) {
        Iterator<Selection> iterator = this.getSelections().iterator();

        while (iterator.hasNext()) {
            Selection selection = iterator.next();
            switch (selection.getConcession().getAvailableDeliveryMode()) {
                case 1:
                    if (deliverOnlyConcessions != null) {
                        deliverOnlyConcessions.add(selection);
                    }
                    break;
                case 2:
                    if (pickUpOnlyConcessions != null) {
                        pickUpOnlyConcessions.add(selection);
                    }
                    break;
                case 3:
                    if (pickUpOrDeliverConcessions != null) {
                        pickUpOrDeliverConcessions.add(selection);
                    }
                    break;
                default:
                    KotlinExtensionsKt.doNothing();
            }
        }

    }

    /**
     * Finds the stored selection by the updated selection's id; an unknown id makes this an add.
     */
    public final void updateSelection(Selection selection) {
        Intrinsics.checkNotNullParameter(selection, "selection");
        this.updateExistingSelection(this.findSelection(selection.getId()), selection);
    }

    /**
     * Callbacks run synchronously on the thread that changed the selections, in the order they
     * were registered.
     */
    public interface SelectionChangeListener {
        void onSelectionAdded(Selection selection);

        void onSelectionChange();
    }
}
