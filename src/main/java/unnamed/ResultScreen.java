package unnamed;

import unnamed.Label.LabelStyle;
import unnamed.ShapeRenderer.ShapeType;

/**
 * Displays the round or match result overlay.
 * <p>
 * Contains score summaries, continue or exit controls, and final-round celebrations.
 */
public class ResultScreen extends BaseScreen {
    /**
     * Holds the round state and drives the round counter, which runs 1 to 3 and then wraps back to
     * 1.
     */
    public GameApp game;

    /**
     * Set elsewhere and read once per draw. The draw clears it before advancing, so each request
     * advances the round only once.
     */
    public static boolean advanceRequested;

    public Color leftPanelColor;
    public Color midPanelColor;
    public Color rightPanelColor;

    public float spinAngle = 0f;
    public Vector3 touchPoint;
    public Sprite resultBox;
    public float topOffset;

    /**
     * The same object as the constructor's gameState parameter. The listeners reach it through
     * either name.
     */
    public TeendoPanchGame roundState;

    public Sprite trophySprite;

    /**
     * Builds the result overlay and wires its summary content and controls.
     */
    public ResultScreen(final GameApp game, final TeendoPanchGame gameState) {
        super(game.buttonOne, Color.e);
        this.leftPanelColor = Color.j("87941e");
        this.midPanelColor = Color.j("03bfd7");
        this.rightPanelColor = Color.j("03d726");
        this.touchPoint = new Vector3();
        this.topOffset = 30;
        this.game = game;
        this.leftPanelColor.d = 0.2f;
        this.midPanelColor.d = 0.2f;
        this.rightPanelColor.d = 0.2f;
        Image shade = new Image(game.background.x("res-box"));
        shade.n0(640f, 350f, 1);
        shade.g0(1f, 1f, 1f, 0.0f);
        D0(shade);
        this.resultBox = new Sprite(game.background.O("res-box"));
        this.resultBox.K(112f, this.topOffset + 27f);
        this.roundState = gameState;
        this.trophySprite = new Sprite(game.background.O("taj"));
        // Both branches hide the overlay and advance the round. They test roundFinished and
        // finalRound in opposite order, so when both flags are set they take different paths.
        l(new InputListener() {
            @Override
            public boolean i(final InputEvent event, final float x, final float y, final int pointer,
                    final int button) {
                ResultScreen.this.touchPoint.l(x, y, 0.0f);
                if (ResultScreen.this.touchPoint.b < shade.O()
                        || ResultScreen.this.touchPoint.b > shade.O() + shade.y()) {
                    ResultScreen.this.hide();
                    if (TeendoPanchGame.roundFinished) {
                        gameState.userTricks.clear();
                        gameState.leftTricks.clear();
                        gameState.rightTricks.clear();
                        game.setRno(game.getRno() + 1);
                        gameState.resetRound();
                    } else if (TeendoPanchGame.finalRound) {
                        gameState.userTricks.clear();
                        gameState.leftTricks.clear();
                        gameState.rightTricks.clear();
                        if (game.getRno() == 3) {
                            game.setRno(1);
                            ResultScreen.this.roundState.resetGame();
                            ResultScreen.this.roundState.restartGame();
                        } else {
                            game.setRno(game.getRno() + 1);
                            ResultScreen.this.roundState.resetRound();
                        }
                    }
                    // The timer is paused on every touch that gets this far unless the round is
                    // finished.
                    if (!TeendoPanchGame.roundFinished) {
                        ResultScreen.this.roundState.pauseTimer();
                    }
                } else if (ResultScreen.this.touchPoint.a < shade.M()
                        || ResultScreen.this.touchPoint.a > shade.M() + shade.L()) {
                    ResultScreen.this.hide();
                    if (TeendoPanchGame.finalRound) {
                        gameState.userTricks.clear();
                        gameState.leftTricks.clear();
                        gameState.rightTricks.clear();
                        if (game.getRno() == 3) {
                            game.setRno(1);
                            ResultScreen.this.roundState.resetGame();
                            ResultScreen.this.roundState.restartGame();
                        } else {
                            game.setRno(game.getRno() + 1);
                            ResultScreen.this.roundState.resetRound();
                        }
                    } else if (TeendoPanchGame.roundFinished) {
                        game.setRno(game.getRno() + 1);
                        gameState.resetRound();
                    }
                    if (!TeendoPanchGame.roundFinished) {
                        ResultScreen.this.roundState.pauseTimer();
                    }
                }
                return false;
            }
        });
        Actor lines = new Image(game.background.x("lines"));
        lines.n0(642f, shade.O() + 270f + this.topOffset, 1);
        D0(lines);
        Actor goldC1 = new Image(game.background.x("gold-c"));
        goldC1.r0(100f, 100f);
        goldC1.n0(390f, shade.O() + 490f + this.topOffset, 1);
        D0(goldC1);
        Actor goldC2 = new Image(game.background.x("gold-c"));
        goldC2.r0(100f, 100f);
        goldC2.n0(700f, shade.O() + 490f + this.topOffset, 1);
        D0(goldC2);
        Actor goldC3 = new Image(game.background.x("gold-c"));
        goldC3.r0(100f, 100f);
        goldC3.n0(1000f, shade.O() + 490f + this.topOffset, 1);
        D0(goldC3);
        // These black circles sit on the same three centres as the gold ones: 390, 700 and 1000.
        Actor blackC1 = new Image(game.background.x("black-c"));
        blackC1.r0(100f, 100f);
        blackC1.n0(390f, shade.O() + 490f + this.topOffset, 1);
        D0(blackC1);
        Actor blackC2 = new Image(game.background.x("black-c"));
        blackC2.r0(100f, 100f);
        blackC2.n0(700f, shade.O() + 490f + this.topOffset, 1);
        D0(blackC2);
        Actor blackC3 = new Image(game.background.x("black-c"));
        blackC3.r0(100f, 100f);
        blackC3.n0(1000f, shade.O() + 490f + this.topOffset, 1);
        D0(blackC3);
        // The first avatar is sized 92 and the other two 82, with centres one unit off from the
        // circles.
        Actor avatar1 = new Image(gameState.getPlayer(0).getAvatar());
        avatar1.r0(92f, 92f);
        avatar1.n0(390f, shade.O() + 492f + this.topOffset, 1);
        D0(avatar1);
        Actor avatar2 = new Image(gameState.getPlayer(1).getAvatar());
        avatar2.r0(82f, 82f);
        avatar2.n0(699f, shade.O() + 491f + this.topOffset, 1);
        D0(avatar2);
        Actor avatar3 = new Image(gameState.getPlayer(2).getAvatar());
        avatar3.r0(82f, 82f);
        avatar3.n0(999f, shade.O() + 491f + this.topOffset, 1);
        D0(avatar3);
        Actor crossButton = new Image(game.background.x("cross"));
        crossButton.n0(1098f, shade.O() + 722f + this.topOffset, 1);
        D0(crossButton);
        crossButton.l(new CrossListener(this, game, gameState));


        Actor exitButton = new Image(game.background.x("exit"));
        exitButton.n0(530f, shade.O() + 80f + this.topOffset, 1);
        // The exit control is only added and wired for the final round.
        if (TeendoPanchGame.finalRound) {
            D0(exitButton);
            exitButton.l(new ExitListener(this, game));
        }

        // Continue appears only once the deck is empty. It shifts from 650 to 750 only in round 3
        // when the menu reports the round finished.
        if (gameState.deck.cards.size == 0) {
            Actor continueNextButton = new Image(game.background.x("contiY"));
            if (game.getRno() == 3) {
                if (game.menu.roundFinished) {
                    continueNextButton.n0(750f, shade.O() + (float) 80 + this.topOffset, 1);
                } else {
                    continueNextButton.n0(650f, shade.O() + (float) 80 + this.topOffset, 1);
                }
            } else {
                continueNextButton.n0(650f, shade.O() + (float) 80 + this.topOffset, 1);
            }
            D0(continueNextButton);
            continueNextButton.l(new ContinueListener(this, game, gameState));
        }

        // Rounds 1 and 2 get the "ScoreBoard" title and round 3 gets "Result".
        Label result = new Label((game.getRno() < 3) ? "ScoreBoard" : "Result",
                new LabelStyle(game.buttonThirteen, Color.e));
        result.H0(1);
        result.L0(true);
        result.w0(700f);
        result.n0(640f, shade.O() + 590f + this.topOffset, 1);
        D0(result);
        Label rounds = new Label("Rounds", new LabelStyle(game.buttonOne, Color.e));
        rounds.H0(1);
        rounds.L0(true);
        rounds.w0(200f);
        rounds.m0(shade.M() - 10f, 390f + this.topOffset);
        D0(rounds);
        Label round1 = new Label("Round 1", new LabelStyle(game.buttonFour, Color.t));
        round1.H0(1);
        round1.L0(true);
        round1.w0(100f);
        round1.n0(shade.M() + 80f, shade.O() + 332f + this.topOffset, 1);
        D0(round1);
        Label round2 = new Label("Round 2", new LabelStyle(game.buttonFour, Color.t));
        round2.H0(1);
        round2.L0(true);
        round2.w0(100f);
        round2.n0(shade.M() + 80f, shade.O() + 273f + this.topOffset, 1);
        D0(round2);
        Label round3 = new Label("Round 3", new LabelStyle(game.buttonFour, Color.t));
        round3.H0(1);
        round3.L0(true);
        round3.w0(100f);
        round3.n0(shade.M() + 80f, shade.O() + 220f + this.topOffset, 1);
        D0(round3);
        Label total = new Label("Total", new LabelStyle(game.buttonEight, Color.t));
        total.H0(1);
        total.L0(true);
        total.w0(100f);
        total.n0(shade.M() + 80f, shade.O() + 172f + this.topOffset, 1);
        D0(total);
        Label costIndi1 = new Label(String.valueOf(gameState.getPlayer(0).cost),
                new LabelStyle(game.buttonSeven, Color.e));
        costIndi1.H0(1);
        costIndi1.L0(true);
        costIndi1.w0(200f);
        costIndi1.m0(290f, 430f + this.topOffset);
        D0(costIndi1);
        Label costIndi2 = new Label(String.valueOf(gameState.getPlayer(1).cost),
                new LabelStyle(game.buttonSeven, Color.e));
        costIndi2.H0(1);
        costIndi2.L0(true);
        costIndi2.w0(200f);
        costIndi2.m0(600f, 430f + this.topOffset);
        D0(costIndi2);
        Label costIndi3 = new Label(String.valueOf(gameState.getPlayer(2).cost),
                new LabelStyle(game.buttonSeven, Color.e));
        costIndi3.H0(1);
        costIndi3.L0(true);
        costIndi3.w0(200f);
        costIndi3.m0(900f, 430f + this.topOffset);
        D0(costIndi3);
        // Three Hand/Target/Diff header groups, each label 100 apart. xPos advances by 300 per
        // player, giving groups at 260, 560 and 860.
        float xPos = 260f;
        float y = 390f + this.topOffset;
        for (int i = 0; i < 3; i++) {
            Label hand = new Label("Hand", new LabelStyle(game.buttonOne, Color.e));
            hand.H0(1);
            hand.L0(true);
            hand.w0(100f);
            hand.m0(xPos, y);
            D0(hand);
            float nextX = xPos + 100f;
            Label target = new Label("Target", new LabelStyle(game.buttonOne, Color.e));
            target.H0(1);
            target.L0(true);
            target.w0(100f);
            target.m0(nextX, y);
            D0(target);
            nextX += 100f;
            Label diff = new Label("Diff", new LabelStyle(game.buttonOne, Color.e));
            diff.H0(1);
            diff.L0(true);
            diff.w0(100f);
            diff.m0(nextX, y);
            D0(diff);
            xPos = nextX + 100f;
        }
        y = 337f + this.topOffset;
        // Transfers are queued only for rounds 1 and 2. Round 3's differences are shown but never
        // queued here.
        if (game.getRno() < 3) {
            applyTransfers(gameState);
        }
        int bcost = 0;
        int ccost = 0;
        int acost = 0;
        // One row per round played so far. With topOffset 30, rows sit at y 367, 317 and 267.
        for (int k = 1; k <= game.getRno(); k++) {
            Label hand1 = new Label(
                    new StringBuilder().append(game.getSlotC(k, gameState.getPlayer(0).getId())).toString(),
                    new LabelStyle(game.buttonFive, Color.e));
            hand1.H0(1);
            hand1.L0(true);
            hand1.w0(70f);
            hand1.m0(270f, y);
            D0(hand1);
            Label target1 = new Label(
                    new StringBuilder().append(game.getSlotB(k, gameState.getPlayer(0).getId())).toString(),
                    new LabelStyle(game.buttonFive, Color.e));
            target1.H0(1);
            target1.L0(true);
            target1.w0(70f);
            target1.m0(370f, y);
            D0(target1);
            Label diff1;
            // A positive difference gets a leading "+" and the Color.s style. Zero and negative
            // values keep their own sign and use Color.H.
            if (game.getSlotD(k, gameState.getPlayer(0).getId()) > 0) {
                diff1 = new Label(
                        new StringBuilder("+")
                                .append(game.getSlotD(k, gameState.getPlayer(0).getId())).toString(),
                        new LabelStyle(game.buttonFive, Color.s));
            } else {
                diff1 = new Label(
                        new StringBuilder().append(game.getSlotD(k, gameState.getPlayer(0).getId())).toString(),
                        new LabelStyle(game.buttonFive, Color.H));
            }
            diff1.H0(1);
            diff1.L0(true);
            diff1.w0(70f);
            diff1.m0(475f, y);
            D0(diff1);
            bcost += game.getSlotD(k, gameState.getPlayer(0).getId());
            Label hand2 = new Label(
                    new StringBuilder().append(game.getSlotC(k, gameState.getPlayer(1).getId())).toString(),
                    new LabelStyle(game.buttonFive, Color.e));
            hand2.H0(1);
            hand2.L0(true);
            hand2.w0(70f);
            hand2.m0(570f, y);
            D0(hand2);
            Label target2 = new Label(
                    new StringBuilder().append(game.getSlotB(k, gameState.getPlayer(1).getId())).toString(),
                    new LabelStyle(game.buttonFive, Color.e));
            target2.H0(1);
            target2.L0(true);
            target2.w0(70f);
            target2.m0(675f, y);
            D0(target2);
            Label diff2;
            if (game.getSlotD(k, gameState.getPlayer(1).getId()) > 0) {
                diff2 = new Label(
                        new StringBuilder("+")
                                .append(game.getSlotD(k, gameState.getPlayer(1).getId())).toString(),
                        new LabelStyle(game.buttonFive, Color.s));
            } else {
                diff2 = new Label(
                        new StringBuilder().append(game.getSlotD(k, gameState.getPlayer(1).getId())).toString(),
                        new LabelStyle(game.buttonFive, Color.H));
            }
            diff2.H0(1);
            diff2.L0(true);
            diff2.w0(70f);
            diff2.m0(780f, y);
            D0(diff2);
            acost += game.getSlotD(k, gameState.getPlayer(1).getId());
            Label hand3 = new Label(
                    new StringBuilder().append(game.getSlotC(k, gameState.getPlayer(2).getId())).toString(),
                    new LabelStyle(game.buttonFive, Color.e));
            hand3.H0(1);
            hand3.L0(true);
            hand3.w0(70f);
            hand3.m0(880f, y);
            D0(hand3);
            Label target3 = new Label(
                    new StringBuilder().append(game.getSlotB(k, gameState.getPlayer(2).getId())).toString(),
                    new LabelStyle(game.buttonFive, Color.e));
            target3.H0(1);
            target3.L0(true);
            target3.w0(70f);
            target3.m0(970f, y);
            D0(target3);
            Label diff3;
            if (game.getSlotD(k, gameState.getPlayer(2).getId()) > 0) {
                diff3 = new Label(
                        new StringBuilder("+")
                                .append(game.getSlotD(k, gameState.getPlayer(2).getId())).toString(),
                        new LabelStyle(game.buttonFive, Color.s));
            } else {
                diff3 = new Label(
                        new StringBuilder().append(game.getSlotD(k, gameState.getPlayer(2).getId())).toString(),
                        new LabelStyle(game.buttonFive, Color.H));
            }
            diff3.H0(1);
            diff3.L0(true);
            diff3.w0(70f);
            diff3.m0(1080f, y);
            D0(diff3);
            // Same running sum as bcost and acost, for player 2.
            final int itemToBeAdded = ccost + game.getSlotD(k, gameState.getPlayer(2).getId());
            ccost = itemToBeAdded;
            y -= 50f;
        }
        // A panel flashes only when one player strictly leads. Any tie for the top total flashes
        // nothing.
        if (game.getRno() == 3) {
            if (bcost > acost && bcost > ccost) {
                flashPanel(this.leftPanelColor);
            } else if (acost > bcost && acost > ccost) {
                flashPanel(this.midPanelColor);
            } else if (ccost > acost && ccost > bcost) {
                flashPanel(this.rightPanelColor);
            }
        }
        Label foursum;
        // Totals follow the same sign rule as the rows. The inner colour test always agrees with
        // the branch it sits in.
        if (bcost > 0) {
            foursum = new Label("+" + bcost, new LabelStyle(game.buttonFive, (bcost > 0) ? Color.s : Color.H));
        } else {
            foursum = new Label(
                    new StringBuilder().append(bcost).toString(),
                    new LabelStyle(game.buttonFive, (bcost > 0) ? Color.s : Color.H));
        }
        foursum.H0(1);
        foursum.L0(true);
        foursum.w0(70f);
        foursum.m0(475f, shade.O() + 162f + this.topOffset);
        D0(foursum);
        Label Fivesum;
        if (acost > 0) {
            Fivesum = new Label("+" + acost, new LabelStyle(game.buttonFive, (acost > 0) ? Color.s : Color.H));
        } else {
            Fivesum = new Label(
                    new StringBuilder().append(acost).toString(),
                    new LabelStyle(game.buttonFive, (acost > 0) ? Color.s : Color.H));
        }
        Fivesum.H0(1);
        Fivesum.L0(true);
        Fivesum.w0(70f);
        Fivesum.m0(780f, shade.O() + 162f + this.topOffset);
        D0(Fivesum);
        Label sixsum;
        if (ccost > 0) {
            sixsum = new Label("+" + ccost, new LabelStyle(game.buttonFive, (ccost > 0) ? Color.s : Color.H));
        } else {
            sixsum = new Label(
                    new StringBuilder().append(ccost).toString(),
                    new LabelStyle(game.buttonFive, (ccost > 0) ? Color.s : Color.H));
        }
        sixsum.H0(1);
        sixsum.L0(true);
        sixsum.w0(70f);
        sixsum.m0(1080f, shade.O() + 162f + this.topOffset);
        D0(sixsum);
        Actor badge = new Image(game.background.x("badge"));
        // Using >= means ties go to the earliest player in order 0, 1, 2. Totals 3, 3 and -6 put
        // the badge on player 0. Only a player-0 lead plays the win sound; any other leader plays
        // the lose sound.
        if (TeendoPanchGame.finalRound) {
            if (bcost >= acost && bcost >= ccost) {
                badge.n0(435f, shade.O() + 450f, 1);
                this.trophySprite.K(238f, 370f + this.topOffset);
                AudioHelper.playWinSound();
            } else if (acost >= bcost && acost >= ccost) {
                badge.n0(740f, shade.O() + 450f, 1);
                this.trophySprite.K(546f, 370f + this.topOffset);
                AudioHelper.playLoseSound();
            } else if (ccost >= acost && ccost >= bcost) {
                badge.n0(1040f, shade.O() + 450f, 1);
                this.trophySprite.K(850f, 370f + this.topOffset);
                AudioHelper.playLoseSound();
            }
            if (TeendoPanchGame.finalRound) {
                D0(badge);
            }
        } else {
            // Outside the final round the trophy is moved far off, and it is drawn only when the
            // round number is 3.
            badge.m0(-1000f, -1000f);
            this.trophySprite.K(-1000f, -1000.0f);
        }
    }

    /**
     * Starts the host activity with BannerAd before the overlay's own hide runs.
     */
    @Override
    public void hide(final Action action) {
        this.game.startHostActivity(BannerAd.class);
        super.hide(action);
    }

    /**
     * Only this show overload passes null to startHostActivity. The overload taking an action
     * leaves the host untouched.
     */
    @Override
    public BaseScreen show(final Stage stage) {
        this.game.startHostActivity(null);
        super.show(stage);
        return this;
    }

    @Override
    public BaseScreen show(final Stage stage, final Action action) {
        super.show(stage, action);
        return this;
    }

    /**
     * The final-round branch hides and advances without clearing tricks. The roundFinished branch
     * clears tricks and advances without calling hide. Any other state just hides and pauses the
     * timer.
     */
    @Override
    public void onBackPressed() {
        game.setHostFlag("CLICKED_ON_BACKPRESS", true);
        if (TeendoPanchGame.finalRound) {
            this.hide();
            if (game.getRno() == 3) {
                // Round 3 wraps to 1 and resets the whole game; earlier rounds step forward and
                // reset only the round.
                this.game.setRno(1);
                this.roundState.resetGame();
                this.roundState.restartGame();
            } else {
                this.game.setRno(this.game.getRno() + 1);
                this.roundState.resetRound();
            }
        } else if (TeendoPanchGame.roundFinished) {
            this.roundState.userTricks.clear();
            this.roundState.leftTricks.clear();
            this.roundState.rightTricks.clear();
            if (this.game.getRno() == 3) {
                this.game.setRno(1);
                this.roundState.resetGame();
                this.roundState.restartGame();
            } else {
                this.game.setRno(this.game.getRno() + 1);
                this.roundState.resetRound();
            }
        } else {
            this.hide();
            this.roundState.pauseTimer();
        }
    }

    /**
     * Starts an endlessly repeating tween on the given panel colour.
     */
    public final void flashPanel(final Color color) {
        final Timeline seq = Timeline.J();
        final Tween fade = Tween.O(color, 0, 0.5f);
        fade.L(0.0f);
        seq.L(fade);
        seq.u(-1, 0.0f);
        seq.z(this.game.clock);
    }

    /**
     * Queues the transfers between the three players for the current round's differences.
     */
    public final void applyTransfers(final TeendoPanchGame gameState) {
        // leftIndex, rightIndex and userIndex hold the differences of players 0, 1 and 2 for the
        // current round, in that order.
        gameState.leftIndex = this.game.getSlotD(this.game.getRno(),
                gameState.getPlayer(0).getId());
        gameState.rightIndex = this.game.getSlotD(this.game.getRno(),
                gameState.getPlayer(1).getId());
        gameState.userIndex = this.game.getSlotD(this.game.getRno(),
                gameState.getPlayer(2).getId());
        // Example: differences -2, +5, -3 queue (player 0 to player 1, 2) and (player 2 to player
        // 1, 3). The amounts add up to player 1's +5. All-zero differences queue nothing.
        if (gameState.leftIndex < 0) {
            if (gameState.rightIndex > 0) {
                if (gameState.userIndex >= 0) {
                    gameState.turnQueue.add(
                            new Transfer(gameState.getPlayer(0), gameState.getPlayer(1), gameState.rightIndex));
                } else {
                    gameState.turnQueue.add(new Transfer(gameState.getPlayer(0), gameState.getPlayer(1),
                            gameState.leftIndex * -1));
                }
            }
            if (gameState.userIndex > 0) {
                if (gameState.rightIndex >= 0) {
                    gameState.turnQueue.add(
                            new Transfer(gameState.getPlayer(0), gameState.getPlayer(2), gameState.userIndex));
                } else {
                    gameState.turnQueue.add(new Transfer(gameState.getPlayer(0),
                            gameState.getPlayer(2), gameState.leftIndex * -1));
                }
            }
        } else if (gameState.leftIndex > 0) {
            if (gameState.rightIndex < 0) {
                if (gameState.userIndex >= 0) {
                    gameState.turnQueue.add(
                            new Transfer(gameState.getPlayer(1), gameState.getPlayer(0), gameState.leftIndex));
                } else {
                    gameState.turnQueue.add(new Transfer(gameState.getPlayer(1), gameState.getPlayer(0),
                            gameState.rightIndex * -1));
                }
            }
            if (gameState.userIndex < 0) {
                if (gameState.rightIndex >= 0) {
                    gameState.turnQueue.add(
                            new Transfer(gameState.getPlayer(2), gameState.getPlayer(0), gameState.leftIndex));
                } else {
                    gameState.turnQueue.add(new Transfer(gameState.getPlayer(2), gameState.getPlayer(0),
                            gameState.userIndex * -1));
                }
            }
        }
        // The pair of players 1 and 2 is checked regardless of which branch above ran.
        if (gameState.rightIndex < 0) {
            if (gameState.userIndex > 0) {
                if (gameState.leftIndex >= 0) {
                    gameState.turnQueue.add(
                            new Transfer(gameState.getPlayer(1), gameState.getPlayer(2), gameState.userIndex));
                } else {
                    gameState.turnQueue.add(new Transfer(gameState.getPlayer(1), gameState.getPlayer(2),
                            gameState.rightIndex * -1));
                }
            }
        } else if (gameState.rightIndex > 0 && gameState.userIndex < 0) {
            if (gameState.leftIndex >= 0) {
                gameState.turnQueue.add(
                        new Transfer(gameState.getPlayer(2), gameState.getPlayer(1), gameState.rightIndex));
            } else {
                gameState.turnQueue.add(
                        new Transfer(gameState.getPlayer(2), gameState.getPlayer(1), gameState.userIndex * -1));
            }
        }
    }

    /**
     * Draws the dimmed backdrop, summary panels, and any final-round celebration
     * icon.
     */
    @Override
    public void s(final Batch batch, final float parentAlpha) {
        batch.g();
        Gdx.g.d(3042);
        Gdx.g.O(770, 771);
        this.game.graphics.L(this.game.camera.f);
        this.game.graphics.k(ShapeType.Filled);
        this.game.graphics.H(0.0f, 0.0f, 0.0f, 0.6f);
        this.game.graphics.x(this.M(), this.O(), this.L(), this.y());
        this.game.graphics.g();
        batch.G();
        this.resultBox.p(batch);
        // The trophy is drawn and spun only in round 3, turning 0.4 per frame.
        if (this.game.getRno() == 3) {
            this.trophySprite.p(batch);
            this.spinAngle += 0.4f;
            this.trophySprite.L(this.spinAngle);
            if (this.spinAngle == 360.0f) {
                this.spinAngle = 0.0f;
            }
        }
        batch.g();
        Gdx.g.d(3042);
        Gdx.g.O(770, 771);
        this.game.graphics.k(ShapeType.Filled);
        this.game.graphics.m(this.leftPanelColor);
        this.game.graphics.x(258f, 170f + this.topOffset, 295f, 249f);
        this.game.graphics.m(this.midPanelColor);
        this.game.graphics.x(555f, 170f + this.topOffset, 295f, 249f);
        this.game.graphics.m(this.rightPanelColor);
        this.game.graphics.x(847f, 170f + this.topOffset, 309f, 249f);
        this.game.graphics.g();
        batch.G();
        super.s(batch, parentAlpha);
        // The flag is cleared before hide and the advance so a single request cannot advance
        // twice.
        if (ResultScreen.advanceRequested) {
            advanceRequested = false;
            this.hide();
            if (game.getRno() == 3) {
                this.game.setRno(1);
                this.roundState.resetGame();
                this.roundState.restartGame();
            } else {
                this.game.setRno(this.game.getRno() + 1);
                this.roundState.resetRound();
            }
        }
    }
}
