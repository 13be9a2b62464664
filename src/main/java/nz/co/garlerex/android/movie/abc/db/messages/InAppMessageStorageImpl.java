/*
 * Keeps in-app messages as ORMLite rows keyed by message id, with a dismissed flag that decides
 * what load returns and what clear removes. store inserts only ids that are not yet present, so a
 * refetched message keeps its row and its dismissed flag, and markDismissed sets that flag on an
 * existing row. Buttons are held as a JSON string in the row and parsed back in toModel. Each
 * SQLException is logged and swallowed, so callers get an empty or partial list, or no change,
 * instead of an exception.
 */
package nz.co.garlerex.android.movie.abc.db.messages;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.db.VistaDbHelper;
import nz.co.garlerex.android.movie.abc.models.InAppMessage;
import nz.co.garlerex.android.movie.abc.models.InAppMessageButton;
import nz.co.garlerex.android.movie.abc.models.InAppMessageType;
import nz.co.garlerex.android.movie.abc.models.persistent.InAppMessageDao;
import timber.log.Timber;

public final class InAppMessageStorageImpl implements InAppMessageStorage {

    private final Dao<InAppMessageDao, String> dao;
    private final Gson gson = new Gson();

    @Inject
    public InAppMessageStorageImpl(VistaDbHelper dbHelper) throws SQLException {
        this.dao = dbHelper.getDao(InAppMessageDao.class);
    }

    private InAppMessage toModel(InAppMessageDao row) {
        // A null buttonsJson gives a null button list, and a null message column becomes an empty
        // string, while the title is passed on as stored.
        List<InAppMessageButton> buttons = row.buttonsJson != null
                ? gson.fromJson(row.buttonsJson, new TypeToken<List<InAppMessageButton>>() { }.getType())
                : null;
        return new InAppMessage(row.id, InAppMessageType.from(row.type), row.effectiveFrom, row.effectiveTo,
                row.version, row.title, row.message != null ? row.message : "", buttons, row.showDismissButton);
    }

    @Override
    public List<InAppMessage> load() {
        List<InAppMessage> messages = new ArrayList<>();
        try {
            // The column name is given as a string, so it has to match the row class's dismissed
            // column, as the filter in clear does too.
            for (InAppMessageDao row : dao.queryForEq("dismissed", false)) {
                messages.add(toModel(row));
            }
        } catch (SQLException e) {
            Timber.e(e, "Exception during loading In-app messages");
        }
        return messages;
    }

    @Override
    public void store(List<InAppMessage> messages) {
        try {
            for (InAppMessage message : messages) {
                // An existing id is skipped, not updated, so a changed title or version for the
                // same id never reaches the row; this is also what keeps its dismissed mark.
                if (dao.idExists(message.getId())) {
                    continue;
                }
                InAppMessageDao row = new InAppMessageDao();
                row.id = message.getId();
                row.type = message.getType().name();
                row.effectiveFrom = message.getEffectiveFrom();
                row.effectiveTo = message.getEffectiveTo();
                row.version = message.getVersion();
                row.title = message.getTitle();
                row.message = message.getMessage();
                row.buttonsJson = message.getButtons() != null ? gson.toJson(message.getButtons()) : null;
                row.showDismissButton = message.getShowDismissButton();
                dao.create(row);
            }
        } catch (SQLException e) {
            Timber.e(e, "Exception during saving In-app messages");
        }
    }

    @Override
    public void markDismissed(InAppMessage message) {
        try {
            InAppMessageDao row = dao.queryForId(message.getId());
            if (row != null) {
                row.dismissed = true;
                dao.update(row);
            }
        } catch (SQLException e) {
            Timber.e(e, "Exception during dismissing an In-app message");
        }
    }

    @Override
    public void clear(boolean keepDismissed) {
        try {
            DeleteBuilder<InAppMessageDao, String> deleteBuilder = dao.deleteBuilder();
            if (keepDismissed) {
                // Without keepDismissed the builder has no where clause, so delete removes every
                // row, dismissed ones included.
                deleteBuilder.where().eq("dismissed", false);
            }
            deleteBuilder.delete();
        } catch (SQLException e) {
            Timber.e(e, "Exception during clearing In-app messages");
        }
    }
}
