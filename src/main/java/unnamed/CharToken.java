/*
 * A token that carries one character plus the position handed to its base.
 */
package unnamed;

public final class CharToken extends Token {

    public final char character;

    public CharToken(int pos, char character) {
        super(pos);
        this.character = character;
    }
}
