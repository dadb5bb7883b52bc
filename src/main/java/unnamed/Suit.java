/*
 * Four card suits whose declaration order is the order hands are sorted by.
 */
package unnamed;

/**
 * Hands are sorted by this order: spades, hearts, clubs, diamonds.
 */
public enum Suit {
    SPADES, HEARTS, CLUBS, DIAMONDS
}
