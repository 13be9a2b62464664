/*
 * Shows a loyalty member's details: name and level, points balance, points expiring this month, up
 * to three summary rows built as child fragments, and the membership barcode. Injection happens in
 * onCreate, and onCreateView picks the layout by barcode format. onActivityCreated renders with
 * animation, re-renders without animation on each repository emission, and starts a member
 * refresh. updateViews reads the member from LoyaltyService and skips rendering until both the
 * member and the view exist. onDestroyView clears the subscriptions and stops the animation, and
 * onResume sets up the toolbar and renders again with animation.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.inject.Inject;

import java.util.Objects;
import java.util.Stack;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentLoyaltyMemberBinding;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentLoyaltyMemberQrCodeBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.actionbar.ActionBarUtilsKt;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaContentFragmentFactory;
import nz.co.garlerex.android.movie.abc.ui.utils.ButtonUtils;
import nz.co.garlerex.android.movie.abc.ui.utils.RotationManager;
import nz.co.garlerex.android.movie.abc.ui.views.SimpleMembershipCardView;
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils;
import nz.co.garlerex.android.movie.abc.utils.StringUtils;

import com.google.zxing.BarcodeFormat;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.functions.Functions;
import org.joda.time.DateTime;
import unnamed.LoyaltyMember;
import unnamed.LoyaltyMemberItems;
import unnamed.MemberBalance;
import unnamed.PointsExpiry;
import io.reactivex.Single;

public class LoyaltyMemberDetailsComponent extends Fragment {

	/**
	 * Length of the count-up from 0 to the default balance in initPointsView.
	 */
	private static int POINTS_ANIMATION_DURATION_MS = 750;
	/**
	 * These three flags are combined with data checks in initLoyaltyItemRows. A row appears only
	 * when its flag is true and its data qualifies.
	 */
	private static boolean SHOW_MESSAGES = true;
	private static boolean SHOW_REWARDS = true;
	private static boolean SHOW_GIFT_CARD_BALANCE = true;

	/**
	 * Caps the extra balance lines under the points total. With five non-default balances, only
	 * the first three in list order are shown.
	 */
	private static final int MAXIMUM_NON_DEFAULT_BALANCE_TYPES_TO_DISPLAY = 3;

	/**
	 * The injected fields stay null until injectMembers runs in onCreate. Every lifecycle method
	 * below relies on that having happened first.
	 */
	@Inject
	private LoyaltyService mLoyaltyService;
	@Inject
	private LoyaltyRepository mLoyaltyRepository;
	@Inject
	private LoyaltySettings mLoyaltySettings;
	@Inject
	private BusInterface bus;
	@Inject
	private VistaContentFragmentFactory fragmentFactory;
	@Inject
	private NumberFormatHelper numberFormatHelper;
	@Inject
	private NavigationController navigationController;
	@Inject
	private UiFlowSettings uiFlowSettings;
	@Inject
	private PaymentSettings paymentSettings;
	@Inject
	private StringResources stringResources;
	@Inject
	private CurrencyDisplayFormatter currencyDisplayFormatting;

	/**
	 * Holds the repository subscription and the refresh observer. clear() in onDestroyView ends
	 * both but leaves the container reusable. onCreate replaces it only if it was disposed.
	 */
	private CompositeDisposable mDisposables = new CompositeDisposable();

	/**
	 * Shared by every messages or rewards row that gets built. Each click replaces the main
	 * content with the matching screen.
	 */
	private View.OnClickListener mMessagesOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View view) {
			openMessages();
		}
	};
	private View.OnClickListener mRewardsOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View view) {
			openRewards();
		}
	};

	/**
	 * One animator at a time. Each animated render cancels the previous one, so only one animation
	 * writes to the points text.
	 */
	private ValueAnimator mPointsAnimation;
	@Inject
	private RotationManager mRotationManager;
	/**
	 * Taken from whichever binding was inflated and used by onResume. Both layouts expose the same
	 * actionBar.toolbar.
	 */
	private Toolbar toolbar;

	@Override
	public View onCreateView(
			final LayoutInflater inflater,
			final ViewGroup container,
			final Bundle savedInstanceState) {

		View view;
		// The QR code format gets its own layout. Any other barcode format uses the standard
		// member layout.
		if (mLoyaltySettings.getLoyaltyBarcodeFormat() == BarcodeFormat.QR_CODE) {
			final FragmentComponentLoyaltyMemberQrCodeBinding binding = FragmentComponentLoyaltyMemberQrCodeBinding.inflate(inflater, container, false);
			view = binding.getRoot();
			toolbar = binding.actionBar.toolbar;
		} else {
			final FragmentComponentLoyaltyMemberBinding binding = FragmentComponentLoyaltyMemberBinding.inflate(inflater, container, false);
			view = binding.getRoot();
			toolbar = binding.actionBar.toolbar;
		}

		ButtonUtils.initBottomButton(uiFlowSettings, stringResources, view, navigationController);

		// Locks this screen to portrait as soon as its view is created.
		mRotationManager.setRequestedOrientation(getActivity(), Configuration.ORIENTATION_PORTRAIT);

		return view;
	}

	/**
	 * Unlike the messages and rewards rows, this row gets no click listener.
	 */
	private Fragment buildGiftCardBalanceComponent(final double balance) {
		return LoyaltyItemRowComponent.newInstance(
				getResIdFromAttr(R.attr.loyaltyGiftCardIcon),
				getFormattedGiftCardBalance(this.currencyDisplayFormatting, balance),
				getString(R.string.loyalty_details_giftcard_balance),
				true);
	}

	private Fragment buildMessagesComponent(final int messagesCount) {
		final LoyaltyItemRowComponent component = LoyaltyItemRowComponent.newInstance(
				getResIdFromAttr(R.attr.loyaltyMessagesIcon),
				String.valueOf(messagesCount),
				getString(R.string.loyalty_details_messages));
		component.setOnClickListener(mMessagesOnClickListener);
		return component;
	}

	private Fragment buildRewardsComponent(final int rewardCount) {
		final LoyaltyItemRowComponent component = LoyaltyItemRowComponent.newInstance(
				getResIdFromAttr(R.attr.loyaltyRewardsIcon),
				String.valueOf(rewardCount),
				getString(R.string.loyalty_details_rewards));
		component.setOnClickListener(mRewardsOnClickListener);
		return component;
	}

	/**
	 * Returns null when loyalty point payment is off. Callers use that null to fall back to plain
	 * points text.
	 */
	@Nullable
	private String getCurrencyValueIfApplicable(final double pointAmount){
		String value = null;
		if (paymentSettings.isLoyaltyPointPaymentEnabled()) {
			value = numberFormatHelper.convertCurrencyValue(pointAmount, mLoyaltyService.getPaymentBalanceTypeRedemptionRate());
		}
		return value;
	}

	/*
	* Converts the balance to rounded whole cents before formatting
	* */
	public static String getFormattedGiftCardBalance(final CurrencyDisplayFormatter formatter, final double balanceAmount) {

		// Rounds instead of truncating, because the product is often just under a whole cent. For
		// example, 12.34 * 100 is 1233.9999…, which rounds to 1234 cents but would truncate to
		// 1233.
		int amountRoundedForDestroyAllCentsFunction = (int) Math.round(balanceAmount * 100);
		return formatter.formatCurrency(null, amountRoundedForDestroyAllCentsFunction);
	}

	private String getFormattedLoyaltyPoints(final double pointAmount) {
		return numberFormatHelper.formatPointsValue(pointAmount) + " " + getResources().getString(R.string.loyalty_login_points);
	}

	/**
	 * Shows the currency value if there is one, otherwise the points text. With point payment
	 * disabled, a balance of 500 shows as the points string alone.
	 */
	@NonNull
	private String getPrimaryLoyaltyPointsFormatted(final double pointAmount) {
		String primaryFormattedValue;
		primaryFormattedValue = getCurrencyValueIfApplicable(pointAmount);
		if (primaryFormattedValue == null) {
			primaryFormattedValue = getFormattedLoyaltyPoints(pointAmount);
		}
		return primaryFormattedValue;
	}

	/**
	 * Resolves a theme attribute to a resource id. Returns 0 when the fragment has no activity or
	 * the theme does not set the attribute. The TypedArray is recycled after a single read.
	 */
	private int getResIdFromAttr(final int attributeResourceId) {
		if (getActivity() == null) {
			return 0;
		}

		final TypedArray attr = getActivity().getTheme().obtainStyledAttributes(new int[]{attributeResourceId});
		final int id = attr.getResourceId(0, 0);
		attr.recycle();
		return id;
	}

	/**
	 * This pairs with the primary value. Points text appears here only when the primary line
	 * already shows currency, and otherwise this returns null so the extra line is left alone.
	 */
	@Nullable
	private String getSecondaryLoyaltyPointsFormatted(final double pointAmount) {
		final String secondaryFormattedValue = getCurrencyValueIfApplicable(pointAmount);
		if (secondaryFormattedValue == null) {
			return null;
		}

		return getFormattedLoyaltyPoints(pointAmount);
	}

	/**
	 * Opens the same enlarged barcode as the card click listener in initBarcodeView.
	 */
	public static void onBarcodeClick(LoyaltyMemberDetailsComponent component, LoyaltyMember loyaltyMember, BarcodeFormat barcodeFormat, View view) {
		component.navigationController.showMemberBarcode(loyaltyMember.cardNumber, barcodeFormat);
	}

	private void initBarcodeView(final LoyaltyMember loyaltyMember) {
		final View root = getView();
		final LinearLayout cardContainer = root.findViewById(R.id.fragment_component_loyalty_member_card_container);
		final ViewGroup cardLayout = root.findViewById(R.id.fragment_component_loyalty_member_card);
		// Returns early when the inflated layout has no card slot.
		if (cardLayout == null) {
			return;
		}
		// Cleared because updateViews runs many times. Without this, each update would stack
		// another card view.
		if (cardLayout.getChildCount() > 0) {
			cardLayout.removeAllViews();
		}

		if (!TextUtils.isEmpty(loyaltyMember.cardNumber)) {
			final BarcodeFormat barcodeFormat = mLoyaltySettings.getLoyaltyBarcodeFormat();
			final String cardNumber = loyaltyMember.cardNumber;
			final View cardView = new SimpleMembershipCardView(getActivity(), cardNumber, barcodeFormat);
			cardView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			cardLayout.addView(cardView);
			((TextView) root.findViewById(R.id.fragment_component_loyalty_member_membership_no)).
					setText(getString(R.string.loyalty_details_membership_number, cardNumber));

			// Open the card number in a larger view on click
			cardView.setOnClickListener(view1 -> navigationController.showMemberBarcode(loyaltyMember.cardNumber, barcodeFormat));

			cardContainer.setVisibility(View.VISIBLE);
		} else {
			// With no card number, the whole card area is hidden, including the membership number.
			cardContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Placeholders are pushed in order 1, 2, 3, so pop() fills item_3 first, then item_2, then
	 * item_1. For example, with no gift card, 2 unread messages and 4 rewards, messages go into
	 * item_3, rewards into item_2, and item_1 is hidden. Rows are re-placed on every update.
	 */
	private void initLoyaltyItemRows(final LoyaltyMember loyaltyMember) {

		final View root = getView();
		int[] placeholderIds = {R.id.fragment_component_loyalty_member_item_1, R.id.fragment_component_loyalty_member_item_2, R.id.fragment_component_loyalty_member_item_3};
		final Stack<Integer> emptyPlaceholderIds = new Stack<Integer>();
		int rewardCount = 0;

		for (int i = 0; i < placeholderIds.length; i++) {
			int currentPlaceholderId = placeholderIds[i];
			// Placeholders that are missing from the layout simply give fewer slots.
			if (root.findViewById(currentPlaceholderId) != null) {
				emptyPlaceholderIds.push(currentPlaceholderId);

				//Unhide to make sure we have placeholders to replace
				root.findViewById(currentPlaceholderId).setVisibility(View.VISIBLE);
			}
		}

		// Needs the member's giftCard flag and a balance above zero. A zero balance leaves the
		// slot free for the next row.
		if (!emptyPlaceholderIds.isEmpty() && SHOW_GIFT_CARD_BALANCE && loyaltyMember.giftCard) {

			double balance = loyaltyMember.giftCardBalance;
			if (balance > 0) {
				Fragment giftCardBalanceComponent = buildGiftCardBalanceComponent(balance);
				insertFragmentAtPosition(giftCardBalanceComponent, emptyPlaceholderIds.pop());
			}
		}

		final int messagesCount = mLoyaltyService.getUnreadMessageCount();
		// The settings flag can hide messages even when there are unread ones.
		if (!emptyPlaceholderIds.isEmpty() && SHOW_MESSAGES && !mLoyaltySettings.getLoyaltyHideMessages() && messagesCount > 0) {
			Fragment messagesComponent = buildMessagesComponent(messagesCount);
			insertFragmentAtPosition(messagesComponent, emptyPlaceholderIds.pop());
		}

		final LoyaltyMemberItems loyaltyMemberItems = mLoyaltyService.getLoyaltyMemberItems();
		// With no member items loaded, the reward count stays 0 and the rewards row is skipped.
		if (loyaltyMemberItems != null) {
			rewardCount = loyaltyMemberItems.getLoyaltyRewards().size();
		}

		if (!emptyPlaceholderIds.isEmpty() && SHOW_REWARDS && rewardCount > 0) {
			Fragment rewardsComponent = buildRewardsComponent(rewardCount);
			insertFragmentAtPosition(rewardsComponent, emptyPlaceholderIds.pop());
		}

		// Whatever is still on the stack got no row, so it is hidden. Stack iteration runs in push
		// order.
		for (Integer id : emptyPlaceholderIds) {
			if (root.findViewById(id) != null) {
				root.findViewById(id).setVisibility(View.GONE);
			}
		}
	}

	private void initMemberNameAndLevel(final LoyaltyMember loyaltyMember) {
		final View root = getView();
		final TextView name = root.findViewById(R.id.fragment_component_loyalty_member_full_name);
		// Joins first and last name, either of which may be null.
		name.setText(StringUtils.joinNullableStrings(loyaltyMember.firstName, loyaltyMember.lastName));

		final TextView level = root.findViewById(R.id.fragment_component_loyalty_member_level);
		// Made visible first so a level hidden by an earlier update can reappear. It is hidden
		// again only if both the level name and the club name are empty.
		level.setVisibility(View.VISIBLE);

		final String memberLevelName = loyaltyMember.memberLevelName;
		if (!TextUtils.isEmpty(memberLevelName)) {
			level.setText(memberLevelName);
		} else {
			// Fall back to the club name when there is no member level name
			final String clubName = loyaltyMember.clubName;
			if (!TextUtils.isEmpty(clubName)) {
				level.setText(clubName);
			} else {
				level.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sums the points of expiry entries that belong to the default balance type and expire in the
	 * current calendar month and year. For example, with default typeId "1" and entries (1, this
	 * month, 50), (1, next month, 30) and (2, this month, 20), the total is 50. Without a default
	 * balance the total stays 0.
	 */
	private void initPointsExpiryView(final LoyaltyMember loyaltyMember) {
		double pointsExpiringThisMonth = 0;
		if (loyaltyMember.expiryPointsList != null) {
			final DateTime currentDate = new DateTime();
			final MemberBalance defaultMemberBalance = MemberBalanceUtils.INSTANCE.getDefaultMemberBalance(loyaltyMember.balanceList);
			if(defaultMemberBalance != null) {
				for (final PointsExpiry pointsExpiry : loyaltyMember.expiryPointsList) {

					// typeId is a String and balanceTypeId is numeric, so the comparison is done
					// on the number's text form.
					if (defaultMemberBalance.typeId != null && defaultMemberBalance.typeId.equals(String.valueOf(pointsExpiry.balanceTypeId))) {

						DateTime expiryDate = pointsExpiry.expiryDate;
						if (expiryDate != null &&
								expiryDate.getYear() == currentDate.getYear() &&
								expiryDate.getMonthOfYear() == currentDate.getMonthOfYear()) {

							pointsExpiringThisMonth+=pointsExpiry.points;
						}
					}
				}
			}
		}

		final View root = getView();

		final TextView expirePointsLabel = root.findViewById(R.id.fragment_component_loyalty_member_points_expire_label);
		final TextView expirePointsValue = root.findViewById(R.id.fragment_component_loyalty_member_points_expire_value);

		// The label and the value are shown or hidden together. They are hidden when nothing
		// expires this month.
		if (pointsExpiringThisMonth > 0) {
			expirePointsLabel.setVisibility(View.VISIBLE);
			expirePointsValue.setVisibility(View.VISIBLE);
			expirePointsValue.setText(numberFormatHelper.formatPointsValue(pointsExpiringThisMonth));
		} else {
			expirePointsLabel.setVisibility(View.GONE);
			expirePointsValue.setVisibility(View.GONE);
		}
	}

	/**
	 * The breakdown of extra balances starts INVISIBLE. It is shown after the count-up ends, or at
	 * once without animation. It becomes GONE when there are no non-default balances. A missing
	 * default balance counts as 0 points.
	 */
	private void initPointsView(final LoyaltyMember loyaltyMember, final boolean animate) {

		final View root = getView();

		final TextView points = root.findViewById(R.id.fragment_component_loyalty_member_points_balance);
		final ViewGroup details = root.findViewById(R.id.fragment_component_loyalty_member_points_details);

		points.setVisibility(View.VISIBLE);

		// Emptied first so repeated updates don't append duplicate balance lines.
		details.removeAllViews();
		details.setVisibility(View.INVISIBLE);

		final double curBalance;
		final MemberBalance defaultMemberBalance = MemberBalanceUtils.INSTANCE.getDefaultMemberBalance(loyaltyMember.balanceList);
		if (defaultMemberBalance != null) {
			curBalance=defaultMemberBalance.points;
		} else {
			curBalance = 0;
		}

		final TextView pointsExtra = root.findViewById(R.id.fragment_component_loyalty_member_points_balance_extra);
		String secondaryFormattedValue = getSecondaryLoyaltyPointsFormatted(curBalance);

		// The extra line exists in only some layouts. It is filled only when currency conversion
		// applies.
		if (pointsExtra != null && secondaryFormattedValue != null) {
			pointsExtra.setText(secondaryFormattedValue);
			pointsExtra.setVisibility(View.VISIBLE);
		}

		int nonDefaultBalanceTypeCount = 0;
		if (loyaltyMember.balanceList != null) {
			for (MemberBalance memberBalance : loyaltyMember.balanceList) {
				if (nonDefaultBalanceTypeCount >= MAXIMUM_NON_DEFAULT_BALANCE_TYPES_TO_DISPLAY) {
					break;
				}
				if (!memberBalance.isDefault ) {
					TextView memberBalanceTextView = (TextView) View.inflate(getContext(), R.layout.fragment_loyalty_member_points_balance_type, null);
					memberBalanceTextView.setText(numberFormatHelper.formatPointsValue(memberBalance.points) + " " + memberBalance.name);
					details.addView(memberBalanceTextView);
					nonDefaultBalanceTypeCount++;
				}
			}
		}
		final boolean balanceTypesToBeDisplayed = nonDefaultBalanceTypeCount > 0;
		if (!balanceTypesToBeDisplayed) {
			details.setVisibility(View.GONE);
		}

		if (animate) {

			if (mPointsAnimation != null) {
				mPointsAnimation.cancel();
			}
			// The animation always starts at 0, so every animated render replays the full count-up
			// to the current balance.
			mPointsAnimation = ValueAnimator.ofFloat(0, (float) curBalance);
			mPointsAnimation.setDuration(POINTS_ANIMATION_DURATION_MS);
			mPointsAnimation.setInterpolator(new DecelerateInterpolator());
			mPointsAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(final ValueAnimator valueAnimator) {
					final Float curValue = (Float) valueAnimator.getAnimatedValue();
					// Each frame goes through the same primary formatting, so a currency display
					// counts up as well as a points display.
					final String formattedValue = getPrimaryLoyaltyPointsFormatted(curValue);
					points.setText(formattedValue);
				}
			});
			mPointsAnimation.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(final Animator animator) {

				}

				@Override
				public void onAnimationEnd(final Animator animator) {
					// Animation finished or cancelled, remove listeners so they don't get invoked again
					mPointsAnimation.removeAllUpdateListeners();
					if (balanceTypesToBeDisplayed) {
						details.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onAnimationCancel(final Animator animator) {
					onAnimationEnd(animator);
				}

				@Override
				public void onAnimationRepeat(final Animator animator) {

				}
			});
			mPointsAnimation.start();

		} else {
			// All listeners are removed before cancel. Otherwise the old end callback could reveal
			// the details and the old update listener could overwrite the text set below.
			if (mPointsAnimation != null) {
				mPointsAnimation.removeAllUpdateListeners();
				mPointsAnimation.removeAllListeners();
				mPointsAnimation.cancel();
			}
			final String formattedValue = getPrimaryLoyaltyPointsFormatted(curBalance);
			points.setText(formattedValue);

			if (balanceTypesToBeDisplayed) {
				details.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * position is a container view id, not an index. commitAllowingStateLoss lets
	 * repository-driven updates run even after the state has been saved.
	 */
	private void insertFragmentAtPosition(final Fragment component, int position) {
		final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(position, component);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Replaces the activity's main content and adds a back stack entry, so Back returns here.
	 * executePendingTransactions applies the change at once instead of on a later loop pass.
	 */
	private void openFragment(final MenuOption menuOption) {
		final Fragment fragment = fragmentFactory.getFragment(menuOption);

		final FragmentActivity fragmentActivity = getActivity();
		if (fragmentActivity != null) {
			final FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
			fragmentManager.beginTransaction()
					.replace(R.id.activity_main_content_frame, fragment)
					.addToBackStack(null)
					.commit();
			fragmentManager.executePendingTransactions();
		}
	}

	private void openMessages() {
		openFragment(MenuOption.LoyaltyMessages);
	}

	private void openRewards() {
		openFragment(MenuOption.LoyaltyRewards);
	}

	/**
	 * No-op until both a member and a view exist, so early or late calls are ignored.
	 */
	private void updateViews(final boolean animate) {
		final LoyaltyMember loyaltyMember = mLoyaltyService.getLoyaltyMember();
		if (loyaltyMember != null && getView() != null) {
			initMemberNameAndLevel(loyaltyMember);
			initPointsExpiryView(loyaltyMember);
			initPointsView(loyaltyMember, animate);
			initLoyaltyItemRows(loyaltyMember);
			initBarcodeView(loyaltyMember);
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Paired with unregister in onDestroyView.
		bus.register(this);
		updateViews(true);

		// Each emission re-renders without animation, so background updates do not restart the
		// count-up. Errors are dropped.
		mDisposables.add(mLoyaltyRepository.getLoyaltyDataObservable()
		                                 .subscribe(loyaltyData -> updateViews(false), throwable -> { }, Functions.EMPTY_ACTION));

		// The result and any error are ignored here. The observer goes into mDisposables so that
		// onDestroyView cancels a refresh that is still in flight.
		final Single refreshSingle = mLoyaltyRepository.refreshCurrentLoyaltyMemberDetails();
		final ConsumerSingleObserver refreshObserver = new ConsumerSingleObserver(loyaltyMember -> { }, throwable -> { });
		refreshSingle.subscribe(refreshObserver);
		mDisposables.add(refreshObserver);
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before onCreateView, which reads mLoyaltySettings and the other injected
		// fields.
		Injection.getInjector().injectMembers(this);

		if (mDisposables.isDisposed()) {
			mDisposables = new CompositeDisposable();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		bus.unregister(this);
		// Clearing ends both subscriptions so that no updateViews runs for a destroyed view; a new
		// view adds its own.
		mDisposables.clear();

		// Update listeners are removed first so the cancel leaves the destroyed view's text
		// untouched.
		if (mPointsAnimation != null) {
			mPointsAnimation.removeAllUpdateListeners();
			mPointsAnimation.cancel();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		final View rootView = getView();
		// Without a view there is nothing to set up.
		if (rootView == null) {
			return;
		}
		// Throws if the fragment is not attached to an activity.
		ActionBarUtilsKt.setupActionBar((AppCompatActivity) Objects.requireNonNull(getActivity()), toolbar);
		toolbar.setTitle(R.string.app_name);

		// Together with onActivityCreated, a first display calls updateViews(true) twice in a row,
		// and the second run cancels the first animation.
		updateViews(true);

		// Hide the points icon if there is no place for it
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed on the first layout pass, so the check runs once per resume. A negative
				// Y means the icon was pushed above its parent's top edge.
				rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				final View pointsIcon = rootView.findViewById(R.id.fragment_component_loyalty_member_icon);
				if (pointsIcon.getY() < 0) {
					pointsIcon.setVisibility(View.GONE);
				}
			}
		});
	}
}
