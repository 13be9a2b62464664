package nz.co.garlerex.android.movie.mobileApi.models

data class ConcessionItemEntity(
    val id: String?,
    val headOfficeItemCode: String?,
    val description: String?,
    val priceInCents: Int?,
    val discountsAvailable: List<ConcessionDiscountEntity>?)
