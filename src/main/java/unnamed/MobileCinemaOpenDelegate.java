/*
 * Builds and checks the local SQLite schema that Room opens for the app database. createAllTables
 * issues one CREATE TABLE IF NOT EXISTS per table, dropAllTables removes every name in TABLES, and
 * onValidateSchema confirms that each of those names exists in sqlite_master. The create, drop and
 * open steps each end by running the Room callbacks of the matching kind, fetched from
 * MobileCinemaDatabase_Impl. TABLES and the statements in createAllTables list the same nine
 * tables, and drop and validation see only TABLES.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;

import nz.co.garlerex.android.movie.libStorageRoom.MobileCinemaDatabase_Impl;

/**
 * Creates, drops and opens the tables of the app database (schema version 34).
 */
public final class MobileCinemaOpenDelegate extends RoomOpenHelper.Delegate {

    /**
     * Shared by drop and validation, so a table created in createAllTables but not named here is
     * neither dropped on destructive migration nor checked when the database opens.
     */
    private static final String[] TABLES = {"sessionAttributes", "customerDetailsForOrder", "ticketTypes", "discounts",
            "tickets", "films", "territories", "territorySettings", "TipsConfigurationsTable"};

    private final MobileCinemaDatabase_Impl database;

    public MobileCinemaOpenDelegate(MobileCinemaDatabase_Impl database) {
        // The version number that Room's open helper compares against the one stored in the
        // database file.
        super(34);
        this.database = database;
    }

    @Override
    public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets these statements run on a file that already has some of the tables
        // without failing. Tables keyed by roomId use AUTOINCREMENT, so an insert that leaves
        // roomId null gets a fresh id; tickets, territories and territorySettings need a non-null
        // text key instead.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sessionAttributes` (`roomId` INTEGER PRIMARY KEY AUTOINCREMENT, `vistaId` TEXT, `description` TEXT, `shortName` TEXT, `displayPriority` INTEGER, `message` TEXT, `salesChannels` TEXT, `isPromoted` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `customerDetailsForOrder` (`firstName` TEXT, `lastName` TEXT, `email` TEXT, `phoneNumber` TEXT, `roomId` INTEGER PRIMARY KEY AUTOINCREMENT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ticketTypes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `ticketTypeCode` TEXT, `areaCategoryCode` TEXT, `description` TEXT, `isPackage` INTEGER NOT NULL, `isRedemption` INTEGER NOT NULL, `isComplimentary` INTEGER NOT NULL, `priceInCents` INTEGER NOT NULL, `thirdPartyMembershipName` TEXT, `isThirdPartyMemberTicket` INTEGER NOT NULL, `surchargeAmount` INTEGER NOT NULL, `isAvailableForLoyaltyMembersOnly` INTEGER NOT NULL, `isAvailableAsLoyaltyRecognitionOnly` INTEGER NOT NULL, `loyaltyRecognitionId` TEXT, `loyaltyBalanceTypeId` TEXT, `loyaltyQuantityAvailable` INTEGER NOT NULL, `loyaltyPointsCost` REAL NOT NULL, `quantityAvailablePerOrder` INTEGER NOT NULL, `barcode` TEXT, `barcodePin` TEXT, `bookingFeeOverrideCents` INTEGER, `sessionId` TEXT, `cinemaId` TEXT, `displayOrder` INTEGER NOT NULL, `showToNonMembers` INTEGER NOT NULL, `bookingFeeCents` INTEGER, `isSubscriptionTicket` INTEGER NOT NULL, `subscriptionIds` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `discounts` (`roomId` INTEGER PRIMARY KEY AUTOINCREMENT, `sessionId` TEXT, `code` TEXT, `hopk` TEXT, `isAvailable` INTEGER NOT NULL, `unavailableReason` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tickets` (`id` TEXT NOT NULL, `ticketTypeId` TEXT, `priceCents` INTEGER NOT NULL, `barcode` TEXT, `dealDefinitionId` TEXT, `orderId` TEXT, `pin` TEXT, `amountSavedCents` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `films` (`roomId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `title` TEXT, `hoCode` TEXT, `hopk` TEXT, `rating` TEXT, `ratingDescription` TEXT, `websiteUrl` TEXT, `runTime` INTEGER, `displaySequence` INTEGER, `openingDate` INTEGER, `advanceBookingDate` INTEGER, `genreName` TEXT, `customerRatingJson` TEXT, `directorsJson` TEXT, `actorsJson` TEXT, `cinemaIdsJson` TEXT, `cinemaIdsKey` TEXT, `twitterTag` TEXT, `synopsis` TEXT, `trailerUrl` TEXT, `customerTrailerRatingJson` TEXT, `cinemaAttributeLinksJson` TEXT, `averageRating` TEXT, `landscapePosterUrl` TEXT, `landscapeFallbackUrl` TEXT, `censorRatingCdnUrlJson` TEXT, `regionCode` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `territories` (`Id` TEXT NOT NULL, `title` TEXT, PRIMARY KEY(`Id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `territorySettings` (`Id` TEXT NOT NULL, `settings` TEXT, PRIMARY KEY(`Id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TipsConfigurationsTable` (`roomId` INTEGER PRIMARY KEY AUTOINCREMENT, `cinemaId` TEXT, `tipValues` TEXT)");
    }

    @Override
    public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Drops in TABLES order; IF EXISTS keeps a table that is already gone from failing the
        // loop.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        // Callbacks hear of the destructive migration only after every table is dropped; a null
        // list means none are registered.
        List<RoomDatabase.Callback> callbacks = MobileCinemaDatabase_Impl.getCallbacksForDrop(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        List<RoomDatabase.Callback> callbacks = MobileCinemaDatabase_Impl.getCallbacksForCreate(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // The database is handed to the Impl and its invalidation tracker is started before the
        // open callbacks run, so those callbacks see a database that is already assigned and
        // tracked.
        MobileCinemaDatabase_Impl.assignDatabase(database, db);
        MobileCinemaDatabase_Impl.initInvalidationTracker(database, db);
        List<RoomDatabase.Callback> callbacks = MobileCinemaDatabase_Impl.getCallbacksForOpen(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @NonNull
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        for (String table : TABLES) {
            // Stops at the first missing table in TABLES order and names it, e.g. a file without
            // discounts gives "Missing table discounts"; columns are not compared.
            if (!tableExists(db, table)) {
                return new RoomOpenHelper.ValidationResult(false, "Missing table " + table);
            }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    private static boolean tableExists(SupportSQLiteDatabase db, String table) {
        // The table name is bound as a parameter. The cursor has a row only when sqlite_master
        // holds a table of that name, so moveToFirst is the answer, and the finally closes the
        // cursor on both paths.
        android.database.Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new Object[]{table});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
