package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

/**
 * A ticket row with a remove button.
 */
public interface IOnTicketRemoveTap {

    void remove();
}
