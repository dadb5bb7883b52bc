package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ShapeDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ShadowImageViewTest {
    @Test
    public void takesItsColourAndElevation() {
        ShadowImageView view = new ShadowImageView(RuntimeEnvironment.getApplication(), 0xFFFF0000);
        ShapeDrawable background = (ShapeDrawable) view.getBackground();

        assertEquals(8f, view.getElevation(), 0f);
        assertEquals(0xFFFF0000, background.getPaint().getColor());
        view.setBackgroundColor(0xFF00FF00);
        assertEquals(0xFF00FF00, background.getPaint().getColor());
    }
}
