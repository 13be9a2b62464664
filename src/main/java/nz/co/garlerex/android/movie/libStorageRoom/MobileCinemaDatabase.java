/*
 * Declares the Room database schema: nine entity tables at version 34, two type-converter classes,
 * and one abstract accessor per DAO, each implemented by MobileCinemaDatabase_Impl.
 */
package nz.co.garlerex.android.movie.libStorageRoom;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import unnamed.AdditionalTypeConverters;
import unnamed.AttributeRoomModel;
import unnamed.CustomerDao;
import unnamed.CustomerDetailsForOrderRoomModel;
import unnamed.DatabaseTypeConverters;
import unnamed.DiscountDao;
import unnamed.DiscountRoomModel;
import unnamed.FilmDao;
import unnamed.FilmsRoomModel;
import unnamed.SessionAttributeDao;
import unnamed.SessionDao;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.TerritoryDao;
import unnamed.TerritoryRoomModel;
import unnamed.TerritorySetting;
import unnamed.TicketDao;
import unnamed.TicketRoomModel;
import unnamed.TicketTypeDao;
import unnamed.TicketTypeRoomModel;
import unnamed.TipsConfigurationRoomModel;
import unnamed.TipsDao;

/**
 * When an installed file has an older version than 34, Room needs a migration path to this version
 * when it opens the file.
 */
@Database(entities = {AttributeRoomModel.class, CustomerDetailsForOrderRoomModel.class, TicketTypeRoomModel.class, DiscountRoomModel.class, TicketRoomModel.class, FilmsRoomModel.class, TerritoryRoomModel.class, TerritorySetting.class, TipsConfigurationRoomModel.class}, version = 34, exportSchema = false)
@TypeConverters(value = {DatabaseTypeConverters.class, AdditionalTypeConverters.class})
public abstract class MobileCinemaDatabase extends RoomDatabase {

    // Each accessor is implemented in MobileCinemaDatabase_Impl, which creates the DAO on its
    // first call and returns that same instance afterwards.
    public abstract SessionDao sessionDao();

    public abstract CustomerDao customerDao();

    public abstract TicketDao ticketDao();

    public abstract FilmDao filmDao();

    public abstract DiscountDao discountDao();

    public abstract TerritoryDao territoryDao();

    public abstract TicketTypeDao ticketTypeDao();

    public abstract TipsDao tipsDao();

    public abstract SessionAttributeDao sessionAttributeDao();

    static {
        new Companion(null);
    }

    // Has no fields or methods beyond the marker constructor.
    public static final class Companion {
        public Companion (DefaultConstructorMarker syntheticDefaultsMarker) {
        }
    }

}
