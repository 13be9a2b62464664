/*
 * Static table mapping DropInFlow.State constants to small case numbers for switch statements.
 */
package unnamed;

public abstract class DmStateSwitchMap {

	/**
	 * Indexed by ordinal: LOADING gives 1, DROP_IN_FINISHING 2, SHOW_PAYMENT_METHODS 3; any other
	 * constant reads 0.
	 */
	public static final int[] $SwitchMap$unnamed$DropInFlow$State = new int[DropInFlow.State.values().length];

	// Constants missing at runtime are skipped.
	static {
		try {
			$SwitchMap$unnamed$DropInFlow$State[DropInFlow.State.LOADING.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$DropInFlow$State[DropInFlow.State.DROP_IN_FINISHING.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$DropInFlow$State[DropInFlow.State.SHOW_PAYMENT_METHODS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
	}
}
