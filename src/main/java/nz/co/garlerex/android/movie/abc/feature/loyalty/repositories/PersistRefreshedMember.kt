package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import unnamed.LoyaltyMember

/**
 * Saves a freshly fetched member over the stored one.
 */
internal class PersistRefreshedMember(private val repository: LoyaltyRepositoryImpl) : (LoyaltyMember) -> Unit {
    override fun invoke(refreshedMember: LoyaltyMember) {
        repository.storage.updateLoyaltyMember(refreshedMember)
    }
}
