/*
 * Produces the label "Preparing " followed by the schedule's name, which is read anew on each
 * invoke call.
 */
package unnamed;

public final class PreparingLambda extends LambdaBase implements Invokable
{
  final Schedule schedule;

  public PreparingLambda(Schedule schedule)
  {
    super(0);
    this.schedule = schedule;
  }

  @Override
  public final String invoke()
  {
    return "Preparing " + this.schedule.name;
  }
}
