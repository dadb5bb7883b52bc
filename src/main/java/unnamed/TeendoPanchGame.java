package unnamed;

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

public class TeendoPanchGame {
    public Deck deck;
    public rq<PlayerSeat> players;
    public Card selectedCard;
    public rq<Card> trick;
    public rq<Card> wonCards;
    /**
     * -10 marks an index as unset. resetGame restores these values.
     */
    public int leftIndex = -10;
    public int rightIndex = -10;
    public int userIndex = -10;
    public rq<Transfer> turnQueue;
    public static long turnStartTime;
    /**
     * 'x' means no seating layout has been chosen yet. '0', '1' and '2' are set by setupSeatOrder
     * and rotateSeats.
     */
    public static char seatOrder = 'x';
    public boolean userCanPlay = false;
    public boolean collectingTrick;
    public rq<cl> userTricks;
    public rq<cl> leftTricks;
    public rq<cl> rightTricks;
    public static boolean roundFinished;
    public float grabOffsetX, grabOffsetY;
    public boolean dealing;
    public GameApp gameState = (GameApp) mh.a.o();
    public cl dealerSprite, bidSprite1, bidSprite2, bidSprite3;
    /**
     * The static flags are shared across instances. resetGame resets them for a new game.
     */
    public static boolean handInProgress;
    public static boolean finalRound;
    public boolean trickSettling;
    public boolean timeoutTriggered = false;
    public float lastX, lastY;
    public boolean showPrize;
    public static boolean timerPaused;
    public boolean distributing;
    public ArrayList<cl> prizeCoins;
    public long pauseStart;
    public long elapsedTime;
    public boolean highlightTrump = false;
    public boolean choosingTrump = false;
    public Suit trumpSuit;
    public float prizeX = 1170, prizeY = 578;
    public cl prizeCoin;

    public TeendoPanchGame(fl texture, fl texture2) {
        deck = new Deck(texture, texture2);
        players = new rq<PlayerSeat>();
        players.a(new PlayerSeat("user"));
        players.a(new SeatPlayer("left"));
        players.a(new SeatPlayer("right"));

        trick = new rq<Card>();
        wonCards = new rq<Card>();
        turnQueue = new rq<Transfer>();
        userTricks = new rq<cl>();
        leftTricks = new rq<cl>();
        rightTricks = new rq<cl>();
        prizeCoins = new ArrayList<cl>();
    }

    /**
     * This routes the current turnQueue.j() entry. A user giving opens the exchange screen; a seat
     * giving to the user either shows AutoPlayScreen or takes a user card directly; a bot giving
     * to a bot starts giveCard.
     */
    public final void dispatchTurn() {
        if (turnQueue.j().fromName.equals("user")) {
            if (turnQueue.j().toName.equals("left")) {
                if (userIndex >= 0) {
                    new CardExchangeScreen(gameState, gameState.menu, 1, leftIndex).J1(gameState.menuScene.stage);
                } else {
                    new CardExchangeScreen(gameState, gameState.menu, 1, rightIndex * -1).J1(gameState.menuScene.stage);
                }
            } else if (turnQueue.j().toName.equals("right")) {
                if (rightIndex >= 0) {
                    new CardExchangeScreen(gameState, gameState.menu, 2, leftIndex).J1(gameState.menuScene.stage);
                } else {
                    new CardExchangeScreen(gameState, gameState.menu, 2, userIndex * -1).J1(gameState.menuScene.stage);
                }
            }
        } else if (turnQueue.j().toName.equals("user")) {
            if (gameState.isAdEnabled()) {
                new AutoPlayScreen(gameState, turnQueue).J1(gameState.menuScene.stage);
            } else if (turnQueue.j().fromName.equals("left")) {
                autoPlayCard(players.get(1));
            } else if (turnQueue.j().fromName.equals("right")) {
                autoPlayCard(players.get(2));
            }
        } else {
            giveCard(turnQueue.j().source, turnQueue.j().target);
        }
    }

    public final void beginSeatTurn(PlayerSeat seat) {
        handInProgress = true;
        // Reaching 10 cards means the user's deal is complete. The opponents are then topped up to
        // 10 and the turn clock starts from this seat.
        if (players.get(0).children.b == 10) {
            fillOpponentHands();
            turnStartTime = System.currentTimeMillis();
            lastX = seat.boundX;
            lastY = seat.boundY;
        }
        if (seat.getName().equals("user")) {
            userCanPlay = true;
        } else {
            userCanPlay = false;
            startTurnFor(seat);
        }

    }

    public final void fanOutSeat(PlayerSeat seat) {
        xe seq = xe.I();
        layoutSeatCards(seq, seat);
        seq.w(new af() {
            @Override
            public void a(int code, ve<?> event) {
            }
        });
        seq.z(gameState.clock);
    }

    /**
     * This shows the hand in three phases: a flip, a wiggle on each card (scale to 7, -7, 7, -7,
     * then 0), and a spread from x = 151 in steps of 91. Example: 10 cards end at 151 through 970.
     */
    public final void showHands() {
        xe seq = xe.J();
        sortSeatHand(players.get(0));
        seq.F();
        for (int i = 0; i < players.get(0).children.b; i++) {
            players.get(0).children.get(i).animateMoveFlip(seq, 570f, 5);
        }
        seq.K();
        seq.F();
        for (int i = 0; i < players.get(0).children.b; i++) {
            seq.G();
            players.get(0).children.get(i).animateScaleTo(seq, 7);
            players.get(0).children.get(i).animateScaleTo(seq, -7);
            players.get(0).children.get(i).animateScaleTo(seq, 7);
            players.get(0).children.get(i).animateScaleTo(seq, -7);
            players.get(0).children.get(i).animateScaleTo(seq, 0);
            seq.K();
        }
        seq.K();
        float x = 60;
        seq.F();
        for (int i = 0; i < players.get(0).children.b; i++) {
            x = x + 91;
            players.get(0).children.get(i).animateMoveTo(seq, x, 5, 0.4f);
        }
        seq.K();
        seq.w(new af() {
            @Override
            public void a(int code, ve<?> event) {
                beginSeatTurn(getActivePlayer());
            }
        });
        seq.z(gameState.clock);

    }

    /**
     * This bubble-sorts by x, so children order matches left-to-right screen order.
     */
    public void sortSeatHand(PlayerSeat seat) {
        for (int x = 0; x < seat.children.b; x++) {
            for (int y = 0; y < seat.children.b - 1; y++) {
                if (seat.children.get(y).getX() > seat.children.get(y + 1).getX()) {
                    seat.children.u(y, y + 1);
                }
            }
        }
    }

    public void reshowTable() {
        sortCards(players.get(0).children);
        xe seq = xe.I();
        seq.G();
        seq.F();
        for (int i = 0; i < players.get(0).children.b; i++) {
            players.get(0).children.get(i).animateMoveFlip(seq, 570f, 5);
        }
        seq.K();
        seq.F();
        for (int i = 0; i < players.get(0).children.b; i++) {
            seq.G();
            players.get(0).children.get(i).animateScaleTo(seq, 7);
            players.get(0).children.get(i).animateScaleTo(seq, -7);
            players.get(0).children.get(i).animateScaleTo(seq, 7);
            players.get(0).children.get(i).animateScaleTo(seq, -7);
            players.get(0).children.get(i).animateScaleTo(seq, 0);
            seq.K();
        }
        seq.K();
        float x = 60;
        seq.F();
        for (int i = 0; i < players.get(0).children.b; i++) {
            x = x + 91;
            players.get(0).children.get(i).animateMoveTo(seq, x, 5, 0.4f);
        }
        seq.K();
        seq.K();

        layoutSeatCards(seq, players.get(1));
        layoutSeatCards(seq, players.get(2));
        seq.w(new af() {
            @Override
            public void a(int code, ve<?> event) {
                layoutCounters();
                // In round 1, pending transfers are left alone. In other rounds they run before
                // play; with nothing queued, play starts with the active seat.
                if (turnQueue.b != 0) {
                    if (gameState.getRno() != 1) {
                        dealing = true;
                        dispatchTurn();
                    }
                } else {
                    beginSeatTurn(getActivePlayer());
                }
            }
        });
        seq.z(gameState.clock);

    }

    /**
     * This resets every slot for rounds 1 to 3, for both the seat players and the menu players.
     */
    public void resetGame() {
        wonCards.clear();
        trick.clear();
        seatOrder = 'x';
        userCanPlay = false;
        leftIndex = -10;
        rightIndex = -10;
        userIndex = -10;
        turnQueue.clear();
        for (int i = 0; i < players.b; i++) {
            players.get(i).children.clear();
            players.get(i).folded = false;
            players.get(i).reset();
            gameState.setSlotB(i + 1, players.get(i).getName(), 0);
            gameState.setSlotC(i + 1, players.get(i).getName(), 0);
            gameState.setSlotD(i + 1, players.get(i).getName(), 0, 0);

        }
        resetBetDisplays();
        trumpSuit = null;
        userCanPlay = false;
        choosingTrump = false;
        distributing = false;
        gameState.menuScene.busy = true;
        highlightTrump = false;
        trickSettling = false;
        finalRound = false;
        handInProgress = false;
        roundFinished = false;

        for (int i = 1; i <= 3; i++) {
            gameState.setSlotB(i, gameState.menu.getPlayer(0).getName(), 0);
            gameState.setSlotC(i, gameState.menu.getPlayer(0).getName(), 0);
            gameState.setSlotD(i, gameState.menu.getPlayer(0).getName(), 0, 0);
            gameState.setSlotB(i, gameState.menu.getPlayer(1).getName(), 0);
            gameState.setSlotC(i, gameState.menu.getPlayer(1).getName(), 0);
            gameState.setSlotD(i, gameState.menu.getPlayer(1).getName(), 0, 0);
            gameState.setSlotB(i, gameState.menu.getPlayer(2).getName(), 0);
            gameState.setSlotC(i, gameState.menu.getPlayer(2).getName(), 0);
            gameState.setSlotD(i, gameState.menu.getPlayer(2).getName(), 0, 0);
        }
    }

    public final void resetBetDisplays() {
        for (int i = 1; i <= 3; i++) {

            gameState.setSlotB(i, players.get(0).getName(), 0);
            gameState.setSlotC(i, players.get(0).getName(), 0);
            gameState.setSlotD(i, players.get(0).getName(), 0, 0);
            gameState.setSlotB(i, players.get(1).getName(), 0);
            gameState.setSlotC(i, players.get(1).getName(), 0);
            gameState.setSlotD(i, players.get(1).getName(), 0, 0);
            gameState.setSlotB(i, players.get(2).getName(), 0);
            gameState.setSlotC(i, players.get(2).getName(), 0);
            gameState.setSlotD(i, players.get(2).getName(), 0, 0);

        }
    }

    public final boolean hasEqualCounts() {
        return players.get(0).children.b == players.get(1).children.b &&
                players.get(0).children.b == players.get(2).children.b;
    }

    /**
     * This ends a pause that startTimer began. The paused span is added to elapsedTime, which
     * moves the turn deadline later by the same amount. Example: a 4000 ms pause delays the
     * timeout by 4000 ms. Afterwards, GameTimer.startTime holds that span instead of a timestamp.
     */
    public void pauseTimer() {
        timerPaused = false;
        gameState.clock.d();
        elapsedTime += System.currentTimeMillis() - pauseStart;
        GameTimer.startTime = System.currentTimeMillis() - GameTimer.startTime;

    }

    /**
     * After the sweep animation, the winner's action count goes up, the trick moves into wonCards,
     * and the winner leads the next trick. If every hand is empty, the round ends instead.
     */
    public final void collectTrick(final PlayerSeat seat) {
        String name = seat.getName();
        float x = 130;
        float y;
        if (name.equals("user")) {
            y = 170;
            MenuScene.chips.K(500, 250);
            x = 500;
        } else if (name.equals("right")) {
            y = 485;
            MenuScene.chips.K(1100, 580);
            x = 1100;
        } else if (name.equals("left")) {
            y = 480;
            MenuScene.chips.K(130, 550);
        } else {
            y = 0;
            x = 0;
        }
        MenuScene.chips.E(1);

        xe seq = xe.J();
        ye act = ye.O(MenuScene.chips, 1, 0.3f);
        act.M(x, y);
        seq.L(act);
        act = ye.O(MenuScene.chips, 5, 0.3f);
        act.L(0);
        seq.L(act);
        seq.w(new af() {
            @Override
            public void a(int code, ve<?> event) {
                seat.applyAction(seat);
                updateBetIndicator(seat);
                for (int i = 0; i < trick.b; i++) {
                    wonCards.a(trick.get(i));
                }
                trick.clear();

                if (allHandsEmpty()) {
                    handInProgress = false;
                    startNextRound();
                    return;
                }
                startTurnFor(seat);

            }
        });
        seq.z(gameState.clock);
    }

    public final boolean allHandsEmpty() {
        for (int i = 0; i < players.b; i++) {
            if (players.get(i).children.b != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * This maps the user's pick onto the same three layouts that rotateSeats cycles through: 2 →
     * '0', 3 → '1', 5 → '2'. Any other value changes nothing and leaves seatOrder as it was.
     */
    public void setupSeatOrder(int bet) {
        if (bet == 2) {
            players.get(0).setBet(2);
            players.get(1).setBet(5);
            players.get(1).folded = true;
            players.get(2).setBet(3);
            gameState.setSlotB(gameState.getRno(), players.get(0).getName(), 2);
            gameState.setSlotB(gameState.getRno(), players.get(1).getName(), 5);
            gameState.setSlotB(gameState.getRno(), players.get(2).getName(), 3);
            seatOrder = '0';
        } else if (bet == 3) {
            players.get(0).setBet(3);
            players.get(1).setBet(2);
            players.get(2).setBet(5);
            players.get(2).folded = true;
            gameState.setSlotB(gameState.getRno(), players.get(0).getName(), 3);
            gameState.setSlotB(gameState.getRno(), players.get(1).getName(), 2);
            gameState.setSlotB(gameState.getRno(), players.get(2).getName(), 5);
            seatOrder = '1';
        } else if (bet == 5) {
            players.get(0).setBet(5);
            players.get(0).folded = true;
            players.get(1).setBet(3);
            players.get(2).setBet(2);
            gameState.setSlotB(gameState.getRno(), players.get(0).getName(), 5);
            gameState.setSlotB(gameState.getRno(), players.get(1).getName(), 3);
            gameState.setSlotB(gameState.getRno(), players.get(2).getName(), 2);
            seatOrder = '2';
        }

    }

    /**
     * A failed save is only logged; no toast is shown then. The stream is closed in finally
     * whether or not writing succeeded.
     */
    public void saveGame() {
        RawGame bundle = new RawGame(this);
        ObjectOutputStream oos = null;
        try {
            zj gamePath = mh.e.e("game.bin");
            if (!gamePath.g()) {
                gamePath.i().createNewFile();
            }
            oos = new ObjectOutputStream(new FileOutputStream(gamePath.i()));
            oos.writeObject(bundle);
            oos.flush();
            gameState.showToast("Game Saved");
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
     * Hands are sorted before fading. layoutHand then lays them out in order.
     */
    public final void clearTable() {
        xe seq = xe.I();
        for (PlayerSeat seat : players) {
            sortCards(seat.children);
            for (Card c : seat.children) {
                c.animateFadeOut(seq);
            }
        }

        seq.w(new af() {
            @Override
            public void a(int code, ve<?> event) {
                layoutHand();
            }
        });
        seq.z(gameState.clock);
    }

    /**
     * This passes the turn to the seat after the one that just played. After the last seat, the
     * turn wraps to seat 0. The wrap also clears timeoutTriggered, and with an empty trick it
     * makes every user card playable for the new lead.
     */
    public final void advanceTurn(PlayerSeat seat) {
        for (int x = 0; x < players.b; x++) {
            players.get(x).folded = false;
            if (players.get(x).getName() == seat.getName()) {
                if (x + 1 <= players.b - 1) {
                    players.get(x + 1).folded = true;
                    return;
                }
                players.get(0).folded = true;
                timeoutTriggered = false;
                if (trick.b == 0) {
                    markUserPlayable();
                }
                return;
            }
        }
    }

    /**
     * The forced play uses the first ready card, sent to the same table spot as a manual play.
     */
    public void autoPlay() {
        for (int i = 0; i < players.get(0).children.b; i++) {
            if (players.get(0).children.get(i).ready) {
                moveToTable(players.get(0).children.get(i), players.get(0), 582, 325);
                return;
            }
        }

    }

    /**
     * This draws one circle per bet unit. The first getActions() circles get bk.I and the rest
     * bk.i.
     */
    public final void layoutCounters() {
        userTricks.clear();
        leftTricks.clear();
        rightTricks.clear();
        for (int i = 0; i < players.get(0).getBet(); i++) {
            userTricks.a(new cl(gameState.background.O("circle")));
            userTricks.get(i).O(13, 13);
            if (i < players.get(0).getActions()) {
                userTricks.get(i).H(bk.I);
            } else {
                userTricks.get(i).H(bk.i);
            }

        }

        for (int i = 0; i < players.get(1).getBet(); i++) {
            leftTricks.a(new cl(gameState.background.O("circle")));
            leftTricks.get(i).O(13, 13);
            if (i < players.get(1).getActions()) {
                leftTricks.get(i).H(bk.I);
            } else {
                leftTricks.get(i).H(bk.i);
            }

        }

        for (int i = 0; i < players.get(2).getBet(); i++) {
            rightTricks.a(new cl(gameState.background.O("circle")));
            rightTricks.get(i).O(13, 13);
            if (i < players.get(2).getActions()) {
                rightTricks.get(i).H(bk.I);
            } else {
                rightTricks.get(i).H(bk.i);
            }

        }

        // Positions exist only for 5, 3 and 2 circles. These are the only bets setupSeatOrder and
        // rotateSeats assign.
        if (userTricks.b == 5) {
            userTricks.get(2).K(624, 318);
            userTricks.get(3).K(643, 317);
            userTricks.get(1).K(605, 315);
            userTricks.get(4).K(662, 312);
            userTricks.get(0).K(586, 308);

        } else if (userTricks.b == 3) {

            userTricks.get(1).K(624, 318);
            userTricks.get(2).K(643, 317);
            userTricks.get(0).K(605, 315);
        } else if (userTricks.b == 2) {

            userTricks.get(0).K(624, 318);
            userTricks.get(1).K(643, 317);
        }


        if (leftTricks.b == 5) {
            leftTricks.get(2).K(318, 403);
            leftTricks.get(1).K(315, 425);
            leftTricks.get(3).K(315, 381);
            leftTricks.get(0).K(310, 447);
            leftTricks.get(4).K(309, 359);


        } else if (leftTricks.b == 3) {

            leftTricks.get(1).K(318, 403);
            leftTricks.get(0).K(315, 425);
            leftTricks.get(2).K(315, 381);
        } else if (leftTricks.b == 2) {

            leftTricks.get(1).K(318, 403);
            leftTricks.get(0).K(318, 425);
        }


        if (rightTricks.b == 5) {
            rightTricks.get(2).K(930, 403);
            rightTricks.get(1).K(933, 425);
            rightTricks.get(3).K(933, 381);
            rightTricks.get(0).K(938, 447);
            rightTricks.get(4).K(941, 359);

        } else if (rightTricks.b == 3) {

            rightTricks.get(1).K(930, 403);
            rightTricks.get(0).K(933, 425);
            rightTricks.get(2).K(933, 381);
        } else if (rightTricks.b == 2) {

            rightTricks.get(1).K(930, 403);
            rightTricks.get(0).K(930, 425);
        }

    }

    /**
     * This blinks the winning card by toggling flipped four times, then sweeps the trick towards
     * (x, y) for that seat.
     */
    public final void blinkCard(final float x, final float y, final PlayerSeat seat, final Card card) {
        xe seq = xe.J();
        ye act = ye.O(card.getShadowSprite(), 5, 0.05f);
        act.M(0, 0);
        act.w(new af() {
            @Override
            public void a(int code, ve<?> event) {
                card.flipped = false;

            }
        });
        seq.L(act);
        act = ye.O(card.getShadowSprite(), 5, 0.05f);
        act.M(1.0f, 1.0f);
        act.w(new af() {
            @Override
            public void a(int code, ve<?> event) {
                card.flipped = true;

            }
        });
        seq.L(act);
        act = ye.O(card.getShadowSprite(), 5, 0.05f);
        act.M(0, 0);
        act.w(new af() {
            @Override
            public void a(int code, ve<?> event) {
                card.flipped = false;

            }
        });
        seq.L(act);
        act = ye.O(card.getShadowSprite(), 5, 0.05f);
        act.M(1.0f, 1.0f);
        act.w(new af() {
            @Override
            public void a(int code, ve<?> event) {
                card.flipped = true;

            }
        });
        seq.L(act);
        seq.w(new af() {
            @Override
            public void a(int code, ve<?> event) {

                sweepTrick(x, y, seat);
            }
        });
        seq.z(gameState.clock);
    }

    public void setTrump(Suit suit) {
        trumpSuit = suit;
        startRound();
    }

    /**
     * This is the second half of an exchange. A card taken from `to` by its cards.takeCard flies
     * to `from`'s hand, after giveCard has already moved one card the other way.
     */
    public final void transferCard(final PlayerSeat from, final PlayerSeat to) {
        final Card c = ((SeatPlayer) to).cards.takeCard(to);
        final int h2 = to.children.h(c, false);
        if (from.getName().equals("left")) {
            // These depths match the base values layoutSeatCards uses for the left (-20) and right
            // (-190) seats.
            c.setDepth(-20);
        } else if (from.getName().equals("right")) {
            c.setDepth(-190);
        }
        float delay;
        // A 1 s delay is used only for the very last card of the last queued transfer; all other
        // transfers start at once.
        if (turnQueue.j().remaining == 1 && turnQueue.b == 1) {
            delay = 1;
        } else {
            delay = 0;
        }
        float x = from.children.j().getBackSprite().A();
        float y = from.children.j().getBackSprite().B();
        c.getBackSprite().I(0, 0);
        xe seq = xe.I();
        ye act = ye.O(c.getFrontSprite(), 1, 1f);
        act.c(delay);
        act.M(x, y);
        seq.L(act);
        act = ye.O(c.getBackSprite(), 1, 1f);
        act.c(delay);
        act.M(x, y);
        seq.L(act);
        act = ye.O(c.getBackSprite(), 4, 1f);
        act.c(delay);
        act.L(from.children.j().getBackSprite().v());
        seq.L(act);
        act = ye.O(c.getFrontSprite(), 4, 1f);
        act.c(delay);
        act.L(from.children.j().getBackSprite().v());
        seq.L(act);
        seq.w(new af() {
            @Override
            public void a(int code, ve<?> event) {

                // Each completed card lowers the entry's remaining count. While cards remain, the
                // next card is given. When none remain and turnQueue.b is 0, both seats are
                // rearranged and play begins; otherwise dispatchTurn handles the next entry.
                from.children.a(to.children.n(h2));
                from.children.j().fileName = from.getName();
                turnQueue.j().remaining = turnQueue.j().remaining - 1;
                if (turnQueue.j().remaining == 0) {
                    turnQueue.k();
                    if (turnQueue.b == 0) {
                        arrangeSeat(from.getName());
                        arrangeSeat(to.getName());
                        beginSeatTurn(getActivePlayer());
                    } else {
                        dispatchTurn();
                    }
                } else {
                    giveCard(from, to);
                }
            }


        });

        seq.z(gameState.clock);

    }

    public final void fadeOutCards() {
        xe seq = xe.I();
        for (int i = 0; i < players.get(0).children.b; i++) {
            players.get(0).children.get(i).animateShift(seq, 240, 0, 0.4f);
        }
        seq.w(new af() {
            @Override
            public void a(int code, ve<?> event) {
                dealTrick();
            }
        });
        seq.z(gameState.clock);
    }

    public final void placeCardInHand(final PlayerSeat seat, float targetX, float targetY, final int slotIndex) {
        final Card c = ((SeatPlayer) seat).cards.takeCard(seat);
        xe seq = xe.I();
        ye act = ye.O(c.getFrontSprite(), 1, 0.8f);
        act.M(targetX, targetY);
        seq.L(act);
        act = ye.O(c.getBackSprite(), 1, 0.8f);
        act.M(targetX, targetY);
        seq.L(act);
        act = ye.O(c.getShadowSprite(), 1, 0.8f);
        act.M(targetX, targetY);
        seq.L(act);
        act = ye.O(c.getBackSprite(), 4, 0.8f);
        act.L(0);
        seq.L(act);
        act = ye.O(c.getFrontSprite(), 4, 0.8f);
        act.L(0);
        seq.L(act);
        act = ye.O(c.getShadowSprite(), 4, 0.8f);
        act.L(0);
        seq.L(act);
        seq.w(new af() {
            @Override
            public void a(int code, ve<?> event) {
                c.getBackSprite().N(0, 0);
                c.getShadowSprite().N(0, 0);
                c.getFrontSprite().N(1, 1);
                seat.children.p(c, true);
                c.fileName = "user";
                // The incoming card is inserted at slotIndex, the position the outgoing card left.
                // When the queue ends, the user's hand is sorted and shown again.
                players.get(0).children.i(slotIndex, c);
                turnQueue.j().remaining = turnQueue.j().remaining - 1;
                if (turnQueue.j().remaining == 0) {
                    turnQueue.k();
                    if (turnQueue.b == 0) {
                        arrangeSeat(seat.getName());
                        sortPlayerHand();
                        showHands();
                    } else {
                        dispatchTurn();
                    }
                } else {
                    autoPlayCard(seat);
                }
            }


        });
        seq.z(gameState.clock);
    }


    public void startRound() {

        playTrumpSound();
        gameState.menuScene.pulsing = true;
        ve act = xe.J();
        act.c(1.5f);
        act.w(new af() {
            @Override
            public void a(int code, ve<?> event) {
                gameState.menuScene.pulsing = false;
            }
        });
        act.z(gameState.clock);
    }

    /**
     * trickSettling stays true for the 0.5 s before the bidding bot acts.
     */
    public final void beginBidding() {
        trickSettling = true;
        ve act = xe.J();
        act.c(0.5f);
        act.w(new af() {
            @Override
            public void a(int code, ve<?> event) {
                SeatPlayer winner;
                if (players.get(1).getBet() == 5) {
                    winner = (SeatPlayer) players.get(1);
                } else if (players.get(2).getBet() == 5) {
                    winner = (SeatPlayer) players.get(2);
                } else {
                    winner = null;
                }
                winner.cards.takeAll(winner);
                trickSettling = false;
                fadeOutCards();
            }
        });
        act.z(gameState.clock);
    }

    /**
     * This orders cards by suit ordinal and then by rank within a suit. The subtraction is safe
     * because both values are small ints.
     */
    public final void sortCards(rq<Card> hand) {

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
                return valA - valB;
            }
        });
    }

    /**
     * This moves `from`'s card onto `to`'s hand position. transferCard then sends a card back, so
     * one give/transfer pair swaps one card each way.
     */
    public final void giveCard(final PlayerSeat from, final PlayerSeat to) {

        if (to.getName().equals("left")) {
            from.children.j().setDepth(-20);
        } else if (to.getName().equals("right")) {
            from.children.j().setDepth(-190);
        }

        final float x = to.children.j().getBackSprite().A();
        final float y = to.children.j().getBackSprite().B();
        from.children.j().getBackSprite().I(0, 0);
        xe seq = xe.I();
        ye act = ye.O(from.children.j().getFrontSprite(), 1, 1f);
        act.M(x, y);
        seq.L(act);
        act = ye.O(from.children.j().getBackSprite(), 1, 1f);
        act.M(x, y);
        seq.L(act);
        act = ye.O(from.children.j().getBackSprite(), 4, 1f);
        act.L(to.children.j().getBackSprite().v() - 10);
        seq.L(act);
        act = ye.O(from.children.j().getFrontSprite(), 4, 1f);
        act.L(to.children.j().getBackSprite().v() - 10);
        seq.L(act);

        seq.w(new af() {
            @Override
            public void a(int code, ve<?> event) {

                to.children.a(from.children.k());
                to.children.j().fileName = to.getName();
                transferCard(from, to);
            }


        });

        seq.z(gameState.clock);

    }

    public void sortPlayerHand() {
        players.get(0).children.sort(new Comparator<Card>() {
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
     * This takes a card from the user's hand for a bot. The index passed to vn.i is in
     * 0..cards.b-1, so cards.b must be at least 1.
     */
    public final void autoPlayCard(final PlayerSeat seat) {
        final rq<Card> cards = players.get(0).children;
        final int index = vn.i(0, cards.b - 1);
        final Card card = cards.get(index);
        final float cardX = card.getX();
        final float cardY = card.getY();
        if (seat.getName().equals("left")) {
            card.setDepth(-20);
        } else if (seat.getName().equals("right")) {
            card.setDepth(-190);
        }

        final float tx = seat.children.j().getBackSprite().A();
        final float ty = seat.children.j().getBackSprite().B();
        card.getBackSprite().I(0, 0);
        card.getFrontSprite().I(0, 0);
        card.getShadowSprite().I(0, 0);
        xe seq = xe.I();
        ye act = ye.O(card.getFrontSprite(), 1, 1f);
        act.M(tx, ty);
        seq.L(act);
        act = ye.O(card.getBackSprite(), 1, 1f);
        act.M(tx, ty);
        seq.L(act);
        act = ye.O(card.getBackSprite(), 4, 1f);
        act.L(seat.children.j().getBackSprite().v() - 10);
        seq.L(act);
        act = ye.O(card.getFrontSprite(), 4, 1f);
        act.L(seat.children.j().getBackSprite().v() - 10);
        seq.L(act);
        seq.w(new af() {
            @Override
            public void a(int code, ve<?> event) {

                card.getBackSprite().N(1, 1);
                card.getFrontSprite().N(0, 0);
                card.getShadowSprite().N(0, 0);
                card.fileName = seat.getName();
                seat.children.a(card);
                cards.p(card, true);
                // The replacement card from the seat goes back into the same x, y and index the
                // taken card had. This keeps the user's hand size and slot order unchanged.
                placeCardInHand(seat, cardX, cardY, index);
            }


        });
        seq.z(gameState.clock);

    }

    public final void layoutHand() {
        xe seq = xe.I();
        float delay = 0.3f;
        float x = 30;
        int col = 0;
        int row = 0;
        for (int i = 0; i < players.get(0).children.b; i++) {
            col++;
            if (col == 3) {
                row++;
                delay = delay + 0.1f;
                col = 1;
            }
            if (col == 1) {
                // Cards spread outward from x = 582, alternating left and right, 92 apart. For i =
                // 0..3 the x values are 582, 674, 490, 766. The delay grows by 0.1 with each new
                // row.
                x = 582 - row * 92;
            } else if (col == 2) {
                x = (row + 1) * 92 + 582;
            }

            players.get(0).children.get(i).animateTo(seq, players.get(0), x, 5, delay);
        }

        layoutSeatCards(seq, players.get(1));
        layoutSeatCards(seq, players.get(2));
        seq.w(new af() {

            @Override
            public void a(int code, ve<?> event) {
                // Trump choice starts only after the first 5-card deal, while children.b is not
                // yet 10. After the full deal, this callback does nothing.
                if (players.get(0).children.b != 10) {
                    sortSeatHand(players.get(0));
                    requestTrumpPick(players.get(0).children);
                }

            }
        });
        seq.z(gameState.clock);

    }

    public final void startNextRound() {
        turnQueue.clear();
        gameState.restartHost();
        trumpSuit = null;
        // Round 3 is the last one. Only then is the prize animated before the results; both paths
        // count one more game played.
        if (gameState.getRno() == 3) {
            finalRound = true;
        }
        roundFinished = true;
        if (finalRound) {
            PlayerSeat winner = findRoundWinner();
            animatePrize(winner, 1500, new af() {
                @Override
                public void a(int code, ve<?> event) {
                    gameState.setGamesPlayed(gameState.getGamesPlayed() + 1);
                    new ResultScreen(gameState, TeendoPanchGame.this).J1(gameState.menuScene.stage);
                }
            });
        } else {
            gameState.setGamesPlayed(gameState.getGamesPlayed() + 1);
            new ResultScreen(gameState, this).J1(gameState.menuScene.stage);
        }

    }

    /**
     * This starts a fresh match. The bet coins are collected first, and only when that animation
     * reports code 8 are the round number, deck and seats reset and the pick screen shown.
     */
    public void restartGame() {
        showPrize = false;
        collectingTrick = false;

        prizeCoins.clear();
        prizeCoin = null;
        gameState.menuScene.busy = false;
        animateBetCoins(new af() {
            @Override
            public void a(int code, ve<?> event) {

                showPrize = true;
                finalRound = false;
                gameState.menuScene.busy = false;
                gameState.setRno(1);
                if (deck.cards.b == 0) {
                    deck.build();
                } else {
                    deck.cards.clear();
                    deck.build();
                }
                deck.shuffle();
                players.get(0).reset();
                players.get(1).reset();
                players.get(2).reset();
                gameState.menuScene.stage.U();

                PickCardScreen screen = new PickCardScreen(gameState, new PickCardScreen.PickListener() {
                    @Override
                    public void onPick(int count) {
                        // The picked count becomes the user's bet and fixes everyone's seating
                        // through setupSeatOrder. Dealing starts 0.5 s later.
                        players.get(0).setBet(count);
                        setupSeatOrder(count);
                        ve act = xe.I();
                        act.c(0.5f);
                        act.w(new af() {
                            @Override
                            public void a(int code, ve<?> event) {
                                dealCards();
                            }
                        });
                        act.z(gameState.clock);
                    }
                }, bidSprite1, bidSprite2, bidSprite3);
                screen.J1(gameState.menuScene.stage);
            }
        });
    }

    /**
     * Left and right cards stack at one fixed point each. Their depth starts at -20 or -190 and
     * drops by 10 per card, with each fade 0.1 s later. For any other seat, s stays 0.
     */
    public void layoutSeatCards(xe seq, PlayerSeat seat) {
        float s = 0;
        for (Card card : seat.children) {
            if (seat.getName().equals("left")) {
                card.setDepth(-20);
                card.setPosition(135, 430);
                s = -20;
                continue;
            }
            if (seat.getName().equals("right")) {
                card.setDepth(-190);
                card.setPosition(1130, 428);
                s = -190;
            }
        }
        float fadeTime = 0.2f;
        for (int i = 0; i < seat.children.b; i++) {
            seat.children.get(i).animateReset(seq, fadeTime, s);
            fadeTime = fadeTime + 0.1f;
            int middleIndex = seat.children.b / 2;
            s = s - 10;
        }
    }

    /**
     * This starts the next round. The bets rotate one seat before dealing, so each seat bids
     * differently from round to round.
     */
    public void resetRound() {
        if (deck.cards.b == 0) {
            deck.build();
        }
        userCanPlay = false;
        roundFinished = false;
        players.get(0).reset();
        players.get(1).reset();
        players.get(2).reset();
        wonCards.clear();
        rotateSeats();
        dealCards();
    }

    /**
     * The two index ranges, 0..11 and 12 upward, do not overlap, so the left and right bots never
     * share a name.
     */
    public void dealOpponents() {
        NameFactory nameFactory = new NameFactory();
        int leftIndex = vn.i(0, 11);
        players.get(1).displayName = nameFactory.names.get(leftIndex);
        players.get(1).loadAvatar(leftIndex);
        int rightIndex = vn.i(12, nameFactory.names.b - 1);
        players.get(2).displayName = nameFactory.names.get(rightIndex);
        players.get(2).loadAvatar(rightIndex);
        players.get(1).refreshProfile();
        players.get(2).refreshProfile();

    }

    public final boolean hasTrumpOnTable() {
        boolean hasTrump = false;
        for (int i = 0; i < trick.b; i++) {
            if (trick.get(i).getSuit() == trumpSuit) {
                hasTrump = true;
                break;
            }
        }
        return hasTrump;
    }

    /**
     * This tops up both bot hands to 10 from deck.cards, then fans each topped-up seat. An empty
     * deck returns at once.
     */
    public final void fillOpponentHands() {
        distributing = false;
        if (deck.cards.b == 0) {
            return;
        }
        if (players.get(1).children.b < 10) {
            while (players.get(1).children.b < 10) {
                if (deck.cards.b != 0) {
                    players.get(1).children.a(deck.cards.k());
                }
            }
            fanOutSeat(players.get(1));
        }
        if (players.get(2).children.b < 10) {
            while (players.get(2).children.b < 10) {
                if (deck.cards.b != 0) {
                    players.get(2).children.a(deck.cards.k());
                }
            }
            fanOutSeat(players.get(2));
        }
    }

    public final void startTurnFor(final PlayerSeat seat) {
        lastX = seat.boundX;
        lastY = seat.boundY;
        turnStartTime = System.currentTimeMillis();
        elapsedTime = 0;
        if (seat.getName().equals("user")) {
            if (trick.b == 0) {
                timeoutTriggered = false;
            }
        }
        // Three cards on the table means the trick is complete. The trick is resolved here instead
        // of asking the seat for a card.
        if (trick.b == 3) {
            resolveTrick();

        } else {
            if (seat.getName().equals("user")) {
                // With a single card left, the user is not asked to choose; that card goes
                // straight to the table.
                if (seat.children.b != 1) {
                    AudioHelper.playTurn();
                    if (gameState.isVibrateEnabled()) {
                        mh.d.f(300);
                    }
                    markPlayableCards();
                    userCanPlay = true;
                } else {
                    userCanPlay = false;
                    AudioHelper.playCard();
                    moveToTable(seat.children.j(), seat, 582, 325);
                }
            } else if (seat.getName().equals("left")) {
                final SeatPlayer seatPlayer = (SeatPlayer) seat;
                Card card = seatPlayer.cards.pick(seatPlayer, trick);

                // A null pick from a bot skips that seat. The turn advances, and the next seat
                // starts immediately, through recursion.
                if (card == null) {
                    advanceTurn(seat);
                    startTurnFor(getActivePlayer());
                } else {
                    if (card.getFrontSprite() != null) {
                        card.getFrontSprite().L(-90);
                    }
                    if (card.getBackSprite() != null) {
                        card.getBackSprite().L(-90);
                    }
                    if (card.getShadowSprite() != null) {
                        card.getShadowSprite().L(-90);
                    }
                    AudioHelper.playCard();
                    moveToTable(card, seat, 453, 502);
                }
            } else if (seat.getName().equals("right")) {
                final SeatPlayer seatPlayer = (SeatPlayer) seat;
                Card card = seatPlayer.cards.pick(seatPlayer, trick);
                if (card == null) {
                    advanceTurn(seat);
                    startTurnFor(getActivePlayer());
                } else {
                    if (card.getFrontSprite() != null) {
                        card.getFrontSprite().L(90);
                    }
                    if (card.getBackSprite() != null) {
                        card.getBackSprite().L(90);
                    }
                    if (card.getShadowSprite() != null) {
                        card.getShadowSprite().L(90);
                    }
                    AudioHelper.playCard();
                    moveToTable(card, seat, 809, 407);
                }
            }
        }

    }

    public final void animateBetCoins(final af listener) {
        // drawPrize iterates prizeCoins under the same lock, so the list is not redrawn while it
        // is being cleared and refilled here.
        synchronized (prizeCoins) {
            xe seq = xe.I();
            prizeCoins.clear();
            prizeCoin = null;
            // Only the user's wallet pays the 500 entry. The 1500 prize shown and paid later
            // equals 3 seats × 500.
            gameState.setWallet(gameState.getWallet() - 500L);
            for (PlayerSeat seat : players) {
                for (int i = 0; i < 5; i++) {
                    cl sprite = new cl(gameState.background.O("coin"));
                    float offsetY = 0;
                    float offsetX = 0;
                    // The five coins form a small pile, in units of sprite.z() and sprite.s(): i=0
                    // at (0,0), 1 at (0,s/2), 2 at (2z/3,0), 3 at (2z/3,s/2), 4 at (z/3,s).
                    if (i == 2 || i == 3) {
                        offsetX = sprite.z() * 2 / 3;
                    } else if (i == 4) {
                        offsetX = sprite.z() / 3;
                    }
                    if (i == 1 || i == 3) {
                        offsetY = sprite.s() / 2;
                    } else if (i == 4) {
                        offsetY = sprite.s();
                    }
                    sprite.K(seat.nameX + offsetX, seat.nameY + offsetY);
                    prizeCoins.add(sprite);
                    ye act = ye.O(sprite, 1, 0.5f);
                    // The user's coins land 10 lower, the left seat's 10 further left, and the
                    // right seat's 10 further right. This keeps the three piles apart around
                    // prizeX/prizeY.
                    int shiftX = seat.getName().contains("user") ? 0 : seat.getName().contains("left") ? -10 : 10;
                    int shiftY = seat.getName().contains("user") ? -10 : 0;
                    act.M(shiftX + prizeX + offsetX, shiftY + prizeY + offsetY);
                    seq.L(act);
                }
            }
            seq.x(255);
            seq.w(new af() {
                @Override
                public void a(int code, ve<?> event) {
                    if (code == 2) {
                        AudioHelper.playCoin();
                    } else if (code == 8) {
                        listener.a(code, event);

                        prizeCoin = gameState.background.O("prizeCoins");
                        prizeCoin.K(prizeX + 20 - prizeCoin.z() / 2, prizeY - 20);
                    }
                }
            });
            seq.z(gameState.clock);
        }

    }

    public boolean onTouchDown(co event) {

        if (userCanPlay) {
            // This scans from the highest index down. Where cards overlap, the one later in
            // children is grabbed first, and only ready cards can be grabbed.
            for (int i = players.get(0).children.b - 1; i >= 0; i--) {
                if (players.get(0).children.get(i).ready && players.get(0).children.get(i).getFrontSprite().q().a(event.a, event.b)) {
                    selectedCard = players.get(0).children.get(i);
                    grabOffsetX = event.a - selectedCard.getPositionX();
                    grabOffsetY = event.b - selectedCard.getPositionY();
                    return true;
                }
            }
        }

        return false;
    }

    public void arrangeSeat(String name) {
        // This centres the user's hand by the number of cards missing from 10. Example: 7 cards
        // gives (10-7)*80/2 + 210 = 330, and each later card steps 92 further right.
        int startX = (10 - players.get(0).children.b) * 80 / 2 + 210;
        if (name.equals("user")) {
            xe seq = xe.I();
            sortCards(players.get(0).children);
            for (int i = 0; i < players.get(0).children.b; i++) {
                ye act = ye.O(players.get(0).children.get(i).getFrontSprite(), 1, 0.5f);
                act.M(startX, 5);
                seq.L(act);
                startX = startX + 92;
            }
            seq.w(new af() {
                @Override
                public void a(int code, ve<?> event) {

                }
            });
            seq.z(gameState.clock);
        }
        xe seq = xe.I();
        float fadeTime = 0.2f;
        if (name.equals("right")) {
            sortCards(players.get(2).children);
            // The base value moves by half the gap to a 10-card hand, using integer arithmetic.
            // Example: 7 cards gives -190 - 3*10/2 = -205, and each card after that is 10 lower.
            float s = -190 - (10 - players.get(2).children.b) * 10 / 2;
            for (int i = 0; i < players.get(2).children.b; i++) {
                cl sprite = players.get(2).children.get(i).getFrontSprite();
                cl back = players.get(2).children.get(i).getBackSprite();
                sprite.I(0, 0);
                back.I(0, 0);
                ye act = ye.O(sprite, 4, fadeTime);
                act.L(s);
                seq.L(act);
                act = ye.O(back, 4, fadeTime);
                act.L(s);
                seq.L(act);
                fadeTime = fadeTime + 0.1f;
                int middleIndex = players.get(2).children.b / 2;
                s = s - 10;
            }

            seq.w(new af() {
                @Override
                public void a(int code, ve<?> event) {

                }
            });
            seq.z(gameState.clock);
        } else if (name.equals("left")) {
            sortCards(players.get(1).children);
            // This is the same as the right seat but with a base of -20. Example: 9 cards gives
            // -20 - 10/2 = -25.
            float s = -20 - (10 - players.get(1).children.b) * 10 / 2;
            for (int i = 0; i < players.get(1).children.b; i++) {
                cl sprite = players.get(1).children.get(i).getFrontSprite();
                cl back = players.get(1).children.get(i).getBackSprite();
                sprite.I(0, 0);
                back.I(0, 0);
                ye act = ye.O(sprite, 4, fadeTime);
                act.L(s);
                seq.L(act);
                act = ye.O(back, 4, fadeTime);
                act.L(s);
                seq.L(act);
                fadeTime = fadeTime + 0.1f;
                int middleIndex = players.get(1).children.b / 2;
                s = s - 10;
            }
            seq.w(new af() {
                @Override
                public void a(int code, ve<?> event) {

                }
            });
            seq.z(gameState.clock);

        }
    }

    public void onTouchDrag(co event) {
        if (selectedCard != null) {
            selectedCard.setOffset(event.a - grabOffsetX, event.b - grabOffsetY);
        }
    }

    /**
     * This uses the same choice as dispatchTurn when the user receives from a bot.
     */
    public void autoPlayBotIfNeeded() {
        if (turnQueue.j().fromName.equals("left")) {
            autoPlayCard(players.get(1));
        } else if (turnQueue.j().fromName.equals("right")) {
            autoPlayCard(players.get(2));
        }
    }

    public boolean onTouchUp(co event) {
        // The card is played only while collectingTrick is set. A release is also consumed,
        // returning true, while collectingTrick is off.
        if (collectingTrick) {
            if (userCanPlay) {
                if (selectedCard != null) {
                    userCanPlay = false;
                    AudioHelper.playCard();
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
     * This follows the same rule as the end of reshowTable: pending transfers run only outside
     * round 1, and otherwise the active seat's turn begins.
     */
    public void updateFrame() {
        layoutCounters();
        if (turnQueue.b != 0) {
            if (gameState.getRno() != 1) {
                dispatchTurn();
            }
        } else {
            beginSeatTurn(getActivePlayer());
        }

    }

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
     * This moves the user's cards aside and then deals the second half. When done, it assigns
     * owners, sorts, re-shows the table and empties deck.cards.
     */
    public final void dealTrick() {
        xe seq = xe.J();
        int size = deck.cards.b;
        // This deals the second half of the hand: 15 cards (5 per seat × 3 seats), walking
        // deck.cards from the end downward. Example: with size 30, endIndex is 15, so indices 29
        // down to 15 are dealt, and the loop stops before index 14.
        int endIndex = size - players.b * 5;
        int x = 0;
        int index = 1;
        for (int i = size - 1; i != endIndex - 1; i--) {
            Card card = deck.cards.get(i);
            seq.F();
            float barX = 0;
            if (players.get(x).getName().equals("user")) {
                // User cards line up to the right of children.j(), 84 apart. The first card dealt
                // here lands at +84 and the next at +168, because index starts at 1.
                barX = players.get(0).children.j().getX() + index * 84;
                index++;
            }
            card.animatePlay(seq, players.get(x), barX);
            seq.K();
            x++;
            // one card per player in turn, then back to the first player
            if (x == players.b) {
                x = 0;
            }
        }
        seq.w(new af() {
            @Override
            public void a(int code, ve<?> event) {
                distributing = false;
                assignOwners();
                sortSeatHand(players.get(0));
                sortPlayerHand();
                reshowTable();
                deck.cards.clear();
            }
        });
        seq.z(gameState.clock);
    }


    public final void rotateSeats() {
        // This rotates the 2/3/5 bets one seat along, so the bets always sum to 10, one per card
        // in a hand. seatOrder names the layout just applied: '0' means (2,5,3), '1' means
        // (3,2,5), '2' means (5,3,2). The seat that receives 5 is marked folded, and
        // getActivePlayer treats that as the seat to lead.
        if (seatOrder == '0') {
            players.get(0).setBet(3);
            players.get(1).setBet(2);
            players.get(2).setBet(5);
            players.get(2).folded = true;
            gameState.setSlotB(gameState.getRno(), players.get(0).getName(), 3);
            gameState.setSlotB(gameState.getRno(), players.get(1).getName(), 2);
            gameState.setSlotB(gameState.getRno(), players.get(2).getName(), 5);
            seatOrder = '1';
        } else if (seatOrder == '1') {
            players.get(0).setBet(5);
            players.get(0).folded = true;
            players.get(1).setBet(3);
            players.get(2).setBet(2);
            gameState.setSlotB(gameState.getRno(), players.get(0).getName(), 5);
            gameState.setSlotB(gameState.getRno(), players.get(1).getName(), 3);
            gameState.setSlotB(gameState.getRno(), players.get(2).getName(), 2);
            seatOrder = '2';
        } else if (seatOrder == '2') {
            players.get(0).setBet(2);
            players.get(1).setBet(5);
            players.get(1).folded = true;
            players.get(2).setBet(3);
            gameState.setSlotB(gameState.getRno(), players.get(0).getName(), 2);
            gameState.setSlotB(gameState.getRno(), players.get(1).getName(), 5);
            gameState.setSlotB(gameState.getRno(), players.get(2).getName(), 3);
            seatOrder = '0';
        }
    }

    public final void deleteGame() {
        zj gamePath = mh.e.e("game.bin");
        gamePath.b();
    }

    /**
     * highlightTrump stays true for 1.4 s.
     */
    public void flashTrump() {
        highlightTrump = true;
        ve action = xe.J();
        action.c(1.4f);
        action.w(new af() {
            @Override
            public void a(int code, ve<?> event) {

                highlightTrump = false;
            }
        });
        action.z(gameState.clock);
    }

    public void dealCards() {
        collectingTrick = false;
        distributing = true;
        // This pass gives 5 cards to each of the 3 seats, and dealTrick later gives 5 more each,
        // 30 cards in all. A deck below 30 is therefore rebuilt before dealing starts.
        if (deck.cards.b < 30) {
            deck.cards.clear();
            deck.build();
        }
        xe seq = xe.J();
        int index = deck.cards.b - 1;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < players.b; j++) {
                deck.cards.get(index).animateRemove(seq, players.get(j));
                index--;
            }
        }
        seq.w(new af() {
            @Override
            public void a(int code, ve<?> event) {
                // Unequal hand counts after the deal are treated as a failed deal. All hands and
                // the deck are cleared and rebuilt, and dealCards runs again after 1 second. This
                // repeats until the counts match.
                if (hasEqualCounts()) {
                    clearTable();
                } else {
                    gameState.showToast("Oops... Something went wrong. Re distributing cards.");
                    players.get(0).children.clear();
                    players.get(1).children.clear();
                    players.get(2).children.clear();
                    deck.cards.clear();
                    deck.build();
                    ve act = xe.I();
                    act.c(1.0f);
                    act.w(new af() {
                        @Override
                        public void a(int code, ve<?> event) {
                            dealCards();
                        }
                    });
                    act.z(gameState.clock);
                }
            }
        });
        seq.z(gameState.clock);
    }

    /**
     * This returns true when any card in the trick belongs to the user. draw uses it to skip the
     * forced play once the user has already played.
     */
    public final boolean hasUserLead() {
        boolean userLead = false;
        for (int i = 0; i < trick.b; i++) {
            if (trick.get(i).fileName.equals("user")) {
                userLead = true;
                break;
            }
        }
        return userLead;
    }

    public void draw(dl batch) {

        // The deck is drawn only while the menu scene is not busy.
        if (!gameState.menuScene.busy) {
            if (distributing) {
                gameState.menuScene.drawLayer.p(batch);
            }
            deck.draw(batch);
        }
        gameState.buttonFour.i(gameState.batch, "" + gameState.getRno(), gameState.menuScene.anchor.A() + 77, gameState.menuScene.anchor.B() + gameState.menuScene.anchor.s() / 2 + gameState.buttonFour.s() / 2);
        for (int i = 0; i < trick.b; i++) {
            trick.get(i).draw(batch);
            if (trick.get(i).flipped) {
                trick.get(i).getShadowSprite().p(batch);
            }

        }

        for (int i = 0; i < players.b; i++) {
            players.get(i).drawAll(batch);
        }

        // Trick counters appear only after deck.cards is empty, which means dealing has finished.
        if (deck.cards.b == 0) {

            for (int f = 0; f < userTricks.b; f++) {
                userTricks.get(f).p(batch);
            }
            for (int f = 0; f < leftTricks.b; f++) {
                leftTricks.get(f).p(batch);
            }
            for (int f = 0; f < rightTricks.b; f++) {
                rightTricks.get(f).p(batch);
            }
        }

        // Draw trump icon on screen
        if (trumpSuit != null) {
            if (trumpSuit == Suit.CLUBS) {
                gameState.menuScene.clubsIcon.K(1170, 230);
                gameState.menuScene.clubsIcon.p(batch);
            } else if (trumpSuit == Suit.DIAMONDS) {
                gameState.menuScene.diamondsIcon.K(1170, 230);
                gameState.menuScene.diamondsIcon.p(batch);

            } else if (trumpSuit == Suit.SPADES) {
                gameState.menuScene.spadesIcon.K(1170, 230);
                gameState.menuScene.spadesIcon.p(batch);
            } else if (trumpSuit == Suit.HEARTS) {
                gameState.menuScene.heartsIcon.K(1170, 230);
                gameState.menuScene.heartsIcon.p(batch);
            }
            gameState.buttonThree.i(gameState.batch, "Trump", 1160, 220);
        }

        if (handInProgress) {
            if (trick.b != 3) {
                // The turn deadline counts from turnStartTime + elapsedTime, so paused time pushes
                // it back. The bar spans 30000 ms, and the forced play waits until 34000 ms have
                // passed.
                if (!gameState.menuScene.timerBar.drawBar(gameState.batch, gameState.graphics, gameState.camera, lastX, lastY, 85, turnStartTime + elapsedTime, 30000L, true, timerPaused, 1)) {
                    // timeoutTriggered makes the forced play fire once per turn. No auto-play
                    // happens if a user card is already in the trick.
                    if (!timeoutTriggered && (System.currentTimeMillis() - (turnStartTime + elapsedTime) > 34000L)) {
                        timeoutTriggered = true;
                        flashTrump();
                        if (!hasUserLead()) {
                            autoPlay();
                        }
                    } else {
                        AudioHelper.playTick();
                    }
                }


                if (!userCanPlay) {
                    AudioHelper.playTick();
                }
            }
        }



        for (int i = 0; i < players.b; i++) {
            players.get(i).draw(batch);
        }

        if (handInProgress) {
            if (trick.b != 3) {
                if (!gameState.menuScene.timerBar.drawBarStatic(gameState.batch, gameState.graphics, gameState.camera, lastX, lastY, 85, turnStartTime + elapsedTime, 30000L, true, timerPaused)) {
                    // This is a second timeout check, tied to drawBarStatic. It shares the same
                    // timeoutTriggered guard, so only one of the two checks can fire per turn.
                    if (!timeoutTriggered) {
                        timeoutTriggered = true;
                        flashTrump();
                        if (!hasUserLead()) {
                            autoPlay();
                        }
                    }
                }
            }
        }


        drawPrize(gameState.batch);



        // When choosing trump, the table is dimmed and the user's hand is redrawn above the dim
        // layer.
        if (choosingTrump) {
            gameState.drawDimOverlayOn(batch, 0, 0, 1280, 720, bk.i);
            players.get(0).drawHand(batch);

        }
        // The dragged card is drawn last, so it stays above everything else.
        if (selectedCard != null) {
            selectedCard.draw(batch);

        }

    }

    /**
     * This clears timers, counters and bets, then starts a fresh match through restartGame.
     */
    public void resetState() {
        gameState.menuScene.busy = true;
        turnStartTime = 0;
        elapsedTime = 0;
        pauseStart = 0;
        userTricks.clear();
        leftTricks.clear();
        rightTricks.clear();
        if (players != null) {
            for (PlayerSeat player : players) {
                player.setBet(0);
                player.folded = false;
            }
        }

        gameState.menuScene.busy = false;
        restartGame();

    }

    /**
     * While prizeCoin is set, the single sprite replaces the loose coin pile.
     */
    public final void drawPrize(dl batch) {

        if (prizeCoin != null) {
            prizeCoin.p(batch);
        } else {
            synchronized (prizeCoins) {
                for (cl coin : prizeCoins) {
                    coin.p(batch);
                }
            }
        }
        if (showPrize) {
            gameState.buttonThree.m(bk.e);
            gameState.buttonThree.j(batch, "Prize money\n1500", prizeX - 40, prizeY - 15, 120, 1, true);
        }
    }

    /**
     * This makes every user card playable, with no suit restriction.
     */
    public void markUserPlayable() {
        for (int i = 0; i < players.get(0).children.b; i++) {
            players.get(0).children.get(i).ready = true;
        }
    }

    /**
     * This marks which user cards may be played onto a started trick. With an empty trick, nothing
     * is changed here.
     */
    public void markPlayableCards() {
        if (trick.b != 0) {
            Suit suit = trick.get(0).getSuit();
            ArrayList<Card> areaCards = new ArrayList<Card>();
            int currentMax = 0;
            for (int i = 0; i < trick.b; i++) {
                if (trick.get(i).getRankValue() > currentMax) {
                    currentMax = trick.get(i).getRankValue();
                }
            }
            for (int i = 0; i < players.get(0).children.b; i++) {
                if (players.get(0).children.get(i).getSuit() == suit) {
                    areaCards.add(players.get(0).children.get(i));
                }
            }

            // If the user holds the lead suit, only those cards go into areaCards.
            if (areaCards.size() != 0) {
                for (int i = 0; i < trick.b - 1; i++) {
                    if (trick.get(i).getSuit() != trick.get(i + 1).getSuit() && trick.get(i).getSuit() != trumpSuit
                            && trick.get(i + 1).getSuit() != trumpSuit) {
                    }
                }
            } else {

                // With no lead-suit card, trump cards become the candidates. trumpAvailable is set
                // when any card in hand outranks the highest rank on the table, and only while a
                // trump is on the table.
                boolean containsTrump = false;
                boolean trumpAvailable = false;
                for (int i = 0; i < trick.b; i++) {
                    if (trick.get(i).getSuit() == trumpSuit) {
                        for (int j = 0; j < players.get(0).children.b; j++) {
                            if (players.get(0).children.get(j).getRankValue() > currentMax) {
                                trumpAvailable = true;
                            }
                        }
                        containsTrump = true;
                    }
                }

                for (int i = 0; i < players.get(0).children.b; i++) {
                    if (players.get(0).children.get(i).getSuit() == trumpSuit) {
                        areaCards.add(players.get(0).children.get(i));
                    }
                }

                // If a trump is already down and nothing in hand outranks currentMax, the
                // trump-only restriction is dropped.
                if (!trumpAvailable && containsTrump) {
                    areaCards.clear();
                }
            }

            // A non-empty candidate set makes exactly those cards ready and all others not ready.
            // An empty set falls through, and every card becomes ready.
            if (areaCards.size() != 0) {
                for (int i = 0; i < players.get(0).children.b; i++) {
                    if (!areaCards.contains(players.get(0).children.get(i))) {
                        players.get(0).children.get(i).ready = false;
                    } else {
                        players.get(0).children.get(i).ready = true;
                    }
                }
                return;
            }

            for (int i = 0; i < players.get(0).children.b; i++) {
                players.get(0).children.get(i).ready = true;
            }
        }

    }


    /**
     * The winner's fileName decides where the trick is swept: user (600,70), left (150,380), right
     * (1050,380).
     */
    public final void resolveTrick() {
        Card winningCard = findWinningCard();
        raiseCard(winningCard);
        if (winningCard != null) {
            if (winningCard.fileName != null) {
                if (winningCard.fileName.equals("user")) {
                    blinkCard(600, 70, players.get(0), winningCard);
                } else if (winningCard.fileName.equals("left")) {
                    blinkCard(150, 380, players.get(1), winningCard);
                } else if (winningCard.fileName.equals("right")) {
                    blinkCard(1050, 380, players.get(2), winningCard);
                }
            }
        }

    }

    /**
     * Any trump on the table wins, highest rank first. Otherwise the lead card, trick.get(0), wins
     * unless a later card of the same suit ranks higher; off-suit cards never win. This reads
     * trick.get(1) and trick.get(2) directly, so it relies on being reached with three cards on
     * the table.
     */
    public final Card findWinningCard() {
        Card winningCard = null;
        if (hasTrumpOnTable()) {
            for (int i = 0; i < trick.b; i++) {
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



    public final void requestTrumpPick(final rq<Card> hand) {
        xe sequence = xe.I();

        for (Card c : hand) {

            c.animateDragBy(sequence, 0.2f);
        }
        sequence.w(new af() {
            @Override
            public void a(int code, ve<?> event) {
                // A trump already set, for example from a loaded game, skips the choice.
                if (trumpSuit != null) {
                    return;
                }

                // The seat bidding 5 names trump. The user picks on a screen; a bot with bet 5 is
                // handled by beginBidding.
                if (players.get(0).getBet() == 5) {
                    choosingTrump = true;
                    for (Card c : hand) {
                        c.getFrontSprite().M(1);
                        c.getBackSprite().M(0f);
                    }

                    TrumpSelectScreen screen = new TrumpSelectScreen(gameState, new TrumpSelectScreen.SuitListener() {
                        @Override
                        public void onSelect(Suit suit) {
                            choosingTrump = false;
                            setTrump(suit);
                            fadeOutCards();
                        }
                    });
                    screen.J1(gameState.menuScene.stage);

                } else {
                    beginBidding();
                }
            }
        });
        sequence.z(gameState.clock);


    }

    public rq<Card> getTrick() {
        return trick;
    }

    /**
     * The turn is held in the folded flag. This returns the first seat with folded set, or null
     * when no seat has it.
     */
    public PlayerSeat getActivePlayer() {

        for (int i = 0; i < players.b; i++) {
            if (players.get(i).folded) {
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

    public rq<Card> getWonCards() {
        return wonCards;
    }

    /**
     * This totals slot D over rounds 1 to 3. Only a strict maximum wins; any tie for top returns
     * null.
     */
    public final PlayerSeat findRoundWinner() {
        PlayerSeat roundWinner = null;
        int aWins = 0;
        int bWins = 0;
        int cWins = 0;
        for (int j = 1; j <= 3; j++) {
            aWins += gameState.getSlotD(j, getPlayer(0).getName());
            bWins += gameState.getSlotD(j, getPlayer(1).getName());
            cWins += gameState.getSlotD(j, getPlayer(2).getName());
        }
        if (aWins > bWins && aWins > cWins) {
            roundWinner = getPlayer(0);
        } else if (bWins > aWins && bWins > cWins) {
            roundWinner = getPlayer(1);
        } else if (cWins > aWins && cWins > bWins) {
            roundWinner = getPlayer(2);
        }
        return roundWinner;
    }


    public final void animatePrize(final PlayerSeat winner, final int money, final af listener) {
        int x;
        int y;
        if (winner != null) {
            x = (int) winner.nameX;
            y = (int) winner.nameY;
        } else {
            // With no winner, the coins fly to (640, 800). No wallet is credited in that case.
            x = 640;
            y = 800;
        }
        xe seq = xe.I();
        for (int i = 0; i < prizeCoins.size(); i++) {
            cl sprite = prizeCoins.get(i);
            ye act = ye.O(sprite, 1, 0.5f);
            act.M(x + (prizeX - sprite.A()), y + (prizeY - sprite.B()));
            seq.L(act);
        }
        seq.x(255);
        seq.w(new af() {
            @Override
            public void a(int code, ve<?> event) {
                if (code == 2) {
                    AudioHelper.playCoin();
                } else if (code == 8) {

                    // The wallet gains money only when seat 0, the user, wins. A bot win just
                    // animates the coins away.
                    if (winner != null && winner.getName().equals(getPlayer(0).getName())) {
                        gameState.setWallet(gameState.getWallet() + money);
                    }

                    xe fadeSeq = xe.I();
                    for (int i = 0; i < prizeCoins.size(); i++) {
                        ye act = ye.O(prizeCoins.get(i), 5, 0.2f);
                        act.L(0);
                        fadeSeq.L(act);
                    }
                    fadeSeq.w(listener);
                    fadeSeq.z(gameState.clock);
                }
            }
        });
        seq.z(gameState.clock);


    }

    /**
     * This sets the shadow that draw shows for flipped trick cards. Only user cards get the offset
     * and resized shadow.
     */
    public final void raiseCard(Card c) {
        c.flipped = true;
        if (c.fileName != null && c.fileName.equals("user")) {
            c.getShadowSprite().O(c.getFrontSprite().z() - 10, c.getFrontSprite().s() - 14);
            c.getShadowSprite().K(c.getX() + 5, c.getY() + 7);
            c.getShadowSprite().L(c.getRotation());
        }
    }

    /**
     * A missing save file or any read failure starts a new game through resetState.
     */
    public void loadSavedGame() {
        zj gamePath = mh.e.e("game.bin");
        if (gamePath.g()) {
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(new FileInputStream(gamePath.i()));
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
     * This restores a saved game only if the player accepts. Declining deletes the save and starts
     * over.
     */
    public final void loadGame(final RawGame bundle) {
        LoadGameScreen screen = new LoadGameScreen(gameState, new LoadGameScreen.LoadCallback() {
            @Override
            public void onLoaded(boolean proceed) {
                if (proceed) {
                    userTricks.clear();
                    leftTricks.clear();
                    rightTricks.clear();
                    if (deck.cards.b == 0) {
                        deck.build();
                    } else {
                        deck.cards.clear();
                        deck.build();
                    }
                    deck.shuffle();
                    if (players != null) {
                        for (PlayerSeat player : players) {
                            player.setBet(0);
                            player.folded = false;
                            player.reset();
                        }
                    }
                    gameState.menuScene.busy = false;
                    prizeCoin = gameState.background.O("prizeCoins");
                    prizeCoin.K(prizeX + 20 - prizeCoin.z() / 2, prizeY - 20);
                    choosingTrump = false;
                    trumpSuit = bundle.trumpSuite;
                    for (int index = 0; index < 3; index++) {
                        RawPlayer rp = bundle.players.get(index);
                        PlayerSeat seat = players.get(index);
                        seat.setBet(rp.target);
                        // Display names are restored only for seats 1 and 2; seat 0 keeps its own
                        // name.
                        if (index > 0) {
                            seat.displayName = rp.name;
                            seat.normalizeName();
                        }
                        seat.setActions(rp.callbreaks);
                        seat.folded = rp.currentTurn;
                        for (RawCard card : rp.cards) {
                            Card actual = deck.find(card.suite, card.rank);
                            // Saved cards that deck.find cannot match are skipped. Each matched
                            // card is removed from deck.cards, so it cannot be dealt twice.
                            if (actual != null) {
                                actual.flipped = card.winner;
                                actual.fileName = card.owner;
                                actual.setPosition(seat.originX, seat.originY);
                                deck.cards.p(actual, true);
                                seat.children.a(actual);
                            }
                        }
                        if (seat.getBet() == 5) {
                            seatOrder = (index == 0 ? '0' : (index == 1 ? '1' : '2'));
                        }
                        arrangeSeat(seat.getName());
                    }
                    layoutCounters();
                    for (RawCard card : bundle.cardsOnTable) {
                        Card actual = deck.find(card.suite, card.rank);
                        if (actual != null) {

                            actual.ready = card.enabled;
                            actual.flipped = card.winner;
                            actual.fileName = card.owner;
                            deck.cards.p(actual, true);
                            actual.getFrontSprite().N(1, 1);
                            actual.getBackSprite().N(0, 0);
                            actual.getShadowSprite().N(1, 1);
                            actual.getShadowSprite().K(card.x, card.y);
                            actual.resetTransform();
                            actual.getFrontSprite().O(90, 118);
                            actual.getShadowSprite().O(90, 118);
                            if (actual.fileName == null) {
                                actual.setPosition(card.x, card.y);
                                actual.setDepth((int) card.rotation);
                            } else if (actual.fileName.equals("left")) {
                                actual.setDepth(-90);
                                actual.setPosition(453, 502);
                            } else if (actual.fileName.equals("right")) {
                                actual.setDepth(90);
                                actual.setPosition(809, 407);
                            } else if (actual.fileName.equals("user")) {
                                actual.setDepth(0);
                                actual.setPosition(582, 325);
                            }
                            trick.a(actual);
                        }
                    }

                    gameState.setRno(bundle.roundNo);
                    for (Integer key : bundle.betMap.keySet()) {
                        ArrayList<Integer> betValues = bundle.betMap.get(key);
                        gameState.setSlotB(key, players.get(0).getName(), betValues.get(0).intValue());
                        gameState.setSlotB(key, players.get(1).getName(), betValues.get(1).intValue());
                        gameState.setSlotB(key, players.get(2).getName(), betValues.get(2).intValue());
                    }
                    for (Integer key : bundle.callBreakMap.keySet()) {
                        ArrayList<Integer> betValues = bundle.callBreakMap.get(key);
                        gameState.setSlotC(gameState.getRno(), players.get(0).getName(), betValues.get(0).intValue());
                        gameState.setSlotD(gameState.getRno(), players.get(0).getName(), gameState.getSlotB(key, players.get(0).getName()), betValues.get(0).intValue());
                        gameState.setSlotC(gameState.getRno(), players.get(1).getName(), betValues.get(1).intValue());
                        gameState.setSlotD(gameState.getRno(), players.get(1).getName(), gameState.getSlotB(key, players.get(1).getName()), betValues.get(1).intValue());
                        gameState.setSlotC(gameState.getRno(), players.get(2).getName(), betValues.get(2).intValue());
                        gameState.setSlotD(gameState.getRno(), players.get(2).getName(), gameState.getSlotB(key, players.get(2).getName()), betValues.get(2).intValue());
                    }
                    // Every restored card has already left deck.cards, so clearing it here leaves
                    // only the table and the hands in play. It also makes draw show the trick
                    // counters.
                    deck.cards.clear();
                    layoutHand();
                    ve act = xe.I();
                    act.c(0.4f);
                    act.w(new af() {
                        @Override
                        public void a(int code, ve<?> event) {
                            sortPlayerHand();
                            reshowTable();
                            ve next = xe.I();
                            next.c(1.5f);
                            next.w(new af() {
                                @Override
                                public void a(int code, ve<?> event) {
                                    if (getActivePlayer() == players.get(0)) {
                                        markPlayableCards();
                                    }
                                    finalRound = false;
                                    collectingTrick = true;
                                    handInProgress = true;
                                    showPrize = true;
                                    turnStartTime = System.currentTimeMillis();
                                    elapsedTime = 0;
                                    arrangeSeat(players.get(0).getName());
                                    // The save is deleted once play has resumed, so the same state
                                    // cannot be loaded a second time.
                                    deleteGame();
                                }
                            });
                            next.z(gameState.clock);
                        }
                    });
                    act.z(gameState.clock);
                } else {
                    deleteGame();
                    resetState();
                }
            }
        });
        screen.J1(gameState.menuScene.stage);

    }

    /**
     * This tags every card with its seat name. Trick resolution reads that tag to find the
     * winner's seat.
     */
    public final void assignOwners() {
        for (int x = 0; x < players.get(0).children.b; x++) {
            players.get(0).children.get(x).fileName = "user";
        }
        for (int x = 0; x < players.get(1).children.b; x++) {
            players.get(1).children.get(x).fileName = "left";

        }
        for (int x = 0; x < players.get(2).children.b; x++) {
            players.get(2).children.get(x).fileName = "right";

        }
        collectingTrick = true;
    }

    public final void updateBetIndicator(PlayerSeat seat) {
        if (seat.getName().equals("user")) {
            // This recolours the circle for the trick just taken, at index getActions()-1. Once
            // actions exceed the bet, no circle is recoloured.
            if (getPlayer(0).getActions() <= userTricks.b) {
                userTricks.get(getPlayer(0).getActions() - 1).H(gameState.colorPrimary);
            }
        } else if (seat.getName().equals("left")) {
            if (getPlayer(1).getActions() <= leftTricks.b) {
                leftTricks.get(getPlayer(1).getActions() - 1).H(gameState.colorPrimary);
            }
        } else if (seat.getName().equals("right")) {
            if (getPlayer(2).getActions() <= rightTricks.b) {
                rightTricks.get(getPlayer(2).getActions() - 1).H(gameState.colorPrimary);
            }
        }
    }

    /**
     * User cards move at once; bot cards are revealed front-up on arrival. Then the card joins the
     * trick and leaves the hand, and the turn passes on.
     */
    public final void moveToTable(final Card card, final PlayerSeat seat, float x, float y) {
        xe seq = xe.I();
        ye act;
        if (seat.getName().equals("user")) {
            act = ye.O(card.getFrontSprite(), 1, 0.1f);
            act.M(x, y);
            seq.L(act);
            act = ye.O(card.getFrontSprite(), 3, 0.1f);
            act.M(0.9f, 0.9f);
            seq.L(act);
        } else {
            act = ye.O(card.getBackSprite(), 1, 0.1f);
            act.c(0.9f);
            act.M(x, y);
            seq.L(act);
            act = ye.O(card.getBackSprite(), 3, 0.1f);
            act.c(0.9f);
            act.M(0.9f, 0.9f);
            seq.L(act);
        }
        seq.w(new af() {
            @Override
            public void a(int code, ve<?> event) {

                if (seat.getName().equals("right")) {
                    card.setDepth(90);
                } else if (seat.getName().equals("left")) {
                    card.setDepth(-90);
                } else {
                    card.setDepth(0);
                }
                if (!seat.getName().equals("user")) {
                    card.getFrontSprite().K(card.getBackSprite().A(), card.getBackSprite().B());
                    card.getShadowSprite().K(card.getBackSprite().A(), card.getBackSprite().B());
                    card.getFrontSprite().N(1, 1);
                    card.getFrontSprite().O(90, 118);
                    card.getBackSprite().N(0, 0);
                    card.getShadowSprite().N(1, 1);
                    card.getShadowSprite().O(90, 118);
                    card.getShadowSprite().K(card.getFrontSprite().A(), card.getFrontSprite().B());

                } else {
                    card.getFrontSprite().O(98, 134);
                    card.getShadowSprite().N(1, 1);
                    card.getShadowSprite().O(98, 134);
                    card.getShadowSprite().K(card.getFrontSprite().A(), card.getFrontSprite().B());
                }
                trick.a(card);
                seat.children.p(card, true);
                // Once the user's card leaves the hand, every remaining user card is playable
                // again until the next markPlayableCards.
                if (seat.getName().equals("user")) {
                    markUserPlayable();
                }
                arrangeSeat(seat.getName());
                // advanceTurn must run before getActivePlayer, so the next turn goes to the
                // following seat and not back to the one that just played.
                advanceTurn(seat);

                startTurnFor(getActivePlayer());
            }
        });
        seq.z(gameState.clock);

    }

    /**
     * The winning card, which has flipped set, also moves its shadow sprite along with the rest.
     */
    public final void sweepTrick(float x, float y, final PlayerSeat seat) {

        xe seq = xe.I();
        for (int i = 0; i < trick.b; i++) {
            ye act = ye.O(trick.get(i).getFrontSprite(), 1, 0.2f);
            act.c(0.3f);
            act.M(x, y);
            seq.L(act);
            act = ye.O(trick.get(i).getBackSprite(), 1, 0.2f);
            act.c(0.3f);
            act.M(x, y);
            seq.L(act);
            act = ye.O(trick.get(i).getFrontSprite(), 5, 0.32000002f);
            act.c(0.3f);
            act.M(0, 0);
            seq.L(act);
            act = ye.O(trick.get(i).getBackSprite(), 5, 0.32000002f);
            act.c(0.3f);
            act.M(0, 0);
            seq.L(act);
            if (trick.get(i).flipped) {
                act = ye.O(trick.get(i).getShadowSprite(), 5, 0.32000002f);
                act.c(0.3f);
                act.M(0, 0);
                seq.L(act);
                act = ye.O(trick.get(i).getShadowSprite(), 1, 0.2f);
                act.c(0.3f);
                act.M(x, y);
                seq.L(act);
                trick.get(i).getFrontSprite().E(0);
            }
        }
        seq.w(new af() {
            @Override
            public void a(int code, ve<?> event) {
                collectTrick(seat);
            }
        });
        seq.z(gameState.clock);
    }

    /**
     * This records when the pause began. pauseTimer measures the pause length from pauseStart and
     * from GameTimer.startTime.
     */
    public void startTimer() {
        timerPaused = true;
        pauseStart = System.currentTimeMillis();
        gameState.clock.c();
        if (GameTimer.startTime == -1L) {
            GameTimer.startTime = 0L;
        }
        GameTimer.startTime = System.currentTimeMillis();
    }

}
