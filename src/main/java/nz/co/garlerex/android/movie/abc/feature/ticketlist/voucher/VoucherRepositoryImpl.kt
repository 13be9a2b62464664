/*
 * Turns voucher and ticket barcodes into ticket types and orders by building requests for the REST
 * data, REST data V2 and ticketing APIs and wrapping each call in an RxJava Single or Completable.
 * Private builders shape the add-ticket, remove-ticket and barcode-lookup requests, and the public
 * methods chain those calls with error mapping. The user session manager supplies order session
 * ids, with retry, for the calls that need them. Loyalty member storage decides whether a barcode
 * lookup carries that id and whether a returned ticket's balance type is the member's default.
 * Failures reach callers either as voucher-specific exceptions or as GeneralConnectionError.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher

import com.android.volley.VolleyError
import com.google.inject.Inject

import java.util.regex.Pattern

import nz.co.garlerex.android.framework.service.requests.AddTicketsRequest
import nz.co.garlerex.android.framework.service.requests.RemoveTicketsRequest
import nz.co.garlerex.android.framework.service.requests.ValidateTicketVoucherRequest
import nz.co.garlerex.android.framework.service.requests.ValidateTicketVoucherResponse
import nz.co.garlerex.android.framework.service.requests.ValidateTicketVoucherTicketTypeEntity
import nz.co.garlerex.android.framework.service.responses.GetTicketsForBarcodeResponse
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage
import nz.co.garlerex.android.movie.abc.feature.order.toDomain
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType
import nz.co.garlerex.android.movie.abc.feature.ticketlist.mapToDomain
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.sendWithRetry
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.sendWithUserSessionIdRetry
import nz.co.garlerex.android.movie.abc.service.restdata.IRestDataApi
import nz.co.garlerex.android.movie.abc.service.restdata.RestDataV2Api
import nz.co.garlerex.android.movie.abc.service.restdata.params.GetTicketsForBarcodeParams
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory
import nz.co.garlerex.android.movie.abc.utils.asRx
import nz.co.garlerex.android.movie.abc.utils.orFalse
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode
import nz.co.garlerex.android.movie.mobileApi.models.GeneralConnectionError
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode

import io.reactivex.Completable
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleResumeNext
import nz.co.garlerex.android.movie.abc.feature.order.Order
import unnamed.TicketRemoval
import unnamed.ConnectTicketType

/**
 * Holds no state of its own besides the injected collaborators, so each public call builds its
 * requests fresh.
 */
class VoucherRepositoryImpl @Inject constructor(private val restDataApi: IRestDataApi,
                                                private val restDataV2Api: RestDataV2Api,
                                                private val connectivitySettings: ConnectivitySettings,
                                                private val restTicketingApi: IRestTicketingApi,
                                                private val userSessionManager: UserSessionManager,
                                                private val loyaltyMemberStorage: LoyaltyMemberStorage) : VoucherRepository
{
    // Always returns a single removal entry covering exactly one barcode for one session.
    private fun buildVoucherTicketRemovalArray(barcode: String, sessionId: String): Array<TicketRemoval> {
        val ticketRemoval = TicketRemoval()
        ticketRemoval.Tickets = arrayOf(barcode)

        // The numeric session id is the part after the last hyphen
        val matcher = Pattern.compile(".+\\-(\\d+)", Pattern.CASE_INSENSITIVE).matcher(sessionId)

        // The greedy prefix makes the match land on the last hyphen followed by digits, so
        // "7-12-1042" yields "1042"; a session id with no hyphen followed by a digit, such as
        // "1042", leaves SessionId unassigned.
        if (matcher.find()) {
            ticketRemoval.SessionId = matcher.group(1)
        }

        ticketRemoval.PackageTicketIds = arrayOf()

        return arrayOf(ticketRemoval)
    }

    // UserSessionId is read from getOrderId at the moment the request is built, not when the
    // returned Single is subscribed.
    private fun createAddTicketsRequest(voucherNumber: String,
                                        voucherPin: String?,
                                        sessionId: String,
                                        cinemaId: String,
                                        optionalAreaCategoryCode: String?): AddTicketsRequest {
        return (RequestFactory.create(AddTicketsRequest::class.java, connectivitySettings) as AddTicketsRequest).apply {
            CinemaId = cinemaId
            ExcludeAreasWithoutTickets = false
            IncludeAllSeatPriorities = true
            IncludeSeatNumbers = true
            ProcessOrderValue = true
            ReturnOrder = true
            SessionId = sessionId
            SkipAutoAllocation = false
            // The voucher goes in as one ticket of quantity one, carrying its barcode, optional
            // pin and optional area category.
            TicketTypes = getVoucherTicketsForValidation(voucherNumber, voucherPin, optionalAreaCategoryCode)
            UserSessionId = userSessionManager.getOrderId()
            UserSelectedSeatingSupported = true
            ReturnSeatData = false
        }
    }

    // The caller passes in the order session id, taken from a session token rather than from
    // getOrderId as the add request does.
    private fun createRemoveTicketsRequest(barcode: String, sessionId: String, orderSessionId: String): RemoveTicketsRequest {
        return (RequestFactory.create(RemoveTicketsRequest::class.java, connectivitySettings) as RemoveTicketsRequest).apply {
            ReturnOrder = true
            TicketRemovals = buildVoucherTicketRemovalArray(barcode, sessionId)
            UserSessionId = orderSessionId
        }
    }

    private fun createTicketsForBarcodeParams(barcode: String,
                                              sessionId: String,
                                              cinemaId: String,
                                              userSessionId: String? = null): GetTicketsForBarcodeParams {
        return GetTicketsForBarcodeParams(cinemaId, sessionId, barcode, userSessionId)
    }

    private fun getTicketsForBarcodeForMember(barcode: String,
                                              sessionId: String,
                                              cinemaId: String): Single<GetTicketsForBarcodeResponse> {
        // We need to send the user session identifier if we have one.
        return if (loyaltyMemberStorage.isMemberLoggedIn()) {
            // Only a logged-in member's lookup goes through sendWithRetry, which supplies a token
            // whose orderSessionId is attached to the params.
            userSessionManager.sendWithRetry { userSessionToken ->
                restDataApi.getTicketsForBarcode(createTicketsForBarcodeParams(barcode, sessionId, cinemaId, userSessionToken.orderSessionId)) as Single<GetTicketsForBarcodeResponse>
            }
        } else {
            // A guest lookup relies on the null default for userSessionId.
            restDataApi.getTicketsForBarcode(createTicketsForBarcodeParams(barcode, sessionId, cinemaId)) as Single<GetTicketsForBarcodeResponse>
        }
    }

    private fun getVoucherTicketsForValidation(voucherNumber: String, voucherPin: String?, optionalAreaCategoryCode: String?): Array<ConnectTicketType> {
        return arrayOf(ConnectTicketType().apply {
            Qty = 1
            OptionalBarcode = voucherNumber
            OptionalAreaCategoryCode = optionalAreaCategoryCode
            OptionalBarcodePin = voucherPin
        })
    }

    // Returns false when no member is stored, when no balance matches the id, or when isDefault is
    // null.
    private fun isDefaultLoyaltyBalanceType(loyaltyBalanceTypeId: String?): Boolean {
        val loyaltyMember = loyaltyMemberStorage.getLoyaltyMember()
        return (loyaltyMember?.findBalance(loyaltyBalanceTypeId)?.isDefault).orFalse()
    }

    // Six result codes map to specific voucher exceptions, and any other code, including success
    // codes, becomes VoucherGeneralException.
    private fun toException(code: ExtendedResultCode): Exception {
        return when (code) {
            ExtendedResultCode.VoucherNotValid -> VoucherNotValidException()
            ExtendedResultCode.VoucherPinIncorrect -> VoucherPinIncorrectException()
            ExtendedResultCode.VoucherPinRequired -> VoucherPinRequiredException()
            ExtendedResultCode.VouchersDisallowed -> VouchersDisallowedException()
            ExtendedResultCode.DuplicateVoucher -> VoucherDuplicateException()
            ExtendedResultCode.NumberOfVoucherRedemptionsExceeded -> VoucherMaxRedemptionsExceededException()
            else -> {
                VoucherGeneralException()
            }
        }
    }

    // Only failures of the lookup itself reach the resume handler, so the errors raised while
    // checking the response below pass to the caller unchanged.
    override fun getTicketsForBarcode(barcode: String, sessionId: String, cinemaId: String): Single<List<TicketType>> {
        // Errors are replaced first, then the response is checked for usable tickets
        return SingleFlatMap(SingleResumeNext(getTicketsForBarcodeForMember(barcode, sessionId, cinemaId)) {
                    // Volley network failures surface as connection errors, and every other lookup
                    // failure surfaces as a general voucher error.
                    if (it is VolleyError) {
                        Single.error(GeneralConnectionError())
                    } else {
                        Single.error(VoucherGeneralException())
                    }
                }) { response: GetTicketsForBarcodeResponse ->
                    response.Tickets?.let { tickets ->
                        if (response.result == ResultCode.OK) {
                            // An OK result with an empty ticket list is treated as vouchers being
                            // disallowed, not as an invalid voucher.
                            return@SingleFlatMap if (tickets.isEmpty()) {
                                Single.error(VouchersDisallowedException())
                            } else {
                                // Tickets whose mapping gives null are dropped, so the emitted
                                // list can still be empty when the response had tickets.
                                val ticketTypes = tickets.mapNotNull { it.mapToDomain(isDefaultLoyaltyBalanceType(it.LoyaltyBalanceTypeId)) }
                                Single.just(ticketTypes)
                            }
                        }
                    }

                    // Reached when Tickets is null or the result is not OK, for example a non-null
                    // list with a failing result code.
                    Single.error(VoucherNotValidException())
                }
    }

    // SingleCreate delays building the request until the retrying session call has produced a
    // token, so each retry gets that token's orderSessionId; the removal response body is
    // discarded and only completion or error is reported.
    override fun removeVoucher(ticketId: String, indexingSessionId: String): Completable {
        return SingleFlatMapCompletable(userSessionManager.sendWithUserSessionIdRetry {
            SingleCreate<RemoveTicketsRequest> { emitter -> emitter.onSuccess(createRemoveTicketsRequest(ticketId, indexingSessionId, it.orderSessionId)) }
        }) { removeTicketsRequest: RemoveTicketsRequest -> CompletableFromSingle(restTicketingApi.removeTicket(removeTicketsRequest)) }
    }

    override fun validateTicketVoucherV1(barcode: String,
                                         voucherPin: String?,
                                         sessionId: String,
                                         cinemaId: String,
                                         optionalAreaCategoryCode: String?): Single<Order> {
        // The request is built eagerly, so the order id and voucher details are fixed when this
        // method is called.
        val request = createAddTicketsRequest(barcode, voucherPin, sessionId, cinemaId, optionalAreaCategoryCode)
        // The response is checked first; any failure that is not a voucher error becomes a connection error
        return SingleResumeNext(SingleFlatMap(asRx { restTicketingApi.addTickets(request) }) { response ->
                    when {
                        // A response flagged as bad data is turned into a voucher exception
                        // through toException.
                        restTicketingApi.isBadData(response) -> return@SingleFlatMap Single.error<Order>(toException(response.ExtendedResultCode))
                        // A response that passes the bad-data check but still reports exceeded
                        // redemptions is surfaced as VoucherDuplicateException, not the
                        // max-redemptions exception that toException would give.
                        response.ExtendedResultCode == ExtendedResultCode.NumberOfVoucherRedemptionsExceeded -> return@SingleFlatMap Single.error<Order>(VoucherDuplicateException())
                        else -> return@SingleFlatMap Single.just<Order>(response.Order.toDomain())
                    }
                }) { throwable: Throwable ->
                    if (throwable is VoucherException) {
                        // VoucherException instances, including those raised in the response check
                        // above, pass through unchanged.
                        return@SingleResumeNext Single.error<Order>(throwable)
                    }

                    Single.error<Order>(GeneralConnectionError())
                }
    }

    override fun validateTicketVoucherV2(barcode: String,
                                         voucherPin: String?,
                                         sessionId: String,
                                         cinemaId: String): Single<TicketVoucherValidationModel> {
        // Unlike V1, this path does no error mapping, so API failures reach the caller as they
        // are.
        return SingleMap(restDataV2Api.validateTicketVoucher(ValidateTicketVoucherRequest(barcode, voucherPin, sessionId, cinemaId)) as Single<ValidateTicketVoucherResponse>) {
                    // Entries without a ticket type code are skipped, and a missing list becomes
                    // an empty one.
                    val ticketTypes = it.ticketTypes
                            ?.mapNotNull(ValidateTicketVoucherTicketTypeEntity::ticketTypeCode)
                            .orEmpty()

                    // A missing remaining-redemptions count is reported as 0.
                    TicketVoucherValidationModel(ticketTypes, it.numberOfRedemptionsRemaining ?: 0)
                }
    }
}
