/*
 * End-to-end tests of the TeendoPanchGame table, driven through GameHarness. A match starts from
 * the menu's Play button and the pick and trump screens. The game is then stepped frame by frame
 * until a condition holds. MathUtils.random is seeded so deals repeat. Helpers replace the seats'
 * hands with named cards from the dealt deck and touch cards through the harness input. The tests
 * cover naming trump, legal plays and trick winners, turn timeouts, the BACK popup, saving to
 * game.bin and resuming after a restart, and opponents' names and avatars.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import java.io.File;
import java.util.function.BooleanSupplier;
import org.junit.Test;

public class TableTest {
    GameHarness h;
    TeendoPanchGame m;
    /**
     * Every card dealt in the current match, the pool that cards() searches. After a restart the
     * hands hold new card objects, so tests rebuild this before looking up ids.
     */
    Array<Card> all = new Array<>();

    /** The program's start of a match: menu Play, then the pick card worth 2, 3 or 5. */
    void start(int pick) throws Exception {
        // Seeding with the pick value makes each target's deal the same on every run.
        MathUtils.random.setSeed(pick);
        h = new GameHarness();
        m = h.game.cardGame;
        h.back();
        play();
        // The pick card for 2, 3 or 5 is tapped at x 490, 640 or 780 on PickCardScreen.
        h.tap(PickCardScreen.class, pick == 2 ? 490 : pick == 3 ? 640 : 780);
    }

    void play() {
        Vector2 c = h.game.mainMenu.playButton.getBoundingRectangle().getCenter(new Vector2());
        h.tap(c.x, c.y);
    }

    /** A match where the user holds 5, names hearts and leads. */
    void table() throws Exception {
        // After start(5), x 575 on the trump screen names hearts, which the next test confirms.
        start(5);
        until(() -> find(TrumpSelectScreen.class) != null);
        assertTrue(m.choosingTrump);
        h.tap(TrumpSelectScreen.class, 575);
        until(() -> m.userCanPlay);
        // Collects the three seats' hands so cards() can find any dealt id.
        for (PlayerSeat p : m.players) {
            all.addAll(p.hand);
        }
    }

    <T extends Actor> T find(Class<T> type) {
        return GameHarness.find(h.game.tableScreen.stage, type);
    }

    void until(BooleanSupplier c) {
        // Gives up after 1200 frames so the final assert fails instead of hanging.
        for (int i = 0; i < 1200 && !c.getAsBoolean(); i++) {
            h.step();
        }
        assertTrue(c.getAsBoolean());
    }

    /** Cards by id ("s1" = ace of spades, "h13" = king of hearts), from the dealt deck. */
    Array<Card> cards(String ids) {
        Array<Card> r = new Array<>();
        // Ids are split on single spaces. An unknown id adds nothing.
        for (String id : ids.split(" ")) {
            for (Card c : all) {
                if (c.card_id.equals(id)) {
                    r.add(c);
                }
            }
        }
        return r;
    }

    /** Gives the seats these hands (user, left, right) and lays them out as after a deal; seat `turn` plays. */
    void deal(int turn, String... hands) {
        for (int i = 0; i < 3; i++) {
            m.players.get(i).hand = cards(hands[i]);
            m.players.get(i).hasTurn = i == turn;
        }
        // Owners are reassigned because the hands were replaced. userCanPlay is cleared so the
        // wait below ends only when the redrawn table hands the turn back to the user.
        m.assignOwners();
        m.userCanPlay = false;
        m.reshowTable();
        until(() -> m.userCanPlay);
    }

    /** Touches a card of the user's hand and lets go, through the table's input processor. */
    void tapCard(String id) {
        Vector2 c = cards(id).first().getFrontSprite().getBoundingRectangle().getCenter(new Vector2());
        // Sprite centres are measured with y up, but touch events measure y down from the top of
        // the 720-high screen. A card centred at y 100 is touched at 620.
        h.input.touchDown((int) c.x, (int) (720 - c.y), 0, 0);
        h.input.touchUp((int) c.x, (int) (720 - c.y), 0, 0);
        h.run(0.3f);
    }

    static boolean in(String ids, Card c) {
        // Padding both strings with spaces matches whole ids only, so "s1" is not found inside
        // "s10".
        return (" " + ids + " ").contains(" " + c.card_id + " ");
    }

    @Test
    public void userWithTarget5NamesTrumpOnTheSuitScreen() throws Exception {
        table();
        assertSame(Suit.HEARTS, m.getTrump());
        assertFalse(m.choosingTrump);
        assertEquals(10, m.getPlayer(0).hand.size);
        assertSame(m.getPlayer(0), m.getActivePlayer());
    }

    @Test
    public void botWithTarget5NamesTrumpFromItsFirstFiveCards() throws Exception {
        MathUtils.random.setSeed(2);
        h = new GameHarness();
        m = h.game.cardGame;
        h.back();
        play();
        // Left is dealt every third card from the second last: two spades tie two higher diamonds.
        String[] five = {"s8", "d1", "s9", "d10", "h13"};
        Array<Card> d = m.deck.cards;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < d.size; j++) {
                if (d.get(j).card_id.equals(five[i])) {
                    // For i from 0 to 4 the target slots are size-2, size-5, size-8, size-11 and
                    // size-14.
                    d.swap(j, d.size - 2 - 3 * i);
                }
            }
        }
        // The user picks 2, so a bot holds 5. The asserts show left names diamonds and leads the
        // first trick.
        h.tap(PickCardScreen.class, 490);
        until(() -> m.getTrump() != null);
        assertSame(Suit.DIAMONDS, m.getTrump());
        until(() -> m.trick.size == 1);
        assertEquals("left", m.trick.get(0).owner);
    }

    @Test
    public void onlyLegalCardsArePlayableAndTheHighestTrumpElseLeadSuitCardWins() throws Exception {
        table();
        SeatPlayer left = (SeatPlayer) m.getPlayer(1);
        // trick, hand, the cards it may play; hearts are trump
        String[][] cases = {
                {"s9", "s7 s8 h8 c1", "s7 s8"},
                {"s9", "h8 h10 c1", "h8 h10"},
                {"s9 h9", "h7 h10 c1", "h7 h10"},
                {"s13 h8", "h7 c1", "h7 c1"},
                {"s9", "c1 d8", "c1 d8"}};
        // The cases show the rules. The lead suit must be followed; lacking it, the trumps must be
        // played. The third case still allows h7 because h10 can beat h9. In the fourth, h7 cannot
        // beat h8, so c1 is allowed too. With neither suit, any card goes.
        for (String[] k : cases) {
            m.trick = cards(k[0]);
            // The user and left get the same cards, so markPlayableCards and left's brain are
            // checked against one hand.
            m.getPlayer(0).hand = left.hand = cards(k[1]);
            for (Card c : all) {
                // Flags are cleared on every dealt card so a flag left over from an earlier case
                // cannot pass.
                c.playable = false;
            }
            m.markPlayableCards();
            for (Card c : left.hand) {
                assertEquals(k[0] + " " + c.card_id, in(k[2], c), c.playable);
            }
            assertTrue(k[0], in(k[2], left.brain.pick(left, m.trick)));
        }
        // The highest lead-suit card wins over an off-suit c1. A trump beats the lead suit's ace,
        // and the higher trump h9 beats h8.
        String[][] wins = {{"s9 c1 s10", "s10"}, {"s9 s10 c1", "s10"}, {"s1 h8 h9", "h9"}};
        for (String[] k : wins) {
            m.trick = cards(k[0]);
            assertEquals(k[1], m.findWinningCard().card_id);
        }
    }

    @Test
    public void aTrickIsPlayedOutAndItsWinnerLeadsTheNext() throws Exception {
        table();
        // Left has no spade and trumps with h7, beating s1 and s13. Left then leads its last card,
        // c1.
        deal(0, "s1 s9", "h7 c1", "s13 h8");
        tapCard("s1");
        until(() -> m.getPlayer(1).getTricksWon() == 1);
        // The three cards of the taken trick move to wonCards.
        assertEquals(3, m.wonCards.size);
        until(() -> m.trick.size == 1);
        assertEquals("c1", m.trick.get(0).card_id);
    }

    @Test
    public void aTimedOutTurnPlaysAPlayableCardForTheUser() throws Exception {
        table();
        // Right plays first. The user's tap on s9 leaves the trick at right's one card.
        deal(2, "s9 c8", "d8 d9", "c13 h8");
        tapCard("s9");
        assertEquals(1, m.trick.size);
        // Moving the turn start 35 seconds back expires the user's turn. The forced play must be a
        // legal card, and c8 is the one chosen.
        TeendoPanchGame.turnStartTime = System.currentTimeMillis() - 35000;
        until(() -> m.trick.size == 2);
        assertEquals("c8", m.trick.get(1).card_id);
        // The forced play ends the user's turn: a tap straight after it adds nothing.
        tapCard("s9");
        until(() -> m.trick.size == 3);
        assertEquals("left", m.trick.get(2).owner);
    }

    @Test
    public void backAsksToLeaveNoPlaysOnYesSavesAndReturnsToTheMenu() throws Exception {
        table();
        // The turn's deadline before the popup opens, taken together with the popup's opening
        // time.
        long deadline = TeendoPanchGame.turnStartTime + m.pausedTime, opened = System.currentTimeMillis();
        h.back();
        assertNotNull(find(ExitPopup.class));
        assertTrue(TeendoPanchGame.timerPaused);
        // Keeps the popup open for at least 100 ms, the lower bound checked below.
        Thread.sleep(100);
        // On ExitPopup, x 640 is the button that closes the popup and keeps playing; 375 leaves.
        h.tap(ExitPopup.class, 640);
        until(() -> find(ExitPopup.class) == null);
        assertFalse(TeendoPanchGame.timerPaused);
        // the turn's deadline moves on by the time the popup was open
        long moved = TeendoPanchGame.turnStartTime + m.pausedTime - deadline;
        assertTrue(moved >= 100 && moved <= System.currentTimeMillis() - opened);
        assertSame(h.game.tableScreen, h.game.getScreen());
        // Leaving mid-match writes game.bin and clears the trump and the user's hand.
        h.back();
        h.tap(ExitPopup.class, 375);
        assertSame(h.game.mainMenu, h.game.getScreen());
        assertTrue(new File(h.dir, "game.bin").exists());
        assertNull(m.getTrump());
        assertEquals(0, m.getPlayer(0).hand.size);
        // the menu's buttons fly in on the shared tween clock
        assertEquals(0, h.game.mainMenu.playButton.getY(), 0);
    }

    /** BACK, YES saves the match; the program starts again on its files, and Play, YES resumes it. */
    void leaveAndResumeAfterARestart() throws Exception {
        // YES on ExitPopup is at x 375. On LoadGameScreen, x 540 resumes the save.
        h.back();
        h.tap(ExitPopup.class, 375);
        // A new harness on the same directory stands for a restart of the program.
        h = new GameHarness(h.dir);
        m = h.game.cardGame;
        play();
        h.tap(LoadGameScreen.class, 540);
    }

    @Test
    public void aResumedTurnStartsWithAFreshClockAndOnlyLegalCardsEnabled() throws Exception {
        table();
        deal(2, "s9 c8 d8", "d9 h7 h8", "c13 h9 h10");
        // A restart: the saved turn began long before the turn clock's new start.
        leaveAndResumeAfterARestart();
        until(() -> m.userCanPlay);
        String ready = "";
        for (Card c : m.getPlayer(0).hand) {
            ready += c.playable ? c.card_id + " " : "";
        }
        // Of s9 c8 d8, only c8 is enabled after the resume.
        assertEquals("c8 ", ready);
        // The resumed turn's clock is drawn at the user's seat.
        assertEquals(m.getPlayer(0).clockY, m.clockY, 0);
        // Two seconds on, nothing has been played for the user. A turn start carried over from
        // before the restart would already have timed out.
        h.run(2);
        assertEquals(1, m.trick.size);
    }

    @Test
    public void aTrickWonByTheUserResumesWithTheUserLeading() throws Exception {
        table();
        // Left leads spades, right follows, and the user, out of spades, trumps with h13 and takes
        // the trick.
        deal(1, "h12 h13 d8", "s9 s10 s11", "s12 s13 c1");
        tapCard("h13");
        until(() -> m.getPlayer(0).getTricksWon() == 1 && m.userCanPlay);
        leaveAndResumeAfterARestart();
        until(() -> m.userCanPlay);
        assertEquals(0, m.trick.size);
        assertSame(m.getPlayer(0), m.getActivePlayer());
    }

    @Test
    public void aFullTrickLeftOnLeavingIsTakenOnceOnResume() throws Exception {
        table();
        // The trick is left full of three cards at the moment of leaving.
        deal(1, "h11 h12 h13 d8", "s9 s10 s11 s8", "s12 s13 c1 c2");
        tapCard("h13");
        until(() -> m.trick.size == 3);
        leaveAndResumeAfterARestart();
        until(() -> m.userCanPlay);
        assertEquals(0, m.trick.size);
        // The full trick is credited once, to the user, on resume.
        assertEquals("1 0 0", m.getPlayer(0).getTricksWon() + " " + m.getPlayer(1).getTricksWon() + " " + m.getPlayer(2).getTricksWon());
        assertSame(m.getPlayer(0), m.getActivePlayer());
        // The user leads and the bots fill the trick, so the user is the next seat while it is full.
        all = new Array<>(m.getPlayer(0).hand);
        // Builds the lookup pool from the resumed hand, whose cards are new objects.
        tapCard("h12");
        until(() -> m.trick.size == 3);
        leaveAndResumeAfterARestart();
        until(() -> m.userCanPlay);
        assertEquals(0, m.trick.size);
        assertEquals(2, m.getPlayer(0).getTricksWon());
        // The new lead may be any card, not only one of the taken trick's suit.
        all = new Array<>(m.getPlayer(0).hand);
        assertTrue(cards("d8").first().playable);
    }

    @Test
    public void theMatchsLastTrickLeftFullOnTheTableEndsTheMatchOnResume() throws Exception {
        table();
        // Round 3 is the match's last, as finalRound below confirms.
        h.game.setRoundNo(3);
        // The user wins the first trick and leads the last, so the user is next while it is full.
        deal(1, "h12 h13", "s10 s11", "s12 s13");
        // With two cards each, the user wins the first trick and the second is the last of the
        // match.
        tapCard("h13");
        until(() -> m.trick.size == 3 && m.getPlayer(0).getTricksWon() == 1);
        leaveAndResumeAfterARestart();
        until(() -> find(ResultScreen.class) != null);
        h.run(2);
        // The trick left full on the table is credited on resume, and then the match ends.
        assertEquals(2, m.getPlayer(0).getTricksWon());
        assertTrue(TeendoPanchGame.finalRound);
        assertFalse(m.isMatchInPlay());
    }

    @Test
    public void aSaveMadeOnPauseGoesWhenPlayResumes() throws Exception {
        table();
        File bin = new File(h.dir, "game.bin");
        // pause writes game.bin and resume deletes it.
        h.game.pause();
        assertTrue(bin.exists());
        h.game.resume();
        assertFalse(bin.exists());
    }

    @Test
    public void leavingDuringTheDealSavesNothingAndTheNextPlayStartsANewMatch() throws Exception {
        start(5);
        // distributing is true while the cards are still being dealt.
        until(() -> m.distributing);
        h.back();
        h.tap(ExitPopup.class, 375);
        assertFalse(new File(h.dir, "game.bin").exists());
        long wallet = h.game.getWallet();
        play();
        assertNull(find(LoadGameScreen.class));
        assertNotNull(find(PickCardScreen.class));
        // The new match charges 500 chips from the wallet.
        assertEquals(wallet - 500, h.game.getWallet());
    }

    @Test
    public void aNewMatchAfterARestartStartsEveryRoundsFiguresAtZero() throws Exception {
        h = new GameHarness();
        h.back();
        // Every round gets non-zero figures. After the restart a new match must reset them to
        // zero.
        for (int r = 1; r <= 3; r++) {
            for (String seat : new String[] {"user", "left", "right"}) {
                h.game.setRoundTarget(r, seat, 3);
                h.game.setRoundTricks(r, seat, 2);
                h.game.setRoundScore(r, seat, 3, 2);
            }
        }
        h = new GameHarness(h.dir);
        m = h.game.cardGame;
        play();
        for (int r = 1; r <= 3; r++) {
            for (PlayerSeat p : m.players) {
                assertEquals(0, h.game.getRoundTricks(r, p.getName()));
                assertEquals(0, h.game.getRoundScore(r, p.getName()));
            }
        }
    }

    /** The names the bots show, left then right. */
    String bots() {
        return m.getPlayer(1).displayName + " " + m.getPlayer(2).displayName;
    }

    /** Each bot shows on the avatar of its bot name (left, right). */
    void ownAvatars(String names) {
        for (int i = 1; i <= 2; i++) {
            // Avatars are looked up by the full bot name, while displayName may be shortened.
            assertSame(h.game.skin.getSprite(names.split(" ")[i - 1]), m.getPlayer(i).avatar);
        }
    }

    @Test
    public void eachMatchDealsNewOpponentsAndAResumedMatchKeepsTheSavedOnesOnTheirAvatars() throws Exception {
        MathUtils.random.setSeed(7);
        h = new GameHarness();
        m = h.game.cardGame;
        // The bots present at start must differ from those dealt when Play is pressed.
        String first = bots();
        h.back();
        play();
        String dealt = bots();
        assertFalse(first.equals(dealt));
        ownAvatars(dealt);
        table();
        // Dealt God_father and Sudarshan, which show shortened.
        MathUtils.random.setSeed(29);
        // Reseeding to 29 makes dealOpponents deal the same two bots on every run.
        m.dealOpponents();
        assertEquals("God Sudarsh", bots());
        leaveAndResumeAfterARestart();
        assertEquals("God Sudarsh", bots());
        ownAvatars("God_father Sudarshan");
    }

    /**
     * Snapshots the round, trump, active seat, each seat's target, tricks and stored round
     * figures, every hand and the trick's cards. Equal snapshots show the resumed match matches
     * the saved one.
     */
    String state() {
        int r = h.game.getRoundNo();
        String s = r + " " + m.getTrump() + " " + m.getActivePlayer().getName();
        for (PlayerSeat p : m.players) {
            s += " |" + p.getTarget() + " " + p.getTricksWon() + " " + h.game.getRoundTarget(r, p.getName()) + " " + h.game.getRoundTricks(r, p.getName()) + " " + h.game.getRoundScore(r, p.getName());
            for (Card c : p.hand) {
                s += " " + c.card_id;
            }
        }
        for (Card c : m.trick) {
            s += " " + c.card_id;
        }
        return s;
    }

    @Test
    public void aSavedGameResumesOnYesAndIsDroppedOnNo() throws Exception {
        table();
        // round 2, the user holding 5 again
        h.game.setRoundNo(2);
        // The user holds the target 5 again in round 2.
        m.assignTargets(5);
        deal(0, "s9 c8", "d8 d9", "h8 c13");
        for (PlayerSeat p : m.players) {
            p.recordTrickFor(p);
        }
        tapCard("s9");
        String saved = state();
        long wallet = h.game.getWallet();
        File bin = new File(h.dir, "game.bin");
        h.back();
        h.tap(ExitPopup.class, 375);
        // A restart; the round is the save's, whatever the preferences last held.
        h = new GameHarness(h.dir);
        m = h.game.cardGame;
        // The round is set to 1 after the restart; the resumed state must still show the save's
        // round 2.
        h.game.setRoundNo(1);
        play();
        h.tap(LoadGameScreen.class, 540);
        assertEquals(saved, state());
        assertEquals('2', TeendoPanchGame.targetLayout);
        assertEquals(wallet, h.game.getWallet());
        // The save is deleted once the resumed match plays on and left adds its card.
        until(() -> m.trick.size == 2 && !bin.exists());
        assertEquals("left", m.trick.get(1).owner);

        h.back();
        h.tap(ExitPopup.class, 375);
        play();
        // On LoadGameScreen, x 740 drops the save and starts a new match at the pick screen.
        h.tap(LoadGameScreen.class, 740);
        assertFalse(bin.exists());
        until(() -> find(PickCardScreen.class) != null);
        assertNull(m.getTrump());
    }
}
