/*
 * Draws one exchange card as two overlaid sprites and moves it with tweens pushed onto a caller's
 * Timeline. Selection state lives in CardExchangeScreen's static fields, shared by all actors of
 * the screen: a donor tap records the chosen index and its home as the return spot, and a tap on
 * the user's row records the card to send. raise and slideTo both work from homeY, which setHome
 * sets, and syncSprites copies the actor's bounds onto the sprites.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * One card on CardExchangeScreen. Both sprites are drawn and the hidden face has scale 0, so a
 * "donor" card (the other seat's row) shows its back and the user's own cards show their front.
 * The row given to setHome says which row the card is in now.
 */
public class CardActor extends Actor {
    public Card card;
    public Sprite front;
    public Sprite back;
    public float homeX, homeY;
    public int index;
    public boolean raised;
    public String row;
    public CardExchangeScreen screen;

    public CardActor(Card card, String row, int index, CardExchangeScreen screen) {
        this.card = card;
        this.row = row;
        this.index = index;
        this.screen = screen;
        // Copies, so the hand's own sprites keep their place on the table.
        front = new Sprite(card.getFrontSprite());
        back = new Sprite(card.getBackSprite());
        front.setRotation(0);
        back.setRotation(0);
        front.setAlpha(1);
        back.setAlpha(1);
        // The row given here only sets which face starts hidden; select reads row again on every
        // tap.
        if (row.equals("donor")) {
            front.setScale(0, 0);
            back.setScale(1, 1);
        } else {
            front.setScale(1, 1);
            back.setScale(0, 0);
        }

        // Any tap on the actor calls select, and event.handle marks it used so it does not fall
        // through to the table.
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.handle();
                select();
            }
        });
    }

    /**
     * A donor card can be chosen until a pick is under way (pickConfirmed stays set until the donor
     * row is laid out again after the send). Its home is where the card sent back will go. One of
     * the user's cards can be chosen once a picked card is coming and no send is running.
     */
    public void select() {
        if (row.equals("donor")) {
            if (CardExchangeScreen.pickConfirmed) {
                return;
            }
            // Lowers the other donor cards first, so only one stays raised.
            screen.resetDonorPositions();
            raise();
            // These static fields are overwritten on every donor tap, so the last tap before
            // confirmation wins.
            CardExchangeScreen.selectedDonorIndex = index;
            CardExchangeScreen.returnCardX = homeX;
            CardExchangeScreen.returnCardY = homeY;
            CardExchangeScreen.pickPending = true;
            // A card to send back is chosen for this pick, not left over from an earlier screen.
            CardExchangeScreen.returnPending = false;
        } else {
            // Blocked before a pick is confirmed and while a send is running, so the card to send
            // cannot change mid-animation.
            if (!CardExchangeScreen.pickConfirmed || CardExchangeScreen.sendPending) {
                return;
            }
            screen.resetAcceptorPositions();
            raise();
            CardExchangeScreen.selectedReturnIndex = index;
            CardExchangeScreen.returnPending = true;
        }
    }

    public void raise() {
        // Only the sprites move up 20; the actor and homeY stay where they are, so slideTo can
        // bring the card back down.
        front.setY(homeY + 20);
        back.setY(homeY + 20);
        raised = true;
    }

    public void setHome(float x, float y, String row) {
        homeX = x;
        homeY = y;
        this.row = row;
        setPosition(x, y);
    }

    public void syncSprites() {
        // Origins are centred so the SCALE_X tweens narrow a face about its middle, which reads as
        // a turn.
        front.setBounds(getX(), getY(), getWidth(), getHeight());
        back.setBounds(getX(), getY(), getWidth(), getHeight());
        front.setOriginCenter();
        back.setOriginCenter();
    }

    /**
     * Moves the card to x in its row, back down to its home y.
     */
    public void slideTo(Timeline timeline, float x) {
        Tween act = Tween.to(front, AdHandleAccessor.POSITION_XY, 0.3f);
        // Targets homeY, so a raised card also drops back while it slides.
        act.target(x, homeY);
        timeline.push(act);
        act = Tween.to(back, AdHandleAccessor.POSITION_XY, 0.3f);
        act.target(x, homeY);
        timeline.push(act);
    }

    /**
     * Flies the picked card to the end of the user's row and turns it face up on the way.
     */
    public void animatePick(Timeline timeline, float x, float y) {
        flyAndTurn(timeline, x, y, back, front);
    }

    /**
     * Flies the card sent back to the picked card's place and turns it face down on the way.
     */
    public void animateSend(Timeline timeline, float x, float y) {
        flyAndTurn(timeline, x, y, front, back);
    }

    /**
     * Both faces fly to x, y in 0.5 s; shown narrows away in the first half and hidden widens in
     * the second.
     */
    public void flyAndTurn(Timeline timeline, float x, float y, Sprite shown, Sprite hidden) {
        // hidden starts with x scale 0 and y scale 1, so it stays invisible until its SCALE_X
        // tween widens it, and it comes back at full height.
        hidden.setScale(0, 1);
        Tween act = Tween.to(shown, AdHandleAccessor.POSITION_XY, 0.5f);
        act.target(x, y);
        timeline.push(act);
        act = Tween.to(hidden, AdHandleAccessor.POSITION_XY, 0.5f);
        act.target(x, y);
        timeline.push(act);
        act = Tween.to(shown, AdHandleAccessor.SCALE_X, 0.25f);
        act.target(0);
        timeline.push(act);
        act = Tween.to(hidden, AdHandleAccessor.SCALE_X, 0.25f);
        act.target(1);
        act.delay(0.25f);
        timeline.push(act);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Back first, then front; the face at scale 0 draws nothing, so only one face shows
        // outside a turn.
        back.draw(batch, parentAlpha);
        front.draw(batch, parentAlpha);
    }
}
