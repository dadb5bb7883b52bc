package unnamed;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public class Card {

    public int rank;
    public boolean flipped;
    public Suit suit;
    public Rank rank_type;
    public String card_id = "";
    public String fileName;
    public Sprite shadowSprite;
    public Sprite backSprite;
    public Sprite frontSprite;
    /**
     * Field initializers run before the constructor body, so context is already set when the
     * constructor looks up the card back.
     */
    public GameApp context = (GameApp) Gdx.app.getApplicationListener();
    public boolean ready;

    // Values one of which is picked at random as tween target when a card is played
    public Array<Float> offsets = new Array<>();
    /**
     * Called once by the constructor. A second call would add the three values again.
     */
    public final void initOffsets() {
        offsets.add(10.0f);
        offsets.add(-10.0f);
        offsets.add(0.0f);
    }

    // Card constructor

    public Card(Suit suit, Rank rank, TextureRegion texture, TextureRegion shadow) {
        this.suit = suit;
        this.rank_type = rank;
        frontSprite = new Sprite(texture);
        shadowSprite = new Sprite(shadow);

        frontSprite.setScale(0, 0);
        shadowSprite.setScale(0, 0);

        backSprite = new Sprite(context.background.getSprite("cardback"));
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

    public void animateTo(Timeline sequence, final PlayerSeat seat, float x, float y, float delay) {
        // Back and front sprites always get the same target, so they move together.
        Tween action = Tween.to(backSprite, AdHandleAccessor.POSITION_XY, delay);
        action.target(x, y);
        sequence.push(action);

        Tween action2 = Tween.to(frontSprite, AdHandleAccessor.POSITION_XY, delay);
        action2.target(x, y);
        sequence.push(action2);
    }

    public void animateFadeOut(Timeline sequence) {
        Tween action = Tween.to(backSprite, AdHandleAccessor.ROTATION, 0.025f);
        action.target(0);
        sequence.push(action);

        Tween action2 = Tween.to(frontSprite, AdHandleAccessor.ROTATION, 0.025f);
        action2.target(0);
        sequence.push(action2);
    }

    /**
     * Play Card by player, user is 'user'
     */
    public void animatePlay(Timeline sequence, final PlayerSeat seat, float originX) {
        if (!seat.getName().equals("user")) {
            Tween action = Tween.to(backSprite, AdHandleAccessor.POSITION_XY, 0.025f);
            action.target(seat.originX, seat.originY);
            sequence.push(action);

            Tween action2 = Tween.to(frontSprite, AdHandleAccessor.POSITION_XY, 0.025f);
            action2.target(seat.originX, seat.originY);
            sequence.push(action2);

            Tween action3 = Tween.to(backSprite, AdHandleAccessor.ROTATION, 0.025f);
            // offsets holds exactly three entries, so the index has to stay within 0..2. Both
            // halves of the card turn to the same one.
            float offset = offsets.get(MathUtils.random(0, 2));
            action3.target(offset);
            sequence.push(action3);

            Tween action4 = Tween.to(frontSprite, AdHandleAccessor.ROTATION, 0.025f);
            action4.target(offset);
            // The completion step moves the card from the deck's cards into seat.children, but
            // only when both deck checks pass.
            action4.setCallback(new TweenCallback() {
                @Override
                public void onEvent(int eventType, BaseTween<?> action) {
                    if(context.menu.deck.cards.size != 0 && context.menu.deck.cards
                            .contains(Card.this, false)) {

                        seat.children.add(
                                context.menu.deck.cards
                                        .removeIndex(context.menu
                                                .deck.cards
                                                .indexOf(Card.this, false)));
                    }
                }
            });
            sequence.push(action4);
        } else {
            Tween action = Tween.to(backSprite, AdHandleAccessor.POSITION_XY, 0.025f);
            // The user's card uses the caller's originX instead of seat.originX, so the caller
            // decides where along the seat it lands.
            action.target(originX, seat.originY);
            sequence.push(action);

            Tween action2 = Tween.to(frontSprite, AdHandleAccessor.POSITION_XY, 0.025f);
            action2.target(originX, seat.originY);
            action2.setCallback(new TweenCallback() {
                @Override
                public void onEvent(int eventType, BaseTween<?> action) {
                    if(context.menu.deck.cards.size != 0 && context.menu.deck.cards.contains(Card.this, false)) {
                        seat.children.add(context.menu.deck.cards.removeIndex(context.menu.deck.cards.indexOf(Card.this, false)));
                    }
                }
            });
            sequence.push(action2);

            sequence.beginSequence();
            sequence.beginParallel();

            // From here on these are the same steps as animateRotate, with delay 0.1.
            Tween x2 = Tween.to(backSprite, AdHandleAccessor.SCALE_X, 0.1f);
            x2.target(0);
            sequence.push(x2);

            Tween x3 = Tween.to(frontSprite, AdHandleAccessor.SCALE, 0.1f);
            x3.target(1);
            sequence.push(x3);

            sequence.end();

            Tween x5 = Tween.to(frontSprite, AdHandleAccessor.SCALE_X, 0.1f);
            x5.target(1);
            sequence.push(x5);

            sequence.end();

            sequence.setCallback(new TweenCallback() {
                @Override
                public void onEvent(int eventType, BaseTween<?> action) {
                }
            });


        }
    }

    public void animateRemove(Timeline sequence, final PlayerSeat seat) {
        Tween action = Tween.to(backSprite, AdHandleAccessor.POSITION_XY, 0.025f);
        action.target(seat.originX, seat.originY);
        sequence.push(action);

        Tween action2 = Tween.to(frontSprite, AdHandleAccessor.POSITION_XY, 0.025f);
        action2.target(seat.originX, seat.originY);
        sequence.push(action2);

        Tween action3 = Tween.to(backSprite, AdHandleAccessor.ROTATION, 0.025f);
        float offset = offsets.get(MathUtils.random(0, 2));
        action3.target(offset);
        sequence.push(action3);

        Tween action4 = Tween.to(frontSprite, AdHandleAccessor.ROTATION, 0.025f);
        action4.target(offset);
        action4.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int eventType, BaseTween<?> action) {
                if(!context.menu.deck.cards
                        .removeValue(Card.this, true)) {

                    // The card is added to seat.children even when removal from the deck fails.
                    // The failure is only printed.
                    System.out.println("Unable to remove card " + Card.this + " from deck");
                }
                seat.children.add(Card.this);
            }
        });
        sequence.push(action4);
    }

    public void applyTint(SpriteBatch batch) { backSprite.draw(batch); frontSprite.draw(batch); }

    public void animateRotate(Timeline s, float delay) {
        s.beginSequence();
        s.beginParallel();

        Tween x2 = Tween.to(backSprite, AdHandleAccessor.SCALE_X, delay);
        x2.target(0);
        s.push(x2);

        Tween x3 = Tween.to(frontSprite, AdHandleAccessor.SCALE, delay);
        x3.target(1);
        s.push(x3);

        s.end();

        Tween x5 = Tween.to(frontSprite, AdHandleAccessor.SCALE_X, delay);
        x5.target(1);
        s.push(x5);

        s.end();
    }

    public Sprite getBackSprite() {
        return backSprite;
    }

    public float getRotation() { return frontSprite.getRotation(); }

    public Sprite getFrontSprite() {
        return frontSprite;
    }

    public float getX() {
        return frontSprite.getX();
    }

    public float getY() {
        return frontSprite.getY();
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

    public float getPositionX() { return frontSprite.getX(); }

    public float getPositionY() { return frontSprite.getY(); }

    public Sprite getShadowSprite() {
        return shadowSprite;
    }

    /**
     * Both sprites target the front sprite's current position minus the offset. Example: front at
     * (100, 50) dragged by (10, 5) gives (90, 45) for both.
     */
    public void animateDragBy(Timeline s, float x, float y, float delay) {
        Tween x2 = Tween.to(backSprite, AdHandleAccessor.POSITION_XY, delay);
        x2.target(frontSprite.getX() - x, frontSprite.getY() - y);
        s.push(x2);

        Tween x3 = Tween.to(frontSprite, AdHandleAccessor.POSITION_XY, delay);
        x3.target(frontSprite.getX() - x, frontSprite.getY() - y);
        s.push(x3);
    }

    public void animateMoveTo(Timeline s, float x, float y, float delay) {
        Tween x2 = Tween.to(backSprite, AdHandleAccessor.POSITION_XY, delay);
        x2.target(x, y);
        s.push(x2);

        Tween x3 = Tween.to(frontSprite, AdHandleAccessor.POSITION_XY, delay);
        x3.target(x, y);
        s.push(x3);

        // The SCALE_XY steps send back to (0, 0) and front to (1, 1). animateMoveFlip uses the
        // reverse pair.
        x2 = Tween.to(backSprite, AdHandleAccessor.SCALE_XY, delay);
        x2.target(0, 0);
        s.push(x2);

        x3 = Tween.to(frontSprite, AdHandleAccessor.SCALE_XY, delay);
        x3.target(1, 1);
        s.push(x3);
    }

    public void animateMoveFlip(Timeline s, float x, float y) {
        Tween x2 = Tween.to(backSprite, AdHandleAccessor.POSITION_XY, 0.025f);
        x2.target(x, y);
        s.push(x2);

        Tween x3 = Tween.to(frontSprite, AdHandleAccessor.POSITION_XY, 0.025f);
        x3.target(x, y);
        s.push(x3);

        x2 = Tween.to(backSprite, AdHandleAccessor.SCALE_XY, 0.025f);
        x2.target(1, 1);
        s.push(x2);

        x3 = Tween.to(frontSprite, AdHandleAccessor.SCALE_XY, 0.025f);
        x3.target(0, 0);
        s.push(x3);
    }

    public void animateScaleTo(Timeline s, float value) {
        Tween x2 = Tween.to(backSprite, AdHandleAccessor.ROTATION, 0.025f);
        x2.target(value);
        s.push(x2);

        Tween x3 = Tween.to(frontSprite, AdHandleAccessor.ROTATION, 0.025f);
        x3.target(value);
        s.push(x3);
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
        backSprite.setOrigin(0, 0);
        frontSprite.setOrigin(0, 0);
        shadowSprite.setOrigin(0, 0);
    }

    public void setPosition(float x, float y) {
        frontSprite.setPosition(x, y);
        backSprite.setPosition(x, y);
        shadowSprite.setPosition(x, y);
    }

    public void setDepth(int depth) {
        backSprite.setRotation(depth);
        frontSprite.setRotation(depth);
        shadowSprite.setRotation(depth);
    }

    public void animateReset(Timeline sequence, float delay, float depth) {
        // Applies the same immediate reset as resetTransform before the depth steps are queued.
        backSprite.setOrigin(0, 0);
        frontSprite.setOrigin(0, 0);
        shadowSprite.setOrigin(0, 0);
        Tween x2 = Tween.to(backSprite, AdHandleAccessor.ROTATION, delay);
        x2.target(depth);
        sequence.push(x2);

        Tween x3 = Tween.to(frontSprite, AdHandleAccessor.ROTATION, delay);
        x3.target(depth);
        sequence.push(x3);
    }

    /**
     * Does the same as setPosition: all three sprites get the same coordinates.
     */
    public void setOffset(float offset, float tableLocationY) {
        frontSprite.setPosition(offset, tableLocationY);
        backSprite.setPosition(offset, tableLocationY);
        shadowSprite.setPosition(offset, tableLocationY);
    }
}
