/*
 * Checks ProgressBar's drawing order without a display, by replacing Gdx.app, Gdx.graphics and
 * Gdx.gl with dynamic proxies that log each call into the shared calls list. bar() swaps the bar's
 * ShapeRenderer for one that logs instead of drawing, then empties the list. Each test therefore
 * sees only what draw produced: the batch ended, blending enabled, the back and filled rectangles,
 * and the batch begun again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

public class ProgressBarTest {
    /**
     * Static and shared by the proxies and the logging renderer; bar() clears it before each test.
     */
    private static final List<String> calls = new ArrayList<>();

    /** Records every call; GL answers that shaders compile and link. */
    private static <T> T recorder(Class<T> type) {
        // hashCode and equals are answered by identity, so each proxy equals only itself instead
        // of getting the generic answers below. The status queries write 1 only for compile and
        // link status and then fall through to logging. Other int methods return 1, boolean
        // methods false, String methods an empty string, and all the rest null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) -> {
            switch (m.getName()) {
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                case "glGetShaderiv":
                case "glGetProgramiv":
                    ((IntBuffer) args[2]).put(0, (int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS ? 1 : 0);
            }
            calls.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
            return m.getReturnType() == int.class ? 1 : m.getReturnType() == boolean.class ? false : m.getReturnType() == String.class ? "" : null;
        }));
    }

    @BeforeClass
    public static void fakeGdx() {
        // Loads libGDX's native code before any renderer, matrix or camera is made.
        GdxNativesLoader.load();
        Gdx.app = recorder(Application.class);
        Gdx.graphics = recorder(Graphics.class);
        // Both GL fields point at one recorder, so calls through either are logged.
        Gdx.gl = Gdx.gl20 = recorder(GL20.class);
    }

    private static ProgressBar bar() {
        ProgressBar bar = new ProgressBar();
        // Only these five methods are overridden: construction still runs the real ShapeRenderer
        // setup against the recording GL.
        bar.renderer = new ShapeRenderer() {
            @Override public void setProjectionMatrix(Matrix4 matrix) { calls.add("projection " + matrix); }
            @Override public void begin(ShapeType type) { calls.add("begin " + type); }
            @Override public void setColor(Color color) { calls.add("color " + color); }
            @Override public void rect(float x, float y, float width, float height) { calls.add("rect " + x + " " + y + " " + width + " " + height); }
            @Override public void end() { calls.add("renderer end"); }
        };
        // Cleared after construction, so the GL calls made while setting up the renderer stay out
        // of the checked log.
        calls.clear();
        return bar;
    }

    @Test
    public void drawsItsBackThenItsFilledPart() {
        ProgressBar bar = bar();
        bar.setPosition(10, 20);
        bar.setPercent(40);
        OrthographicCamera camera = new OrthographicCamera(1280, 720);

        bar.draw(recorder(Batch.class), camera);

        // end and begin come from the recorded Batch, and 3042 and 770/771 are GL_BLEND and
        // SRC_ALPHA/ONE_MINUS_SRC_ALPHA. The back is the full 100 × 5 in gray, and 40 percent
        // fills 40 of the 100 in red.
        assertEquals(Arrays.asList("end", "glEnable[3042]", "glBlendFunc[770, 771]", "projection " + camera.combined,
                "begin Filled", "color " + Color.GRAY, "rect 10.0 20.0 100.0 5.0", "color " + Color.RED,
                "rect 10.0 20.0 40.0 5.0", "renderer end", "begin"), calls);
    }

    @Test
    public void verticalBarFillsItsHeightAndSetColorChangesOnlyItsOwnFill() {
        ProgressBar bar = bar();
        bar.setVertical(true);
        bar.setHeight(50);
        // 150 percent is drawn as a full bar: the fill below covers all 50 of the height.
        bar.setPercent(150);
        bar.setColor(Color.BLUE);

        bar.draw(recorder(Batch.class), new OrthographicCamera());

        // Entries 7 and 8 are the fill's color and rectangle. Vertical, the fill keeps the full
        // width of 100 and grows along the height.
        assertEquals(Arrays.asList("color " + Color.BLUE, "rect 0.0 0.0 100.0 50.0"), calls.subList(7, 9));
        // Color.RED keeps its value, so setColor changed only this bar's own fill color and not
        // the shared constant.
        assertEquals("ff0000ff", Color.RED.toString());
    }
}
