/*
 * Adapts one target object to several unrelated interfaces and to a protobuf field writer; each
 * method casts target to the type it needs, so the object given to the constructor decides which
 * methods can be called. As MeasurementService it handles upload responses, as EventLogger it logs
 * error events, as MeasurementRuntime it checks install-referrer support, as a List or Type it
 * builds collections, and as ProtoOutput the write methods encode fields in protobuf wire format.
 * A method whose cast does not match the target throws ClassCastException.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.cardinalcommerce.a.setBackgroundTintMode;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObjectAdapter implements ObjectFactory, UploadResponseHandler, ErrorEventSink, ContainerFactory {
   /**
    * The no-argument constructor leaves this null, and every method dereferences it, so it must be
    * set before use.
    */
   public Object target;

   @Override
   public void onUploadResponse(String appId, int status, IOException error, byte[] response, Map headers) {
      // The worker-thread and initialization checks run before any upload state is touched.
      MeasurementService service = (MeasurementService)this.target;
      service.scheduler().checkOnWorkerThread();
      service.ensureInitialized();

      try {
         // A null body becomes empty, so the size logged below is 0 rather than a
         // NullPointerException.
         if(response == null) {
            response = new byte[0];
         }

         // An upload must have recorded the ids of the rows it sent; the field is cleared at once
         // so the next upload can record its own list.
         ArrayList rowIds = service.uploadingRowIds;
         Checks.checkNotNull(rowIds);
         service.uploadingRowIds = null;
         // Only 200 or 204 with no I/O error count as success; any other code, for example 500,
         // falls to the retry path below.
         if((status == 200 || status == 204) && error == null) {
            try {
               PersistedLong lastSuccess = service.uploadTimes.lastSuccess;
               ((WallClock)service.clock()).getClass();
               // A success also resets the last failure time to 0 before rescheduling.
               lastSuccess.set(System.currentTimeMillis());
               service.uploadTimes.lastFailure.set(0L);
               service.updateUploadSchedule();
               service.logger().verbose.logWithArgs("Successful upload. Got network response. code, size", status, response.length);
               MeasurementStore store = service.store;
               MeasurementService.checkRegistered(store);
               // All queue deletions share one transaction, so the sent rows are committed
               // together.
               store.beginTransaction();
               try {
                  for(Long rowId : (ArrayList<Long>)rowIds) {
                     try {
                        MeasurementStore queueStore = service.store;
                        MeasurementService.checkRegistered(queueStore);
                        long id = rowId;
                        queueStore.verifyOnWorkerThread();
                        queueStore.verifyInitialized();
                        SQLiteDatabase database = queueStore.writableDatabase();
                        String[] whereArgs = {String.valueOf(id)};
                        try {
                           // Each id must remove exactly one queue row; a count of 0 becomes an
                           // SQLiteException and takes the database-failure path.
                           if(database.delete("queue", "rowid=?", whereArgs) != 1) {
                              throw new SQLiteException("Deleted fewer rows from queue than expected");
                           }
                        }
                        catch(SQLiteException deleteError) {
                           MeasurementLogger logger = ((MeasurementRuntime)queueStore.runtime).logger;
                           MeasurementRuntime.checkActive(logger);
                           logger.error.logWithArg(deleteError, "Failed to delete a bundle in a queue table");
                           throw deleteError;
                        }
                     }
                     catch(SQLiteException deleteError) {
                        // Some rows may fail to delete without aborting the whole batch
                        ArrayList ignorableRowIds = service.ignorableRowIds;
                        // A failed delete is tolerated only for ids in ignorableRowIds; for any
                        // other id the rethrow skips setTransactionSuccessful, and the outer catch
                        // disables uploads.
                        if(ignorableRowIds == null || !ignorableRowIds.contains(rowId)) {
                           throw deleteError;
                        }
                     }
                  }

                  MeasurementStore successStore = service.store;
                  MeasurementService.checkRegistered(successStore);
                  // Reached only when every delete succeeded or was ignorable.
                  successStore.setTransactionSuccessful();
               }
               finally {
                  MeasurementStore endStore = service.store;
                  MeasurementService.checkRegistered(endStore);
                  endStore.endTransaction();
               }

               // The ignorable list covers one response and is cleared after use.
               service.ignorableRowIds = null;
               NetworkMonitor network = service.network;
               MeasurementService.checkRegistered(network);
               // With connectivity and more queued data another upload starts at once; otherwise
               // nextUploadTime is reset to -1 and the schedule recomputed.
               if(network.isConnected() && service.hasPendingData()) {
                  service.uploadNow();
               }
               else {
                  service.nextUploadTime = -1L;
                  service.updateUploadSchedule();
               }

               // A completed success clears any earlier upload suspension.
               service.uploadDisabledSince = 0L;
               return;
            }
            catch(SQLiteException databaseError) {
               service.logger().error.logWithArg(databaseError, "Database error while trying to delete uploaded bundles");
               ((WallClock)service.clock()).getClass();
               // The disable time uses elapsed realtime, a different clock from the wall-clock
               // times kept in uploadTimes.
               service.uploadDisabledSince = SystemClock.elapsedRealtime();
               service.logger().verbose.logWithArg(service.uploadDisabledSince, "Disable upload, time");
               return;
            }
         }

         // Failed uploads keep their rows and raise their retry counts instead of deleting them.
         service.logger().verbose.logWithArgs("Network upload failed. Will retry later. code, error", status, error);
         PersistedLong lastFailure = service.uploadTimes.lastFailure;
         ((WallClock)service.clock()).getClass();
         lastFailure.set(System.currentTimeMillis());
         // 503 and 429 also record a backoff time next to the failure time.
         if(status == 503 || status == 429) {
            PersistedLong lastBackoff = service.uploadTimes.lastBackoff;
            ((WallClock)service.clock()).getClass();
            lastBackoff.set(System.currentTimeMillis());
         }

         MeasurementStore store = service.store;
         MeasurementService.checkRegistered(store);
         store.incrementRetryCounts(rowIds);
         service.updateUploadSchedule();
      }
      finally {
         // Runs on every exit, including both early returns, so the in-progress flag is always
         // cleared and the finish hook always called.
         service.uploadInProgress = false;
         service.onUploadFinished();
      }
   }

   @Override
   public void logErrorEvent(Bundle params, String appId) {
      // An empty or null appId logs an "_err" event with origin "auto" at the current wall-clock
      // time; a non-empty appId throws IllegalStateException.
      if(TextUtils.isEmpty(appId)) {
         EventLogger eventLogger = (EventLogger)this.target;
         ((MeasurementRuntime)eventLogger.runtime).clock.getClass();
         eventLogger.logEventInternal("auto", "_err", params, true, true, System.currentTimeMillis());
         return;
      }

      ((EventLogger)this.target).getClass();
      throw new IllegalStateException("Unexpected call on client side");
   }

   public void writeFixed64(int fieldNumber, long value) {
      ((ProtoOutput)this.target).writeFixed64(fieldNumber, value);
   }

   /**
    * ZigZag maps signed to unsigned so small negatives stay short as varints: the arithmetic shift
    * gives all ones for negatives, and XOR with twice the value turns -1 into 1, 1 into 2 and -2
    * into 3.
    */
   public void writeSInt32(int fieldNumber, int value) {
      ((ProtoOutput)this.target).writeUInt32(fieldNumber, value >> 31 ^ value + value);
   }

   /**
    * The same ZigZag mapping on 64 bits, shifting by 63.
    */
   public void writeSInt64(int fieldNumber, long value) {
      ((ProtoOutput)this.target).writeUInt64(fieldNumber, value >> 63 ^ value + value);
   }

   @Override
   public Object create(DependencyContainer container) {
      // Copies the target list into a fresh ArrayList before passing it to ListFactory.fromList.
      ArrayList list = new ArrayList<>();
      list.addAll((List)this.target);
      return ListFactory.fromList(list);
   }

   public void writeStringList(int fieldNumber, List values) {
      int index;
      // Each string is its own length-delimited field with wire type 2 in the tag, so field 5
      // gives (5 << 3) | 2 = 42.
      for(index = 0; index < values.size(); ++index) {
         String value = (String)values.get(index);
         ProtoOutput output = (ProtoOutput)this.target;
         output.writeUInt32NoTag(fieldNumber << 3 | 2);
         output.writeStringNoTag(value);
      }
   }

   public ObjectAdapter(Object target) {
      this.target = target;
   }

   public ObjectAdapter(MeasurementService service, String appId) {
      this.target = service;
   }

   public ObjectAdapter() {
   }

   public void writeUInt32(int fieldNumber, int value) {
      ((ProtoOutput)this.target).writeUInt32(fieldNumber, value);
   }

   public void writeUInt64(int fieldNumber, long value) {
      ((ProtoOutput)this.target).writeUInt64(fieldNumber, value);
   }

   @Override
   public Object construct() {
      // Needs a parameterized type whose first argument is a class, so EnumMap<Color, String>
      // yields new EnumMap(Color.class); a raw class, wildcard or type variable throws
      // setBackgroundTintMode.
      Type type = (Type)this.target;
      if(type instanceof ParameterizedType) {
         Type keyType = ((ParameterizedType)type).getActualTypeArguments()[0];
         if(keyType instanceof Class) {
            return new EnumMap<>((Class)keyType);
         }
      }

      throw new setBackgroundTintMode("Invalid EnumMap type: " + type.toString());
   }

   public void writeBool(int fieldNumber, boolean value) {
      ProtoOutput output = (ProtoOutput)this.target;
      // Wire type 0 means the tag is just the field number shifted left by 3, followed by one raw
      // byte, 1 or 0.
      output.writeUInt32NoTag(fieldNumber << 3);
      output.writeRawByte(value ? (byte)1 : (byte)0);
   }

   public void writeBytes(int fieldNumber, EmptyFieldSet bytes) {
      ProtoOutput output = (ProtoOutput)this.target;
      // Length-delimited layout: the tag, the byte count, then the bytes themselves.
      output.writeUInt32NoTag(fieldNumber << 3 | 2);
      output.writeUInt32NoTag(bytes.size());
      bytes.writeTo(output);
   }

   public void writeBytesList(int fieldNumber, List values) {
      int index;
      // Writes one tagged, length-prefixed field per element, in list order.
      for(index = 0; index < values.size(); ++index) {
         EmptyFieldSet bytes = (EmptyFieldSet)values.get(index);
         ProtoOutput output = (ProtoOutput)this.target;
         output.writeUInt32NoTag(fieldNumber << 3 | 2);
         output.writeUInt32NoTag(bytes.size());
         bytes.writeTo(output);
      }
   }

   /**
    * Stores the raw IEEE-754 bits as fixed64, so 1.0 becomes 0x3FF0000000000000.
    */
   public void writeDouble(int fieldNumber, double value) {
      ((ProtoOutput)this.target).writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
   }

   public boolean isInstallReferrerSupported() {
      // A null client or any exception from the lookup makes the result false rather than
      // propagating.
      MeasurementRuntime runtime = (MeasurementRuntime)this.target;
      int versionCode;
      try {
         PackageInfoSource packageInfoSource = SharedClientHolder.getClient(runtime.context);
         if(packageInfoSource == null) {
            MeasurementLogger logger = runtime.logger;
            MeasurementRuntime.checkActive(logger);
            logger.verbose.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
            return false;
         }

         versionCode = packageInfoSource.getPackageInfo(128, "com.android.vending").versionCode;
      }
      catch(Exception failure) {
         MeasurementLogger logger = runtime.logger;
         MeasurementRuntime.checkActive(logger);
         logger.verbose.logWithArg(failure, "Failed to retrieve Play Store version for Install Referrer");
         return false;
      }

      // A version code of 80837300 or above counts as supported, so 80837299 returns false.
      return versionCode >= 80837300;
   }

   public void writeInt32(int fieldNumber, int value) {
      ((ProtoOutput)this.target).writeInt32(fieldNumber, value);
   }

   public void writeFixed32(int fieldNumber, int value) {
      ((ProtoOutput)this.target).writeFixed32(fieldNumber, value);
   }

   public void writeSFixed64(int fieldNumber, long value) {
      ((ProtoOutput)this.target).writeFixed64(fieldNumber, value);
   }

   /**
    * Takes the value before the field number, the reverse of the other writers, and stores the
    * float's raw bits as fixed32.
    */
   public void writeFloat(float value, int fieldNumber) {
      ((ProtoOutput)this.target).writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
   }

   public void writeGroup(int fieldNumber, Object value, ProtoSchema schema) {
      ProtoMessage message = (ProtoMessage)value;
      ProtoOutput output = (ProtoOutput)this.target;
      // A group is framed by a start-group tag (wire type 3) and a matching end-group tag (wire
      // type 4) with no length prefix; the body goes between them.
      output.writeTag(fieldNumber, 3);
      schema.writeTo(message, output.writer);
      output.writeTag(fieldNumber, 4);
   }

   /**
    * Enum values use the same int32 encoding as writeInt32.
    */
   public void writeEnum(int fieldNumber, int value) {
      ((ProtoOutput)this.target).writeInt32(fieldNumber, value);
   }

   /**
    * int64 and uint64 share one varint encoding of the 64-bit two's-complement value, so
    * writeUInt64 serves both.
    */
   public void writeInt64(int fieldNumber, long value) {
      ((ProtoOutput)this.target).writeUInt64(fieldNumber, value);
   }

   public void writeMap(int fieldNumber, ClientSdkCallbackHandler metadata, ProtoMapField map) {
      // Each map entry becomes its own length-delimited field, whose size comes from
      // MapEntryCodec.computeSize before MapEntryCodec.write emits the key and value.
      for(Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
         ProtoOutput output = (ProtoOutput)this.target;
         output.writeTag(fieldNumber, 2);
         output.writeUInt32NoTag(MapEntryCodec.computeSize(metadata, entry.getKey(), entry.getValue()));
         MapEntryCodec.write(output, metadata, entry.getKey(), entry.getValue());
      }
   }

   public void writeMessage(int fieldNumber, Object value, ProtoSchema schema) {
      ProtoMessage message = (ProtoMessage)value;
      ProtoOutput output = (ProtoOutput)this.target;
      // The size computed through the schema precedes the body, so readers can skip the field
      // without parsing it.
      output.writeUInt32NoTag(fieldNumber << 3 | 2);
      output.writeUInt32NoTag(((BaseProtoMessage)message).serializedSize(schema));
      schema.writeTo(message, output.writer);
   }

   // Message set item: start-group tag, type id, length-delimited message, end-group tag
   public void writeMessageSetItem(int fieldNumber, Object value) {
      // 11 is field 1 with wire type 3, 26 is field 3 with wire type 2, and 12 is field 1 with
      // wire type 4; the given fieldNumber goes in field 2 as the type id.
      boolean isBytes = value instanceof EmptyFieldSet;
      ProtoOutput output = (ProtoOutput)this.target;
      if(isBytes) {
         EmptyFieldSet bytes = (EmptyFieldSet)value;
         output.writeUInt32NoTag(11);
         output.writeUInt32(2, fieldNumber);
         output.writeUInt32NoTag(26);
         output.writeUInt32NoTag(bytes.size());
         bytes.writeTo(output);
         output.writeUInt32NoTag(12);
         return;
      }

      // Values that are not raw bytes are written through LiteMessage, which computes its own size
      // without a schema.
      ProtoMessage message = (ProtoMessage)value;
      output.writeUInt32NoTag(11);
      output.writeUInt32(2, fieldNumber);
      output.writeUInt32NoTag(26);
      LiteMessage liteMessage = (LiteMessage)message;
      output.writeUInt32NoTag(liteMessage.computeSerializedSize());
      liteMessage.writeTo(output);
      output.writeUInt32NoTag(12);
   }

   /**
    * Signed and unsigned fixed-width fields share the same little-endian bytes, so both use
    * writeFixed32.
    */
   public void writeSFixed32(int fieldNumber, int value) {
      ((ProtoOutput)this.target).writeFixed32(fieldNumber, value);
   }
}
