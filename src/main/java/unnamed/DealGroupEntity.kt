/*
 * Holds a deal group's fields and defines equality and hashing by array contents, not array
 * identity, so instances built from equal data compare equal and hash alike.
 */
package unnamed

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionTabEntity

data class DealGroupEntity(
  var Id: Int?,
  var DealGroupDescription: String?,
  var AcceptanceCriteria: AcceptanceCriteria?,
  var Components: DealGroupComponents?,
  var MatchingMovies: Array<DealGroupDealMovieInfoEntity>?,
  var MatchingConcessions: Array<ConcessionTabEntity>?
) {
  // Arrays are compared by content
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as DealGroupEntity

    if (Id != other.Id) return false
    if (DealGroupDescription != other.DealGroupDescription) return false
    if (AcceptanceCriteria != other.AcceptanceCriteria) return false
    if (Components != other.Components) return false
    // Two null arrays count as equal here, while a null and an empty array do not.
    if (!MatchingMovies.contentEquals(other.MatchingMovies)) return false
    if (!MatchingConcessions.contentEquals(other.MatchingConcessions)) return false

    return true
  }

  override fun hashCode(): Int {
    // A null Id seeds 0; each later field multiplies the running value by 31 before adding its own
    // hash.
    var result = Id ?: 0
    result = 31 * result + (DealGroupDescription?.hashCode() ?: 0)
    result = 31 * result + (AcceptanceCriteria?.hashCode() ?: 0)
    result = 31 * result + (Components?.hashCode() ?: 0)
    result = 31 * result + (MatchingMovies?.contentHashCode() ?: 0)
    result = 31 * result + (MatchingConcessions?.contentHashCode() ?: 0)
    return result
  }
}
