/*
 * Declares the help-request contract. A help request is sent as a Completable, either from
 * transaction numbers plus seat delivery info or from a booking. Other members read and save the
 * help form and check availability.
 */
package nz.co.garlerex.android.movie.abc.appservice

import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.GetHelpModel
import nz.co.garlerex.android.movie.mobileApi.models.DeliverySeatInfoEntity

import io.reactivex.Completable

interface GetHelpService {

    fun getHelp(getHelpModel: GetHelpModel, highestValueTrxNo: String, payNowTrxNo: String, deliverySeatInfoEntity: DeliverySeatInfoEntity): Completable

    fun getHelp(getHelpModel: GetHelpModel, booking: Booking, enableLogging: Boolean = true): Completable

    fun retrieveGetHelpForm() : GetHelpModel?

    fun updateGetHelpForm(getHelpModel: GetHelpModel)

    fun isGetHelpAvailable(): Boolean
}
