package unnamed;

public class Card {

    public int rank;
    public boolean flipped;
    public Suit suit;
    public Rank rank_type;
    public String card_id = "";
    public String fileName;
    public cl shadowSprite;
    public cl backSprite;
    public cl frontSprite;
    /**
     * Field initializers run before the constructor body, so context is already set when the
     * constructor looks up the card back.
     */
    public GameApp context = (GameApp) mh.a.o();
    public boolean ready;

    // Values one of which is picked at random as tween target when a card is played
    public rq<Float> offsets = new rq<>();
    /**
     * Called once by the constructor. A second call would add the three values again.
     */
    public final void initOffsets() {
        offsets.a(10.0f);
        offsets.a(-10.0f);
        offsets.a(0.0f);
    }

    // Card constructor

    public Card(Suit suit, Rank rank, fl texture, fl shadow) {
        this.suit = suit;
        this.rank_type = rank;
        frontSprite = new cl(texture);
        shadowSprite = new cl(shadow);

        frontSprite.N(0, 0);
        shadowSprite.N(0, 0);

        backSprite = new cl(context.background.O("cardback"));
        // Runs after suit and rank_type are assigned, because both computeRankValue and
        // appendSuitToId read them. ready is set before card_id is built.
        initOffsets();
        computeRankValue();
        ready = true;
        appendSuitToId();
    }

    // Init string for card_id depending on Rank
    public final void buildCardId(String s) {
        if(rank_type == Rank.ACE) {
            card_id = s + "1";
        } else if (rank_type == Rank.TWO) {
            card_id = s + "2";
        } else if(rank_type == Rank.THREE) {
            card_id = s + "3";
        } else if(rank_type == Rank.FOUR) {
            card_id = s + "4";
        } else if(rank_type == Rank.FIVE) {
            card_id = s + "5";
        } else if(rank_type == Rank.SIX) {
            card_id = s + "6";
        } else if(rank_type == Rank.SEVEN) {
            card_id = s + "7";
        } else if(rank_type == Rank.EIGHT) {
            card_id = s + "8";
        } else if(rank_type == Rank.NINE) {
            card_id = s + "9";
        } else if(rank_type == Rank.TEN) {
            card_id = s + "10";
        } else if(rank_type == Rank.JACK) {
            card_id = s + "11";
        } else if(rank_type == Rank.QUEEN) {
            card_id = s + "12";
        } else if(rank_type == Rank.KING) {
            card_id = s + "13";
        }
    }

    // Set the rank value of the card
    public final void computeRankValue() {
        if(getRank() == Rank.ACE) {
            rank = 14;
        } else if(getRank() == Rank.SEVEN) {
            rank = 7;
        } else if(getRank() == Rank.EIGHT) {
            rank = 8;
        } else if(getRank() == Rank.NINE) {
            rank = 9;
        } else if(getRank() == Rank.TEN) {
            rank = 10;
        } else if(getRank() == Rank.JACK) {
            rank = 11;
        } else if(getRank() == Rank.QUEEN) {
            rank = 12;
        } else if(getRank() == Rank.KING) {
            rank = 13;
        }
    }

    public void animateTo(xe sequence, final PlayerSeat seat, float x, float y, float delay) {
        // Back and front sprites always get the same target, so they move together.
        ye action = ye.O(backSprite, 1, delay);
        action.M(x, y);
        sequence.L(action);

        ye action2 = ye.O(frontSprite, 1, delay);
        action2.M(x, y);
        sequence.L(action2);
    }

    public void animateFadeOut(xe sequence) {
        ye action = ye.O(backSprite, 4, 0.025f);
        action.L(0);
        sequence.L(action);

        ye action2 = ye.O(frontSprite, 4, 0.025f);
        action2.L(0);
        sequence.L(action2);
    }

    /**
     * Play Card by player, user is 'user'
     */
    public void animatePlay(xe sequence, final PlayerSeat seat, float originX) {
        if (!seat.getName().equals("user")) {
            ye action = ye.O(backSprite, 1, 0.025f);
            action.M(seat.originX, seat.originY);
            sequence.L(action);

            ye action2 = ye.O(frontSprite, 1, 0.025f);
            action2.M(seat.originX, seat.originY);
            sequence.L(action2);

            ye action3 = ye.O(backSprite, 4, 0.025f);
            // offsets holds exactly three entries, so the index has to stay within 0..2.
            action3.L(offsets.get(vn.i(0, 2)));
            sequence.L(action3);

            ye action4 = ye.O(frontSprite, 4, 0.025f);
            action4.L(offsets.get(vn.i(0, 2)));
            // The completion step moves the card from the deck's cards into seat.children, but
            // only when both deck checks pass.
            action4.w(new af() {
                @Override
                public void a(int eventType, ve<?> action) {
                    if(context.menu.deck.cards.b != 0 && context.menu.deck.cards
                            .e(Card.this, false)) {

                        seat.children.a(
                                context.menu.deck.cards
                                        .n(context.menu
                                                .deck.cards
                                                .h(Card.this, false)));
                    }
                }
            });
            sequence.L(action4);
        } else {
            ye action = ye.O(backSprite, 1, 0.025f);
            // The user's card uses the caller's originX instead of seat.originX, so the caller
            // decides where along the seat it lands.
            action.M(originX, seat.originY);
            sequence.L(action);

            ye action2 = ye.O(frontSprite, 1, 0.025f);
            action2.M(originX, seat.originY);
            action2.w(new af() {
                @Override
                public void a(int eventType, ve<?> action) {
                    if(context.menu.deck.cards.b != 0 && context.menu.deck.cards.e(Card.this, false)) {
                        seat.children.a(context.menu.deck.cards.n(context.menu.deck.cards.h(Card.this, false)));
                    }
                }
            });
            sequence.L(action2);

            sequence.G();
            sequence.F();

            // From here on these are the same steps as animateRotate, with delay 0.1.
            ye x2 = ye.O(backSprite, 10, 0.1f);
            x2.L(0);
            sequence.L(x2);

            ye x3 = ye.O(frontSprite, 9, 0.1f);
            x3.L(1);
            sequence.L(x3);

            sequence.K();

            ye x5 = ye.O(frontSprite, 10, 0.1f);
            x5.L(1);
            sequence.L(x5);

            sequence.K();

            sequence.w(new af() {
                @Override
                public void a(int eventType, ve<?> action) {
                }
            });


        }
    }

    public void animateRemove(xe sequence, final PlayerSeat seat) {
        ye action = ye.O(backSprite, 1, 0.025f);
        action.M(seat.originX, seat.originY);
        sequence.L(action);

        ye action2 = ye.O(frontSprite, 1, 0.025f);
        action2.M(seat.originX, seat.originY);
        sequence.L(action2);

        ye action3 = ye.O(backSprite, 4, 0.025f);
        action3.L(offsets.get(vn.i(0, 2)));
        sequence.L(action3);

        ye action4 = ye.O(frontSprite, 4, 0.025f);
        action4.L(offsets.get(vn.i(0, 2)));
        action4.w(new af() {
            @Override
            public void a(int eventType, ve<?> action) {
                if(!context.menu.deck.cards
                        .p(Card.this, true)) {

                    // The card is added to seat.children even when removal from the deck fails.
                    // The failure is only printed.
                    System.out.println("Unable to remove card " + Card.this + " from deck");
                }
                seat.children.a(Card.this);
            }
        });
        sequence.L(action4);
    }

    public void applyTint(dl batch) { backSprite.p(batch); frontSprite.p(batch); }

    public void animateRotate(xe s, float delay) {
        s.G();
        s.F();

        ye x2 = ye.O(backSprite, 10, delay);
        x2.L(0);
        s.L(x2);

        ye x3 = ye.O(frontSprite, 9, delay);
        x3.L(1);
        s.L(x3);

        s.K();

        ye x5 = ye.O(frontSprite, 10, delay);
        x5.L(1);
        s.L(x5);

        s.K();
    }

    public cl getBackSprite() {
        return backSprite;
    }

    public float getRotation() { return frontSprite.v(); }

    public cl getFrontSprite() {
        return frontSprite;
    }

    public float getX() {
        return frontSprite.A();
    }

    public float getY() {
        return frontSprite.B();
    }

    public Rank getRank() {
        return rank_type;
    }

    public int getRankValue() {
        return rank;
    }

    public Suit getSuit() {
        return suit;
    }

    public float getPositionX() { return frontSprite.A(); }

    public float getPositionY() { return frontSprite.B(); }

    public cl getShadowSprite() {
        return shadowSprite;
    }

    /**
     * Both sprites target the front sprite's current position minus the offset. Example: front at
     * (100, 50) dragged by (10, 5) gives (90, 45) for both.
     */
    public void animateDragBy(xe s, float x, float y, float delay) {
        ye x2 = ye.O(backSprite, 1, delay);
        x2.M(frontSprite.A() - x, frontSprite.B() - y);
        s.L(x2);

        ye x3 = ye.O(frontSprite, 1, delay);
        x3.M(frontSprite.A() - x, frontSprite.B() - y);
        s.L(x3);
    }

    public void animateMoveTo(xe s, float x, float y, float delay) {
        ye x2 = ye.O(backSprite, 1, delay);
        x2.M(x, y);
        s.L(x2);

        ye x3 = ye.O(frontSprite, 1, delay);
        x3.M(x, y);
        s.L(x3);

        // The steps with 3 send back to (0, 0) and front to (1, 1). animateMoveFlip uses the
        // reverse pair.
        x2 = ye.O(backSprite, 3, delay);
        x2.M(0, 0);
        s.L(x2);

        x3 = ye.O(frontSprite, 3, delay);
        x3.M(1, 1);
        s.L(x3);
    }

    public void animateMoveFlip(xe s, float x, float y) {
        ye x2 = ye.O(backSprite, 1, 0.025f);
        x2.M(x, y);
        s.L(x2);

        ye x3 = ye.O(frontSprite, 1, 0.025f);
        x3.M(x, y);
        s.L(x3);

        x2 = ye.O(backSprite, 3, 0.025f);
        x2.M(1, 1);
        s.L(x2);

        x3 = ye.O(frontSprite, 3, 0.025f);
        x3.M(0, 0);
        s.L(x3);
    }

    public void animateScaleTo(xe s, float value) {
        ye x2 = ye.O(backSprite, 4, 0.025f);
        x2.L(value);
        s.L(x2);

        ye x3 = ye.O(frontSprite, 4, 0.025f);
        x3.L(value);
        s.L(x3);
    }

    /**
     * Only card_id is printed, so two cards of the same suit and rank print alike.
     */
    public String toString() {
        return "Card{" +
                "card_id='" + card_id + '\'' +
                '}';
    }

    /**
     * card_id starts empty; the suit letter is appended and buildCardId then adds the rank number.
     * A suit other than these four leaves card_id empty.
     */
    public final void appendSuitToId() {
        if(suit == Suit.HEARTS) {
            card_id += "h";
            buildCardId(card_id);
        } else if(suit == Suit.DIAMONDS) {
            card_id += "d";
            buildCardId(card_id);
        } else if(suit == Suit.SPADES) {
            card_id += "s";
            buildCardId(card_id);
        } else if(suit == Suit.CLUBS) {
            card_id += "c";
            buildCardId(card_id);
        }
    }

    public void resetTransform() {
        backSprite.I(0, 0);
        frontSprite.I(0, 0);
        shadowSprite.I(0, 0);
    }

    public void setPosition(float x, float y) {
        frontSprite.K(x, y);
        backSprite.K(x, y);
        shadowSprite.K(x, y);
    }

    public void setDepth(int depth) {
        backSprite.L(depth);
        frontSprite.L(depth);
        shadowSprite.L(depth);
    }

    public void animateReset(xe sequence, float delay, float depth) {
        // Applies the same immediate reset as resetTransform before the depth steps are queued.
        backSprite.I(0, 0);
        frontSprite.I(0, 0);
        shadowSprite.I(0, 0);
        ye x2 = ye.O(backSprite, 4, delay);
        x2.L(depth);
        sequence.L(x2);

        ye x3 = ye.O(frontSprite, 4, delay);
        x3.L(depth);
        sequence.L(x3);
    }

    /**
     * Does the same as setPosition: all three sprites get the same coordinates.
     */
    public void setOffset(float offset, float tableLocationY) {
        frontSprite.K(offset, tableLocationY);
        backSprite.K(offset, tableLocationY);
        shadowSprite.K(offset, tableLocationY);
    }
}
