/*
 * Stores ticket types in ticketTypes with Room. insert first deletes the rows already held for
 * each distinct session and cinema pair in the list, then writes the whole list, all in one
 * transaction. query maps each cursor row back to a TicketTypeRoomModel column by column. Booleans
 * are kept as 1 or 0 and the subscription id list as dash-joined text, with the private helpers
 * converting each way.
 */
package unnamed;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class TicketTypeDaoImpl extends TicketTypeDao {

    public final EntityInsertionAdapter<TicketTypeRoomModel> insertionAdapter;
    /**
     * Shared and reused: acquire borrows its compiled statement and release hands it back; the
     * parameters are the session id, then the cinema id.
     */
    public final SharedSQLiteStatement deleteForSessionStatement;

    public TicketTypeDaoImpl(@NonNull RoomDatabase database) {
        super(database);
        this.insertionAdapter = new EntityInsertionAdapter<TicketTypeRoomModel>(database) {
            @NonNull
            @Override
            protected String createQuery() {
                // 28 columns, bound in this same order by bind below; OR REPLACE replaces a row
                // that breaks a uniqueness constraint instead of failing.
                return "INSERT OR REPLACE INTO `ticketTypes` (`id`,`ticketTypeCode`,`areaCategoryCode`,`description`,`isPackage`,`isRedemption`,`isComplimentary`,`priceInCents`,`thirdPartyMembershipName`,`isThirdPartyMemberTicket`,`surchargeAmount`,`isAvailableForLoyaltyMembersOnly`,`isAvailableAsLoyaltyRecognitionOnly`,`loyaltyRecognitionId`,`loyaltyBalanceTypeId`,`loyaltyQuantityAvailable`,`loyaltyPointsCost`,`quantityAvailablePerOrder`,`barcode`,`barcodePin`,`bookingFeeOverrideCents`,`sessionId`,`cinemaId`,`displayOrder`,`showToNonMembers`,`bookingFeeCents`,`isSubscriptionTicket`,`subscriptionIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, TicketTypeRoomModel entity) {
                // A null id is bound as NULL instead of being unboxed.
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.id);
                }
                bindText(statement, 2, entity.ticketTypeCode);
                bindText(statement, 3, entity.areaCategoryCode);
                bindText(statement, 4, entity.description);
                // Booleans become 1 or 0; query reads any non-zero value back as true.
                statement.bindLong(5, entity.isPackage ? 1 : 0);
                statement.bindLong(6, entity.isRedemption ? 1 : 0);
                statement.bindLong(7, entity.isComplimentary ? 1 : 0);
                statement.bindLong(8, entity.priceInCents);
                bindText(statement, 9, entity.thirdPartyMembershipName);
                statement.bindLong(10, entity.isThirdPartyMemberTicket ? 1 : 0);
                statement.bindLong(11, entity.surchargeAmount);
                statement.bindLong(12, entity.isAvailableForLoyaltyMembersOnly ? 1 : 0);
                statement.bindLong(13, entity.isAvailableAsLoyaltyRecognitionOnly ? 1 : 0);
                bindText(statement, 14, entity.loyaltyRecognitionId);
                bindText(statement, 15, entity.loyaltyBalanceTypeId);
                statement.bindLong(16, entity.loyaltyQuantityAvailable);
                // loyaltyPointsCost is the one real-valued column, bound and read as a double.
                statement.bindDouble(17, entity.loyaltyPointsCost);
                statement.bindLong(18, entity.quantityAvailablePerOrder);
                bindText(statement, 19, entity.barcode);
                bindText(statement, 20, entity.barcodePin);
                // The booking fee override and the booking fee are boxed; null is stored as NULL
                // rather than unboxed.
                if (entity.bookingFeeOverrideCents == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.bookingFeeOverrideCents);
                }
                bindText(statement, 22, entity.sessionId);
                bindText(statement, 23, entity.cinemaId);
                statement.bindLong(24, entity.displayOrder);
                statement.bindLong(25, entity.showToNonMembers ? 1 : 0);
                if (entity.bookingFeeCents == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, entity.bookingFeeCents);
                }
                statement.bindLong(27, entity.isSubscriptionTicket ? 1 : 0);
                // A null list is stored as NULL, and query reads NULL back as an empty list.
                bindText(statement, 28, joinSubscriptionIds(entity.subscriptionIds));
            }
        };
        this.deleteForSessionStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            protected String createQuery() {
                // A row matches only when both parameters equal its columns; a bound NULL never
                // equals anything in SQL, so a null session or cinema id deletes nothing.
                return "DELETE FROM ticketTypes WHERE sessionId=? AND cinemaId=?";
            }
        };
    }

    /**
     * bindString rejects null, so nullable text goes through here to become SQL NULL.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Subscription ids are stored dash-separated, for example [3, 7] as "3-7".
     */
    private static String joinSubscriptionIds(List<Integer> subscriptionIds) {
        // Null in, null out, so the column stays NULL instead of holding text.
        if (subscriptionIds == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Integer id : subscriptionIds) {
            // The dash goes before every id but the first, so [5] becomes "5" with no dash.
            if (sb.length() > 0) {
                sb.append('-');
            }
            sb.append(id);
        }
        return sb.toString();
    }

    /**
     * Parts that are not numbers are skipped, so "3-x-7" reads as [3, 7].
     */
    private static List<Integer> splitSubscriptionIds(String subscriptionIds) {
        // A new mutable list on each call, so callers never receive null.
        ArrayList<Integer> ids = new ArrayList<>();
        if (subscriptionIds == null) {
            return ids;
        }
        for (String part : subscriptionIds.split("-")) {
            try {
                // trim allows spaces around each number; parseInt rejects anything else in the
                // part, and the catch drops that part.
                ids.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return ids;
    }

    private static String textOrNull(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * getInt on a NULL column yields 0 on Android's SQLite cursor, so the isNull check keeps null
     * apart from 0.
     */
    private static Integer intOrNull(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    /**
     * Reads the rows of a query on ticketTypes and releases the query.
     */
    @Override
    public List<TicketTypeRoomModel> query(RoomSQLiteQuery query) {
        // Room's check throws if this thread carries a suspending transaction's context without
        // being inside it.
        database.assertNotSuspendingTransaction();
        // No copy of the cursor and no cancellation signal; the cursor is read directly and closed
        // below.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Each index is found once by name before the loop; a missing column throws
            // IllegalArgumentException, so the query must select all 28 columns.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int ticketTypeCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ticketTypeCode");
            int areaCategoryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "areaCategoryCode");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int isPackageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPackage");
            int isRedemptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRedemption");
            int isComplimentaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isComplimentary");
            int priceInCentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priceInCents");
            int thirdPartyMembershipNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thirdPartyMembershipName");
            int isThirdPartyMemberTicketIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isThirdPartyMemberTicket");
            int surchargeAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "surchargeAmount");
            int isAvailableForLoyaltyMembersOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableForLoyaltyMembersOnly");
            int isAvailableAsLoyaltyRecognitionOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailableAsLoyaltyRecognitionOnly");
            int loyaltyRecognitionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loyaltyRecognitionId");
            int loyaltyBalanceTypeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loyaltyBalanceTypeId");
            int loyaltyQuantityAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loyaltyQuantityAvailable");
            int loyaltyPointsCostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loyaltyPointsCost");
            int quantityAvailablePerOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantityAvailablePerOrder");
            int barcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcode");
            int barcodePinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodePin");
            int bookingFeeOverrideCentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookingFeeOverrideCents");
            int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
            int cinemaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cinemaId");
            int displayOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayOrder");
            int showToNonMembersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showToNonMembers");
            int bookingFeeCentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookingFeeCents");
            int isSubscriptionTicketIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSubscriptionTicket");
            int subscriptionIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionIds");
            // Sized to the row count so the list need not grow while it fills.
            List<TicketTypeRoomModel> rows = new ArrayList<>(cursor.getCount());
            // moveToNext starts before the first row, so an empty result skips the loop and
            // returns an empty list.
            while (cursor.moveToNext()) {
                // The arguments follow the column order of the insert: nullable columns go through
                // textOrNull and intOrNull, flags through != 0, and subscription ids through
                // splitSubscriptionIds.
                rows.add(new TicketTypeRoomModel(
                        intOrNull(cursor, idIndex),
                        textOrNull(cursor, ticketTypeCodeIndex),
                        textOrNull(cursor, areaCategoryCodeIndex),
                        textOrNull(cursor, descriptionIndex),
                        cursor.getInt(isPackageIndex) != 0,
                        cursor.getInt(isRedemptionIndex) != 0,
                        cursor.getInt(isComplimentaryIndex) != 0,
                        cursor.getLong(priceInCentsIndex),
                        textOrNull(cursor, thirdPartyMembershipNameIndex),
                        cursor.getInt(isThirdPartyMemberTicketIndex) != 0,
                        cursor.getLong(surchargeAmountIndex),
                        cursor.getInt(isAvailableForLoyaltyMembersOnlyIndex) != 0,
                        cursor.getInt(isAvailableAsLoyaltyRecognitionOnlyIndex) != 0,
                        textOrNull(cursor, loyaltyRecognitionIdIndex),
                        textOrNull(cursor, loyaltyBalanceTypeIdIndex),
                        cursor.getLong(loyaltyQuantityAvailableIndex),
                        cursor.getDouble(loyaltyPointsCostIndex),
                        cursor.getInt(quantityAvailablePerOrderIndex),
                        textOrNull(cursor, barcodeIndex),
                        textOrNull(cursor, barcodePinIndex),
                        intOrNull(cursor, bookingFeeOverrideCentsIndex),
                        textOrNull(cursor, sessionIdIndex),
                        textOrNull(cursor, cinemaIdIndex),
                        cursor.getInt(displayOrderIndex),
                        cursor.getInt(showToNonMembersIndex) != 0,
                        intOrNull(cursor, bookingFeeCentsIndex),
                        cursor.getInt(isSubscriptionTicketIndex) != 0,
                        splitSubscriptionIds(textOrNull(cursor, subscriptionIdsIndex))));
            }
            return rows;
        } finally {
            // Runs on success and on failure; release returns the query to Room's shared pool, so
            // a caller must not run the same RoomSQLiteQuery again.
            cursor.close();
            query.release();
        }
    }

    /**
     * Replaces the stored ticket types of each session and cinema in the list with the given
     * ones, in one transaction.
     */
    @Override
    public void insert(List<TicketTypeRoomModel> ticketTypes) {
        database.assertNotSuspendingTransaction();
        // Distinct (sessionId, cinemaId) keys in first-seen order; two-element lists compare by
        // content, so repeated pairs collapse into one key.
        Set<List<String>> sessions = new LinkedHashSet<>();
        for (TicketTypeRoomModel ticketType : ticketTypes) {
            ArrayList<String> key = new ArrayList<>(2);
            key.add(ticketType.sessionId);
            key.add(ticketType.cinemaId);
            sessions.add(key);
        }
        database.beginTransaction();
        try {
            // For types of (S1,C1), (S1,C1) and (S2,C1), this loop runs two deletes, one per key,
            // and then all three types are inserted.
            for (List<String> session : sessions) {
                // Each key borrows the shared statement and binds it afresh; release in finally
                // returns it even if the delete throws.
                SupportSQLiteStatement statement = deleteForSessionStatement.acquire();
                try {
                    bindText(statement, 1, session.get(0));
                    bindText(statement, 2, session.get(1));
                    statement.executeUpdateDelete();
                } finally {
                    deleteForSessionStatement.release(statement);
                }
            }
            // Inserted only after every delete, so no type in the list is removed by its own key's
            // delete.
            insertionAdapter.insert(ticketTypes);
            // Any failure above skips this, and endTransaction then rolls back the deletes and
            // inserts together; an empty list commits an empty transaction.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
