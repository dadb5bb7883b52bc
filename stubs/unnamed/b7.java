// Stand-in for androidx.core.view.ViewPropertyAnimatorUpdateListener: a = each animation frame.
package unnamed;

import android.view.View;

public interface b7 {
    void a(View view);
}
