/*
 * Function that maps a DynamicScheme to one of four MaterialDynamicColors values, chosen by the
 * int fixed at construction.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorMapper implements Function {
  public final int switching_field;

  public DynamicColorMapper(int switching_field) {
    this.switching_field = switching_field;
  }

  @Override // java.util.function.Function
  public final Object apply(Object obj) {
    switch (this.switching_field) {
      case 0:
        return MaterialDynamicColors.h0((DynamicScheme) obj);
      case 1:
        return MaterialDynamicColors.W1((DynamicScheme) obj);
      case 2:
        return MaterialDynamicColors.P1((DynamicScheme) obj);
      // Every value other than 0, 1 or 2 lands here, so negative or larger values all select h1.
      default:
        return MaterialDynamicColors.h1((DynamicScheme) obj);
    }
  }
}
