/*
 * Builds, shuffles, searches and draws the pile of Card objects. build cuts each face from one
 * sheet and stacks all the cards at the table centre, shuffle reorders them in place, and find
 * looks one up by suit and rank.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class Deck {
    public Array<Card> cards;
    public TextureRegion faceSheet;
    public TextureRegion shadow;

    public Deck(TextureRegion faceSheet, TextureRegion shadow) {
        this.faceSheet = faceSheet;
        this.shadow = shadow;
        cards = new Array<Card>();
    }

    /**
     * Makes the 30 cards of the game: 7 to ace of every suit without the 7 of clubs and the 7 of
     * diamonds. A face is its cell of the sheet: 13 columns in Rank order (ace first), 4 rows in
     * Suit order (spades on top). The cards wait face down in one pile in the middle of the table,
     * where dealCards takes them from the end. The deck is not shuffled here.
     */
    public void build() {
        // Clearing first lets build run again for a new match without doubling the deck.
        cards.clear();
        // Cell size comes from integer division, e.g. a 1300 by 400 sheet gives 100 by 100 cells;
        // any remainder is ignored.
        int w = faceSheet.getRegionWidth() / 13;
        int h = faceSheet.getRegionHeight() / 4;
        for (Suit suit : Suit.values()) {
            for (Rank rank : Rank.values()) {
                if (rank != Rank.ACE && rank.ordinal() < Rank.SEVEN.ordinal()) {
                    continue;
                }
                if (rank == Rank.SEVEN && (suit == Suit.CLUBS || suit == Suit.DIAMONDS)) {
                    continue;
                }
                Card card = new Card(suit, rank,
                        new TextureRegion(faceSheet, rank.ordinal() * w, suit.ordinal() * h, w, h), shadow);
                // Every card starts centred on 640, 360, the pile's spot, using the back sprite's
                // size.
                card.setPosition(640 - card.getBackSprite().getWidth() / 2,
                        360 - card.getBackSprite().getHeight() / 2);
                cards.add(card);
            }
        }
    }

    public void shuffle() {
        cards.shuffle();
    }

    public Card find(Suit suit, Rank rank) {
        for (int i = 0; i < cards.size; i++) {
            if (cards.get(i).getSuit() == suit && cards.get(i).getRank() == rank) {
                return cards.get(i);
            }
        }
        // null when no card matches, e.g. the 7 of clubs, which build never makes.
        return null;
    }

    /**
     * The undealt pile, last card on top. Cards stay in cards while they fly to a seat, so the
     * deal is drawn from here too.
     */
    public void draw(Batch batch) {
        for (int i = 0; i < cards.size; i++) {
            // Both faces are drawn for each card, in list order, so later cards cover earlier
            // ones.
            cards.get(i).getBackSprite().draw(batch);
            cards.get(i).getFrontSprite().draw(batch);
        }
    }
}
