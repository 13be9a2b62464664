/*
 * Holds a concession deal accepted by DealServiceImpl, and is Serializable so it can be passed
 * whole. It offers lookup of a component by concession code and a maximum quantity derived from
 * two counts.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleConcessionDeal implements Serializable {

   private final String dealDefinitionId;
   private final int quantityAvailableForRedemption;
   private final String dealName;
   private final int minimumRequired;
   private final int maxAvailable;
   private final ArrayList<ConcessionDealComponent> eligibleDealConcession;
   private final int nominalRedeemableQuantity;

   /**
    * Returns the first component whose concession code equals concessionId, or null when none
    * matches or the list is empty.
    */
   public final ConcessionDealComponent getDealComponent(String concessionId) {
      Intrinsics.checkNotNullParameter(concessionId, "concessionId");
      Iterator<ConcessionDealComponent> iterator = this.eligibleDealConcession.iterator();

      Object result;
      while(true) {
         if(iterator.hasNext()) {
            Object element = iterator.next();
            if(!Intrinsics.areEqual(((ConcessionDealComponent)element).getConcessionCode(), concessionId)) {
               continue;
            }

            result = element;
            break;
         }

         result = null;
         break;
      }

      return (ConcessionDealComponent)result;
   }

   public final String getDealDefinitionId() {
      return this.dealDefinitionId;
   }

   public final String getDealName() {
      return this.dealName;
   }

   /**
    * Returns the held list itself, not a copy, so changes made by callers are visible to
    * getDealComponent.
    */
   public final ArrayList<ConcessionDealComponent> getEligibleDealConcession() {
      return this.eligibleDealConcession;
   }

   public final int getMaxAvailable() {
      return this.maxAvailable;
   }

   /**
    * Per-deal maximum times the number of deals available. For example, maxAvailable 1 and
    * quantityAvailableForRedemption 3 give 3, and a redemption count of 0 gives 0.
    */
   public final int getMaxQty() {
      return this.maxAvailable * this.quantityAvailableForRedemption;
   }

   public final int getMinimumRequired() {
      return this.minimumRequired;
   }

   public final int getNominalRedeemableQuantity() {
      return this.nominalRedeemableQuantity;
   }

   public final int getQuantityAvailableForRedemption() {
      return this.quantityAvailableForRedemption;
   }

   public SimpleConcessionDeal(String dealDefinitionId,
         int quantityAvailableForRedemption,
         String dealName,
         int minimumRequired,
         int maxAvailable,
         ArrayList<ConcessionDealComponent> eligibleDealConcession,
         int nominalRedeemableQuantity) {
      // Only the id and the component list are checked; dealName may be null.
      Intrinsics.checkNotNullParameter(dealDefinitionId, "dealDefinitionId");
      Intrinsics.checkNotNullParameter(eligibleDealConcession, "eligibleDealConcession");
      this.dealDefinitionId = dealDefinitionId;
      this.quantityAvailableForRedemption = quantityAvailableForRedemption;
      this.dealName = dealName;
      this.minimumRequired = minimumRequired;
      this.maxAvailable = maxAvailable;
      this.eligibleDealConcession = eligibleDealConcession;
      this.nominalRedeemableQuantity = nominalRedeemableQuantity;
   }
}
