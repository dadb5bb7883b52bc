/*
 * Replaces every Gdx service with a dynamic proxy and then drives GameApp frame by frame on the
 * calling thread. The constructor resets static game state, installs the fakes, creates the game
 * and runs one frame. step drains posted runnables and renders, run repeats step for a span of
 * seconds, and tap, back and find give tests input and lookup on the stages. The fakes share state
 * with the harness: postRunnable fills runnables, setInputProcessor sets input, openURI adds to
 * openedUris and exit sets exited, so tests read those fields directly.
 */
package unnamed;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.net.NetJavaImpl;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * A headless backend for the game's tests: Gdx.* are set up here (GL answers every shader as
 * compiled, sounds are silent, files and preferences live in a fresh temp folder, time moves a
 * fixed 1/30 s a frame) and the game is created and rendered on the test's own thread, as
 * DesktopLauncher creates it: new GameApp(new DesktopHost()).
 */
public class GameHarness {
    /**
     * The fixed frame length reported as delta time; run(1f) therefore takes about 30 steps, the
     * exact count resting on float accumulation.
     */
    public static final float FRAME = 1f / 30f;

    /**
     * Folder holding prefs.xml and every local file; handing it to a new harness simulates a
     * restart on the same saved state.
     */
    public final File dir;
    public final GameApp game;
    public final DesktopHost host = new DesktopHost();
    /**
     * Filled by the fake postRunnable, possibly from other threads such as network callbacks, so
     * every access is synchronised; step drains it.
     */
    public final List<Runnable> runnables = new ArrayList<>();
    public final List<String> openedUris = new ArrayList<>();
    /**
     * The processor most recently set through Gdx.input; tap and back send events straight to it.
     */
    public InputProcessor input;
    public boolean exited;

    public GameHarness() throws Exception {
        this(null);
    }

    /** Starts the game on the preferences of an earlier run (its folder), or fresh ones (null). */
    public GameHarness(File prefsDir) throws Exception {
        // Loads libGDX's native libraries before any Gdx class needs them.
        GdxNativesLoader.load();
        // A new run of the program starts with the statics' initial values.
        TeendoPanchGame.turnStartTime = 0;
        TeendoPanchGame.targetLayout = 'x';
        TeendoPanchGame.roundFinished = TeendoPanchGame.handInProgress = TeendoPanchGame.finalRound = TeendoPanchGame.timerPaused = false;
        PopupDialog.isOpen = ResultScreen.advanceRequested = MainMenuScreen.animating = false;
        GameTimer.startTime = -1L;
        ToastMessage.toasts.clear();
        // A fresh temp folder, unless an earlier run's folder was passed in.
        dir = prefsDir != null ? prefsDir : java.nio.file.Files.createTempDirectory("game").toFile();
        game = new GameApp(host);
        final HeadlessFiles files = new HeadlessFiles();
        final HeadlessPreferences prefs = new HeadlessPreferences(files.absolute(new File(dir, "prefs.xml").getPath()));
        final NetJavaImpl net = new NetJavaImpl();
        // Every GL call succeeds and int results are 1, so created handles are never zero. The
        // shader and program status queries write 1 for compile and link status and 0 for any
        // other parameter, such as log length, so shader programs build.
        Gdx.gl = Gdx.gl20 = fake(GL20.class, (p, m, a) -> {
            if (m.getName().equals("glGetShaderiv") || m.getName().equals("glGetProgramiv")) {
                ((IntBuffer) a[2]).put(0, (int) a[1] == GL20.GL_COMPILE_STATUS || (int) a[1] == GL20.GL_LINK_STATUS ? 1 : 0);
            }
            return m.getReturnType() == int.class ? 1 : null;
        });
        // A fixed 1280 by 720 back buffer, a Mock graphics type and the constant frame delta;
        // other queries get null, or a zero through fake.
        Gdx.graphics = fake(Graphics.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getWidth": case "getBackBufferWidth": return 1280;
                case "getHeight": case "getBackBufferHeight": return 720;
                case "getDeltaTime": case "getRawDeltaTime": return FRAME;
                case "getType": return Graphics.GraphicsType.Mock;
                default: return null;
            }
        });
        // newSound returns a proxy sound whose methods do nothing and return zero, false or null;
        // other audio calls return null.
        Gdx.audio = fake(Audio.class, (p, m, a) -> m.getName().equals("newSound") ? fake(com.badlogic.gdx.audio.Sound.class, (q, n, b) -> null) : null);
        Gdx.input = fake(Input.class, (p, m, a) -> {
            if (m.getName().equals("setInputProcessor")) {
                input = (InputProcessor) a[0];
            }
            return m.getName().equals("getInputProcessor") ? input : null;
        });
        // local paths resolve inside dir, so saved files stay with this harness; every other Files
        // method is passed on to the headless implementation.
        Gdx.files = fake(Files.class, (p, m, a) -> m.getName().equals("local")
                ? files.absolute(new File(dir, (String) a[0]).getPath()) : m.invoke(files, a));
        // openURI is only recorded, and it returns true through List.add; HTTP requests are really
        // sent through the Java network implementation.
        Gdx.net = fake(Net.class, (p, m, a) -> {
            if (m.getName().equals("openURI")) {
                return openedUris.add((String) a[0]);
            }
            if (m.getName().equals("sendHttpRequest")) {
                net.sendHttpRequest((Net.HttpRequest) a[0], (Net.HttpResponseListener) a[1]);
            }
            return null;
        });
        // getApplicationListener returns this game, which ToastMessage casts to GameApp;
        // postRunnable queues under the lock, and exit only sets exited.
        Gdx.app = fake(Application.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getApplicationListener": return game;
                case "getType": return Application.ApplicationType.Desktop;
                case "getPreferences": return prefs;
                case "postRunnable": synchronized (runnables) { return runnables.add((Runnable) a[0]); }
                case "exit": return exited = true;
                default: return null;
            }
        });
        // create is held back until every fake is installed.
        game.create();
        // One frame is rendered before the constructor returns, so each test begins after the
        // game's first render.
        step();
    }

    /** An answer of the method's return type: the handler's, or a zero, false or null. */
    @SuppressWarnings("unchecked")
    public static <T> T fake(Class<T> type, InvocationHandler handler) {
        // hashCode and equals are answered by identity without reaching the handler, so a proxy
        // can be compared or used as a map key.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            if (m.getName().equals("hashCode")) {
                return System.identityHashCode(p);
            }
            if (m.getName().equals("equals")) {
                return p == a[0];
            }
            Object r = handler.invoke(p, m, a);
            Class<?> t = m.getReturnType();
            // A null result passes through for object and void methods, but a primitive return
            // cannot be null, so it becomes that type's zero. For example, an unhandled isTouched
            // gives false and an unhandled getFramesPerSecond gives 0.
            if (r != null || !t.isPrimitive() || t == void.class) {
                return r;
            }
            return t == boolean.class ? (Object) false : t == long.class ? (Object) 0L : t == float.class ? (Object) 0f : t == double.class ? (Object) 0d : (Object) 0;
        });
    }

    /** One frame: runnables posted to the GL thread, then GameApp.render. */
    public void step() {
        List<Runnable> now;
        // Copies and clears the list under the lock, then runs the copy outside it. A runnable
        // that posts another therefore queues it for the next step instead of changing the list
        // being walked.
        synchronized (runnables) {
            now = new ArrayList<>(runnables);
            runnables.clear();
        }
        for (Runnable r : now) {
            r.run();
        }
        game.render();
    }

    public void run(float seconds) {
        for (float t = 0; t < seconds; t += FRAME) {
            step();
        }
    }

    /** A tap at x, y on the 1280 x 720 screen (y up), through the screen's input processor. */
    public void tap(float x, float y) {
        // Input y counts down from the top of a 720-high screen, so the up-counting y is flipped:
        // y = 120 becomes 600.
        input.touchDown((int) x, (int) (720 - y), 0, 0);
        // One frame runs between press and release, and a full second follows, so button
        // animations and their callbacks finish before the test checks state.
        step();
        input.touchUp((int) x, (int) (720 - y), 0, 0);
        run(1f);
    }

    /** A tap on the centre of an actor, then a second for its pulse and callbacks. */
    public void tap(Actor actor) {
        // Converts the actor's local centre to stage coordinates, which tap(x, y) then uses as
        // screen coordinates.
        com.badlogic.gdx.math.Vector2 c = actor.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(c.x, c.y);
    }

    /** Taps the button of the topmost shown overlay of a class on the table's stage whose centre is at x. */
    public void tap(Class<? extends Group> overlay, float x) {
        for (Actor a : find(game.tableScreen.stage, overlay).getChildren()) {
            // A button here is an Image with at least one listener whose centre x lies within 1 of
            // x; the first match in child order is tapped.
            if (a instanceof Image && a.getListeners().size > 0 && Math.abs(a.getX(Align.center) - x) < 1) {
                tap(a);
                return;
            }
        }
        throw new AssertionError(overlay + " has no button at " + x);
    }

    public void back() {
        // Press and release of the back key, then a second of frames so the handler's effects and
        // any animations complete.
        input.keyDown(Input.Keys.BACK);
        input.keyUp(Input.Keys.BACK);
        run(1f);
    }

    /** The topmost shown overlay of a class on a stage, or null. */
    public static <T extends Actor> T find(Stage stage, Class<T> type) {
        // Scans from the last-added actor, which is drawn on top, so the newest matching overlay
        // wins.
        for (int i = stage.getActors().size - 1; i >= 0; i--) {
            if (type.isInstance(stage.getActors().get(i))) {
                return type.cast(stage.getActors().get(i));
            }
        }
        return null;
    }
}
