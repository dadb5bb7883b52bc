/*
 * Lets a bot seat make its three decisions through its Brain: the trump at the start of a round,
 * each card it plays and each card it returns in an exchange. The Brain reaches the running
 * TeendoPanchGame through the application listener instead of holding a reference to it, so every
 * decision reads the current trump and exchange queue. None of these methods changes the hand;
 * each only returns the chosen card.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

/**
 * A bot seat. cards plays for it: the trump choice, the card it plays and the card it hands over
 * in an exchange.
 */
public class SeatPlayer extends PlayerSeat {
    public Brain brain;

    public SeatPlayer(String name) {
        super(name);
        brain = new Brain();
    }

    public static class Brain {
        /**
         * The exchange in progress and the cards this seat has received in it.
         */
        public LinkPair exchange;
        public Array<Card> received = new Array<Card>();

        /**
         * The seat holds its first five cards. Trump is the suit it has most of; a tie goes to
         * the suit with the higher ranks.
         */
        public void chooseTrump(SeatPlayer seat) {
            Suit best = null;
            int bestScore = -1;
            for (Suit suit : Suit.values()) {
                int score = 0;
                // Only the first five cards count, the ones the seat holds when trump is named; a
                // shorter hand is read as far as it goes.
                for (int i = 0; i < seat.hand.size && i < 5; i++) {
                    if (seat.hand.get(i).getSuit() == suit) {
                        // Each card adds 100 plus its rank value, and five ranks sum to at most
                        // 70, so the suit with more cards always wins and rank sums only settle
                        // equal counts. For example, clubs 7, 8 and 9 score 324 and beat hearts
                        // ace and king at 228.
                        score += 100 + seat.hand.get(i).getRankValue();
                    }
                }
                // The test is strictly greater, so when two suits tie exactly, the one earlier in
                // Suit.values() keeps the choice; with an empty hand every score is 0 and the
                // first suit is chosen.
                if (score > bestScore) {
                    bestScore = score;
                    best = suit;
                }
            }
            getGame().setTrump(best);
        }

        /**
         * Wins the trick as cheaply as it can, otherwise throws its lowest legal card. A lead is
         * the highest card outside trump, or the highest trump when only trumps are left.
         */
        public Card pick(SeatPlayer seat, Array<Card> trick) {
            Array<Card> legal = legalCards(seat, trick);
            // This is null only when the hand is empty, because legalCards falls back to the whole
            // hand.
            if (legal.size == 0) {
                return null;
            }
            Suit trump = getGame().getTrump();
            if (trick.size == 0) {
                Card lead = null;
                for (int i = 0; i < legal.size; i++) {
                    Card c = legal.get(i);
                    if (c.getSuit() != trump && (lead == null || c.getRankValue() > lead.getRankValue())) {
                        lead = c;
                    }
                }
                if (lead != null) {
                    return lead;
                }
                for (int i = 0; i < legal.size; i++) {
                    if (lead == null || legal.get(i).getRankValue() > lead.getRankValue()) {
                        lead = legal.get(i);
                    }
                }
                return lead;
            }
            Card winning = winningCard(trick, trump);
            Card cheapest = null;
            for (int i = 0; i < legal.size; i++) {
                Card c = legal.get(i);
                // A card of the winning card's suit must outrank it; any other card wins only by
                // being trump, which can happen only while the winning card is not trump. With
                // hearts as trump and the spade king winning, the spade ace beats it, and so does
                // any heart.
                boolean beats = c.getSuit() == winning.getSuit()
                        ? c.getRankValue() > winning.getRankValue()
                        : c.getSuit() == trump;
                // Among the winning cards the lowest cost is kept: with hearts as trump, the heart
                // 7 at cost 107 is chosen over the heart jack at 111.
                if (beats && (cheapest == null || cost(c, trump) < cost(cheapest, trump))) {
                    cheapest = c;
                }
            }
            if (cheapest != null) {
                return cheapest;
            }
            return lowest(legal, trump);
        }

        /**
         * The card handed over in an exchange: the weakest one, other than the cards received in
         * this exchange (the card just received is the last in the hand). It stays in
         * seat.hand; the caller moves it.
         */
        public Card chooseCardToGive(PlayerSeat seat) {
            // This is an identity check on the head of the queue: a different exchange at the
            // front clears the list of received cards.
            if (getGame().exchangeQueue.peek() != exchange) {
                exchange = getGame().exchangeQueue.peek();
                received.clear();
            }
            // Relies on the card just received being the last card in the hand at the moment this
            // is called.
            received.add(seat.hand.peek());
            Array<Card> hand = new Array<Card>(seat.hand);
            // Removal is by identity, so only the received card objects are dropped; if every card
            // in the hand was received, lowest returns null.
            hand.removeAll(received, true);
            return lowest(hand, getGame().getTrump());
        }

        /**
         * The same rules TeendoPanchGame.markPlayableCards applies to the user: follow the lead
         * suit; without it play a trump, unless a trump is already down and no trump in hand
         * outranks the highest trump on the table. When nothing is forced, any card.
         */
        private Array<Card> legalCards(PlayerSeat seat, Array<Card> trick) {
            Array<Card> hand = seat.hand;
            if (trick.size == 0) {
                return new Array<Card>(hand);
            }
            Suit trump = getGame().getTrump();
            Suit suit = trick.get(0).getSuit();
            int currentMax = 0;
            for (int i = 0; i < trick.size; i++) {
                if (trick.get(i).getSuit() == trump && trick.get(i).getRankValue() > currentMax) {
                    currentMax = trick.get(i).getRankValue();
                }
            }
            Array<Card> legal = new Array<Card>();
            for (int i = 0; i < hand.size; i++) {
                if (hand.get(i).getSuit() == suit) {
                    legal.add(hand.get(i));
                }
            }
            if (legal.size == 0) {
                boolean containsTrump = false;
                boolean trumpAvailable = false;
                for (int i = 0; i < trick.size; i++) {
                    if (trick.get(i).getSuit() == trump) {
                        for (int j = 0; j < hand.size; j++) {
                            if (hand.get(j).getSuit() == trump && hand.get(j).getRankValue() > currentMax) {
                                trumpAvailable = true;
                            }
                        }
                        containsTrump = true;
                    }
                }
                for (int i = 0; i < hand.size; i++) {
                    if (hand.get(i).getSuit() == trump) {
                        legal.add(hand.get(i));
                    }
                }
                // With spades as trump, hearts led and the spade queen on the table, a hand whose
                // only trump is the 9 may play anything; a hand that also holds the king must play
                // a trump, and either the 9 or the king is allowed.
                if (!trumpAvailable && containsTrump) {
                    legal.clear();
                }
            }
            // Nothing is forced, so every card is legal; the new Array keeps callers from changing
            // the hand through the returned list.
            if (legal.size == 0) {
                return new Array<Card>(hand);
            }
            return legal;
        }

        /**
         * The card winning so far, by TeendoPanchGame.findWinningCard's rule: the highest trump,
         * else the highest card of the lead suit.
         */
        private Card winningCard(Array<Card> trick, Suit trump) {
            Card winning = trick.get(0);
            for (int i = 1; i < trick.size; i++) {
                Card c = trick.get(i);
                // The winning card changes only to a higher card of its own suit, or to a trump
                // while it is not trump itself; once a trump is winning, off-suit cards never
                // replace it.
                if (c.getSuit() == winning.getSuit()) {
                    if (c.getRankValue() > winning.getRankValue()) {
                        winning = c;
                    }
                } else if (c.getSuit() == trump) {
                    winning = c;
                }
            }
            return winning;
        }

        private Card lowest(Array<Card> cards, Suit trump) {
            Card low = null;
            for (int i = 0; i < cards.size; i++) {
                if (low == null || cost(cards.get(i), trump) < cost(low, trump)) {
                    low = cards.get(i);
                }
            }
            return low;
        }

        /**
         * What a card is worth keeping: its rank, and any trump above every other suit.
         */
        private int cost(Card c, Suit trump) {
            // A trump costs 100 plus its rank, so the trump 7 at 107 costs more than any plain ace
            // at 14.
            if (c.getSuit() == trump) {
                return 100 + c.getRankValue();
            }
            return c.getRankValue();
        }

        private TeendoPanchGame getGame() {
            // This works only while the running listener is a GameApp with cardGame set.
            return ((GameApp) Gdx.app.getApplicationListener()).cardGame;
        }
    }
}
