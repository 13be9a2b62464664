/*
 * Keeps one collection status per booking and cinema pair in an ORMLite table. Reads, deletes and
 * upserts all use the same two-column filter built by where, and store chooses between update and
 * create by first querying that pair. Every SQLException is logged and swallowed, so callers see
 * null or a silent no-op instead of an error.
 */
package nz.co.garlerex.android.movie.abc.db;

import com.google.inject.Inject;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus;
import nz.co.garlerex.android.movie.abc.models.persistent.BookingCollectionStatusDao;
import timber.log.Timber;

public final class BookingCollectionStatusStorageImpl implements BookingCollectionStatusStorage {
    private final Dao<BookingCollectionStatusDao, String> dao;

    @Inject
    public BookingCollectionStatusStorageImpl(VistaDbHelper dbHelper) throws SQLException {
        // A failure to obtain the dao is the only SQLException that leaves this class; it aborts
        // construction.
        Dao<BookingCollectionStatusDao, String> statusDao = dbHelper.getDao(BookingCollectionStatusDao.class);
        this.dao = statusDao;
    }

    /**
     * queryForFirst yields null when nothing matches; if several rows share the pair, only the
     * first is used.
     */
    private BookingCollectionStatusDao queryStatus(String bookingId, String cinemaId) throws SQLException {
        QueryBuilder<BookingCollectionStatusDao, String> queryBuilder = dao.queryBuilder();
        where(queryBuilder, bookingId, cinemaId);
        return queryBuilder.queryForFirst();
    }

    /**
     * Generic over StatementBuilder so that both the select and the delete get the same bookingId
     * AND cinemaId condition; the eq calls add the two clauses and and() joins them.
     */
    private <T, ID> void where(StatementBuilder<T, ID> statementBuilder, String bookingId, String cinemaId)
            throws SQLException {
        Where<T, ID> where = statementBuilder.where();
        where.and(
                where.eq("bookingId", bookingId),
                where.eq("cinemaId", cinemaId));
    }

    @Override
    public BookingCollectionStatus load(String bookingId, String cinemaId) {
        // Returns null when no status is stored for the pair, or when it cannot be read.
        try {
            BookingCollectionStatusDao daoModel = queryStatus(bookingId, cinemaId);
            if (daoModel != null) {
                return new BookingCollectionStatus(daoModel.getBookingId(), daoModel.getCinemaId(), daoModel.getDismissed(), daoModel.getPickUpNumber());
            }
        } catch (SQLException e) {
            Timber.e(e, "Exception during loading a booking collection status");
        }
        return null;
    }

    @Override
    public void remove(String bookingId, String cinemaId) {
        try {
            DeleteBuilder<BookingCollectionStatusDao, String> deleteBuilder = dao.deleteBuilder();
            where(deleteBuilder, bookingId, cinemaId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            Timber.e(e, "Exception during removing a booking collection status");
        }
    }

    @Override
    public void store(BookingCollectionStatus status) {
        try {
            BookingCollectionStatusDao daoModel = queryStatus(status.getBookingId(), status.getCinemaId());
            if (daoModel != null) {
                daoModel.setCinemaId(status.getCinemaId());
                daoModel.setDismissed(status.getDismissed());
                daoModel.setPickUpNumber(status.getPickUpNumber());
                dao.update(daoModel);
            } else {
                BookingCollectionStatusDao newDaoModel = new BookingCollectionStatusDao();
                newDaoModel.setBookingId(status.getBookingId());
                newDaoModel.setCinemaId(status.getCinemaId());
                newDaoModel.setDismissed(status.getDismissed());
                newDaoModel.setPickUpNumber(status.getPickUpNumber());
                dao.create(newDaoModel);
            }
        } catch (SQLException e) {
            Timber.e(e, "Exception during saving In-app messages");
        }
    }
}
