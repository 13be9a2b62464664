/*
 * A zero-argument invokable whose invoke returns a fixed notice that config is disabled and upload
 * is skipped; INSTANCE offers one shared copy.
 */
package unnamed;

public final class ConfigDisabledMessage extends LambdaBase implements Invokable {
    public static final ConfigDisabledMessage INSTANCE = new ConfigDisabledMessage();

    public ConfigDisabledMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "Config disabled, skipping upload.";
    }
}
