/*
 * Runs a three-seat trick-taking card table on the libGDX and Universal Tween Engine libraries. It
 * bets coins into a pot, deals five cards to each seat, has the seat with target 5 name trump, and
 * deals five more. It then carries out any queued card exchanges and plays tricks until every hand
 * is empty, scoring each round and, after round 3, moving the pot to the match winner. Almost
 * every step starts the next from a tween completion callback, so a step's successor runs only
 * after its animation ends. The seats share the hasTurn flags, the trick array and static flags
 * such as handInProgress and targetLayout. saveGame and loadGame move that state through a
 * game.bin file in local storage.
 */
package unnamed;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.mggames.teendopanch.util.RawCard;
import com.mggames.teendopanch.util.RawGame;
import com.mggames.teendopanch.util.RawPlayer;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Holds exactly three seats in a fixed order: index 0 is the touch-controlled seat named "user", 1
 * is "left" and 2 is "right". Many methods index players directly and cast seats 1 and 2 to
 * SeatPlayer to reach their brain, so that order must not change.
 */
public class TeendoPanchGame {
    /**
     * Supplies every card; dealing reads from the end of deck.cards, and dealSecondHalf empties
     * it, which draw then takes as the signal to show the trick circles.
     */
    public Deck deck;
    public Array<PlayerSeat> players;
    public Card selectedCard;
    /**
     * Cards of the current trick in play order, so index 0 is the lead card; a size of 3 makes
     * startTurnFor resolve the trick instead of starting a play.
     */
    public Array<Card> trick;
    /**
     * Cards of finished tricks, added by collectTrick and cleared by resetGame and startNextRound.
     */
    public Array<Card> wonCards;
    public int userScore = -10;
    public int leftScore = -10;
    public int rightScore = -10;
    /**
     * Pending exchanges. The current entry is always peek(), which on a libGDX Array is the last
     * element, and pop() removes that same element, so entries run from the end of the array. Each
     * entry's cardCount is lowered once per card moved, and the entry is popped when it reaches 0.
     */
    public Array<LinkPair> exchangeQueue;
    /**
     * Millisecond timestamp that the turn clock counts from; draw adds pausedTime to it to get the
     * effective start.
     */
    public static long turnStartTime;
    /**
     * 'x' means no target layout has been chosen yet. '0', '1' and '2' are set by assignTargets
     * and rotateTargets.
     */
    public static char targetLayout = 'x';
    public boolean userCanPlay = false;
    public boolean handsDealt;
    /**
     * One circle sprite per unit of the user's target, rebuilt by layoutCounters and recoloured
     * one at a time by updateTrickMarks.
     */
    public Array<Sprite> userTrickMarks;
    public Array<Sprite> leftTrickMarks;
    public Array<Sprite> rightTrickMarks;
    public static boolean roundFinished;
    /**
     * Distance from the touch point to the grabbed card's position, kept so dragging moves the
     * card without it jumping under the finger.
     */
    public float grabOffsetX, grabOffsetY;
    public boolean exchangeStarted;
    /**
     * Read from Gdx.app when the object is built, so the running application listener must already
     * be a GameApp at that point.
     */
    public GameApp game = (GameApp) Gdx.app.getApplicationListener();
    public Sprite dealerSprite, target2Sprite, target3Sprite, target5Sprite;
    /**
     * True while tricks are being played; draw shows the turn timer and can force a play only
     * while it is set.
     */
    public static boolean handInProgress;
    public static boolean finalRound;
    public boolean botChoosingTrump;
    /**
     * Makes the timeout fire once per turn. advanceTurn clears it when the turn wraps back to the
     * user, and startTurnFor clears it when the user is about to lead.
     */
    public boolean timeoutTriggered = false;
    public float clockX, clockY;
    public boolean showPrize;
    public static boolean timerPaused;
    /**
     * True from the start of dealCards until the second deal finishes or fillOpponentHands runs;
     * draw shows the deck glow while it is set.
     */
    public boolean distributing;
    /**
     * The 15 pot coins (five per seat) made by animateBetCoins. Both that method and drawPrize
     * lock on this list while they use it.
     */
    public ArrayList<Sprite> prizeCoins;
    public long pauseStart;
    /**
     * Total paused milliseconds in the current turn, added by resumeTimer and reset to 0 by
     * startTurnFor and loadGame.
     */
    public long pausedTime;
    public boolean highlightTrump = false;
    public boolean choosingTrump = false;
    public Suit trumpSuit;
    /**
     * Point where the pot coins gather; drawPrize puts the prize label and the single pile sprite
     * relative to it.
     */
    public float prizeX = 1170, prizeY = 578;
    /**
     * When not null, drawPrize draws this single pile in place of the individual coins in
     * prizeCoins.
     */
    public Sprite prizeCoin;

    public TeendoPanchGame(TextureRegion faceSheet, TextureRegion shadow) {
        // The seat order added below is the one every index in this class relies on: the plain
        // PlayerSeat first, then the two SeatPlayer bots.
        deck = new Deck(faceSheet, shadow);
        players = new Array<PlayerSeat>();
        players.add(new PlayerSeat("user"));
        players.add(new SeatPlayer("left"));
        players.add(new SeatPlayer("right"));

        trick = new Array<Card>();
        wonCards = new Array<Card>();
        exchangeQueue = new Array<LinkPair>();
        userTrickMarks = new Array<Sprite>();
        leftTrickMarks = new Array<Sprite>();
        rightTrickMarks = new Array<Sprite>();
        prizeCoins = new ArrayList<Sprite>();
    }

    /**
     * This routes the current exchangeQueue.peek() entry. A user giving opens the exchange screen;
     * a seat giving to the user either shows AutoPlayScreen or takes a user card directly; a bot
     * giving to a bot starts giveCard.
     */
    public final void dispatchExchange() {
        if (exchangeQueue.peek().fromName.equals("user")) {
            if (exchangeQueue.peek().toName.equals("left")) {
                // The third argument is the receiving seat's index in players, 1 for left and 2
                // for right.
                new CardExchangeScreen(game, game.cardGame, 1, exchangeQueue.peek().cardCount).show(game.tableScreen.stage);
            } else if (exchangeQueue.peek().toName.equals("right")) {
                new CardExchangeScreen(game, game.cardGame, 2, exchangeQueue.peek().cardCount).show(game.tableScreen.stage);
            }
        } else if (exchangeQueue.peek().toName.equals("user")) {
            // With isAdEnabled true the whole queue is handed to AutoPlayScreen and no card moves
            // here; otherwise the giving bot takes a user card right away.
            if (game.isAdEnabled()) {
                new AutoPlayScreen(game, exchangeQueue).show(game.tableScreen.stage);
            } else if (exchangeQueue.peek().fromName.equals("left")) {
                takeUserCard(players.get(1));
            } else if (exchangeQueue.peek().fromName.equals("right")) {
                takeUserCard(players.get(2));
            }
        } else {
            // Neither side is the user, so the entry's seat objects are used, and giveCard and
            // transferCard then alternate until the entry's cardCount reaches 0.
            giveCard(exchangeQueue.peek().from, exchangeQueue.peek().to);
        }
    }

    /**
     * Starts play at seat, typically the one holding hasTurn after a deal, an exchange or a
     * reshow.
     */
    public final void beginSeatTurn(PlayerSeat seat) {
        handInProgress = true;
        // A user hand of exactly 10 marks the first turn after dealing: the bots are topped up to
        // 10 and the clock starts at this seat.
        if (players.get(0).hand.size == 10) {
            fillOpponentHands();
            turnStartTime = System.currentTimeMillis();
            clockX = seat.clockX;
            clockY = seat.clockY;
        }
        // A full trick, as a resumed save may hold, is taken through startTurnFor whichever seat
        // is next.
        if (seat.getName().equals("user") && trick.size < 3) {
            // The user plays by touch, so only the flag is raised; onTouchDown and onTouchUp check
            // it before a card can move.
            userCanPlay = true;
        } else {
            userCanPlay = false;
            // Bot seats, and any seat facing a full trick, go through startTurnFor, which either
            // picks a bot card or resolves the trick.
            startTurnFor(seat);
        }

    }

    /**
     * Plays the layoutSeatCards fan for one seat on its own; its callback is empty, so nothing
     * waits for it to finish.
     */
    public final void fanOutSeat(PlayerSeat seat) {
        Timeline seq = Timeline.createParallel();
        layoutSeatCards(seq, seat);
        seq.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {
            }
        });
        seq.start(game.tweenManager);
    }

    /**
     * This shows the hand in three phases: a flip, a wiggle on each card (turn to 7, -7, 7, -7,
     * then 0), and a spread from x = 151 in steps of 91. Example: 10 cards end at 151 through 970.
     */
    public final void showHands() {
        Timeline seq = Timeline.createSequence();
        // Sorting by current x first keeps the array index equal to the left-to-right order, so
        // the spread below keeps each card in its column.
        sortSeatHand(players.get(0));
        seq.beginParallel();
        // Phase one runs animateMoveFaceDown on every user card at once.
        for (int i = 0; i < players.get(0).hand.size; i++) {
            players.get(0).hand.get(i).animateMoveFaceDown(seq, 570f, 5);
        }
        seq.end();
        seq.beginParallel();
        for (int i = 0; i < players.get(0).hand.size; i++) {
            // Each card's five turns form their own sequence, and the enclosing parallel block
            // runs all cards' sequences side by side.
            seq.beginSequence();
            players.get(0).hand.get(i).animateRotateTo(seq, 7);
            players.get(0).hand.get(i).animateRotateTo(seq, -7);
            players.get(0).hand.get(i).animateRotateTo(seq, 7);
            players.get(0).hand.get(i).animateRotateTo(seq, -7);
            players.get(0).hand.get(i).animateRotateTo(seq, 0);
            seq.end();
        }
        seq.end();
        float x = 60;
        seq.beginParallel();
        for (int i = 0; i < players.get(0).hand.size; i++) {
            x = x + 91;
            players.get(0).hand.get(i).animateMoveFaceUp(seq, x, 5, 0.4f);
        }
        seq.end();
        seq.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {
                // Play begins only after all three phases finish, from whichever seat holds
                // hasTurn.
                beginSeatTurn(getActivePlayer());
            }
        });
        seq.start(game.tweenManager);

    }

    /**
     * This bubble-sorts by x, so hand order matches left-to-right screen order.
     */
    public void sortSeatHand(PlayerSeat seat) {
        // Outer pass count equals the hand size, enough for adjacent swaps to finish any order; 10
        // cards take 10 × 9 = 90 comparisons, and cards with equal x keep their order.
        for (int x = 0; x < seat.hand.size; x++) {
            for (int y = 0; y < seat.hand.size - 1; y++) {
                if (seat.hand.get(y).getX() > seat.hand.get(y + 1).getX()) {
                    seat.hand.swap(y, y + 1);
                }
            }
        }
    }

    /**
     * Repeats the user's flip, wiggle and spread from showHands, but sorted by suit and rank, and
     * fans both bot seats at the same time; when all of that ends it continues an exchange or
     * starts a turn.
     */
    public void reshowTable() {
        sortCards(players.get(0).hand);
        // The outer timeline is parallel, so the user's nested sequence opened next runs alongside
        // the two bot layouts added after it.
        Timeline seq = Timeline.createParallel();
        seq.beginSequence();
        seq.beginParallel();
        for (int i = 0; i < players.get(0).hand.size; i++) {
            players.get(0).hand.get(i).animateMoveFaceDown(seq, 570f, 5);
        }
        seq.end();
        seq.beginParallel();
        for (int i = 0; i < players.get(0).hand.size; i++) {
            seq.beginSequence();
            players.get(0).hand.get(i).animateRotateTo(seq, 7);
            players.get(0).hand.get(i).animateRotateTo(seq, -7);
            players.get(0).hand.get(i).animateRotateTo(seq, 7);
            players.get(0).hand.get(i).animateRotateTo(seq, -7);
            players.get(0).hand.get(i).animateRotateTo(seq, 0);
            seq.end();
        }
        seq.end();
        float x = 60;
        seq.beginParallel();
        for (int i = 0; i < players.get(0).hand.size; i++) {
            x = x + 91;
            players.get(0).hand.get(i).animateMoveFaceUp(seq, x, 5, 0.4f);
        }
        seq.end();
        // Closes the sequence opened at the top, so the two layoutSeatCards calls below join the
        // outer parallel timeline.
        seq.end();

        layoutSeatCards(seq, players.get(1));
        layoutSeatCards(seq, players.get(2));
        seq.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {
                layoutCounters();
                // In round 1 a non-empty queue is left untouched and no turn begins here; from
                // round 2 the first entry is dispatched.
                if (exchangeQueue.size != 0) {
                    if (game.getRoundNo() != 1) {
                        exchangeStarted = true;
                        dispatchExchange();
                    }
                } else {
                    beginSeatTurn(getActivePlayer());
                }
            }
        });
        seq.start(game.tweenManager);

    }

    /**
     * This resets every round figure for rounds 1 to 3, for the seat players, both directly and
     * through game.cardGame.
     */
    public void resetGame() {
        wonCards.clear();
        trick.clear();
        // With 'x', rotateTargets matches no branch and changes nothing until assignTargets sets a
        // layout.
        targetLayout = 'x';
        userCanPlay = false;
        userScore = -10;
        leftScore = -10;
        rightScore = -10;
        exchangeQueue.clear();
        for (int i = 0; i < players.size; i++) {
            players.get(i).hand.clear();
            players.get(i).hasTurn = false;
            players.get(i).reset();
            // The first argument here is i + 1, the seat's position plus one, paired with that
            // seat's name.
            game.setRoundTarget(i + 1, players.get(i).getName(), 0);
            game.setRoundTricks(i + 1, players.get(i).getName(), 0);
            game.setRoundScore(i + 1, players.get(i).getName(), 0, 0);

        }
        resetRoundFigures();
        // Clearing trumpSuit makes requestTrumpPick ask for a new trump after the next first deal
        // instead of returning early.
        trumpSuit = null;
        userCanPlay = false;
        choosingTrump = false;
        distributing = false;
        game.tableScreen.deckHidden = true;
        highlightTrump = false;
        botChoosingTrump = false;
        finalRound = false;
        handInProgress = false;
        roundFinished = false;

        for (int i = 1; i <= 3; i++) {
            game.setRoundTarget(i, game.cardGame.getPlayer(0).getName(), 0);
            game.setRoundTricks(i, game.cardGame.getPlayer(0).getName(), 0);
            game.setRoundScore(i, game.cardGame.getPlayer(0).getName(), 0, 0);
            game.setRoundTarget(i, game.cardGame.getPlayer(1).getName(), 0);
            game.setRoundTricks(i, game.cardGame.getPlayer(1).getName(), 0);
            game.setRoundScore(i, game.cardGame.getPlayer(1).getName(), 0, 0);
            game.setRoundTarget(i, game.cardGame.getPlayer(2).getName(), 0);
            game.setRoundTricks(i, game.cardGame.getPlayer(2).getName(), 0);
            game.setRoundScore(i, game.cardGame.getPlayer(2).getName(), 0, 0);
        }
    }

    /**
     * Zeroes target, tricks taken and score for rounds 1 to 3 of each seat, keyed by seat name.
     */
    public final void resetRoundFigures() {
        for (int i = 1; i <= 3; i++) {

            game.setRoundTarget(i, players.get(0).getName(), 0);
            game.setRoundTricks(i, players.get(0).getName(), 0);
            game.setRoundScore(i, players.get(0).getName(), 0, 0);
            game.setRoundTarget(i, players.get(1).getName(), 0);
            game.setRoundTricks(i, players.get(1).getName(), 0);
            game.setRoundScore(i, players.get(1).getName(), 0, 0);
            game.setRoundTarget(i, players.get(2).getName(), 0);
            game.setRoundTricks(i, players.get(2).getName(), 0);
            game.setRoundScore(i, players.get(2).getName(), 0, 0);

        }
    }

    /**
     * dealCards checks this after the first pass; any mismatch throws away the deal and starts
     * again.
     */
    public final boolean hasEqualCounts() {
        return players.get(0).hand.size == players.get(1).hand.size &&
                players.get(0).hand.size == players.get(2).hand.size;
    }

    /**
     * This ends a pause that pauseTimer began. The paused span is added to pausedTime, which
     * moves the turn deadline later by the same amount. Example: a 4000 ms pause delays the
     * timeout by 4000 ms. Afterwards, GameTimer.startTime holds that span instead of a timestamp.
     */
    public void resumeTimer() {
        timerPaused = false;
        game.tweenManager.resume();
        pausedTime += System.currentTimeMillis() - pauseStart;
        GameTimer.startTime = System.currentTimeMillis() - GameTimer.startTime;

    }

    /**
     * Flies the trick coin to the winner's side and fades it, then records the trick, moves the
     * trick cards into wonCards and either ends the round or gives the winner the lead.
     */
    public final void collectTrick(final PlayerSeat seat) {
        String name = seat.getName();
        // 130 is the left seat's x, since that branch sets only y and the coin start; user and
        // right overwrite it.
        float x = 130;
        float y;
        if (name.equals("user")) {
            y = 170;
            BannerAd.trickCoin.setPosition(500, 250);
            x = 500;
        } else if (name.equals("right")) {
            y = 485;
            BannerAd.trickCoin.setPosition(1100, 580);
            x = 1100;
        } else if (name.equals("left")) {
            y = 480;
            BannerAd.trickCoin.setPosition(130, 550);
        } else {
            // A name that matches no seat sends the coin to (0, 0).
            y = 0;
            x = 0;
        }
        BannerAd.trickCoin.setAlpha(1);

        Timeline seq = Timeline.createSequence();
        // Move and fade run one after the other, 0.3 s each, so the callback runs 0.6 s after the
        // start.
        Tween act = Tween.to(BannerAd.trickCoin, AdHandleAccessor.POSITION_XY, 0.3f);
        act.target(x, y);
        seq.push(act);
        act = Tween.to(BannerAd.trickCoin, AdHandleAccessor.ALPHA, 0.3f);
        act.target(0);
        seq.push(act);
        seq.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {
                seat.recordTrickFor(seat);
                // updateTrickMarks colours the circle at index getTricksWon() - 1, so it runs
                // after recordTrickFor.
                updateTrickMarks(seat);
                for (int i = 0; i < trick.size; i++) {
                    wonCards.add(trick.get(i));
                }
                trick.clear();

                // Checked before the turn is handed on, so after the last trick the round ends and
                // no new turn starts.
                if (allHandsEmpty()) {
                    handInProgress = false;
                    finishRound();
                    return;
                }
                for (PlayerSeat player : players) {
                    // Only the trick winner keeps hasTurn, and with the trick now empty
                    // startTurnFor lets that seat lead instead of resolving again.
                    player.hasTurn = player == seat;
                }
                startTurnFor(seat);

            }
        });
        seq.start(game.tweenManager);
    }

    /**
     * Used by collectTrick after each trick; it is true only once all three seats have played out
     * their hands.
     */
    public final boolean allHandsEmpty() {
        for (int i = 0; i < players.size; i++) {
            if (players.get(i).hand.size != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * This maps the user's pick onto the same three layouts that rotateTargets cycles through: 2 →
     * '0', 3 → '1', 5 → '2'. Any other value changes nothing and leaves targetLayout as it was.
     */
    public void assignTargets(int pick) {
        if (pick == 2) {
            players.get(0).setTarget(2);
            players.get(1).setTarget(5);
            // Only the seat given 5 gets hasTurn here, and getActivePlayer makes it lead; with
            // pick 2 that is the left seat.
            players.get(1).hasTurn = true;
            players.get(2).setTarget(3);
            // Targets are also stored under game.getRoundNo(), so the round table and the saved
            // betMap see the same values as the seats.
            game.setRoundTarget(game.getRoundNo(), players.get(0).getName(), 2);
            game.setRoundTarget(game.getRoundNo(), players.get(1).getName(), 5);
            game.setRoundTarget(game.getRoundNo(), players.get(2).getName(), 3);
            targetLayout = '0';
        } else if (pick == 3) {
            players.get(0).setTarget(3);
            players.get(1).setTarget(2);
            players.get(2).setTarget(5);
            players.get(2).hasTurn = true;
            game.setRoundTarget(game.getRoundNo(), players.get(0).getName(), 3);
            game.setRoundTarget(game.getRoundNo(), players.get(1).getName(), 2);
            game.setRoundTarget(game.getRoundNo(), players.get(2).getName(), 5);
            targetLayout = '1';
        } else if (pick == 5) {
            players.get(0).setTarget(5);
            players.get(0).hasTurn = true;
            players.get(1).setTarget(3);
            players.get(2).setTarget(2);
            game.setRoundTarget(game.getRoundNo(), players.get(0).getName(), 5);
            game.setRoundTarget(game.getRoundNo(), players.get(1).getName(), 3);
            game.setRoundTarget(game.getRoundNo(), players.get(2).getName(), 2);
            targetLayout = '2';
        }

    }

    /**
     * A match is in play while tricks are being played, a full trick waiting to be taken
     * included. That is the state loadGame rebuilds, and the only one saved: all cards dealt,
     * trump named, no exchange pending.
     */
    public boolean isMatchInPlay() {
        return handInProgress;
    }

    /**
     * Serialises a RawGame snapshot of this object to game.bin in local storage with Java object
     * streams.
     */
    public void saveGame() {
        RawGame bundle = new RawGame(this);
        ObjectOutputStream oos = null;
        try {
            FileHandle gamePath = Gdx.files.local("game.bin");
            if (!gamePath.exists()) {
                gamePath.file().createNewFile();
            }
            oos = new ObjectOutputStream(new FileOutputStream(gamePath.file()));
            oos.writeObject(bundle);
            oos.flush();
            // The toast appears only after writeObject and flush succeed; any exception skips it,
            // and the finally block still closes the stream.
            game.showToast("Game Saved");
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("Unable to save game");
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Hands are sorted and their cards turned straight. layoutHand then lays them out in order.
     */
    public final void straightenHands() {
        Timeline seq = Timeline.createParallel();
        for (PlayerSeat seat : players) {
            // Each seat's hand is sorted by suit and rank before its cards are turned straight.
            sortCards(seat.hand);
            for (Card c : seat.hand) {
                c.animateStraighten(seq);
            }
        }

        seq.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {
                layoutHand();
            }
        });
        seq.start(game.tweenManager);
    }

    /**
     * Passes the turn to the seat after seat in players order, wrapping from right back to user.
     * Example: left at index 1 hands hasTurn to right at index 2, and right at 2 hands it to user
     * at 0.
     */
    public final void advanceTurn(PlayerSeat seat) {
        for (int x = 0; x < players.size; x++) {
            // Flags are cleared on the way through the loop; the next seat's flag is set as soon
            // as the match is found.
            players.get(x).hasTurn = false;
            if (players.get(x).getName() == seat.getName()) {
                if (x + 1 <= players.size - 1) {
                    players.get(x + 1).hasTurn = true;
                    return;
                }
                players.get(0).hasTurn = true;
                timeoutTriggered = false;
                // The turn wraps to the user with an empty trick only when the user leads, and
                // then every card is marked playable.
                if (trick.size == 0) {
                    markUserPlayable();
                }
                return;
            }
        }
    }

    /**
     * The forced play uses the first playable card, sent to the same table spot as a manual play,
     * and ends the user's turn as a manual play does.
     */
    public void autoPlay() {
        for (int i = 0; i < players.get(0).hand.size; i++) {
            // playable comes from markPlayableCards or markUserPlayable; if no card has it set,
            // nothing is played.
            if (players.get(0).hand.get(i).playable) {
                userCanPlay = false;
                moveToTable(players.get(0).hand.get(i), players.get(0), 582, 325);
                selectedCard = null;
                return;
            }
        }

    }

    /**
     * This draws one circle per target unit. The first getTricksWon() circles get Color.PINK and
     * the rest Color.BLACK.
     */
    public final void layoutCounters() {
        userTrickMarks.clear();
        leftTrickMarks.clear();
        rightTrickMarks.clear();
        // The three lists were cleared above, so repeated calls replace the circles rather than
        // add to them.
        for (int i = 0; i < players.get(0).getTarget(); i++) {
            userTrickMarks.add(new Sprite(game.skin.getSprite("circle")));
            userTrickMarks.get(i).setSize(13, 13);
            if (i < players.get(0).getTricksWon()) {
                userTrickMarks.get(i).setColor(Color.PINK);
            } else {
                userTrickMarks.get(i).setColor(Color.BLACK);
            }

        }

        for (int i = 0; i < players.get(1).getTarget(); i++) {
            leftTrickMarks.add(new Sprite(game.skin.getSprite("circle")));
            leftTrickMarks.get(i).setSize(13, 13);
            if (i < players.get(1).getTricksWon()) {
                leftTrickMarks.get(i).setColor(Color.PINK);
            } else {
                leftTrickMarks.get(i).setColor(Color.BLACK);
            }

        }

        for (int i = 0; i < players.get(2).getTarget(); i++) {
            rightTrickMarks.add(new Sprite(game.skin.getSprite("circle")));
            rightTrickMarks.get(i).setSize(13, 13);
            if (i < players.get(2).getTricksWon()) {
                rightTrickMarks.get(i).setColor(Color.PINK);
            } else {
                rightTrickMarks.get(i).setColor(Color.BLACK);
            }

        }

        // Positions exist only for 5, 3 and 2 circles. These are the only targets assignTargets and
        // rotateTargets assign.
        if (userTrickMarks.size == 5) {
            // Index 0 sits leftmost and 4 rightmost, from x 586 to 662 in steps of 19, with y
            // rising to 318 in the middle and falling again, which forms a slight arc.
            userTrickMarks.get(2).setPosition(624, 318);
            userTrickMarks.get(3).setPosition(643, 317);
            userTrickMarks.get(1).setPosition(605, 315);
            userTrickMarks.get(4).setPosition(662, 312);
            userTrickMarks.get(0).setPosition(586, 308);

        } else if (userTrickMarks.size == 3) {

            // Three circles take the middle three points of the five-circle arc, index 0 at 605.
            userTrickMarks.get(1).setPosition(624, 318);
            userTrickMarks.get(2).setPosition(643, 317);
            userTrickMarks.get(0).setPosition(605, 315);
        } else if (userTrickMarks.size == 2) {

            userTrickMarks.get(0).setPosition(624, 318);
            userTrickMarks.get(1).setPosition(643, 317);
        }


        // Left circles run top to bottom by index, from y 447 for index 0 down to 359 for index 4,
        // in steps of 22.
        if (leftTrickMarks.size == 5) {
            leftTrickMarks.get(2).setPosition(318, 403);
            leftTrickMarks.get(1).setPosition(315, 425);
            leftTrickMarks.get(3).setPosition(315, 381);
            leftTrickMarks.get(0).setPosition(310, 447);
            leftTrickMarks.get(4).setPosition(309, 359);


        } else if (leftTrickMarks.size == 3) {

            leftTrickMarks.get(1).setPosition(318, 403);
            leftTrickMarks.get(0).setPosition(315, 425);
            leftTrickMarks.get(2).setPosition(315, 381);
        } else if (leftTrickMarks.size == 2) {

            leftTrickMarks.get(1).setPosition(318, 403);
            // With two circles both sit at x 318, index 0 above index 1.
            leftTrickMarks.get(0).setPosition(318, 425);
        }


        // The right seat mirrors the left column, with index 0 again at the top.
        if (rightTrickMarks.size == 5) {
            rightTrickMarks.get(2).setPosition(930, 403);
            rightTrickMarks.get(1).setPosition(933, 425);
            rightTrickMarks.get(3).setPosition(933, 381);
            rightTrickMarks.get(0).setPosition(938, 447);
            rightTrickMarks.get(4).setPosition(941, 359);

        } else if (rightTrickMarks.size == 3) {

            rightTrickMarks.get(1).setPosition(930, 403);
            rightTrickMarks.get(0).setPosition(933, 425);
            rightTrickMarks.get(2).setPosition(933, 381);
        } else if (rightTrickMarks.size == 2) {

            rightTrickMarks.get(1).setPosition(930, 403);
            rightTrickMarks.get(0).setPosition(930, 425);
        }

    }

    /**
     * This blinks the winning card by toggling its winner flag four times, then sweeps the trick
     * towards (x, y) for that seat.
     */
    public final void blinkCard(final float x, final float y, final PlayerSeat seat, final Card card) {
        Timeline seq = Timeline.createSequence();
        // Each step takes 0.05 s, and its callback flips card.winner, which draw uses to decide
        // whether the shadow is shown; the four steps leave winner set after 0.2 s.
        Tween act = Tween.to(card.getShadowSprite(), AdHandleAccessor.ALPHA, 0.05f);
        act.target(0, 0);
        act.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {
                card.winner = false;

            }
        });
        seq.push(act);
        act = Tween.to(card.getShadowSprite(), AdHandleAccessor.ALPHA, 0.05f);
        act.target(1.0f, 1.0f);
        act.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {
                card.winner = true;

            }
        });
        seq.push(act);
        act = Tween.to(card.getShadowSprite(), AdHandleAccessor.ALPHA, 0.05f);
        act.target(0, 0);
        act.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {
                card.winner = false;

            }
        });
        seq.push(act);
        act = Tween.to(card.getShadowSprite(), AdHandleAccessor.ALPHA, 0.05f);
        act.target(1.0f, 1.0f);
        act.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {
                card.winner = true;

            }
        });
        seq.push(act);
        seq.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {

                // The sweep starts only after the last blink step, so the winning card is seen
                // flashing first.
                sweepTrick(x, y, seat);
            }
        });
        seq.start(game.tweenManager);
    }

    /**
     * Stores the suit, then plays its sound and pulses the table; playTrumpSound reads trumpSuit,
     * so the field must be set first.
     */
    public void setTrump(Suit suit) {
        trumpSuit = suit;
        announceTrump();
    }

    /**
     * This is the second half of an exchange. A card taken from `to` by its brain.chooseCardToGive
     * flies to `from`'s hand, after giveCard has already moved one card the other way.
     */
    public final void transferCard(final PlayerSeat from, final PlayerSeat to) {
        // to is cast to SeatPlayer, so it must be a bot seat; its brain decides which of its cards
        // goes back to from.
        final Card c = ((SeatPlayer) to).brain.chooseCardToGive(to);
        // The index is captured now because the callback removes the card by index once the move
        // has finished.
        final int takenIndex = to.hand.indexOf(c, false);
        if (from.getName().equals("left")) {
            // These angles match the base values layoutSeatCards uses for the left (-20) and right
            // (-190) seats.
            c.setRotation(-20);
        } else if (from.getName().equals("right")) {
            c.setRotation(-190);
        }
        float delay;
        // A 1 s delay applies only when the whole queue is a single one-card entry; otherwise the
        // return card leaves at once.
        if (exchangeQueue.peek().cardCount == 1 && exchangeQueue.size == 1) {
            delay = 1;
        } else {
            delay = 0;
        }
        // The returned card flies to the position and angle of the last card in from's hand, one
        // card after giveCard took its own card away.
        float x = from.hand.peek().getBackSprite().getX();
        float y = from.hand.peek().getBackSprite().getY();
        // An origin of (0, 0) makes the back sprite turn about its corner, the same pivot the seat
        // fans use.
        c.getBackSprite().setOrigin(0, 0);
        Timeline seq = Timeline.createParallel();
        Tween act = Tween.to(c.getFrontSprite(), AdHandleAccessor.POSITION_XY, 1f);
        act.delay(delay);
        act.target(x, y);
        seq.push(act);
        act = Tween.to(c.getBackSprite(), AdHandleAccessor.POSITION_XY, 1f);
        act.delay(delay);
        act.target(x, y);
        seq.push(act);
        act = Tween.to(c.getBackSprite(), AdHandleAccessor.ROTATION, 1f);
        act.delay(delay);
        act.target(from.hand.peek().getBackSprite().getRotation());
        seq.push(act);
        act = Tween.to(c.getFrontSprite(), AdHandleAccessor.ROTATION, 1f);
        act.delay(delay);
        act.target(from.hand.peek().getBackSprite().getRotation());
        seq.push(act);
        seq.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {

                // Each completed card lowers the entry's remaining count. While cards remain, the
                // next card is given. When none remain and exchangeQueue.size is 0, both seats are
                // rearranged and play begins; otherwise dispatchExchange handles the next entry.
                from.hand.insert(0, to.hand.removeIndex(takenIndex));
                // insert(0) put the received card at the front of from's hand, so first() is that
                // card and gets the new owner.
                from.hand.first().owner = from.getName();
                exchangeQueue.peek().cardCount = exchangeQueue.peek().cardCount - 1;
                if (exchangeQueue.peek().cardCount == 0) {
                    exchangeQueue.pop();
                    if (exchangeQueue.size == 0) {
                        arrangeSeat(from.getName());
                        arrangeSeat(to.getName());
                        beginSeatTurn(getActivePlayer());
                    } else {
                        dispatchExchange();
                    }
                } else {
                    // The same pair exchanges again: giveCard sends one more card and its callback
                    // calls back into this method.
                    giveCard(from, to);
                }
            }


        });

        seq.start(game.tweenManager);

    }

    /**
     * Runs animateDragBy on each user card in parallel; dealSecondHalf reads hand.peek().getX()
     * for its positions, so it starts only after the move ends.
     */
    public final void moveHandAside() {
        Timeline seq = Timeline.createParallel();
        for (int i = 0; i < players.get(0).hand.size; i++) {
            players.get(0).hand.get(i).animateDragBy(seq, 240, 0, 0.4f);
        }
        seq.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {
                dealSecondHalf();
            }
        });
        seq.start(game.tweenManager);
    }

    /**
     * Bot-to-user half of an exchange: the bot's brain picks a card, which flies to the spot the
     * taken user card left and is inserted at slotIndex, keeping the user's hand size and order.
     */
    public final void placeCardInHand(final PlayerSeat seat, float targetX, float targetY, final int slotIndex) {
        final Card c = ((SeatPlayer) seat).brain.chooseCardToGive(seat);
        Timeline seq = Timeline.createParallel();
        Tween act = Tween.to(c.getFrontSprite(), AdHandleAccessor.POSITION_XY, 0.8f);
        act.target(targetX, targetY);
        seq.push(act);
        act = Tween.to(c.getBackSprite(), AdHandleAccessor.POSITION_XY, 0.8f);
        act.target(targetX, targetY);
        seq.push(act);
        act = Tween.to(c.getShadowSprite(), AdHandleAccessor.POSITION_XY, 0.8f);
        act.target(targetX, targetY);
        seq.push(act);
        act = Tween.to(c.getBackSprite(), AdHandleAccessor.ROTATION, 0.8f);
        act.target(0);
        seq.push(act);
        act = Tween.to(c.getFrontSprite(), AdHandleAccessor.ROTATION, 0.8f);
        act.target(0);
        seq.push(act);
        act = Tween.to(c.getShadowSprite(), AdHandleAccessor.ROTATION, 0.8f);
        act.target(0);
        seq.push(act);
        seq.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {
                // Scaling the back and shadow to 0 and the front to 1 shows the card face up in
                // the user's hand.
                c.getBackSprite().setScale(0, 0);
                c.getShadowSprite().setScale(0, 0);
                c.getFrontSprite().setScale(1, 1);
                seat.hand.removeValue(c, true);
                // Ownership follows the card, so hasUserCardInTrick and resolveTrick treat it as
                // the user's from now on.
                c.owner = "user";
                players.get(0).hand.insert(slotIndex, c);
                exchangeQueue.peek().cardCount = exchangeQueue.peek().cardCount - 1;
                if (exchangeQueue.peek().cardCount == 0) {
                    exchangeQueue.pop();
                    // After the last exchange the giving bot's fan is redrawn and the user's hand
                    // sorted, then showHands lays it out and begins a turn.
                    if (exchangeQueue.size == 0) {
                        arrangeSeat(seat.getName());
                        sortPlayerHand();
                        showHands();
                    } else {
                        dispatchExchange();
                    }
                } else {
                    // cardCount is still above 0, so the same bot takes another user card, which
                    // starts another swap.
                    takeUserCard(seat);
                }
            }


        });
        seq.start(game.tweenManager);
    }


    /**
     * Plays the trump suit's sound and sets pulsing on the table screen, clearing it from the
     * callback of an empty 1.5 s delayed timeline.
     */
    public void announceTrump() {

        playTrumpSound();
        game.tableScreen.pulsing = true;
        BaseTween act = Timeline.createSequence();
        act.delay(1.5f);
        act.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {
                game.tableScreen.pulsing = false;
            }
        });
        act.start(game.tweenManager);
    }

    /**
     * botChoosingTrump stays true for the 0.5 s before the bot with target 5 names trump.
     */
    public final void botNamesTrump() {
        botChoosingTrump = true;
        BaseTween act = Timeline.createSequence();
        // The delayed timeline has no tweens; its only job is to run the callback 0.5 s later.
        act.delay(0.5f);
        act.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {
                SeatPlayer chooser;
                if (players.get(1).getTarget() == 5) {
                    chooser = (SeatPlayer) players.get(1);
                } else if (players.get(2).getTarget() == 5) {
                    chooser = (SeatPlayer) players.get(2);
                } else {
                    chooser = null;
                }
                chooser.brain.chooseTrump(chooser);
                botChoosingTrump = false;
                // Once trump is named, the user's cards move aside and the second half is dealt.
                moveHandAside();
            }
        });
        act.start(game.tweenManager);
    }

    /**
     * Orders cards by suit ordinal and then by rank value within a suit. Example: two cards of one
     * suit with rank values 12 and 3 compare as 12 - 3 = 9, so the 3 goes first.
     */
    public final void sortCards(Array<Card> hand) {

        hand.sort(new Comparator<Card>() {
            @Override
            public int compare(Card card, Card other) {
                int valA;
                int valB;
                if (card.getSuit().ordinal() == other.getSuit().ordinal()) {
                    valA = card.getRankValue();
                    valB = other.getRankValue();
                } else {

                    valA = card.getSuit().ordinal();
                    valB = other.getSuit().ordinal();
                }
                // Both values are small ordinals or rank values, so the subtraction cannot
                // overflow.
                return valA - valB;
            }
        });
    }

    /**
     * First half of a bot-to-bot exchange: from's last card flies onto to's last card, turned 10
     * degrees past it, then joins to's hand and transferCard sends one card back.
     */
    public final void giveCard(final PlayerSeat from, final PlayerSeat to) {

        if (to.getName().equals("left")) {
            from.hand.peek().setRotation(-20);
        } else if (to.getName().equals("right")) {
            from.hand.peek().setRotation(-190);
        }

        // The target is read before anything moves; after the callback this card becomes to's last
        // card.
        final float x = to.hand.peek().getBackSprite().getX();
        final float y = to.hand.peek().getBackSprite().getY();
        from.hand.peek().getBackSprite().setOrigin(0, 0);
        Timeline seq = Timeline.createParallel();
        Tween act = Tween.to(from.hand.peek().getFrontSprite(), AdHandleAccessor.POSITION_XY, 1f);
        act.target(x, y);
        seq.push(act);
        act = Tween.to(from.hand.peek().getBackSprite(), AdHandleAccessor.POSITION_XY, 1f);
        act.target(x, y);
        seq.push(act);
        act = Tween.to(from.hand.peek().getBackSprite(), AdHandleAccessor.ROTATION, 1f);
        // Going 10 degrees past to's last card matches the 10-degree step between fanned cards.
        act.target(to.hand.peek().getBackSprite().getRotation() - 10);
        seq.push(act);
        act = Tween.to(from.hand.peek().getFrontSprite(), AdHandleAccessor.ROTATION, 1f);
        act.target(to.hand.peek().getBackSprite().getRotation() - 10);
        seq.push(act);

        seq.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {

                // pop() takes the same last card that peek() animated above, and add() makes it
                // to's last card.
                to.hand.add(from.hand.pop());
                to.hand.peek().owner = to.getName();
                transferCard(from, to);
            }


        });

        seq.start(game.tweenManager);

    }

    /**
     * Same order as sortCards, suit ordinal first and then rank, but returns -1 or 1 when the
     * suits differ.
     */
    public void sortPlayerHand() {
        players.get(0).hand.sort(new Comparator<Card>() {
            @Override
            public int compare(Card card, Card other) {
                if (card.getSuit().ordinal() == other.getSuit().ordinal()) {
                    return card.getRankValue() - other.getRankValue();
                }
                if (card.getSuit().ordinal() < other.getSuit().ordinal()) {
                    return -1;
                } else {
                    return 1;
                }


            }
        });
    }

    /**
     * This takes a card from the user's hand for a bot. The index passed to MathUtils.random is in
     * 0..userHand.size-1, so userHand.size must be at least 1.
     */
    public final void takeUserCard(final PlayerSeat seat) {
        final Array<Card> userHand = players.get(0).hand;
        final int index = MathUtils.random(0, userHand.size - 1);
        // cardX, cardY and index are kept so placeCardInHand can put the returned bot card in
        // exactly this spot and slot.
        final Card card = userHand.get(index);
        final float cardX = card.getX();
        final float cardY = card.getY();
        if (seat.getName().equals("left")) {
            card.setRotation(-20);
        } else if (seat.getName().equals("right")) {
            card.setRotation(-190);
        }

        // The card flies to the last card of the bot's fan and is turned 10 degrees past it, as in
        // giveCard.
        final float tx = seat.hand.peek().getBackSprite().getX();
        final float ty = seat.hand.peek().getBackSprite().getY();
        card.getBackSprite().setOrigin(0, 0);
        card.getFrontSprite().setOrigin(0, 0);
        card.getShadowSprite().setOrigin(0, 0);
        Timeline seq = Timeline.createParallel();
        Tween act = Tween.to(card.getFrontSprite(), AdHandleAccessor.POSITION_XY, 1f);
        act.target(tx, ty);
        seq.push(act);
        act = Tween.to(card.getBackSprite(), AdHandleAccessor.POSITION_XY, 1f);
        act.target(tx, ty);
        seq.push(act);
        act = Tween.to(card.getBackSprite(), AdHandleAccessor.ROTATION, 1f);
        act.target(seat.hand.peek().getBackSprite().getRotation() - 10);
        seq.push(act);
        act = Tween.to(card.getFrontSprite(), AdHandleAccessor.ROTATION, 1f);
        act.target(seat.hand.peek().getBackSprite().getRotation() - 10);
        seq.push(act);
        seq.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {

                // Back at full scale and front at 0 show the card face down once it is in the
                // bot's fan.
                card.getBackSprite().setScale(1, 1);
                card.getFrontSprite().setScale(0, 0);
                card.getShadowSprite().setScale(0, 0);
                card.owner = seat.getName();
                seat.hand.add(card);
                // removeValue with true compares by identity, so only this card object leaves the
                // user's hand.
                userHand.removeValue(card, true);
                placeCardInHand(seat, cardX, cardY, index);
            }


        });
        seq.start(game.tweenManager);

    }

    /**
     * Lays the user's cards out from the centre outwards, with col going 1, 2, 1, 2 and row rising
     * every second card. Example: x runs 582, 674, 490, 766, 398, and each new pair waits 0.1 s
     * more.
     */
    public final void layoutHand() {
        Timeline seq = Timeline.createParallel();
        float delay = 0.3f;
        float x = 30;
        int col = 0;
        int row = 0;
        for (int i = 0; i < players.get(0).hand.size; i++) {
            col++;
            if (col == 3) {
                row++;
                delay = delay + 0.1f;
                col = 1;
            }
            if (col == 1) {
                x = 582 - row * 92;
            } else if (col == 2) {
                x = (row + 1) * 92 + 582;
            }

            players.get(0).hand.get(i).animateTo(seq, players.get(0), x, 5, delay);
        }

        // Both bot fans are added to the same parallel timeline, so the callback waits for them
        // too.
        layoutSeatCards(seq, players.get(1));
        layoutSeatCards(seq, players.get(2));
        seq.setCallback(new TweenCallback() {

            @Override
            public void onEvent(int code, BaseTween<?> event) {
                // Trump choice starts only after the first 5-card deal, while hand.size is not
                // yet 10. After the full deal, this callback does nothing.
                if (players.get(0).hand.size != 10) {
                    sortSeatHand(players.get(0));
                    requestTrumpPick(players.get(0).hand);
                }

            }
        });
        seq.start(game.tweenManager);

    }

    public final void finishRound() {
        // Pending exchanges are dropped, so continuePlay and reshowTable start no exchange left
        // over from this round.
        exchangeQueue.clear();
        // A seat that took no trick is scored too: its tricks less its target.
        for (PlayerSeat seat : players) {
            game.setRoundScore(game.getRoundNo(), seat.getName(), seat.getTarget(), seat.getTricksWon());
        }
        game.restartHost();
        trumpSuit = null;
        // Round 3 is the last round of a match; only then is the pot paid out before the result
        // screen.
        if (game.getRoundNo() == 3) {
            finalRound = true;
        }
        roundFinished = true;
        if (finalRound) {
            // The winner is null on a tie for the top total, and animatePrize then sends the coins
            // to its fallback point.
            PlayerSeat winner = findMatchWinner();
            animatePrize(winner, 1500, new TweenCallback() {
                @Override
                public void onEvent(int code, BaseTween<?> event) {
                    // The game number rises after the prize animation here, but at once in the
                    // non-final branch.
                    game.setGameNo(game.getGameNo() + 1);
                    new ResultScreen(game, TeendoPanchGame.this).show(game.tableScreen.stage);
                }
            });
        } else {
            game.setGameNo(game.getGameNo() + 1);
            new ResultScreen(game, this).show(game.tableScreen.stage);
        }

    }

    /**
     * This starts a fresh match. The bet coins are collected first, and only when that animation
     * reports COMPLETE are the round number, deck and seats reset, new opponents dealt and the pick
     * screen shown.
     */
    public void restartGame() {
        showPrize = false;
        // With handsDealt false, onTouchUp consumes every release without playing a card until the
        // next deal finishes.
        handsDealt = false;

        prizeCoins.clear();
        prizeCoin = null;
        game.tableScreen.deckHidden = false;
        animateBetCoins(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {

                showPrize = true;
                finalRound = false;
                game.tableScreen.deckHidden = false;
                game.setRoundNo(1);
                // Both branches end with a freshly built deck; a non-empty deck is cleared first.
                if (deck.cards.size == 0) {
                    deck.build();
                } else {
                    deck.cards.clear();
                    deck.build();
                }
                deck.shuffle();
                players.get(0).reset();
                players.get(1).reset();
                players.get(2).reset();
                dealOpponents();
                // Clearing the stage removes any earlier screen before the pick screen is shown.
                game.tableScreen.stage.clear();

                PickCardScreen screen = new PickCardScreen(game, new PickCardScreen.PickListener() {
                    @Override
                    public void onPick(int count) {
                        // The picked count becomes the user's target and fixes the others'
                        // through assignTargets. Dealing starts 0.5 s later.
                        players.get(0).setTarget(count);
                        assignTargets(count);
                        BaseTween act = Timeline.createParallel();
                        act.delay(0.5f);
                        act.setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int code, BaseTween<?> event) {
                                dealCards();
                            }
                        });
                        act.start(game.tweenManager);
                    }
                }, target2Sprite, target3Sprite, target5Sprite);
                screen.show(game.tableScreen.stage);
            }
        });
    }

    /**
     * Left and right cards stack at one fixed point each. Their angle starts at -20 or -190 and
     * drops by 10 per card, each rotation taking 0.1 s longer. For any other seat, angle stays 0.
     */
    public void layoutSeatCards(Timeline seq, PlayerSeat seat) {
        float angle = 0;
        for (Card card : seat.hand) {
            if (seat.getName().equals("left")) {
                card.setRotation(-20);
                card.setPosition(135, 430);
                // The left angle is set here; continue skips the right check for this card.
                angle = -20;
                continue;
            }
            if (seat.getName().equals("right")) {
                card.setRotation(-190);
                card.setPosition(1130, 428);
                angle = -190;
            }
        }
        // Example: a 10-card right fan turns from -190 down to -280, with durations from 0.2 s up
        // to 1.1 s.
        float duration = 0.2f;
        for (int i = 0; i < seat.hand.size; i++) {
            seat.hand.get(i).animateRotateAboutCorner(seq, duration, angle);
            duration = duration + 0.1f;
            angle = angle - 10;
        }
    }

    /**
     * This starts the next round. The targets rotate one seat before dealing, so each seat has
     * a different target from round to round.
     */
    public void startNextRound() {
        // The deck is rebuilt only when it is empty; dealCards rebuilds it anyway when fewer than
        // 30 cards remain.
        if (deck.cards.size == 0) {
            deck.build();
            deck.shuffle();
        }
        userCanPlay = false;
        roundFinished = false;
        players.get(0).reset();
        players.get(1).reset();
        players.get(2).reset();
        wonCards.clear();
        // Targets rotate before dealing, so the new seat with target 5 already holds hasTurn when
        // the deal ends.
        rotateTargets();
        dealCards();
    }

    public void dealOpponents() {
        NameFactory nameFactory = new NameFactory();
        // MathUtils.random(int, int) includes both ends, so left takes an index in 0..11 and right
        // one in 12..size-1; the two never share a name, and names must hold at least 13 entries.
        int leftNameIndex = MathUtils.random(0, 11);
        players.get(1).displayName = nameFactory.names.get(leftNameIndex);
        // The avatar is loaded with the same index as the name.
        players.get(1).loadAvatar(leftNameIndex);
        int rightNameIndex = MathUtils.random(12, nameFactory.names.size - 1);
        players.get(2).displayName = nameFactory.names.get(rightNameIndex);
        players.get(2).loadAvatar(rightNameIndex);
        players.get(1).shortenName();
        players.get(2).shortenName();

    }

    /**
     * Returns true when any trick card has the trump suit.
     */
    public final boolean hasTrumpOnTable() {
        boolean hasTrump = false;
        for (int i = 0; i < trick.size; i++) {
            if (trick.get(i).getSuit() == trumpSuit) {
                hasTrump = true;
                break;
            }
        }
        return hasTrump;
    }

    /**
     * Tops both bots up to 10 cards from the end of deck.cards and fans them; with an empty deck
     * it returns without touching the hands.
     */
    public final void fillOpponentHands() {
        // Dealing is over once this runs, so draw stops showing the deck glow.
        distributing = false;
        if (deck.cards.size == 0) {
            return;
        }
        if (players.get(1).hand.size < 10) {
            while (players.get(1).hand.size < 10) {
                if (deck.cards.size != 0) {
                    players.get(1).hand.add(deck.cards.pop());
                }
            }
            fanOutSeat(players.get(1));
        }
        if (players.get(2).hand.size < 10) {
            while (players.get(2).hand.size < 10) {
                if (deck.cards.size != 0) {
                    players.get(2).hand.add(deck.cards.pop());
                }
            }
            fanOutSeat(players.get(2));
        }
    }

    /**
     * Central turn step: resets the clock to this seat, resolves a full trick, or else lets the
     * user play, plays the user's last card for them, or asks a bot's brain for a card.
     */
    public final void startTurnFor(final PlayerSeat seat) {
        clockX = seat.clockX;
        clockY = seat.clockY;
        // Each turn gets a fresh clock and no carried pause time.
        turnStartTime = System.currentTimeMillis();
        pausedTime = 0;
        if (seat.getName().equals("user")) {
            if (trick.size == 0) {
                timeoutTriggered = false;
            }
        }
        // A full trick is resolved before anyone plays, whichever seat is next.
        if (trick.size == 3) {
            resolveTrick();

        } else {
            if (seat.getName().equals("user")) {
                // With one card left there is no choice, so it is played at once and no prompt,
                // sound or vibration is given.
                if (seat.hand.size != 1) {
                    AudioHelper.playTurn();
                    if (game.isVibrateEnabled()) {
                        Gdx.input.vibrate(300);
                    }
                    // Lead-suit and trump rules are applied before the user may grab a card.
                    markPlayableCards();
                    userCanPlay = true;
                } else {
                    userCanPlay = false;
                    AudioHelper.playCard();
                    moveToTable(seat.hand.peek(), seat, 582, 325);
                }
            } else if (seat.getName().equals("left")) {
                final SeatPlayer seatPlayer = (SeatPlayer) seat;
                Card card = seatPlayer.brain.pick(seatPlayer, trick);

                // A null pick means the bot plays nothing: the turn passes and the next seat
                // starts at once through a recursive call.
                if (card == null) {
                    advanceTurn(seat);
                    startTurnFor(getActivePlayer());
                } else {
                    if (card.getFrontSprite() != null) {
                        // Left cards lie at -90 degrees at (453, 502) on the table; the right
                        // branch uses 90 at (809, 407) and the user 0 at (582, 325). loadGame puts
                        // restored trick cards at the same spots.
                        card.getFrontSprite().setRotation(-90);
                    }
                    if (card.getBackSprite() != null) {
                        card.getBackSprite().setRotation(-90);
                    }
                    if (card.getShadowSprite() != null) {
                        card.getShadowSprite().setRotation(-90);
                    }
                    AudioHelper.playCard();
                    moveToTable(card, seat, 453, 502);
                }
            } else if (seat.getName().equals("right")) {
                final SeatPlayer seatPlayer = (SeatPlayer) seat;
                Card card = seatPlayer.brain.pick(seatPlayer, trick);
                if (card == null) {
                    advanceTurn(seat);
                    startTurnFor(getActivePlayer());
                } else {
                    if (card.getFrontSprite() != null) {
                        card.getFrontSprite().setRotation(90);
                    }
                    if (card.getBackSprite() != null) {
                        card.getBackSprite().setRotation(90);
                    }
                    if (card.getShadowSprite() != null) {
                        card.getShadowSprite().setRotation(90);
                    }
                    AudioHelper.playCard();
                    moveToTable(card, seat, 809, 407);
                }
            }
        }

    }

    /**
     * Takes the 500 bet from the wallet, builds five coins per seat beside each seat and flies
     * them to the pot, then runs listener and shows the single pile.
     */
    public final void animateBetCoins(final TweenCallback listener) {
        synchronized (prizeCoins) {
            Timeline seq = Timeline.createParallel();
            prizeCoins.clear();
            prizeCoin = null;
            // The wallet is charged at the start, before the coins move.
            game.setWallet(game.getWallet() - 500L);
            for (PlayerSeat seat : players) {
                for (int i = 0; i < 5; i++) {
                    Sprite sprite = new Sprite(game.skin.getSprite("coin"));
                    float offsetY = 0;
                    float offsetX = 0;
                    // The five coins form a small pile, with w and h the coin's width and height:
                    // i=0 at (0,0), 1 at (0,h/2), 2 at (2w/3,0), 3 at (2w/3,h/2), 4 at (w/3,h).
                    if (i == 2 || i == 3) {
                        offsetX = sprite.getWidth() * 2 / 3;
                    } else if (i == 4) {
                        offsetX = sprite.getWidth() / 3;
                    }
                    if (i == 1 || i == 3) {
                        offsetY = sprite.getHeight() / 2;
                    } else if (i == 4) {
                        offsetY = sprite.getHeight();
                    }
                    sprite.setPosition(seat.coinX + offsetX, seat.coinY + offsetY);
                    prizeCoins.add(sprite);
                    Tween act = Tween.to(sprite, AdHandleAccessor.POSITION_XY, 0.5f);
                    // Piles are kept apart at the pot: the user's sits 10 lower, the left's 10 to
                    // the left and the right's 10 to the right.
                    int shiftX = seat.getName().contains("user") ? 0 : seat.getName().contains("left") ? -10 : 10;
                    int shiftY = seat.getName().contains("user") ? -10 : 0;
                    act.target(shiftX + prizeX + offsetX, shiftY + prizeY + offsetY);
                    seq.push(act);
                }
            }
            // With ANY the callback receives both START and COMPLETE, so the coin sound plays as
            // the flight begins.
            seq.setCallbackTriggers(TweenCallback.ANY);
            seq.setCallback(new TweenCallback() {
                @Override
                public void onEvent(int code, BaseTween<?> event) {
                    if (code == TweenCallback.START) {
                        AudioHelper.playCoin();
                    } else if (code == TweenCallback.COMPLETE) {
                        // listener runs before the pile sprite is made, so listener code sees
                        // prizeCoin still null and coins still drawn one by one.
                        listener.onEvent(code, event);

                        prizeCoin = game.skin.getSprite("prizeCoins");
                        // The pile is centred on prizeX + 20 and placed 20 below prizeY.
                        prizeCoin.setPosition(prizeX + 20 - prizeCoin.getWidth() / 2, prizeY - 20);
                    }
                }
            });
            seq.start(game.tweenManager);
        }

    }

    public boolean onTouchDown(Vector3 point) {

        if (userCanPlay) {
            // This scans from the highest index down. Where cards overlap, the one later in
            // the hand is grabbed first, and only playable cards can be grabbed.
            for (int i = players.get(0).hand.size - 1; i >= 0; i--) {
                if (players.get(0).hand.get(i).playable && players.get(0).hand.get(i).getFrontSprite().getBoundingRectangle().contains(point.x, point.y)) {
                    selectedCard = players.get(0).hand.get(i);
                    // The offset from the card's position is kept so onTouchDrag can keep the card
                    // at the same place under the finger.
                    grabOffsetX = point.x - selectedCard.getPositionX();
                    grabOffsetY = point.y - selectedCard.getPositionY();
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Re-lays one seat after its hand changes: the user's cards in a sorted row, a bot's as a
     * sorted fan.
     */
    public void arrangeSeat(String name) {
        // Integer arithmetic centres the row. Example: 10 cards start at 210, 9 at 250 and 7 at
        // 330, each card 92 to the right of the last.
        int startX = (10 - players.get(0).hand.size) * 80 / 2 + 210;
        if (name.equals("user")) {
            Timeline seq = Timeline.createParallel();
            sortCards(players.get(0).hand);
            for (int i = 0; i < players.get(0).hand.size; i++) {
                Tween act = Tween.to(players.get(0).hand.get(i).getFrontSprite(), AdHandleAccessor.POSITION_XY, 0.5f);
                act.target(startX, 5);
                seq.push(act);
                startX = startX + 92;
            }
            seq.setCallback(new TweenCallback() {
                @Override
                public void onEvent(int code, BaseTween<?> event) {

                }
            });
            seq.start(game.tweenManager);
        }
        Timeline seq = Timeline.createParallel();
        float duration = 0.2f;
        if (name.equals("right")) {
            sortCards(players.get(2).hand);
            // The start angle shifts by half the missing cards so the fan stays centred at -235.
            // Example: 9 cards give -195 down to -275, and 8 give -200 down to -270.
            float angle = -190 - (10 - players.get(2).hand.size) * 10 / 2;
            for (int i = 0; i < players.get(2).hand.size; i++) {
                Sprite front = players.get(2).hand.get(i).getFrontSprite();
                Sprite back = players.get(2).hand.get(i).getBackSprite();
                front.setOrigin(0, 0);
                back.setOrigin(0, 0);
                Tween act = Tween.to(front, AdHandleAccessor.ROTATION, duration);
                act.target(angle);
                seq.push(act);
                act = Tween.to(back, AdHandleAccessor.ROTATION, duration);
                act.target(angle);
                seq.push(act);
                duration = duration + 0.1f;
                angle = angle - 10;
            }

            seq.setCallback(new TweenCallback() {
                @Override
                public void onEvent(int code, BaseTween<?> event) {

                }
            });
            seq.start(game.tweenManager);
        } else if (name.equals("left")) {
            sortCards(players.get(1).hand);
            // The left fan works the same way around -65; 9 cards give -25 down to -105.
            float angle = -20 - (10 - players.get(1).hand.size) * 10 / 2;
            for (int i = 0; i < players.get(1).hand.size; i++) {
                Sprite front = players.get(1).hand.get(i).getFrontSprite();
                Sprite back = players.get(1).hand.get(i).getBackSprite();
                front.setOrigin(0, 0);
                back.setOrigin(0, 0);
                Tween act = Tween.to(front, AdHandleAccessor.ROTATION, duration);
                act.target(angle);
                seq.push(act);
                act = Tween.to(back, AdHandleAccessor.ROTATION, duration);
                act.target(angle);
                seq.push(act);
                duration = duration + 0.1f;
                angle = angle - 10;
            }
            seq.setCallback(new TweenCallback() {
                @Override
                public void onEvent(int code, BaseTween<?> event) {

                }
            });
            seq.start(game.tweenManager);

        }
    }

    /**
     * Only a card grabbed in onTouchDown moves; setOffset gets the touch point less the grab
     * offset.
     */
    public void onTouchDrag(Vector3 point) {
        if (selectedCard != null) {
            selectedCard.setOffset(point.x - grabOffsetX, point.y - grabOffsetY);
        }
    }

    /**
     * This uses the same choice as dispatchExchange when the user receives from a bot.
     */
    public void startBotExchange() {
        if (exchangeQueue.peek().fromName.equals("left")) {
            takeUserCard(players.get(1));
        } else if (exchangeQueue.peek().fromName.equals("right")) {
            takeUserCard(players.get(2));
        }
    }

    public boolean onTouchUp(Vector3 point) {
        // The card is played only while handsDealt is set. A release is also consumed,
        // returning true, while handsDealt is off.
        if (handsDealt) {
            if (userCanPlay) {
                if (selectedCard != null) {
                    userCanPlay = false;
                    AudioHelper.playCard();
                    // The card goes to the same table spot, (582, 325), that startTurnFor and
                    // autoPlay use for the user.
                    moveToTable(selectedCard, players.get(0), 582, 325);
                    selectedCard = null;
                    return true;
                }
            }
        } else {
            return true;
        }

        return false;
    }


    /**
     * Runs the same steps as reshowTable's callback without the layout animation, and without
     * setting exchangeStarted.
     */
    public void continuePlay() {
        layoutCounters();
        if (exchangeQueue.size != 0) {
            if (game.getRoundNo() != 1) {
                dispatchExchange();
            }
        } else {
            beginSeatTurn(getActivePlayer());
        }

    }

    /**
     * Plays nothing while trumpSuit is null.
     */
    public final void playTrumpSound() {
        if (trumpSuit != null) {
            if (trumpSuit == Suit.SPADES) {
                AudioHelper.playSpades();
            } else if (trumpSuit == Suit.CLUBS) {
                AudioHelper.playClubs();
            } else if (trumpSuit == Suit.DIAMONDS) {
                AudioHelper.playDiamonds();
            } else if (trumpSuit == Suit.HEARTS) {
                AudioHelper.playHearts();
            }
        }
    }

    /**
     * This deals the second half once moveHandAside has moved the user's cards aside. When done,
     * it assigns owners, sorts, re-shows the table and empties deck.cards.
     */
    public final void dealSecondHalf() {
        Timeline seq = Timeline.createSequence();
        int size = deck.cards.size;
        // endIndex lies 15 cards below the top, so the loop walks i from size - 1 down to size -
        // 15, five cards per seat.
        int endIndex = size - players.size * 5;
        int seatIndex = 0;
        int userCardNo = 1;
        for (int i = size - 1; i != endIndex - 1; i--) {
            Card card = deck.cards.get(i);
            seq.beginParallel();
            float cardX = 0;
            if (players.get(seatIndex).getName().equals("user")) {
                // User cards line up to the right of hand.peek(), 84 apart. The first card dealt
                // here lands at +84 and the next at +168, because userCardNo starts at 1.
                cardX = players.get(0).hand.peek().getX() + userCardNo * 84;
                userCardNo++;
            }
            // Bot cards get cardX 0; only user cards get a computed x.
            card.animateSecondDeal(seq, players.get(seatIndex), cardX);
            seq.end();
            seatIndex++;
            // one card per player in turn, then back to the first player
            if (seatIndex == players.size) {
                seatIndex = 0;
            }
        }
        seq.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {
                distributing = false;
                // assignOwners also sets handsDealt, which lets onTouchUp play cards.
                assignOwners();
                sortSeatHand(players.get(0));
                sortPlayerHand();
                reshowTable();
                // An empty deck makes draw show the trick circles and fillOpponentHands return at
                // once.
                deck.cards.clear();
            }
        });
        seq.start(game.tweenManager);
    }


    public final void rotateTargets() {
        // This rotates the 2/3/5 targets one seat along, so the targets always sum to 10, one per
        // card in a hand. targetLayout names the layout just applied: '0' means (2,5,3), '1' means
        // (3,2,5), '2' means (5,3,2). The seat that receives 5 is given the turn, and
        // getActivePlayer treats that as the seat to lead.
        if (targetLayout == '0') {
            players.get(0).setTarget(3);
            players.get(1).setTarget(2);
            players.get(2).setTarget(5);
            players.get(2).hasTurn = true;
            game.setRoundTarget(game.getRoundNo(), players.get(0).getName(), 3);
            game.setRoundTarget(game.getRoundNo(), players.get(1).getName(), 2);
            game.setRoundTarget(game.getRoundNo(), players.get(2).getName(), 5);
            targetLayout = '1';
        } else if (targetLayout == '1') {
            players.get(0).setTarget(5);
            players.get(0).hasTurn = true;
            players.get(1).setTarget(3);
            players.get(2).setTarget(2);
            game.setRoundTarget(game.getRoundNo(), players.get(0).getName(), 5);
            game.setRoundTarget(game.getRoundNo(), players.get(1).getName(), 3);
            game.setRoundTarget(game.getRoundNo(), players.get(2).getName(), 2);
            targetLayout = '2';
        } else if (targetLayout == '2') {
            players.get(0).setTarget(2);
            players.get(1).setTarget(5);
            players.get(1).hasTurn = true;
            players.get(2).setTarget(3);
            game.setRoundTarget(game.getRoundNo(), players.get(0).getName(), 2);
            game.setRoundTarget(game.getRoundNo(), players.get(1).getName(), 5);
            game.setRoundTarget(game.getRoundNo(), players.get(2).getName(), 3);
            targetLayout = '0';
        }
    }

    /**
     * Removes game.bin; loadGame calls this once a resumed game is under way, so a save is used
     * only once.
     */
    public final void deleteGame() {
        Gdx.files.local("game.bin").delete();
    }

    /**
     * Sets highlightTrump for 1.4 s, cleared by the callback of an empty delayed timeline; draw
     * calls this when a turn times out.
     */
    public void flashTrump() {
        highlightTrump = true;
        BaseTween action = Timeline.createSequence();
        action.delay(1.4f);
        action.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {

                highlightTrump = false;
            }
        });
        action.start(game.tweenManager);
    }

    public void dealCards() {
        handsDealt = false;
        distributing = true;
        // This pass gives 5 cards to each of the 3 seats, and dealSecondHalf later gives 5 more
        // each, 30 cards in all. A deck below 30 is therefore rebuilt before dealing starts.
        if (deck.cards.size < 30) {
            deck.cards.clear();
            deck.build();
            deck.shuffle();
        }
        Timeline seq = Timeline.createSequence();
        // Cards are read from the end of deck.cards downward, one per seat in players order, for
        // 15 cards in five passes.
        int index = deck.cards.size - 1;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < players.size; j++) {
                deck.cards.get(index).animateFirstDeal(seq, players.get(j));
                index--;
            }
        }
        seq.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {
                // With equal hands the cards are straightened and laid out; otherwise all hands
                // and the deck are rebuilt and dealCards runs again 1 s later.
                if (hasEqualCounts()) {
                    straightenHands();
                } else {
                    game.showToast("Oops... Something went wrong. Re distributing cards.");
                    players.get(0).hand.clear();
                    players.get(1).hand.clear();
                    players.get(2).hand.clear();
                    deck.cards.clear();
                    deck.build();
                    deck.shuffle();
                    BaseTween act = Timeline.createParallel();
                    act.delay(1.0f);
                    act.setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int code, BaseTween<?> event) {
                            dealCards();
                        }
                    });
                    act.start(game.tweenManager);
                }
            }
        });
        seq.start(game.tweenManager);
    }

    /**
     * Scans trick card owners for "user"; draw skips the forced play when this is true, since the
     * user has already played to the trick.
     */
    public final boolean hasUserCardInTrick() {
        boolean userPlayed = false;
        for (int i = 0; i < trick.size; i++) {
            if (trick.get(i).owner.equals("user")) {
                userPlayed = true;
                break;
            }
        }
        return userPlayed;
    }

    /**
     * Drawing order sets layering: deck, round number, trick, seats, timer, seat overlays, pot,
     * trump overlay and finally the dragged card on top.
     */
    public void draw(SpriteBatch batch) {

        // The deck is drawn only while the table screen does not hide it.
        if (!game.tableScreen.deckHidden) {
            if (distributing) {
                game.tableScreen.deckGlow.draw(batch);
            }
            deck.draw(batch);
        }
        // The round number is drawn 77 to the right of the round box's left edge and vertically
        // centred on it.
        game.roundFont.draw(game.batch, "" + game.getRoundNo(), game.tableScreen.roundBox.getX() + 77, game.tableScreen.roundBox.getY() + game.tableScreen.roundBox.getHeight() / 2 + game.roundFont.getCapHeight() / 2);
        for (int i = 0; i < trick.size; i++) {
            trick.get(i).draw(batch);
            if (trick.get(i).winner) {
                // Only the winning card shows its shadow, which blinkCard toggles through the
                // winner flag.
                trick.get(i).getShadowSprite().draw(batch);
            }

        }

        for (int i = 0; i < players.size; i++) {
            players.get(i).drawAll(batch);
        }

        // The circles appear only once the deck is empty, after the second deal.
        if (deck.cards.size == 0) {

            for (int f = 0; f < userTrickMarks.size; f++) {
                userTrickMarks.get(f).draw(batch);
            }
            for (int f = 0; f < leftTrickMarks.size; f++) {
                leftTrickMarks.get(f).draw(batch);
            }
            for (int f = 0; f < rightTrickMarks.size; f++) {
                rightTrickMarks.get(f).draw(batch);
            }
        }

        // Draw trump icon on screen
        if (trumpSuit != null) {
            if (trumpSuit == Suit.CLUBS) {
                game.tableScreen.clubsIcon.setPosition(1170, 230);
                game.tableScreen.clubsIcon.draw(batch);
            } else if (trumpSuit == Suit.DIAMONDS) {
                game.tableScreen.diamondsIcon.setPosition(1170, 230);
                game.tableScreen.diamondsIcon.draw(batch);

            } else if (trumpSuit == Suit.SPADES) {
                game.tableScreen.spadesIcon.setPosition(1170, 230);
                game.tableScreen.spadesIcon.draw(batch);
            } else if (trumpSuit == Suit.HEARTS) {
                game.tableScreen.heartsIcon.setPosition(1170, 230);
                game.tableScreen.heartsIcon.draw(batch);
            }
            game.tableLabelFont.draw(game.batch, "Trump", 1160, 220);
        }

        if (handInProgress) {
            if (trick.size != 3) {
                // The turn deadline counts from turnStartTime + pausedTime, so paused time pushes
                // it back. The bar spans 30000 ms, and the forced play waits until 34000 ms have
                // passed.
                if (!game.tableScreen.timerBar.drawBar(game.batch, game.shapeRenderer, game.camera, clockX, clockY, 85, turnStartTime + pausedTime, 30000L, true, timerPaused, 1)) {
                    // Once drawBar returns false, frames until 34000 ms past the effective start
                    // only tick; the forced play fires once after that.
                    if (!timeoutTriggered && (System.currentTimeMillis() - (turnStartTime + pausedTime) > 34000L)) {
                        timeoutTriggered = true;
                        flashTrump();
                        if (!hasUserCardInTrick()) {
                            autoPlay();
                        }
                    } else {
                        AudioHelper.playTick();
                    }
                }


                // While a bot is thinking or the user cannot play, the tick plays every frame.
                if (!userCanPlay) {
                    AudioHelper.playTick();
                }
            }
        }



        for (int i = 0; i < players.size; i++) {
            players.get(i).draw(batch);
        }

        if (handInProgress) {
            if (trick.size != 3) {
                // drawBarStatic runs the same check; timeoutTriggered is shared, so at most one of
                // the two blocks forces a play per turn.
                if (!game.tableScreen.timerBar.drawBarStatic(game.batch, game.shapeRenderer, game.camera, clockX, clockY, 85, turnStartTime + pausedTime, 30000L, true, timerPaused)) {
                    if (!timeoutTriggered) {
                        timeoutTriggered = true;
                        flashTrump();
                        if (!hasUserCardInTrick()) {
                            autoPlay();
                        }
                    }
                }
            }
        }


        drawPrize(game.batch);



        if (choosingTrump) {
            // The dim overlay covers the whole 1280 × 720 screen, and the user's hand is redrawn
            // above it while the trump screen is open.
            game.drawDimOverlayOn(batch, 0, 0, 1280, 720, Color.BLACK);
            players.get(0).drawHand(batch);

        }
        if (selectedCard != null) {
            selectedCard.draw(batch);

        }

    }

    /**
     * This clears timers, counters, targets and the per-round figures, then starts a fresh match
     * through restartGame.
     */
    public void resetState() {
        game.tableScreen.deckHidden = true;
        turnStartTime = 0;
        pausedTime = 0;
        pauseStart = 0;
        userTrickMarks.clear();
        leftTrickMarks.clear();
        rightTrickMarks.clear();
        if (players != null) {
            for (PlayerSeat player : players) {
                player.setTarget(0);
                player.hasTurn = false;
            }
        }

        // deckHidden is set to true at the start and back to false here, before restartGame sets
        // it again.
        game.tableScreen.deckHidden = false;
        resetRoundFigures();
        restartGame();

    }

    /**
     * Draws either the single pile or the individual coins, never both, then the prize label when
     * showPrize is set.
     */
    public final void drawPrize(SpriteBatch batch) {

        if (prizeCoin != null) {
            prizeCoin.draw(batch);
        } else {
            // Locks the same list as animateBetCoins, so coins are not drawn while they are being
            // rebuilt.
            synchronized (prizeCoins) {
                for (Sprite coin : prizeCoins) {
                    coin.draw(batch);
                }
            }
        }
        if (showPrize) {
            game.tableLabelFont.setColor(Color.WHITE);
            game.tableLabelFont.draw(batch, "Prize money\n1500", prizeX - 40, prizeY - 15, 120, Align.center, true);
        }
    }

    /**
     * Makes every user card playable; used when the user leads and after each user play.
     */
    public void markUserPlayable() {
        for (int i = 0; i < players.get(0).hand.size; i++) {
            players.get(0).hand.get(i).playable = true;
        }
    }

    public void markPlayableCards() {
        // An empty trick leaves the flags as they are; the leading user already has every card
        // playable from advanceTurn or moveToTable.
        if (trick.size != 0) {
            Suit leadSuit = trick.get(0).getSuit();
            ArrayList<Card> candidates = new ArrayList<Card>();
            // Highest trump rank on the table, 0 when no trump has been played.
            int currentMax = 0;
            for (int i = 0; i < trick.size; i++) {
                if (trick.get(i).getSuit() == trumpSuit && trick.get(i).getRankValue() > currentMax) {
                    currentMax = trick.get(i).getRankValue();
                }
            }
            for (int i = 0; i < players.get(0).hand.size; i++) {
                // Lead-suit cards in the user's hand are collected first and take priority over
                // everything else.
                if (players.get(0).hand.get(i).getSuit() == leadSuit) {
                    candidates.add(players.get(0).hand.get(i));
                }
            }

            // If the user holds the lead suit, only those cards go into candidates.
            if (candidates.size() != 0) {
                for (int i = 0; i < trick.size - 1; i++) {
                    if (trick.get(i).getSuit() != trick.get(i + 1).getSuit() && trick.get(i).getSuit() != trumpSuit
                            && trick.get(i + 1).getSuit() != trumpSuit) {
                    }
                }
            } else {

                // With no lead-suit card, trump cards become the candidates. trumpAvailable is set
                // when a trump in hand outranks the highest trump on the table, and only while a
                // trump is on the table.
                boolean containsTrump = false;
                boolean trumpAvailable = false;
                for (int i = 0; i < trick.size; i++) {
                    if (trick.get(i).getSuit() == trumpSuit) {
                        for (int j = 0; j < players.get(0).hand.size; j++) {
                            if (players.get(0).hand.get(j).getSuit() == trumpSuit && players.get(0).hand.get(j).getRankValue() > currentMax) {
                                trumpAvailable = true;
                            }
                        }
                        containsTrump = true;
                    }
                }

                for (int i = 0; i < players.get(0).hand.size; i++) {
                    if (players.get(0).hand.get(i).getSuit() == trumpSuit) {
                        candidates.add(players.get(0).hand.get(i));
                    }
                }

                // If a trump is already down and no trump in hand outranks currentMax, the
                // trump-only restriction is dropped.
                if (!trumpAvailable && containsTrump) {
                    // Example: trump is hearts and a heart 10 is down, the user has no lead suit
                    // and holds hearts 4 and 8; nothing outranks 10, so every card becomes
                    // playable. With a higher heart as well, all the user's hearts would be
                    // playable, not just the higher one.
                    candidates.clear();
                }
            }

            // A non-empty candidate set makes exactly those cards playable and all others not.
            // An empty set falls through, and every card becomes playable.
            if (candidates.size() != 0) {
                for (int i = 0; i < players.get(0).hand.size; i++) {
                    if (!candidates.contains(players.get(0).hand.get(i))) {
                        players.get(0).hand.get(i).playable = false;
                    } else {
                        players.get(0).hand.get(i).playable = true;
                    }
                }
                return;
            }

            for (int i = 0; i < players.get(0).hand.size; i++) {
                players.get(0).hand.get(i).playable = true;
            }
        }

    }


    /**
     * The winner's owner decides where the trick is swept: user (600,70), left (150,380), right
     * (1050,380).
     */
    public final void resolveTrick() {
        Card winningCard = findWinningCard();
        // The winner is marked and its shadow set before blinkCard starts, so draw shows it at
        // once.
        raiseCard(winningCard);
        if (winningCard != null) {
            if (winningCard.owner != null) {
                if (winningCard.owner.equals("user")) {
                    blinkCard(600, 70, players.get(0), winningCard);
                } else if (winningCard.owner.equals("left")) {
                    blinkCard(150, 380, players.get(1), winningCard);
                } else if (winningCard.owner.equals("right")) {
                    blinkCard(1050, 380, players.get(2), winningCard);
                }
            }
        }

    }

    /**
     * With any trump on the table the highest trump wins; otherwise the highest card of the lead
     * suit wins. Indices 0 to 2 are read directly, so the trick must hold three cards.
     */
    public final Card findWinningCard() {
        Card winningCard = null;
        if (hasTrumpOnTable()) {
            for (int i = 0; i < trick.size; i++) {
                if (trick.get(i).getSuit() == trumpSuit) {
                    if (winningCard == null) {
                        winningCard = trick.get(i);
                    }
                    if (winningCard.getRankValue() < trick.get(i).getRankValue()) {
                        winningCard = trick.get(i);
                    }
                }
            }
        } else {
            // Example without trump: a lead of clubs, then a higher club, then any diamond gives
            // the higher club; a later card of another suit never takes over.
            winningCard = trick.get(0);
            if (trick.get(1).getSuit() == winningCard.getSuit() && trick.get(1).getRankValue() > winningCard.getRankValue()) {
                winningCard = trick.get(1);
            }
            if (trick.get(2).getSuit() == winningCard.getSuit() && trick.get(2).getRankValue() > winningCard.getRankValue()) {
                winningCard = trick.get(2);
            }
        }
        return winningCard;
    }



    /**
     * Turns the given cards face up, then asks for trump: a screen when the user holds target 5,
     * otherwise the bot that does.
     */
    public final void requestTrumpPick(final Array<Card> hand) {
        Timeline sequence = Timeline.createParallel();

        for (Card c : hand) {

            c.animateTurnFaceUp(sequence, 0.2f);
        }
        sequence.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {
                // A trump that is already set, as after loadGame, stops a second choice.
                if (trumpSuit != null) {
                    return;
                }

                // The seat with target 5 names trump. The user picks on a screen; a bot with target
                // 5 is handled by botNamesTrump.
                if (players.get(0).getTarget() == 5) {
                    choosingTrump = true;
                    for (Card c : hand) {
                        // Front at scale 1 and back at 0 keep the cards face up under the dim
                        // overlay while the screen is open.
                        c.getFrontSprite().setScale(1);
                        c.getBackSprite().setScale(0f);
                    }

                    TrumpSelectScreen screen = new TrumpSelectScreen(game, new TrumpSelectScreen.SuitListener() {
                        @Override
                        public void onSuitSelected(Suit suit) {
                            choosingTrump = false;
                            setTrump(suit);
                            // The second half is dealt only after the user picks a suit.
                            moveHandAside();
                        }
                    });
                    screen.show(game.tableScreen.stage);

                } else {
                    botNamesTrump();
                }
            }
        });
        sequence.start(game.tweenManager);


    }

    public Array<Card> getTrick() {
        return trick;
    }

    /**
     * The turn is held in the hasTurn flag. This returns the first seat with it set, or null
     * when no seat has it.
     */
    public PlayerSeat getActivePlayer() {

        for (int i = 0; i < players.size; i++) {
            if (players.get(i).hasTurn) {
                return players.get(i);
            }
        }

        return null;
    }

    public PlayerSeat getPlayer(int i) {
        return players.get(i);
    }

    public Suit getTrump() {
        return trumpSuit;
    }

    public Array<Card> getWonCards() {
        return wonCards;
    }

    /**
     * This totals the round scores of rounds 1 to 3. Only a strict maximum wins; any tie for top
     * returns null.
     */
    public final PlayerSeat findMatchWinner() {
        PlayerSeat winner = null;
        int userTotal = 0;
        int leftTotal = 0;
        int rightTotal = 0;
        for (int j = 1; j <= 3; j++) {
            userTotal += game.getRoundScore(j, getPlayer(0).getName());
            leftTotal += game.getRoundScore(j, getPlayer(1).getName());
            rightTotal += game.getRoundScore(j, getPlayer(2).getName());
        }
        if (userTotal > leftTotal && userTotal > rightTotal) {
            winner = getPlayer(0);
        } else if (leftTotal > userTotal && leftTotal > rightTotal) {
            winner = getPlayer(1);
        } else if (rightTotal > userTotal && rightTotal > leftTotal) {
            winner = getPlayer(2);
        }
        return winner;
    }


    /**
     * Flies the pot coins to the winner's coin point, or to (640, 800) on a tie, credits the user
     * if the user won, fades the coins and then runs listener.
     */
    public final void animatePrize(final PlayerSeat winner, final int money, final TweenCallback listener) {
        int x;
        int y;
        if (winner != null) {
            x = (int) winner.coinX;
            y = (int) winner.coinY;
        } else {
            x = 640;
            y = 800;
        }
        Timeline seq = Timeline.createParallel();
        for (int i = 0; i < prizeCoins.size(); i++) {
            Sprite sprite = prizeCoins.get(i);
            Tween act = Tween.to(sprite, AdHandleAccessor.POSITION_XY, 0.5f);
            // Each coin lands at x or y less its offset from the pot point. Example: a coin 10 to
            // the right of prizeX ends 10 to the left of the winner's coinX.
            act.target(x + (prizeX - sprite.getX()), y + (prizeY - sprite.getY()));
            seq.push(act);
        }
        seq.setCallbackTriggers(TweenCallback.ANY);
        seq.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {
                if (code == TweenCallback.START) {
                    AudioHelper.playCoin();
                } else if (code == TweenCallback.COMPLETE) {

                    // The prize is credited only when the winner's name is the user's; bot wins
                    // move the coins but credit nothing.
                    if (winner != null && winner.getName().equals(getPlayer(0).getName())) {
                        game.setWallet(game.getWallet() + money);
                    }

                    Timeline fadeSeq = Timeline.createParallel();
                    for (int i = 0; i < prizeCoins.size(); i++) {
                        Tween act = Tween.to(prizeCoins.get(i), AdHandleAccessor.ALPHA, 0.2f);
                        act.target(0);
                        fadeSeq.push(act);
                    }
                    fadeSeq.setCallback(listener);
                    fadeSeq.start(game.tweenManager);
                }
            }
        });
        seq.start(game.tweenManager);


    }

    /**
     * This sets the shadow that draw shows for the winning trick card. Only user cards get the
     * offset and resized shadow.
     */
    public final void raiseCard(Card c) {
        c.winner = true;
        if (c.owner != null && c.owner.equals("user")) {
            // The shadow is 10 narrower and 14 shorter than the face and shifted by 5 and 7, which
            // centres it on the card at the card's angle.
            c.getShadowSprite().setSize(c.getFrontSprite().getWidth() - 10, c.getFrontSprite().getHeight() - 14);
            c.getShadowSprite().setPosition(c.getX() + 5, c.getY() + 7);
            c.getShadowSprite().setRotation(c.getRotation());
        }
    }

    /**
     * Starts a fresh match through resetState when game.bin is missing or cannot be read or cast;
     * otherwise it offers to resume.
     */
    public void loadSavedGame() {
        FileHandle gamePath = Gdx.files.local("game.bin");
        if (gamePath.exists()) {
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(new FileInputStream(gamePath.file()));
                loadGame((RawGame) ois.readObject());
            } catch (Exception e) {
                e.printStackTrace();
                System.err.println("Unable to load saved game.");
                resetState();
            } finally {
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            resetState();
        }

    }

    /**
     * Shows LoadGameScreen; proceeding rebuilds seats, trick and round tables from bundle, and
     * declining deletes the save and starts a fresh match.
     */
    public final void loadGame(final RawGame bundle) {
        LoadGameScreen screen = new LoadGameScreen(game, new LoadGameScreen.LoadCallback() {
            @Override
            public void onLoaded(boolean proceed) {
                if (proceed) {
                    userTrickMarks.clear();
                    leftTrickMarks.clear();
                    rightTrickMarks.clear();
                    // A full fresh deck is needed so deck.find can reach every saved card; each
                    // card found is then removed from deck.cards.
                    if (deck.cards.size == 0) {
                        deck.build();
                    } else {
                        deck.cards.clear();
                        deck.build();
                    }
                    deck.shuffle();
                    if (players != null) {
                        for (PlayerSeat player : players) {
                            player.setTarget(0);
                            player.hasTurn = false;
                            player.reset();
                        }
                    }
                    game.tableScreen.deckHidden = false;
                    // Bets were already placed in a saved game, so the single pot pile is shown at
                    // once.
                    prizeCoin = game.skin.getSprite("prizeCoins");
                    prizeCoin.setPosition(prizeX + 20 - prizeCoin.getWidth() / 2, prizeY - 20);
                    choosingTrump = false;
                    trumpSuit = bundle.trumpSuite;
                    for (int index = 0; index < 3; index++) {
                        RawPlayer savedPlayer = bundle.players.get(index);
                        PlayerSeat seat = players.get(index);
                        seat.setTarget(savedPlayer.target);
                        // Display names, with their avatars, are restored only for seats 1 and 2;
                        // seat 0 keeps its own name.
                        if (index > 0) {
                            seat.displayName = savedPlayer.name;
                            seat.loadAvatarForName();
                            seat.shortenName();
                        }
                        // The saved callbreaks value restores the seat's tricks won.
                        seat.setTricksWon(savedPlayer.callbreaks);
                        seat.hasTurn = savedPlayer.currentTurn;
                        for (RawCard savedCard : savedPlayer.cards) {
                            Card actual = deck.find(savedCard.suite, savedCard.rank);
                            if (actual != null) {
                                actual.winner = savedCard.winner;
                                actual.owner = savedCard.owner;
                                actual.setPosition(seat.handX, seat.handY);
                                deck.cards.removeValue(actual, true);
                                seat.hand.add(actual);
                            }
                        }
                        if (seat.getTarget() == 5) {
                            // The seat holding 5 gives the layout: left gives '0', right '1' and
                            // user '2', the same codes assignTargets and rotateTargets use, so the
                            // next round rotates correctly.
                            targetLayout = (index == 1 ? '0' : (index == 2 ? '1' : '2'));
                        }
                        arrangeSeat(seat.getName());
                    }
                    layoutCounters();
                    for (RawCard savedCard : bundle.cardsOnTable) {
                        Card actual = deck.find(savedCard.suite, savedCard.rank);
                        if (actual != null) {

                            actual.playable = savedCard.enabled;
                            actual.winner = savedCard.winner;
                            actual.owner = savedCard.owner;
                            deck.cards.removeValue(actual, true);
                            actual.getFrontSprite().setScale(1, 1);
                            actual.getBackSprite().setScale(0, 0);
                            actual.getShadowSprite().setScale(1, 1);
                            actual.getShadowSprite().setPosition(savedCard.x, savedCard.y);
                            actual.resetOrigin();
                            actual.getFrontSprite().setSize(90, 118);
                            actual.getShadowSprite().setSize(90, 118);
                            // A card without an owner goes back to its saved position and angle;
                            // owned cards go to their seat's fixed table spot.
                            if (actual.owner == null) {
                                actual.setPosition(savedCard.x, savedCard.y);
                                actual.setRotation((int) savedCard.rotation);
                            } else if (actual.owner.equals("left")) {
                                actual.setRotation(-90);
                                actual.setPosition(453, 502);
                            } else if (actual.owner.equals("right")) {
                                actual.setRotation(90);
                                actual.setPosition(809, 407);
                            } else if (actual.owner.equals("user")) {
                                actual.setRotation(0);
                                actual.setPosition(582, 325);
                            }
                            trick.add(actual);
                        }
                    }

                    game.setRoundNo(bundle.roundNo);
                    // betMap is keyed by round number and holds one target per seat in players
                    // order.
                    for (Integer key : bundle.betMap.keySet()) {
                        ArrayList<Integer> betValues = bundle.betMap.get(key);
                        game.setRoundTarget(key, players.get(0).getName(), betValues.get(0).intValue());
                        game.setRoundTarget(key, players.get(1).getName(), betValues.get(1).intValue());
                        game.setRoundTarget(key, players.get(2).getName(), betValues.get(2).intValue());
                    }
                    for (Integer key : bundle.callBreakMap.keySet()) {
                        ArrayList<Integer> tricksTaken = bundle.callBreakMap.get(key);
                        game.setRoundTricks(key, players.get(0).getName(), tricksTaken.get(0).intValue());
                        // Each score is computed from the target just restored, so betMap must be
                        // applied before callBreakMap.
                        game.setRoundScore(key, players.get(0).getName(), game.getRoundTarget(key, players.get(0).getName()), tricksTaken.get(0).intValue());
                        game.setRoundTricks(key, players.get(1).getName(), tricksTaken.get(1).intValue());
                        game.setRoundScore(key, players.get(1).getName(), game.getRoundTarget(key, players.get(1).getName()), tricksTaken.get(1).intValue());
                        game.setRoundTricks(key, players.get(2).getName(), tricksTaken.get(2).intValue());
                        game.setRoundScore(key, players.get(2).getName(), game.getRoundTarget(key, players.get(2).getName()), tricksTaken.get(2).intValue());
                    }
                    // Cards left in the deck are dropped, so draw shows the trick circles and
                    // fillOpponentHands returns at once.
                    deck.cards.clear();
                    // If the user's hand is not 10 cards, layoutHand's callback calls
                    // requestTrumpPick, which returns early because trumpSuit was restored above.
                    layoutHand();
                    BaseTween act = Timeline.createParallel();
                    act.delay(0.4f);
                    act.setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int code, BaseTween<?> event) {
                            sortPlayerHand();
                            // The resumed turn starts with a fresh clock at its seat and only
                            // legal cards enabled, before reshowTable begins it. A full trick
                            // is taken first, so its cards decide nothing.
                            if (getActivePlayer() == players.get(0) && trick.size < 3) {
                                markPlayableCards();
                            }
                            turnStartTime = System.currentTimeMillis();
                            pausedTime = 0;
                            clockX = getActivePlayer().clockX;
                            clockY = getActivePlayer().clockY;
                            // Set before reshowTable: a full trick that it takes may end the
                            // round, and what finishRound then sets must stand.
                            finalRound = false;
                            handInProgress = true;
                            reshowTable();
                            BaseTween next = Timeline.createParallel();
                            next.delay(1.5f);
                            next.setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int code, BaseTween<?> event) {
                                    // Touch play is allowed only 1.5 s after the reshow starts,
                                    // and the save is deleted at the same time.
                                    handsDealt = true;
                                    showPrize = true;
                                    arrangeSeat(players.get(0).getName());
                                    deleteGame();
                                }
                            });
                            next.start(game.tweenManager);
                        }
                    });
                    act.start(game.tweenManager);
                } else {
                    deleteGame();
                    resetState();
                }
            }
        });
        screen.show(game.tableScreen.stage);

    }

    /**
     * Labels each card with its seat's name after the second deal; trick resolution, sweeps and
     * forced plays read these labels.
     */
    public final void assignOwners() {
        for (int x = 0; x < players.get(0).hand.size; x++) {
            players.get(0).hand.get(x).owner = "user";
        }
        for (int x = 0; x < players.get(1).hand.size; x++) {
            players.get(1).hand.get(x).owner = "left";

        }
        for (int x = 0; x < players.get(2).hand.size; x++) {
            players.get(2).hand.get(x).owner = "right";

        }
        // Setting handsDealt here lets onTouchUp play cards once dealing is complete.
        handsDealt = true;
    }

    public final void updateTrickMarks(PlayerSeat seat) {
        if (seat.getName().equals("user")) {
            // This recolours the circle for the trick just taken, at index getTricksWon()-1. Once
            // the tricks exceed the target, no circle is recoloured.
            if (getPlayer(0).getTricksWon() <= userTrickMarks.size) {
                userTrickMarks.get(getPlayer(0).getTricksWon() - 1).setColor(game.colorPrimary);
            }
        } else if (seat.getName().equals("left")) {
            if (getPlayer(1).getTricksWon() <= leftTrickMarks.size) {
                leftTrickMarks.get(getPlayer(1).getTricksWon() - 1).setColor(game.colorPrimary);
            }
        } else if (seat.getName().equals("right")) {
            if (getPlayer(2).getTricksWon() <= rightTrickMarks.size) {
                rightTrickMarks.get(getPlayer(2).getTricksWon() - 1).setColor(game.colorPrimary);
            }
        }
    }

    /**
     * Moves a played card to its table spot: a user card moves at once in 0.1 s, a bot card waits
     * 0.9 s, and both shrink to 0.9 scale. The callback then adds it to the trick and passes the
     * turn.
     */
    public final void moveToTable(final Card card, final PlayerSeat seat, float x, float y) {
        Timeline seq = Timeline.createParallel();
        Tween act;
        if (seat.getName().equals("user")) {
            act = Tween.to(card.getFrontSprite(), AdHandleAccessor.POSITION_XY, 0.1f);
            act.target(x, y);
            seq.push(act);
            act = Tween.to(card.getFrontSprite(), AdHandleAccessor.SCALE_XY, 0.1f);
            act.target(0.9f, 0.9f);
            seq.push(act);
        } else {
            act = Tween.to(card.getBackSprite(), AdHandleAccessor.POSITION_XY, 0.1f);
            act.delay(0.9f);
            act.target(x, y);
            seq.push(act);
            act = Tween.to(card.getBackSprite(), AdHandleAccessor.SCALE_XY, 0.1f);
            act.delay(0.9f);
            act.target(0.9f, 0.9f);
            seq.push(act);
        }
        seq.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {

                if (seat.getName().equals("right")) {
                    card.setRotation(90);
                } else if (seat.getName().equals("left")) {
                    card.setRotation(-90);
                } else {
                    card.setRotation(0);
                }
                if (!seat.getName().equals("user")) {
                    // A bot card moved on its back sprite, so the face and shadow are placed where
                    // the back ended and the face is shown at 90 × 118.
                    card.getFrontSprite().setPosition(card.getBackSprite().getX(), card.getBackSprite().getY());
                    card.getShadowSprite().setPosition(card.getBackSprite().getX(), card.getBackSprite().getY());
                    card.getFrontSprite().setScale(1, 1);
                    card.getFrontSprite().setSize(90, 118);
                    card.getBackSprite().setScale(0, 0);
                    card.getShadowSprite().setScale(1, 1);
                    card.getShadowSprite().setSize(90, 118);
                    card.getShadowSprite().setPosition(card.getFrontSprite().getX(), card.getFrontSprite().getY());

                } else {
                    // A user card keeps its face up and is sized 98 × 134, with a matching shadow
                    // under it.
                    card.getFrontSprite().setSize(98, 134);
                    card.getShadowSprite().setScale(1, 1);
                    card.getShadowSprite().setSize(98, 134);
                    card.getShadowSprite().setPosition(card.getFrontSprite().getX(), card.getFrontSprite().getY());
                }
                trick.add(card);
                seat.hand.removeValue(card, true);
                if (seat.getName().equals("user")) {
                    // All user cards are made playable again; the next markPlayableCards narrows
                    // them when the user's turn comes.
                    markUserPlayable();
                }
                arrangeSeat(seat.getName());
                // advanceTurn runs first because getActivePlayer reads the hasTurn flags it sets.
                advanceTurn(seat);

                startTurnFor(getActivePlayer());
            }
        });
        seq.start(game.tweenManager);

    }

    /**
     * The winning card, which has winner set, also moves its shadow sprite along with the rest.
     */
    public final void sweepTrick(float x, float y, final PlayerSeat seat) {

        Timeline seq = Timeline.createParallel();
        for (int i = 0; i < trick.size; i++) {
            Tween act = Tween.to(trick.get(i).getFrontSprite(), AdHandleAccessor.POSITION_XY, 0.2f);
            // Every tween starts after 0.3 s; the 0.32 s fades run slightly past the 0.2 s moves.
            act.delay(0.3f);
            act.target(x, y);
            seq.push(act);
            act = Tween.to(trick.get(i).getBackSprite(), AdHandleAccessor.POSITION_XY, 0.2f);
            act.delay(0.3f);
            act.target(x, y);
            seq.push(act);
            act = Tween.to(trick.get(i).getFrontSprite(), AdHandleAccessor.ALPHA, 0.32000002f);
            act.delay(0.3f);
            act.target(0, 0);
            seq.push(act);
            act = Tween.to(trick.get(i).getBackSprite(), AdHandleAccessor.ALPHA, 0.32000002f);
            act.delay(0.3f);
            act.target(0, 0);
            seq.push(act);
            if (trick.get(i).winner) {
                act = Tween.to(trick.get(i).getShadowSprite(), AdHandleAccessor.ALPHA, 0.32000002f);
                act.delay(0.3f);
                act.target(0, 0);
                seq.push(act);
                act = Tween.to(trick.get(i).getShadowSprite(), AdHandleAccessor.POSITION_XY, 0.2f);
                act.delay(0.3f);
                act.target(x, y);
                seq.push(act);
                // The winning card's face is hidden at once, so its shadow is what travels on
                // screen.
                trick.get(i).getFrontSprite().setAlpha(0);
            }
        }
        seq.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int code, BaseTween<?> event) {
                collectTrick(seat);
            }
        });
        seq.start(game.tweenManager);
    }

    /**
     * This records when the pause began. resumeTimer measures the pause length from pauseStart and
     * from GameTimer.startTime.
     */
    public void pauseTimer() {
        timerPaused = true;
        pauseStart = System.currentTimeMillis();
        // Pausing the tween manager also stops every card animation and delayed callback until
        // resumeTimer.
        game.tweenManager.pause();
        if (GameTimer.startTime == -1L) {
            GameTimer.startTime = 0L;
        }
        GameTimer.startTime = System.currentTimeMillis();
    }

}
