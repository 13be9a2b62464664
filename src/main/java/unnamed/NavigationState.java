/*
 * Immutable holder of six optional NavigationSlot values, with a shared EMPTY instance in which
 * all six are null. resolve builds a NavigationTarget from a route, pager data and a URI. It fills
 * a missing route from the secondary slot and missing data from the primary slot. Bit flags let
 * callers treat any argument as missing. The other four slots are not read here.
 */
package unnamed;

public final class NavigationState {
    public static final NavigationState EMPTY;
    public final NavigationSlot primary;
    public final NavigationSlot secondary;
    public final NavigationSlot tertiary;
    public final NavigationSlot quaternary;
    public final NavigationSlot quinary;
    public final NavigationSlot senary;

    static {
        new Companion(null);
        NavigationState navState = new NavigationState(null, null, null, null, null, null);
        EMPTY = navState;
    }

    public NavigationState(NavigationSlot navSlot1, NavigationSlot navSlot2, NavigationSlot navSlot3, NavigationSlot navSlot4, NavigationSlot navSlot5, NavigationSlot navSlot6) {
        this.primary = navSlot1;
        this.secondary = navSlot2;
        this.tertiary = navSlot3;
        this.quaternary = navSlot4;
        this.quinary = navSlot5;
        this.senary = navSlot6;
    }

    /**
     * flags works as a default-argument mask: bit value 1 clears route, 2 clears fallbackData and
     * 4 clears fallbackUri. For example, flags 5 makes route come from the secondary slot and
     * sends a null URI, while keeping the passed data.
     */
    public static NavigationTarget resolve(NavigationState navigationState, RouteScreen route, PagerData fallbackData, String fallbackUri, int flags) {
        if ((flags & 1) != 0) {
            route = null;
        }
        if ((flags & 2) != 0) {
            fallbackData = null;
        }
        if ((flags & 4) != 0) {
            fallbackUri = null;
        }
        // getClass throws NullPointerException for a null state before any slot is read.
        navigationState.getClass();
        // A null route is replaced by the route of the item held in the secondary slot's holder.
        // It stays null if the slot, its holder or the held item is missing.
        if (route == null) {
            RouteScreen resolvedRoute = null;
            if (navigationState.secondary != null) {
                SlotHolder holder = navigationState.secondary.b;
                if (holder != null) {
                    RouteModel.Item picked = (RouteModel.Item) ((ListenerWrapper) holder.a).getValue();
                    if (picked != null) {
                        resolvedRoute = picked.e();
                    } else {
                        resolvedRoute = null;
                    }
                }
            }
            route = resolvedRoute;
        }
        // Data falls back to d() of the destination held in the primary slot. fallbackUri has no
        // fallback and can reach NavigationTarget as null.
        if (fallbackData == null) {
            if (navigationState.primary != null) {
                SlotHolder holder2 = navigationState.primary.b;
                if (holder2 != null) {
                    RouteModel.Destination picked2 = (RouteModel.Destination) ((ListenerWrapper) holder2.a).getValue();
                    if (picked2 != null) {
                        fallbackData = picked2.d();
                    }
                }
            }
        }
        return new NavigationTarget(route, fallbackData, fallbackUri);
    }

    public static final class Companion {
        public Companion(ConfigHolder3 configHolder) {
        }
    }
}
