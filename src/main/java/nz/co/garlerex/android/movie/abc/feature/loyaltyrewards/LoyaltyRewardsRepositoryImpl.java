/*
 * Fetches a loyalty member's reward items from the loyalty API, saves the raw item lists in local
 * storage, and publishes them as LoyaltyReward domain objects through a BehaviorSubject.
 * refreshRewards chains the steps: the session token becomes a member-item request, the request
 * becomes an API call, and the response is stored and then mapped. Success and failure both end as
 * a ResultData pushed to the subject. Mapping drops renewal and incomplete items and works out a
 * price type from each item's pricing structure. The subject is the shared state: the error path
 * reads its last value, so a failed refresh keeps the previous list.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import nz.co.garlerex.android.framework.service.requests.GetMemberItemListRequest;
import nz.co.garlerex.android.framework.service.responses.GetMemberItemListResponse;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper;
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV1Api;
import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;
import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultStateError;
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess;

import kotlin.collections.EmptyList;
import kotlin.Unit;
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle;
import kotlin.jvm.internal.Lambda;
import unnamed.LoyaltyDispatcher;
import unnamed.LoyaltyMemberItems;
import io.reactivex.internal.operators.observable.ObservableMap;
import unnamed.MemberItem;
import kotlin.math.MathKt;
import unnamed.PriceOffer;
import io.reactivex.SingleSource;
import unnamed.StringChecks;
import io.reactivex.rxkotlin.SubscribersKt;
import kotlin.jvm.functions.Function1;
import io.reactivex.subjects.BehaviorSubject;

public final class LoyaltyRewardsRepositoryImpl implements LoyaltyRewardsRepository {
   private final LoyaltyMemberStorage loyaltyMemberStorage;
   private final LoyaltyV1Api loyaltyV1Api;
   private final AppSettings appSettings;
   private final UserSessionManager userSessionManager;
   private final CdnUrlHelper cdnUrlHelper;
   /**
    * Latest ResultData of rewards. The refresh pipeline writes it, its error path reads it, and
    * subscribers get the current value on subscribe.
    */
   private final BehaviorSubject rewards;

   @Inject
   public LoyaltyRewardsRepositoryImpl(
      LoyaltyMemberStorage loyaltyMemberStorage,
      LoyaltyV1Api loyaltyV1Api,
      AppSettings appSettings,
      UserSessionManager userSessionManager,
      CdnUrlHelper cdnUrlHelper
   ) {
      super();
      this.loyaltyMemberStorage = loyaltyMemberStorage;
      this.loyaltyV1Api = loyaltyV1Api;
      this.appSettings = appSettings;
      this.userSessionManager = userSessionManager;
      this.cdnUrlHelper = cdnUrlHelper;
      // Created with no initial value, so subscribers see nothing until the first refresh emits.
      this.rewards = BehaviorSubject.create();
   }

   /**
    * Asks for all four item categories (ticket types, discounts, concessions, advance bookings),
    * so mapToDomain can fill every reward type; client class and id come from app settings.
    */
   private final GetMemberItemListRequest buildItemsRequest(String userSessionId) {
      GetMemberItemListRequest request = new GetMemberItemListRequest();
      request.UserSessionId = userSessionId;
      request.GetTicketTypes = true;
      request.GetDiscounts = true;
      request.GetConcessions = true;
      request.GetAdvanceBookings = true;
      request.OptionalClientClass = this.appSettings.getClientClass();
      request.OptionalClientId = this.appSettings.getClientId();
      return request;
   }

   /**
    * The VistaID is lowercased before the check, so "Renew" or "RENEW" also match; an item with no
    * VistaID is never treated as a renewal.
    */
   private final boolean isRenewItem(MemberItem item) {
      String vistaId = item.getVistaID();
      if (vistaId != null) {
         String lowerCaseId = vistaId.toLowerCase();
         return StringChecks.contains(lowerCaseId, "renew", false);
      }

      return false;
   }

   /**
    * Turns every category list into rewards tagged with that category's type and skips items the
    * per-item mapper rejects.
    */
   private final List<LoyaltyReward> mapToDomain(GetMemberItemListResponse response) {
      // A category the response leaves null becomes an empty list, so the loops below need no null
      // checks.
      Iterable ticketTypes = response.TicketTypeList != null ? Arrays.asList(response.TicketTypeList) : null;
      if (ticketTypes == null) {
         ticketTypes = EmptyList.INSTANCE;
      }

      Iterable discounts = response.DiscountList != null ? Arrays.asList(response.DiscountList) : null;
      if (discounts == null) {
         discounts = EmptyList.INSTANCE;
      }

      Iterable concessions = response.ConcessionList != null ? Arrays.asList(response.ConcessionList) : null;
      if (concessions == null) {
         concessions = EmptyList.INSTANCE;
      }

      Iterable advanceBookings = response.AdvanceBookingList != null ? Arrays.asList(response.AdvanceBookingList) : null;
      if (advanceBookings == null) {
         advanceBookings = EmptyList.INSTANCE;
      }

      Collection<LoyaltyReward> ticketTypeRewards = new ArrayList<>();
      for (MemberItem item : (Iterable<MemberItem>) ticketTypes) {
         LoyaltyReward reward = this.mapToDomain(item, LoyaltyRewardType.TICKET_TYPE);
         if (reward != null) {
            ticketTypeRewards.add(reward);
         }
      }

      Collection<LoyaltyReward> discountRewards = new ArrayList<>();
      for (MemberItem item : (Iterable<MemberItem>) discounts) {
         LoyaltyReward reward = this.mapToDomain(item, LoyaltyRewardType.DISCOUNT_LIST);
         if (reward != null) {
            discountRewards.add(reward);
         }
      }

      Collection<LoyaltyReward> concessionRewards = new ArrayList<>();
      for (MemberItem item : (Iterable<MemberItem>) concessions) {
         LoyaltyReward reward = this.mapToDomain(item, LoyaltyRewardType.CONCESSION_LIST);
         if (reward != null) {
            concessionRewards.add(reward);
         }
      }

      Collection<LoyaltyReward> advanceBookingRewards = new ArrayList<>();
      for (MemberItem item : (Iterable<MemberItem>) advanceBookings) {
         LoyaltyReward reward = this.mapToDomain(item, LoyaltyRewardType.ADVANCE_BOOKING);
         if (reward != null) {
            advanceBookingRewards.add(reward);
         }
      }

      // The result order is fixed: ticket types, then discounts, concessions and advance bookings,
      // each keeping the response's order.
      List<LoyaltyReward> db = new ArrayList<>();
      db.addAll(ticketTypeRewards);
      db.addAll(discountRewards);
      db.addAll(concessionRewards);
      db.addAll(advanceBookingRewards);
      return db;
   }

   /**
    * Copies the four raw arrays unchanged, including nulls, into a LoyaltyMemberItems and persists
    * it; this happens before mapping, so storage holds renewal and incomplete items as well.
    */
   private final LoyaltyMemberItems storeMemberItems(GetMemberItemListResponse response) {
      LoyaltyMemberItems items = new LoyaltyMemberItems();
      items.AdvanceBookingList = response.AdvanceBookingList;
      items.ConcessionList = response.ConcessionList;
      items.DiscountList = response.DiscountList;
      items.TicketTypeList = response.TicketTypeList;
      this.loyaltyMemberStorage.putLoyaltyMemberItems(items);
      return items;
   }

   // Renewal items and items without an id or a name are not turned into rewards.
   private final LoyaltyReward mapToDomain(MemberItem item, LoyaltyRewardType type) {
      if (this.isRenewItem(item)) {
         return null;
      } else {
         String id = item.getRecognitionID();
         if (id == null) {
            return null;
         } else {
            String title = item.getName();
            if (title == null) {
               return null;
            }

            // The display setting travels into LoyaltyPointsValue along with the points cost.
            int pointsDisplayUnits = this.appSettings.getLoyaltyDisplayPoints();
            LoyaltyRewardPrice price = this.createLoyaltyRewardPrice(item.getPricingStructure(), pointsDisplayUnits);
            // Both images are built from the recognition id, which was already checked for null
            // above.
            CdnUrl imageUrl = this.cdnUrlHelper.createUrlRewardThumbnail(item.getRecognitionID());
            CdnUrl detailImageUrl = this.cdnUrlHelper.createUrlRewardDetail(item.getRecognitionID());
            // Fractional quantities are rounded to the nearest int, e.g. 2.5 becomes 3 and 2.4
            // becomes 2.
            int qtyEarned = MathKt.roundToInt(item.getQtyEarned());
            int qtyAvailable = MathKt.roundToInt(item.getQtyAvailable());
            return new LoyaltyReward(id, type, title, imageUrl, detailImageUrl, item.getDescription(), item.getLatestDateAvail(), price, qtyEarned, qtyAvailable, item.getQtyIsUnlimited());
         }
      }
   }

   /**
    * Picks one price type in priority order: PriceToUse, then PercentageOff, then DollarAmountOff,
    * then points only. The first usable field wins, and the points value, if any, goes with it. A
    * null offer, or one with no usable field and no points, gives null.
    */
   private final LoyaltyRewardPrice createLoyaltyRewardPrice(PriceOffer priceOffer, int displayPoints) {
      if (priceOffer == null) {
         return null;
      } else {
         LoyaltyPointsValue pointsValue;
         label83: {
            Double pointsCost = priceOffer.PointsCost;
            // Only a positive points cost counts; null, zero or a negative cost leaves the reward
            // without points.
            if (pointsCost != null && pointsCost > 0.0D) {
               pointsValue = new LoyaltyPointsValue(displayPoints, pointsCost);
               break label83;
            }

            pointsValue = null;
         }

         Number valueByCurrency = priceOffer.PriceToUse;
         LoyaltyRewardPriceType priceType;
         if (valueByCurrency != null) {
            double amount = valueByCurrency.doubleValue();
            // A negative PriceToUse is skipped and falls through to the percentage check.
            if (amount >= 0.0D) {
               // With amount already non-negative, this is true only for exactly 0.0, which gives
               // NoPrice; e.g. 12.5 gives SetPrice(12.5).
               if (Math.abs(amount) < Double.MIN_VALUE) {
                  priceType = LoyaltyRewardPriceType.NoPrice.INSTANCE;
               } else {
                  priceType = new LoyaltyRewardPriceType.SetPrice(amount);
               }

               return new LoyaltyRewardPrice(priceType, pointsValue);
            }
         }

         // PercentageOff is a fraction; it is turned into a whole percentage.
         valueByCurrency = priceOffer.PercentageOff;
         if (valueByCurrency != null) {
            // E.g. 0.25 becomes 25, giving PercentageOff(25); 1.0 becomes 100, giving NoPrice.
            int percentOff = MathKt.roundToInt(valueByCurrency.doubleValue() * 100.0D);
            // Anything that rounds outside 1–100 is skipped, e.g. 0.004 rounds to 0 and moves on
            // to DollarAmountOff.
            if (1 <= percentOff && percentOff < 101) {
               if (percentOff == 100) {
                  priceType = LoyaltyRewardPriceType.NoPrice.INSTANCE;
               } else {
                  priceType = new LoyaltyRewardPriceType.PercentageOff(percentOff);
               }

               return new LoyaltyRewardPrice(priceType, pointsValue);
            }
         }

         valueByCurrency = priceOffer.DollarAmountOff;
         if (valueByCurrency != null) {
            double amountOff = valueByCurrency.doubleValue();
            if (amountOff > 0.0D) {
               return new LoyaltyRewardPrice(new LoyaltyRewardPriceType.DollarOff(amountOff), pointsValue);
            }
         }

         // With no usable money field, a reward priced in points alone still gets a price of
         // NoPrice plus its points.
         if (pointsValue == null) {
            return null;
         }

         priceType = LoyaltyRewardPriceType.NoPrice.INSTANCE;
         return new LoyaltyRewardPrice(priceType, pointsValue);
      }
   }

   @Override
   public void refreshRewards() {
      // Each token this observable emits starts one member-item request.
      Observable sessionTokenObservable = this.userSessionManager.getUserSessionToken();
      final class SessionTokenToRequest extends Lambda implements Function1 {
         public SessionTokenToRequest() {
            super(1);
         }

         @Override
         public Object invoke(Object o) {
            return invoke((Optional) o);
         }

         /**
          * A missing token or session id still produces a request, with an empty session id.
          */
         public final GetMemberItemListRequest invoke(Optional<UserSessionToken> userSessionToken) {
            String userSessionId;
            UserSessionToken token;
            label36: {
               token = OptionalKt.get(userSessionToken);
               if (token != null) {
                  userSessionId = token.getUserSessionId();
                  if (userSessionId != null) {
                     break label36;
                  }
               }

               userSessionId = "";
            }

            return LoyaltyRewardsRepositoryImpl.this.buildItemsRequest(userSessionId);
         }
      }

      SessionTokenToRequest tokenToRequest = new SessionTokenToRequest();
      // Each step's function is wrapped in a LoyaltyDispatcher before it is handed to its RxJava
      // operator.
      LoyaltyDispatcher tokenToRequestMapper = new LoyaltyDispatcher(tokenToRequest, 20);
      ObservableMap tokenSingle = new ObservableMap(sessionTokenObservable, tokenToRequestMapper);
      final class RequestToListResult extends Lambda implements Function1 {
         public RequestToListResult() {
            super(1);
         }

         @Override
         public Object invoke(Object o) {
            return invoke((GetMemberItemListRequest) o);
         }

         public final SingleSource invoke(GetMemberItemListRequest request) {
            return LoyaltyRewardsRepositoryImpl.this.loyaltyV1Api.getLoyaltyMemberItems(request);
         }
      }

      RequestToListResult listFunction = new RequestToListResult();
      LoyaltyDispatcher listMapper = new LoyaltyDispatcher(listFunction, 21);
      // flatMapSingle with delayErrors false: the first failed API call ends the chain with that
      // error at once.
      ObservableFlatMapSingle listSingle = new ObservableFlatMapSingle(tokenSingle, listMapper, false);
      final class ResponseToRewards extends Lambda implements Function1 {
         public ResponseToRewards() {
            super(1);
         }

         @Override
         public Object invoke(Object o) {
            return invoke((GetMemberItemListResponse) o);
         }

         /**
          * Stores the raw response before mapping, so local storage is updated even if mapping
          * later throws.
          */
         public final ResultData<List<LoyaltyReward>> invoke(GetMemberItemListResponse response) {
            LoyaltyRewardsRepositoryImpl.this.storeMemberItems(response);
            return new ResultData<>(ResultStateSuccess.INSTANCE, LoyaltyRewardsRepositoryImpl.this.mapToDomain(response));
         }
      }

      ResponseToRewards responseFunction = new ResponseToRewards();
      LoyaltyDispatcher responseMapper = new LoyaltyDispatcher(responseFunction, 22);
      ObservableMap responseSingle = new ObservableMap(listSingle, responseMapper);
      // On failure the last known rewards are kept alongside the error.
      final class ThrowableToRewards extends Lambda implements Function1 {
         public ThrowableToRewards() {
            super(1);
         }

         @Override
         public Object invoke(Object o) {
            return invoke((Throwable) o);
         }

         public final ResultData<List<LoyaltyReward>> invoke(Throwable throwable) {
            // If the subject has no value yet or holds null data, the error result carries an
            // empty list.
            ResultData currentData = (ResultData) LoyaltyRewardsRepositoryImpl.this.getRewards().getValue();
            List cachedRewards = currentData != null ? (List) currentData.getData() : null;
            return new ResultData<>(new ResultStateError(throwable), cachedRewards == null ? EmptyList.INSTANCE : cachedRewards);
         }
      }

      ThrowableToRewards throwableFunction = new ThrowableToRewards();
      LoyaltyDispatcher throwableMapper = new LoyaltyDispatcher(throwableFunction, 23);
      final class RewardsPublisher extends Lambda implements Function1 {
         public RewardsPublisher() {
            super(1);
         }

         @Override
         public Object invoke(Object o) {
            invoke((ResultData) o);
            return Unit.INSTANCE;
         }

         public final void invoke(ResultData<List<LoyaltyReward>> response) {
            LoyaltyRewardsRepositoryImpl.this.getRewards().onNext(response);
         }
      }

      RewardsPublisher rewardsPublisher = new RewardsPublisher();
      // onErrorReturn turns an upstream error into one final error ResultData and then completes,
      // so errors reach the subject as data. Only a failure in the error mapper itself reaches
      // ThrowableLogger, and completion does nothing. Each call makes a new subscription.
      SubscribersKt.subscribeBy(new ObservableOnErrorReturn(responseSingle, throwableMapper), ThrowableLogger.INSTANCE, () -> Unit.INSTANCE, rewardsPublisher);
   }

   @Override
   public BehaviorSubject getRewards() {
      return this.rewards;
   }
}
