/*
 * Applies one MaterialDynamicColors color function to a DynamicScheme, with the function chosen by
 * the index fixed at construction. Every call to apply with the same instance runs the same method
 * and passes along the stored colors instance. Callers must pass a DynamicScheme to apply, because
 * each branch casts its argument and any other type throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction2 implements Function {
   public final int index;
   public final MaterialDynamicColors colors;

   public DynamicColorFunction2(MaterialDynamicColors colors, int index) {
      this.index = index;
      this.colors = colors;
   }

   @Override
   public final Object apply(Object scheme) {
      // Indices 0 to 9 each pick a static method that takes the colors instance and the scheme;
      // for example, index 3 calls J1(colors, scheme).
      switch (this.index) {
         case 0:
            return MaterialDynamicColors.q1(this.colors, (DynamicScheme) scheme);
         case 1:
            return MaterialDynamicColors.v1(this.colors, (DynamicScheme) scheme);
         case 2:
            return MaterialDynamicColors.h(this.colors, (DynamicScheme) scheme);
         case 3:
            return MaterialDynamicColors.J1(this.colors, (DynamicScheme) scheme);
         case 4:
            return MaterialDynamicColors.A0(this.colors, (DynamicScheme) scheme);
         case 5:
            return MaterialDynamicColors.f1(this.colors, (DynamicScheme) scheme);
         case 6:
            return MaterialDynamicColors.s0(this.colors, (DynamicScheme) scheme);
         case 7:
            return MaterialDynamicColors.a(this.colors, (DynamicScheme) scheme);
         case 8:
            return MaterialDynamicColors.f(this.colors, (DynamicScheme) scheme);
         case 9:
            return MaterialDynamicColors.y0(this.colors, (DynamicScheme) scheme);
         // Any other index, including negative values or values above 9, falls back to
         // highestSurface on the stored colors instance.
         default:
            return this.colors.highestSurface((DynamicScheme) scheme);
      }
   }
}
