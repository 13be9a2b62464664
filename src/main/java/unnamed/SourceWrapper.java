package unnamed;

/**
 * Construction requires a non-null dataSource.
 */
public class SourceWrapper extends Response2 {

    public final SourceConfig dataSource;

    public SourceWrapper(boolean isReportingEnabled, SourceConfig dataSource) {
        super(isReportingEnabled);

        this.dataSource = dataSource;
        // dereferences dataSource, so a null argument fails here
        int code = dataSource.code;
    }
}
