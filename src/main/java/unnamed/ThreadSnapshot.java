/*
 * An immutable value holding a thread's name, importance and frame list for a crash report, with
 * equality and hashing defined over those three values. equals accepts any ThreadInfo and compares
 * name, importance and frames against the other's getters. hashCode folds the name hash, the
 * importance and the backing list's hash together with the multiplier 1000003.
 */
package unnamed;

public final class ThreadSnapshot extends CrashReport.Session.Event.Application.Execution.ThreadInfo {
    public final String name;
    public final int importance;
    public final WrappedList frames;

    public ThreadSnapshot(String name, int importance, WrappedList frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }


    @Override
    public final WrappedList getFrames() {
        return this.frames;
    }
    @Override
    public final int getImportance() {
        return this.importance;
    }
    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The check is against the supertype, so another ThreadInfo implementation with matching
        // values also counts as equal.
        if (obj instanceof CrashReport.Session.Event.Application.Execution.ThreadInfo) {
            CrashReport.Session.Event.Application.Execution.ThreadInfo other = (CrashReport.Session.Event.Application.Execution.ThreadInfo) obj;
            // frames are compared by their backing list
            return this.name.equals(other.getName()) && this.importance == other.getImportance() && this.frames.items.equals(other.getFrames());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The int multiplications wrap on overflow, which is intended for hash mixing. The order
        // of the steps is fixed, so reordering them changes every hash.
        return ((((this.name.hashCode() ^ 1000003) * 1000003) ^ this.importance) * 1000003) ^ this.frames.items.hashCode();
    }

    @Override
    public final String toString() {
        // frames is printed through its own toString, not the backing list's.
        return "Thread{name=" + this.name + ", importance=" + this.importance + ", frames=" + this.frames + "}";
    }
}
