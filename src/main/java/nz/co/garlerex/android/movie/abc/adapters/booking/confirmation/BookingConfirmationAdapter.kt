/*
 * Shows a booking confirmation as a RecyclerView list of mixed view models. setModels replaces the
 * whole item list, getItemViewType maps each model's runtime class to an integer constant,
 * onCreateViewHolder turns that constant into a layout through viewTypeToLayoutMap, and
 * onBindViewHolder passes the model at that position to the holder's bind. The constants, the when
 * in getItemViewType and the layout map must stay in step, because a model class with no branch,
 * or a constant with no layout, throws IllegalArgumentException.
 */
package nz.co.garlerex.android.movie.abc.adapters.booking.confirmation

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.base.ItemViewHolder
import nz.co.garlerex.android.movie.abc.feature.selection.ISectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingFeeViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingPrepareStatusViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingSectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingTotalViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationCollapsedViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaUnallocatedSeatsViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingDetailConcessionViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InSeatDeliveryFeeViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedConcessionBookingViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedTicketBookingViewModelImpl
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PickupViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PrimaryInfoViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.SimpleBookingCinemaInformationViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.TicketsViewModel

class BookingConfirmationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds models of unrelated classes, so the element type is Any and the row type is worked out
     * from each element's class.
     */
    private val items: MutableList<Any> = ArrayList()

    companion object {
        const val CINEMA_INFORMATION = 0
        const val PICKUP_INFORMATION = 1
        const val CONCESSION_INFORMATION = 2
        const val LINKED_CONCESSION_BOOKING = 3
        const val SECTION_HEADER = 4
        const val TICKETS = 5
        const val BOOKING_FEE = 6
        const val UNALLOCATED_SEAT = 7
        const val PRIMARY_INFO = 8
        const val LINKED_TICKET_BOOKING = 9
        const val TRACKING_ORDER = 10
        const val CINEMA_INFORMATION_COLLAPSED = 11
        const val BOOKING_TOTAL_VIEW = 12
        const val CINEMA_INFORMATION_SIMPLE = 13
        const val BOOKING_FEE_ALTERNATE = 14
        const val IN_SEAT_DELIVERY_FEE = 15


        // Each of the sixteen constants has an entry here. A new row type needs a constant, a
        // branch in getItemViewType and a layout here, or creating its holder fails.
        val viewTypeToLayoutMap = hashMapOf(
                CINEMA_INFORMATION to R.layout.booking_detail_cinema_information_2,
                PICKUP_INFORMATION to R.layout.booking_detail_pickup_number,
                CINEMA_INFORMATION_COLLAPSED to R.layout.booking_detail_cinema_information_collapsed,
                CINEMA_INFORMATION_SIMPLE to R.layout.booking_detail_cinema_information_simple,
                CONCESSION_INFORMATION to R.layout.concession_detail_row_summary,
                LINKED_CONCESSION_BOOKING to R.layout.booking_info_linked_concession_card_view,
                SECTION_HEADER to R.layout.booking_detail_section_header,
                TICKETS to R.layout.booking_detail_tickets,
                BOOKING_FEE to R.layout.booking_detail_booking_fee,
                BOOKING_FEE_ALTERNATE to R.layout.booking_detail_booking_fee_alt,
                UNALLOCATED_SEAT to R.layout.booking_detail_cinema_unallocated_seats,
                PRIMARY_INFO to R.layout.booking_detail_primary_info,
                LINKED_TICKET_BOOKING to R.layout.booking_info_linked_ticket_card_view,
                TRACKING_ORDER to R.layout.booking_detail_tracking_order,
                BOOKING_TOTAL_VIEW to R.layout.layout_summary_total,
                IN_SEAT_DELIVERY_FEE to R.layout.booking_detail_in_seat_delivery_fee
        )
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The first matching branch wins, so a model that matches several of these types gets the
        // type of the earlier branch, and reordering branches can change which layout it gets.
        return when (val o = items[position]) {
            is CinemaInformationCollapsedViewModel -> CINEMA_INFORMATION_COLLAPSED
            is CinemaInformationViewModel -> CINEMA_INFORMATION
            is IBookingDetailConcessionViewModel -> CONCESSION_INFORMATION
            is PickupViewModel -> PICKUP_INFORMATION
            is ISectionHeadingRowViewModel -> SECTION_HEADER
            is TicketsViewModel -> TICKETS
            is BookingFeeViewModel -> when (o.isAlternate) {
                // One model class yields two row types: a fee model with isAlternate true uses the
                // alternate layout, and any other fee model uses the standard one.
                true -> BOOKING_FEE_ALTERNATE
                else -> BOOKING_FEE
            }
            is CinemaUnallocatedSeatsViewModel -> UNALLOCATED_SEAT
            is PrimaryInfoViewModel -> PRIMARY_INFO
            is LinkedConcessionBookingViewModel -> LINKED_CONCESSION_BOOKING
            is LinkedTicketBookingViewModelImpl -> LINKED_TICKET_BOOKING
            is BookingSectionHeadingRowViewModel -> SECTION_HEADER
            is BookingPrepareStatusViewModel -> TRACKING_ORDER
            is BookingTotalViewModel -> BOOKING_TOTAL_VIEW
            is SimpleBookingCinemaInformationViewModel -> CINEMA_INFORMATION_SIMPLE
            is InSeatDeliveryFeeViewModel -> IN_SEAT_DELIVERY_FEE
            else -> {
                // A model whose class matches no branch fails here, when the list first asks for
                // its row type.
                throw IllegalArgumentException("Unsupported position: $position")
            }
        }
    }

    /**
     * Binds through the holder's bind with the raw model, so the holder gets the same object that
     * chose its view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is ItemViewHolder<*> -> (holder as ItemViewHolder<Any>).bind(items[position])
            else -> throw IllegalArgumentException("Unsupported viewType: $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every constant that getItemViewType returns has a layout, so this only fails for a view
        // type that comes from somewhere else.
        if (!viewTypeToLayoutMap.containsKey(viewType)) {
            throw IllegalArgumentException("Unsupported viewType: $viewType")
        }

        // The non-null assertion cannot fail, because the key was checked just above.
        val layout = viewTypeToLayoutMap[viewType]!!
        // The view type is passed on along with the layout, so the holder receives the same
        // constant the model was mapped to.
        return ItemViewHolder.create<Any>(parent, layout, viewType)
    }

    /**
     * Copies the given models into the adapter's own list, so later changes to the caller's list
     * do not reach the adapter until this is called again.
     */
    fun setModels(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        // Redraws every row, since no per-item change is worked out between the old list and the
        // new one.
        notifyDataSetChanged()
    }

}
