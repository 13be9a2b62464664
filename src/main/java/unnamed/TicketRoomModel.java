/*
 * Immutable record in which id, ticketTypeId and orderId are required, the other strings and
 * amountSavedCents may be null, and priceCents is a plain int. Equality compares all eight fields
 * in declaration order with null-safe checks, hashing folds them with multiplier 31 counting null
 * as 0, and toString lists every field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TicketRoomModel {
   public final String id;
   public final String ticketTypeId;
   public final int priceCents;
   public final String barcode;
   public final String dealDefinitionId;
   public final String orderId;
   public final String pin;
   public final Integer amountSavedCents;

   public TicketRoomModel(String id, String ticketTypeId, int priceCents, String barcode, String dealDefinitionId, String orderId, String pin, Integer amountSavedCents) {
      super();
      // Only these three are checked, which is why hashCode can dereference them without a null
      // test; Intrinsics throws a NullPointerException naming the parameter.
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(ticketTypeId, "ticketTypeId");
      Intrinsics.checkNotNullParameter(orderId, "orderId");
      this.id = id;
      this.ticketTypeId = ticketTypeId;
      this.priceCents = priceCents;
      this.barcode = barcode;
      this.dealDefinitionId = dealDefinitionId;
      this.orderId = orderId;
      this.pin = pin;
      this.amountSavedCents = amountSavedCents;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof TicketRoomModel)) {
         return false;
      } else {
         TicketRoomModel otherModel = (TicketRoomModel)other;
         // The first mismatch returns false; priceCents is compared as an int, amountSavedCents as
         // a nullable Integer through areEqual.
         if(!Intrinsics.areEqual(this.id, otherModel.id)) {
            return false;
         } else if(!Intrinsics.areEqual(this.ticketTypeId, otherModel.ticketTypeId)) {
            return false;
         } else if(this.priceCents != otherModel.priceCents) {
            return false;
         } else if(!Intrinsics.areEqual(this.barcode, otherModel.barcode)) {
            return false;
         } else if(!Intrinsics.areEqual(this.dealDefinitionId, otherModel.dealDefinitionId)) {
            return false;
         } else if(!Intrinsics.areEqual(this.orderId, otherModel.orderId)) {
            return false;
         } else if(!Intrinsics.areEqual(this.pin, otherModel.pin)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.amountSavedCents, otherModel.amountSavedCents);
         }
      }
   }

   @Override
   public final int hashCode() {
      int result = this.id.hashCode();
      // The running hash over id, ticketTypeId and priceCents ends multiplied by 31, so the
      // barcode hash is added next rather than multiplied.
      result = ((result * 31 + this.ticketTypeId.hashCode()) * 31 + this.priceCents) * 31;
      String text = this.barcode;
      // zero serves again below as the null hash for amountSavedCents.
      int zero = 0;
      int hash;
      if(text == null) {
         hash = 0;
      } else {
         hash = text.hashCode();
      }

      text = this.dealDefinitionId;
      int partial;
      if(text == null) {
         partial = 0;
      } else {
         partial = text.hashCode();
      }

      // Folds in barcode, dealDefinitionId and orderId, ending with * 31 ready for the pin hash.
      partial = (((result + hash) * 31 + partial) * 31 + this.orderId.hashCode()) * 31;
      text = this.pin;
      if(text == null) {
         hash = 0;
      } else {
         hash = text.hashCode();
      }

      result = (partial + hash) * 31;
      Integer amount = this.amountSavedCents;
      hash = zero;
      if(amount != null) {
         hash = amount.hashCode();
      }

      // Example: with priceCents 1 and every other field hashing to 0, the result is 31^5 =
      // 28629151.
      return result + hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // Fields appear in declaration order, and a null optional field is printed as null.
      builder = builder.append("TicketRoomModel(id=").append(this.id).append(", ticketTypeId=").append(this.ticketTypeId).append(", priceCents=").append(this.priceCents).append(", barcode=").append(this.barcode).append(", dealDefinitionId=").append(this.dealDefinitionId).append(", orderId=").append(this.orderId).append(", pin=").append(this.pin).append(", amountSavedCents=");
      Integer amount = this.amountSavedCents;
      return builder.append(amount).append(")").toString();
   }
}
