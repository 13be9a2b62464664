/*
 * Runnable that passes its stored context to one of four static methods chosen by kind: 0 calls
 * AppCompatDelegate.a, 1 calls AppCompatDelegate.b, 2 calls ProfileInstallerInitializer.c, and any
 * other value calls ProfileInstallerInitializer.b.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstallerInitializer;

public final class ContextRunnable implements Runnable {
    public final int kind;

    public ContextRunnable(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    public final Context context;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AppCompatDelegate.a(context);
                return;
            case 1:
                AppCompatDelegate.b(context);
                return;
            case 2:
                ProfileInstallerInitializer.c(context);
                return;
            default:
                ProfileInstallerInitializer.b(context);
        }
    }
}
