/*
 * Finds the headless fragment tagged RxPermissions in the activity's fragment manager, or adds a
 * new one, and keeps whichever it gets.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;

import androidx.annotation.NonNull;

/**
 * Attaches a headless permission fragment to the activity, reusing an existing one.
 */
public class PermissionRequester {
  private static final String FRAGMENT_TAG = "RxPermissions";
  public static final Object LOCK = new Object();
  public final PermissionFragment fragment;


  
	public PermissionRequester(@NonNull Activity activity) {
		FragmentManager fragMgr = activity.getFragmentManager();
    	PermissionFragment fragment =
    	        (PermissionFragment) fragMgr.findFragmentByTag(FRAGMENT_TAG);
    	if (fragment == null) {
    		fragment = new PermissionFragment();
    		// commitAllowingStateLoss lets the add proceed even after state is saved. Executing
    		// pending transactions right away makes the fragment findable by tag, so a requester
    		// built next reuses it instead of adding another.
    		fragMgr.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    		fragMgr.executePendingTransactions();
    	}
    	this.fragment = fragment;
	}

}
