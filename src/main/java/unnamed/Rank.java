/*
 * Lists thirteen ranks; the order sets each ordinal, so reordering changes those ordinals.
 */
package unnamed;

/**
 * Ace first, as in the columns of the card sheet. Card.computeRankValue gives the playing value
 * (7..13, ace 14).
 */
public enum Rank {
    ACE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, JACK, QUEEN, KING
}
