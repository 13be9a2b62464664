/*
 * Tracks the app's login state as a small state machine and announces each change on the event
 * bus. It starts as LOGGED_IN when storage already holds a loyalty member, otherwise INITIAL.
 * After construction every change goes through setCurrent, from logout events, from pushed
 * ChangesLoginState fragments, or from direct callers. setCurrent accepts only listed transitions
 * and posts LoginStateChangedEvent only when the state really changes.
 */
package nz.co.garlerex.android.movie.abc.feature.login;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedOutEvent;

import com.squareup.otto.Subscribe;

public class LoginStateController {

    private LoginState mCurrent = LoginState.INITIAL;
    /**
     * Set by the first ChangesLoginState push and never cleared here, so from then on each
     * ordinary fragment push requests NOT_LOGGED_IN.
     */
    private boolean mLastPushedFragmentChangedLoginState;
    private final BusInterface mBus;

    @Inject
    public LoginStateController(final BusInterface bus, final LoyaltyMemberStorage storage) {
        mBus = bus;
        // Registering here makes the logout subscriber live as soon as the controller is
        // constructed.
        mBus.register(this);
        if (storage.getLoyaltyMember() != null) {
            mCurrent = LoginState.LOGGED_IN;
        }
    }

    public LoginState getCurrent() {
        return mCurrent;
    }

    public void onFragmentPushed(final Fragment fragment) {
        if (fragment instanceof ChangesLoginState) {
            mLastPushedFragmentChangedLoginState = true;
            final ChangesLoginState changesLoginState = (ChangesLoginState) fragment;
            setCurrent(changesLoginState.getNewState());
        } else if (mLastPushedFragmentChangedLoginState) {
            setCurrent(LoginState.NOT_LOGGED_IN);
        }
    }

    @Subscribe
    public void onLoyaltyMemberLoggedOutEvent(final LoyaltyMemberLoggedOutEvent loyaltyMemberLoggedOutEvent) {
        setCurrent(LoginState.NOT_LOGGED_IN);
    }

    /**
     * Returns the state after the attempt, so callers can compare it with the candidate to see a
     * refusal. Example: from INITIAL a LOGGED_IN request hits the default branch, mCurrent stays
     * INITIAL, nothing is posted and INITIAL is returned.
     */
    public LoginState setCurrent(final LoginState candidate) {
        final LoginState previous = mCurrent;

        //Only allow certain transitions.
        switch (mCurrent) {
            case INITIAL:
                switch (candidate) {
                    case INITIAL:
                    case NOT_LOGGED_IN:
                        mCurrent = candidate;
                        break;
                    default:
                        break;
                }
                break;

            case NOT_LOGGED_IN:
                switch (candidate) {
                    case NOT_LOGGED_IN:
                    case LOGGED_IN:
                    case TEMP_ACCESS:
                    case TEMP_ACCESS_NOT_ASKED:
                        mCurrent = candidate;
                        break;
                    default:
                        break;
                }
                break;

            case LOGGED_IN:
                switch (candidate) {
                    case NOT_LOGGED_IN:
                    case LOGGED_IN:
                    case TEMP_ACCESS:
                    case TEMP_ACCESS_NOT_ASKED:
                        mCurrent = candidate;
                        break;
                    default:
                        break;
                }
                break;

            case TEMP_ACCESS:
                switch (candidate) {
                    case NOT_LOGGED_IN:
                    case TEMP_ACCESS:
                        mCurrent = candidate;
                        break;
                    default:
                        break;
                }
                break;

            // Neither NOT_LOGGED_IN nor LOGGED_IN is accepted here, so a logout event leaves this
            // state unchanged.
            case TEMP_ACCESS_NOT_ASKED:
                switch (candidate) {
                    case TEMP_ACCESS:
                    case TEMP_ACCESS_NOT_ASKED:
                        mCurrent = candidate;
                        break;
                    default:
                        break;
                }
                break;
        }

        // Accepted self-transitions, such as NOT_LOGGED_IN to NOT_LOGGED_IN, leave the state equal
        // and post nothing.
        if (mCurrent != previous) {
            mBus.post(new LoginStateChangedEvent(mCurrent));
        }
        return mCurrent;
    }
}
