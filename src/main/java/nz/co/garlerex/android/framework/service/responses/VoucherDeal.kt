/*
 * Holds a voucher deal whose equality and hash use only id and the cinema-id contents, so
 * description and hopk never affect either.
 */
package nz.co.garlerex.android.framework.service.responses

data class VoucherDeal(val id: String?, val cinemaIds: Array<String>?, val description: String?, val hopk: String?) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as VoucherDeal

    if (id != other.id) return false
    // Arrays compare by identity, so contents are checked instead; two null arrays count as equal.
    if (cinemaIds != null) {
      if (other.cinemaIds == null) return false
      if (!cinemaIds.contentEquals(other.cinemaIds)) return false
    } else if (other.cinemaIds != null) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id?.hashCode() ?: 0
    result = 31 * result + (cinemaIds?.contentHashCode() ?: 0)
    return result
  }
}
