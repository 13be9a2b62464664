// Build step (tools/android-res.sh, run as a single-file program): rewrites a library jar that was built against
// the old Android support library to the androidx names, with Jetifier, as the Android build does on a device.
//   java -cp "target/jetifier/*" tools/Jetify.java IN.jar OUT.jar
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        // the default Jetifier configuration, forward (support library to androidx), a type missing from the map
        // kept as it is, signatures kept, no data binding version
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
            false, false, true, false, false, null);
        processor.transform(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true);
    }
}
