/*
 * Lookup table from OverflowPolicy ordinals to the case numbers 1 to 4 used when switching on that
 * enum.
 */
package unnamed;

public abstract class PolicySwitchMap {
   public static final int[] $SwitchMap$unnamed$OverflowPolicy = new int[OverflowPolicy.values().length];

   static {
      // Each entry is guarded separately, so a constant absent at run time leaves its slot at 0
      // instead of failing class setup.
      try {
         $SwitchMap$unnamed$OverflowPolicy[OverflowPolicy.MISSING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$OverflowPolicy[OverflowPolicy.ERROR.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$OverflowPolicy[OverflowPolicy.DROP.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$OverflowPolicy[OverflowPolicy.LATEST.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
   }
}
