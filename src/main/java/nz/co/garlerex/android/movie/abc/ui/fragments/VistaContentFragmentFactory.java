/*
 * Maps each MenuOption to a newly built content fragment, so every call returns a fresh instance.
 * Most options use a no-argument constructor, a few go through newInstance factories, and About
 * looks up AppSettings through the global injector at call time to pass its about URL. Options
 * with no case fall to default and return null.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.homepage.HomePageFragment;
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberDetailsFragment;
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordFragment;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyMessageContentFragment;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardsFragment;
import nz.co.garlerex.android.movie.abc.feature.multiterritory.view.TerritorySelectionFragment;
import nz.co.garlerex.android.movie.abc.feature.payments.CardWalletFragment;
import nz.co.garlerex.android.movie.abc.feature.watchlist.WatchListFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.AboutContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.CinemaContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.FilmContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.LoyaltyLoginContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.LoyaltyMemberContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.PurchasesContentFragment;

/**
 * The content screen of each menu option. Options that are not a screen of the main activity, such
 * as settings or the basket, have none.
 */
public class VistaContentFragmentFactory {

    /**
     * Callers must check the result for null before using it, since any option without a case here
     * gives no fragment.
     */
    @Nullable
    public Fragment getFragment(MenuOption menuOption) {
        // Switching on a null menuOption throws NullPointerException rather than reaching default.
        switch (menuOption) {
            case Home:
                return new HomePageFragment();
            case Films:
                return new FilmContentFragment();
            case Cinemas:
                return new CinemaContentFragment();
            case Purchases:
                return PurchasesContentFragment.newInstance();
            case Login:
                return new LoyaltyLoginContentFragment();
            case LoyaltyMember:
                return LoyaltyMemberContentFragment.newInstance();
            case LoyaltyMessages:
                return new LoyaltyMessageContentFragment();
            case MemberDetails:
                return new UpdateMemberDetailsFragment();
            case ChangePassword:
                return new UpdateMemberPasswordFragment();
            case LoyaltyRewards:
                return new LoyaltyRewardsFragment();
            case WatchList:
                return new WatchListFragment();
            case CardWallet:
                return new CardWalletFragment();
            case About:
                // The about URL is read from AppSettings each time this option is chosen, so the
                // fragment gets the value current at that moment rather than one fixed earlier.
                return AboutContentFragment.newInstance(Injection.getInjector().getInstance(AppSettings.class).getAboutUrl());
            case TerritorySelection:
                return new TerritorySelectionFragment();
            // Any option without a case, including values added to MenuOption later, lands here
            // and yields no screen.
            default:
                return null;
        }
    }
}
