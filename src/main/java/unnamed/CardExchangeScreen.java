/*
 * Builds and runs the exchange overlay in which player 0 takes cards from the donor seat and sends
 * cards back until returnCount reaches returnTarget. The constructor lays out the panel, avatars
 * and names, the donor row and player 0's row as CardActors, two dimming overlays, and the skip,
 * pick and send buttons. Each round runs pick button, then PickRunnable, then PickConfirmCallback,
 * and after that send button, then SendRunnable, then SendConfirmCallback, which re-lays both
 * rows. These steps share static flags, selected indices, returnCount and returnCardX/Y, plus
 * reclaimCards and donateCards, which are emptied after each send.
 */
package unnamed;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class CardExchangeScreen extends BaseScreen {
    /**
     * Donor cards in row order. After each re-lay, a card's index equals its position here, and
     * the callbacks take cards out or put them back by selectedDonorIndex.
     */
    public Array<CardActor> donorCards = new Array<>();
    /**
     * Player 0's cards in row order, starting as the full hand. A picked card is appended at the
     * end, and a sent card is removed by selectedReturnIndex.
     */
    public Array<CardActor> acceptorCards = new Array<>();
    /**
     * Slot x positions 255, 335, 415 and so on: one per acceptor card at build time, padded to at
     * least 10. Both rows are re-laid on these.
     */
    public Array<Float> slotXs = new Array<>();
    /**
     * Added to the panel's centre y, so with 30 the panel centre sits at y 380.
     */
    public float topMargin = 30.0F;
    /**
     * returnCardX and returnCardY are where SendRunnable sends the chosen card and where
     * SendConfirmCallback then homes it in the donor row.
     */
    public static float returnCardY;
    public Label returnCountLabel;
    /**
     * Donor cards picked this round. PickConfirmCallback adds each one and returnReclaimedCards
     * moves its model card; moveDonatedCards clears the list after each send.
     */
    public Array<CardActor> reclaimCards = new Array<>();
    /**
     * Cards player 0 sends back. SendConfirmCallback fills it, and moveDonatedCards clears it
     * together with reclaimCards.
     */
    public Array<CardActor> donateCards = new Array<>();
    /**
     * y of the donor row, 350 above the panel's bottom; acceptorRowY is 210 lower.
     */
    public float donorRowY;
    public static float returnCardX;
    public float acceptorRowY;
    public GameApp game;

    /**
     * These statics are shared by the listeners, runnables and callbacks, and they outlive any one
     * screen, so the constructor resets most of them. pickPending must be true for PickRunnable to
     * pick; the second phase of animateDonorCards clears it.
     */
    public static boolean pickPending;
    /**
     * Must be true for SendRunnable to send; SendRunnable clears it.
     */
    public static boolean returnPending;
    /**
     * True from PickRunnable until animateDonorCards finishes its second phase. While it is set,
     * both a new pick and skip are refused.
     */
    public static boolean pickConfirmed;
    /**
     * Set by SendRunnable, cleared by PickConfirmCallback.
     */
    public static boolean sendPending;
    /**
     * Counts sends as they start; the exchange ends when it equals returnTarget.
     */
    public static int returnCount;
    /**
     * selectedDonorIndex is the donorCards position of the card to pick. selectedReturnIndex is
     * the acceptorCards position of the card to send; -1 there stops SendRunnable.
     */
    public static int selectedDonorIndex;
    public static int selectedReturnIndex;
    /**
     * Drawn at 0.4 alpha until a pick completes and at full alpha after it. The alpha is only
     * visual, since SendRunnable gates sends with its own checks.
     */
    public final Image sendButton;
    public static float spareX;
    public static float spareY;

    /**
     * donorIndex chooses the seat that gives cards, and returnTarget is how many sends end the
     * exchange. Player 0 is the acceptor throughout. exchangeQueue.peek() is read here, so the
     * queue needs an entry.
     */
    public CardExchangeScreen(final GameApp app, final TeendoPanchGame cardGame, final int donorIndex, final int returnTarget) {
        super(app.mainFont, Color.WHITE);
        this.game = app;

        Image exchange = new Image(app.skin.getDrawable("card-exchange"));
        // The panel is widened by 35 before it is centred, so the centring uses the wider width.
        exchange.setWidth(exchange.getWidth()+35);
        exchange.setPosition(640.0F, this.topMargin + 350.0F, Align.center);
        addActor(exchange);

        // Resets the round state; returnPending and selectedDonorIndex keep their earlier values.
        returnCount = 0;
        selectedReturnIndex = 0;
        pickPending = false;
        pickConfirmed = false;
        sendPending = false;

        // The trump icon and TRUMP title appear only when app.cardGame.getTrump() is non-null.
        if (app.cardGame.getTrump() != null) {
            // Each of the four suits maps to its own drawable. The icon and the title sit 100 in
            // from the panel's right edge.
            Actor trumpSuitIcon = null;
            if (app.cardGame.getTrump() == Suit.CLUBS) {
                trumpSuitIcon = new Image(app.skin.getDrawable("club"));
            } else if (app.cardGame.getTrump() == Suit.DIAMONDS) {
                trumpSuitIcon = new Image(app.skin.getDrawable("diamond"));
            } else if (app.cardGame.getTrump() == Suit.SPADES) {
                trumpSuitIcon = new Image(app.skin.getDrawable("spade"));
            } else if (app.cardGame.getTrump() == Suit.HEARTS) {
                trumpSuitIcon = new Image(app.skin.getDrawable("heart"));
            }
            trumpSuitIcon.setSize(50.0F, 50.0F);
            trumpSuitIcon.setPosition(exchange.getX() + exchange.getWidth() - 100.0F, exchange.getY() + exchange.getHeight() - 50.0F, Align.center);
            addActor(trumpSuitIcon);

            Label trumpSuitTitle = new Label("TRUMP", new Label.LabelStyle(app.profileFont, Color.WHITE));
            trumpSuitTitle.setAlignment(Align.center);
            trumpSuitTitle.setWrap(true);
            trumpSuitTitle.setWidth(700.0F);
            trumpSuitTitle.setPosition(exchange.getX() + exchange.getWidth() - 100.0F, exchange.getY() + exchange.getHeight() - 90.0F, Align.center);
            addActor(trumpSuitTitle);
        }

        // Both rings share one spot and the avatar is added after them, so it is drawn on top,
        // since children draw in the order they were added.
        Actor donorGoldC = new Image(app.skin.getDrawable("gold-c"));
        donorGoldC.setSize(120.0F, 128.0F);
        donorGoldC.setPosition(exchange.getX() + 50.0F + 40.0F, exchange.getY() + 340.0F + 70.0F, Align.center);
        addActor(donorGoldC);
        Actor donorBlackC = new Image(app.skin.getDrawable("black-c"));
        donorBlackC.setSize(120.0F, 128.0F);
        donorBlackC.setPosition(exchange.getX() + 50.0F + 40.0F, exchange.getY() + 340.0F + 70.0F, Align.center);
        addActor(donorBlackC);
        Actor donorAvatar = new Image(cardGame.getPlayer(donorIndex).getAvatar());
        donorAvatar.setSize(104.0F, 108.0F);
        donorAvatar.setPosition(exchange.getX() + 48.0F + 40.0F, exchange.getY() + 343.0F + 70.0F, Align.center);
        addActor(donorAvatar);
        Actor acceptorGoldC = new Image(app.skin.getDrawable("gold-c"));
        acceptorGoldC.setSize(120.0F, 128.0F);
        acceptorGoldC.setPosition(exchange.getX() + 50.0F + 40.0F, exchange.getY() + 120.0F + 70.0F, Align.center);
        addActor(acceptorGoldC);
        Actor acceptorBlackC = new Image(app.skin.getDrawable("black-c"));
        acceptorBlackC.setSize(120.0F, 128.0F);
        acceptorBlackC.setPosition(exchange.getX() + 50.0F + 40.0F, exchange.getY() + 120.0F + 70.0F, Align.center);
        addActor(acceptorBlackC);
        Actor acceptorAvatar = new Image(cardGame.getPlayer(0).getAvatar());
        acceptorAvatar.setSize(110.0F, 114.0F);
        acceptorAvatar.setPosition(exchange.getX() + 50.0F + 40.0F, exchange.getY() + 120.0F + 70.0F + 2.0F, Align.center);
        addActor(acceptorAvatar);
        // The card count comes from the head of exchangeQueue, the same entry that skip or the
        // last send pops.
        Label pickMessage = new Label("You will pick " + app.cardGame.exchangeQueue.peek().cardCount + " cards from " + cardGame.getPlayer(donorIndex).displayName,
            new Label.LabelStyle(app.trickCountFont, Color.WHITE));
        pickMessage.setAlignment(Align.center);
        pickMessage.setWrap(true);
        pickMessage.setWidth(700);
        pickMessage.setPosition(640.0F, exchange.getY() + 560.0F, Align.center);
        addActor(pickMessage);
        Actor handPickedTitle = new Label("Hand Picked", new Label.LabelStyle(app.nameFont, Color.WHITE));
        handPickedTitle.setPosition(exchange.getX() + 90.0F, exchange.getY() + exchange.getHeight() - 50.0F, Align.center);
        addActor(handPickedTitle);
        // Starts as 0 over the same count, for example 0/3; rebuildReturnLabel replaces it after
        // each send.
        this.returnCountLabel = new Label(returnCount + "/" + app.cardGame.exchangeQueue.peek().cardCount,
            new Label.LabelStyle(app.nameFont, Color.WHITE));
        this.returnCountLabel.setPosition(exchange.getX() + 80.0F, exchange.getY() + exchange.getHeight() - 80.0F, Align.center);
        addActor(this.returnCountLabel);

        Label donorName = new Label(cardGame.getPlayer(donorIndex).displayName.toUpperCase(),
            new Label.LabelStyle(app.nameFont, Color.WHITE));
        donorName.setAlignment(Align.center);
        donorName.setWrap(true);
        donorName.setWidth(100.0F + 600.0F);
        donorName.setPosition(exchange.getX() + 50.0F + 40.0F, exchange.getY() + 337.0F, Align.center);
        addActor(donorName);

        Label acceptorName = new Label(cardGame.getPlayer(0).displayName.toUpperCase(),
            new Label.LabelStyle(app.nameFont, Color.WHITE));
        acceptorName.setAlignment(Align.center);
        acceptorName.setWrap(true);
        acceptorName.setWidth(100.0F + 600.0F);
        acceptorName.setPosition(exchange.getX() + 50.0F + 40.0F, exchange.getY() + 117.0F, Align.center);
        addActor(acceptorName);

        // Cards are 81 wide and placed 80 apart, so neighbours overlap by one pixel; both rows
        // start at x 255.
        final int cardWidth = 81;
        final int cardHeight = 110;
        final int cardSpacing = 80;
        this.donorRowY = exchange.getY() + 350.0F;
        float donorCardX = 255.0F;
        float acceptorCardX = 255.0F;
        float rowY = this.donorRowY;

        int i;
        // Donor card i is homed at 255 + 80 × i (255, 335, 415 and so on) and receives its list
        // index when it is created.
        for (i = 0; i < cardGame.getPlayer(donorIndex).hand.size; i++) {
            this.donorCards.add(new CardActor(cardGame.getPlayer(donorIndex).hand.get(i), "donor", i, this));
            this.donorCards.peek().setHome(donorCardX, rowY, "donor");
            this.donorCards.peek().setSize(cardWidth, cardHeight);
            this.donorCards.peek().syncSprites();
            addActor(this.donorCards.peek());
            donorCardX += cardSpacing;
        }

        // The overlay is as tall as a card and 803 wide, enough for ten cards, which span 9 × 80 +
        // 81 = 801. The Texture keeps the uploaded pixels, so the pixmap is disposed right after.
        Pixmap donorOverlayPixmap = new Pixmap(803, 110, Pixmap.Format.Alpha);
        Color semiTransparent = Color.valueOf("#000000");
        semiTransparent.a = 0.6F;
        donorOverlayPixmap.setColor(semiTransparent);
        donorOverlayPixmap.fill();
        final Image donorOverlay = new Image(new Texture(donorOverlayPixmap));
        donorOverlay.setPosition(255.0F, rowY);
        addActor(donorOverlay);
        donorOverlayPixmap.dispose();
        // The donor overlay starts hidden and the acceptor overlay shown, so the first step is a
        // pick; PickRunnable and SendConfirmCallback swap them each round.
        donorOverlay.setVisible(false);

        // The acceptor row sits 210 below the donor row.
        this.acceptorRowY = rowY - 210.0F;
        rowY = this.acceptorRowY;

        for (i = 0; i < cardGame.getPlayer(0).hand.size; i++) {
            this.acceptorCards.add(new CardActor(cardGame.getPlayer(0).hand.get(i), "acceptor", i, this));
            this.acceptorCards.peek().setHome(acceptorCardX, rowY, "accept");
            this.acceptorCards.peek().setSize(cardWidth, cardHeight);
            this.acceptorCards.peek().syncSprites();
            addActor(this.acceptorCards.peek());
            // Each slot takes the same x as its acceptor card, so slot i matches card i at build
            // time.
            this.slotXs.add(acceptorCardX);
            acceptorCardX += cardSpacing;
        }

        Pixmap acceptorOverlayPixmap = new Pixmap(803, 110, Pixmap.Format.Alpha);
        Color semiTransparentAcceptor = Color.valueOf("#000000");
        semiTransparentAcceptor.a = 0.6F;
        acceptorOverlayPixmap.setColor(semiTransparentAcceptor);
        acceptorOverlayPixmap.fill();
        final Image acceptorOverlay = new Image(new Texture(acceptorOverlayPixmap));
        acceptorOverlay.setPosition(255.0F, rowY);
        addActor(acceptorOverlay);
        acceptorOverlayPixmap.dispose();

        // Pads the slots to 10, continuing in steps of 80; a 7-card hand gains 815, 895 and 975. A
        // hand of 10 or more adds nothing.
        if (this.slotXs.size < 10) {
            while (this.slotXs.size < 10) {
                this.slotXs.add(acceptorCardX);
                acceptorCardX += 80.0F;
            }
        }

        Actor skipExchange = new Image(app.skin.getDrawable("skip"));
        skipExchange.setPosition(1080.0F, exchange.getY() + 60.0F, Align.center);
        addActor(skipExchange);
        // Skipping runs the same steps as the final send in SendConfirmCallback. It then leaves
        // through hide, which starts BannerAd. It is refused while a pick is under way, from PICK
        // until the donor row is laid out again after its send, so no picked card stays unpaid;
        // a tap while its pulse runs is ignored, so it ends the exchange once.
        skipExchange.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                event.handle();
                if (event.getTarget().hasActions()) return;
                AudioHelper.playClick();
                app.pulseThenRun(event.getTarget(), new Runnable() {
                    public void run() {
                        if (pickConfirmed) {
                            app.showToast("Please send a card back to " + cardGame.getPlayer(donorIndex).displayName);
                            return;
                        }
                        app.setHostFlag("CLICKED_ON_SKIP_EXCHANGE_BUTTON", true);
                        // Removes the queue head whose cardCount this screen showed, before the
                        // hands are sorted and the table is shown again.
                        cardGame.exchangeQueue.pop();
                        cardGame.sortSeatHand(cardGame.getPlayer(0));
                        cardGame.sortPlayerHand();
                        cardGame.reshowTable();
                        CardExchangeScreen.this.hide();
                    }
                });
            }
        });
        // Pick starts at full alpha; PickConfirmCallback dims it and SendConfirmCallback restores
        // it.
        final Image pickButton = new Image(app.skin.getDrawable("pick"));
        pickButton.setPosition(500.0F, exchange.getY() + 60.0F, Align.center);
        addActor(pickButton);
        pickButton.addListener(new PickButtonListener(this, app, cardGame, acceptorOverlay, donorOverlay, pickButton, donorIndex));
        this.sendButton = new Image(app.skin.getDrawable("send"));
        this.sendButton.setPosition(790.0F, exchange.getY() + 60.0F, Align.center);
        addActor(this.sendButton);
        this.sendButton.setColor(this.sendButton.getColor().r, this.sendButton.getColor().g, this.sendButton.getColor().b, 0.4F);
        // The panel image is passed on so the count label can be rebuilt where the constructor
        // placed it.
        this.sendButton.addListener(new SendButtonListener(this, app, cardGame, pickButton, returnTarget, exchange, donorIndex, acceptorOverlay, donorOverlay));
    }

    // Accessors used by the pick and send button listeners
    public static Array<CardActor> getAcceptorCards(CardExchangeScreen screen) {
        return screen.acceptorCards;
    }

    public static Array<CardActor> getDonorCards(CardExchangeScreen screen) {
        return screen.donorCards;
    }

    public static void returnReclaimedCardsFor(CardExchangeScreen screen, TeendoPanchGame cardGame, int donorIndex) {
        screen.returnReclaimedCards(cardGame, donorIndex);
    }

    public static void refreshReturnCount(CardExchangeScreen screen, int returnTarget, Image panel) {
        screen.rebuildReturnLabel(returnTarget, panel);
    }

    public static void animateAcceptorCardsFor(CardExchangeScreen screen) {
        screen.animateAcceptorCards();
    }

    public static void moveDonatedCardsFor(CardExchangeScreen screen, TeendoPanchGame cardGame, int donorIndex, int returnTarget) {
        screen.moveDonatedCards(cardGame, donorIndex, returnTarget);
    }

    public static void animateDonorCardsFor(CardExchangeScreen screen) {
        screen.animateDonorCards();
    }

    /**
     * Leaving this screen always starts BannerAd, after the base handling.
     */
    public void hide() {
        super.hide();
        this.game.startHostActivity(BannerAd.class);
    }

    /**
     * Passes null to startHostActivity before the base show, then returns this screen.
     */
    public BaseScreen show(Stage transition) {
        this.game.startHostActivity(null);
        super.show(transition);
        return this;
    }

    /**
     * Re-lays the acceptor row on slotXs after a card has left it. It also renumbers index so that
     * each card's index equals its list index again.
     */
    public final void animateAcceptorCards() {
        // A parallel timeline, so every card slides at once; each card's home and index are set
        // before any tween runs.
        Timeline sequence = Timeline.createParallel();
        for (int i = 0; i < this.acceptorCards.size; i++) {
            this.acceptorCards.get(i).setHome(this.slotXs.get(i), this.acceptorCards.get(i).homeY, "accept");
            this.acceptorCards.get(i).index = i;
            // slideTo adds this card's tween to the shared timeline, which moves nothing until it
            // is started on tweenManager.
            this.acceptorCards.get(i).slideTo(sequence, this.slotXs.get(i));
        }

        // The callback is empty, so no step waits for this re-lay to end.
        sequence.setCallback(new TweenCallback() {
            public void onEvent(int type, BaseTween<?> source) { }
        });
        sequence.start(game.tweenManager);
    }

    /**
     * Sets the y of both front and back sprites of every donor card to donorRowY and clears
     * raised, which lowers any lifted card.
     */
    public void resetDonorPositions() {
        for (int i = 0; i < this.donorCards.size; i++) {
            this.donorCards.get(i).front.setY(this.donorRowY);
            this.donorCards.get(i).back.setY(this.donorRowY);
            this.donorCards.get(i).raised = false;
        }
    }

    /**
     * Unlike the donor version, only the front sprite's y is set here.
     */
    public void resetAcceptorPositions() {
        for (int i = 0; i < this.acceptorCards.size; i++) {
            this.acceptorCards.get(i).front.setY(this.acceptorRowY);
            this.acceptorCards.get(i).raised = false;
        }
    }

    /**
     * Runs in two phases. Every donor card first moves to the middle slot, slotXs[size/2], then each
     * returns to slotXs[i]. With 10 cards and the default slots, the middle is slotXs[5] = 655.
     * donorCards.shuffle() runs before any position is assigned, so the slots follow the order it
     * leaves.
     */
    public final void animateDonorCards() {
        // A sequence timeline: the two parallel blocks below run one after the other at 0.5 each,
        // 1.0 in all.
        Timeline sequence = Timeline.createSequence();
        int i;
        // Shuffling comes first, so the new list order decides which slot each card gets.
        for (this.donorCards.shuffle(), i = 0; i < this.donorCards.size; i++) {
            this.donorCards.get(i).setHome(this.slotXs.get(i), this.donorCards.get(i).homeY, "donor");
        }

        sequence.beginParallel();
        for (i = 0; i < this.donorCards.size; i++) {
            this.donorCards.get(i).index = i;
            Tween backSlide = Tween.to(this.donorCards.get(i).back, AdHandleAccessor.POSITION_X, 0.5F);
            // Back and front both head for the middle slot; with 9 cards that is slotXs[4].
            backSlide.target(this.slotXs.get(this.donorCards.size / 2));
            sequence.push(backSlide);
            Tween frontSlide = Tween.to(this.donorCards.get(i).front, AdHandleAccessor.POSITION_X, 0.5F);
            frontSlide.target(this.slotXs.get(this.donorCards.size / 2));
            frontSlide.setCallback(new TweenCallback() {
                public void onEvent(int type, BaseTween<?> source) {
                    donorCards.get(type).setHome(slotXs.get(donorCards.size / 2),
                        donorCards.get(type).homeY, "donor");
                }
            });
            sequence.push(frontSlide);
        }

        sequence.end();
        sequence.beginParallel();
        for (i = 0; i < this.donorCards.size; i++) {
            this.donorCards.get(i).index = i;
            Tween backSlide = Tween.to(this.donorCards.get(i).back, AdHandleAccessor.POSITION_X, 0.5F);
            // The second block spreads the cards out, with card i going to slotXs[i], that is 255,
            // 335 and so on.
            backSlide.target(this.slotXs.get(i));
            sequence.push(backSlide);
            Tween frontSlide = Tween.to(this.donorCards.get(i).front, AdHandleAccessor.POSITION_X, 0.5F);
            frontSlide.target(this.slotXs.get(i));
            frontSlide.setCallback(new TweenCallback() {
                public void onEvent(int type, BaseTween<?> source) {
                    donorCards.get(type).setHome(slotXs.get(type),
                        donorCards.get(type).homeY, "donor");
                    // Clearing both flags here is what lets the next pick and skip through again.
                    pickPending = false;
                    pickConfirmed = false;
                }
            });
            sequence.push(frontSlide);
        }

        sequence.end();
        sequence.start(game.tweenManager);
    }

    /**
     * The label is rebuilt rather than edited. The old one is passed to removeActor, and a new one shows
     * the current returnCount over the same total, at the spot the constructor used.
     */
    public final void rebuildReturnLabel(int returnTarget, Image exchange) {
        // After the first of three sends the new label reads 1/3. The total is read from
        // exchangeQueue.peek(), so this must run before the last send pops the queue.
        removeActor(this.returnCountLabel);
        this.returnCountLabel = new Label(returnCount + "/" + game.cardGame.exchangeQueue.peek().cardCount,
            new Label.LabelStyle(game.nameFont, Color.WHITE));
        this.returnCountLabel.setPosition(exchange.getX() + 80.0F, exchange.getY() + exchange.getHeight() - 80.0F, Align.center);
        addActor(this.returnCountLabel);
    }

    /**
     * Moves each card in reclaimCards from the donor's model hand to hand 0, matching on both getRank()
     * and getSuit(). The break moves only the first match, so duplicates move one at a time. Hands
     * are searched through the cardGame parameter but changed through this.game.cardGame.
     * reclaimCards is left as it is; moveDonatedCards clears it.
     */
    public final void returnReclaimedCards(TeendoPanchGame cardGame, int donorIndex) {
        // Cards are matched by rank and suit rather than by reference.
        Array<Card> donorModelCards = cardGame.getPlayer(donorIndex).hand;

        for (int i = 0; i < this.reclaimCards.size; i++) {
            Card card = this.reclaimCards.get(i).card;
            for (int j = 0; j < donorModelCards.size; j++) {
                if (card.getRank() == donorModelCards.get(j).getRank() && card.getSuit() == donorModelCards.get(j).getSuit()) {
                    this.game.cardGame.getPlayer(donorIndex).hand.removeIndex(j);
                    this.game.cardGame.getPlayer(0).hand.add(card);
                    // The moved card becomes player 0's: owner "user", shown face up with front
                    // scale 1 and back scale 0, and both rotations reset to 0.
                    this.game.cardGame.getPlayer(0).hand.peek().owner = "user";
                    this.game.cardGame.getPlayer(0).hand.peek().getBackSprite().setScale(0.0F, 0.0F);
                    this.game.cardGame.getPlayer(0).hand.peek().getFrontSprite().setScale(1.0F, 1.0F);
                    this.game.cardGame.getPlayer(0).hand.peek().getFrontSprite().setRotation(0.0F);
                    this.game.cardGame.getPlayer(0).hand.peek().getBackSprite().setRotation(0.0F);
                    break;
                }
            }
        }
    }

    /**
     * Reverse of returnReclaimedCards, applied to donateCards, with the back and front sprite scales set the
     * other way round. Both lists are cleared at the end. PickRunnable needs reclaimCards empty
     * before it accepts the next pick.
     */
    public final void moveDonatedCards(TeendoPanchGame cardGame, int donorIndex, int returnTarget) {
        // For each donated card, only the first card in hand 0 with the same rank and suit moves.
        Array<Card> acceptorModelCards = cardGame.getPlayer(0).hand;

        for (int i = 0; i < this.donateCards.size; i++) {
            Card card = this.donateCards.get(i).card;
            for (int j = 0; j < acceptorModelCards.size; j++) {
                if (card.getRank() == acceptorModelCards.get(j).getRank() && card.getSuit() == acceptorModelCards.get(j).getSuit()) {
                    Card returned = this.game.cardGame.getPlayer(0).hand.removeIndex(j);
                    this.game.cardGame.getPlayer(donorIndex).hand.add(returned);
                    // The owner becomes the donor's getName(), and the card is face down, with
                    // back scale 1 and front scale 0.
                    this.game.cardGame.getPlayer(donorIndex).hand.peek().owner = cardGame.getPlayer(donorIndex).getName();
                    this.game.cardGame.getPlayer(donorIndex).hand.peek().getBackSprite().setScale(1.0F, 1.0F);
                    this.game.cardGame.getPlayer(donorIndex).hand.peek().getFrontSprite().setScale(0.0F, 0.0F);
                    break;
                }
            }
        }

        this.reclaimCards.clear();
        this.donateCards.clear();
    }

    /**
     * The 0.6 filled rectangle over this actor's bounds is drawn between batch.end() and batch.begin().
     * super.draw runs afterwards, so the children are drawn after it.
     */
    public void draw(Batch batch, float parentAlpha) {
        // SpriteBatch and ShapeRenderer cannot both be active, so the batch is ended first and
        // restarted before the children draw.
        batch.end();
        // Blending is enabled so the 0.6 alpha darkens what lies behind rather than painting over
        // it.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        // Uses the game camera's matrix, so the rectangle shares the actors' coordinates.
        this.game.shapeRenderer.setProjectionMatrix(this.game.camera.combined);
        this.game.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        this.game.shapeRenderer.setColor(0.0F, 0.0F, 0.0F, 0.6F);
        this.game.shapeRenderer.rect(this.getX(), this.getY(), this.getWidth(), this.getHeight());
        this.game.shapeRenderer.end();
        batch.begin();
        super.draw(batch, parentAlpha);
    }

    /**
     * The back key does nothing on this screen.
     */
    public void onBackPressed() { }
}
