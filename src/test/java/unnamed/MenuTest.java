/*
 * Drives the main menu through GameHarness the way a player would: it taps buttons, types into the
 * name field and presses back, then checks wallet, settings, profile and exit against GameApp
 * state. Several tests build a second harness on the same folder to check that values survive a
 * restart. The helpers find the skin images that dialogs use as buttons by comparing drawables,
 * and compare sprites to skin regions by texture coordinates.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class MenuTest {
    /** A first start with the welcome dialog closed and the menu slid in. */
    private static GameHarness menu() throws Exception {
        GameHarness h = new GameHarness();
        h.back();
        return h;
    }

    private static void tap(GameHarness h, Sprite s) {
        // Sprites are not actors, so the centre of their bounding rectangle is tapped by screen
        // position.
        Rectangle r = s.getBoundingRectangle();
        h.tap(r.x + r.width / 2, r.y + r.height / 2);
    }

    /** The last image of a group drawn with the skin's region, or null. */
    private static Image image(GameHarness h, Group g, String region) {
        Image found = null;
        for (Actor a : g.getChildren()) {
            // Drawables are compared by identity with the skin's own, which works because the skin
            // hands back the same cached drawable for a name. The last match is kept, so the
            // topmost such image is returned.
            if (a instanceof Image && ((Image) a).getDrawable() == h.game.skin.getDrawable(region)) {
                found = (Image) a;
            }
        }
        return found;
    }

    private static void assertShows(GameHarness h, String region, Sprite s) {
        TextureRegion r = h.game.skin.getRegion(region);
        // Matching U and V with zero tolerance shows that the sprite was set from that atlas
        // region.
        assertEquals(r.getU(), s.getU(), 0);
        assertEquals(r.getV(), s.getV(), 0);
    }

    private static void type(GameHarness h, Group profile, String text) {
        // The tap focuses the name field, so the characters sent through keyTyped go into it.
        h.tap(((EditProfileScreen) profile).nameField);
        for (char c : text.toCharArray()) {
            h.input.keyTyped(c);
        }
    }

    @Test
    public void theDailyBonusButtonPaysTheDaysRewardOnce() throws Exception {
        GameHarness h = menu();
        MainMenuScreen m = h.game.mainMenu;
        // The expected payouts for days one to seven sum to 18450; with the 2500 welcome chips
        // they give the total asserted at the end.
        int[] reward = {500, 750, 1200, 2000, 3500, 4500, 6000};
        for (int day = 1; day <= 7; day++) {
            h.game.setDay(day);
            h.game.setDailyBonusReceived(false);
            long before = h.game.getWallet();
            // On day one the dialog is first closed with back, to show that leaving without
            // collecting pays nothing and leaves the bonus unclaimed.
            if (day == 1) {
                tap(h, m.dailyBonusButton);
                h.back();
                assertNull(GameHarness.find(m.stage, DailyBonusScene.class));
                assertEquals(before, h.game.getWallet());
                assertFalse(h.game.isDailyBonusReceived());
            }
            tap(h, m.dailyBonusButton);
            DailyBonusScene scene = GameHarness.find(m.stage, DailyBonusScene.class);
            h.tap(image(h, scene, "collect"));
            h.run(1);
            assertEquals(before + reward[day - 1], h.game.getWallet());
            assertTrue(h.game.isDailyBonusReceived());
            assertNull(GameHarness.find(m.stage, DailyBonusScene.class));
        }
        // After day seven the bonus is still marked received, so the scene opens with no collect
        // image and back closes it.
        tap(h, m.dailyBonusButton);
        assertNull(image(h, GameHarness.find(m.stage, DailyBonusScene.class), "collect"));
        h.back();
        assertNull(GameHarness.find(m.stage, DailyBonusScene.class));
        assertEquals(2500L + 18450L, h.game.getWallet());
    }

    @Test
    public void aTypedNameIsSavedByTheCrossAndByBack() throws Exception {
        GameHarness h = menu();
        MainMenuScreen m = h.game.mainMenu;
        // Two ways in are covered: the profile button closed with the cross, then the pencil
        // button closed with back.
        tap(h, m.profileButton);
        EditProfileScreen profile = GameHarness.find(m.stage, EditProfileScreen.class);
        type(h, profile, "Ravi");
        h.tap(image(h, profile, "cross"));
        assertEquals("Ravi", h.game.getPlayerName());
        // The name must reach both the stored setting and player 0 of the card model.
        assertEquals("Ravi", h.game.cardGame.getPlayer(0).displayName);
        assertNull(GameHarness.find(m.stage, EditProfileScreen.class));

        tap(h, m.pencilButton);
        type(h, GameHarness.find(m.stage, EditProfileScreen.class), "Mia");
        h.back();
        assertNull(GameHarness.find(m.stage, EditProfileScreen.class));
        assertEquals("Mia", h.game.getPlayerName());
        // A new harness on the same folder reads the name back from the saved preferences.
        assertEquals("Mia", new GameHarness(h.dir).game.cardGame.getPlayer(0).displayName);
    }

    @Test
    public void eachAvatarIsChosenAndShownOnTheMenuAfterARestart() throws Exception {
        GameHarness h = menu();
        tap(h, h.game.mainMenu.profileButton);
        EditProfileScreen profile = GameHarness.find(h.game.mainMenu.stage, EditProfileScreen.class);
        // Avatar 9 is tapped first and again last, so the choice that survives the restart is p9;
        // c - '0' turns a digit character into its number, as '7' gives 7.
        for (char c : "9123456789".toCharArray()) {
            h.tap(image(h, profile, "p" + c));
            assertEquals(c - '0', h.game.getAvatarNo());
            assertShows(h, "p" + c, h.game.mainMenu.avatarImage);
            assertShows(h, "p" + c, h.game.cardGame.getPlayer(0).getAvatar());
        }
        GameHarness again = new GameHarness(h.dir);
        assertShows(again, "p9", again.game.mainMenu.avatarImage);
        assertShows(again, "p9", again.game.cardGame.getPlayer(0).getAvatar());
    }

    @Test
    public void settingsSwitchAndPersistAndTheButtonWorksAgain() throws Exception {
        GameHarness h = menu();
        MainMenuScreen m = h.game.mainMenu;
        tap(h, m.settingButton);
        SettingsDialog settings = GameHarness.find(m.stage, SettingsDialog.class);
        for (int i = 0; i < 3; i++) {
            // Three taps on whichever switch still shows on turn all three off, as the following
            // asserts check.
            h.tap(image(h, settings, "on"));
        }
        assertNull(image(h, settings, "on"));
        assertFalse(h.game.isMusicEnabled() || h.game.isSoundEnabled() || h.game.isVibrateEnabled());
        h.tap(image(h, settings, "cross"));
        assertNull(GameHarness.find(m.stage, SettingsDialog.class));

        tap(h, m.settingButton);
        settings = GameHarness.find(m.stage, SettingsDialog.class);
        // Reopening must show the saved state, with no switch on.
        assertNull(image(h, settings, "on"));
        // Tapping the last "off" image turns one switch back on, and the assert shows that it is
        // vibrate.
        h.tap(image(h, settings, "off"));
        assertTrue(h.game.isVibrateEnabled());
        h.back();
        assertNull(GameHarness.find(m.stage, SettingsDialog.class));
        // Opening the dialog again after back shows that the settings button still responds once
        // back has closed its dialog.
        tap(h, m.settingButton);
        assertNotNull(GameHarness.find(m.stage, SettingsDialog.class));

        GameApp again = new GameHarness(h.dir).game;
        assertFalse(again.isMusicEnabled() || again.isSoundEnabled());
        assertTrue(again.isVibrateEnabled());
    }

    @Test
    public void backOnTheMenuQuitsByTheVibrateSettingOrAsksFirst() throws Exception {
        GameHarness h = menu();
        // On a fresh start vibrate is on, and back on the menu exits at once without a dialog.
        h.back();
        assertTrue(h.exited);

        h.exited = false;
        // With vibrate off, back opens ExitDialog instead; "no" closes it and "yes" exits.
        h.game.setVibrateEnabled(false);
        h.back();
        ExitDialog exit = GameHarness.find(h.game.mainMenu.stage, ExitDialog.class);
        assertFalse(h.exited);
        h.tap(image(h, exit, "no"));
        assertNull(GameHarness.find(h.game.mainMenu.stage, ExitDialog.class));
        assertFalse(h.exited);
        h.back();
        h.tap(image(h, GameHarness.find(h.game.mainMenu.stage, ExitDialog.class), "yes"));
        assertTrue(h.exited);
    }

    @Test
    public void aTapOnTheHouseAdCardOpensTheHostsOffers() throws Exception {
        GameHarness h = menu();
        List<String> asked = new ArrayList<>();
        // The host is swapped after startup, so the test passes only if the menu reaches the host
        // through game.host at tap time.
        h.game.host = new DesktopHost() {
            @Override
            public void showOffers() {
                asked.add("offers");
            }
        };
        tap(h, h.game.mainMenu.adBanner);
        assertEquals(List.of("offers"), asked);
    }
}
