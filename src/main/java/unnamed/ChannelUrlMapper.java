/*
 * Builds a Channel from the captured channel id and Uri, as a one-argument function that ignores
 * its EmptyResult input.
 */
package unnamed;

import android.net.Uri;

public final class ChannelUrlMapper extends LambdaBase implements Function1 {
  final String channelId;
  final Uri url;

  public ChannelUrlMapper(String channelId, Uri url) {
    super(1);
    this.channelId = channelId;
    this.url = url;
  }

  @Override
  public Object invoke(Object o) {
    return invoke((EmptyResult) o);
  }

  public final Channel invoke(EmptyResult result) {
    String channelId = this.channelId;
    // String.valueOf turns a null Uri into the text "null" instead of throwing.
    String urlString = String.valueOf(url);
    return new Channel(channelId, urlString);
  }
}
