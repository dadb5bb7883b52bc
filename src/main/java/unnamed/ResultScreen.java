/*
 * Builds a scene2d overlay that tabulates, for three players, each round's tricks, target and
 * difference from round 1 up to GameApp's current round, with a total per player. It reads the
 * static TeendoPanchGame.roundFinished and finalRound flags both when it is built, to decide which
 * buttons, badge and trophy appear, and when it is dismissed, to choose between resuming the timer
 * and advancing or wrapping the round. Dismissal comes from the cross and continue buttons,
 * touches outside the box, the back key, or the static advanceRequested flag read in draw;
 * hide(Action) also stops the panel flash tweens. Below round 3, building the screen also queues
 * score transfers through applyTransfers.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;

/**
 * Displays the round or match result overlay.
 * <p>
 * Contains score summaries, continue or exit controls, and final-round celebrations.
 */
public class ResultScreen extends BaseScreen {
    /**
     * The application object that holds fonts, skin, round number, per-round scores and the tween
     * manager used throughout this screen.
     */
    public GameApp game;

    /**
     * Static, so it is shared by every ResultScreen; draw checks it on every call, clears it at
     * once and then hides the overlay and advances the round, so one request is acted on by the
     * first draw that sees it.
     */
    public static boolean advanceRequested;

    /**
     * Per-screen colours from Color.valueOf, given alpha 0.2 in the constructor and painted as the
     * three player panels in draw; flashPanel tweens one of their alphas, which hide stops.
     */
    public Color leftPanelColor;
    public Color midPanelColor;
    public Color rightPanelColor;

    /**
     * Trophy rotation in degrees, advanced 0.4 per drawn frame on round 3 and pulled back by 360
     * once it reaches 360.
     */
    public float spinAngle = 0f;
    /**
     * Reused for each touch in the overlay's own coordinates; z is always 0.
     */
    public Vector3 touchPoint;
    /**
     * The visible result box, drawn in draw before the actors so every label and button sits on
     * top.
     */
    public Sprite resultBox;
    /**
     * Added to most y positions here and in draw, lifting the layout by 30 units; a few positions
     * such as the badge's skip it.
     */
    public float topOffset;

    /**
     * The constructor's cardGame, the match whose figures this board shows.
     */
    public TeendoPanchGame cardGame;

    /**
     * Positioned in the constructor, at the winner's column on the final round and at -1000,-1000
     * otherwise; draw renders and spins it only while the round number is 3.
     */
    public Sprite trophySprite;

    /**
     * Builds the result overlay and wires its summary content and controls.
     */
    public ResultScreen(final GameApp game, final TeendoPanchGame cardGame) {
        super(game.mainFont, Color.WHITE);
        this.leftPanelColor = Color.valueOf("87941e");
        this.midPanelColor = Color.valueOf("03bfd7");
        this.rightPanelColor = Color.valueOf("03d726");
        this.touchPoint = new Vector3();
        this.topOffset = 30;
        this.game = game;
        // These alphas are the starting level flashPanel fades from toward 0.
        this.leftPanelColor.a = 0.2f;
        this.midPanelColor.a = 0.2f;
        this.rightPanelColor.a = 0.2f;
        // Added at alpha 0, so it is never seen; its bounds anchor the rows of widgets below and
        // decide what counts as a touch outside the box.
        Image boxImage = new Image(game.skin.getDrawable("res-box"));
        boxImage.setPosition(640f, 350f, Align.center);
        boxImage.setColor(1f, 1f, 1f, 0.0f);
        addActor(boxImage);
        this.resultBox = new Sprite(game.skin.getSprite("res-box"));
        // Sprite positions are bottom-left corners: 112 across and topOffset + 27 = 57 up.
        this.resultBox.setPosition(112f, this.topOffset + 27f);
        this.cardGame = cardGame;
        this.trophySprite = new Sprite(game.skin.getSprite("taj"));
        // Both branches hide the overlay and advance the round. Both test finalRound before
        // roundFinished, so when both flags are set round 3 wraps to a new match.
        addListener(new InputListener() {
            @Override
            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer,
                    final int button) {
                // x and y arrive in this overlay's local coordinates, the same space boxImage's
                // position uses because it is a direct child.
                ResultScreen.this.touchPoint.set(x, y, 0.0f);
                // A touch above or below the box is handled first; one within its height but left
                // or right of it takes the second branch, and a touch inside the box's bounds does
                // nothing in this listener.
                if (ResultScreen.this.touchPoint.y < boxImage.getY()
                        || ResultScreen.this.touchPoint.y > boxImage.getY() + boxImage.getHeight()) {
                    ResultScreen.this.hide();
                    // When the round is finished but not final, this branch clears the trick marks
                    // and advances without a round-3 check.
                    if (!TeendoPanchGame.finalRound && TeendoPanchGame.roundFinished) {
                        cardGame.userTrickMarks.clear();
                        cardGame.leftTrickMarks.clear();
                        cardGame.rightTrickMarks.clear();
                        game.setRoundNo(game.getRoundNo() + 1);
                        cardGame.startNextRound();
                    } else if (TeendoPanchGame.finalRound) {
                        cardGame.userTrickMarks.clear();
                        cardGame.leftTrickMarks.clear();
                        cardGame.rightTrickMarks.clear();
                        // Example: at round 3 the number becomes 1 and the match is reset and
                        // restarted; at round 1 it becomes 2 and startNextRound runs.
                        if (game.getRoundNo() == 3) {
                            game.setRoundNo(1);
                            ResultScreen.this.cardGame.resetGame();
                            ResultScreen.this.cardGame.restartGame();
                        } else {
                            game.setRoundNo(game.getRoundNo() + 1);
                            ResultScreen.this.cardGame.startNextRound();
                        }
                    } else {
                        // A board closed mid-round resumes the timer.
                        ResultScreen.this.cardGame.resumeTimer();
                    }
                } else if (ResultScreen.this.touchPoint.x < boxImage.getX()
                        || ResultScreen.this.touchPoint.x > boxImage.getX() + boxImage.getWidth()) {
                    ResultScreen.this.hide();
                    if (TeendoPanchGame.finalRound) {
                        cardGame.userTrickMarks.clear();
                        cardGame.leftTrickMarks.clear();
                        cardGame.rightTrickMarks.clear();
                        if (game.getRoundNo() == 3) {
                            game.setRoundNo(1);
                            ResultScreen.this.cardGame.resetGame();
                            ResultScreen.this.cardGame.restartGame();
                        } else {
                            game.setRoundNo(game.getRoundNo() + 1);
                            ResultScreen.this.cardGame.startNextRound();
                        }
                    } else if (TeendoPanchGame.roundFinished) {
                        game.setRoundNo(game.getRoundNo() + 1);
                        cardGame.startNextRound();
                    } else {
                        ResultScreen.this.cardGame.resumeTimer();
                    }
                }
                // Returning false leaves the touch unclaimed, so this listener gets no touchUp or
                // drag for it.
                return false;
            }
        });
        Actor lines = new Image(game.skin.getDrawable("lines"));
        lines.setPosition(642f, boxImage.getY() + 270f + this.topOffset, Align.center);
        addActor(lines);
        // Gold and black rings share the same three centres at x 390, 700 and 1000; the black ones
        // and then the avatars are added later, so they draw on top in that order.
        Actor goldC1 = new Image(game.skin.getDrawable("gold-c"));
        goldC1.setSize(100f, 100f);
        goldC1.setPosition(390f, boxImage.getY() + 490f + this.topOffset, Align.center);
        addActor(goldC1);
        Actor goldC2 = new Image(game.skin.getDrawable("gold-c"));
        goldC2.setSize(100f, 100f);
        goldC2.setPosition(700f, boxImage.getY() + 490f + this.topOffset, Align.center);
        addActor(goldC2);
        Actor goldC3 = new Image(game.skin.getDrawable("gold-c"));
        goldC3.setSize(100f, 100f);
        goldC3.setPosition(1000f, boxImage.getY() + 490f + this.topOffset, Align.center);
        addActor(goldC3);
        Actor blackC1 = new Image(game.skin.getDrawable("black-c"));
        blackC1.setSize(100f, 100f);
        blackC1.setPosition(390f, boxImage.getY() + 490f + this.topOffset, Align.center);
        addActor(blackC1);
        Actor blackC2 = new Image(game.skin.getDrawable("black-c"));
        blackC2.setSize(100f, 100f);
        blackC2.setPosition(700f, boxImage.getY() + 490f + this.topOffset, Align.center);
        addActor(blackC2);
        Actor blackC3 = new Image(game.skin.getDrawable("black-c"));
        blackC3.setSize(100f, 100f);
        blackC3.setPosition(1000f, boxImage.getY() + 490f + this.topOffset, Align.center);
        addActor(blackC3);
        // Avatars come from players 0, 1 and 2 of the match; the first avatar is 92 units square,
        // the other two 82.
        Actor avatar1 = new Image(cardGame.getPlayer(0).getAvatar());
        avatar1.setSize(92f, 92f);
        avatar1.setPosition(390f, boxImage.getY() + 492f + this.topOffset, Align.center);
        addActor(avatar1);
        Actor avatar2 = new Image(cardGame.getPlayer(1).getAvatar());
        avatar2.setSize(82f, 82f);
        avatar2.setPosition(699f, boxImage.getY() + 491f + this.topOffset, Align.center);
        addActor(avatar2);
        Actor avatar3 = new Image(cardGame.getPlayer(2).getAvatar());
        avatar3.setSize(82f, 82f);
        avatar3.setPosition(999f, boxImage.getY() + 491f + this.topOffset, Align.center);
        addActor(avatar3);
        // The cross button is always present; its CrossListener plays a click and then runs
        // CrossAction after the pulse.
        Actor crossButton = new Image(game.skin.getDrawable("cross"));
        crossButton.setPosition(1098f, boxImage.getY() + 608f + this.topOffset, Align.center);
        addActor(crossButton);
        crossButton.addListener(new CrossListener(this, game, cardGame));


        Actor exitButton = new Image(game.skin.getDrawable("exit"));
        exitButton.setPosition(530f, boxImage.getY() + 80f + this.topOffset, Align.center);
        // The exit button is created every time but only added and wired when finalRound is set at
        // construction; later changes to the flag do not add it.
        if (TeendoPanchGame.finalRound) {
            addActor(exitButton);
            exitButton.addListener(new ExitListener(this, game));
        }

        // The continue button exists only when the deck has no cards left. It sits at x 750 when
        // round 3 is finished, otherwise at 650.
        if (cardGame.deck.cards.size == 0) {
            Actor continueNextButton = new Image(game.skin.getDrawable("contiY"));
            if (game.getRoundNo() == 3) {
                if (TeendoPanchGame.roundFinished) {
                    continueNextButton.setPosition(750f, boxImage.getY() + 80f + this.topOffset, Align.center);
                } else {
                    continueNextButton.setPosition(650f, boxImage.getY() + 80f + this.topOffset, Align.center);
                }
            } else {
                continueNextButton.setPosition(650f, boxImage.getY() + 80f + this.topOffset, Align.center);
            }
            addActor(continueNextButton);
            continueNextButton.addListener(new ContinueListener(this, game, cardGame));
        }

        // Rounds 1 and 2 title the board ScoreBoard; round 3 or above titles it Result.
        Label title = new Label((game.getRoundNo() < 3) ? "ScoreBoard" : "Result",
                new LabelStyle(game.scoreBoardTitleFont, Color.WHITE));
        title.setAlignment(Align.center);
        title.setWrap(true);
        title.setWidth(700f);
        title.setPosition(640f, boxImage.getY() + 590f + this.topOffset, Align.center);
        addActor(title);
        Label rounds = new Label("Rounds", new LabelStyle(game.mainFont, Color.WHITE));
        rounds.setAlignment(Align.center);
        rounds.setWrap(true);
        rounds.setWidth(200f);
        // Without an alignment argument this sets the label's bottom-left corner rather than its
        // centre.
        rounds.setPosition(boxImage.getX() - 10f, 390f + this.topOffset);
        addActor(rounds);
        Label round1 = new Label("Round 1", new LabelStyle(game.roundFont, Color.CHARTREUSE));
        round1.setAlignment(Align.center);
        round1.setWrap(true);
        round1.setWidth(100f);
        round1.setPosition(boxImage.getX() + 80f, boxImage.getY() + 332f + this.topOffset, Align.center);
        addActor(round1);
        Label round2 = new Label("Round 2", new LabelStyle(game.roundFont, Color.CHARTREUSE));
        round2.setAlignment(Align.center);
        round2.setWrap(true);
        round2.setWidth(100f);
        round2.setPosition(boxImage.getX() + 80f, boxImage.getY() + 273f + this.topOffset, Align.center);
        addActor(round2);
        Label round3 = new Label("Round 3", new LabelStyle(game.roundFont, Color.CHARTREUSE));
        round3.setAlignment(Align.center);
        round3.setWrap(true);
        round3.setWidth(100f);
        round3.setPosition(boxImage.getX() + 80f, boxImage.getY() + 220f + this.topOffset, Align.center);
        addActor(round3);
        Label total = new Label("Total", new LabelStyle(game.totalFont, Color.CHARTREUSE));
        total.setAlignment(Align.center);
        total.setWrap(true);
        total.setWidth(100f);
        total.setPosition(boxImage.getX() + 80f, boxImage.getY() + 172f + this.topOffset, Align.center);
        addActor(total);
        Label nameLabel1 = new Label(String.valueOf(cardGame.getPlayer(0).displayName),
                new LabelStyle(game.trickCountFont, Color.WHITE));
        nameLabel1.setAlignment(Align.center);
        nameLabel1.setWrap(true);
        nameLabel1.setWidth(200f);
        // Name labels are 200 wide with their left edges at x 290, 600 and 900, all at height 460.
        nameLabel1.setPosition(290f, 430f + this.topOffset);
        addActor(nameLabel1);
        Label nameLabel2 = new Label(String.valueOf(cardGame.getPlayer(1).displayName),
                new LabelStyle(game.trickCountFont, Color.WHITE));
        nameLabel2.setAlignment(Align.center);
        nameLabel2.setWrap(true);
        nameLabel2.setWidth(200f);
        nameLabel2.setPosition(600f, 430f + this.topOffset);
        addActor(nameLabel2);
        Label nameLabel3 = new Label(String.valueOf(cardGame.getPlayer(2).displayName),
                new LabelStyle(game.trickCountFont, Color.WHITE));
        nameLabel3.setAlignment(Align.center);
        nameLabel3.setWrap(true);
        nameLabel3.setWidth(200f);
        nameLabel3.setPosition(900f, 430f + this.topOffset);
        addActor(nameLabel3);
        // Each pass lays out one player's Hand, Target and Diff headers 100 units apart, so the
        // groups start at x 260, 560 and 860.
        float xPos = 260f;
        float y = 390f + this.topOffset;
        for (int i = 0; i < 3; i++) {
            Label hand = new Label("Hand", new LabelStyle(game.mainFont, Color.WHITE));
            hand.setAlignment(Align.center);
            hand.setWrap(true);
            hand.setWidth(100f);
            hand.setPosition(xPos, y);
            addActor(hand);
            float nextX = xPos + 100f;
            Label target = new Label("Target", new LabelStyle(game.mainFont, Color.WHITE));
            target.setAlignment(Align.center);
            target.setWrap(true);
            target.setWidth(100f);
            target.setPosition(nextX, y);
            addActor(target);
            nextX += 100f;
            Label diff = new Label("Diff", new LabelStyle(game.mainFont, Color.WHITE));
            diff.setAlignment(Align.center);
            diff.setWrap(true);
            diff.setWidth(100f);
            diff.setPosition(nextX, y);
            addActor(diff);
            xPos = nextX + 100f;
        }
        // Round rows start at y 367 and drop 50 per round: 367, 317 and 267 for rounds 1 to 3.
        y = 337f + this.topOffset;
        // Transfers for the current round's differences are queued only while the round number is
        // below 3.
        if (game.getRoundNo() < 3) {
            applyTransfers(cardGame);
        }
        // Running totals of the differences for players 0, 2 and 1, summed over every row drawn.
        int sum1 = 0;
        int sum3 = 0;
        int sum2 = 0;
        // One row per round from 1 through the current round number inclusive; a round number
        // below 1 draws no rows and leaves every total at 0.
        for (int k = 1; k <= game.getRoundNo(); k++) {
            // Each row shows tricks, target and difference at x 270, 370 and 475 for player 0, at
            // 570, 675 and 780 for player 1, and at 880, 970 and 1080 for player 2.
            Label hand1 = new Label(
                    new StringBuilder().append(game.getRoundTricks(k, cardGame.getPlayer(0).getName())).toString(),
                    new LabelStyle(game.scoreFont, Color.WHITE));
            hand1.setAlignment(Align.center);
            hand1.setWrap(true);
            hand1.setWidth(70f);
            hand1.setPosition(270f, y);
            addActor(hand1);
            Label target1 = new Label(
                    new StringBuilder().append(game.getRoundTarget(k, cardGame.getPlayer(0).getName())).toString(),
                    new LabelStyle(game.scoreFont, Color.WHITE));
            target1.setAlignment(Align.center);
            target1.setWrap(true);
            target1.setWidth(70f);
            target1.setPosition(370f, y);
            addActor(target1);
            Label diff1;
            // A positive difference gets a leading "+" and the Color.GREEN style. Zero and negative
            // values keep their own sign and use Color.SALMON.
            if (game.getRoundScore(k, cardGame.getPlayer(0).getName()) > 0) {
                diff1 = new Label(
                        new StringBuilder("+")
                                .append(game.getRoundScore(k, cardGame.getPlayer(0).getName())).toString(),
                        new LabelStyle(game.scoreFont, Color.GREEN));
            } else {
                diff1 = new Label(
                        new StringBuilder().append(game.getRoundScore(k, cardGame.getPlayer(0).getName())).toString(),
                        new LabelStyle(game.scoreFont, Color.SALMON));
            }
            diff1.setAlignment(Align.center);
            diff1.setWrap(true);
            diff1.setWidth(70f);
            diff1.setPosition(475f, y);
            addActor(diff1);
            // The total uses the raw score, whatever sign or colour its label got.
            sum1 += game.getRoundScore(k, cardGame.getPlayer(0).getName());
            Label hand2 = new Label(
                    new StringBuilder().append(game.getRoundTricks(k, cardGame.getPlayer(1).getName())).toString(),
                    new LabelStyle(game.scoreFont, Color.WHITE));
            hand2.setAlignment(Align.center);
            hand2.setWrap(true);
            hand2.setWidth(70f);
            hand2.setPosition(570f, y);
            addActor(hand2);
            Label target2 = new Label(
                    new StringBuilder().append(game.getRoundTarget(k, cardGame.getPlayer(1).getName())).toString(),
                    new LabelStyle(game.scoreFont, Color.WHITE));
            target2.setAlignment(Align.center);
            target2.setWrap(true);
            target2.setWidth(70f);
            target2.setPosition(675f, y);
            addActor(target2);
            Label diff2;
            if (game.getRoundScore(k, cardGame.getPlayer(1).getName()) > 0) {
                diff2 = new Label(
                        new StringBuilder("+")
                                .append(game.getRoundScore(k, cardGame.getPlayer(1).getName())).toString(),
                        new LabelStyle(game.scoreFont, Color.GREEN));
            } else {
                diff2 = new Label(
                        new StringBuilder().append(game.getRoundScore(k, cardGame.getPlayer(1).getName())).toString(),
                        new LabelStyle(game.scoreFont, Color.SALMON));
            }
            diff2.setAlignment(Align.center);
            diff2.setWrap(true);
            diff2.setWidth(70f);
            diff2.setPosition(780f, y);
            addActor(diff2);
            sum2 += game.getRoundScore(k, cardGame.getPlayer(1).getName());
            Label hand3 = new Label(
                    new StringBuilder().append(game.getRoundTricks(k, cardGame.getPlayer(2).getName())).toString(),
                    new LabelStyle(game.scoreFont, Color.WHITE));
            hand3.setAlignment(Align.center);
            hand3.setWrap(true);
            hand3.setWidth(70f);
            hand3.setPosition(880f, y);
            addActor(hand3);
            Label target3 = new Label(
                    new StringBuilder().append(game.getRoundTarget(k, cardGame.getPlayer(2).getName())).toString(),
                    new LabelStyle(game.scoreFont, Color.WHITE));
            target3.setAlignment(Align.center);
            target3.setWrap(true);
            target3.setWidth(70f);
            target3.setPosition(970f, y);
            addActor(target3);
            Label diff3;
            if (game.getRoundScore(k, cardGame.getPlayer(2).getName()) > 0) {
                diff3 = new Label(
                        new StringBuilder("+")
                                .append(game.getRoundScore(k, cardGame.getPlayer(2).getName())).toString(),
                        new LabelStyle(game.scoreFont, Color.GREEN));
            } else {
                diff3 = new Label(
                        new StringBuilder().append(game.getRoundScore(k, cardGame.getPlayer(2).getName())).toString(),
                        new LabelStyle(game.scoreFont, Color.SALMON));
            }
            diff3.setAlignment(Align.center);
            diff3.setWrap(true);
            diff3.setWidth(70f);
            diff3.setPosition(1080f, y);
            addActor(diff3);
            // Same running sum as sum1 and sum2, for player 2.
            sum3 += game.getRoundScore(k, cardGame.getPlayer(2).getName());
            y -= 50f;
        }
        // On round 3 the panel of the player with a strictly higher total than both others
        // flashes; with a tie at the top none does, e.g. totals 4, 4 and -2.
        if (game.getRoundNo() == 3) {
            if (sum1 > sum2 && sum1 > sum3) {
                flashPanel(this.leftPanelColor);
            } else if (sum2 > sum1 && sum2 > sum3) {
                flashPanel(this.midPanelColor);
            } else if (sum3 > sum2 && sum3 > sum1) {
                flashPanel(this.rightPanelColor);
            }
        }
        Label sumLabel1;
        // Totals follow the same sign and colour rule as the differences: 3 shows as +3 in green,
        // 0 as 0 and -2 as -2 in salmon.
        if (sum1 > 0) {
            sumLabel1 = new Label("+" + sum1, new LabelStyle(game.scoreFont, (sum1 > 0) ? Color.GREEN : Color.SALMON));
        } else {
            sumLabel1 = new Label(
                    new StringBuilder().append(sum1).toString(),
                    new LabelStyle(game.scoreFont, (sum1 > 0) ? Color.GREEN : Color.SALMON));
        }
        sumLabel1.setAlignment(Align.center);
        sumLabel1.setWrap(true);
        sumLabel1.setWidth(70f);
        // Totals sit in each player's Diff column, x 475, 780 and 1080.
        sumLabel1.setPosition(475f, boxImage.getY() + 162f + this.topOffset);
        addActor(sumLabel1);
        Label sumLabel2;
        if (sum2 > 0) {
            sumLabel2 = new Label("+" + sum2, new LabelStyle(game.scoreFont, (sum2 > 0) ? Color.GREEN : Color.SALMON));
        } else {
            sumLabel2 = new Label(
                    new StringBuilder().append(sum2).toString(),
                    new LabelStyle(game.scoreFont, (sum2 > 0) ? Color.GREEN : Color.SALMON));
        }
        sumLabel2.setAlignment(Align.center);
        sumLabel2.setWrap(true);
        sumLabel2.setWidth(70f);
        sumLabel2.setPosition(780f, boxImage.getY() + 162f + this.topOffset);
        addActor(sumLabel2);
        Label sumLabel3;
        if (sum3 > 0) {
            sumLabel3 = new Label("+" + sum3, new LabelStyle(game.scoreFont, (sum3 > 0) ? Color.GREEN : Color.SALMON));
        } else {
            sumLabel3 = new Label(
                    new StringBuilder().append(sum3).toString(),
                    new LabelStyle(game.scoreFont, (sum3 > 0) ? Color.GREEN : Color.SALMON));
        }
        sumLabel3.setAlignment(Align.center);
        sumLabel3.setWrap(true);
        sumLabel3.setWidth(70f);
        sumLabel3.setPosition(1080f, boxImage.getY() + 162f + this.topOffset);
        addActor(sumLabel3);
        // The badge and trophy go to the first player, in order 0, 1, 2, whose total is at least
        // both others, so ties favour the lower index: totals 5, 5 and 1 put them on player 0.
        // Only player 0's win plays the win sound; the other outcomes play the lose sound.
        Actor badge = new Image(game.skin.getDrawable("badge"));
        if (TeendoPanchGame.finalRound) {
            if (sum1 >= sum2 && sum1 >= sum3) {
                badge.setPosition(435f, boxImage.getY() + 450f, Align.center);
                this.trophySprite.setPosition(238f, 370f + this.topOffset);
                AudioHelper.playWinSound();
            } else if (sum2 >= sum1 && sum2 >= sum3) {
                badge.setPosition(740f, boxImage.getY() + 450f, Align.center);
                this.trophySprite.setPosition(546f, 370f + this.topOffset);
                AudioHelper.playLoseSound();
            } else if (sum3 >= sum2 && sum3 >= sum1) {
                badge.setPosition(1040f, boxImage.getY() + 450f, Align.center);
                this.trophySprite.setPosition(850f, 370f + this.topOffset);
                AudioHelper.playLoseSound();
            }
            if (TeendoPanchGame.finalRound) {
                addActor(badge);
            }
        } else {
            // Off-screen placement keeps the trophy out of view when draw renders it on round 3
            // without a final round; the badge is never added here.
            badge.setPosition(-1000f, -1000f);
            this.trophySprite.setPosition(-1000f, -1000.0f);
        }
    }

    /**
     * Starts the host activity with BannerAd and stops the leader's flashing panel before the
     * overlay's own hide runs.
     */
    @Override
    public void hide(final Action action) {
        this.game.startHostActivity(BannerAd.class);
        // All three colours are stopped because the screen does not record which one, if any,
        // flashPanel was started on.
        this.game.tweenManager.killTarget(this.leftPanelColor);
        this.game.tweenManager.killTarget(this.midPanelColor);
        this.game.tweenManager.killTarget(this.rightPanelColor);
        super.hide(action);
    }

    @Override
    public BaseScreen show(final Stage stage) {
        // Only this overload calls startHostActivity(null) before showing; show with an action
        // passes straight to the base class.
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
     * hides, clears tricks and advances. Any other state just hides and resumes the
     * timer.
     */
    @Override
    public void onBackPressed() {
        // Set before branching, so every back press is recorded.
        game.setHostFlag("CLICKED_ON_BACKPRESS", true);
        if (TeendoPanchGame.finalRound) {
            this.hide();
            // Example: round 3 wraps to 1 with resetGame then restartGame; round 2 moves to 3
            // through startNextRound.
            if (game.getRoundNo() == 3) {
                this.game.setRoundNo(1);
                this.cardGame.resetGame();
                this.cardGame.restartGame();
            } else {
                this.game.setRoundNo(this.game.getRoundNo() + 1);
                this.cardGame.startNextRound();
            }
        } else if (TeendoPanchGame.roundFinished) {
            this.hide();
            this.cardGame.userTrickMarks.clear();
            this.cardGame.leftTrickMarks.clear();
            this.cardGame.rightTrickMarks.clear();
            if (this.game.getRoundNo() == 3) {
                this.game.setRoundNo(1);
                this.cardGame.resetGame();
                this.cardGame.restartGame();
            } else {
                this.game.setRoundNo(this.game.getRoundNo() + 1);
                this.cardGame.startNextRound();
            }
        } else {
            this.hide();
            this.cardGame.resumeTimer();
        }
    }

    /**
     * Starts an endlessly repeating tween on the given panel colour; hide stops it.
     */
    public final void flashPanel(final Color color) {
        // The sequence fades alpha from its current value, 0.2 as set by the constructor, to 0 in
        // 0.5 seconds and yoyos back with no pause, forever; it runs only while game.tweenManager
        // is updated.
        final Timeline seq = Timeline.createSequence();
        final Tween fade = Tween.to(color, ColorAccessor.ALPHA, 0.5f);
        fade.target(0.0f);
        seq.push(fade);
        seq.repeatYoyo(Tween.INFINITY, 0.0f);
        seq.start(this.game.tweenManager);
    }

    /**
     * Queues the transfers between the three players for the current round's differences.
     */
    public final void applyTransfers(final TeendoPanchGame cardGame) {
        // userScore, leftScore and rightScore hold the scores of players 0, 1 and 2 for the
        // current round, in that order.
        cardGame.userScore = this.game.getRoundScore(this.game.getRoundNo(),
                cardGame.getPlayer(0).getName());
        cardGame.leftScore = this.game.getRoundScore(this.game.getRoundNo(),
                cardGame.getPlayer(1).getName());
        cardGame.rightScore = this.game.getRoundScore(this.game.getRoundNo(),
                cardGame.getPlayer(2).getName());
        // Every LinkPair takes the negative-scoring player first, the positive one second, then an
        // amount; a player with score 0 is paired with nobody, and entries are appended to
        // exchangeQueue, which is not cleared here. Player 0 negative: it is paired with each
        // positive player, for that player's score when the third is not negative, else for player
        // 0's own loss. Example: -3, +2, +1 queue (0,1,2) and (0,2,1); -1, -1, +2 queue (0,2,1).
        if (cardGame.userScore < 0) {
            if (cardGame.leftScore > 0) {
                if (cardGame.rightScore >= 0) {
                    cardGame.exchangeQueue.add(
                            new LinkPair(cardGame.getPlayer(0), cardGame.getPlayer(1), cardGame.leftScore));
                } else {
                    cardGame.exchangeQueue.add(new LinkPair(cardGame.getPlayer(0), cardGame.getPlayer(1),
                            cardGame.userScore * -1));
                }
            }
            if (cardGame.rightScore > 0) {
                if (cardGame.leftScore >= 0) {
                    cardGame.exchangeQueue.add(
                            new LinkPair(cardGame.getPlayer(0), cardGame.getPlayer(2), cardGame.rightScore));
                } else {
                    cardGame.exchangeQueue.add(new LinkPair(cardGame.getPlayer(0),
                            cardGame.getPlayer(2), cardGame.userScore * -1));
                }
            }
        } else if (cardGame.userScore > 0) {
            if (cardGame.leftScore < 0) {
                if (cardGame.rightScore >= 0) {
                    cardGame.exchangeQueue.add(
                            new LinkPair(cardGame.getPlayer(1), cardGame.getPlayer(0), cardGame.userScore));
                } else {
                    cardGame.exchangeQueue.add(new LinkPair(cardGame.getPlayer(1), cardGame.getPlayer(0),
                            cardGame.leftScore * -1));
                }
            }
            if (cardGame.rightScore < 0) {
                if (cardGame.leftScore >= 0) {
                    cardGame.exchangeQueue.add(
                            new LinkPair(cardGame.getPlayer(2), cardGame.getPlayer(0), cardGame.userScore));
                } else {
                    cardGame.exchangeQueue.add(new LinkPair(cardGame.getPlayer(2), cardGame.getPlayer(0),
                            cardGame.rightScore * -1));
                }
            }
        }
        // Players 1 and 2 are paired on the same rule, whatever player 0 scored. Example: 0, -2,
        // +2 queues (1,2,2); -1, -1, +2 adds (1,2,1) after the earlier (0,2,1).
        if (cardGame.leftScore < 0) {
            if (cardGame.rightScore > 0) {
                if (cardGame.userScore >= 0) {
                    cardGame.exchangeQueue.add(
                            new LinkPair(cardGame.getPlayer(1), cardGame.getPlayer(2), cardGame.rightScore));
                } else {
                    cardGame.exchangeQueue.add(new LinkPair(cardGame.getPlayer(1), cardGame.getPlayer(2),
                            cardGame.leftScore * -1));
                }
            }
        } else if (cardGame.leftScore > 0 && cardGame.rightScore < 0) {
            if (cardGame.userScore >= 0) {
                cardGame.exchangeQueue.add(
                        new LinkPair(cardGame.getPlayer(2), cardGame.getPlayer(1), cardGame.leftScore));
            } else {
                cardGame.exchangeQueue.add(
                        new LinkPair(cardGame.getPlayer(2), cardGame.getPlayer(1), cardGame.rightScore * -1));
            }
        }
    }

    /**
     * Draws the dimmed backdrop, summary panels, and any final-round celebration
     * icon.
     */
    @Override
    public void draw(final Batch batch, final float parentAlpha) {
        // The batch is ended because ShapeRenderer and the sprite batch cannot draw at the same
        // time; each shape pass is bracketed by end and begin.
        batch.end();
        // Blending is enabled so the 0.6 alpha fill darkens the table behind rather than covering
        // it.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        this.game.shapeRenderer.setProjectionMatrix(this.game.camera.combined);
        this.game.shapeRenderer.begin(ShapeType.Filled);
        this.game.shapeRenderer.setColor(0.0f, 0.0f, 0.0f, 0.6f);
        // The dim fill covers this overlay's own bounds.
        this.game.shapeRenderer.rect(this.getX(), this.getY(), this.getWidth(), this.getHeight());
        this.game.shapeRenderer.end();
        batch.begin();
        // The box sprite is drawn before the panels and actors so everything else lands on top.
        this.resultBox.draw(batch);
        if (this.game.getRoundNo() == 3) {
            this.trophySprite.draw(batch);
            // The trophy is drawn before its rotation is updated, so each frame shows the previous
            // frame's angle; at 0.4 degrees per frame a full turn takes 900 frames, tied to frame
            // rate rather than elapsed time.
            this.spinAngle += 0.4f;
            this.trophySprite.setRotation(this.spinAngle);
            if (this.spinAngle >= 360.0f) {
                this.spinAngle -= 360.0f;
            }
        }
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        // Panel rectangles go over the box but under the labels: x spans 258 to 553, 555 to 850
        // and 847 to 1156, from y 200 up 249 units.
        this.game.shapeRenderer.begin(ShapeType.Filled);
        this.game.shapeRenderer.setColor(this.leftPanelColor);
        this.game.shapeRenderer.rect(258f, 170f + this.topOffset, 295f, 249f);
        this.game.shapeRenderer.setColor(this.midPanelColor);
        this.game.shapeRenderer.rect(555f, 170f + this.topOffset, 295f, 249f);
        this.game.shapeRenderer.setColor(this.rightPanelColor);
        this.game.shapeRenderer.rect(847f, 170f + this.topOffset, 309f, 249f);
        this.game.shapeRenderer.end();
        batch.begin();
        // Actors, including labels, buttons and avatars, draw last.
        super.draw(batch, parentAlpha);
        if (ResultScreen.advanceRequested) {
            // Cleared before hiding so the request is acted on once even though draw runs every
            // frame.
            advanceRequested = false;
            this.hide();
            if (game.getRoundNo() == 3) {
                this.game.setRoundNo(1);
                this.cardGame.resetGame();
                this.cardGame.restartGame();
            } else {
                this.game.setRoundNo(this.game.getRoundNo() + 1);
                this.cardGame.startNextRound();
            }
        }
    }
}
