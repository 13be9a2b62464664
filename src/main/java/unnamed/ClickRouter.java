/*
 * Routes clicks from many views through one listener class: each instance stores a kind number
 * chosen at construction plus a target and an argument, and onClick uses kind to pick which
 * handler receives them along with the clicked view. The runtime types of target and arg depend
 * entirely on kind, so whoever creates the listener must pair them correctly.
 */
package unnamed;

import android.view.View;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapter;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListConcessionsItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListLinkedConcessionsItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListTicketsItem;
import nz.co.garlerex.android.movie.abc.databinding.FilmSessionsDetailsBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.feature.advertising.advertpager.AdvertPagerItem;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupDidFinishEvent;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ConcessionPagerFragment;
import nz.co.garlerex.android.movie.abc.feature.homepage.CinemaViewHolder;
import nz.co.garlerex.android.movie.abc.feature.homepage.HomePageRecommendedFilmItem;
import nz.co.garlerex.android.movie.abc.feature.homepage.RecommendedFilmViewHolder;
import nz.co.garlerex.android.movie.abc.feature.homepage.WatchNowCinemaPickerCinemaItem;
import nz.co.garlerex.android.movie.abc.feature.homepage.WatchNowSession;
import nz.co.garlerex.android.movie.abc.feature.homepage.WatchNowSessionViewHolder;
import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsItem;
import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsListButtonViewHolder;
import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsListMenuEntryViewHolder;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardViewData;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardViewHolder;
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionViewData;
import nz.co.garlerex.android.movie.abc.feature.multiterritory.view.TerritorySelectionViewHolder;
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionAdapterListener;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.SocialSignOnFragment;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.NormalTicketViewHolder;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketListItemTeaserTicket;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingInfoCollapsingToolbarOverlayView;
import nz.co.garlerex.android.movie.abc.ui.homepage.FilmCarouselItem;
import nz.co.garlerex.android.movie.abc.ui.utils.ButtonUtils;

/** Shared click listener that dispatches to the handler selected by {@code kind}. */
public final class ClickRouter implements View.OnClickListener {
    /**
     * Selects the handler in onClick; values with no case of their own, such as 10, 11 or 16, fall
     * through to the watch-now session handler.
     */
    public final int kind;
    /**
     * Usually the object that owns the handler, such as a view holder, adapter or fragment; its
     * type must match kind or the cast in onClick throws ClassCastException.
     */
    public final Object target;
    /**
     * Extra data for the handler, such as the list item or model bound to the clicked view; it is
     * cast to whatever type kind expects.
     */
    public final Object arg;

    /**
     * Stores the three values without checking them; no cast happens until the first click, so a
     * mismatched pairing only shows up in onClick.
     */
    public ClickRouter(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View v) {
        // Each case casts target and arg to the types its handler needs; most call a static helper
        // with target, arg and the view, while cases 1 and 8 call an instance method on target
        // instead.
        switch (kind) {
            case 0:
                AdvertPagerItem.openAdvertLink((AdvertPagerItem) target, (String) arg, v);
                break;
            case 1:
                ((BookingInfoCollapsingToolbarOverlayView) target).handleBarcodeClick((Booking) arg, v);
                break;
            case 2:
                // Cases 2 to 4 share the booking list adapter as target and differ only in which
                // kind of list item arg carries.
                BookingListAdapter.handleConcessionsItemClick((BookingListAdapter) target, (BookingListConcessionsItem) arg, v);
                break;
            case 3:
                BookingListAdapter.handleTicketsItemClick((BookingListAdapter) target, (BookingListTicketsItem) arg, v);
                break;
            case 4:
                BookingListAdapter.handleLinkedConcessionsItemClick((BookingListAdapter) target, (BookingListLinkedConcessionsItem) arg, v);
                break;
            case 5:
                // Here target is the settings object and arg the navigation controller, rather
                // than an owner followed by an item as in the other cases.
                ButtonUtils.onBottomButtonClick((UiFlowSettings) target, (NavigationController) arg, v);
                break;
            case 6:
                CinemaViewHolder.onCinemaItemClick((CinemaViewHolder) target, (WatchNowCinemaPickerCinemaItem) arg, v);
                break;
            case 7:
                ConcessionPagerFragment.onPopupFinishClick((ConcessionPagerFragment) target, (ConcessionPopupDidFinishEvent) arg, v);
                break;
            case 8:
                ((FilmCarouselItem) target).onFilmClicked((Film) arg, v);
                break;
            case 9:
                ((SessionAdapterListener) target).onMovieBookmarkChecked(((FilmSessionsDetailsBinding) arg).headerContainer.watchlistButton.isChecked());
                break;
            case 13:
                LoyaltyDetailsListButtonViewHolder.onButtonClick((LoyaltyDetailsListButtonViewHolder) target, (LoyaltyDetailsItem) arg, v);
                break;
            case 14:
                LoyaltyDetailsListMenuEntryViewHolder.onMenuEntryClick((LoyaltyDetailsListMenuEntryViewHolder) target, (LoyaltyDetailsItem) arg, v);
                break;
            case 15:
                LoyaltyRewardViewHolder.onRewardItemClick((LoyaltyRewardViewHolder) target, (LoyaltyRewardViewData) arg, v);
                break;
            case 17:
                NormalTicketViewHolder.onSigninClicked((NormalTicketViewHolder) target, (TicketListItemTeaserTicket) arg, v);
                break;
            case 18:
                RecommendedFilmViewHolder.onRecommendedFilmClick((RecommendedFilmViewHolder) target, (HomePageRecommendedFilmItem) arg, v);
                break;
            case 20:
                SocialSignOnFragment.onOktaButtonClick((SocialSignOnFragment) target, (SignInMethod) arg, v);
                break;
            case 22:
                TerritorySelectionViewHolder.dispatchRadioClick((TerritorySelectionViewHolder) target, (TerritorySelectionViewData) arg, v);
                break;
            default:
                // Reached for every kind without its own case, including 10 to 12, 16, 19, 21 and
                // anything below 0 or above 22; target and arg must then be a session view holder
                // and a session.
                WatchNowSessionViewHolder.onSessionItemClick((WatchNowSessionViewHolder) target, (WatchNowSession) arg, v);
                break;
        }
    }
}
