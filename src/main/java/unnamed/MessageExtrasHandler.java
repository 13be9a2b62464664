/*
 * Bridge handler that lets the superclass add its own entries to the holder first, then registers
 * messageExtras under the script name getMessageExtras and returns that same holder.
 */
package unnamed;

import android.webkit.WebView;

public class MessageExtrasHandler extends WebViewBridgeHandler {
   public final Context2 messageExtras;

   public MessageExtrasHandler(Context2 messageExtras) {
      this.messageExtras = messageExtras;
   }

   public MessageExtrasHandler(NativeBridge nativeBridge, Context2 messageExtras) {
      super(nativeBridge);
      this.messageExtras = messageExtras;
   }

   @Override
   public final MultiHolder addMessageExtras(MultiHolder holder, WebView webView) {
      super.addMessageExtras(holder, webView);
      holder.addScriptFunction("getMessageExtras", this.messageExtras);
      return holder;
   }
}
