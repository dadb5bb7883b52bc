/*
 * Drives the promo tab's more-apps list against a local stub server, reached by pointing the JVM's
 * HTTP proxy properties at its port. open sets those properties, builds the menu harness and taps
 * the promo tab. await then steps frames until the asynchronous answers have landed. The tests
 * check that the list appears, that loaded icons replace and release the placeholder texture, and
 * that taps reach the host or a click page. They also check that a refused connection closes the
 * list, and the @After hook clears the proxy properties.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;

public class MoreAppsTest {
    /**
     * Set by open and used by await and every tap, so each test must call open before await.
     */
    GameHarness h;

    @After
    public void noProxy() {
        // These are JVM-wide system properties: left set, they would send later tests' HTTP to
        // this test's port, which is closed by then.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The menu, its HTTP sent to a proxy on port, and the more-apps list opened from the promo tab. */
    MoreAppsScreen open(int port) throws Exception {
        // Set before ShopTest.menu, so any HTTP the menu or the list starts afterwards goes
        // through the given local port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
        h = ShopTest.menu();
        h.tap(GameHarness.find(h.game.mainMenu.stage, PromoActor.class));
        return GameHarness.find(h.game.mainMenu.stage, MoreAppsScreen.class);
    }

    /** Frames until the network's answers have done what until tests, at most 20 s. */
    void await(BooleanSupplier until) throws Exception {
        // The condition is checked before each frame, so one that already holds returns without
        // stepping. The 5 ms sleep gives background network work time to finish, and the assertion
        // fails the test once 20 000 ms have passed.
        for (long end = System.currentTimeMillis() + 20000; !until.getAsBoolean(); Thread.sleep(5)) {
            assertTrue(System.currentTimeMillis() < end);
            h.step();
        }
    }

    /**
     * Assumes the tile is an Image showing a TextureRegionDrawable; any other actor throws
     * ClassCastException.
     */
    static Texture texture(Actor tile) {
        return ((TextureRegionDrawable) ((Image) tile).getDrawable()).getRegion().getTexture();
    }

    @Test
    public void theServersListShowsAndATileOpensItsAppThroughTheHostOrItsClickPage() throws Exception {
        // Port 0 lets the system choose a free port; the stub directory supplies the server's
        // answers.
        ServerSocket server = MoreAppsServer.serve(Path.of("stubs/moreapps"), 0);
        try {
            MoreAppsScreen screen = open(server.getLocalPort());
            List<String> asked = new ArrayList<>();
            // The host is replaced after open, so only later taps are recorded. openApp succeeds
            // only for the carromclub package, so a rummytable tap has to fall back to a click
            // page.
            h.game.host = new DesktopHost() {
                @Override
                public boolean openApp(String pkg) {
                    asked.add(pkg);
                    return pkg.endsWith("carromclub");
                }

                @Override
                public void openDeveloperPage() {
                    asked.add("developer page");
                }
            };
            await(() -> screen.appList != null);
            Table grid = (Table) screen.appList.getActor();
            // Five app tiles and a sixth, which the tap below shows opens the developer page.
            assertEquals(6, grid.getChildren().size);
            // Taken before any icon loads, so the handle check below shows the placeholder was
            // disposed once all five app tiles had their own icons.
            Texture placeholder = texture(grid.getChild(0));
            await(() -> {
                for (int i = 0; i < 5; i++) {
                    if (((MoreAppsScreen.AppTile) grid.getChild(i)).usingPlaceholder) {
                        return false;
                    }
                }
                return true;
            });
            // A texture let go reads handle 0.
            assertEquals(0, placeholder.getTextureObjectHandle());
            // Tile 0's app fails to open and becomes one click URI, tile 1 opens directly and tile
            // 5 asks for the developer page: three entries in asked, but one opened URI.
            h.tap(grid.getChild(0));
            h.tap(grid.getChild(1));
            h.tap(grid.getChild(5));
            assertEquals(List.of("com.example.rummytable", "com.example.carromclub", "developer page"), asked);
            assertEquals(1, h.openedUris.size());
            assertTrue(h.openedUris.get(0).startsWith("http://apps.example/click.php?source=com.example.cardgame&target=com.example.rummytable&details="));
            Texture icon = texture(grid.getChild(0));
            // Closing must both take the screen off the stage and dispose the icon textures it
            // loaded.
            h.tap(screen.closeCross);
            assertNull(screen.getStage());
            assertEquals(0, icon.getTextureObjectHandle());

            // Opened again, the cached list shows at once and the server's answer lays it out anew.
            PromoActor tab = GameHarness.find(h.game.mainMenu.stage, PromoActor.class);
            Vector2 promo = tab.localToStageCoordinates(new Vector2(tab.getWidth() / 2, tab.getHeight() / 2));
            // Stage y points up while touch y counts down from the top of the 720-high screen,
            // hence 720 - y; the step between press and release lets the tap register.
            h.input.touchDown((int) promo.x, (int) (720 - promo.y), 0, 0);
            h.step();
            h.input.touchUp((int) promo.x, (int) (720 - promo.y), 0, 0);
            // A one-element array lets the lambda keep the screen it finds.
            MoreAppsScreen[] again = new MoreAppsScreen[1];
            await(() -> (again[0] = GameHarness.find(h.game.mainMenu.stage, MoreAppsScreen.class)) != null && again[0].appList != null);
            Table cached = (Table) again[0].appList.getActor();
            Actor first = cached.getChild(0);
            // The cached tiles show first; once the server's answer replaces the first tile, the
            // old tile's texture must have been released.
            await(() -> cached.getChild(0) != first);
            assertEquals(0, texture(first).getTextureObjectHandle());
        } finally {
            server.close();
        }
    }

    @Test
    public void withoutAnAnswerTheListCloses() throws Exception {
        // Binding and then closing a socket leaves a port with nothing listening, so the proxied
        // request is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        MoreAppsScreen screen = open(closed.getLocalPort());
        // A refused request must end with the list removed from the stage within await's 20 s.
        await(() -> screen.getStage() == null);
    }
}
