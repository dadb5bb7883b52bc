// Stand-in for androidx.core.view.ViewPropertyAnimatorUpdateListener: called on each animation
// frame.
package androidx.core.view;

import android.view.View;

public interface ViewPropertyAnimatorUpdateListener {
    void onAnimationUpdate(View view);
}
