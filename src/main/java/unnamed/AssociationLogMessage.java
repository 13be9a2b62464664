/*
 * Builds a log line about the result of associating a channel. The id, type and result are
 * captured when the object is made and turned into text only when invoke is called.
 */
package unnamed;

public final class AssociationLogMessage extends LambdaBase implements Invokable {
    final String channelId;
    final AssociationResult result;
    final ChannelType channelType;

    public AssociationLogMessage(String channelId, ChannelType channelType, AssociationResult result) {
        super(0);
        this.channelId = channelId;
        this.channelType = channelType;
        this.result = result;
    }

    @Override
    public final String invoke() {
        final StringBuilder sb = new StringBuilder("Association channel ");
        sb.append(this.channelId);
        sb.append(" type ");
        sb.append(this.channelType);
        sb.append(" result: ");
        sb.append(this.result);
        return sb.toString();
    }
}
