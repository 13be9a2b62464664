/*
 * Takes a config source in its constructor but keeps nothing from it.
 */
package unnamed;

import androidx.annotation.NonNull;

public class NoOpHolder{
    public NoOpHolder(@NonNull ConfigSource configMigration) {
    }
}
