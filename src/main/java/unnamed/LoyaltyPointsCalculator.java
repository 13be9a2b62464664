/*
 * Computes how many loyalty points an order redeems and earns, all at once in the constructor; the
 * two getters only return the stored totals.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class LoyaltyPointsCalculator {
    private double mEarned = 0;
    private double mRedeemed = 0;

    public LoyaltyPointsCalculator(HashMap<TicketTypeConnectEntity, Integer> orderTickets, double totalSpent, double minimumSpendToEarnPoints){
        for(Map.Entry<TicketTypeConnectEntity, Integer> pair : orderTickets.entrySet()){
            // A ticket type with a null cost counts as 0. For example, cost 10 times quantity 2
            // plus one ticket with a null cost gives 20 redeemed.
            mRedeemed += (pair.getKey().getLoyaltyPointsCost() != null ? pair.getKey().getLoyaltyPointsCost() : 0d) * pair.getValue();
        }
        double spentWithoutPoints = totalSpent - mRedeemed;
        // Only spending strictly above the minimum earns points: total 100, redeemed 20 and
        // minimum 50 give 80 - 50 = 30 earned. At exactly 50, or when redemptions exceed the
        // total, earned stays 0.
        if(spentWithoutPoints > minimumSpendToEarnPoints) mEarned = spentWithoutPoints - minimumSpendToEarnPoints;
    }

    public double pointsEarned() {
        return mEarned;
    }
    public double pointsRedeemed() {
        return mRedeemed;
    }

}
