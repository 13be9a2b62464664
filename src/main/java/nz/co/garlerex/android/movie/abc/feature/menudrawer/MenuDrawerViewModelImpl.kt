/*
 * Builds the menu drawer's header state and turns drawer item selections into navigation commands.
 * After construction injects the remaining members, it subscribes to loyalty data, the member
 * photo and the current position. Each loyalty or photo emission rebuilds the whole header from
 * the loyalty service and settings and pushes it onto headerData. itemSelected uses the cached
 * position to ignore a reselection, resets the order and emits a command on navigation. Login
 * state starts as Loading and is settled once from the default credential's token in a coroutine,
 * and all subscriptions are released in onCleared.
 */
package nz.co.garlerex.android.movie.abc.feature.menudrawer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.inject.Inject
import com.okta.authfoundationbootstrap.CredentialBootstrap

import java.io.File

import kotlinx.coroutines.launch

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SignUpOption
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController.Type
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository
import nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel.MenuDrawerNavigationCommand
import nz.co.garlerex.android.movie.abc.utils.get

import timber.log.Timber
import android.text.TextUtils
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/** The ViewModel which processes interactions with the menu drawer */
class MenuDrawerViewModelImpl
@Inject
constructor(
    val navigationController: NavigationController,
    val loyaltyService: LoyaltyService,
    val orderStateService: IOrderStateService,
    val strings: StringResources,
    private val loyaltyPointsFormatHelper: NumberFormatHelper,
    val paymentSettings: PaymentSettings,
    navigationService: NavigationService
) : ViewModel(), MenuDrawerViewModel {

  // Field-injected rather than passed to the constructor, so it is only usable once the init block
  // that calls injectMembers has run.
  @Inject
  lateinit var loyaltyRepository: LoyaltyRepository

  @Inject lateinit var loyaltySettings: LoyaltySettings

  @Inject lateinit var appSettings: AppSettings

  // Last value from currentPosition, compared in itemSelected; while it is still null, no
  // selection is treated as a reselection.
  private var currentCachedPosition: Type? = null
  private var memberPhoto: File? = null

  /** Retrieves the current position in the menu drawer */
  override val currentPosition = navigationService.currentPosition

  // A BehaviorSubject replays the most recent header to each new subscriber, so a drawer opened
  // later still gets the current state.
  override val headerData = BehaviorSubject.create<MenuDrawerHeaderData>()

  // A PublishSubject delivers only to current subscribers, so a command emitted while nothing
  // listens is not replayed later.
  override val navigation = PublishSubject.create<MenuDrawerNavigationCommand>()

  val disposable = CompositeDisposable()

  // Stays Loading until the coroutine launched in the second init block sets LoggedIn or
  // LoggedOut.
  private val _loginState = MutableLiveData<LoginScreenLoginState>(LoginScreenLoginState.Loading)

  val loginState = _loginState as LiveData<LoginScreenLoginState>

  // Property initializers and init blocks run in declaration order, so this must stay above format
  // and the subscribing init block; otherwise they read lateinit fields before injection and throw
  // UninitializedPropertyAccessException.
  init {
    Injection.getInjector().injectMembers(this)
  }

  private val format = appSettings.loyaltyBarcodeFormat

  init {
    // A null loyalty emission does not rebuild the header; the empty error handlers end a stream
    // on error without passing it to RxJava's global handler.
    disposable.add(loyaltyRepository.loyaltyDataObservable.subscribe({ if (it != null) refresh() }, { }, Functions.EMPTY_ACTION))
    disposable.add(currentPosition.subscribe({ currentCachedPosition = it }, { }, Functions.EMPTY_ACTION))
    disposable.add(
        loyaltyRepository.memberPhoto.subscribe(
            {
              // The photo is stored before refresh, so the rebuilt header carries it in either
              // branch of buildMembershipSummary.
              memberPhoto = it.get()
              refresh()
            },
            { },
            Functions.EMPTY_ACTION))

    viewModelScope.launch { refreshCurrentLoginState() }
  }

  // Logged out, the header has no balance or barcode, wallet is off, and sign-up is offered only
  // for the BASIC or FULL options.
  private fun buildMembershipSummary(): MenuDrawerHeaderData =
      if (!loyaltyService.isMemberLoggedIn()) {
        MenuDrawerHeaderData(
            loggedIn = false,
            canSignUp =
                (loyaltySettings.signUpOption == SignUpOption.BASIC) ||
                    (loyaltySettings.signUpOption == SignUpOption.FULL),
            loginEnabled = loyaltySettings.loyaltyEnabled,
            homeEnabled = !appSettings.hideHomeButton(),
            walletEnabled = false,
            foodEnabled = appSettings.foodAndDrinkMode != FoodAndDrinkMode.FOODANDDRINKDISABLED,
            memberPhoto = memberPhoto)
      } else {
        // A null balance makes the points text and the currency value null as well.
        val balance = loyaltyService.getLoyaltyBalance(null)
        val firstBalanceFormatted = balance?.toDouble()?.let(loyaltyPointsFormatHelper::formatPointsValue)
        val formattedBalancePoints = firstBalanceFormatted?.let {
          strings.getString(R.string.loyalty_points_format, it) }
        val formattedBalanceValue = balance?.let {
          loyaltyPointsFormatHelper.convertCurrencyValue(
              it,
              loyaltyService.defaultBalanceTypeRedemptionRate)
        }
        // Currency is shown first only when point payment is enabled and a converted value exists.
        // For example, a converted value of 12.50 puts that amount in primaryValue and the
        // formatted points in parentheses in secondaryValue; otherwise the points text is primary
        // and secondary is null.
        val isMoneyFormattingAllowed = paymentSettings.isLoyaltyPointPaymentEnabled &&
            formattedBalanceValue != null
        val balanceText = if (isMoneyFormattingAllowed) formattedBalanceValue else formattedBalancePoints
        val pointValueText = if (isMoneyFormattingAllowed) "($formattedBalancePoints)" else null

        val memberLevelNameText = loyaltyService.currentLoyaltyMember?.memberLevelName ?: ""

        val clubName = loyaltyService.currentLoyaltyMember?.clubName ?: ""
        // Falls back to the club name when the member level name is empty
        val memberLevelName =
            if (!TextUtils.isEmpty(memberLevelNameText)) memberLevelNameText else clubName

        // May be null when no member is cached, leaving the header without a barcode.
        val memberCardNumber = loyaltyService.currentLoyaltyMember?.cardNumber

        MenuDrawerHeaderData(
            primaryValue = balanceText,
            secondaryValue = pointValueText,
            level = memberLevelName,
            loggedIn = true,
            barcode = memberCardNumber,
            barcodeFormat = loyaltySettings.loyaltyBarcodeFormat,
            canSignUp = false,
            loginEnabled = loyaltySettings.loyaltyEnabled,
            homeEnabled = !appSettings.hideHomeButton(),
            walletEnabled = loyaltySettings.cardWalletEnabled,
            foodEnabled = appSettings.foodAndDrinkMode != FoodAndDrinkMode.FOODANDDRINKDISABLED,
            memberPhoto = memberPhoto)
      }

  // Rebuilds the entire header from the current service and settings state on every call instead
  // of patching fields.
  private fun refresh() {
    headerData.onNext(buildMembershipSummary())
  }

  // Reads the token from the default credential; a null token means LoggedOut and any token means
  // LoggedIn.
  private suspend fun refreshCurrentLoginState() {
    val loggedInUser = CredentialBootstrap.defaultCredential().token
    _loginState.value =
        if (loggedInUser == null) LoginScreenLoginState.LoggedOut else LoginScreenLoginState.LoggedIn
  }

  override fun itemSelected(position: Type) {
    // Selecting the destination already shown does nothing, so the order is not reset.
    if (position == currentCachedPosition) {
      return
    }
    // This runs before the destination is resolved, so a BARCODE choice without a card number or
    // an unlisted type has already cancelled the order when it returns.
    orderStateService.resetAndCancelOrder()

    val navResult =
        when (position) {
          Type.HOME -> MenuDrawerNavigationCommand.NavHome
          Type.MOVIES -> MenuDrawerNavigationCommand.NavMovies
          Type.CINEMAS -> MenuDrawerNavigationCommand.NavCinemas
          Type.FOOD -> MenuDrawerNavigationCommand.NavFood
          Type.LOYALTY -> MenuDrawerNavigationCommand.NavLoyalty
          Type.LOGIN -> MenuDrawerNavigationCommand.NavLogin
          // A barcode screen needs a card number; without one, no command is emitted.
          Type.BARCODE -> {
            val memberCardNumber = loyaltyService.currentLoyaltyMember?.cardNumber
            if (memberCardNumber != null) {
              MenuDrawerNavigationCommand.NavBarcode(memberCardNumber, loyaltySettings.loyaltyBarcodeFormat)
            } else {
              return
            }
          }
          Type.FEEDBACK -> MenuDrawerNavigationCommand.NavFeedback
          Type.WALLET -> MenuDrawerNavigationCommand.NavWallet
          else -> {
            // Covers any Type value not listed above; it is only logged.
            Timber.d("Not a valid MenuDrawer destination")
            return
          }
        }

    navigation.onNext(navResult)
  }

  // Clearing the composite disposes every subscription made in init, so the repository streams
  // stop calling refresh on this ViewModel.
  override fun onCleared() {
    super.onCleared()
    disposable.clear()
  }

  // Loading is the initial state; refreshCurrentLoginState sets only LoggedIn or LoggedOut.
  sealed class LoginScreenLoginState {
    object LoggedIn : LoginScreenLoginState()

    object LoggedOut : LoginScreenLoginState()

    object Loading : LoginScreenLoginState()

    data class LoginFailed(val errorMessage: String) : LoginScreenLoginState()
  }
}
