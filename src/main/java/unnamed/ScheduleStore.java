/*
 * Holds a map from FieldType2 keys to Payload values. Each Payload pairs ScheduleData, a schedule
 * list plus an optional constraint list, with a timestamp and an optional RemoteDataInfo. The
 * nested types are value classes: equality compares every field with null-safe checks, and hashes
 * combine field hashes with multiplier 31, counting a null field as 0. The Companion classes hold
 * no state.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ScheduleStore {
   public static final ScheduleStore.Companion Companion = new ScheduleStore.Companion((DefaultConstructorMarker)null);
   public final Map payloads;

   /**
    * The map must be non-null and is kept by reference, so later changes to it are seen through
    * payloads.
    */
   public ScheduleStore(Map<FieldType2, ScheduleStore.Payload> payload) {
      Intrinsics.checkNotNullParameter(payload, "payload");
      this.payloads = payload;
   }

   public static final class ScheduleData {
      public static final ScheduleStore.ScheduleData.Companion Companion = new ScheduleStore.ScheduleData.Companion((DefaultConstructorMarker)null);
      public final List schedules;
      public final List constraints;

      /**
       * Only schedules is null-checked; constraints may be null, which equals, hashCode and
       * toString all handle.
       */
      public ScheduleData(List<Schedule> schedules, List<ScheduleConstraint> constraints) {
         super();
         Intrinsics.checkNotNullParameter(schedules, "schedules");
         this.schedules = schedules;
         this.constraints = constraints;
      }

      @Override
      public final boolean equals(Object other) {
         if(this == other) {
            return true;
         } else if(!(other instanceof ScheduleStore.ScheduleData)) {
            return false;
         } else {
            ScheduleStore.ScheduleData otherData = (ScheduleStore.ScheduleData)other;
            if(!Intrinsics.areEqual(this.schedules, otherData.schedules)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.constraints, otherData.constraints);
            }
         }
      }

      @Override
      public final int hashCode() {
         int schedulesHash = this.schedules.hashCode();
         List constraintList = this.constraints;
         int constraintsHash;
         if(constraintList == null) {
            constraintsHash = 0;
         } else {
            constraintsHash = constraintList.hashCode();
         }

         // Example: a schedules hash of 5 with null constraints gives 5 * 31 + 0 = 155.
         return schedulesHash * 31 + constraintsHash;
      }

      @Override
      public final String toString() {
         StringBuilder builder = new StringBuilder();
         return builder.append("Data(schedules=").append(this.schedules).append(", constraints=").append(this.constraints).append(")").toString();
      }

      public static final class Companion {
         public Companion(DefaultConstructorMarker marker) {
         }
      }
   }

   public static final class Payload {
      public final ScheduleStore.ScheduleData data;
      public final long timestamp;
      public final RemoteDataInfo remoteDataInfo;

      public Payload(ScheduleStore.ScheduleData data, long timestamp, RemoteDataInfo remoteDataInfo) {
         super();
         Intrinsics.checkNotNullParameter(data, "data");
         this.data = data;
         this.timestamp = timestamp;
         this.remoteDataInfo = remoteDataInfo;
      }

      // Bit 4 of the mask means remoteDataInfo was left out
      public Payload(ScheduleStore.ScheduleData data, long timestamp, RemoteDataInfo remoteDataInfo, int mask, DefaultConstructorMarker marker) {
         // All other mask bits are ignored, so mask 5 also stores null while mask 3 keeps the
         // passed remoteDataInfo.
         this(data, timestamp, (mask & 4) != 0 ? null : remoteDataInfo);
      }

      @Override
      public final boolean equals(Object other) {
         if(this == other) {
            return true;
         } else if(!(other instanceof ScheduleStore.Payload)) {
            return false;
         } else {
            ScheduleStore.Payload otherPayload = (ScheduleStore.Payload)other;
            ScheduleStore.ScheduleData otherData = otherPayload.data;
            // Fields are compared in the order data, timestamp, remoteDataInfo, returning at the
            // first mismatch.
            if(!Intrinsics.areEqual(this.data, otherData)) {
               return false;
            } else if(this.timestamp != otherPayload.timestamp) {
               return false;
            } else if(!Intrinsics.areEqual(this.remoteDataInfo, otherPayload.remoteDataInfo)) {
               return false;
            } else {
               return true;
            }
         }
      }

      @Override
      public final int hashCode() {
         int dataHash = this.data.hashCode();
         // The long is folded as high 32 bits xor low 32 bits, so 1L << 32 hashes to 1.
         int timestampHash = (int)(this.timestamp ^ (this.timestamp >>> 32));
         RemoteDataInfo info = this.remoteDataInfo;
         int infoHash;
         if(info == null) {
            infoHash = 0;
         } else {
            infoHash = info.hashCode();
         }

         // Example: a data hash of 2, a timestamp hash of 3 and a null info give (2 * 31 + 3) * 31
         // + 0 = 2015.
         return (dataHash * 31 + timestampHash) * 31 + infoHash;
      }

      @Override
      public final String toString() {
         StringBuilder builder = new StringBuilder();
         return builder.append("Payload(data=").append(this.data).append(", timestamp=").append(this.timestamp).append(", remoteDataInfo=").append(this.remoteDataInfo).append(")").toString();
      }
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
