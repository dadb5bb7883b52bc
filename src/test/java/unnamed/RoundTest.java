/*
 * Drives round ends, card exchanges and match ends on the table screen. table seeds the random
 * source, switches to the table screen and assigns targets for a chosen round. playFromMenu
 * instead plays a whole round from the menu, tapping a playable card on each user turn. score
 * writes tricks to both the seats and the game's records, until steps at most 3000 frames, and
 * moved counts cards that changed hands between two seats. The tests cover transfers computed from
 * shortfalls, user and bot exchanges, skips, match totals and payout, and every way off the
 * scoreboard.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import java.util.function.BooleanSupplier;
import org.junit.Test;

/** A round's end, the card exchange before the next round, and the match's end. */
public class RoundTest {
    GameHarness h;
    GameApp g;
    TeendoPanchGame m;
    /**
     * Wallet read right after setup; the payout checks compare against it.
     */
    long wallet;

    /** The table in round rno, the user's target userBet; sound off. */
    void table(int rno, int userBet) throws Exception {
        h = new GameHarness();
        // Seeded after the harness is built and before targets are assigned, so deals and bot
        // choices repeat from run to run.
        MathUtils.random.setSeed(5);
        g = h.game;
        m = g.cardGame;
        g.setSoundEnabled(false);
        g.setScreen(g.tableScreen);
        g.setRoundNo(rno);
        m.assignTargets(userBet);
        wallet = g.getWallet();
    }

    /**
     * Sets each seat's tricks and the game's per-round trick record for the current round, keeping
     * the two in step.
     */
    void score(int... tricks) {
        for (int i = 0; i < 3; i++) {
            PlayerSeat p = m.getPlayer(i);
            p.setTricksWon(tricks[i]);
            g.setRoundTricks(g.getRoundNo(), p.getName(), tricks[i]);
        }
    }

    <T extends Actor> T shown(Class<T> type) {
        return GameHarness.find(g.tableScreen.stage, type);
    }

    /**
     * The first Image child whose drawable is the skin's named one, or null if none is.
     */
    Actor image(Group grp, String name) {
        for (Actor a : grp.getChildren()) {
            if (a instanceof Image && ((Image) a).getDrawable() == g.skin.getDrawable(name)) {
                return a;
            }
        }
        return null;
    }

    String labels(Group grp) {
        String s = "";
        for (Actor a : grp.getChildren()) {
            // Every Label's text followed by a space, so tests can match space-separated runs.
            s += a instanceof Label ? ((Label) a).getText() + " " : "";
        }
        return s;
    }

    void until(BooleanSupplier done) {
        // Stops at 3000 frames; the assertion then fails if done still does not hold.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            h.step();
        }
        assertTrue(done.getAsBoolean());
    }

    Array<Card> hand(int seat) {
        // A copy, so later exchanges do not change the snapshot.
        return new Array<>(m.getPlayer(seat).hand);
    }

    /** Both seats hold 10 cards, n of a's old cards are now b's and n of b's are a's. */
    void moved(Array<Card> a0, Array<Card> b0, int a, int b, int n) {
        Array<Card> ah = m.getPlayer(a).hand, bh = m.getPlayer(b).hand;
        int ab = 0, ba = 0;
        // Counts by identity a's old cards now held by b, then b's old cards now held by a.
        for (Card c : a0) {
            ab += bh.contains(c, true) ? 1 : 0;
        }
        for (Card c : b0) {
            ba += ah.contains(c, true) ? 1 : 0;
        }
        assertArrayEquals(new int[] {10, 10, n, n}, new int[] {ah.size, bh.size, ab, ba});
    }

    /**
     * The menu's Play, seeded; round rno with the pick worth 2 (left names trump). The user taps a
     * playable card on each of its turns until the scoreboard shows.
     */
    ResultScreen playFromMenu(long seed, int rno) throws Exception {
        MathUtils.random.setSeed(seed);
        h = new GameHarness();
        g = h.game;
        m = g.cardGame;
        h.back();
        ShopTest.tap(h, g.mainMenu.playButton);
        wallet = g.getWallet();
        g.setRoundNo(rno);
        // The pick at x 490, rather than the 640 used elsewhere.
        h.tap(490, 292);
        until(() -> {
            // Taps only on the user's turn and only while none of its cards is in the trick, so
            // one card per turn: the first playable card in hand order.
            if (m.userCanPlay && !m.hasUserCardInTrick()) {
                for (Card c : m.getPlayer(0).hand) {
                    if (c.playable) {
                        Vector2 p = c.getFrontSprite().getBoundingRectangle().getCenter(new Vector2());
                        // Stage y points up and touch y counts down from 720.
                        h.input.touchDown((int) p.x, (int) (720 - p.y), 0, 0);
                        h.input.touchUp((int) p.x, (int) (720 - p.y), 0, 0);
                        break;
                    }
                }
            }
            return shown(ResultScreen.class) != null;
        });
        return shown(ResultScreen.class);
    }

    @Test
    public void aRoundPlayedFromTheMenuEndsOnTheScoreboardWithTricksAgainstTargets() throws Exception {
        // The user takes no trick: 0 against 2.
        assertTrue(labels(playFromMenu(20, 1)).contains(" 0 2 -2 7 5 +2 3 3 0 -2 +2 0 "));
    }

    @Test
    public void transfersPullEachShortfallToTheSeatsOverTargetInRoundsOneAndTwo() throws Exception {
        table(1, 2);
        // Every pair a, b from -5 to 5, with the third seat making the sum zero. Each queued pair
        // must run from a seat below target to one above, and the card counts, summed per seat,
        // must equal the differences exactly.
        for (int a = -5; a <= 5; a++) {
            for (int b = -5; b <= 5; b++) {
                int[] d = {a, b, -a - b}, got = new int[3];
                for (int i = 0; i < 3; i++) {
                    g.setRoundScore(1, m.getPlayer(i).getName(), 0, d[i]);
                }
                m.exchangeQueue.clear();
                // Building the scoreboard fills exchangeQueue as a side effect.
                new ResultScreen(g, m);
                for (LinkPair p : m.exchangeQueue) {
                    // indexOf with identity maps each pair's players back to seat numbers.
                    int from = m.players.indexOf(p.from, true), to = m.players.indexOf(p.to, true);
                    assertTrue(d[from] < 0 && d[to] > 0 && p.cardCount > 0);
                    got[from] -= p.cardCount;
                    got[to] += p.cardCount;
                }
                assertArrayEquals(d, got);
            }
        }
        // In round 3 a shortfall queues no exchange.
        g.setRoundNo(3);
        g.setRoundScore(3, "user", 0, -1);
        g.setRoundScore(3, "left", 0, 1);
        m.exchangeQueue.clear();
        new ResultScreen(g, m);
        assertEquals(0, m.exchangeQueue.size);
    }

    /** Round 1 ends with these tricks, the scoreboard's Continue deals round 2. */
    void nextRound(int userBet, int... tricks) throws Exception {
        table(1, userBet);
        score(tricks);
        m.finishRound();
        h.tap(image(shown(ResultScreen.class), "contiY"));
        // The next round is dealt once the deck is empty and the user holds 10 cards.
        until(() -> m.deck.cards.size == 0 && m.getPlayer(0).hand.size == 10);
    }

    @Test
    public void userPicksAndSendsBackUntilTheCountThenSkipsTheNextExchange() throws Exception {
        // Targets 5, 3 and 2 against tricks 2, 4 and 4: the user is 3 short, left 1 over and right
        // 2 over. That gives two exchanges with right, then one with left.
        nextRound(5, 2, 4, 4);
        Array<Card> user = hand(0), left = hand(1), right = hand(2);
        until(() -> shown(CardExchangeScreen.class) != null);
        CardExchangeScreen x = shown(CardExchangeScreen.class);
        for (int i = 0; i < 2; i++) {
            // Each pass picks a donor card that was right's, then sends one of the user's cards
            // back.
            for (CardActor d : x.donorCards) {
                if (right.contains(d.card, true)) {
                    h.tap(d);
                    break;
                }
            }
            h.tap(image(x, "pick"));
            h.run(1);
            h.tap(x.acceptorCards.get(0));
            h.tap(image(x, "send"));
            h.run(1);
        }
        // Waits for the second exchange screen, the one with left.
        until(() -> shown(CardExchangeScreen.class) != x && shown(CardExchangeScreen.class) != null);
        moved(user, right, 0, 2, 2);
        user = hand(0);
        h.tap(image(shown(CardExchangeScreen.class), "skip"));
        assertNull(shown(CardExchangeScreen.class));
        // Skipping left's exchange leaves both hands as they were.
        moved(user, left, 0, 1, 0);
        until(() -> TeendoPanchGame.handInProgress);
    }

    /** Two taps on an actor within its pulse, as a quick double tap. */
    void doubleTap(Actor a) {
        // A frame after each press and each release keeps the two taps close enough to count as
        // one double tap.
        Vector2 c = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
        for (int i = 0; i < 2; i++) {
            h.input.touchDown((int) c.x, (int) (720 - c.y), 0, 0);
            h.step();
            h.input.touchUp((int) c.x, (int) (720 - c.y), 0, 0);
            h.step();
        }
        h.run(1);
    }

    @Test
    public void skipWaitsForAPickedCardToGoBackAndEndsOneExchangePerDoubleTap() throws Exception {
        nextRound(5, 2, 4, 4);
        until(() -> shown(CardExchangeScreen.class) != null);
        CardExchangeScreen x = shown(CardExchangeScreen.class);
        h.tap(x.donorCards.get(0));
        h.tap(image(x, "pick"));
        h.run(1);
        h.tap(image(x, "skip"));
        // Skip with a picked card not yet sent back leaves the screen up and both exchanges still
        // queued.
        assertTrue(x.getStage() != null && m.exchangeQueue.size == 2);
        h.tap(x.acceptorCards.get(0));
        h.tap(image(x, "send"));
        h.run(1);
        // One double tap ends exactly one exchange: the queue goes from 2 to 1.
        doubleTap(image(x, "skip"));
        until(() -> shown(CardExchangeScreen.class) != null && shown(CardExchangeScreen.class) != x);
        assertEquals(1, m.exchangeQueue.size);
        // The last exchange queued: a second pop would find the queue empty.
        doubleTap(image(shown(CardExchangeScreen.class), "skip"));
        until(() -> TeendoPanchGame.handInProgress);
        // After both skips every seat still holds 10 cards.
        for (PlayerSeat p : m.players) {
            assertEquals(10, p.hand.size);
        }
    }

    @Test
    public void userReceivesThroughAutoPlayScreen() throws Exception {
        // Targets 2, 5 and 3 against tricks 4, 3 and 3: the user is 2 over and left 2 short, so
        // left gives the user 2 cards.
        nextRound(2, 4, 3, 3);
        until(() -> shown(AutoPlayScreen.class) != null);
        assertTrue(labels(shown(AutoPlayScreen.class)).contains(" takes 2 cards "));
        Array<Card> seen = hand(0), got = new Array<>();
        h.tap(image(shown(AutoPlayScreen.class), "contiY"));
        // Each frame collects every card that is new to the user's hand.
        until(() -> {
            for (Card c : m.getPlayer(0).hand) {
                if (!seen.contains(c, true)) {
                    got.add(c);
                }
            }
            seen.clear();
            seen.addAll(m.getPlayer(0).hand);
            return m.exchangeQueue.size == 0 && TeendoPanchGame.handInProgress;
        });
        assertArrayEquals(new int[] {10, 10}, new int[] {m.getPlayer(0).hand.size, m.getPlayer(1).hand.size});
        // Left's weakest (spades are trump), not the card the user just gave it.
        assertEquals("h9", got.first().card_id);
    }

    @Test
    public void botsExchangeBetweenThemselves() throws Exception {
        // Targets 2, 5 and 3 against tricks 2, 3 and 5: the user is even, left 2 short and right 2
        // over, so only the two bots exchange.
        nextRound(2, 2, 3, 5);
        Array<Card> left = hand(1), right = hand(2);
        until(() -> m.exchangeQueue.size == 0);
        moved(left, right, 1, 2, 2);
        // Right hands back its two weakest (spades are trump).
        String back = "";
        // Right's old cards now in left's hand are the ones right handed back.
        for (Card c : hand(1)) {
            back += right.contains(c, true) ? c.card_id + " " : "";
        }
        assertEquals("h7 h8 ", back);
    }

    @Test
    public void aBotGivingBackTwoCardsGivesBackNeitherCardItTook() throws Exception {
        table(2, 5);
        // A full deck with hearts as trump; the deal below is placed by hand, not shuffled.
        m.deck.build();
        m.trumpSuit = Suit.HEARTS;
        Array<Card> d = m.deck.cards;
        // Left gives its last card first: the seven of spades, the weakest card of all.
        d.swap(d.indexOf(m.deck.find(Suit.SPADES, Rank.SEVEN), true), 19);
        for (int i = 0; i < 30; i++) {
            // i / 10 deals cards 0 to 9 to the user, 10 to 19 to left and 20 to 29 to right.
            m.getPlayer(i / 10).hand.add(d.get(i));
        }
        m.assignOwners();
        d.clear();
        // Left's last two cards, the ones right takes first; after the exchange right must still
        // hold both.
        Array<Card> taken = new Array<>(new Card[] {hand(1).get(9), hand(1).get(8)});
        m.exchangeQueue.add(new LinkPair(m.getPlayer(1), m.getPlayer(2), 2));
        m.dispatchExchange();
        until(() -> m.exchangeQueue.size == 0);
        assertTrue(m.getPlayer(2).hand.containsAll(taken, true));
    }

    /** Round 3 ends with these per-round differences for the user, left and right. */
    void lastRound(int[]... diffs) throws Exception {
        table(3, 2);
        for (int r = 1; r <= 3; r++) {
            for (int i = 0; i < 3; i++) {
                // Each seat's difference for rounds 1 to 3, set as round scores with no tricks.
                g.setRoundScore(r, m.getPlayer(i).getName(), 0, diffs[i][r - 1]);
            }
        }
        m.finishRound();
        until(() -> shown(ResultScreen.class) != null);
    }

    @Test
    public void highestTotalWinsTheMatchOnlyTheUserIsPaidAndContinueStartsANewMatch() throws Exception {
        // Totals 3, 0 and -3; round 3 alone would rank them otherwise.
        int[] best = {2, 2, -1}, mid = {-1, -1, 2}, worst = {-1, -1, -1};
        // The user ranks worst, left best and right in the middle: left's badge sits at x 740 and
        // the user is not paid.
        lastRound(worst, best, mid);
        assertEquals(740, image(shown(ResultScreen.class), "badge").getX(Align.center), 0);
        assertEquals(wallet, g.getWallet());
        // A tie for the top total pays no one: -2 each, as round 3 ends with no tricks (2 - 2, 3 - 5).
        lastRound(new int[] {0, 0, 0}, new int[] {2, 1, 0}, worst);
        assertEquals(wallet, g.getWallet());
        // With the user best, the badge moves to x 435 and the user is paid 1500.
        lastRound(best, mid, worst);
        assertEquals(435, image(shown(ResultScreen.class), "badge").getX(Align.center), 0);
        assertEquals(wallet + 1500, g.getWallet());
        // Continue starts a new match in round 1 with cleared scores. It also takes the 500 fee
        // again, so the wallet ends 1000 above its start: +1500 − 500.
        h.tap(image(shown(ResultScreen.class), "contiY"));
        assertEquals(1, g.getRoundNo());
        for (int r = 1; r <= 3; r++) {
            for (PlayerSeat p : m.players) {
                assertEquals(0, g.getRoundScore(r, p.getName()));
            }
        }
        assertEquals(wallet + 1000, g.getWallet());
        assertTrue(shown(PickCardScreen.class) != null);
    }

    @Test
    public void everyWayOffTheScoreboardClosesItAndMovesOnOnce() throws Exception {
        // round, way: 0 above the box, 1 beside it, 2 back, 3 Continue after three games with
        // sound off (NextRoundScreen), 4 below the box, 5 Continue after three games with sound on
        int[][] cases = {{3, 0}, {3, 1}, {3, 2}, {1, 2}, {2, 3}, {1, 4}, {2, 5}};
        for (int[] c : cases) {
            table(c[0], 2);
            // A game count of 5, so the ways that depend on three games having been played take
            // effect.
            g.setGameNo(5);
            g.setSoundEnabled(c[1] == 5);
            m.finishRound();
            until(() -> shown(ResultScreen.class) != null);
            ResultScreen rs = shown(ResultScreen.class);
            Actor box = image(rs, "res-box");
            if (c[1] == 0 || c[1] == 4) {
                // Halfway between the box top and the screen top at 720, or between the box bottom
                // and 0.
                h.tap(640, c[1] == 0 ? (box.getTop() + 720) / 2 : box.getY() / 2);
            } else if (c[1] == 1) {
                h.tap(50, 350);
            } else if (c[1] == 2) {
                h.back();
            } else {
                h.tap(image(rs, "contiY"));
                if (c[1] == 3) {
                    h.tap(image(shown(NextRoundScreen.class), "contiY"));
                }
            }
            h.run(1);
            assertNull(rs.getStage());
            // Round 3 moves on to 1 and rounds 1 and 2 to the next, each exactly once.
            assertEquals(c[0] % 3 + 1, g.getRoundNo());
            // The pick screen appears only after round 3, as a new match begins.
            assertEquals(c[0] == 3, shown(PickCardScreen.class) != null);
        }
    }

    @Test
    public void aTapOffTheScoreboardLeavesTheNextRoundsFirstTurnOnTheClock() throws Exception {
        // Round 2 gives the user 5: it names trump and leads. Taps above and beside the box.
        for (int way = 0; way < 2; way++) {
            table(1, 3);
            m.finishRound();
            until(() -> shown(ResultScreen.class) != null);
            // At y 715, near the top edge above the box, or at x 50 beside it.
            h.tap(way == 0 ? 640 : 50, way == 0 ? 715 : 350);
            until(() -> shown(TrumpSelectScreen.class) != null);
            h.tap(TrumpSelectScreen.class, 575);
            until(() -> m.userCanPlay);
            // Moves the turn's start 35 000 ms back, so the user's first card must arrive without
            // a tap once the turn runs out.
            TeendoPanchGame.turnStartTime -= 35000;
            until(() -> m.trick.size == 1);
            assertEquals("user", m.trick.first().owner);
        }
    }

    @Test
    public void theCrossOnTheScoreboardMovesOnOrAfterThreeGamesWithSoundOffOpensOneRatePrompt() throws Exception {
        // The round that ends counts as one more game.
        for (int before = 1; before <= 2; before++) {
            boolean third = before == 2;
            table(2, 2);
            g.setGameNo(before);
            m.finishRound();
            until(() -> shown(ResultScreen.class) != null);
            ResultScreen rs = shown(ResultScreen.class);
            // The box lies within the 720-high screen, so its cross can be tapped.
            assertTrue(rs.resultBox.getY() + rs.resultBox.getHeight() <= 720);
            h.tap(image(rs, "cross"));
            h.run(1);
            int prompts = 0;
            for (Actor a : g.tableScreen.stage.getActors()) {
                prompts += a instanceof PopupDialog ? 1 : 0;
            }
            assertEquals(third ? 1 : 0, prompts);
            assertEquals(third, rs.getStage() != null);
            assertEquals(third ? 2 : 3, g.getRoundNo());
        }
    }

    @Test
    public void aThirdRoundPlayedFromTheMenuEndsTheMatchAndPaysItsWinner() throws Exception {
        // Seed 11 in round 3 ends the match with the user on top, shown by the badge at 435 and
        // the 1500 payout.
        ResultScreen rs = playFromMenu(11, 3);
        assertTrue(labels(rs).startsWith("Result "));
        assertEquals(435, image(rs, "badge").getX(Align.center), 0);
        assertEquals(wallet + 1500, g.getWallet());
    }
}
