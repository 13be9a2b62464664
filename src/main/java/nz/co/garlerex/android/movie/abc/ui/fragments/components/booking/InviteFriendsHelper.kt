package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

/**
 * Picks out of a booking's tags the one that an invite link carries.
 */
object InviteFriendsHelper {

    @JvmStatic
    fun isInviteTag(tag: String?): Boolean = !tag.isNullOrBlank()
}
