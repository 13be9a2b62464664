/*
 * Each setup method starts from manager.reset, fills the title, subtitle and header image from a
 * film, a cinema or a booking, then picks a scroll mode. Image URLs come from the CDN helper at
 * 800×450. A film passes a second URL, built by the same helper with its flag set, as the
 * fallback. A cinema passes none, so a failed load ends on the bundled poster. Booking screens add
 * the booking overlay, which also opens the header expanded.
 */
package nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingInfoCollapsingToolbarOverlayView;

/**
 * Fills the collapsing toolbar: a film shows its backdrop (the title graphic when there is none), a
 * cinema its gallery image, and a booking adds its barcode and session times over the header.
 */
public class CollapsingToolbarUtils implements ICollapsingToolbarUtils {

    /**
     * Requested image size in pixels, a 16:9 landscape frame.
     */
    private static final int IMAGE_WIDTH = 800;
    private static final int IMAGE_HEIGHT = 450;

    private final CdnUrlHelper cdnUrlHelper;
    private final CinemaService cinemaService;
    private final StringResources stringResources;

    @Inject
    public CollapsingToolbarUtils(CdnUrlHelper cdnUrlHelper, CinemaService cinemaService, StringResources stringResources) {
        this.cdnUrlHelper = cdnUrlHelper;
        this.cinemaService = cinemaService;
        this.stringResources = stringResources;
    }

    @Override
    public void setupCollapsingToolbarWithFilm(Film film, boolean showExpanded, ICollapsingToolbarManager manager) {
        // Resets first so leftovers from a previous screen, such as an overlay or subtitle, do not
        // carry over.
        manager.reset();
        showFilm(film, manager);
        manager.setSubtitle(film.getGenreName());
        // When showExpanded is true the header opens on entry with animation; when false the bar
        // starts collapsed.
        manager.setToolbarScrollMode(showExpanded ? ToolbarScrollMode.Collapsing_Show_Expanded : ToolbarScrollMode.Collapsing);
    }

    @Override
    public void setupCollapsingToolbarWithCinema(String cinemaId, ICollapsingToolbarManager manager) {
        manager.reset();
        // Looked up synchronously on the calling thread. An unknown id leaves the toolbar in its
        // plain, reset state.
        Cinema cinema = cinemaService.getCinemaForIdSync(cinemaId);
        if (cinema == null) {
            return;
        }
        showCinema(cinema, manager);
        // Parts "A" and " B " give "A, B", and a blank first line gives just the city.
        manager.setSubtitle(joinAddress(cinema.getAddress1(), cinema.getCity()));
        manager.setToolbarScrollMode(ToolbarScrollMode.Collapsing_Show_Expanded);
    }

    @Override
    public void setupCollapsingToolbarWithFilmAndSessionInfoWithBooking(Film film, ICollapsingToolbarManager manager, Booking booking) {
        manager.reset();
        showFilm(film, manager);
        Cinema cinema = booking.getCinema();
        // A booking without a cinema leaves the subtitle null, which hides it.
        manager.setSubtitle(cinema != null ? cinema.getName() : null);
        // No scroll mode is set here because showBooking sets the expanded mode.
        showBooking(booking, manager);
    }

    @Override
    public void setupCollapsingToolbarWithCinemaWithBooking(Cinema cinema, ICollapsingToolbarManager manager, Booking booking) {
        manager.reset();
        // A null cinema skips the header title and image, but the booking overlay is still shown.
        if (cinema != null) {
            showCinema(cinema, manager);
        }
        showBooking(booking, manager);
    }

    @Override
    public void setupCollapsingToolbarForConcessionWithBooking(ICollapsingToolbarManager manager, Booking booking) {
        manager.reset();
        Cinema cinema = booking.getCinema();
        if (cinema != null) {
            showCinema(cinema, manager);
        }
        manager.setSubtitle(stringResources.getString(R.string.menu_heading_food_and_drink));
        showBooking(booking, manager);
    }

    /**
     * Joins the non-blank parts with ", ", trimming each one. When every part is null or blank,
     * the result is an empty string.
     */
    private static String joinAddress(String... parts) {
        StringBuilder address = new StringBuilder();
        for (String part : parts) {
            // For example, (" A ", null) gives "A" with no trailing comma.
            if (part != null && !part.trim().isEmpty()) {
                if (address.length() > 0) {
                    address.append(", ");
                }
                address.append(part.trim());
            }
        }
        return address.toString();
    }

    private void showFilm(Film film, ICollapsingToolbarManager manager) {
        manager.setTitle(film.getTitle());
        // Both URLs use the same film id and differ only in the flag. The second is used when the
        // first is empty or fails to load.
        manager.setHeaderImageUrl(
                cdnUrlHelper.createUrlForLandscapeFilmImage(film.getId(), false).setSize(IMAGE_WIDTH, IMAGE_HEIGHT).toString(),
                cdnUrlHelper.createUrlForLandscapeFilmImage(film.getId(), true).setSize(IMAGE_WIDTH, IMAGE_HEIGHT).toString());
    }

    private void showCinema(Cinema cinema, ICollapsingToolbarManager manager) {
        manager.setTitle(cinema.getName());
        manager.setHeaderImageUrl(
                cdnUrlHelper.createUrlForLandscapeCinemaImage(cinema.getId()).setSize(IMAGE_WIDTH, IMAGE_HEIGHT).toString(),
                null);
    }

    /**
     * The overlay reports the height of its barcode block; the header grows by that much so the
     * barcode fits, and shrinks back when the overlay goes.
     */
    private void showBooking(Booking booking, ICollapsingToolbarManager manager) {
        // Makes a new overlay on each call, and the manager's setOverlayView replaces and unhooks
        // any earlier one.
        BookingInfoCollapsingToolbarOverlayView overlayView = new BookingInfoCollapsingToolbarOverlayView(manager.getContext());
        // Only the new height h is used, so each size change resets the extra to that value
        // instead of adding to it.
        overlayView.setupView(booking, (w, h, oldw, oldh) -> manager.setExtraExpandedHeight(h));
        manager.setOverlayView(overlayView);
        // Set last, so the header opens expanded with the overlay already in place.
        manager.setToolbarScrollMode(ToolbarScrollMode.Collapsing_Show_Expanded);
    }
}
