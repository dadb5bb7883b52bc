/*
 * Models a playing card as a suit, a rank, an id string and a numeric value, drawn as a back
 * sprite with a front sprite over it, plus a shadow sprite. Construction builds the sprites face
 * down, with the front and shadow scaled to zero, then derives rankValue and card_id from the rank
 * and suit. The animate methods run nothing themselves: each builds Universal Tween Engine tweens
 * on the back and front sprites and pushes them into a Timeline that the caller supplies and later
 * starts. The two deal methods also attach completion callbacks that move the card from the game's
 * deck into a seat's hand, so the deck and hand change only when those tweens finish.
 */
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

    /**
     * Comparison value set by computeRankValue: 14 for ACE, 7 to 13 for SEVEN to KING, and left at
     * 0 for any other rank.
     */
    public int rankValue;
    public boolean winner;
    public Suit suit;
    public Rank rank_type;
    /**
     * Starts empty so that the += in appendSuitToId yields just the suit letter; a null start
     * would concatenate as "null" followed by the letter. The finished id for HEARTS and QUEEN is
     * "h12".
     */
    public String card_id = "";
    public String owner;
    public Sprite shadowSprite;
    public Sprite backSprite;
    public Sprite frontSprite;
    /**
     * Field initializers run before the constructor body, so game is already set when the
     * constructor looks up the card back.
     */
    public GameApp game = (GameApp) Gdx.app.getApplicationListener();
    public boolean playable;

    // Angles, one of which is picked at random as the rotation of a card dealt to a seat
    public Array<Float> tiltAngles = new Array<>();
    /**
     * Appends three angles each time it is called. The constructor calls it once, and the deal
     * methods only read indices 0 to 2, so entries added by later calls are never picked.
     */
    public final void initTiltAngles() {
        tiltAngles.add(10.0f);
        tiltAngles.add(-10.0f);
        tiltAngles.add(0.0f);
    }

    // Card constructor

    public Card(Suit suit, Rank rank, TextureRegion texture, TextureRegion shadow) {
        this.suit = suit;
        this.rank_type = rank;
        frontSprite = new Sprite(texture);
        shadowSprite = new Sprite(shadow);

        // Zero scale hides the front and shadow, so a new card shows only its full-size back, face
        // down, until a tween scales the front up.
        frontSprite.setScale(0, 0);
        shadowSprite.setScale(0, 0);

        // Each card gets its own Sprite copied from the skin's "cardback" sprite, so moving or
        // rotating one card's back leaves the other cards alone.
        backSprite = new Sprite(game.skin.getSprite("cardback"));
        // Runs after suit and rank_type are assigned, because both computeRankValue and
        // appendSuitToId read them. playable is set before card_id is built.
        initTiltAngles();
        computeRankValue();
        playable = true;
        appendSuitToId();
    }

    // Init string for card_id depending on Rank
    public final void buildCardId(String suitLetter) {
        if(rank_type == Rank.ACE) {
            card_id = suitLetter + "1";
        } else if (rank_type == Rank.TWO) {
            card_id = suitLetter + "2";
        } else if(rank_type == Rank.THREE) {
            card_id = suitLetter + "3";
        } else if(rank_type == Rank.FOUR) {
            card_id = suitLetter + "4";
        } else if(rank_type == Rank.FIVE) {
            card_id = suitLetter + "5";
        } else if(rank_type == Rank.SIX) {
            card_id = suitLetter + "6";
        } else if(rank_type == Rank.SEVEN) {
            card_id = suitLetter + "7";
        } else if(rank_type == Rank.EIGHT) {
            card_id = suitLetter + "8";
        } else if(rank_type == Rank.NINE) {
            card_id = suitLetter + "9";
        } else if(rank_type == Rank.TEN) {
            card_id = suitLetter + "10";
        } else if(rank_type == Rank.JACK) {
            card_id = suitLetter + "11";
        } else if(rank_type == Rank.QUEEN) {
            card_id = suitLetter + "12";
        } else if(rank_type == Rank.KING) {
            card_id = suitLetter + "13";
        }
    }

    // Set the rank value of the card
    public final void computeRankValue() {
        if(getRank() == Rank.ACE) {
            rankValue = 14;
        } else if(getRank() == Rank.SEVEN) {
            rankValue = 7;
        } else if(getRank() == Rank.EIGHT) {
            rankValue = 8;
        } else if(getRank() == Rank.NINE) {
            rankValue = 9;
        } else if(getRank() == Rank.TEN) {
            rankValue = 10;
        } else if(getRank() == Rank.JACK) {
            rankValue = 11;
        } else if(getRank() == Rank.QUEEN) {
            rankValue = 12;
        } else if(getRank() == Rank.KING) {
            rankValue = 13;
        }
    }

    /**
     * Pushes two position tweens, back then front, to (x, y) over duration. The shadow is not
     * moved, and whether the two tweens run together or one after the other depends on the group
     * the caller has open in sequence.
     */
    public void animateTo(Timeline sequence, final PlayerSeat seat, float x, float y, float duration) {
        Tween action = Tween.to(backSprite, AdHandleAccessor.POSITION_XY, duration);
        action.target(x, y);
        sequence.push(action);

        Tween action2 = Tween.to(frontSprite, AdHandleAccessor.POSITION_XY, duration);
        action2.target(x, y);
        sequence.push(action2);
    }

    /**
     * Turns back and front to 0 degrees in 0.025 seconds, undoing the tilt that a deal gave the
     * card.
     */
    public void animateStraighten(Timeline sequence) {
        Tween action = Tween.to(backSprite, AdHandleAccessor.ROTATION, 0.025f);
        action.target(0);
        sequence.push(action);

        Tween action2 = Tween.to(frontSprite, AdHandleAccessor.ROTATION, 0.025f);
        action2.target(0);
        sequence.push(action2);
    }

    /**
     * Deals this card to seat (dealTrick uses it). A bot's card flies to the seat and tilts to one
     * of tiltAngles; the user's card lands at targetX and turns face up.
     */
    public void animateSecondDeal(Timeline sequence, final PlayerSeat seat, float targetX) {
        // Any seat whose name is not exactly "user" is handled as a bot and gets the tilted,
        // face-down deal.
        if (!seat.getName().equals("user")) {
            Tween action = Tween.to(backSprite, AdHandleAccessor.POSITION_XY, 0.025f);
            action.target(seat.handX, seat.handY);
            sequence.push(action);

            Tween action2 = Tween.to(frontSprite, AdHandleAccessor.POSITION_XY, 0.025f);
            action2.target(seat.handX, seat.handY);
            sequence.push(action2);

            Tween action3 = Tween.to(backSprite, AdHandleAccessor.ROTATION, 0.025f);
            // tiltAngles holds exactly three entries, so the index has to stay within 0..2. Both
            // halves of the card turn to the same one.
            float angle = tiltAngles.get(MathUtils.random(0, 2));
            action3.target(angle);
            sequence.push(action3);

            Tween action4 = Tween.to(frontSprite, AdHandleAccessor.ROTATION, 0.025f);
            action4.target(angle);
            // The completion step moves the card from the deck's cards into seat.hand, but
            // only when both deck checks pass.
            action4.setCallback(new TweenCallback() {
                @Override
                public void onEvent(int eventType, BaseTween<?> action) {
                    // The callback runs when action4 finishes, and by then the card may already
                    // have left the deck; the contains check keeps removeIndex from receiving the
                    // -1 that indexOf returns for a missing card. With false, both calls compare
                    // by equals, which Card does not override, so the match is by identity.
                    if(game.cardGame.deck.cards.size != 0 && game.cardGame.deck.cards
                            .contains(Card.this, false)) {

                        seat.hand.add(
                                game.cardGame.deck.cards
                                        .removeIndex(game.cardGame
                                                .deck.cards
                                                .indexOf(Card.this, false)));
                    }
                }
            });
            sequence.push(action4);
        } else {
            Tween action = Tween.to(backSprite, AdHandleAccessor.POSITION_XY, 0.025f);
            // The user's card uses the caller's targetX instead of seat.handX, so the caller
            // decides where along the seat it lands.
            action.target(targetX, seat.handY);
            sequence.push(action);

            Tween action2 = Tween.to(frontSprite, AdHandleAccessor.POSITION_XY, 0.025f);
            action2.target(targetX, seat.handY);
            // Only the front's position tween carries this callback, so the card joins seat.hand
            // when the front sprite's move completes, not when the flip below ends.
            action2.setCallback(new TweenCallback() {
                @Override
                public void onEvent(int eventType, BaseTween<?> action) {
                    if(game.cardGame.deck.cards.size != 0 && game.cardGame.deck.cards.contains(Card.this, false)) {
                        seat.hand.add(game.cardGame.deck.cards.removeIndex(game.cardGame.deck.cards.indexOf(Card.this, false)));
                    }
                }
            });
            sequence.push(action2);

            // Opens a nested sequence whose first step is a parallel group. The two end() calls
            // below close the parallel group and then the sequence, so the begin and end calls
            // must stay matched.
            sequence.beginSequence();
            sequence.beginParallel();

            // From here on these are the same steps as animateTurnFaceUp, with duration 0.1.
            Tween backNarrow = Tween.to(backSprite, AdHandleAccessor.SCALE_X, 0.1f);
            backNarrow.target(0);
            sequence.push(backNarrow);

            Tween frontGrow = Tween.to(frontSprite, AdHandleAccessor.SCALE, 0.1f);
            frontGrow.target(1);
            sequence.push(frontGrow);

            sequence.end();

            Tween frontWiden = Tween.to(frontSprite, AdHandleAccessor.SCALE_X, 0.1f);
            frontWiden.target(1);
            sequence.push(frontWiden);

            sequence.end();

            // Sets the callback of the whole timeline passed in, replacing any callback the caller
            // had set on it; the body does nothing.
            sequence.setCallback(new TweenCallback() {
                @Override
                public void onEvent(int eventType, BaseTween<?> action) {
                }
            });


        }
    }

    /**
     * Deals to any seat the way the bot branch of animateSecondDeal does: move to the seat's hand
     * point, then tilt to a random tiltAngles entry, at 0.025 seconds per tween. Unlike that
     * method, the callback removes the card by identity with removeValue and does not first check
     * that the card is still in the deck.
     */
    public void animateFirstDeal(Timeline sequence, final PlayerSeat seat) {
        Tween action = Tween.to(backSprite, AdHandleAccessor.POSITION_XY, 0.025f);
        action.target(seat.handX, seat.handY);
        sequence.push(action);

        Tween action2 = Tween.to(frontSprite, AdHandleAccessor.POSITION_XY, 0.025f);
        action2.target(seat.handX, seat.handY);
        sequence.push(action2);

        Tween action3 = Tween.to(backSprite, AdHandleAccessor.ROTATION, 0.025f);
        float angle = tiltAngles.get(MathUtils.random(0, 2));
        action3.target(angle);
        sequence.push(action3);

        Tween action4 = Tween.to(frontSprite, AdHandleAccessor.ROTATION, 0.025f);
        action4.target(angle);
        action4.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int eventType, BaseTween<?> action) {
                if(!game.cardGame.deck.cards
                        .removeValue(Card.this, true)) {

                    // The card is added to seat.hand even when removal from the deck fails.
                    // The failure is only printed.
                    System.out.println("Unable to remove card " + Card.this + " from deck");
                }
                seat.hand.add(Card.this);
            }
        });
        sequence.push(action4);
    }

    /**
     * Back first, then front, so the front covers the back once it is scaled up; the shadow sprite
     * is not drawn here.
     */
    public void draw(SpriteBatch batch) { backSprite.draw(batch); frontSprite.draw(batch); }

    /**
     * Builds a flip. In parallel, the back narrows to zero width while the front scales to full
     * size on both axes; afterwards the front's width is tweened to 1 again. With duration 0.2 the
     * flip takes 0.4 seconds, because the two steps run one after the other.
     */
    public void animateTurnFaceUp(Timeline sequence, float duration) {
        sequence.beginSequence();
        sequence.beginParallel();

        Tween backNarrow = Tween.to(backSprite, AdHandleAccessor.SCALE_X, duration);
        backNarrow.target(0);
        sequence.push(backNarrow);

        Tween frontGrow = Tween.to(frontSprite, AdHandleAccessor.SCALE, duration);
        frontGrow.target(1);
        sequence.push(frontGrow);

        sequence.end();

        Tween frontWiden = Tween.to(frontSprite, AdHandleAccessor.SCALE_X, duration);
        frontWiden.target(1);
        sequence.push(frontWiden);

        sequence.end();
    }

    public Sprite getBackSprite() {
        return backSprite;
    }

    /**
     * This getter and the position getters below read the front sprite only, and rely on the back
     * being tweened or set alongside it.
     */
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
        return rankValue;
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
     * The target is the front sprite's position at the time this method runs minus (x, y), not
     * plus it. For a front at (100, 50) with x = 10 and y = 20, both sprites go to (90, 30). Moves
     * made after this call and before the timeline starts are not taken into account.
     */
    public void animateDragBy(Timeline sequence, float x, float y, float duration) {
        Tween backTween = Tween.to(backSprite, AdHandleAccessor.POSITION_XY, duration);
        backTween.target(frontSprite.getX() - x, frontSprite.getY() - y);
        sequence.push(backTween);

        Tween frontTween = Tween.to(frontSprite, AdHandleAccessor.POSITION_XY, duration);
        frontTween.target(frontSprite.getX() - x, frontSprite.getY() - y);
        sequence.push(frontTween);
    }

    public void animateMoveFaceUp(Timeline sequence, float x, float y, float duration) {
        Tween backTween = Tween.to(backSprite, AdHandleAccessor.POSITION_XY, duration);
        backTween.target(x, y);
        sequence.push(backTween);

        Tween frontTween = Tween.to(frontSprite, AdHandleAccessor.POSITION_XY, duration);
        frontTween.target(x, y);
        sequence.push(frontTween);

        // The SCALE_XY steps send back to (0, 0) and front to (1, 1). animateMoveFaceDown uses the
        // reverse pair.
        backTween = Tween.to(backSprite, AdHandleAccessor.SCALE_XY, duration);
        backTween.target(0, 0);
        sequence.push(backTween);

        frontTween = Tween.to(frontSprite, AdHandleAccessor.SCALE_XY, duration);
        frontTween.target(1, 1);
        sequence.push(frontTween);
    }

    /**
     * Takes no duration argument: all four tweens use a fixed 0.025 seconds.
     */
    public void animateMoveFaceDown(Timeline sequence, float x, float y) {
        Tween backTween = Tween.to(backSprite, AdHandleAccessor.POSITION_XY, 0.025f);
        backTween.target(x, y);
        sequence.push(backTween);

        Tween frontTween = Tween.to(frontSprite, AdHandleAccessor.POSITION_XY, 0.025f);
        frontTween.target(x, y);
        sequence.push(frontTween);

        backTween = Tween.to(backSprite, AdHandleAccessor.SCALE_XY, 0.025f);
        backTween.target(1, 1);
        sequence.push(backTween);

        frontTween = Tween.to(frontSprite, AdHandleAccessor.SCALE_XY, 0.025f);
        frontTween.target(0, 0);
        sequence.push(frontTween);
    }

    public void animateRotateTo(Timeline sequence, float angle) {
        Tween backTween = Tween.to(backSprite, AdHandleAccessor.ROTATION, 0.025f);
        backTween.target(angle);
        sequence.push(backTween);

        Tween frontTween = Tween.to(frontSprite, AdHandleAccessor.ROTATION, 0.025f);
        frontTween.target(angle);
        sequence.push(frontTween);
    }

    /**
     * Shows only card_id, for example Card{card_id='c7'} for the seven of clubs; the failure
     * message in animateFirstDeal prints this text.
     */
    public String toString() {
        return "Card{" +
                "card_id='" + card_id + '\'' +
                '}';
    }

    /**
     * Each branch appends the suit letter to card_id and passes the result to buildCardId as the
     * prefix, which then overwrites card_id. For HEARTS and KING, card_id goes from "" to "h" to
     * "h13". An unmatched suit leaves card_id untouched. A second call would produce "h13h13",
     * because card_id is no longer empty.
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

    /**
     * A (0, 0) origin is the sprite's bottom-left corner, so later rotation and scaling pivot
     * there instead of around the sprite's previous origin.
     */
    public void resetOrigin() {
        backSprite.setOrigin(0, 0);
        frontSprite.setOrigin(0, 0);
        shadowSprite.setOrigin(0, 0);
    }

    public void setPosition(float x, float y) {
        frontSprite.setPosition(x, y);
        backSprite.setPosition(x, y);
        shadowSprite.setPosition(x, y);
    }

    /**
     * Applied at once, not tweened, and to the shadow as well, whereas the animate rotation
     * methods leave the shadow as it is.
     */
    public void setRotation(int angle) {
        backSprite.setRotation(angle);
        frontSprite.setRotation(angle);
        shadowSprite.setRotation(angle);
    }

    public void animateRotateAboutCorner(Timeline sequence, float duration, float angle) {
        // Applies the same immediate reset as resetOrigin before the rotation steps are queued.
        backSprite.setOrigin(0, 0);
        frontSprite.setOrigin(0, 0);
        shadowSprite.setOrigin(0, 0);
        // The origins change when this method runs, not when the timeline reaches these tweens, so
        // scale or rotation steps queued earlier on these sprites also pivot about the corner. The
        // shadow's origin is reset, but it gets no rotation tween.
        Tween backTween = Tween.to(backSprite, AdHandleAccessor.ROTATION, duration);
        backTween.target(angle);
        sequence.push(backTween);

        Tween frontTween = Tween.to(frontSprite, AdHandleAccessor.ROTATION, duration);
        frontTween.target(angle);
        sequence.push(frontTween);
    }

    /**
     * Does the same as setPosition: it sets an absolute position for all three sprites, not a
     * shift from the current one.
     */
    public void setOffset(float x, float y) {
        frontSprite.setPosition(x, y);
        backSprite.setPosition(x, y);
        shadowSprite.setPosition(x, y);
    }
}
