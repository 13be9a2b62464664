/*
 * Packs one deferred operation into a Callable: the constructor stores an integer kind, a target
 * and an argument, and call() switches on the kind, casts target and argument to the types that
 * branch expects, and runs it. The Room write branches wrap an adapter or a compiled statement in
 * a transaction and return EmptyResult.INSTANCE. The read branches map a cursor into entity
 * objects and close the cursor in a finally block. Other branches handle the crash-report
 * data-collection choice or measurement lookups. finalize() releases the RoomSQLiteQuery held by
 * those read kinds that do not release it in call().
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.measurement.internal.zzq;
import com.urbanairship.json.JsonValue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class DaoTask implements Callable {

   /**
    * Selects the branch in call(). Values 0 through 18 each have a case. Any other value falls to
    * the default branch, which expects target to be a MeasurementService and argument a zzq.
    */
   public final int kind;
   /**
    * The object the branch operates on, such as a DAO, controller, holder or service. Its required
    * type depends on kind and is checked only by the cast in call().
    */
   public final Object target;
   /**
    * Input for the branch: a list, entity, String, Boolean or RoomSQLiteQuery, depending on kind.
    * For kinds 9 and 14 to 17 it is also what finalize() releases.
    */
   public final Object argument;

   /**
    * Nothing is validated here, so a kind paired with the wrong target or argument type fails only
    * later, at the cast inside call().
    */
   public DaoTask(int kind, Object target, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   /**
    * The result depends on the branch: EmptyResult.INSTANCE for writes, an entity or null for
    * single-row reads, and a possibly empty list for multi-row reads. Kind 6 returns a task and
    * kind 7 returns null. Kinds 8 and 18 return whatever their delegated call returns, and the
    * default branch returns a nullable instance id.
    */
   @Override
   public final Object call() {
      switch (this.kind) {
         // Batch-inserts the list through the insertion adapter in one transaction. If any insert
         // throws, endTransaction in the finally block runs without setTransactionSuccessful, so
         // none of the rows are committed.
         case 0: {
            RoomDatabase db = ((ScheduleDao)this.target).database;
            db.beginTransaction();
            try {
               ((ScheduleDao)this.target).insertionAdapter.insert((ArrayList)this.argument);
               db.setTransactionSuccessful();
               return EmptyResult.INSTANCE;
            } finally {
               db.endTransaction();
            }
         }
         // Deletes one ScheduleEntity through the deletion adapter inside a transaction, with the
         // same commit-only-on-success pattern as kind 0.
         case 1: {
            RoomDatabase db = ((ScheduleDao)this.target).database;
            db.beginTransaction();
            try {
               ((ScheduleDao)this.target).deletionAdapter.handle((ScheduleEntity)this.argument);
               db.setTransactionSuccessful();
               return EmptyResult.INSTANCE;
            } finally {
               db.endTransaction();
            }
         }
         case 2: {
            RoomDatabase db = ((ScheduleDao)this.target).database;
            SharedSQLiteStatement spCache = ((ScheduleDao)this.target).updateAdapter;
            // The shared statement is acquired from updateAdapter and must be released back to it.
            // The outer finally does this even when executeUpdateDelete or the transaction throws.
            SupportSQLiteStatement stmt = spCache.acquire();
            String s1 = (String)this.argument;
            // SQLite parameters are numbered from 1. A null argument is bound as SQL NULL instead
            // of being passed to bindString.
            if(s1 == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, s1);
            }
            // The release sits in an outer finally, around the transaction block, so the statement
            // goes back to the cache only after endTransaction has run.
            try {
               db.beginTransaction();
               try {
                  stmt.executeUpdateDelete();
                  db.setTransactionSuccessful();
                  return EmptyResult.INSTANCE;
               } finally {
                  db.endTransaction();
               }
            } finally {
               spCache.release(stmt);
            }
         }
         // Inserts one CacheEntity through insertHelper in its own transaction.
         case 3: {
            RoomDatabase db = ((SharedStatements)this.target).database;
            db.beginTransaction();
            try {
               ((SharedStatements)this.target).insertHelper.insert((CacheEntity)this.argument);
               db.setTransactionSuccessful();
               return EmptyResult.INSTANCE;
            } finally {
               db.endTransaction();
            }
         }
         // Follows the same acquire, bind, execute and release sequence as kind 2, but on the
         // clearHelper statement of SharedStatements.
         case 4: {
            SharedSQLiteStatement spCache = ((SharedStatements)this.target).clearHelper;
            RoomDatabase db = ((SharedStatements)this.target).database;
            SupportSQLiteStatement stmt = spCache.acquire();
            String s1 = (String)this.argument;
            if(s1 == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, s1);
            }
            try {
               db.beginTransaction();
               try {
                  stmt.executeUpdateDelete();
                  db.setTransactionSuccessful();
                  return EmptyResult.INSTANCE;
               } finally {
                  db.endTransaction();
               }
            } finally {
               spCache.release(stmt);
            }
         }
         // Single-row cache read that returns a CacheEntity built from the first row, or null when
         // the query yields no rows. Unlike the other read kinds, this branch releases its
         // RoomSQLiteQuery itself.
         case 5: {
            RoomDatabase db = ((SharedStatements)this.target).database;
            RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery)this.argument;
            Cursor cursor = DBUtil.query(db, roomSQLiteQuery, false, null);
            try {
               // getColumnIndexOrThrow fails fast if the result set lacks any of these five
               // columns, before any row is read.
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
               int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appVersion");
               int sdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sdkVersion");
               int expireOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expireOn");
               int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
               CacheEntity ret = null;
               // Only the first row is mapped; any further rows are ignored.
               if(cursor.moveToFirst()) {
                  String _tmpKey;
                  if(cursor.isNull(idIndex)) {
                     _tmpKey = null;
                  } else {
                     _tmpKey = cursor.getString(idIndex);
                  }
                  String appVersion;
                  if(cursor.isNull(appVersionIndex)) {
                     appVersion = null;
                  } else {
                     appVersion = cursor.getString(appVersionIndex);
                  }
                  String sdkVersion;
                  if(cursor.isNull(sdkVersionIndex)) {
                     sdkVersion = null;
                  } else {
                     sdkVersion = cursor.getString(sdkVersionIndex);
                  }
                  long expireOn = cursor.getLong(expireOnIndex);
                  JsonValue jsonValue;
                  String jsonString;
                  if(cursor.isNull(dataIndex)) {
                     jsonString = null;
                  } else {
                     jsonString = cursor.getString(dataIndex);
                  }
                  jsonValue = JsonUtils.parseJson(jsonString);
                  ret = new CacheEntity(_tmpKey, appVersion, sdkVersion, expireOn, jsonValue);
               }
               return ret;
            } finally {
               // The cursor is closed before the query is released, and both steps run whether or
               // not the mapping throws.
               cursor.close();
               roomSQLiteQuery.release();
            }
         }
         // Acts on the data-collection choice in the Boolean argument. True opens the gate and
         // chains follow-up work; false erases stored reports and returns an already completed
         // task. A null argument throws NullPointerException at the unboxing.
         case 6: {
            Boolean bOptIn = (Boolean)this.argument;
            boolean optIn = bOptIn.booleanValue();
            PendingTask task = null;
            if(optIn) {
               CrashLog.DEFAULT.isLoggable(3);
               boolean tokenValid = bOptIn.booleanValue();
               // target is a MultiTypeHolder: its second slot holds the CrashController and its
               // first slot the ChainedTask to continue from.
               DataCollectionGate gate = ((CrashController)((MultiTypeHolder)this.target).second).dataCollection;
               if(!tokenValid) {
                  throw new IllegalStateException("An invalid data collection token was used.");
               }
               gate.enabledSignal.setResult(null);
               Executor executor = ((CrashController)((MultiTypeHolder)this.target).second).worker.executor;
               // The continuation runs on the executor of the controller's worker. The task
               // returned is this new continuation, not the original ChainedTask.
               task = ((ChainedTask)((MultiTypeHolder)this.target).first).thenOnExecutor(executor, new MultiTypeHolder(15, this, executor));
            } else {
               // sending declined: remove all stored report files
               CrashLog.DEFAULT.isLoggable(2);
               CrashController controller = (CrashController)((MultiTypeHolder)this.target).second;
               ReportFileFilter filesFilter = CrashController.FILES_FILTER;
               // Here only files matching FILES_FILTER in the controller's file-store directory
               // are removed, with File.delete, and each boolean result is ignored. The three
               // report directories below are emptied of every listed entry through FileDeleter.
               for(File file: (List<File>)ReportFileStore.asList(controller.fileStore.directory.listFiles(filesFilter))) {
                  file.delete();
               }
               CrashController owner = (CrashController)((MultiTypeHolder)this.target).second;
               ReportFileStore reportFiles = owner.reportCoordinator.persistence.reportFiles;
               FileDeleter.deleteAll(ReportFileStore.asList(reportFiles.reportsDir.listFiles()));
               FileDeleter.deleteAll(ReportFileStore.asList(reportFiles.priorityReportsDir.listFiles()));
               FileDeleter.deleteAll(ReportFileStore.asList(reportFiles.nativeReportsDir.listFiles()));
               // reportsHandledSignal is completed only after all deletions have been issued, so
               // anything waiting on it runs after the cleanup.
               owner.reportsHandledSignal.setResult(null);
               task = TaskResults.completed(null);
            }
            return task;
         }
         case 7: {
            // Delegates to the static CrashController.recordValue with the String argument; this
            // branch always returns null.
            CrashController.recordValue((CrashController)this.target, (String)this.argument);
            return null;
         }
         case 8: {
            // Delegates to CrashReportController.runOnBackground and returns its result unchanged.
            return CrashReportController.runOnBackground((CrashReportController)this.target, (CrashContext)this.argument);
         }
         // Single-row contact read: the first row becomes a ContactDetails, and no rows give null.
         // The query is not released here but in finalize().
         case 9: {
            RoomDatabase db = ((DeleteAllDao)this.target).database;
            RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery)this.argument;
            Cursor cursor = DBUtil.query(db, roomSQLiteQuery, false, null);
            try {
               int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
               int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
               int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
               int phoneNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
               int roomIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "roomId");
               ContactDetails ret = null;
               if(cursor.moveToFirst()) {
                  String firstName;
                  if(cursor.isNull(firstNameIndex)) {
                     firstName = null;
                  } else {
                     firstName = cursor.getString(firstNameIndex);
                  }
                  String lastName;
                  if(cursor.isNull(lastNameIndex)) {
                     lastName = null;
                  } else {
                     lastName = cursor.getString(lastNameIndex);
                  }
                  String email;
                  if(cursor.isNull(emailIndex)) {
                     email = null;
                  } else {
                     email = cursor.getString(emailIndex);
                  }
                  String phoneNumber;
                  if(cursor.isNull(phoneNumberIndex)) {
                     phoneNumber = null;
                  } else {
                     phoneNumber = cursor.getString(phoneNumberIndex);
                  }
                  Integer roomId;
                  if(cursor.isNull(roomIdIndex)) {
                     roomId = null;
                  } else {
                     // roomId is boxed and checked with isNull, so a NULL column maps to null
                     // rather than to whatever getInt would yield.
                     roomId = Integer.valueOf(cursor.getInt(roomIdIndex));
                  }
                  ret = new ContactDetails(firstName, lastName, email, phoneNumber, roomId);
               }
               return ret;
            } finally {
               cursor.close();
            }
         }
         // Deletes constraints whose constraintId is in the argument list. The SQL gets one
         // placeholder per id, so three ids build "IN (?,?,?))" and are bound at indices 1, 2 and
         // 3.
         case 10: {
            StringBuilder stringBuilder = StringUtil.newStringBuilder();
            stringBuilder.append("DELETE FROM constraints WHERE (constraintId IN (");
            ArrayList ids = (ArrayList)this.argument;
            StringUtil.appendPlaceholders(stringBuilder, ids.size());
            stringBuilder.append("))");
            String sql = stringBuilder.toString();
            SupportSQLiteStatement stmt = ((ConstraintDao)this.target).database.compileStatement(sql);
            // The bind index starts at 1 and advances once per id, null ids included, so each
            // value lines up with its placeholder.
            int l = 1;
            for(String current : (ArrayList<String>)ids) {
               if(current == null) {
                  stmt.bindNull(l);
               } else {
                  stmt.bindString(l, current);
               }
               ++l;
            }
            ((ConstraintDao)this.target).database.beginTransaction();
            try {
               // The statement is compiled and bound outside the transaction; only its execution
               // runs inside it.
               stmt.executeUpdateDelete();
               ((ConstraintDao)this.target).database.setTransactionSuccessful();
               return EmptyResult.INSTANCE;
            } finally {
               ((ConstraintDao)this.target).database.endTransaction();
            }
         }
         // Same pattern as kind 10, applied to the occurrences table and matching
         // parentConstraintId. Here the argument may be any List, not only an ArrayList.
         case 11: {
            StringBuilder stringBuilder = StringUtil.newStringBuilder();
            stringBuilder.append("DELETE FROM occurrences WHERE (parentConstraintId IN (");
            List ids = (List)this.argument;
            StringUtil.appendPlaceholders(stringBuilder, ids.size());
            stringBuilder.append("))");
            String sql = stringBuilder.toString();
            SupportSQLiteStatement stmt = ((ConstraintDao)this.target).database.compileStatement(sql);
            int l = 1;
            for(String current : (List<String>)ids) {
               if(current == null) {
                  stmt.bindNull(l);
               } else {
                  stmt.bindString(l, current);
               }
               ++l;
            }
            ((ConstraintDao)this.target).database.beginTransaction();
            try {
               stmt.executeUpdateDelete();
               ((ConstraintDao)this.target).database.setTransactionSuccessful();
               return EmptyResult.INSTANCE;
            } finally {
               ((ConstraintDao)this.target).database.endTransaction();
            }
         }
         // Inserts one ConstraintEntity in its own transaction.
         case 12: {
            RoomDatabase db = ((ConstraintDao)this.target).database;
            db.beginTransaction();
            try {
               ((ConstraintDao)this.target).constraintInsertAdapter.insert((ConstraintEntity)this.argument);
               db.setTransactionSuccessful();
               return EmptyResult.INSTANCE;
            } finally {
               db.endTransaction();
            }
         }
         // Inserts one OccurrenceEntity in its own transaction.
         case 13: {
            RoomDatabase db = ((ConstraintDao)this.target).database;
            db.beginTransaction();
            try {
               ((ConstraintDao)this.target).occurrenceInsertAdapter.insert((OccurrenceEntity)this.argument);
               db.setTransactionSuccessful();
               return EmptyResult.INSTANCE;
            } finally {
               db.endTransaction();
            }
         }
         // Multi-row read of TerritorySettingName rows. The list is pre-sized from getCount and
         // comes back empty, not null, when nothing matches.
         case 14: {
            Cursor cursor = DBUtil.query(((TerritorySettingNameDao)this.target).database, (RoomSQLiteQuery)this.argument, false, null);
            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
               int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
               ArrayList ret = new ArrayList(cursor.getCount());
               // moveToNext starts from before the first row, so every row, the first included, is
               // visited.
               while(cursor.moveToNext()) {
                  String _tmpId;
                  if(cursor.isNull(idIndex)) {
                     _tmpId = null;
                  } else {
                     _tmpId = cursor.getString(idIndex);
                  }
                  String _tmpTitle;
                  if(cursor.isNull(titleIndex)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = cursor.getString(titleIndex);
                  }
                  TerritorySettingName _item = new TerritorySettingName(_tmpId, _tmpTitle);
                  ret.add(_item);
               }
               return ret;
            } finally {
               cursor.close();
            }
         }
         // Single-row read of a TerritorySetting; no rows give null.
         case 15: {
            RoomDatabase db = ((TerritorySettingDao)this.target).database;
            RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery)this.argument;
            Cursor cursor = DBUtil.query(db, roomSQLiteQuery, false, null);
            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
               int settingsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settings");
               TerritorySetting ret = null;
               if(cursor.moveToFirst()) {
                  String _tmpId;
                  if(cursor.isNull(idIndex)) {
                     _tmpId = null;
                  } else {
                     _tmpId = cursor.getString(idIndex);
                  }
                  String _tmpSettings;
                  if(cursor.isNull(settingsIndex)) {
                     _tmpSettings = null;
                  } else {
                     _tmpSettings = cursor.getString(settingsIndex);
                  }
                  ret = new TerritorySetting(_tmpId, _tmpSettings);
               }
               return ret;
            } finally {
               cursor.close();
            }
         }
         // Multi-row read of TicketType entities from 28 columns. Each column index is resolved
         // once before the loop and reused for every row.
         case 16: {
            Cursor cursor = DBUtil.query(((TicketTypeDao)this.target).database, (RoomSQLiteQuery)this.argument, false, null);
            try {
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
               ArrayList ret = new ArrayList(cursor.getCount());
               while(cursor.moveToNext()) {
                  int _tmpId = cursor.getInt(idIndex);
                  String _tmpTicketTypeCode;
                  if(cursor.isNull(ticketTypeCodeIndex)) {
                     _tmpTicketTypeCode = null;
                  } else {
                     _tmpTicketTypeCode = cursor.getString(ticketTypeCodeIndex);
                  }
                  String _tmpAreaCategoryCode;
                  if(cursor.isNull(areaCategoryCodeIndex)) {
                     _tmpAreaCategoryCode = null;
                  } else {
                     _tmpAreaCategoryCode = cursor.getString(areaCategoryCodeIndex);
                  }
                  String _tmpDescription;
                  if(cursor.isNull(descriptionIndex)) {
                     _tmpDescription = null;
                  } else {
                     _tmpDescription = cursor.getString(descriptionIndex);
                  }
                  // Boolean columns are stored as integers: any nonzero value reads as true and 0
                  // reads as false.
                  boolean _tmpIsPackage = cursor.getInt(isPackageIndex) != 0;
                  boolean _tmpIsRedemption = cursor.getInt(isRedemptionIndex) != 0;
                  boolean _tmpIsComplimentary = cursor.getInt(isComplimentaryIndex) != 0;
                  long _tmpPriceInCents = cursor.getLong(priceInCentsIndex);
                  String _tmpThirdPartyMembershipName;
                  if(cursor.isNull(thirdPartyMembershipNameIndex)) {
                     _tmpThirdPartyMembershipName = null;
                  } else {
                     _tmpThirdPartyMembershipName = cursor.getString(thirdPartyMembershipNameIndex);
                  }
                  boolean _tmpIsThirdPartyMemberTicket = cursor.getInt(isThirdPartyMemberTicketIndex) != 0;
                  long _tmpSurchargeAmount = cursor.getLong(surchargeAmountIndex);
                  boolean _tmpIsAvailableForLoyaltyMembersOnly = cursor.getInt(isAvailableForLoyaltyMembersOnlyIndex) != 0;
                  boolean _tmpIsAvailableAsLoyaltyRecognitionOnly = cursor.getInt(isAvailableAsLoyaltyRecognitionOnlyIndex) != 0;
                  String _tmpLoyaltyRecognitionId;
                  if(cursor.isNull(loyaltyRecognitionIdIndex)) {
                     _tmpLoyaltyRecognitionId = null;
                  } else {
                     _tmpLoyaltyRecognitionId = cursor.getString(loyaltyRecognitionIdIndex);
                  }
                  String _tmpLoyaltyBalanceTypeId;
                  if(cursor.isNull(loyaltyBalanceTypeIdIndex)) {
                     _tmpLoyaltyBalanceTypeId = null;
                  } else {
                     _tmpLoyaltyBalanceTypeId = cursor.getString(loyaltyBalanceTypeIdIndex);
                  }
                  long _tmpLoyaltyQuantityAvailable = cursor.getLong(loyaltyQuantityAvailableIndex);
                  double _tmpLoyaltyPointsCost = cursor.getDouble(loyaltyPointsCostIndex);
                  int _tmpQuantityAvailablePerOrder = cursor.getInt(quantityAvailablePerOrderIndex);
                  String _tmpBarcode;
                  if(cursor.isNull(barcodeIndex)) {
                     _tmpBarcode = null;
                  } else {
                     _tmpBarcode = cursor.getString(barcodeIndex);
                  }
                  String _tmpBarcodePin;
                  if(cursor.isNull(barcodePinIndex)) {
                     _tmpBarcodePin = null;
                  } else {
                     _tmpBarcodePin = cursor.getString(barcodePinIndex);
                  }
                  // Only the two booking-fee columns use Integer so that NULL stays null. The
                  // other numeric columns are read directly without a null check.
                  Integer _tmpBookingFeeOverrideCents;
                  if(cursor.isNull(bookingFeeOverrideCentsIndex)) {
                     _tmpBookingFeeOverrideCents = null;
                  } else {
                     _tmpBookingFeeOverrideCents = cursor.getInt(bookingFeeOverrideCentsIndex);
                  }
                  String _tmpSessionId;
                  if(cursor.isNull(sessionIdIndex)) {
                     _tmpSessionId = null;
                  } else {
                     _tmpSessionId = cursor.getString(sessionIdIndex);
                  }
                  String _tmpCinemaId;
                  if(cursor.isNull(cinemaIdIndex)) {
                     _tmpCinemaId = null;
                  } else {
                     _tmpCinemaId = cursor.getString(cinemaIdIndex);
                  }
                  int _tmpDisplayOrder = cursor.getInt(displayOrderIndex);
                  boolean _tmpShowToNonMembers = cursor.getInt(showToNonMembersIndex) != 0;
                  Integer _tmpBookingFeeCents;
                  if(cursor.isNull(bookingFeeCentsIndex)) {
                     _tmpBookingFeeCents = null;
                  } else {
                     _tmpBookingFeeCents = cursor.getInt(bookingFeeCentsIndex);
                  }
                  boolean _tmpIsSubscriptionTicket = cursor.getInt(isSubscriptionTicketIndex) != 0;
                  String _tmpSubscriptionIds;
                  if(cursor.isNull(subscriptionIdsIndex)) {
                     _tmpSubscriptionIds = null;
                  } else {
                     _tmpSubscriptionIds = cursor.getString(subscriptionIdsIndex);
                  }
                  // subscription ids are stored dash-separated; parts that are not numbers are skipped
                  Iterable subscriptionParts = TextSplit.split(_tmpSubscriptionIds, new String[]{"-"}, 0, 6);
                  // A fresh list is built for every row, so the entity always receives a non-null
                  // list; for example "4-x-9" yields [4, 9].
                  ArrayList<Integer> _tmpSubscriptionIds2 = new ArrayList<>();
                  for(String part : (Iterable<String>)subscriptionParts) {
                     Integer parsedId = NumberParsing.toIntOrNull(part);
                     if(parsedId != null) {
                        _tmpSubscriptionIds2.add(parsedId);
                     }
                  }
                  TicketType _item = new TicketType(_tmpId, _tmpTicketTypeCode, _tmpAreaCategoryCode, _tmpDescription, _tmpIsPackage, _tmpIsRedemption, _tmpIsComplimentary, _tmpPriceInCents, _tmpThirdPartyMembershipName, _tmpIsThirdPartyMemberTicket, _tmpSurchargeAmount, _tmpIsAvailableForLoyaltyMembersOnly, _tmpIsAvailableAsLoyaltyRecognitionOnly, _tmpLoyaltyRecognitionId, _tmpLoyaltyBalanceTypeId, _tmpLoyaltyQuantityAvailable, _tmpLoyaltyPointsCost, _tmpQuantityAvailablePerOrder, _tmpBarcode, _tmpBarcodePin, _tmpBookingFeeOverrideCents, _tmpSessionId, _tmpCinemaId, _tmpDisplayOrder, _tmpShowToNonMembers, _tmpBookingFeeCents, _tmpIsSubscriptionTicket, _tmpSubscriptionIds2);
                  ret.add(_item);
               }
               return ret;
            } finally {
               cursor.close();
            }
         }
         // Multi-row read of RoomTipValues. The tipValues column holds JSON, which the target's
         // Gson instance decodes into a TipValue array.
         case 17: {
            Cursor cursor = DBUtil.query(((RoomTicketStore)this.target).database, (RoomSQLiteQuery)this.argument, false, null);
            try {
               int roomIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "roomId");
               int cinemaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cinemaId");
               int tipValuesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tipValues");
               ArrayList ret = new ArrayList(cursor.getCount());
               while(cursor.moveToNext()) {
                  Integer _tmpRoomId;
                  if(cursor.isNull(roomIdIndex)) {
                     _tmpRoomId = null;
                  } else {
                     _tmpRoomId = Integer.valueOf(cursor.getInt(roomIdIndex));
                  }
                  String _tmpCinemaId;
                  if(cursor.isNull(cinemaIdIndex)) {
                     _tmpCinemaId = null;
                  } else {
                     _tmpCinemaId = cursor.getString(cinemaIdIndex);
                  }
                  String _tmpTipValues;
                  if(cursor.isNull(tipValuesIndex)) {
                     _tmpTipValues = null;
                  } else {
                     _tmpTipValues = cursor.getString(tipValuesIndex);
                  }
                  TipValuesConverter converters = ((RoomTicketStore)this.target).converters;
                  TipValue[] tipValues = converters.gson.fromJson(_tmpTipValues, TipValue[].class);
                  // A null decode result, which Gson gives for a null column, becomes
                  // EmptyItemList.INSTANCE, so the entity never holds a null list.
                  List _tmpTipValues2 = tipValues == null ? EmptyItemList.INSTANCE : ArrayConversions.toList(tipValues);
                  RoomTipValues _item = new RoomTipValues(_tmpRoomId, _tmpCinemaId, _tmpTipValues2);
                  ret.add(_item);
               }
               return ret;
            } finally {
               cursor.close();
            }
         }
         // The thread check runs first. The store must then pass requireInitialized before it is
         // queried with the String argument.
         case 18: {
            MeasurementService service = ((MeasurementBinder)this.target).service;
            service.verifyThread();
            MeasurementStore store = service.store;
            MeasurementService.requireInitialized(store);
            return store.queryForApp((String)this.argument);
         }
         // Reached for any kind not listed above, negative values included. It returns the app
         // instance id only when ANALYTICS_STORAGE is granted both by the service's consent
         // settings for metadata.a and by the settings parsed from metadata.v. Otherwise it logs a
         // warning and returns null.
         default: {
            zzq metadata = (zzq)this.argument;
            // metadata.a goes through ArgumentChecks.requireText before it is used for the consent
            // lookup.
            ArgumentChecks.requireText(metadata.a);
            MeasurementService service = (MeasurementService)this.target;
            String instanceId = null;
            // The && short-circuits, so metadata.v is parsed only when the service's stored
            // consent already grants analytics storage.
            if(service.getConsentSettings(metadata.a).isGranted(ConsentType.ANALYTICS_STORAGE) && ConsentSettings.fromString(metadata.v).isGranted(ConsentType.ANALYTICS_STORAGE)) {
               instanceId = service.getAppInfo(metadata).getAppInstanceId();
            } else {
               service.getLogger().warn.log("Analytics storage consent denied. Returning null app instance id");
            }
            return instanceId;
         }
      }
   }

   /**
    * For kinds 9 and 14 to 17, releases the RoomSQLiteQuery held in argument, because their call()
    * branches close the cursor but never release the query. Those kinds return without calling
    * super.finalize. Kind 5 is absent because it releases its query in call(). All other kinds
    * defer to the superclass finalize.
    */
   @Override
   public void finalize() throws Throwable {
      switch(kind)
      {
         case 9:
         case 14:
         case 15:
         case 16:
         case 17:
            ((RoomSQLiteQuery)argument).release();
            return;
         default:
            super.finalize();
      }
   }
}
