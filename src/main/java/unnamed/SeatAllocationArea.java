/*
 * Holds seat allocation data for one area category. Equality and hashing use only the category
 * code, the three seat counts and the selected seats; Name, Hopk, the translations and
 * IsInSeatDeliveryEnabled are ignored. Two areas that differ only in name therefore compare equal
 * and hash alike.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.service.responses.OrderDetailsResponse;

public class SeatAllocationArea {
    public String AreaCategoryCode;
    public int SeatsAllocatedCount;
    public int SeatsNotAllocatedCount;
    public int SeatsToAllocate;
    public boolean IsInSeatDeliveryEnabled;
    public ArrayList<SeatPosition> SelectedSeats;
    public String Name;
    public String Hopk;
    public List<OrderDetailsResponse.Translation> NameTranslations;


    /**
     * Uses instanceof, so a subclass instance can equal this one when the compared fields match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (!(obj instanceof SeatAllocationArea)) {
            return false;
        } else {
            SeatAllocationArea other = (SeatAllocationArea) obj;
            String code = this.AreaCategoryCode;
            // Two null codes match; a null code never matches a non-null one.
            if (code == null) {
                if (other.AreaCategoryCode != null) {
                    return false;
                }
            } else if (!code.equals(other.AreaCategoryCode)) {
                return false;
            }

            if (this.SeatsAllocatedCount != other.SeatsAllocatedCount) {
                return false;
            } else if (this.SeatsNotAllocatedCount != other.SeatsNotAllocatedCount) {
                return false;
            } else if (this.SeatsToAllocate != other.SeatsToAllocate) {
                return false;
            } else {
                ArrayList<SeatPosition> seats = this.SelectedSeats;
                if (seats == null) {
                    if (other.SelectedSeats != null) {
                        return false;
                    }
                } else if (!seats.equals(other.SelectedSeats)) {
                    return false;
                }

                return true;
            }
        }
    }


    @Override
    public int hashCode() {
        String code = this.AreaCategoryCode;
        int hash;
        if (code == null) {
            hash = 0;
        } else {
            hash = code.hashCode();
        }

        int result = (hash + 31) * 31 + this.SeatsAllocatedCount;
        result = (result * 31 + this.SeatsNotAllocatedCount) * 31 + this.SeatsToAllocate;
        ArrayList<SeatPosition> seats = this.SelectedSeats;
        if (seats == null) {
            hash = 0;
        } else {
            hash = seats.hashCode();
        }

        return result * 31 + hash;
    }
}
