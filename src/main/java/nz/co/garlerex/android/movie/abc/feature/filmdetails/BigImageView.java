/*
 * Inflates a card layout into this FrameLayout and fills it from a booking list item, picking an
 * image address from the CDN helper and loading it with Picasso. Picasso, the URL helper and the
 * date formatter are field-injected in the constructor, so loadData needs a view built outside the
 * layout editor. Ticket items with a session use their film's landscape image, other items with a
 * booking use their cinema's, and any item that yields no address gets the default cinema
 * drawable.
 */
package nz.co.garlerex.android.movie.abc.feature.filmdetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListTicketsItem;
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper;

/**
 * A purchase as a wide card: the film's image, or the cinema's for food and drink, with the title
 * and date over it.
 */
public class BigImageView extends FrameLayout {

    /**
     * Pixel size asked of the CDN for film and cinema images alike; 800 by 450 is a 16:9 landscape
     * shape.
     */
    private static final int IMAGE_WIDTH = 800;
    private static final int IMAGE_HEIGHT = 450;

    @Inject
    private Picasso picasso;

    @Inject
    private CdnUrlHelper cdnUrlHelper;

    @Inject
    private IDateFormatProvider dateFormatProvider;

    private final ImageView image;
    private final TextView title;
    private final TextView date;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById calls below must come after it.
        LayoutInflater.from(context).inflate(R.layout.big_image_view, this, true);
        image = findViewById(R.id.big_image_view_image);
        title = findViewById(R.id.big_image_view_title);
        date = findViewById(R.id.big_image_view_date);
        // The layout editor has no injector, so injection is skipped there and the three injected
        // fields stay null.
        if (!isInEditMode()) {
            Injection.getInjector().injectMembers(this);
        }
    }

    public void loadData(BookingListItem item) {
        title.setText(item.getTitle());
        // A null date shows empty text and never reaches the formatter.
        date.setText(item.getDate() == null ? "" : dateFormatProvider.mediumDateAndTime(item.getDate()));
        String url = null;
        // A ticket item with a session never falls to the cinema branch, even when its film is
        // null; it then shows the default image.
        if (item instanceof BookingListTicketsItem && ((BookingListTicketsItem) item).getSession() != null) {
            Film film = ((BookingListTicketsItem) item).getSession().getFilm();
            if (film != null) {
                url = cdnUrlHelper.createUrlForLandscapeFilmImage(film.getId(), false).setSize(IMAGE_WIDTH, IMAGE_HEIGHT).toString();
            }
        } else if (item.getBooking() != null) {
            Cinema cinema = item.getBooking().getCinema();
            if (cinema != null) {
                url = cdnUrlHelper.createUrlForLandscapeCinemaImage(cinema.getId()).setSize(IMAGE_WIDTH, IMAGE_HEIGHT).toString();
            }
        }
        // Picasso shows the default drawable while loading and again if the load fails.
        if (url == null) {
            image.setImageResource(R.drawable.cinema_default_image);
        } else {
            picasso.load(url)
                    .placeholder(R.drawable.cinema_default_image)
                    .error(R.drawable.cinema_default_image)
                    .into(image);
        }
    }
}
