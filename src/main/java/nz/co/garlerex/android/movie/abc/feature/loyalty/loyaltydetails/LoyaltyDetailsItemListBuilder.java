/*
 * Turns loyalty details view data into the ordered row list the details screen shows. build puts a
 * header first: a member header when a member is present, or an anonymous header when there is no
 * member and an action offers login. It then appends one row per action. getMenuEntryResources
 * maps each action to an icon, a label and a view id, and buildMenuEntries wraps these as a button
 * for the first action when highlighting is requested, and as menu entries otherwise. The Context
 * is used only to resolve the notifications icon from the current theme.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails;

import android.content.Context;
import android.content.res.TypedArray;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;
import nz.co.garlerex.android.movie.abc.utils.StringUtils;

import kotlin.collections.CollectionsKt;

public final class LoyaltyDetailsItemListBuilder {

    private final StringResources stringResources;

    /**
     * Combines first and last name into one display string through
     * StringUtils.joinNullableStrings; every other member field goes to the header as is.
     */
    private LoyaltyDetailsItemHeader buildMemberEntry(final LoyaltyDetailsViewDataLoyaltyMember data) {
        return new LoyaltyDetailsItemHeader(
                StringUtils.joinNullableStrings(data.getFirstName(), data.getLastName()),
                data.getClub(),
                data.getLevel(),
                data.getGiftCardName(),
                data.getGiftCardBalance(),
                data.getBalances(),
                data.getMemberPhoto());
    }

    /**
     * When firstAsButton is true, the first action becomes a button instead of a menu entry. Every
     * menu entry except the last gets true for the flag built from i < size - 1. For example, with 3
     * actions, indexes 0 and 1 pass true and index 2 passes false.
     */
    private List<LoyaltyDetailsItem> buildMenuEntries(final List<? extends LoyaltyDetailsViewDataAction> list,
                                                      final boolean firstAsButton,
                                                      final Context context) {
        // The initial capacity is the list's size when it is a collection, else 10, matching one
        // row per action.
        final List<LoyaltyDetailsItem> entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        int i = 0;
        for (Object item : list) {
            final int nextIndex = i + 1;
            // The index turns negative only after int overflow past Integer.MAX_VALUE items, and
            // throwIndexOverflow then throws.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            final LoyaltyDetailsViewDataAction loyaltyDetailsViewDataAction = (LoyaltyDetailsViewDataAction) item;
            final LoyaltyMenuEntryResources loyaltyMenuEntryResources = getMenuEntryResources(loyaltyDetailsViewDataAction, context);
            // With firstAsButton, index 0 becomes a LoyaltyDetailsItemButton, which takes no flag,
            // while the rest stay menu entries indexed against the full list: for 3 actions this
            // yields a button, an entry with true, and an entry with false.
            entries.add(i == 0 && firstAsButton ? new LoyaltyDetailsItemButton(loyaltyMenuEntryResources.getIconResId(), loyaltyDetailsViewDataAction, loyaltyMenuEntryResources.getText()) : new LoyaltyDetailsItemMenuEntry(loyaltyMenuEntryResources.getIconResId(), loyaltyMenuEntryResources.getText(), loyaltyDetailsViewDataAction, i < list.size() - 1, loyaltyMenuEntryResources.getViewId()));
            i = nextIndex;
        }
        return entries;
    }

    /**
     * Maps each action subtype to an icon resource, a label from StringResources and a fixed view
     * id for the row.
     */
    private LoyaltyMenuEntryResources getMenuEntryResources(final LoyaltyDetailsViewDataAction action, final Context context) {
        LoyaltyMenuEntryResources resources = null;
        if (action instanceof LoyaltyDetailsViewDataAction.Logout) {
            resources = new LoyaltyMenuEntryResources(
                    R.drawable.ic_exit_to_app,
                    stringResources.getString(R.string.menu_heading_loyalty_logout),
                    R.id.LoyaltyDetailsSignOut);
        } else if (action instanceof LoyaltyDetailsViewDataAction.UpdateDetails) {
            resources = new LoyaltyMenuEntryResources(
                    R.drawable.ic_person,
                    stringResources.getString(R.string.loyaltydetails_update_details),
                    R.id.LoyaltyDetailsUpdateDetails);
        } else if (action instanceof LoyaltyDetailsViewDataAction.ChangePassword) {
            resources = new LoyaltyMenuEntryResources(
                    R.drawable.ic_lock,
                    stringResources.getString(R.string.loyalty_update_change_password),
                    R.id.LoyaltyDetailsChangePassword);
        } else if (action instanceof LoyaltyDetailsViewDataAction.Purchases) {
            resources = new LoyaltyMenuEntryResources(
                    R.drawable.ic_purchases,
                    stringResources.getString(R.string.menu_heading_purchases),
                    R.id.LoyaltyDetailsPurchases);
        } else if (action instanceof LoyaltyDetailsViewDataAction.Notifications) {
            // The notifications icon comes from a theme attribute chosen by whether there are new
            // notifications, so each theme can supply its own drawable.
            final TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{
                    ((LoyaltyDetailsViewDataAction.Notifications) action).getHasNew() ? R.attr.loyaltydetails_notifications_icon_new : R.attr.loyaltydetails_notifications_icon
            });
            // Falls back to 0 when the theme does not resolve the attribute, and 0 is not a valid
            // resource id.
            final int resourceId = typedArray.getResourceId(0, 0);
            // The TypedArray has to be recycled once it has been read, so the framework can reuse
            // it.
            typedArray.recycle();

            resources = new LoyaltyMenuEntryResources(
                    resourceId,
                    stringResources.getString(R.string.loyalty_details_notifications),
                    R.id.LoyaltyDetailsNotifications);
        } else if (action instanceof LoyaltyDetailsViewDataAction.Wallet) {
            resources = new LoyaltyMenuEntryResources(
                    R.drawable.ic_card_wallet,
                    stringResources.getString(R.string.menu_heading_card_wallet),
                    R.id.LoyaltyDetailsWallet);
        } else if (action instanceof LoyaltyDetailsViewDataAction.Settings) {
            resources = new LoyaltyMenuEntryResources(
                    R.drawable.ic_settings,
                    stringResources.getString(R.string.menu_heading_settings),
                    R.id.LoyaltyDetailsSettings);
        } else if (action instanceof LoyaltyDetailsViewDataAction.About) {
            resources = new LoyaltyMenuEntryResources(
                    R.drawable.ic_about,
                    stringResources.getString(R.string.menu_heading_about),
                    R.id.LoyaltyDetailsAbout);
        } else if (action instanceof LoyaltyDetailsViewDataAction.PrivacyPolicy) {
            resources = new LoyaltyMenuEntryResources(
                    R.drawable.ic_privacy_policy,
                    stringResources.getString(R.string.menu_heading_privacy_policy),
                    R.id.LoyaltyDetailsPrivacy);
        } else if (action instanceof LoyaltyDetailsViewDataAction.WatchList) {
            resources = new LoyaltyMenuEntryResources(
                    R.drawable.ic_bookmark,
                    stringResources.getString(R.string.loyaltydetails_watchlist),
                    R.id.LoyaltyDetailsWatchList);
        } else if (action instanceof LoyaltyDetailsViewDataAction.TerritorySelection) {
            // The label is the localized prefix, a space and the territory name; with a null name,
            // Java string concatenation appends the text null.
            final String text = stringResources.getString(R.string.loyalty_details_country_selected)
                    + " " + ((LoyaltyDetailsViewDataAction.TerritorySelection) action).getTerritoryName();

            resources = new LoyaltyMenuEntryResources(
                    R.drawable.ic_globe,
                    text,
                    R.id.LoyaltyDetailsTerritorySelection);
        } else if (action instanceof LoyaltyDetailsViewDataAction.Subscription) {
            resources = new LoyaltyMenuEntryResources(
                    R.drawable.ic_subscription,
                    stringResources.getString(R.string.loyalty_details_subscription),
                    R.id.LoyaltyDetailsSubscription);
        } else if (action instanceof LoyaltyDetailsViewDataAction.MoreOptions) {
            resources = new LoyaltyMenuEntryResources(
                    R.drawable.ic_more_options,
                    stringResources.getString(R.string.loyalty_details_more_options),
                    R.id.LoyaltyDetailsMoreOption);
        } else if (action instanceof LoyaltyDetailsViewDataAction.Rewards) {
            // Appends the reward count after a space; a count of 3 gives the rewards label
            // followed by " 3".
            final String text = stringResources.getString(R.string.loyalty_details_rewards_button) +
                    " " +
                    ((LoyaltyDetailsViewDataAction.Rewards) action).getCount();
            resources = new LoyaltyMenuEntryResources(
                    R.drawable.ic_star_on,
                    text,
                    R.id.LoyaltyDetailsRewards);
        } else {
            // Login is the last recognized subtype; any other action type throws
            // NoWhenBranchMatchedException instead of producing a row.
            if (!(action instanceof LoyaltyDetailsViewDataAction.Login)) {
                throw new NoWhenBranchMatchedException();
            }
            // Login rows use icon id 0, and getCanSignUp picks the label: the sign-in button text
            // when true, the login button label when false.
            resources = new LoyaltyMenuEntryResources(
                    0,
                    stringResources.getString(((LoyaltyDetailsViewDataAction.Login) action).getCanSignUp() ? R.string.drawer_signin_button_text : R.string.loyalty_login_button_label_login),
                    R.id.LoyaltyDetailsSignIn);
        }

        return KotlinExtensionsKt.getExhaustive(resources);
    }

    @Inject
    public LoyaltyDetailsItemListBuilder(final StringResources stringResources) {
        this.stringResources = stringResources;
    }

    /**
     * When the data has a member, the member header takes the first slot; in both branches the
     * action rows follow in their given order.
     */
    public List<LoyaltyDetailsItem> build(final LoyaltyDetailsViewData data, final Context context) {
        final List<LoyaltyDetailsItem> items = new ArrayList<>();
        if (data.getMember() != null) {
            items.add(buildMemberEntry(data.getMember()));
        } else {
            final List<LoyaltyDetailsViewDataAction> actions = data.getActions();
            if (actions == null || !actions.isEmpty()) {
                // An anonymous header is shown when one of the actions offers a login
                final Iterator<LoyaltyDetailsViewDataAction> actionIterator = actions.iterator();
                // Stops at the first Login action, so at most one anonymous header is added, and
                // none when no action is a Login.
                while (true) {
                    if (!actionIterator.hasNext()) {
                        break;
                    } else if (actionIterator.next() instanceof LoyaltyDetailsViewDataAction.Login) {
                        items.add(LoyaltyDetailsItemHeaderAnonymous.INSTANCE);
                        break;
                    }
                }
            }
        }

        // The view data's highlighted-first flag decides whether the first action is shown as a
        // button.
        items.addAll(buildMenuEntries(
                data.getActions(),
                data.getHighlightedFirstOption(),
                context));
        return items;
    }

    public final StringResources getStringResources() {
        return stringResources;
    }
}
