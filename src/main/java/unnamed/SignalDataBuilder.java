/*
 * Collects the parts of a SignalData in public fields and builds it, requiring signal and
 * binaries; threads, exception and appInfo may stay null.
 */
package unnamed;

public final class SignalDataBuilder extends CrashReport.Session.Event.Application.Execution.Builder {
    public StackFrames threads;
    public CrashReport.Session.Event.Application.Execution.ExceptionInfo exception;
    public AppInfo appInfo;
    public CrashReport.Session.Event.Application.Execution.SignalInfo signal;
    public StackFrames binaries;


    public final SignalData build() {
        // The name of each missing required field is appended so one error lists them all; with
        // both fields null the message is "Missing required properties: signal binaries".
        String str = "";
        if (this.signal == null) {
            str = str + " signal";
        }
        if (this.binaries == null) {
            str = str + " binaries";
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + str);
        }
        SignalData result = new SignalData(this.threads, this.exception, this.appInfo,
                this.signal, this.binaries);
        return result;
    }
}
