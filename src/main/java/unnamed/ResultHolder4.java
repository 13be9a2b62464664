/*
 * Owns a TaskQueue and resets it by setting its disposables' result to null.
 */
package unnamed;

public class ResultHolder4
{
    public final TaskQueue state;

    public ResultHolder4()
    {
        this.state = new TaskQueue();
    }

    public final void reset()
    {
        this.state.disposables.setResult(null);
    }
}
