/*
 * Checks that FragmentHost.instantiate, called on an anonymous host whose findView returns null
 * and whose isReady returns true, builds the named Fragment class and passes it the given argument
 * bundle.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentHostTest {
    /**
     * Public and static with an implicit no-argument constructor, since the fragment is created
     * from its class name alone.
     */
    public static class PageFragment extends Fragment {
    }

    @Test
    public void instantiatesTheFragmentWithItsArguments() {
        FragmentHost host = new FragmentHost() {
            @Override
            public View findView(int id) {
                return null;
            }

            @Override
            public boolean isReady() {
                return true;
            }
        };
        Bundle args = new Bundle();
        args.putString("page", "rules");

        Fragment fragment = host.instantiate(RuntimeEnvironment.getApplication(), PageFragment.class.getName(), args);

        assertTrue(fragment instanceof PageFragment);
        assertEquals("rules", fragment.getArguments().getString("page"));
    }
}
