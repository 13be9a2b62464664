/*
 * Lets string models reuse a Uri loader: buildLoadData turns the string into a Uri and delegates
 * to the wrapped loader. The three nested factories build one over the registry's Uri loader for
 * asset file descriptors, parcel file descriptors or input streams.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public class StringUriLoader implements ModelDataLoader {
    public final ModelDataLoader uriLoader;

    public StringUriLoader(ModelDataLoader uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public final boolean canHandle(Object obj) {
        String str = (String) obj;
        return true;
    }

    @Override
    public final LoadResult buildLoadData(Object obj, int i, int i2, LoadOptions options) {
        String str = (String) obj;
        Uri uri;
        // A null or empty string gives no Uri, so null is returned.
        if (TextUtils.isEmpty(str)) {
            uri = null;
        } else if (str.charAt(0) == '/') {
            uri = Uri.fromFile(new File(str));
        } else {
            uri = Uri.parse(str);
            // strings without a scheme are treated as file paths
            if (uri.getScheme() == null) {
                uri = Uri.fromFile(new File(str));
            }
        }
        // Null is returned when the wrapped loader cannot handle the Uri.
        if (uri != null && uriLoader.canHandle(uri)) {
            return uriLoader.buildLoadData(uri, i, i2, options);
        }
        return null;
    }

    public static final class AssetFileDescriptorFactory implements LoaderFactory {
        @Override
        public final ModelDataLoader build(LoaderRegistry registry) {
            return (new StringUriLoader(registry.getLoader(Uri.class, AssetFileDescriptor.class)));
        }
    }


    public static class ParcelFileDescriptorFactory implements LoaderFactory {

        @Override
        public final ModelDataLoader build(LoaderRegistry registry) {

            return (new StringUriLoader(registry.getLoader(Uri.class, ParcelFileDescriptor.class)));

        }
    }


    public static class InputStreamFactory implements LoaderFactory {

        @Override
        public final ModelDataLoader build(LoaderRegistry registry) {

            return new StringUriLoader(registry.getLoader(Uri.class, InputStream.class));

        }

    }

}
