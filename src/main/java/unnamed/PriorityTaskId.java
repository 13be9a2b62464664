/*
 * A value object pairing a long identifier with an int priority. Equality, hashing and toString
 * all use both fields, so equal pairs behave the same as map or set keys.
 */
package unnamed;

public final class PriorityTaskId {
    public final long identifier;
    public final int priority;

    /**
     * Takes priority before identifier; two int arguments in swapped order still compile, because
     * the int widens to long.
     */
    public PriorityTaskId(int priority, long identifier) {
        this.identifier = identifier;
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PriorityTaskId)) {
            return false;
        }
        PriorityTaskId PriorityTaskId = (PriorityTaskId) other;
        if (this.identifier != PriorityTaskId.identifier) {
            return false;
        }
        if (this.priority != PriorityTaskId.priority) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int identifierHash = Long.hashCode(this.identifier);
        // Computes 31 * hash(identifier) + priority, e.g. identifier 1 and priority 2 give 31 + 2
        // = 33.
        return (identifierHash * 31) + this.priority;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PriorityTaskId(identifier=");
        sb.append(this.identifier);
        sb.append(", priority=");
        // appendAndBuild receives the priority and ')' to finish text such as
        // PriorityTaskId(identifier=7, priority=3).
        return PathUtils.appendAndBuild(sb, this.priority, ')');
    }
}
