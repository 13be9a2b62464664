package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

/**
 * Keeps the long access token of a wallet paired with this member; empty until pairing.
 */
public interface IMasterPassStorage {
    String getLat();

    void setLat(String lat);
}
