/*
 * Routes clicks from many screens through one listener class. Each instance holds a target object
 * and an action id, and onClick picks a handler by the id and casts the target to the type that
 * handler expects. Most branches call a static handler with the target and the clicked view. Two
 * branches post a drop-in event as a fragment result, and one cancels a task. The id and the
 * target must be paired correctly at construction, since a mismatched target throws
 * ClassCastException on click.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.binding.RxBindings;
import nz.co.garlerex.android.movie.abc.databinding.CinemaSessionsDetailsBinding;
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.SellingTimeDialog;
import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.SmartModifierFragment;
import nz.co.garlerex.android.movie.abc.feature.homepage.RetryButtonViewHolder;
import nz.co.garlerex.android.movie.abc.feature.homepage.WatchNowCinemaPickerDialogFragment;
import nz.co.garlerex.android.movie.abc.feature.multiterritory.view.TerritorySelectionFragment;
import nz.co.garlerex.android.movie.abc.feature.ratings.UserRatingFormContentFragment;
import nz.co.garlerex.android.movie.abc.feature.seatswap.SeatSwapFragment;
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionsListAdapter;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyAddCardDialogFragment;
import nz.co.garlerex.android.movie.abc.feature.watchlist.WatchListFragment;
import nz.co.garlerex.android.movie.abc.ui.activities.SettingsActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.WizardCinemaFirstFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.WizardFilmFirstFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.WizardSeatSelectionFragment;
import nz.co.garlerex.android.movie.abc.ui.views.SimpleExpandableTextView;

public final class ClickDispatcher implements View.OnClickListener
{
  /**
   * Object the chosen handler acts on. Its runtime type must match the cast in the branch that
   * actionId selects.
   */
  public final Object target;
  /**
   * Values 0 to 19 select their own cases. Any other value, negative ones included, falls to the
   * seat selection footer handler.
   */
  public final int actionId;

  public ClickDispatcher(Object target, int id)
  {
    this.actionId = id;
    this.target = target;
  }

  @Override
  public final void onClick(View view)
  {
    Object target = this.target;
    switch (actionId) {
      // Default sits first in the source but still runs only when no case matches, so an unknown
      // id goes to the seat selection handler rather than doing nothing.
      default:
        WizardSeatSelectionFragment.onFooterNextClicked((WizardSeatSelectionFragment) target, view);
        break;
      case 0:
        RetryButtonViewHolder.onRetryClicked((RetryButtonViewHolder) target, view);
        break;
      case 1:
        RxBindings.emitNoneOnClick((Emitter) target, view);
        break;
      case 2:
        SeatSwapFragment.onViewClicked((AppCompatActivity) target, view);
        break;
      case 3:
        SellingTimeDialog.onButtonClicked((SellingTimeDialog) target, view);
        break;
      case 4:
        SessionsListAdapter.onFavouriteClick((CinemaSessionsDetailsBinding) target, view);
        break;
      case 5:
        SettingsActivity.onNavigationClick((SettingsActivity) target, view);
        break;
      case 6:
        SettingsActivity.SettingsFragment.onDismissClick((Dialog) target, view);
        break;
      case 7:
        SimpleExpandableTextView.onToggleClicked((SimpleExpandableTextView) target, view);
        break;
      case 8:
        SmartModifierFragment.onButtonClicked((SmartModifierFragment) target, view);
        break;
      // Posts a SHOW_VAULT_MANAGER event to the parent fragment manager under the drop-in request
      // key. The enum's name is stored under the event-type key.
      case 9: {
        Fragment fragment = (ShowVaultManagerFragment) target;
        DropInEventType eventType = DropInEventType.SHOW_VAULT_MANAGER;
        Bundle bundle = new Bundle();
        // Sets the loader used when the bundle's contents are later unmarshalled.
        bundle.setClassLoader(DropInEvent.class.getClassLoader());
        bundle.putString("DROP_IN_EVENT_TYPE", eventType.name());
        // A fragment that is not added has no parent manager, so the event is dropped rather than
        // letting getParentFragmentManager throw.
        if (fragment.isAdded()) {
          fragment.getParentFragmentManager().setFragmentResult("DROP_IN_EVENT_REQUEST_KEY", bundle);
        }
        break;
      }
      case 10:
        TerritorySelectionFragment.onButtonClicked((TerritorySelectionFragment) target, view);
        break;
      case 11:
        ThirdPartyAddCardDialogFragment.onCloseClicked((ThirdPartyAddCardDialogFragment) target, view);
        break;
      case 12:
        UserRatingFormContentFragment.onButtonClicked((UserRatingFormContentFragment) target, view);
        break;
      // Same as case 9 but sends DISMISS_VAULT_MANAGER; receivers tell the two apart only by the
      // event-type string.
      case 13: {
        Fragment fragment = (DismissVaultManagerFragment) target;
        DropInEventType eventType = DropInEventType.DISMISS_VAULT_MANAGER;
        Bundle bundle = new Bundle();
        bundle.setClassLoader(DropInEvent.class.getClassLoader());
        bundle.putString("DROP_IN_EVENT_TYPE", eventType.name());
        if (fragment.isAdded()) {
          fragment.getParentFragmentManager().setFragmentResult("DROP_IN_EVENT_REQUEST_KEY", bundle);
        }
        break;
      }
      case 14:
        LoyaltyClickHandler.handleClick((LoyaltyApi) target, view);
        break;
      case 15:
        WatchListFragment.onButtonClicked((WatchListFragment) target, view);
        break;
      case 16:
        WatchNowCinemaPickerDialogFragment.onButtonClicked((WatchNowCinemaPickerDialogFragment) target, view);
        break;
      case 17: {
        CancellableTask.Builder config = CancellableTask.DEFAULT;
        CancellableTask task = (CancellableTask) target;
        // A null target fails here with the check's exception before cancel is reached.
        Checks.checkNotNull(task, "");
        task.cancel();
        break;
      }
      case 18:
        WizardCinemaFirstFragment.handleFabClick((WizardCinemaFirstFragment) target, view);
        break;
      // Last case, so it needs no break.
      case 19:
        WizardFilmFirstFragment.onFabClicked((WizardFilmFirstFragment) target, view);
    }
  }
}
