/*
 * Tests the chip shop and toasts of a started game driven through GameHarness. A bought pack is
 * first only queued with the host and credited when the host marks it paid. A watched video adds
 * chips from the main menu and from the store. A toast stays queued until its end time passes. The
 * wallet starts each test at the 2500 welcome chips.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import org.junit.Test;

public class ShopTest {
    /** The menu of a second start (no welcome dialog). */
    static GameHarness menu() throws Exception {
        // The inner harness only creates the files of a first start. The returned harness is
        // started again on that directory.
        return new GameHarness(new GameHarness().dir);
    }

    /**
     * Taps the centre of the sprite's bounding rectangle. A rectangle at (100, 50) sized 40 by 20
     * is tapped at (120, 60).
     */
    static void tap(GameHarness h, Sprite s) {
        Rectangle r = s.getBoundingRectangle();
        h.tap(r.x + r.width / 2, r.y + r.height / 2);
    }

    @Test
    public void aPackIsCreditedOnlyOnceTheHostReportsItPaid() throws Exception {
        GameHarness h = menu();
        Stage stage = h.game.mainMenu.stage;
        tap(h, h.game.mainMenu.plusButton);
        BuyChipsDialog store = GameHarness.find(stage, BuyChipsDialog.class);
        for (Actor a : store.getChildren()) {
            if (a instanceof BuyChipsDialog.PurchaseItem) {
                // Child 1 of a purchase item is its buy control. Tapping it must queue a purchase
                // with the host without paying anything yet.
                h.tap(((BuyChipsDialog.PurchaseItem) a).getChild(1));
            }
        }
        // All six items are queued, yet the wallet still holds only the 2500 welcome chips.
        assertEquals(6, h.host.pending.size());
        assertEquals(2500L, h.game.getWallet());
        for (Actor a : store.getChildren()) {
            if (a instanceof BuyChipsDialog.PurchaseItem) {
                BuyChipsDialog.PurchaseItem item = (BuyChipsDialog.PurchaseItem) a;
                long before = h.game.getWallet();
                // Child 3 is the item's chip count as shown. "10,000" parses to 10000 once the
                // commas are removed.
                long chips = Long.parseLong(((Label) item.getChild(3)).getText().toString().replace(",", ""));
                // The buy control's user object is the id that the host is told has been paid.
                h.host.markPaid((String) item.getChild(1).getUserObject());
                assertEquals(before + chips, h.game.getWallet());
                // The toast names the chips in thousands. 10000 gives " 10.0K chips.", which
                // becomes " 10K chips." after the replace, while 2500 stays " 2.5K chips.".
                assertTrue(ToastMessage.toasts.peek().text.endsWith((" " + chips / 1000f + "K chips.").replace(".0K", "K")));
            }
        }
        h.run(1);
        assertNull(GameHarness.find(stage, BuyChipsDialog.class));
    }

    @Test
    public void aWatchedVideoAddsItsChipsFromTheMenuAndFromTheStore() throws Exception {
        GameHarness h = menu();
        Stage stage = h.game.mainMenu.stage;
        tap(h, h.game.mainMenu.videoButton);
        // The tap at (640, 280) accepts the video dialog. One video adds 500 chips, taking 2500 to
        // 3000, and a ReturnDialog replaces the video dialog.
        h.tap(640, 280);
        assertEquals(3000L, h.game.getWallet());
        assertNull(GameHarness.find(stage, WatchVideoDialog.class));
        assertNotNull(GameHarness.find(stage, ReturnDialog.class));
        h.tap(640, 280);
        assertNull(GameHarness.find(stage, ReturnDialog.class));

        tap(h, h.game.mainMenu.plusButton);
        for (Actor a : GameHarness.find(stage, BuyChipsDialog.class).getChildren()) {
            if (a instanceof BuyChipsDialog.WatchVideoButton) {
                h.tap(a);
            }
        }
        // The video from the store adds another 500 chips, giving 3500, and closes the store in
        // favour of a ReturnDialog.
        assertEquals(3500L, h.game.getWallet());
        assertNotNull(GameHarness.find(stage, ReturnDialog.class));
        assertNull(GameHarness.find(stage, BuyChipsDialog.class));

        // A host that is never ready makes the video button show the waiting toast instead of
        // opening the video dialog.
        h.game.host = new DesktopHost() {
            @Override
            public boolean isReady() {
                return false;
            }
        };
        // Dismisses the ReturnDialog still open from the store video before the menu button is
        // tapped.
        h.tap(640, 280);
        tap(h, h.game.mainMenu.videoButton);
        assertNull(GameHarness.find(stage, WatchVideoDialog.class));
        assertEquals("Please wait for a while till we fetch video!", ToastMessage.toasts.peek().text);
    }

    @Test
    public void aToastShowsUntilItExpires() throws Exception {
        GameHarness h = menu();
        // The time is read before the toasts are shown, so an end time of at least now + 2000
        // proves each toast lasts two seconds or more.
        long now = System.currentTimeMillis();
        h.game.showToast("old");
        h.game.showToast("new");
        assertTrue(ToastMessage.toasts.peek().endTime >= now + 2000);
        // peek gives the newest toast ("new") and first the oldest ("old"). The newest never
        // expires and the oldest is already past, so one step must drop exactly "old".
        ToastMessage.toasts.peek().endTime = Long.MAX_VALUE;
        ToastMessage.toasts.first().endTime = now - 1;
        h.step();
        assertEquals(1, ToastMessage.toasts.size);
        assertEquals("new", ToastMessage.toasts.first().text);
    }
}
