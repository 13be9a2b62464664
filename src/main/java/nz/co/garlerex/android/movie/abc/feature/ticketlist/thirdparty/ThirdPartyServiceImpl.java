/*
 * Builds the third-party loyalty-card data that the ticket list shows and validates those cards
 * with the ticketing server. The card list comes from the loyalty member held by LoyaltyService:
 * friends' shared subscriptions first, then the member's own card. Remembered card numbers are
 * read from and written to the repository under a membership name, and the ticketingSettings
 * switch can turn off writing. Validation builds a one-ticket-type request from the current order
 * and user session, sends it through the REST API, and passes the reply through the two mapper
 * classes.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.framework.service.requests.ValidateMemberTicketRequest;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.ThirdPartySavedCardViewData;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberFriend;
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberSubscription;
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberSubscriptions;
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.SharedSubscription;

import unnamed.ActionDispatcher;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import kotlin.collections.EmptyList;
import io.reactivex.internal.operators.single.SingleResumeNext;
import kotlin.jvm.functions.Function1;
import unnamed.LoyaltyMember;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.SingleSource;
import io.reactivex.Single;
import kotlin.text.StringsKt;
import unnamed.MemberScheme;
import unnamed.ConnectTicketType;

public final class ThirdPartyServiceImpl
  implements ThirdPartyService
{
  private final IRestTicketingApi restApi;
  /**
   * Holds the remembered card numbers for each membership name.
   */
  private final ThirdPartyLoyaltyCardRepository repository;
  /**
   * Supplies the cinema and session ids for each validation request.
   */
  private final OrderState orderState;
  private final UserSessionProvider userSessionProvider;
  private final TicketingSettings ticketingSettings;
  private final LoyaltyService loyaltyService;
  private final StringResources stringResources;
  
  @Inject
  public ThirdPartyServiceImpl(IRestTicketingApi restApi, ThirdPartyLoyaltyCardRepository repository, OrderState orderState, UserSessionProvider userSessionProvider, TicketingSettings ticketingSettings, LoyaltyService loyaltyService, StringResources stringResources)
  {
    Intrinsics.checkNotNullParameter(restApi, "restApi");
    Intrinsics.checkNotNullParameter(repository, "repository");
    Intrinsics.checkNotNullParameter(orderState, "orderState");
    Intrinsics.checkNotNullParameter(userSessionProvider, "userSessionProvider");
    Intrinsics.checkNotNullParameter(ticketingSettings, "ticketingSettings");
    Intrinsics.checkNotNullParameter(loyaltyService, "loyaltyService");
    Intrinsics.checkNotNullParameter(stringResources, "stringResources");
    this.restApi = restApi;
    this.repository = repository;
    this.orderState = orderState;
    this.userSessionProvider = userSessionProvider;
    this.ticketingSettings = ticketingSettings;
    this.loyaltyService = loyaltyService;
    this.stringResources = stringResources;
  }

  /**
   * Public entry to the private applyResponseMapper, so code outside the class can run a mapper
   * and get a SingleSource back.
   */
  public static SingleSource invokeResponseMapper(Function1 mapper, Object value) {
    return applyResponseMapper(mapper, value);
  }

  public static SingleSource invokeErrorMapper(Function1 mapper, Object value) {
    return applyErrorMapper(mapper, value);
  }

  /**
   * Joins the two parts with a space and then trims, so an empty part leaves no stray space: "Ana"
   * and "" give "Ana".
   */
  private final String getName(String firstName, String lastName)
  {
    return StringsKt.trim(firstName + " " + lastName).toString();
  }
  
  /**
   * Builds a request with exactly one ConnectTicketType entry. The card number is upper-cased and
   * trimmed, so " ab12 " is sent as "AB12".
   */
  private final ValidateMemberTicketRequest getRequest(TicketType ticket, int ticketQuantity, String cardNumber)
  {
    ValidateMemberTicketRequest request = new ValidateMemberTicketRequest();
    request.CinemaId = orderState.getCinemaId();
    request.SessionId = orderState.getTicketingSessionId();
    request.UserSessionId = userSessionProvider.getStoredUserSessionId();
    List<ConnectTicketType> ticketTypeRequests = new ArrayList();
    ConnectTicketType ticketTypeDetail = new ConnectTicketType();
    Integer bookingFeeOverride = ticket.getBookingFeeOverridePriceCents();
    // A zero override is sent as no override
    ticketTypeDetail.BookingFeeOverride = bookingFeeOverride == null || bookingFeeOverride.intValue() != 0
        ? ticket.getBookingFeeOverridePriceCents() : null;
    ticketTypeDetail.Qty = ticketQuantity;
    ticketTypeDetail.TicketTypeCode = ticket.getTicketTypeCode();
    ticketTypeDetail.PriceInCents = (int)ticket.getPriceInCents();
    ticketTypeDetail.OptionalAreaCatSequence = 2;
    String optionalBarcode = ticket.getOptionalBarcode();
    // A ticket without a barcode sends an empty string rather than null.
    if (optionalBarcode == null)
      optionalBarcode = "";
    ticketTypeDetail.OptionalBarcode = optionalBarcode;
    ticketTypeDetail.LoyaltyRecognitionId = ticket.getLoyaltyRecognitionId();
    MemberScheme thirdPartyMemberDetails = new MemberScheme();
    // String.toUpperCase() with no argument follows the device's default locale.
    String upperCase = cardNumber.toUpperCase();
    Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
    thirdPartyMemberDetails.MemberCard = upperCase.trim();
    ticketTypeDetail.ThirdPartyMemberScheme = thirdPartyMemberDetails;
    ticketTypeRequests.add(ticketTypeDetail);
    request.TicketTypes = ticketTypeRequests.toArray(new ConnectTicketType[0]);
    return request;
  }

  /**
   * The mapper must return a SingleSource; any other result fails at this cast.
   */
  private static final SingleSource applyResponseMapper(Function1 mapper, Object value) {
    Intrinsics.checkNotNullParameter(mapper, "$tmp0");
    return (SingleSource)mapper.invoke(value);
  }

  private static final SingleSource applyErrorMapper(Function1 mapper, Object value) {
    Intrinsics.checkNotNullParameter(mapper, "$tmp0");
    return (SingleSource)mapper.invoke(value);
  }

  /**
   * A null filter keeps every card. The member's own card is appended last, and only when three
   * things hold: the member has a current subscription id, the card number is non-empty, and the
   * filter is null or contains that id. For example, with filter [7] and a current subscription of
   * 7, the own card is added. With filter [3], only friends' cards whose subscription id is 3
   * remain.
   */
  @Override
  public List<ThirdPartySavedCardViewData> getAllSubscriptionCards(List<Integer> subscriptionIdFilter)
  {
    LoyaltyMember loyaltyMemberCallingOptIn = loyaltyService.getLoyaltyMember();
    // With no loyalty member, friends are not looked at either.
    if (loyaltyMemberCallingOptIn == null) {
      return EmptyList.INSTANCE;
    }

    LoyaltyMemberSubscriptions subscriptions = loyaltyMemberCallingOptIn.subscriptions;

    // Stays null when there are no subscriptions or no current one, which keeps the own card out
    // of the result.
    Integer parentMembershipSubscriptionId = null;
    if (subscriptions != null){
      LoyaltyMemberSubscription current = subscriptions.getCurrent();
      parentMembershipSubscriptionId = current!= null ? current.getSubscriptionId() : null;
    }

    String parentMembershipName = getName(loyaltyMemberCallingOptIn.firstName, loyaltyMemberCallingOptIn.lastName);
    List<ThirdPartySavedCardViewData> friendSubscriptionCards = getFriendSharedSubscriptionCards(subscriptionIdFilter);

    if (parentMembershipSubscriptionId != null && loyaltyMemberCallingOptIn.cardNumber != null &&
        loyaltyMemberCallingOptIn.cardNumber.length() != 0 && (subscriptionIdFilter == null || subscriptionIdFilter.contains(parentMembershipSubscriptionId))) {
      // plus builds a new list, so the list returned by the friend lookup is not changed.
      return CollectionsKt.plus(friendSubscriptionCards, CollectionsKt.listOf(new ThirdPartySavedCardViewData(parentMembershipName, loyaltyMemberCallingOptIn.cardNumber, false)));
    }
    return friendSubscriptionCards;
  }

  @Override
  public List<ThirdPartySavedCardViewData> getFriendSharedSubscriptionCards(List<Integer> subscriptionIdFilter)
  {
    LoyaltyMember loyaltyMemberCallingOptIn = loyaltyService.getLoyaltyMember();
    if (loyaltyMemberCallingOptIn == null) {
      return EmptyList.INSTANCE;
    }


    List<ThirdPartySavedCardViewData> friendThirdPartyCards = new ArrayList();
    Iterable<LoyaltyMemberFriend> fs = loyaltyMemberCallingOptIn.friends;
    if (fs != null)
    {
      for(LoyaltyMemberFriend f : fs) {
        Iterable<SharedSubscription> sharedSubscriptions = f.getSharedSubscriptions();
        if (sharedSubscriptions != null)
          for(SharedSubscription subscription : sharedSubscriptions) {
            String cardNumber = subscription.getCardNumber();
            String name = getName(f.getFirstName(), f.getLastName());


            if(cardNumber == null || cardNumber.length() == 0) continue;
            if (subscriptionIdFilter != null && !CollectionsKt.contains(subscriptionIdFilter, subscription.getSubscriptionId())) continue;

            friendThirdPartyCards.add(new ThirdPartySavedCardViewData(name, cardNumber, false));

          }
      }
    }

    return friendThirdPartyCards;
  }

  @Override
  public String getNameForSubscriptionCardNumber(String cardNumber)
  {
    // Scans the unfiltered card list and takes the first exact, case-sensitive match, so a
    // friend's entry wins over the member's own card with the same number. It returns "" when
    // nothing matches or there is no member.
    Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
    ThirdPartySavedCardViewData thirdPartySavedCardViewData = null;

    for (ThirdPartySavedCardViewData thirdPartySavedCard : getAllSubscriptionCards(null)) {
      if (Intrinsics.areEqual(thirdPartySavedCard.getCardNumber(), cardNumber)) {
        thirdPartySavedCardViewData = thirdPartySavedCard;
        break;
      }
    }

    String name = thirdPartySavedCardViewData != null ? thirdPartySavedCardViewData.getName() : null;

    return name != null ? name : "";
  }

  @Override
  public Single getSavedCardNumbers(String thirdPartyMembershipName)
  {
    // The repository is read now, at call time, because Single.just takes an already computed
    // value. A null name returns an empty list without touching the repository.
    return thirdPartyMembershipName != null ? Single.just(repository.getSavedCardNumbers(thirdPartyMembershipName))
        : Single.just(EmptyList.INSTANCE);
  }

  @Override
  public Completable storeCard(String cardNumber, String thirdPartyMembershipName)
  {
    Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
    Intrinsics.checkNotNullParameter(thirdPartyMembershipName, "thirdPartyMembershipName");
    // The write happens synchronously inside this call, so a repository exception is thrown from
    // storeCard itself. The returned Completable is already complete.
    if (!ticketingSettings.shouldDisableRememberThirdPartyTicketCardNumbers()) {
      repository.storeThirdPartyTicketCard(cardNumber, thirdPartyMembershipName);
    }
    Completable complete = CompletableEmpty.INSTANCE;
    Intrinsics.checkNotNullExpressionValue(complete, "complete(...)");
    return complete;
  }

  @Override
  public Single validateMemberTickets(TicketType ticket, int ticketQuantity, String cardNumber)
  {
    // The request is built before anything subscribes, so the order and session ids are those
    // current at call time.
    Intrinsics.checkNotNullParameter(ticket, "type");
    Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");

    Single observable = this.restApi.validateMemberTickets(this.getRequest(ticket, ticketQuantity, cardNumber));


    // Each mapper is wrapped in an ActionDispatcher along with a number, and the wrappers are used
    // as the flatMap and resume functions below.
    ActionDispatcher function1 = new ActionDispatcher(ValidateResponseMapper.INSTANCE, 15);

    ActionDispatcher function_1 = new ActionDispatcher(ValidateErrorMapper.INSTANCE, 16);


    // This is the flatMap step, followed by onErrorResumeNext. Because the resume step wraps the
    // flatMap, errors raised by the response mapper also pass through the error mapper, not only
    // transport errors.
    Single result = new SingleFlatMap(observable, function1);
    observable = new SingleResumeNext(result, function_1);


    return observable;
  }
}
