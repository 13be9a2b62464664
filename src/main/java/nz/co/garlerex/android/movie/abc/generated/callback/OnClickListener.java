package nz.co.garlerex.android.movie.abc.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    /**
     * The source id is passed back on every click, so one Listener can tell which bound view was
     * clicked.
     */
    final Listener mListener; final int mSourceId;
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;  mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
}
