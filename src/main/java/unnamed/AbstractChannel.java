/*
 * Abstract subclass of ChannelBase that declares no members of its own.
 */
package unnamed;

public abstract class AbstractChannel extends ChannelBase {
}
