/*
 * Exercises the main menu's Play button and what follows it. table sets the wallet, taps Play and
 * runs two frames. This leaves either the no-coins dialog on the menu or the table screen with the
 * card-pick screen. The tests check the entry fee and how one pick fills all three seats' targets.
 * They also check that after the third game the scoreboard's cross raises a single rate popup at a
 * time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import org.junit.Test;

public class PlayEntryTest {
    /** The menu with chips, Play tapped: the table up and the pick screen shown. */
    static GameHarness table(long chips) throws Exception {
        GameHarness h = ShopTest.menu();
        h.game.setWallet(chips);
        ShopTest.tap(h, h.game.mainMenu.playButton);
        // Two frames let the screen change and its overlay appear before the tests look for them.
        h.run(2);
        return h;
    }

    @Test
    public void playWithNoChipsOpensTheNoCoinsDialogAndItsBuyOpensTheStore() throws Exception {
        GameHarness h = table(0);
        Stage stage = h.game.mainMenu.stage;
        assertSame(h.game.mainMenu, h.game.getScreen());
        assertNotNull(GameHarness.find(stage, NoCoinsDialog.class));
        // The no-coins dialog's buy button: it closes that dialog and opens the buy-chips dialog
        // on the same stage.
        h.tap(640, 280);
        assertNull(GameHarness.find(stage, NoCoinsDialog.class));
        assertNotNull(GameHarness.find(stage, BuyChipsDialog.class));
    }

    @Test
    public void playTakesTheEntryFeeAndThePickedCardSetsTheTargets() throws Exception {
        GameHarness h = table(2500);
        assertSame(h.game.tableScreen, h.game.getScreen());
        // 2500 chips drop to 2000, an entry fee of 500.
        assertEquals(2000L, h.game.getWallet());
        assertNotNull(GameHarness.find(h.game.tableScreen.stage, PickCardScreen.class));
        // This pick gives seats 0, 1 and 2 the targets 3, 2 and 5, the second row of the table in
        // the next test.
        h.tap(640, 292);
        assertEquals(3, h.game.cardGame.getPlayer(0).getTarget());
        assertEquals(2, h.game.cardGame.getPlayer(1).getTarget());
        assertEquals(5, h.game.cardGame.getPlayer(2).getTarget());
        // A wallet below the fee ends at zero after Play.
        assertEquals(0L, table(300).game.getWallet());
    }

    @Test
    public void eachPickSetsAllThreeTargetsTheSeatOrderAndTheFiveLeads() throws Exception {
        GameHarness h = ShopTest.menu();
        TeendoPanchGame t = h.game.cardGame;
        // Row i lists seats 0 to 2's targets when the user's target is its first entry; the rows
        // are rotations of one another, so over the loop each seat gets each value once.
        int[][] targets = {{2, 5, 3}, {3, 2, 5}, {5, 3, 2}};
        for (int i = 0; i < 3; i++) {
            for (int s = 0; s < 3; s++) {
                // Every seat is reset before each assignment, so a target left from the previous
                // pass cannot satisfy the checks.
                t.getPlayer(s).reset();
            }
            t.assignTargets(targets[i][0]);
            for (int s = 0; s < 3; s++) {
                assertEquals(targets[i][s], t.getPlayer(s).getTarget());
                // The target is also kept in the game's per-round record under the player's name,
                // and the two must agree.
                assertEquals(targets[i][s], h.game.getRoundTarget(h.game.getRoundNo(), t.getPlayer(s).getName()));
            }
            // Whichever seat holds 5 becomes the active player.
            assertEquals(5, t.getActivePlayer().getTarget());
            // The layout applied is recorded as the digit '0', '1' or '2', in the order of the
            // rows above.
            assertEquals((char) ('0' + i), TeendoPanchGame.targetLayout);
        }
    }

    @Test
    public void afterThreeGamesTheScoreboardCrossOpensOneRatePopupAtATime() throws Exception {
        GameHarness h = table(2500);
        Stage stage = h.game.tableScreen.stage;
        h.game.setSoundEnabled(false);
        // With game 2 and round 2 set, finishing this round makes the third game, which is when
        // the rate popup is offered.
        h.game.setGameNo(2);
        h.game.setRoundNo(2);
        h.game.cardGame.finishRound();
        h.run(1);
        Actor cross = null;
        for (Actor a : GameHarness.find(stage, ResultScreen.class).getChildren()) {
            // Finds the cross by comparing each Image's drawable with the skin's "cross"; the last
            // match wins.
            if (a instanceof Image && ((Image) a).getDrawable() == h.game.skin.getDrawable("cross")) {
                cross = a;
            }
        }
        // The cross lies above the 720-high screen (y 740), out of a tap's reach: its listener is clicked.
        InputEvent e = new InputEvent();
        e.setTarget(cross);
        ((ClickListener) cross.getListeners().first()).clicked(e, 0, 0);
        h.run(1);
        assertNotNull(GameHarness.find(stage, PopupDialog.class));
        int shown = stage.getActors().size;
        // Asking again while a popup is shown must add no actor.
        h.game.showRatePopup();
        assertEquals(shown, stage.getActors().size);
        // This tap closes the popup, and the next click on the cross opens a fresh one, so only a
        // popup already on screen blocks another.
        h.tap(740, 280);
        assertNull(GameHarness.find(stage, PopupDialog.class));
        ((ClickListener) cross.getListeners().first()).clicked(e, 0, 0);
        h.run(1);
        assertNotNull(GameHarness.find(stage, PopupDialog.class));
    }
}
