/*
 * Base for JSON values whose toString serializes the value through a lenient JsonTextWriter into a
 * string.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement2 {

  @Deprecated
  public JsonElement2() {

  }

  @Override public final String toString() {
    try {
      // Output goes to an in-memory StringWriter, so the returned string holds exactly what
      // JsonElementWriter.write produced.
      StringWriter stringWriter = new StringWriter();
      JsonTextWriter jsonWriter = new JsonTextWriter(stringWriter);
      jsonWriter.lenient = true;
      JsonElementWriter.write(jsonWriter, this);
      return stringWriter.toString();
    } catch (IOException e) {
      // Shouldn't happen, the JSON writer writes to a string writer
      throw new AssertionError(e);
    }
  }
}
