/*
 * Declares the data a shareable image is drawn from, filled by one of two setup forms: a film with
 * a cinema and its sessions, or a booking with one session and an image type. Texts and image
 * links have getters and setters. The two image load callbacks let the image loaders report back,
 * and the visibility subject is completable, so it signals only once.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import android.graphics.drawable.Drawable;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

import io.reactivex.CompletableEmitter;
import io.reactivex.subjects.CompletableSubject;

/**
 * The content of a shareable image of a film's sessions or of a booking: texts, images and barcode.
 * The visibility event completes once the images have loaded and the image can be drawn.
 */
public interface ShareImageViewModel {
    void setup(Film film, Cinema cinema, List<SessionModel> sessionInfo);
    void setup(Booking booking, Session session, int imageType);
    ObservableField<Drawable> getBarCodeDrawable();
    String getBarcode();
    String getBgFallbackImageUrl();
    /**
     * Handed to the background image loader so it can report completion; the poster has its own
     * emitter below.
     */
    CompletableEmitter getBgImageLoadCallback();
    String getBgImageUrl();
    String getCinema();
    String getCinemaWithSeats();
    String getInvitation();
    String getMovie();
    String getPosterFallbackImageUrl();
    CompletableEmitter getPosterImageLoadCallback();
    String getPosterImageUrl();
    int getRadiusBlur();
    String getSeats();
    String getSessionSummary();
    String getTime();
    boolean getWelcomeVisible();
    void setBarcode(String barcode);
    void setBgFallbackImageUrl(String bgFallbackImageUrl);
    void setBgImageUrl(String bgImageUrl);
    void setCinema(String cinema);
    void setCinemaWithSeats(String cinemaWithSeats);
    void setInvitation(String invitation);
    void setMovie(String movie);
    void setPosterFallbackImageUrl(String posterFallbackImageUrl);
    void setPosterImageUrl(String posterImageUrl);
    void setSeats(String seats);
    void setSessionSummary(String sessionSummary);
    void setTime(String time);
    void setWelcomeVisible(boolean welcomeVisible);
    /**
     * A CompletableSubject completes at most once and carries no value, so subscribers learn only
     * that the image can now be drawn.
     */
    CompletableSubject getVisibilityChangedEvent();
}
