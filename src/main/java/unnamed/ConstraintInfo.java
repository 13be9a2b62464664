/*
 * Pairs a constraint with the list of its occurrences as a value object whose equality, hash and
 * text form all use both fields.
 */
package unnamed;

import java.util.ArrayList;

public final class ConstraintInfo {

    public final Constraint constraint;
    public final ArrayList occurrences;

    public ConstraintInfo(Constraint constraint, ArrayList constraintOccurrences) {
        this.constraint = constraint;
        this.occurrences = constraintOccurrences;
    }

    @Override
    public final boolean equals(Object other) {
        // Two objects are equal when they are the same instance, or when Checks.areEqual accepts
        // the constraints and the occurrence lists match element by element.
        if (this != other) {
            if (!(other instanceof ConstraintInfo)) {
                return false;
            }
            ConstraintInfo constraintInfo = (ConstraintInfo) other;
            if (!Checks.areEqual(this.constraint, constraintInfo.constraint)
                    || !this.occurrences.equals(constraintInfo.occurrences)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the constraint hash plus the list hash; a null constraint or null list
        // throws NullPointerException here.
        return this.occurrences.hashCode() + (this.constraint.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ConstraintInfo(constraint=" + this.constraint + ", occurrences=" + this.occurrences + ")";
    }
}
