/*
 * Builder whose getText returns the name of the message it currently holds, cast to NamedMessage.
 */
package unnamed;

public final class TextBuilder extends ProtoBuilder {
    public final String getText() {
        return ((NamedMessage) this.message).getName();
    }

    public TextBuilder(ParentBuilder parentBuilder) {
        super(parentBuilder);
    }
}
