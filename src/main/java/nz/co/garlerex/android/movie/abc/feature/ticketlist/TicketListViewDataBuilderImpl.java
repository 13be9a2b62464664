/*
 * Builds the view data for the ticket selection screen from the order state, the ticket types, the
 * tickets already selected and their validation results. createTicketViewData turns each ticket
 * type into a row through toViewData, which picks a teaser, subscription, third-party or normal
 * builder. Those builders share the same price, points, booking-fee and discount-label helpers. It
 * then works out the voucher entry form state from the order and the settings, and adds the
 * header, the list of voucher tickets, a seat counter and an accessibility link.
 * createErrorViewData keeps only the header, the counter and the link.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import com.google.inject.Inject;

import java.math.BigDecimal;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VoucherSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyService;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.DetailProviderArguments;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.FilmDetailProvider;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.FilmDetailProviderFactory;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;
import nz.co.garlerex.android.movie.abc.utils.OrderStateUtilsKt;
import nz.co.garlerex.android.movie.abc.utils.TicketsUtils;

import kotlin.jvm.internal.Intrinsics;
import unnamed.TicketCategory;
import unnamed.PercentFormatter;
import kotlin.collections.CollectionsKt;

public final class TicketListViewDataBuilderImpl implements TicketListViewDataBuilder {
	/**
	 * The builder's only state is these injected collaborators. orderState is read again on every
	 * build, so the counter and the voucher form reflect the order at call time.
	 */
	private final OrderState orderState;
	private final VoucherSettings voucherSettings;
	private final TicketingSettings ticketingSettings;
	private final FilmDetailProviderFactory filmDetailProviderFactory;
	private final NumberFormatHelper numberFormatHelper;
	private final CurrencyDisplayFormatter currencyFormatter;
	private final LoyaltyService loyaltyService;
	private final UiFlowSettings uiFlowSettings;
	private final StringResources stringResources;
	private final ThirdPartyService thirdPartyService;

	@Inject
	public TicketListViewDataBuilderImpl(
		OrderState orderState,
		VoucherSettings voucherSettings,
		TicketingSettings ticketingSettings,
		FilmDetailProviderFactory filmDetailProviderFactory,
		NumberFormatHelper numberFormatHelper,
		CurrencyDisplayFormatter currencyFormatter,
		LoyaltyService loyaltyService,
		UiFlowSettings uiFlowSettings,
		StringResources stringResources,
		ThirdPartyService thirdPartyService
	) {
		// Each argument is checked before any is stored, so a null collaborator fails construction
		// with the parameter's name instead of failing later during a build.
		Intrinsics.checkNotNullParameter(orderState, "orderState");
		Intrinsics.checkNotNullParameter(voucherSettings, "voucherSettings");
		Intrinsics.checkNotNullParameter(ticketingSettings, "ticketingSettings");
		Intrinsics.checkNotNullParameter(filmDetailProviderFactory, "filmDetailProviderFactory");
		Intrinsics.checkNotNullParameter(numberFormatHelper, "numberFormatHelper");
		Intrinsics.checkNotNullParameter(currencyFormatter, "currencyFormatter");
		Intrinsics.checkNotNullParameter(loyaltyService, "loyaltyService");
		Intrinsics.checkNotNullParameter(uiFlowSettings, "uiFlowSettings");
		Intrinsics.checkNotNullParameter(stringResources, "stringResources");
		Intrinsics.checkNotNullParameter(thirdPartyService, "thirdPartyService");

		this.orderState = orderState;
		this.voucherSettings = voucherSettings;
		this.ticketingSettings = ticketingSettings;
		this.filmDetailProviderFactory = filmDetailProviderFactory;
		this.numberFormatHelper = numberFormatHelper;
		this.currencyFormatter = currencyFormatter;
		this.loyaltyService = loyaltyService;
		this.uiFlowSettings = uiFlowSettings;
		this.stringResources = stringResources;
		this.thirdPartyService = thirdPartyService;
	}

	/**
	 * Uses the ticket-session flavour of film detail provider, so the header text may differ from
	 * other film screens. The title and the detail must both be non-null or the checks below
	 * throw.
	 */
	private TicketListHeaderViewData createHeaderData(Film film) {
		FilmDetailProvider detailProvider = filmDetailProviderFactory.getFilmDetailProvider(
			new DetailProviderArguments(FilmDetailProviderFactory.FilmDetailProviderType.TicketSessionDetailProvider));

		String title = detailProvider.getFilmTitle(film);
		Intrinsics.checkNotNullExpressionValue(title, "getFilmTitle(...)");
		String detail = detailProvider.getFilmDetail(film);
		Intrinsics.checkNotNullExpressionValue(detail, "getFilmDetail(...)");

		return new TicketListHeaderViewData(
			film,
			title,
			detail
		);
	}

	/**
	 * Turns an empty configured link into null, so the view gets either a usable link or nothing.
	 * The second getter call returns the same setting that was just checked.
	 */
	private String getAccessibilityUrl() {
		String wheelchairAccessibleInfoUrl = uiFlowSettings.getWheelchairAccessibleInfoUrl();
		Intrinsics.checkNotNullExpressionValue(wheelchairAccessibleInfoUrl, "getWheelchairAccessibleInfoUrl(...)");

		if (wheelchairAccessibleInfoUrl == null || wheelchairAccessibleInfoUrl.length() == 0) {
			return null;
		} else {
			return uiFlowSettings.getWheelchairAccessibleInfoUrl();
		}
	}

	/**
	 * Per-ticket booking fee text. A missing fee or money amount counts as zero through orZero.
	 * Any non-zero amount, such as 1.50, is formatted per ticket line for the cinema, while zero
	 * yields the literal string "0" rather than a formatted currency.
	 */
	private String getBookingFee(NewTicketType ticketType, Cinema cinema) {
		BigDecimal bookingFee = KotlinExtensionsKt.orZero(
			ticketType.getBreakdown().getBookingFee() != null ? ticketType.getBreakdown().getBookingFee().getMoney() : null
		);

		return bookingFee.compareTo(BigDecimal.ZERO) != 0
			? numberFormatHelper.formatBookingFeePerTicketLine(cinema, bookingFee)
			: "0";
	}

	/**
	 * Label for a plain discount, used when the type has no loyalty recognition id. It shows
	 * "(free)" only when the discount's price to use is 0 cents and the loyalty points cost is
	 * exactly 0.0. Otherwise the label follows the discount type: for example, 25 percent off
	 * gives "25%" inside the amount-off string, and a 300-cent reduction gives the
	 * cinema-formatted currency. With no price calculation the result is null and no label is
	 * shown.
	 */
	private String getDiscountDisplayText(NewTicketType ticketType, StringResources stringResources, CurrencyDisplayFormatter formatter, Cinema cinema) {
		ItemDiscount discount = ticketType.getDiscount();
		if (discount != null && discount.getPriceToUseInCents() == 0) {
			Double loyaltyPointsCost = ticketType.getLoyaltyPointsCost();
			if (loyaltyPointsCost != null && loyaltyPointsCost.doubleValue() == 0.0) {
				String freeText = stringResources.getString(R.string.loyalty_recognition_free);
				return "(" + freeText + ")";
			}
		}
		if ((ticketType.getDiscount() != null ? ticketType.getDiscount().getPriceCalculation() : null) == null) {
			return null;
		}
		// The three cases listed are every discount type handled. Any other value reaching the
		// switch throws NoWhenBranchMatchedException instead of producing an empty label.
		String discountText = null;
		switch ((ticketType.getDiscount() != null ? ticketType.getDiscount().getPriceCalculation() : null).getDiscountType()) {
			case PERCENTAGE_OFF:
				discountText = PercentFormatter.format(KotlinExtensionsKt.orZero(
					(ticketType.getDiscount() != null ? ticketType.getDiscount().getPriceCalculation() : null).getPercentageOff())) + "%";
				break;
			case PRICE_CENTS_OFF:
				discountText = formatCurrency(cinema, KotlinExtensionsKt.orZero(
					(ticketType.getDiscount() != null ? ticketType.getDiscount().getPriceCalculation() : null).getPriceOffInCents()));
				break;
			case SPECIAL_PRICE:
				// For a special price, the amount saved is shown, not the special price itself, so
				// the label always reads as an amount off.
				discountText = formatCurrency(cinema, KotlinExtensionsKt.orZero(
					(ticketType.getDiscount() != null ? ticketType.getDiscount().getPriceCalculation() : null).getAmountSavedInCents()));
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		String formatRecognition = stringResources.getString(R.string.format_recognition_amount_off, discountText);

		return "(" + formatRecognition + ")";
	}

	/**
	 * Routes by loyalty recognition id: null or empty goes to the discount label, and anything
	 * else goes to the recognition label. A type is therefore never labelled by both.
	 */
	private String getDisplayText(NewTicketType ticketType, StringResources stringResources, CurrencyDisplayFormatter formatter, Cinema cinema) {
		if (ticketType.getLoyaltyRecognitionId() == null || ticketType.getLoyaltyRecognitionId().length() == 0) {
			return getDiscountDisplayText(ticketType, stringResources, formatter, cinema);
		}
		return getRecognitionDisplayText(ticketType, stringResources, formatter, cinema);
	}

	/**
	 * Recognition label. It reads "(free)" when the points cost is exactly 0.0 and the price is
	 * zero or less. getTicketPrice with the flag set returns null in that case, which is what this
	 * check relies on. A zero-point type that still costs money falls through to the loyalty price
	 * calculation, where the same three types map to a percentage or an amount saved. Null
	 * calculation gives no label.
	 */
	private String getRecognitionDisplayText(NewTicketType ticketType, StringResources stringResources, CurrencyDisplayFormatter formatter, Cinema cinema) {
		Double loyaltyPointsCost = ticketType.getLoyaltyPointsCost();
		if (loyaltyPointsCost != null && loyaltyPointsCost.doubleValue() == 0.0) {
			String ticketPrice = getTicketPrice(ticketType, cinema, true);
			if (ticketPrice == null || ticketPrice.length() == 0) {
				String freeText = stringResources.getString(R.string.loyalty_recognition_free);
				return "(" + freeText + ")";
			}
		}
		if (ticketType.getLoyaltyPriceCalculation() == null) {
			return null;
		}
		String discountText = null;
		switch (ticketType.getLoyaltyPriceCalculation().getType()) {
			case PERCENTAGE_OFF:
				discountText = PercentFormatter.format(KotlinExtensionsKt.orZero(ticketType.getLoyaltyPriceCalculation().getPercentageOff())) + "%";
				break;
			case PRICE_CENTS_OFF:
				discountText = formatCurrency(cinema, KotlinExtensionsKt.orZero(ticketType.getLoyaltyPriceCalculation().getPriceOffInCents()));
				break;
			case SPECIAL_PRICE:
				discountText = formatCurrency(cinema, KotlinExtensionsKt.orZero(ticketType.getLoyaltyPriceCalculation().getAmountSavedInCents()));
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		String formatRecognition = stringResources.getString(R.string.format_recognition_amount_off, discountText);

		return "(" + formatRecognition + ")";
	}

	/**
	 * Decides whether the add button is usable from the result stored under the type's unique id.
	 * Valid gives ENABLED, and so does any result in the list of validation errors to show. Among
	 * the rest, only Invalid gives DISABLED. A missing entry (null) is neither Valid nor Invalid
	 * and ends up ENABLED.
	 */
	private TicketStepperState getStepperIncrementState(NewTicketType ticketType, Map<String, ? extends TicketValidationResult> ticketValidations) {
		TicketValidationResult ticketValidation = ticketValidations.get(ticketType.getUniqueTicketTypeId());
		return (!(ticketValidation instanceof TicketValidationResult.Valid) &&
			!TicketListViewModelImplKt.getValidationErrorsToShow().contains(ticketValidation)) ? ticketValidation instanceof TicketValidationResult.Invalid
				? TicketStepperState.DISABLED
				: TicketStepperState.ENABLED
			: TicketStepperState.ENABLED;
	}

	/**
	 * The counter only exists for seat-first ordering, where it pairs the total of selected
	 * tickets with the number of chosen seats, using 0 when the seat list is null. In any other
	 * flow it is null and the view shows no counter.
	 */
	private TicketListItemCounterViewData getTicketCounter() {
		TicketListItemCounterViewData ticketListItemCounterViewData;
		if (orderState.isSeatFirstOrdering()) {
			ticketListItemCounterViewData = new TicketListItemCounterViewData(
				OrderStateUtilsKt.totalNumberOfSelectedTickets(orderState),
				orderState.getSelectedSeats().getSelectedSeats() != null ? orderState.getSelectedSeats().getSelectedSeats().size() : 0
			);
		} else {
			ticketListItemCounterViewData = null;
		}

		return ticketListItemCounterViewData;
	}

	/**
	 * Picks the price band to read points from. The teaser price comes first, then the discounted
	 * price, then the full price, so a type with both teaser and discounted prices reports teaser
	 * points. Null points give null, not zero.
	 */
	private Double getTicketPoints(NewTicketType ticketType) {
		Price selectedPriceBand = ticketType.getBreakdown().getTeaserPrice();
		if (selectedPriceBand == null) {
			selectedPriceBand = ticketType.getBreakdown().getDiscountedPrice();
			if (selectedPriceBand == null) {
				selectedPriceBand = ticketType.getBreakdown().getFullPrice();
			}
		}
		return selectedPriceBand.getPoints() != null ? selectedPriceBand.getPoints().doubleValue() : null;
	}

	/**
	 * Uses the same band precedence as getTicketPoints, so the displayed points and the
	 * zero-points check in showNowLabel read the same band. A missing default-balance flag is
	 * treated as false.
	 */
	private String getTicketPointsDisplay(NewTicketType ticketType) {
		Price selectedPriceBand = ticketType.getBreakdown().getTeaserPrice();
		if (selectedPriceBand == null) {
			selectedPriceBand = ticketType.getBreakdown().getDiscountedPrice();
			if (selectedPriceBand == null) {
				selectedPriceBand = ticketType.getBreakdown().getFullPrice();
			}
		}
		return TicketsUtils.INSTANCE.getTicketLoyaltyPointsDisplay(
			selectedPriceBand.getPoints() != null ? selectedPriceBand.getPoints().doubleValue() : null,
			KotlinExtensionsKt.orFalse(selectedPriceBand.isDefaultBalanceType()),
			stringResources,
			numberFormatHelper, true);
	}

	/**
	 * Builds the displayed price. The discounted money is used only when hasDiscount says it is
	 * below full price, otherwise the full price, and the booking fee is added only when the
	 * setting applies it. Example: full 15.00, discounted 12.00 and fee 1.50 with the setting on
	 * give 13.50. With the flag set, a total of zero or less returns null, which callers treat as
	 * free or as empty.
	 */
	private String getTicketPrice(NewTicketType ticketType, Cinema cinema, boolean doNotReturnIfZeroOrLess) {
		BigDecimal ticketTypePrice = hasDiscount(ticketType)
			? KotlinExtensionsKt.orZero(ticketType.getBreakdown().getDiscountedPrice() != null ? ticketType.getBreakdown().getDiscountedPrice().getMoney() : null)
			: KotlinExtensionsKt.orZero(ticketType.getBreakdown().getFullPrice().getMoney());
		BigDecimal bookingFee = ticketingSettings.applyBookingFeeToTicketPrice()
			? KotlinExtensionsKt.orZero(ticketType.getBreakdown().getBookingFee() != null ? ticketType.getBreakdown().getBookingFee().getMoney() : null)
			: BigDecimal.ZERO;
		ticketTypePrice = ticketTypePrice.add(bookingFee);

		if (doNotReturnIfZeroOrLess && (ticketTypePrice == null || ticketTypePrice.compareTo(BigDecimal.ZERO) <= 0)) {
			return null;
		}
		// Falls back to the full price when there is no discounted amount
		BigDecimal discountedMoney = ticketType.getBreakdown().getDiscountedPrice() != null ? ticketType.getBreakdown().getDiscountedPrice().getMoney() : null;
		if (discountedMoney == null) {
			discountedMoney = KotlinExtensionsKt.orZero(ticketType.getBreakdown().getFullPrice().getMoney());
		}
		// The "now" marker is considered only when something was saved or the discounted money is
		// below full price, and showNowLabel then decides whether it is actually shown.
		CharSequence formattedPrice = numberFormatHelper.formatPriceLabel(
			cinema,
			loyaltyService.isMemberLoggedIn(),
			KotlinExtensionsKt.orZero(ticketType.getSavedInCents()) > 0 ||
				discountedMoney.compareTo(KotlinExtensionsKt.orZero(ticketType.getBreakdown().getFullPrice().getMoney())) < 0
				? showNowLabel(ticketType)
				: false,
			ticketTypePrice
		);
		return formattedPrice != null ? formattedPrice.toString() : null;
	}

	/**
	 * Rows for tickets already added by voucher. A ticket qualifies if its category is VOUCHER or
	 * it carries a non-empty barcode. Null input gives a null list, while an input with no
	 * qualifying tickets gives an empty list.
	 */
	private List<TicketListVoucherTicketViewData> getVoucherListViewData(List<Ticket> tickets, Cinema cinema) {
		List<TicketListVoucherTicketViewData> vouchers;
		if (tickets != null) {
			List<Ticket> purchasableTickets = new ArrayList<>();
			Iterator voucherTicketViewData = tickets.iterator();

			while (voucherTicketViewData.hasNext()) {
				Object element = voucherTicketViewData.next();
				Ticket ticket = (Ticket) element;
				if (ticket.getType().getTicketCategory() == TicketCategory.VOUCHER ||
					!(ticket.getBarcode() == null || ticket.getBarcode().length() == 0)) {
					purchasableTickets.add((Ticket) element);
				}
			}

			vouchers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(purchasableTickets, 10));

			for (Ticket ticket : purchasableTickets) {
				// Price in cents, plus the booking fee when the setting applies it. The type's
				// booking-fee override wins over the ticket's own fee, and a missing value adds 0.
				// A negative sum, for example -200 from a large reduction, is clamped to 0 before
				// formatting.
				int priceCents = ticket.getPriceInCents() + (ticketingSettings.applyBookingFeeToTicketPrice() ? KotlinExtensionsKt.orZero(
					ticket.getType().getBookingFeeOverridePriceCents() != null ? ticket.getType().getBookingFeeOverridePriceCents() : ticket.getBookingFeeInCents()) : 0);
				if (priceCents < 0) {
					priceCents = 0;
				}
				CharSequence formattedVoucherPrice = numberFormatHelper.formatPriceLabel(
					cinema,
					loyaltyService.isMemberLoggedIn(),
					false,
					BigDecimal.valueOf(priceCents)
				);
				// A null formatted label becomes an empty string, so each row always has a
				// non-null price text.
				String voucherPriceText = formattedVoucherPrice != null ? formattedVoucherPrice.toString() : "";
				// Label precedence is barcode, then the type description, then the type code. Only
				// null falls through, so an empty barcode on a VOUCHER ticket is shown as an empty
				// label.
				String voucherLabel = ticket.getBarcode();
				if (voucherLabel == null) {
					voucherLabel = ticket.getType().getDescription();
					if (voucherLabel == null) {
						voucherLabel = ticket.getType().getTicketTypeCode();
					}
				}
				vouchers.add(new TicketListVoucherTicketViewData(
					ticket.getType().getTicketTypeCode(),
					voucherLabel,
					voucherPriceText,
					ticket,
					null
				));
			}
		} else {
			vouchers = null;
		}
		return vouchers;
	}

	/**
	 * True only when the discounted money is strictly below the full price. Missing discounted
	 * money is replaced by Long.MAX_VALUE so that the comparison fails and the type is treated as
	 * undiscounted. Equal prices, such as 12.00 and 12.00, also count as no discount.
	 */
	private boolean hasDiscount(NewTicketType ticketType) {
		if (ticketType.getBreakdown().getDiscountedPrice() != null) {
			BigDecimal discountedPrice = ticketType.getBreakdown().getDiscountedPrice().getMoney();
			if (discountedPrice == null) {
				discountedPrice = BigDecimal.valueOf(Long.MAX_VALUE);
			}
			if (discountedPrice.compareTo(ticketType.getBreakdown().getFullPrice().getMoney()) < 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The "now" marker applies in two cases: a real discount whose discounted band is flagged as
	 * having no points cost, or a loyalty-recognised type whose selected band costs exactly 0.0
	 * points. A missing no-points-cost flag counts as false.
	 */
	private boolean showNowLabel(NewTicketType ticketType) {
		if (hasDiscount(ticketType) && KotlinExtensionsKt.orFalse(
			ticketType.getBreakdown().getDiscountedPrice() != null ? ticketType.getBreakdown().getDiscountedPrice().getHasNoPointsCost() : null)) {
			return true;
		}
		if (ticketType.getLoyaltyRecognitionId() != null && ticketType.getLoyaltyRecognitionId().length() != 0) {
			Double price = getTicketPoints(ticketType);
			if (price != null && price.doubleValue() == 0.0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Subscription rows need friend-shared subscription cards. When the service finds none for the
	 * type's subscription ids, the row is built exactly as a third-party row instead.
	 */
	private TicketListTicketViewData toSubscriptionTicketViewData(NewTicketType ticketType, List<Ticket> tickets, Map<String, ? extends TicketValidationResult> ticketValidations, Cinema cinema) {
		if (thirdPartyService.getFriendSharedSubscriptionCards(ticketType.getSubscriptionIds()).isEmpty()) {
			return toThirdPartyTicketViewData(ticketType, tickets, ticketValidations, cinema);
		}
		// Per-card price uses the zero-or-less flag, so a free subscription ticket shows an empty
		// string on each selected card. The row's own price below is computed without the flag and
		// still shows the formatted zero.
		String formattedPrice = getTicketPrice(ticketType, cinema, true);
		if (formattedPrice == null) {
			formattedPrice = "";
		}
		// Collects every selected ticket of this same type. Each one becomes a selected card, and
		// a null barcode is shown as an empty card number.
		List<Ticket> purchasedSubscriptions = new ArrayList<>();
		Iterator ticketActionTypeSubscription = tickets.iterator();

		while (ticketActionTypeSubscription.hasNext()) {
			Object element = ticketActionTypeSubscription.next();
			if (((Ticket) element).getType().isTicketTypeSame(ticketType)) {
				purchasedSubscriptions.add((Ticket) element);
			}
		}

		List<TicketListSelectedSubscriptionData> selectedSubscriptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(purchasedSubscriptions, 10));
		for (Ticket purchasedSubscription : purchasedSubscriptions) {
			String cardNumber = purchasedSubscription.getBarcode() != null ? purchasedSubscription.getBarcode() : "";
			// The name shown for each card is looked up by its card number. An empty card number
			// is still passed through to the lookup.
			String subscriptionName = thirdPartyService.getNameForSubscriptionCardNumber(cardNumber);
			selectedSubscriptions.add(new TicketListSelectedSubscriptionData(
				subscriptionName,
				purchasedSubscription,
				cardNumber,
				formattedPrice
			));
		}

		return new TicketListTicketViewData(
			ticketType.getDescription(),
			getTicketPrice(ticketType, cinema, false),
			getTicketPointsDisplay(ticketType),
			ticketType.getTicketTypeCode(),
			ticketType.getLoyaltyRecognitionId(),
			ticketType.getDiscount() != null
				? ticketType.getDiscount().getCode()
				: null,
			getDisplayText(ticketType, stringResources, currencyFormatter, cinema),
			new TicketActionTypeSubscription(selectedSubscriptions, getStepperIncrementState(ticketType, ticketValidations)),
			getBookingFee(ticketType, cinema)
		);
	}

	/**
	 * Teaser rows ignore the selected tickets and the validations entirely. Their action is the
	 * shared teaser instance, so they carry no count and no stepper state.
	 */
	private TicketListTicketViewData toTeaserTicketViewData(NewTicketType ticketType, Cinema cinema) {
		return new TicketListTicketViewData(
			ticketType.getDescription(),
			getTicketPrice(ticketType, cinema, false),
			getTicketPointsDisplay(ticketType),
			ticketType.getTicketTypeCode(),
			ticketType.getLoyaltyRecognitionId(),
			ticketType.getDiscount() != null
				? ticketType.getDiscount().getCode()
				: null,
			getDisplayText(ticketType,
				stringResources,
				currencyFormatter,
				cinema),
			TicketActionTypeTeaser.INSTANCE,
			getBookingFee(ticketType, cinema)
		);
	}

	/**
	 * Like the subscription row but without card names. Each selected ticket of this type becomes
	 * an entry with its barcode, or an empty string, and the price with free shown as empty.
	 */
	private TicketListTicketViewData toThirdPartyTicketViewData(NewTicketType ticketType, List<Ticket> tickets, Map<String, ? extends TicketValidationResult> ticketValidations, Cinema cinema) {
		String ticketPrice = getTicketPrice(ticketType, cinema, true);
		if (ticketPrice == null) {
			ticketPrice = "";
		}
		List<Ticket> purchasedSubscriptions = new ArrayList<>();
		Iterator<Ticket> iterator = tickets.iterator();

		while (iterator.hasNext()) {
			Ticket ticket = iterator.next();
			if (ticket.getType().isTicketTypeSame(ticketType)) {
				purchasedSubscriptions.add(ticket);
			}
		}

		List<TicketListSelectedThirdPartyData> selectedTickets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(purchasedSubscriptions, 10));
		for (Ticket purchasedSubscription : purchasedSubscriptions) {
			String cardNumber = purchasedSubscription.getBarcode() != null ? purchasedSubscription.getBarcode() : "";
			selectedTickets.add(new TicketListSelectedThirdPartyData(
				purchasedSubscription,
				cardNumber,
				ticketPrice
			));
		}

		return new TicketListTicketViewData(
			ticketType.getDescription(),
			getTicketPrice(ticketType, cinema, false),
			getTicketPointsDisplay(ticketType),
			ticketType.getTicketTypeCode(),
			ticketType.getLoyaltyRecognitionId(),
			ticketType.getDiscount() != null
				? ticketType.getDiscount().getCode()
				: null,
			getDisplayText(ticketType, stringResources, currencyFormatter, cinema),
			new TicketActionTypeThirdParty(selectedTickets, getStepperIncrementState(ticketType, ticketValidations)),
			getBookingFee(ticketType, cinema)
		);
	}


	/**
	 * Normal row. The stepper count is how many selected tickets match this type through
	 * isTicketTypeSame. For example, two adult tickets out of three selected give 2 on the adult
	 * row.
	 */
	private TicketListTicketViewData toTicketViewData(NewTicketType ticketType, List<Ticket> tickets, Map<String, ? extends TicketValidationResult> ticketValidations, Cinema cinema) {
		String description = ticketType.getDescription();
		String ticketPrice = getTicketPrice(ticketType, cinema, false);
		String ticketPointsDisplay = getTicketPointsDisplay(ticketType);
		String ticketTypeCode = ticketType.getTicketTypeCode();
		String loyaltyRecognitionId = ticketType.getLoyaltyRecognitionId();
		String discountCode = ticketType.getDiscount() != null ? ticketType.getDiscount().getCode() : null;
		String displayLabel = getDisplayText(ticketType, stringResources, currencyFormatter, cinema);
		List<Ticket> purchasedTickets = new ArrayList<>();
		Iterator<Ticket> iterator = tickets.iterator();

		while (iterator.hasNext()) {
			Ticket ticket = iterator.next();
			if (ticket.getType().isTicketTypeSame(ticketType)) {
				purchasedTickets.add(ticket);
			}
		}

		int numSelected = purchasedTickets.size();
		TicketActionTypeNormal ticketActionTypeNormal = new TicketActionTypeNormal(numSelected, getStepperIncrementState(ticketType, ticketValidations));
		String bookingFee = getBookingFee(ticketType, cinema);
		return new TicketListTicketViewData(
			description,
			ticketPrice,
			ticketPointsDisplay,
			ticketTypeCode,
			loyaltyRecognitionId,
			discountCode,
			displayLabel,
			ticketActionTypeNormal,
			bookingFee
		);
	}

	/**
	 * The order of checks matters. A type shown to non-members becomes a teaser even if it is also
	 * a subscription or third-party type, and subscription is checked before third-party.
	 */
	private TicketListTicketViewData toViewData(NewTicketType ticketType, List<Ticket> tickets, Map<String, ? extends TicketValidationResult> ticketValidations, Cinema cinema) {
		if (ticketType.getShowToNonMember()) {
			return toTeaserTicketViewData(ticketType, cinema);
		} else if (ticketType.isSubscriptionTicket()) {
			return toSubscriptionTicketViewData(ticketType, tickets, ticketValidations, cinema);
		} else if (ticketType.isThirdPartyTicket()) {
			return toThirdPartyTicketViewData(ticketType, tickets, ticketValidations, cinema);
		} else {
			return toTicketViewData(ticketType, tickets, ticketValidations, cinema);
		}
	}

	/**
	 * Error state: only the header, the counter and the accessibility link. The ticket rows, the
	 * voucher form and the voucher list are all null.
	 */
	@Override
	public TicketListViewData createErrorViewData(final Film film) {
		Intrinsics.checkNotNullParameter(film, "film");
		TicketListHeaderViewData headerData = createHeaderData(film);
		TicketListItemCounterViewData ticketCount = getTicketCounter();
		String accessibilityUrl = getAccessibilityUrl();
		return new TicketListViewData(
			headerData,
			null,
			null,
			null,
			ticketCount,
			accessibilityUrl
		);
	}

	@Override
	public TicketListViewData createTicketViewData(
		List<Ticket> selectedTickets,
		List<NewTicketType> ticketTypes,
		Map<String, ? extends TicketValidationResult> ticketValidationResult,
		Film film,
		Cinema cinema,
		VoucherFormData voucherFormData
	) {
		Intrinsics.checkNotNullParameter(ticketValidationResult, "ticketValidationResult");
		Intrinsics.checkNotNullParameter(film, "film");
		Intrinsics.checkNotNullParameter(cinema, "cinema");
		Intrinsics.checkNotNullParameter(voucherFormData, "voucherFormData");

		// Both lists must be present. If either the ticket types or the selected tickets are null,
		// the whole row list is null rather than empty. Otherwise there is one row per type, in
		// input order.
		List<TicketListTicketViewData> counterTicketsViewData;
		if (ticketTypes != null && selectedTickets != null) {
			counterTicketsViewData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ticketTypes, 10));
			Iterator<NewTicketType> iterator = ticketTypes.iterator();

			while (iterator.hasNext()) {
				NewTicketType ticketType = iterator.next();
				counterTicketsViewData.add(toViewData(ticketType, selectedTickets, ticketValidationResult, cinema));
			}
		} else {
			counterTicketsViewData = null;
		}

		TicketListVoucherViewData voucherViewData;
		if (voucherSettings.isVouchersEnabled()) {
			VoucherFormState voucherFormState;
			Integer totalNumberOfSeats;
			// While loading, the form is LOADING, and the seat and ticket counts below are not
			// computed.
			if (voucherFormData.isLoading()) {
				voucherFormState = VoucherFormState.LOADING;
			} else {
				// The limit is the number of chosen seats in seat-first ordering, otherwise the
				// maximum tickets allowed by the settings. A null limit becomes 0, which makes the
				// form disabled below.
				if (orderState.isSeatFirstOrdering()) {
					List selectedSeats = orderState.getSelectedSeats().getSelectedSeats();
					totalNumberOfSeats = selectedSeats != null ? selectedSeats.size() : null;
				} else {
					totalNumberOfSeats = ticketingSettings.getMaxTicketsAllowed();
				}

				int seatSelected = totalNumberOfSeats != null ? totalNumberOfSeats.intValue() : 0;
				int ticketCount = 0;
				// Seat-first ordering sums each selected ticket type's totalNumberOfTickets, so a
				// ticket covering several places counts as that many. Otherwise each selected
				// ticket counts once.
				if (orderState.isSeatFirstOrdering()) {
					if (selectedTickets != null) {
						for (Ticket ticket : selectedTickets) {
							ticketCount += ticket.getType().totalNumberOfTickets();
						}
					}
				} else if (selectedTickets != null) {
					ticketCount = selectedTickets.size();
				}

				// Example: 3 seats chosen and tickets totalling 3 gives FORM_DISABLED. With 3
				// seats and 1 ticket, an empty barcode gives ADD_DISABLED. A barcode without a
				// required PIN also gives ADD_DISABLED. A barcode with a PIN when required, or a
				// barcode alone when no PIN is required, gives ENABLED.
				if (ticketCount >= seatSelected) {
					voucherFormState = VoucherFormState.FORM_DISABLED;
				} else if (voucherFormData.getBarcode().length() == 0) {
					voucherFormState = VoucherFormState.ADD_DISABLED;
				} else if (voucherSettings.isVoucherPinRequired()) {
					if (voucherFormData.getPin() != null && voucherFormData.getPin().length() != 0) {
						voucherFormState = VoucherFormState.ENABLED;
					} else {
						voucherFormState = VoucherFormState.ADD_DISABLED;
					}
				} else {
					voucherFormState = VoucherFormState.ENABLED;
				}
			}

			// The voucher view data echoes the typed barcode and PIN and the focus request back to
			// the form, together with the configured length limits.
			voucherViewData = new TicketListVoucherViewData(
				voucherSettings.getVoucherMaxLength(),
				voucherSettings.isVoucherPinRequired(),
				voucherSettings.getVoucherPinMaxLength(),
				voucherFormData.getBarcode(),
				voucherFormData.getPin(),
				voucherFormState,
				voucherFormData.getFocusRequest()
			);
		} else {
			// With vouchers turned off there is no form at all. The voucher ticket list below is
			// still built from the selected tickets.
			voucherViewData = null;
		}

		TicketListHeaderViewData headerData = createHeaderData(film);
		List<TicketListVoucherTicketViewData> voucherListViewData = getVoucherListViewData(selectedTickets, cinema);
		TicketListItemCounterViewData ticketCount = getTicketCounter();
		String accessibilityUrl = getAccessibilityUrl();
		return new TicketListViewData(
			headerData,
			counterTicketsViewData,
			voucherViewData,
			voucherListViewData,
			ticketCount,
			accessibilityUrl
		);
	}

	/**
	 * Formats an integer cent amount for the given cinema. The discount and recognition labels use
	 * it for amounts off and amounts saved.
	 */
	public final String formatCurrency(Cinema cinema, int cents) {
		Intrinsics.checkNotNullParameter(cinema, "cinema");
		return currencyFormatter.formatCurrencyForCinema(cinema, cents);
	}
}
