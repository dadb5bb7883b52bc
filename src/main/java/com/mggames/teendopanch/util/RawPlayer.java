/*
 * Copies one PlayerSeat into serializable fields, including every card of its hand as a RawCard in
 * hand order.
 */
package com.mggames.teendopanch.util;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.PlayerSeat;

/**
 * One seat of a saved game: target, name (a bot's full NameFactory name), tricks taken, whether
 * it is the seat to play, and its hand.
 */
public class RawPlayer implements Serializable {
    private static final long serialVersionUID = 1L;

    public int target;
    public String name;
    public int callbreaks;
    public boolean currentTurn;
    public ArrayList<RawCard> cards;

    public RawPlayer(PlayerSeat seat) {
        target = seat.getTarget();
        // When fullName is null, displayName is stored instead, so a seat without a full name
        // still has a name to restore.
        name = seat.fullName == null ? seat.displayName : seat.fullName;
        callbreaks = seat.getTricksWon();
        currentTurn = seat.hasTurn;
        cards = new ArrayList<RawCard>();
        for (int i = 0; i < seat.hand.size; i++) {
            cards.add(new RawCard(seat.hand.get(i)));
        }
    }
}
