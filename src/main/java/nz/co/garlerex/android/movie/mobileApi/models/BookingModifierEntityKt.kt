@file:JvmName("BookingModifierEntityKt")

package nz.co.garlerex.android.movie.mobileApi.models

// Merges modifiers with the same id into one, summing their quantities
fun Array<BookingModifierEntity>.mergeModifiers(): Array<BookingModifierEntity> =
        groupBy { it.id }.map {
            // Null ids merge together; description and price come from each group's first item.
            it.value.first().copy(quantity = it.value.sumBy { item -> item.quantity })
        }.toTypedArray()
