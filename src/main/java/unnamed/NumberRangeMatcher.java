/*
 * Matches JSON values against an optional numeric range and converts the range to JSON. A null
 * bound leaves that side open, and with both null every value matches, even a non-number. equals
 * and hashCode compare both bounds, with null equal only to null. toJsonValue writes only the
 * bounds that are present, under at_least and at_most.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.urbanairship.json.JsonValue;

import java.util.HashMap;

public class NumberRangeMatcher extends JsonMatcher {
   public final Double atLeast;
   public final Double atMost;

   @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
   public NumberRangeMatcher(@Nullable Double atLeast, @Nullable Double atMost) {
      this.atLeast = atLeast;
      this.atMost = atMost;
   }

   @Override
   public final boolean matches(JsonValue value, boolean ignoreCase) {
      // With a lower bound set, a non-number fails at once. Otherwise the value read via c(0.0)
      // must not be below atLeast. Example: atLeast 5 rejects 4.5 and accepts 5.
      if (this.atLeast != null && (!(value.a instanceof Number) || value.c(0.0D) < this.atLeast.doubleValue())) {
         return false;
      } else {
         // The upper bound is inclusive: with atMost 10 the value 10 matches and 10.5 does not. A
         // non-number fails here only when atMost is set.
         return this.atMost == null || value.a instanceof Number && (value.c(0.0D) > this.atMost.doubleValue()) != true;
      }
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if(this == other) {
         return true;
      } else {
         if(other != null && this.getClass() == other.getClass()) {
            NumberRangeMatcher that = (NumberRangeMatcher)other;
            if(this.atLeast != null) {
               boolean equal;
               if(this.atLeast.equals(that.atLeast)) {
                  equal = true;
               } else {
                  equal = false;
               }

               if(!equal) {
                  return false;
               }
            } else if(that.atLeast != null) {
               return false;
            }

            if(this.atMost != null) {
               if(!this.atMost.equals(that.atMost)) {
                  result = false;
               }
            } else if(that.atMost != null) {
               result = false;
            }

            return result;
         } else {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      int atMostHash = 0;
      int hash;
      if(this.atLeast != null) {
         hash = this.atLeast.hashCode();
      } else {
         hash = 0;
      }

      // The result is 31 times the atLeast hash plus the atMost hash, with 0 for a null bound.
      // Bounds that are equal under equals therefore hash the same.
      hash *= 31;
      if(this.atMost != null) {
         atMostHash = this.atMost.hashCode();
      }

      return hash + atMostHash;
   }

   @Override
   public final JsonValue toJsonValue() {
      JsonObjectMap empty = JsonObjectMap.EMPTY;
      HashMap<String, JsonValue> map = new HashMap<>();
      JsonConvertible atLeastValue = JsonValue.N(this.atLeast);
      // A null bound, or one whose converted value has p() true, is left out, so absent bounds
      // never show up as keys.
      if (atLeastValue == null) {
         map.remove("at_least");
      } else {
         JsonValue value = atLeastValue.toJsonValue();
         if (value.p()) {
            map.remove("at_least");
         } else {
            map.put("at_least", value);
         }
      }
      JsonConvertible atMostValue = JsonValue.N(this.atMost);
      if (atMostValue == null) {
         map.remove("at_most");
      } else {
         JsonValue value = atMostValue.toJsonValue();
         if (value.p()) {
            map.remove("at_most");
         } else {
            map.put("at_most", value);
         }
      }
      return JsonValue.N(new JsonObjectMap(map));
   }
}
