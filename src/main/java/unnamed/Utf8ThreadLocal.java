/*
 * Gives each thread its own value from Utf8Old.a(), computed on that thread's first get.
 */
package unnamed;

import androidx.emoji2.text.flatbuffer.Utf8Old;

public final class Utf8ThreadLocal extends ThreadLocal {
    public final Utf8Owner owner;

    public Utf8ThreadLocal(Utf8Owner owner) {
        this.owner = owner;
    }

    @Override
    public final Object initialValue() {
        // Throws if owner is null; owner is not otherwise used.
        this.owner.getClass();
        return Utf8Old.a();
    }
}
