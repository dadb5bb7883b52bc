/*
 * Tests the program's start and the daily bonus calendar. A fresh directory opens the main menu
 * with 2500 chips and a welcome dialog. A second harness on the same directory reads back the
 * saved wallet and shows no welcome. updateDay is driven with fixed dates to check that the bonus
 * becomes pending once per calendar day and that the day number cycles from 1 to 7.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import org.junit.Test;

public class StartTest {
    @Test
    public void firstStartShowsTheMenuAndWelcomesWith2500ChipsOnceAndTheNextOpensThePendingBonus() throws Exception {
        GameHarness h = new GameHarness();
        assertTrue(h.game.getScreen() instanceof MainMenuScreen);
        assertTrue(h.game.mainMenu.showDailyBonus);
        assertEquals(2500L, h.game.getWallet());
        assertNotNull(GameHarness.find(h.game.mainMenu.stage, WelcomeDialog.class));

        // These values are written by the first harness and must be read back by the second one on
        // the same directory.
        h.game.setWallet(100L);
        h.game.setSoundEnabled(false);
        GameHarness again = new GameHarness(h.dir);
        assertEquals(100L, again.game.getWallet());
        assertNull(GameHarness.find(again.game.mainMenu.stage, WelcomeDialog.class));
        assertFalse(again.exited);
        // With sound off, the day's pending bonus opens on its own after the menu's delay.
        again.run(1.5f);
        assertNotNull(GameHarness.find(again.game.mainMenu.stage, DailyBonusScene.class));
    }

    @SuppressWarnings("deprecation")
    @Test
    public void theBonusIsPendingOncePerCalendarDayAndTheDayRunsOneToSevenAndWraps() throws Exception {
        GameApp g = new GameHarness().game;
        // With this preference value, the first updateDay resets the day to 1 even though setDay
        // put 5 there, as the asserts below show.
        g.prefs.putString("datenTime", "1stInstall");
        g.setDay(5);
        g.setDailyBonusReceived(true);
        // The deprecated Date constructor counts years from 1900 and months from 0.
        assertTrue(g.updateDay(new Date(124, 0, 1)));
        assertEquals(1, g.getDay());
        assertFalse(g.isDailyBonusReceived());
        // A later hour of the same day still reports a pending bonus while it is unclaimed. Once
        // it is received, a third time on that day returns false.
        assertTrue(g.updateDay(new Date(124, 0, 1, 20, 0)));
        g.setDailyBonusReceived(true);
        assertFalse(g.updateDay(new Date(124, 0, 1, 22, 0)));
        // The same weekday a week later is a new day: day 2, and Tuesday 9 January to Saturday
        // are days 3 to 7, the next Sunday day 1 again.
        for (int d = 2; d <= 8; d++) {
            g.setDailyBonusReceived(true);
            // d + 6 runs over the month's days 8 to 14. The expected day (d - 1) % 7 + 1 gives 2
            // for d = 2 and 7 % 7 + 1 = 1 for d = 8.
            assertTrue(g.updateDay(new Date(124, 0, d + 6)));
            assertEquals((d - 1) % 7 + 1, g.getDay());
            assertFalse(g.isDailyBonusReceived());
        }
    }
}
