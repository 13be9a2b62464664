/*
 * One small object serves two roles, a future resolver and an accessibility command, both driven
 * by the stored target and int argument. The target's type decides which role is usable:
 * attachCompleter casts it to ExposureControl and perform casts it to SideSheetBehavior. Calling
 * the method that does not match the target throws ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.camera.camera2.internal.ExposureControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAccessibilityCommand implements CallbackToFutureAdapter.Resolver, AccessibilityViewCommand {
    public final int argument;
    public final Object target;

    public SideSheetAccessibilityCommand(Object target, int argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Passes the argument, target and completer to a static helper on ExposureControl and
        // returns what it returns.
        return ExposureControl.b(this.argument, (ExposureControl) this.target, completer);
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // Returns the helper's boolean, which tells the accessibility framework whether the action
        // was handled.
        return SideSheetBehavior.a((SideSheetBehavior) this.target, this.argument, view, commandArguments);
    }
}
