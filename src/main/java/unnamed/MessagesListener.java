package unnamed;

import java.util.List;

import org.jdeferred.DoneCallback;

import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.NowShowingFilmsViewModelImpl;

/**
 * Hands the in-app messages that were loaded to the view model that shows them.
 */
public final class MessagesListener implements DoneCallback {
    public final NowShowingFilmsViewModelImpl viewModel;
    public final int kind;

    public MessagesListener(NowShowingFilmsViewModelImpl viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onDone(Object messages) {
        NowShowingFilmsViewModelImpl.publishMessages(this.viewModel, (List) messages);
    }
}
