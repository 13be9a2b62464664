/*
 * Builds the deal views for the current order, using a DealRepository that supplies suggestions,
 * merge fetches and detail responses for that order. getDetails publishes the deal id on
 * detailLoadingDeals and requests the details with the order's cinema id. It attaches a finally
 * action built from this service, then maps the response through GetDetailsMapper into
 * getSimpleConcessionDeal. That method accepts only a narrow deal shape and throws
 * IllegalArgumentException with a localized reason for anything else. Errors reach subscribers
 * through the returned Single.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.order.OrderSuggestedDeal;
import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;

import unnamed.AcceptanceCriteria;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import io.reactivex.subjects.BehaviorSubject;
import unnamed.DealGroupEntity;
import unnamed.DealGroupComponents;
import unnamed.DealGroupConcessionComponentEntity;
import unnamed.DealGroupQuantityRange;
import unnamed.DealGroupTicketComponentEntity;
import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import unnamed.GetDealItemsResponse;
import unnamed.InitRunnable;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.single.SingleMap;
import kotlin.Pair;
import io.reactivex.Single;

public final class DealServiceImpl implements DealService {

   private final DealRepository dealRepository;

   private final OrderState orderState;

   private final StringResources stringResources;

   private final Observable suggestedDealsForCurrentOrder;

   /**
    * Holds the id of the deal whose details are being fetched, or None; the constructor seeds
    * None, so every new subscriber gets a value at once, since a BehaviorSubject replays its
    * latest item.
    */
   private final BehaviorSubject detailLoadingDeals;

   /**
    * Adapts a Kotlin Function1 to the RxJava Function used in getDetails, casting its result to
    * SimpleConcessionDeal.
    */
   public static SimpleConcessionDeal applyDetailMapper(Function1 mapper, Object value) {
      Intrinsics.checkNotNullParameter(mapper, "$tmp0");
      return (SimpleConcessionDeal)mapper.invoke(value);
   }

   /**
    * Linear search over the repository's (deal id, quantity) pairs, returning the first match's
    * quantity. For example, pairs ("A",2) and ("B",3) give 3 for id "B", and 0 for an id with no
    * pair.
    */
   private final int getNominalMaximumRedeemableQuantity(OrderSuggestedDeal deal) {
      Pair match = null;
      for (Pair pair : this.dealRepository.getConcessionSuggestedDealsAfterTickets()) {
         if (Intrinsics.areEqual(pair.getFirst(), deal.getId())) {
            match = pair;
            break;
         }
      }

      return match != null ? ((Number)match.getSecond()).intValue() : 0;
   }

   // Only deals with exactly one ticket group and one single-concession group are supported.
   private final SimpleConcessionDeal getSimpleConcessionDeal(OrderSuggestedDeal deal, GetDealItemsResponse response) {
      try {
         if (response.getDealGroups() == null) {
            throw new IllegalArgumentException("DealGroups was null");
         }
         DealGroupEntity[] dealGroups = response.getDealGroups();
         Intrinsics.checkNotNull(dealGroups);

         // Collects every group with at least one ticket component; a null components object or a
         // null tickets array counts as zero tickets.
         List<DealGroupEntity> ticketGroups = new ArrayList<>();
         for (DealGroupEntity group : dealGroups) {
            DealGroupComponents components = group.getComponents();
            DealGroupTicketComponentEntity[] tickets;
            int ticketCount;
            if (components != null && (tickets = components.getTickets()) != null) {
               ticketCount = tickets.length;
            } else {
               ticketCount = 0;
            }
            if (ticketCount > 0) {
               ticketGroups.add(group);
            }
         }
         // Zero ticket groups and two or more both fail with the scope reason.
         if (ticketGroups.size() != 1) {
            throw unsupportedDealScope();
         }
         DealGroupEntity ticketGroup = CollectionsKt.first(ticketGroups);

         AcceptanceCriteria ticketCriteria = ticketGroup.getAcceptanceCriteria();
         DealGroupQuantityRange ticketRange = ticketCriteria != null ? ticketCriteria.getQuantityRange() : null;
         Integer ticketMinimum = ticketRange != null ? ticketRange.getMinimumRequired() : null;
         // The ticket group must require at least 1 and allow at most 1; a missing criteria or
         // quantity range also counts as an unsupported number.
         if (ticketMinimum == null || ticketMinimum.intValue() != 1) {
            throw unsupportedDealNumber();
         }
         ticketCriteria = ticketGroup.getAcceptanceCriteria();
         ticketRange = ticketCriteria != null ? ticketCriteria.getQuantityRange() : null;
         Integer ticketMaximum = ticketRange != null ? ticketRange.getMaximumAvailable() : null;
         if (ticketMaximum == null || ticketMaximum.intValue() != 1) {
            throw unsupportedDealNumber();
         }

         // Same filter for concessions; a group holding both tickets and concessions lands in both
         // lists.
         List<DealGroupEntity> concessionGroups = new ArrayList<>();
         for (DealGroupEntity group : dealGroups) {
            DealGroupComponents components = group.getComponents();
            DealGroupConcessionComponentEntity[] concessions;
            int concessionCount;
            if (components != null && (concessions = components.getConcessions()) != null) {
               concessionCount = concessions.length;
            } else {
               concessionCount = 0;
            }
            if (concessionCount > 0) {
               concessionGroups.add(group);
            }
         }
         if (concessionGroups.size() != 1) {
            throw unsupportedDealScope();
         }
         DealGroupEntity concessionGroup = CollectionsKt.first(concessionGroups);

         // Concessions without a code or discount value map to null entries.
         DealGroupComponents concessionComponents = concessionGroup.getComponents();
         List<ConcessionDealComponent> dealComponents = null;
         if (concessionComponents != null) {
            DealGroupConcessionComponentEntity[] concessions = concessionComponents.getConcessions();
            if (concessions != null) {
               List<ConcessionDealComponent> mapped = new ArrayList<>(concessions.length);
               for (DealGroupConcessionComponentEntity concession : concessions) {
                  ConcessionDealComponent component;
                  if (concession.getConcessionCode() != null && concession.getDiscountValue() != null) {
                     Integer discountType = concession.getDiscountType();
                     // A missing discount type, or one that fromInt cannot map, fails here with a
                     // NullPointerException rather than a reason message.
                     Intrinsics.checkNotNull(discountType);
                     DealGroupTicketComponentDiscountType type = DealGroupTicketComponentDiscountType.Companion.fromInt(discountType);
                     Intrinsics.checkNotNull(type);
                     Double discountValue = concession.getDiscountValue();
                     Intrinsics.checkNotNull(discountValue);
                     double value = discountValue;
                     String concessionCode = concession.getConcessionCode();
                     Intrinsics.checkNotNull(concessionCode);
                     component = new ConcessionDealComponent(type, value, concessionCode);
                  } else {
                     component = null;
                  }
                  mapped.add(component);
               }
               dealComponents = mapped;
            }
         }
         if (dealComponents == null) {
            throw unsupportedDealScope();
         }
         // With an empty concessions array, first throws NoSuchElementException before the checks
         // below run.
         ConcessionDealComponent component = CollectionsKt.first(dealComponents);
         if (component == null) {
            throw unsupportedDealScope();
         }
         // Only checked after the first entry, so a list whose first entry is null fails on the
         // null check even when it has several entries.
         if (dealComponents.size() != 1) {
            throw unsupportedDealScope();
         }
         // Discount types other than ITEM_PRICE_REDUCTION and NONE pass this check.
         if (component.getDiscountType() == DealGroupTicketComponentDiscountType.ITEM_PRICE_REDUCTION
               || component.getDiscountType() == DealGroupTicketComponentDiscountType.NONE) {
            throw unsupportedDealType();
         }

         String description = deal.getDescription();
         String dealDefinitionId = response.getDealDefinitionId();
         if (dealDefinitionId == null) {
            throw unsupportedDealScope();
         }
         Integer excludesExistingDealsAvailable = deal.getExcludesExistingDealsAvailable();
         // A missing count becomes 0, which makes SimpleConcessionDeal.getMaxQty return 0.
         int quantityAvailable = excludesExistingDealsAvailable != null ? excludesExistingDealsAvailable.intValue() : 0;
         int nominalMaximumRedeemableQuantity = getNominalMaximumRedeemableQuantity(deal);

         // The concession maximum is read twice, and both reads must be exactly 1. So the deal is
         // built with 1 as both minimumRequired and maxAvailable.
         AcceptanceCriteria concessionCriteria = concessionGroup.getAcceptanceCriteria();
         DealGroupQuantityRange concessionRange = concessionCriteria != null ? concessionCriteria.getQuantityRange() : null;
         Integer maximumAvailable = concessionRange != null ? concessionRange.getMaximumAvailable() : null;
         if (maximumAvailable == null) {
            throw unsupportedDealScope();
         }
         int maximum = maximumAvailable;
         concessionCriteria = concessionGroup.getAcceptanceCriteria();
         concessionRange = concessionCriteria != null ? concessionCriteria.getQuantityRange() : null;
         Integer maximumAvailableRecheck = concessionRange != null ? concessionRange.getMaximumAvailable() : null;
         if (maximumAvailableRecheck == null) {
            throw unsupportedDealScope();
         }
         int maximumRecheck = maximumAvailableRecheck;
         if (maximum != 1 || maximumRecheck != 1) {
            throw unsupportedDealNumber();
         }
         ArrayList<ConcessionDealComponent> eligible = CollectionsKt.arrayListOf(new ConcessionDealComponent[]{component});
         return new SimpleConcessionDeal(dealDefinitionId, quantityAvailable, description,
               maximumRecheck, maximum, eligible, nominalMaximumRedeemableQuantity);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Puts the loading subject back to None, the same value the constructor seeds.
    */
   public static void resetDetailLoadingDeals(DealServiceImpl service) {
      Intrinsics.checkNotNullParameter(service, "this$0");
      service.getDetailLoadingDeals().onNext(Optional.None.INSTANCE);
   }

   /**
    * All three reason helpers return an IllegalArgumentException and differ only in the string
    * resource; callers must throw the result themselves.
    */
   private final Throwable unsupportedDealNumber() {
      String message = this.stringResources.getString(R.string.deal_error_reason_too_many_deal_items);
      return new IllegalArgumentException(message);
   }

   private final Throwable unsupportedDealScope() {
      String message = this.stringResources.getString(R.string.deal_error_reason_general_out_of_scope);
      return new IllegalArgumentException(message);
   }

   private final Throwable unsupportedDealType() {
      String message = this.stringResources.getString(R.string.deal_error_reason_unsupported_deal_type);
      return new IllegalArgumentException(message);
   }

   @Override
   public Single fetchAndMergeUpdatedDealSuggestionsForCurrentOrder() {
      return this.dealRepository.fetchAndMergeUpdatedDealSuggestions(this.orderState);
   }

   @Override
   public Single getDetails(OrderSuggestedDeal suggestedDeal) {
      Intrinsics.checkNotNullParameter(suggestedDeal, "suggestedDeal");
      String cinemaId = this.orderState.getCinemaId();
      String id = suggestedDeal.getId();
      this.getDetailLoadingDeals().onNext(OptionalKt.asOptional(id));
      Single details = this.dealRepository.getDetails(id, cinemaId);
      // SingleDoFinally runs its action once the upstream succeeds, fails or is disposed.
      SingleDoFinally withLoadingReset = new SingleDoFinally(details, new InitRunnable(this, 5));
      GetDetailsMapper detailsMapper = new GetDetailsMapper(suggestedDeal);
      io.reactivex.functions.Function mapper = value -> applyDetailMapper(detailsMapper, value);
      // Mapping sits downstream of the finally wrapper, so validation errors from
      // getSimpleConcessionDeal still pass through it.
      return new SingleMap(withLoadingReset, mapper);
   }

   @Override
   public Observable getSuggestedDealsForCurrentOrder() {
      return this.suggestedDealsForCurrentOrder;
   }

   @Inject
   public DealServiceImpl(DealRepository dealRepository,
         OrderState orderState,
         StringResources stringResources) {
      Intrinsics.checkNotNullParameter(dealRepository, "dealRepository");
      Intrinsics.checkNotNullParameter(orderState, "orderState");
      Intrinsics.checkNotNullParameter(stringResources, "stringResources");
      this.dealRepository = dealRepository;
      this.orderState = orderState;
      this.stringResources = stringResources;
      // Captured once here; later calls return this same Observable rather than asking the
      // repository again.
      this.suggestedDealsForCurrentOrder = dealRepository.getSuggestedDealsForCurrentOrder();
      this.detailLoadingDeals = BehaviorSubject.create();
      this.getDetailLoadingDeals().onNext(Optional.None.INSTANCE);
   }

   @Override
   public BehaviorSubject getDetailLoadingDeals() {
      return this.detailLoadingDeals;
   }

   /**
    * The cast to T is erased, so any Throwable, checked or not, is rethrown without wrapping. The
    * RuntimeException return type only lets callers write "throw sneakyThrow(...)".
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Binds one suggested deal so that the repository response alone can be mapped; the arity of 1
    * passed to Lambda matches the single response argument.
    */
   private final class GetDetailsMapper extends Lambda implements Function1 {

      private final OrderSuggestedDeal suggestedDeal;

      @Override
      public Object invoke(Object response) {
         return invoke((GetDealItemsResponse)response);
      }

      public final SimpleConcessionDeal invoke(GetDealItemsResponse response) {
         Intrinsics.checkNotNullParameter(response, "response");
         return DealServiceImpl.this.getSimpleConcessionDeal(this.suggestedDeal, response);
      }

      GetDetailsMapper(OrderSuggestedDeal suggestedDeal) {
         super(1);
         this.suggestedDeal = suggestedDeal;
      }
   }
}
