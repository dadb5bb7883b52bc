// Stand-in for androidx.core.view.ViewPropertyAnimatorListener: a = cancel, b = end, c = start.
package unnamed;

import android.view.View;

public interface z6 {
    void a(View view);

    void b(View view);

    void c(View view);
}
