/*
 * Turns a mixed list of session-screen items into rows of a RecyclerView, picking one of nine view
 * types by each item's class. getItemViewType maps an item's class to a type constant,
 * onCreateViewHolder builds a matching holder, and onBindViewHolder casts the item and holder back
 * to push the data in. All three share the constants in the companion object, so a new item kind
 * needs an entry in each. Item changes are worked out by DIFF_CALLBACK, and clicks are passed on
 * to the listener given to the constructor.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.databinding.CinemaSessionsDetailsBinding
import nz.co.garlerex.android.movie.abc.databinding.FilmSessionsDetailsBinding
import nz.co.garlerex.android.movie.abc.databinding.SessionFilmImageHeaderBinding
import nz.co.garlerex.android.movie.abc.databinding.SessionTileBinding
import nz.co.garlerex.android.movie.abc.databinding.SessionsAdvancedBookingBinding
import nz.co.garlerex.android.movie.abc.databinding.SessionsEmptyContainerBinding
import nz.co.garlerex.android.movie.abc.feature.calendar.CalendarView
import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaDetailsModel
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.SessionHeaderRowView
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmDetailsModel
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowImageViewModel
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel
import nz.co.garlerex.android.movie.abc.feature.sessions.models.AdvancedBookingModel
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModel
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModelImpl

/**
 * This adapter holds several view types, among them:
 * 1. [FilmDetailsModel.Data] which server as the header data for the Session Screen
 * 2. [CinemaDetailsModel.Data] which servers as the header for the Sessions By Cinema Screen
 * 3. Multiple [SessionModel] rows

 */
class SessionsListAdapter(
        private val listener: SessionAdapterListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Classes are matched in this order, and the first match wins. An item that is both a
     * SessionModel and one of the earlier classes would get the earlier type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is FilmDetailsModel.Data -> VIEW_TYPE_HEADER_FILM
            is CinemaDetailsModel.Data -> VIEW_TYPE_HEADER_CINEMA
            is SessionHeaderRowViewModelImpl -> VIEW_TYPE_SESSION_HEADER
            is SessionsEmptyContainerModel -> VIEW_TYPE_EMPTY_CONTAINER
            is SessionModel -> VIEW_TYPE_SESSION_TIME
            is FilmRowImageViewModel -> VIEW_TYPE_FILM_IMAGE
            is SessionsCalendarViewModel -> VIEW_TYPE_CALENDAR
            is AdvancedBookingModel -> VIEW_TYPE_ADVANCED_BOOKING
            is EmptyView -> VIEW_TYPE_EMPTY_VIEW
            else -> {
                // Any item of a class not listed above fails here, naming its runtime class. The
                // list must therefore hold only the kinds handled in this method.
                throw IllegalStateException("Unexpected object in SessionsListAdapter ${getItem(position).javaClass.name}")
            }
        }
    }

    /**
     * Each branch must give a holder that onBindViewHolder can cast for the same view type.
     * Inflated layouts are created with attachToRoot false, so the RecyclerView adds them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Only the film header and the session tile get dedicated holder classes; the film
            // header holder also receives the listener.
            VIEW_TYPE_HEADER_FILM -> FilmHeaderViewHolder(
                    FilmSessionsDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    listener
            )

            VIEW_TYPE_HEADER_CINEMA ->
                BindingViewHolder(CinemaSessionsDetailsBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                        .root)

            VIEW_TYPE_EMPTY_CONTAINER ->
                BindingViewHolder(SessionsEmptyContainerBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                        .root)

            // Calendar and session header rows are custom views built in code rather than
            // inflated, so their binding step works on itemView.
            VIEW_TYPE_CALENDAR ->
                BindingViewHolder(CalendarView(parent.context))

            VIEW_TYPE_ADVANCED_BOOKING ->
                BindingViewHolder(SessionsAdvancedBookingBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                        .root)

            VIEW_TYPE_SESSION_HEADER ->
                BindingViewHolder(SessionHeaderRowView(parent.context))

            VIEW_TYPE_FILM_IMAGE ->
                BindingViewHolder(SessionFilmImageHeaderBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                        .root)

            VIEW_TYPE_SESSION_TIME ->
                SessionTileViewHolder(SessionTileBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                        .root)

            // A bare View with nothing to bind; onBindViewHolder has no branch for this type.
            VIEW_TYPE_EMPTY_VIEW ->
                BindingViewHolder(View(parent.context))

            else ->
                throw IllegalStateException("Unexpected view type $viewType")
        }
    }

    /**
     * Chooses the branch by the holder's view type rather than the item's class. The casts below
     * hold only while getItemViewType and onCreateViewHolder agree on each constant; a mismatch
     * ends in a ClassCastException.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (viewHolder.itemViewType) {
            VIEW_TYPE_HEADER_FILM -> {
                val filmHeaderModel = item as FilmDetailsModel.Data
                // Only the model is set here; any click wiring for this header comes from the
                // listener passed when the holder was built.
                val binding = (viewHolder as FilmHeaderViewHolder).binding as FilmSessionsDetailsBinding
                binding.model = filmHeaderModel
            }

            VIEW_TYPE_HEADER_CINEMA -> {
                val cinemaHeaderModel = item as CinemaDetailsModel.Data
                (viewHolder as BindingViewHolder)
                        .binding
                        .apply {
                            // Casting inside apply smart-casts this, so the fields below resolve
                            // on CinemaSessionsDetailsBinding.
                            this as CinemaSessionsDetailsBinding
                            model = cinemaHeaderModel
                            // Click handlers are set again on every bind, replacing the previous
                            // ones, so a recycled row never keeps an earlier handler.
                            call.setOnClickListener {
                                listener.onCallClicked()
                            }
                            location.setOnClickListener {
                                listener.onLocationClicked()
                            }
                            // The cinema id is set before the click forwarding, so a tap on the
                            // wider favourite area reaches favouriteView through performClick with
                            // the current cinema already in place.
                            favouriteView.setCinemaId(cinemaHeaderModel.cinemaId)
                            favourite.setOnClickListener {
                                favouriteView.performClick()
                            }
                        }

            }
            VIEW_TYPE_EMPTY_CONTAINER -> {
                val emptyContainer = item as SessionsEmptyContainerModel
                (viewHolder as BindingViewHolder)
                        .binding
                        .also {
                            (it as SessionsEmptyContainerBinding).emptyContainer = emptyContainer
                        }

            }

            // The calendar is reached through itemView because this holder wraps a CalendarView
            // built in code.
            VIEW_TYPE_CALENDAR -> {
                val sessionsCalendarViewModel = item as SessionsCalendarViewModel
                (viewHolder as BindingViewHolder)
                        .itemView
                        .also { (it as CalendarView).setViewModel(sessionsCalendarViewModel) }
            }

            VIEW_TYPE_ADVANCED_BOOKING -> {
                val advancedBookingModel = item as AdvancedBookingModel
                (viewHolder as BindingViewHolder)
                        .binding
                        .also { (it as SessionsAdvancedBookingBinding).viewModel = advancedBookingModel }
            }

            // The cast targets the Impl class, matching the check in getItemViewType, while
            // DIFF_CALLBACK compares through the SessionHeaderRowViewModel interface.
            VIEW_TYPE_SESSION_HEADER -> {
                val sessionRowHeaderModel = item as SessionHeaderRowViewModelImpl
                (viewHolder as BindingViewHolder)
                        .itemView
                        .also { (it as SessionHeaderRowView).populateModel(sessionRowHeaderModel) }
            }

            // The binding gets the model and listener first, and then the session attribute icons
            // are added to each of its four fixed tiles.
            VIEW_TYPE_FILM_IMAGE -> {
                val filmImageRowViewModel = item as FilmRowImageViewModel
                ((viewHolder as BindingViewHolder).binding as SessionFilmImageHeaderBinding)
                        .apply {
                            viewModel = filmImageRowViewModel
                            sessionListener = listener
                        }
                        .run {
                            // Tile index matches session index. With two sessions, tiles zero and
                            // one get attributes and getOrNull skips tiles two and three; any
                            // sessions past the fourth are left out.
                            listOf(
                                    sessionTileZero,
                                    sessionTileOne,
                                    sessionTileTwo,
                                    sessionTileThree
                            )
                        }
                        .onEachIndexed { index, item ->
                            filmImageRowViewModel.sessions.getOrNull(index)?.also {
                                // Reuses the session tile's attribute helper so tiles in this
                                // header show the same icons as standalone session rows.
                                SessionTileViewHolder.addAllAttributes(item.attributesContainer, it.uniqueAttributeUrls)
                            }
                        }
            }

            VIEW_TYPE_SESSION_TIME -> {
                val model = item as SessionModel
                (viewHolder as SessionTileViewHolder).setModel(model, listener = listener)
            }

        }
    }

    /**
     * The values only need to be distinct; they link the three adapter methods.
     */
    companion object {
        const val VIEW_TYPE_HEADER_FILM = 1
        const val VIEW_TYPE_HEADER_CINEMA = 2
        const val VIEW_TYPE_EMPTY_CONTAINER = 3
        const val VIEW_TYPE_CALENDAR = 4
        const val VIEW_TYPE_ADVANCED_BOOKING = 5
        const val VIEW_TYPE_SESSION_HEADER = 6
        const val VIEW_TYPE_FILM_IMAGE = 7
        const val VIEW_TYPE_SESSION_TIME = 8
        const val VIEW_TYPE_EMPTY_VIEW = 9

        /**
         * areItemsTheSame decides whether an old and a new entry are the same row, and
         * areContentsTheSame whether that row must be bound again.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                    when {
                        // Sessions are the same row when their ids match, so a session with new
                        // details updates in place.
                        oldItem is SessionModel && newItem is SessionModel ->
                            oldItem.id == newItem.id

                        // Compares the ordered id lists. Ids [5, 7] and [7, 5] are different rows,
                        // so reordering the tiles counts as a new row.
                        oldItem is FilmRowImageViewModel && newItem is FilmRowImageViewModel ->
                            oldItem.sessions.map { it.id } == newItem.sessions.map { it.id }

                        // A header row is identified by the pair of film and cinema ids; both must
                        // match.
                        oldItem is SessionHeaderRowViewModel && newItem is SessionHeaderRowViewModel ->
                            oldItem.filmId == newItem.filmId &&
                            oldItem.cinemaId == newItem.cinemaId

                        // Item kinds with no id rule above count as the same row only when they
                        // are equal, so a changed one is replaced rather than updated.
                        oldItem is FilmDetailsModel.Data && newItem is FilmDetailsModel.Data ->
                            oldItem.filmId == newItem.filmId

                        else ->
                            oldItem == newItem
                    }

            // The lint warning about equality on Any is suppressed; contents are compared with
            // each item's own equals.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
                    oldItem == newItem
        }

    }

}
