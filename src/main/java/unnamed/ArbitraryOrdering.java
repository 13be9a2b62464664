package unnamed;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An arbitrary ordering based on identity hash codes. This ordering will
 * produce inconsistent results across multiple runs of the virtual machine,
 * and should not be in any way relied upon.
 */
public final class ArbitraryOrdering extends OrderingBase {
    public final AtomicInteger counter = new AtomicInteger(0);
    // Weak-keyed map assigning tie-breaking numbers to objects whose identity hash codes collide.
    public final AbstractMap<Object, Integer> identityMap;

    public ArbitraryOrdering() {
        MapBuilder builder = new MapBuilder();
        CustomConcurrentMap.Strength weak = CustomConcurrentMap.Strength.WEAK;
        CustomConcurrentMap.Strength current = builder.keyStrength;
        StateChecks.checkState("Key strength was already set to %s", current == null, current);
        builder.keyStrength = weak;
        if (weak != CustomConcurrentMap.Strength.STRONG) {
            builder.useCustomMap = true;
        }
        int capacity = builder.initialCapacity;
        int level = builder.concurrencyLevel;
        identityMap = !builder.useCustomMap
                ? new ConcurrentHashMap<>(capacity == -1 ? 16 : capacity, 0.75F, level == -1 ? 4 : level)
                : CustomConcurrentMap.create(builder);
    }

    @Override
    public final int compare(Object left, Object right) {
        if (left == right) {
            return 0;
        } else if (left == null) {
            return -1;
        } else if (right == null) {
            return 1;
        }
        int leftCode = System.identityHashCode(left);
        int rightCode = System.identityHashCode(right);
        if (leftCode != rightCode) {
            return leftCode < rightCode ? -1 : 1;
        }

        // identity hash codes collided; fall back to assigned sequence numbers
        Integer result = identityMap.get(left);
        if (result == null) {
            Integer value = counter.getAndIncrement();
            result = ((ConcurrentMap<Object, Integer>) identityMap).putIfAbsent(left, value);
            if (result == null) {
                result = value;
            }
        }
        Integer leftResult = result;

        result = identityMap.get(right);
        if (result == null) {
            Integer value = counter.getAndIncrement();
            result = ((ConcurrentMap<Object, Integer>) identityMap).putIfAbsent(right, value);
            if (result == null) {
                result = value;
            }
        }
        Integer rightResult = result;

        int definitelyComparator = leftResult.compareTo(rightResult);
        if (definitelyComparator == 0) {
            throw new AssertionError(); // extremely, extremely unlikely.
        }
        return definitelyComparator;
    }

    @Override
    public final String toString() {
        return "Ordering.arbitrary()";
    }
}
