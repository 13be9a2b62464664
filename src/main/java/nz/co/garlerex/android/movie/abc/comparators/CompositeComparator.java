/*
 * Chains comparators in insertion order: compare asks each in turn and returns the first non-zero
 * result, so later ones only break ties, and with none added or all tying it returns 0. Equality
 * and hash code follow the list, so two composites are equal when they hold equal comparators in
 * the same order.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class CompositeComparator<T> implements Comparator<T> {
    private final List<Comparator<T>> comparators = new ArrayList<>();

    public boolean add(Comparator<T> comparator) {
        return comparators.add(comparator);
    }

    public boolean addAll(Collection<? extends Comparator<T>> comparatorsToAdd) {
        return comparators.addAll(comparatorsToAdd);
    }

    public void clear() {
        comparators.clear();
    }

    @Override
    public int compare(T t1, T t2) {
        for (Comparator<T> comparator : comparators) {
            int result = comparator.compare(t1, t2);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CompositeComparator<?> that = (CompositeComparator<?>) o;
        return Objects.equals(comparators, that.comparators);
    }

    public Comparator<T> get(int index) {
        return comparators.get(index);
    }

    @Override
    public int hashCode() {
        return Objects.hash(comparators);
    }

    public boolean isEmpty() {
        return comparators.isEmpty();
    }

    /**
     * Removes the first entry equal to the argument; the film title and status-aware date
     * comparators define equals by class, so any instance of the same class matches.
     */
    public boolean remove(Object comparator) {
        return comparators.remove(comparator);
    }

    /**
     * Reverses each member but keeps their priority order, so title-then-date becomes reversed
     * title then reversed date; a member's nulls-last rule becomes nulls-first.
     */
    @Override
    public Comparator<T> reversed() {
        CompositeComparator<T> reversedComparator = new CompositeComparator<>();
        for (int i = 0; i < comparators.size(); i++) {
            reversedComparator.add(comparators.get(i).reversed());
        }
        return reversedComparator;
    }

    public int size() {
        return comparators.size();
    }
}
