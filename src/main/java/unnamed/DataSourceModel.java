/*
 * Abstract holder of a source and a target object that is also a LoaderFactory and declares an
 * abstract decode step. Each of the three constructors fills the pair differently. The BitSequence
 * constructor keeps the bits as source and wraps them in a PrecomputedPoint as target. The string
 * constructor keeps the two strings, and the Context constructor keeps a Context and a Class. Only
 * the Context and Class pairing suits build, which casts source and target to those types.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.io.File;
import java.util.List;

public abstract class DataSourceModel implements LoaderFactory {
    public final Object source;
    public final Object target;

    /**
     * Subclasses produce the decoded text and may fail with FormatException or NotFoundException.
     */
    public abstract String decode() throws FormatException, NotFoundException;

    public DataSourceModel(BitSequence information) {
        this.source = information;
        this.target = new PrecomputedPoint(information);
    }

    public DataSourceModel(String str, Rect rect, List list, String str2, Matrix matrix) {
        this.source = str;
        Rect boundingBox = new Rect(rect);
        if (matrix != null) {
            RectF rectF = new RectF(boundingBox);
            matrix.mapRect(rectF);
            boundingBox.set((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        }
        Point[] pointArr = new Point[list.size()];
        for (int i = 0; i < list.size(); i++) {
            pointArr[i] = new Point((Point) list.get(i));
        }
        if (matrix != null) {
            float[] fArr = new float[(list.size() * 2)];
            for (int i2 = 0; i2 < list.size(); i2++) {
                Point point = pointArr[i2];
                int i3 = i2 * 2;
                fArr[i3] = (float) point.x;
                fArr[i3 + 1] = (float) point.y;
            }
            matrix.mapPoints(fArr);
            for (int i4 = 0; i4 < list.size(); i4++) {
                Point point2 = pointArr[i4];
                int i5 = i4 * 2;
                point2.set((int) fArr[i5], (int) fArr[i5 + 1]);
            }
        }
        this.target = str2;
    }

    public DataSourceModel(Context context, Class cls) {
        this.source = context;
        this.target = cls;
    }

    /**
     * Looks up a File loader and a Uri loader for the target class in the registry, then combines
     * them with the stored Context into a FileUriLoader. This requires the Context and Class
     * constructor; after either other constructor the casts throw ClassCastException.
     */
    @Override
    public DataLoader build(LoaderRegistry registry) {
        Class<File> cls = File.class;
        Class cls2 = (Class) this.target;
        return new FileUriLoader((Context) this.source, registry.build(cls, cls2), registry.build(Uri.class, cls2), cls2);
    }
}
