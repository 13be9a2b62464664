package unnamed;

/**
 * The push service that issued a device's registration token; its name is the platform sent with
 * the token.
 */
public enum PushProvider {
    Google
}
