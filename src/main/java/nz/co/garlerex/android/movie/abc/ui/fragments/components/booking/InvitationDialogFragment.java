/*
 * Builds an alert dialog around the invite view model, loading the booking from the local
 * repository by the id passed in the arguments. The share button is added only when that booking
 * exists. While the fragment is started it listens to the view model: a success event or the
 * popover becoming hidden closes the dialog. Stopping the fragment drops both subscriptions.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoInviteProgressLayoutBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.models.Booking;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

/**
 * Asks the member whether to invite friends to the session they just booked, and shares the
 * invitation when they agree. It closes once the invitation is shared or the popover is dismissed.
 */
public class InvitationDialogFragment extends DialogFragment {

    public static final String TAG = "InvitationDialogFragment";
    private static final String ARG_BOOKING_ID = "bookingId";

    /**
     * Holds the subscriptions made in onStart; it is cleared in onStop so a stopped fragment no
     * longer reacts to events.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private InviteViewModel inviteViewModel;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        inviteViewModel = Injection.getInjector().getInstance(InviteViewModel.class);
        // A missing arguments bundle gives a null id; what the repository returns for that id
        // decides whether the share button appears.
        String bookingId = getArguments() == null ? null : getArguments().getString(ARG_BOOKING_ID);
        Booking booking = Injection.getInjector().getInstance(BookingsRepository.class).getLocalBooking(bookingId);

        BookingInfoInviteProgressLayoutBinding binding = BookingInfoInviteProgressLayoutBinding.inflate(getLayoutInflater());
        binding.setViewModel(inviteViewModel);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.booking_share_invite_a_friend_title)
                .setMessage(R.string.booking_share_invite_a_friend_message)
                .setView(binding.getRoot())
                .setNegativeButton(R.string.general_cancel, (dialog, which) -> inviteViewModel.dismiss());
        if (booking != null) {
            inviteViewModel.setup(booking);
            // The button is registered with a null listener so that it exists; its click handler
            // is replaced once the dialog is shown.
            builder.setPositiveButton(R.string.booking_share_invite_a_friend_button, null);
        }
        AlertDialog dialog = builder.create();
        // The positive button shares without closing the dialog; it closes once sharing is done.
        dialog.setOnShowListener(shown -> {
            // The button is absent when no booking was found, which is why it is checked for null.
            if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> inviteViewModel.action());
            }
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any value from the visibility event that is not true closes the dialog.
        disposables.add(inviteViewModel.getVisibilityChangedEvent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(visible -> handleInviteResult(this, (Boolean) visible), Functions.ERROR_CONSUMER));
        // Any success event closes the dialog; dismissAllowingStateLoss avoids an exception if the
        // fragment's state was already saved.
        disposables.add(inviteViewModel.getActionSucceedEvent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> dismissAllowingStateLoss(), Functions.ERROR_CONSUMER));
    }

    @Override
    public void onStop() {
        // clear rather than dispose, so the same container accepts new subscriptions on the next
        // onStart.
        disposables.clear();
        super.onStop();
    }

    /**
     * The popover closing closes the dialog.
     */
    public static void handleInviteResult(InvitationDialogFragment fragment, Boolean visible) {
        // A null value counts as hidden.
        if (visible == null || !visible) {
            fragment.dismissAllowingStateLoss();
        }
    }
}
