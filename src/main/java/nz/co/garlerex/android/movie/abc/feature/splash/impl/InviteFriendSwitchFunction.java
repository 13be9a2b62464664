/*
 * Adapts invite-friend handling steps to the single Mapper type. The constructor fixes a Function1
 * handler and a branch index, and apply passes the handler and its input to the static helper that
 * the index picks. Indices 0, 1 and 2 select their own helpers; any other value falls through to
 * the session-pair helper.
 */
package nz.co.garlerex.android.movie.abc.feature.splash.impl;

import unnamed.Mapper;
import kotlin.jvm.functions.Function1;

public final class InviteFriendSwitchFunction implements Mapper {
    public final int branch;
    public final Function1 handler;

    @Override
    public final Object apply(Object object) {
        switch (branch) {
        case 0:
            return InviteFriendHandlingServiceImpl$handleTag$4.applyInviteInfo(handler,
                    object);
        case 1:
            return InviteFriendHandlingServiceImpl$handleTag$5.applyCinemaStepWrapper(handler,
                    object);
        case 2:
            return InviteFriendHandlingServiceImpl$handleTag$5.applyFilmStepWrapper(handler,
                    object);
        default:
            return InviteFriendHandlingServiceImpl$handleTag$5.applySessionPair(handler,
                    object);
        }
    }

    public InviteFriendSwitchFunction(Function1 handler, int branch) {
        this.branch = branch;
        this.handler = handler;
    }
}
