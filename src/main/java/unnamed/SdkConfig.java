/*
 * Abstract configuration exposing three groups of settings (uploads, logging and flags), each as a
 * nested abstract class with getters only. Concrete subclasses decide where every value comes
 * from; nothing here holds state or supplies a default. Callers reach the nested groups through
 * the three top-level getters.
 */
package unnamed;

public abstract class SdkConfig {
    public abstract UploadSettings getUploadSettings();
    public abstract LogSettings getLogSettings();
    public abstract FlagSettings getFlagSettings();

    public abstract static class LogSettings {
        public abstract String getDirectory();
        public abstract int getLevel();
        public abstract int getMaxFileCount();
        public abstract int getMaxEvents();
        public abstract boolean isEnabled();
        public abstract long getRetentionMs();
        public abstract long getLastUploadMs();
        public abstract String getFormat();
        public abstract String getTag();
    }

    public abstract static class FlagSettings {
        public abstract String getFlagName();
        public abstract String getFlagValue();
        public abstract boolean isDebugFlag();

    }

    public abstract static class UploadSettings {
        public abstract String getEndpoint();
        public abstract int getMaxBatchSize();
        public abstract ContextHolder getRetryPolicy();
        public abstract String getRegion();
        public abstract String getApiKey();
        public abstract String getUserAgent();
    }
}
