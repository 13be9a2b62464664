/*
 * Runnable that, for one activity, looks up a primary and then a secondary entry in the manager's
 * registry. It asks the manager to process each entry whose payload is a ReturnRequest with the
 * expected request code. The two checks are independent, so either, both or neither may run.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class FragmentActivityTask implements Runnable{
  public final ActivityTaskSource owner;
  public final FragmentActivity activity;

  public FragmentActivityTask(ActivityTaskSource owner, FragmentActivity activity){
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public final void run(){
    ActivityTaskSource owner = this.owner;
    ActivityRequestManager host = owner.controller.manager;
    FragmentActivity activity = this.activity;
    LogEntryWriter entry = host.registry.findPrimary(activity);
    ActivityTaskController controller = owner.controller;
    // Only entries with request code 13591 are processed.
    if(entry != null && ((ReturnRequest) entry.payload).requestCode == 13591){
      controller.manager.processPrimary(activity);
    }
    // This lookup happens after processPrimary has run.
    LogEntryWriter logEntry = controller.manager.registry.findSecondary(activity);
    if(logEntry != null && ((ReturnRequest) logEntry.payload).requestCode == 13591){
      controller.manager.processSecondary(activity);
    }
  }
}
