/*
 * Flattens a Card into plain serializable fields for the save file, copying suit, rank, flags and
 * placement at the moment of construction.
 */
package com.mggames.teendopanch.util;

import java.io.Serializable;

import unnamed.Card;
import unnamed.Rank;
import unnamed.Suit;

/**
 * One card of a saved game. winner is Card.winner, owner its seat name (Card.owner), enabled
 * Card.playable; x, y and rotation are where it lies.
 */
public class RawCard implements Serializable {
    private static final long serialVersionUID = 1L;

    public Suit suite;
    public Rank rank;
    public boolean winner;
    public String owner;
    public boolean enabled;
    public float x;
    public float y;
    public float rotation;

    /**
     * Values are read once here, so later moves of the Card leave this record unchanged.
     */
    public RawCard(Card card) {
        suite = card.getSuit();
        rank = card.getRank();
        winner = card.winner;
        owner = card.owner;
        enabled = card.playable;
        x = card.getX();
        y = card.getY();
        rotation = card.getRotation();
    }
}
