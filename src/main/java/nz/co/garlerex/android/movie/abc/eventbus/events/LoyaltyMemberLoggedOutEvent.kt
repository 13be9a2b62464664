package nz.co.garlerex.android.movie.abc.eventbus.events

/**
 * The loyalty member signed out.
 */
class LoyaltyMemberLoggedOutEvent
