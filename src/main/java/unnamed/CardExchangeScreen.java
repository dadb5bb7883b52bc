package unnamed;

/**
 * Screen for one exchange round. The hand at index 0 takes one card at a time from the donor's
 * hand and sends one back for each card taken. The round ends when returnTarget cards have gone
 * back.
 */
public class CardExchangeScreen extends BaseScreen {
    public rq<CardActor> donorCards = new rq<>();
    public rq<CardActor> acceptorCards = new rq<>();
    public rq<Float> slotXs = new rq<>();
    public float topMargin = 30.0F;
    public static float returnCardY;
    public Label returnCountLabel;
    public rq<CardActor> reclaimCards = new rq<>();
    public rq<CardActor> donateCards = new rq<>();
    public float donorRowY;
    public static float returnCardX;
    public float acceptorRowY;
    public GameApp game;

    /**
     * These flags and counters are static, so they outlive a screen instance and are shared with
     * the listener and callback classes.
     */
    public static boolean pickPending;
    public static boolean returnPending;
    public static boolean pickConfirmed;
    public static boolean sendPending;
    public static int returnCount;
    public static int selectedDonorIndex;
    public static int selectedReturnIndex;
    public final Image sendButton;
    public static float spareX;
    public static float spareY;

    public CardExchangeScreen(final GameApp app, final TeendoPanchGame teendo, final int donorIndex, final int returnTarget) {
        super(app.buttonOne, Color.e);
        this.game = app;

        Image exchange = new Image(app.background.x("card-exchange"));
        exchange.w0(exchange.L()+35);
        exchange.n0(640.0F, this.topMargin + 350.0F, 1);
        D0(exchange);

        // Reset here because the static values would otherwise carry over from a previous
        // exchange.
        returnCount = 0;
        selectedReturnIndex = 0;
        pickPending = false;
        pickConfirmed = false;
        sendPending = false;

        // The trump icon and TRUMP title appear only when app.menu.o0() is non-null.
        if (app.menu.o0() != null) {
            Actor trumpSuitIcon = null;
            if (app.menu.o0() == Suit.CLUBS) {
                trumpSuitIcon = new Image(app.background.x("club"));
            } else if (app.menu.o0() == Suit.DIAMONDS) {
                trumpSuitIcon = new Image(app.background.x("diamond"));
            } else if (app.menu.o0() == Suit.SPADES) {
                trumpSuitIcon = new Image(app.background.x("spade"));
            } else if (app.menu.o0() == Suit.HEARTS) {
                trumpSuitIcon = new Image(app.background.x("heart"));
            }
            trumpSuitIcon.r0(50.0F, 50.0F);
            trumpSuitIcon.n0(exchange.M() + exchange.L() - 100.0F, exchange.O() + exchange.y() - 50.0F, 1);
            D0(trumpSuitIcon);

            Label trumpSuitTitle = new Label("TRUMP", new Label.LabelStyle(app.buttonTwo, Color.e));
            trumpSuitTitle.H0(1);
            trumpSuitTitle.L0(true);
            trumpSuitTitle.w0(700.0F);
            trumpSuitTitle.n0(exchange.M() + exchange.L() - 100.0F, exchange.O() + exchange.y() - 90.0F, 1);
            D0(trumpSuitTitle);
        }

        Actor donorGoldC = new Image(app.background.x("gold-c"));
        donorGoldC.r0(120.0F, 128.0F);
        donorGoldC.n0(exchange.M() + 50.0F + 40.0F, exchange.O() + 340.0F + 70.0F, 1);
        D0(donorGoldC);
        Actor donorBlackC = new Image(app.background.x("black-c"));
        donorBlackC.r0(120.0F, 128.0F);
        donorBlackC.n0(exchange.M() + 50.0F + 40.0F, exchange.O() + 340.0F + 70.0F, 1);
        D0(donorBlackC);
        Actor donorAvatar = new Image(teendo.n0(donorIndex).e());
        donorAvatar.r0(104.0F, 108.0F);
        donorAvatar.n0(exchange.M() + 48.0F + 40.0F, exchange.O() + 343.0F + 70.0F, 1);
        D0(donorAvatar);
        Actor acceptorGoldC = new Image(app.background.x("gold-c"));
        acceptorGoldC.r0(120.0F, 128.0F);
        acceptorGoldC.n0(exchange.M() + 50.0F + 40.0F, exchange.O() + 120.0F + 70.0F, 1);
        D0(acceptorGoldC);
        Actor acceptorBlackC = new Image(app.background.x("black-c"));
        acceptorBlackC.r0(120.0F, 128.0F);
        acceptorBlackC.n0(exchange.M() + 50.0F + 40.0F, exchange.O() + 120.0F + 70.0F, 1);
        D0(acceptorBlackC);
        Actor acceptorAvatar = new Image(teendo.n0(0).e());
        acceptorAvatar.r0(110.0F, 114.0F);
        acceptorAvatar.n0(exchange.M() + 50.0F + 40.0F, exchange.O() + 120.0F + 70.0F + 2.0F, 1);
        D0(acceptorAvatar);
        Label pickMessage = new Label("You will pick " + app.menu.q.j().e + " cards from " + teendo.n0(donorIndex).b,
            new Label.LabelStyle(app.buttonSeven, Color.e));
        pickMessage.H0(1);
        pickMessage.L0(true);
        pickMessage.w0(700);
        pickMessage.n0(640.0F, exchange.O() + 560.0F, 1);
        D0(pickMessage);
        Actor shapesProgress = new Label("Hand Picked", new Label.LabelStyle(app.buttonEleven, Color.e));
        shapesProgress.n0(exchange.M() + 90.0F, exchange.O() + exchange.y() - 50.0F, 1);
        D0(shapesProgress);
        this.returnCountLabel = new Label(returnCount + "/" + app.menu.q.j().e,
            new Label.LabelStyle(app.buttonEleven, Color.e));
        this.returnCountLabel.n0(exchange.M() + 80.0F, exchange.O() + exchange.y() - 80.0F, 1);
        D0(this.returnCountLabel);

        Label donorName = new Label(teendo.n0(donorIndex).b.toUpperCase(),
            new Label.LabelStyle(app.buttonEleven, Color.e));
        donorName.H0(1);
        donorName.L0(true);
        donorName.w0(100.0F + 600.0F);
        donorName.n0(exchange.M() + 50.0F + 40.0F, exchange.O() + 337.0F, 1);
        D0(donorName);

        Label acceptorName = new Label(teendo.n0(0).b.toUpperCase(),
            new Label.LabelStyle(app.buttonEleven, Color.e));
        acceptorName.H0(1);
        acceptorName.L0(true);
        acceptorName.w0(100.0F + 600.0F);
        acceptorName.n0(exchange.M() + 50.0F + 40.0F, exchange.O() + 117.0F, 1);
        D0(acceptorName);

        // Cards are 81 wide and placed 80 apart, so neighbours overlap by 1. Starting at x 255,
        // card i sits at 255 + 80*i, which puts the tenth card at 975.
        final int cardWidth = 81;
        final int cardHeight = 110;
        final int cardSpacing = 80;
        this.donorRowY = exchange.O() + 350.0F;
        float donorCardX = 255.0F;
        float acceptorCardX = 255.0F;
        float donorCardY = this.donorRowY;

        int i;
        for (i = 0; i < teendo.n0(donorIndex).p.b; i++) {
            this.donorCards.a(new CardActor(teendo.n0(donorIndex).p.get(i), "donor", i, this));
            this.donorCards.j().H0(donorCardX, donorCardY, "donor");
            this.donorCards.j().r0(cardWidth, cardHeight);
            this.donorCards.j().I0();
            D0(this.donorCards.j());
            donorCardX += cardSpacing;
        }

        // The overlay starts at the first card's x (255) and is 803 wide, just over a full
        // ten-card row (9*80 + 81 = 801).
        Pixmap donorOverlayPixmap = new Pixmap(803, 110, Pixmap.Format.Alpha);
        Color semiTransparent = Color.j("#000000");
        semiTransparent.d = 0.6F;
        donorOverlayPixmap.m(semiTransparent);
        donorOverlayPixmap.r();
        final Image donorOverlay = new Image(new Texture(donorOverlayPixmap));
        donorOverlay.m0(255.0F, donorCardY);
        D0(donorOverlay);
        donorOverlayPixmap.a();
        donorOverlay.v0(false);

        // The acceptor row sits 210 below the donor row. Later code reuses donorCardY for the
        // acceptor row.
        this.acceptorRowY = donorCardY - 210.0F;
        donorCardY = this.acceptorRowY;

        for (i = 0; i < teendo.n0(0).p.b; i++) {
            this.acceptorCards.a(new CardActor(teendo.n0(0).p.get(i), "acceptor", i, this));
            this.acceptorCards.j().H0(acceptorCardX, donorCardY, "accept");
            this.acceptorCards.j().r0(cardWidth, cardHeight);
            this.acceptorCards.j().I0();
            D0(this.acceptorCards.j());
            this.slotXs.a(acceptorCardX);
            acceptorCardX += cardSpacing;
        }

        Pixmap acceptorOverlayPixmap = new Pixmap(803, 110, Pixmap.Format.Alpha);
        Color semiTransparentAcceptor = Color.j("#000000");
        semiTransparentAcceptor.d = 0.6F;
        acceptorOverlayPixmap.m(semiTransparentAcceptor);
        acceptorOverlayPixmap.r();
        final Image acceptorOverlay = new Image(new Texture(acceptorOverlayPixmap));
        acceptorOverlay.m0(255.0F, donorCardY);
        D0(acceptorOverlay);
        acceptorOverlayPixmap.a();

        // slotXs is padded to at least 10 positions, continuing the 80 step, because donor cards
        // are also laid out by index into slotXs. For example, a 9-card acceptor hand gives slots
        // 255 to 895, and the padding adds 975.
        if (this.slotXs.b < 10) {
            while (this.slotXs.b < 10) {
                this.slotXs.a(acceptorCardX);
                acceptorCardX += 80.0F;
            }
        }

        Actor skipExchange = new Image(app.background.x("skip"));
        skipExchange.n0(1080.0F, exchange.O() + 60.0F, 1);
        D0(skipExchange);
        // Skipping runs the same steps as the final send in SendConfirmCallback. It then leaves
        // through E1, which starts ChipsScreen.
        skipExchange.l(new ClickListener() {
            public void l(InputEvent event, float x, float y) {
                event.f();
                AudioHelper.b();
                Runnable action = new Runnable() {
                    public void run() {
                        app.setHostFlag("CLICKED_ON_SKIP_EXCHANGE_BUTTON", true);
                        teendo.turnQueue.k();
                        teendo.E0(teendo.n0(0));
                        teendo.sortPlayerHand();
                        teendo.reshowTable();
                        CardExchangeScreen.this.E1();
                    }
                };
                app.pulseThenRun(event.e(), action);
            }
        });
        final Image pickActor = new Image(app.background.x("pick"));
        pickActor.n0(500.0F, exchange.O() + 60.0F, 1);
        D0(pickActor);
        pickActor.l(new PickButtonListener(this, app, teendo, acceptorOverlay, donorOverlay, pickActor, donorIndex));
        this.sendButton = new Image(app.background.x("send"));
        this.sendButton.n0(790.0F, exchange.O() + 60.0F, 1);
        D0(this.sendButton);
        // The send button starts with its fourth value at 0.4. PickConfirmCallback raises it to
        // 1.0 after a pick, and SendConfirmCallback lowers it again after a send.
        this.sendButton.g0(this.sendButton.w().a, this.sendButton.w().b, this.sendButton.w().c, 0.4F);
        this.sendButton.l(new SendButtonListener(this, app, teendo, pickActor, returnTarget, exchange, donorIndex, acceptorOverlay, donorOverlay));
    }

    // Accessors used by the pick and send button listeners
    public static rq<CardActor> getAcceptorCards(CardExchangeScreen screen) {
        return screen.acceptorCards;
    }

    public static rq<CardActor> getDonorCards(CardExchangeScreen screen) {
        return screen.donorCards;
    }

    public static void returnReclaimedCardsFor(CardExchangeScreen screen, TeendoPanchGame teendo, int donorIndex) {
        screen.returnReclaimedCards(teendo, donorIndex);
    }

    public static void refreshReturnCount(CardExchangeScreen screen, int returnTarget, Image panel) {
        screen.rebuildReturnLabel(returnTarget, panel);
    }

    public static void animateAcceptorCardsFor(CardExchangeScreen screen) {
        screen.animateAcceptorCards();
    }

    public static void moveDonatedCardsFor(CardExchangeScreen screen, TeendoPanchGame teendo, int donorIndex, int targetCardCount) {
        screen.moveDonatedCards(teendo, donorIndex, targetCardCount);
    }

    public static void animateDonorCardsFor(CardExchangeScreen screen) {
        screen.animateDonorCards();
    }

    /**
     * Leaving this screen always starts ChipsScreen, after the base handling.
     */
    public void E1() {
        super.E1();
        this.game.startHostActivity(ChipsScreen.class);
    }

    /**
     * The host activity is cleared before the base call.
     */
    public BaseScreen J1(po transition) {
        this.game.startHostActivity(null);
        super.J1(transition);
        return this;
    }

    /**
     * Re-lays the acceptor row on slotXs after a card has left it. It also renumbers B so that
     * each card's B equals its list index again.
     */
    public final void animateAcceptorCards() {
        xe sequence = xe.I();
        for (int i = 0; i < this.acceptorCards.b; i++) {
            this.acceptorCards.get(i).H0(this.slotXs.get(i), this.acceptorCards.get(i).z, "accept");
            this.acceptorCards.get(i).B = i;
            this.acceptorCards.get(i).E0(sequence, this.slotXs.get(i));
        }

        sequence.w(new af() {
            public void a(int position, ve<?> event) { }
        });
        sequence.z(game.clock);
    }

    public void resetDonorPositions() {
        for (int i = 0; i < this.donorCards.b; i++) {
            this.donorCards.get(i).v.Q(this.donorRowY);
            this.donorCards.get(i).w.Q(this.donorRowY);
            this.donorCards.get(i).E = false;
        }
    }

    public void resetAcceptorPositions() {
        for (int i = 0; i < this.acceptorCards.b; i++) {
            this.acceptorCards.get(i).v.Q(this.acceptorRowY);
            this.acceptorCards.get(i).E = false;
        }
    }

    /**
     * Runs in two phases. Every donor card first moves to the middle slot, slotXs[b/2], then each
     * returns to slotXs[i]. With 10 cards and the default slots, the middle is slotXs[5] = 655.
     * donorCards.s() runs before any position is assigned, so the slots follow the order it
     * leaves.
     */
    public final void animateDonorCards() {
        xe sequence = xe.J();
        int i;
        for (this.donorCards.s(), i = 0; i < this.donorCards.b; i++) {
            this.donorCards.get(i).H0(this.slotXs.get(i), this.donorCards.get(i).z, "donor");
        }

        sequence.F();
        for (i = 0; i < this.donorCards.b; i++) {
            this.donorCards.get(i).B = i;
            ye backFade = ye.O(this.donorCards.get(i).w, 8, 0.5F);
            backFade.L(this.slotXs.get(this.donorCards.b / 2));
            sequence.L(backFade);
            ye frontFade = ye.O(this.donorCards.get(i).v, 8, 0.5F);
            frontFade.L(this.slotXs.get(this.donorCards.b / 2));
            frontFade.w(new af() {
                public void a(int position, ve<?> event) {
                    donorCards.get(position).H0(slotXs.get(donorCards.b / 2),
                        donorCards.get(position).z, "donor");
                }
            });
            sequence.L(frontFade);
        }

        sequence.K();
        sequence.F();
        for (i = 0; i < this.donorCards.b; i++) {
            this.donorCards.get(i).B = i;
            ye backFade = ye.O(this.donorCards.get(i).w, 8, 0.5F);
            backFade.L(this.slotXs.get(i));
            sequence.L(backFade);
            ye frontFade = ye.O(this.donorCards.get(i).v, 8, 0.5F);
            frontFade.L(this.slotXs.get(i));
            frontFade.w(new af() {
                public void a(int position, ve<?> event) {
                    donorCards.get(position).H0(slotXs.get(position),
                        donorCards.get(position).z, "donor");
                    // pickPending and pickConfirmed are cleared only once the cards reach their
                    // own slots. Until then PickRunnable refuses a pick.
                    pickPending = false;
                    pickConfirmed = false;
                }
            });
            sequence.L(frontFade);
        }

        sequence.K();
        sequence.z(game.clock);
    }

    /**
     * The label is rebuilt rather than edited. The old one is passed to Q0, and a new one shows
     * the current returnCount over the same total, at the spot the constructor used.
     */
    public final void rebuildReturnLabel(int accentColor, Image exchange) {
        Q0(this.returnCountLabel);
        this.returnCountLabel = new Label(returnCount + "/" + game.menu.q.j().e,
            new Label.LabelStyle(game.buttonEleven, Color.e));
        this.returnCountLabel.n0(exchange.M() + 80.0F, exchange.O() + exchange.y() - 80.0F, 1);
        D0(this.returnCountLabel);
    }

    /**
     * Moves each card in reclaimCards from the donor's model hand to hand 0, matching on both k()
     * and m(). The break moves only the first match, so duplicates move one at a time. The
     * parameter game shadows the field: hands are searched through the parameter but changed
     * through this.game.menu. reclaimCards is left as it is; moveDonatedCards clears it.
     */
    public final void returnReclaimedCards(TeendoPanchGame game, int donorIndex) {
        rq<CardActor> donorUiCards = new rq<>();
        rq<CardActor> acceptorUiCards = new rq<>();
        rq<Card> acceptorModelCards = game.n0(0).p;
        rq<Card> donorModelCards = game.n0(donorIndex).p;

        for (int i = 0; i < this.reclaimCards.b; i++) {
            Card card = this.reclaimCards.get(i).u;
            for (int j = 0; j < donorModelCards.b; j++) {
                if (card.k() == donorModelCards.get(j).k() && card.m() == donorModelCards.get(j).m()) {
                    this.game.menu.n0(donorIndex).p.n(j);
                    this.game.menu.n0(0).p.a(card);
                    this.game.menu.n0(0).p.j().g = "user";
                    this.game.menu.n0(0).p.j().f().N(0.0F, 0.0F);
                    this.game.menu.n0(0).p.j().h().N(1.0F, 1.0F);
                    this.game.menu.n0(0).p.j().h().L(0.0F);
                    this.game.menu.n0(0).p.j().f().L(0.0F);
                    break;
                }
            }
        }
    }

    /**
     * Reverse of returnReclaimedCards, applied to donateCards, with the f() and h() values set the
     * other way round. Both lists are cleared at the end. PickRunnable needs reclaimCards empty
     * before it accepts the next pick.
     */
    public final void moveDonatedCards(TeendoPanchGame game, int donorIndex, int targetCardCount) {
        rq<CardActor> donorUiCards = new rq<>();
        rq<CardActor> acceptorUiCards = new rq<>();
        rq<Card> acceptorModelCards = game.n0(0).p;
        rq<Card> donorModelCards = game.n0(donorIndex).p;

        for (int i = 0; i < this.donateCards.b; i++) {
            Card card = this.donateCards.get(i).u;
            for (int j = 0; j < acceptorModelCards.b; j++) {
                if (card.k() == acceptorModelCards.get(j).k() && card.m() == acceptorModelCards.get(j).m()) {
                    Card returned = this.game.menu.n0(0).p.n(j);
                    this.game.menu.n0(donorIndex).p.a(returned);
                    this.game.menu.n0(donorIndex).p.j().g = game.n0(donorIndex).f();
                    this.game.menu.n0(donorIndex).p.j().f().N(1.0F, 1.0F);
                    this.game.menu.n0(donorIndex).p.j().h().N(0.0F, 0.0F);
                    break;
                }
            }
        }

        this.reclaimCards.clear();
        this.donateCards.clear();
    }

    /**
     * The 0.6 filled rectangle over this actor's bounds is drawn between batch.g() and batch.G().
     * super.s runs afterwards, so the children are drawn after it.
     */
    public void s(Batch batch, float deltaTime) {
        batch.g();
        Gdx.g.d(3042);
        Gdx.g.O(770, 771);
        this.game.graphics.L(this.game.camera.f);
        this.game.graphics.k(ShapeRenderer.ShapeType.Filled);
        this.game.graphics.H(0.0F, 0.0F, 0.0F, 0.6F);
        this.game.graphics.x(this.M(), this.O(), this.L(), this.y());
        this.game.graphics.g();
        batch.G();
        super.s(batch, deltaTime);
    }

    public void H1() { }
}
