/*
 * Holds a movie's Id, Name, HoCode and Hopk together with its array of sessions. equals, hashCode
 * and toString are overridden because data-class defaults treat an array by identity. Here
 * Sessions is compared, hashed and printed element by element, so two entities with equal session
 * contents are equal and hash alike.
 */
package unnamed

data class DealGroupDealMovieInfoEntity(
    val Id: String?,
    val Name: String?,
    val HoCode: String?,
    val Hopk: String?,
    val Sessions: Array<DealSession>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val cd = other as DealGroupDealMovieInfoEntity
        if (Id != cd.Id) return false
        if (Name != cd.Name) return false
        if (HoCode != cd.HoCode) return false
        if (Hopk != cd.Hopk) return false
        // contentEquals treats two null arrays as equal and a null versus a non-null array as
        // unequal.
        if (!Sessions.contentEquals(cd.Sessions)) return false
        return true
    }
    override fun hashCode(): Int {
        // Each field folds in as r * 31 + hash, with null fields adding 0, so field order changes
        // the result.
        var r = Id?.hashCode() ?: 0
        r = r * 31 + (Name?.hashCode() ?: 0)
        r = r * 31 + (HoCode?.hashCode() ?: 0)
        r = r * 31 + (Hopk?.hashCode() ?: 0)
        r = r * 31 + (Sessions?.contentHashCode() ?: 0)
        return r
    }
    override fun toString(): String {
        val s4 = Sessions.contentToString()
        val sb = StringBuilder()
        sb.append("DealGroupDealMovieInfoEntity(Id=")
        sb.append(Id)
        sb.append(", Name=")
        sb.append(Name)
        sb.append(", HoCode=")
        sb.append(HoCode)
        sb.append(", Hopk=")
        sb.append(Hopk)
        sb.append(", Sessions=")
        sb.append(s4)
        sb.append(")")
        return sb.toString()
    }
}
