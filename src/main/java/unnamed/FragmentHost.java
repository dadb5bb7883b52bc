/*
 * Abstract host for looking views up by id and reporting readiness, plus a deprecated helper that
 * delegates to Fragment.instantiate.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import android.app.Fragment;

public abstract class FragmentHost
{
	public abstract View findView(int id);
	
	public abstract boolean isReady();
	
	@Deprecated
	public Fragment instantiate(
			Context context,
			String className,
			Bundle args)
	{
		return Fragment.instantiate(context, className, args);
	}
}
