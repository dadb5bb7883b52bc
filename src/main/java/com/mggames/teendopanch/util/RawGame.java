/*
 * Builds the whole save snapshot from a live TeendoPanchGame in one constructor pass: the trump,
 * each seat as a RawPlayer, each card of the current trick as a RawCard, and per-round scores
 * pulled from GameApp. Seat order in players and in every score list follows game.players, so a
 * loader has to rely on that same order.
 */
package com.mggames.teendopanch.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.GameApp;
import unnamed.PlayerSeat;
import unnamed.Suit;
import unnamed.TeendoPanchGame;

/**
 * The snapshot TeendoPanchGame.saveGame writes to game.bin and loadGame restores. betMap and
 * callBreakMap hold, per round 1..roundNo, the targets and tricks taken of seats 0, 1 and 2
 * (getRoundTarget, getRoundTricks).
 */
public class RawGame implements Serializable {
    private static final long serialVersionUID = 1L;

    public Suit trumpSuite;
    public ArrayList<RawPlayer> players;
    public ArrayList<RawCard> cardsOnTable;
    public int roundNo;
    public HashMap<Integer, ArrayList<Integer>> betMap;
    public HashMap<Integer, ArrayList<Integer>> callBreakMap;

    public RawGame(TeendoPanchGame game) {
        GameApp app = game.game;
        trumpSuite = game.getTrump();
        players = new ArrayList<RawPlayer>();
        for (int i = 0; i < game.players.size; i++) {
            players.add(new RawPlayer(game.players.get(i)));
        }
        cardsOnTable = new ArrayList<RawCard>();
        for (int i = 0; i < game.getTrick().size; i++) {
            cardsOnTable.add(new RawCard(game.getTrick().get(i)));
        }
        roundNo = app.getRoundNo();
        betMap = new HashMap<Integer, ArrayList<Integer>>();
        callBreakMap = new HashMap<Integer, ArrayList<Integer>>();
        // Rounds run from 1 to roundNo inclusive; with roundNo 0 both maps stay empty. Example:
        // roundNo 2 with three seats gives betMap {1=[t0,t1,t2], 2=[t0,t1,t2]}.
        for (int round = 1; round <= roundNo; round++) {
            ArrayList<Integer> bets = new ArrayList<Integer>();
            ArrayList<Integer> callBreaks = new ArrayList<Integer>();
            // List position i is seat i, matching the players list.
            for (int i = 0; i < game.players.size; i++) {
                PlayerSeat seat = game.players.get(i);
                bets.add(app.getRoundTarget(round, seat.getName()));
                callBreaks.add(app.getRoundTricks(round, seat.getName()));
            }
            betMap.put(round, bets);
            callBreakMap.put(round, callBreaks);
        }
    }
}
