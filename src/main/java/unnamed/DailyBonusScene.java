/*
 * Shows a seven-day daily bonus panel over a dimmed screen, built entirely in the constructor from
 * the game's skin, game.getDay() and game.isDailyBonusReceived(). While today's bonus is open, a
 * collect button sits in today's column. Tapping it runs collectBonus, which flies four coin
 * sprites one after another into the coin bar on a tween timeline and counts the chip label up as
 * each one lands. When the timeline completes, the wallet is credited, the received flag is set
 * and the screen hides. Each draw() call dims the background, draws the actors, shades every
 * column except today's (or tomorrow's once collected), turns the ray and draws the coins.
 */
package unnamed;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class DailyBonusScene extends BaseScreen
{
    private GameApp game;
    private Image designImage,rayImage;
    /**
     * Bottom-left corner of the daily box, read once in the constructor; it is the origin for
     * every shading rectangle in drawPanels.
     */
    float panelX, panelY;
    /**
     * Four coin sprites drawn by hand at the end of draw() rather than as actors; they stay
     * invisible (alpha 0) until collectBonus shows them.
     */
    private Array<Sprite> coins = new Array<Sprite>();
    private Label collectedLabel, tomorrowLabel,chipsLabel;
    /**
     * collectX and collectY mark the centre of today's collect slot, and tomorrowX and tomorrowY
     * the position of the next day's label; the constructor sets them and layoutCollected reads
     * them. rayAngle is the ray's rotation in degrees and grows in draw().
     */
    private float collectX, collectY,tomorrowX,tomorrowY, rayAngle;

    public DailyBonusScene(GameApp game)
    {
        super(game.mainFont, Color.BLACK);
        this.game = game;

        // The box is centred at (640, 350); its resulting bottom-left corner is the reference for
        // the label positions, the row heights and the shade rectangles below.
        Actor dailyBox = new Image(game.skin.getDrawable("dailybox"));
        dailyBox.setPosition(640, 350, Align.center);
        addActor(dailyBox);

        coins.add(new Sprite(game.skin.getRegion("coin")));
        coins.add(new Sprite(game.skin.getRegion("coin")));
        coins.add(new Sprite(game.skin.getRegion("coin")));
        coins.add(new Sprite(game.skin.getRegion("coin")));
        // The coins are parked off the panel and fully transparent; moveCoins puts them over the
        // collect button only when the bonus is still open, otherwise they stay here unseen.
        for (int i = 0; i < coins.size; i++)
        {
            coins.get(i).setPosition(500, 100);
            coins.get(i).setAlpha(0);
        }
        panelX = dailyBox.getX();
        panelY = dailyBox.getY();

        Actor coinBar = new Image(game.skin.getDrawable("coin-bar"));
        coinBar.setPosition(260, 570, Align.center);
        addActor(coinBar);

        // Shows the wallet as it was when the scene was built; collectBonus later overwrites this
        // text with running totals.
        chipsLabel = new Label("" + game.getWallet(), new Label.LabelStyle(game.mainFont, game.colorAccent));
        chipsLabel.setPosition(260, 560);
        addActor(chipsLabel);

        Actor dailyCage = new Image(game.skin.getDrawable("daily-cage"));
        dailyCage.setPosition(640, 310, Align.center);
        addActor(dailyCage);

        Actor dailyB = new Image(game.skin.getDrawable("dailyb"));
        dailyB.setPosition(640, 525, Align.center);
        addActor(dailyB);

        rayImage = new Image(game.skin.getDrawable("daily-b-ray"));
        // The ray x positions match the day coin images below, so the ray sits behind today's
        // coin; a day outside 1 to 7 leaves it at its default position.
        if (game.getDay() == 1)
            rayImage.setPosition(273, dailyBox.getY() + 240, Align.center);
        else if (game.getDay() == 2)
            rayImage.setPosition(398, dailyBox.getY() + 240, Align.center);
        else if (game.getDay() == 3)
            rayImage.setPosition(525, dailyBox.getY() + 240, Align.center);
        else if (game.getDay() == 4)
            rayImage.setPosition(648, dailyBox.getY() + 240, Align.center);
        else if (game.getDay() == 5)
            rayImage.setPosition(770, dailyBox.getY() + 240, Align.center);
        else if (game.getDay() == 6)
            rayImage.setPosition(890, dailyBox.getY() + 240, Align.center);
        else if (game.getDay() == 7)
            rayImage.setPosition(1003, dailyBox.getY() + 240, Align.center);

        // Rotating about the centre keeps the ray spinning in place around the coin.
        rayImage.setOrigin(Align.center);

        // The ray is shown only for an uncollected bonus; draw() still rotates it either way.
        if (!game.isDailyBonusReceived())
            addActor(rayImage);

        // The box bottom + 240 row matches the ray's y, so each day coin lines up with the ray
        // when that day is today.
        Actor day1Coin = new Image(game.skin.getDrawable("d1c"));
        day1Coin.setPosition(273, dailyBox.getY() + 250 - 10, Align.center);
        addActor(day1Coin);

        Actor day2Coin = new Image(game.skin.getDrawable("d2c"));
        day2Coin.setPosition(398, dailyBox.getY() + 250 - 10, Align.center);
        addActor(day2Coin);

        Actor day3Coin = new Image(game.skin.getDrawable("d3c"));
        day3Coin.setPosition(525, dailyBox.getY() + 250 - 10, Align.center);
        addActor(day3Coin);

        Actor day4Coin = new Image(game.skin.getDrawable("d4c"));
        day4Coin.setPosition(648, dailyBox.getY() + 250 - 10, Align.center);
        addActor(day4Coin);

        Actor day5Coin = new Image(game.skin.getDrawable("d5c"));
        day5Coin.setPosition(770, dailyBox.getY() + 250 - 10, Align.center);
        addActor(day5Coin);

        Actor day6Coin = new Image(game.skin.getDrawable("day-6"));
        day6Coin.setPosition(890, dailyBox.getY() + 250 - 10, Align.center);
        addActor(day6Coin);

        Actor day7Coin = new Image(game.skin.getDrawable("day-7"));
        day7Coin.setPosition(1003, dailyBox.getY() + 250 - 10, Align.center);
        addActor(day7Coin);

        //Labels
        Label day1Label = new Label("Day1", new Label.LabelStyle(game.bonusFont, game.colorAccent));
        // Day labels sit 50 above the coin row and reward labels 95 below it, both offset from the
        // box's left edge. The reward texts repeat the amounts paid in collectBonus and addReward,
        // so a change to one tier touches all three places.
        day1Label.setPosition(dailyBox.getX() + 126, dailyBox.getY() + 250 + 50);
        addActor(day1Label);

        Label reward1Label = new Label("500", new Label.LabelStyle(game.bonusFont, game.colorAccent));
        reward1Label.setPosition(dailyBox.getX() + 134, dailyBox.getY() + 250 - 95);
        addActor(reward1Label);

        Label day2Label = new Label("Day2", new Label.LabelStyle(game.bonusFont, game.colorAccent));
        day2Label.setPosition(dailyBox.getX() + 248, dailyBox.getY() + 250 + 50);
        addActor(day2Label);

        Label reward2Label = new Label("750", new Label.LabelStyle(game.bonusFont, game.colorAccent));
        reward2Label.setPosition(dailyBox.getX() + 254, dailyBox.getY() + 250 - 95);
        addActor(reward2Label);

        Label day3Label = new Label("Day3", new Label.LabelStyle(game.bonusFont, game.colorAccent));
        day3Label.setPosition(dailyBox.getX() + 377, dailyBox.getY() + 250 + 50);
        addActor(day3Label);

        Label reward3Label = new Label("1200", new Label.LabelStyle(game.bonusFont, game.colorAccent));
        reward3Label.setPosition(dailyBox.getX() + 377, dailyBox.getY() + 250 - 95);
        addActor(reward3Label);

        Label day4Label = new Label("Day4", new Label.LabelStyle(game.bonusFont, game.colorAccent));
        day4Label.setPosition(dailyBox.getX() + 498, dailyBox.getY() + 250 + 50);
        addActor(day4Label);

        Label reward4Label = new Label("2000", new Label.LabelStyle(game.bonusFont, game.colorAccent));
        reward4Label.setPosition(dailyBox.getX() + 498, dailyBox.getY() + 250 - 95);
        addActor(reward4Label);

        Label day5Label = new Label("Day5", new Label.LabelStyle(game.bonusFont, game.colorAccent));
        day5Label.setPosition(dailyBox.getX() + 626, dailyBox.getY() + 250 + 50);
        addActor(day5Label);

        Label reward5Label = new Label("3500", new Label.LabelStyle(game.bonusFont, game.colorAccent));
        reward5Label.setPosition(dailyBox.getX() + 625, dailyBox.getY() + 250 - 95);
        addActor(reward5Label);

        Label day6Label = new Label("Day6", new Label.LabelStyle(game.bonusFont, game.colorAccent));
        day6Label.setPosition(dailyBox.getX() + 745, dailyBox.getY() + 250 + 50);
        addActor(day6Label);

        Label reward6Label = new Label("4500", new Label.LabelStyle(game.bonusFont, game.colorAccent));
        reward6Label.setPosition(dailyBox.getX() + 745, dailyBox.getY() + 250 - 95);
        addActor(reward6Label);

        Label day7Label = new Label("Day7", new Label.LabelStyle(game.bonusFont, game.colorAccent));
        day7Label.setPosition(dailyBox.getX() + 865, dailyBox.getY() + 250 + 50);
        addActor(day7Label);

        Label reward7Label = new Label("6000", new Label.LabelStyle(game.bonusFont, game.colorAccent));
        reward7Label.setPosition(dailyBox.getX() + 862, dailyBox.getY() + 250 - 95);
        addActor(reward7Label);

        Actor crossButton = new Image(game.skin.getDrawable("cross"));
        crossButton.setPosition(1110, dailyBox.getY() + 566, Align.center);
        addActor(crossButton);
        crossButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Handling marks the click as used, as the other click listeners do first.
                event.handle();
                AudioHelper.playClick();
                game.pulseThenRun(event.getTarget(), new Runnable()
                {
                            @Override
                            public void run()
                            {
                                // Closing here leaves the wallet and the received flag alone, so
                                // an uncollected bonus stays uncollected.
                                hide();
                                game.setHostFlag("CLICKED_ON_BUY_CHIPS_CROSS_BUTTON", true);
                            }
                }
                );
            }
        });

        // Final so the click listener and collectBonus can both refer to the same button.
        final Image collectButton = new Image(game.skin.getDrawable("collect"));
        designImage = new Image(game.skin.getDrawable("design"));
        // Each day branch follows one pattern with its own x. While the bonus is open, it places
        // the collect button and the coins; otherwise it drops the next day's label so
        // layoutCollected's "Tomorrow" can take its place. Then it puts the design image 207 above
        // the slot, renames today's label "Today" lowered by 20, and records the slot and the next
        // label's position.
        if (game.getDay() == 1)
        {

            if (!game.isDailyBonusReceived())
            {
                collectButton.setPosition(277, dailyBox.getY() + 120, Align.center);
                addActor(collectButton);
                moveCoins(277, dailyBox.getY() + 120);
            }
            else
                removeActor(day2Label);
            designImage.setPosition(277, dailyBox.getY() + 120 + 207, Align.center);

            day1Label.setText("Today");
            day1Label.setY(day1Label.getY() - 20);

            collectX = 277;
            collectY = dailyBox.getY() + 120;

            // Day 1's tomorrow spot is the Day2 label's position, where layoutCollected later puts
            // "Tomorrow".
            tomorrowX = day2Label.getX();
            tomorrowY = day2Label.getY();

        }

        else if (game.getDay() == 2)
        {

            if (!game.isDailyBonusReceived())
            {
                collectButton.setPosition(394, dailyBox.getY() + 120, Align.center);
                moveCoins(394, dailyBox.getY() + 120);
                addActor(collectButton);
            }
            else
                removeActor(day3Label);
            designImage.setPosition(394, dailyBox.getY() + 120 + 207, Align.center);

            day2Label.setText("Today");
            day2Label.setY(day2Label.getY() - 20);

            collectX = 394;
            collectY = dailyBox.getY() + 120;
            tomorrowX = day3Label.getX();
            tomorrowY = day3Label.getY();
        }
        else if (game.getDay() == 3)
        {

            if (!game.isDailyBonusReceived())
            {
                collectButton.setPosition(517, dailyBox.getY() + 120, Align.center);
                moveCoins(517, dailyBox.getY() + 120);
                addActor(collectButton);
            }
            else
                removeActor(day4Label);
            designImage.setPosition(517, dailyBox.getY() + 120 + 207, Align.center);

            day3Label.setText("Today");
            day3Label.setY(day3Label.getY() - 20);

            collectX = 517;
            collectY = dailyBox.getY() + 120;

            tomorrowX = day4Label.getX();
            tomorrowY = day4Label.getY();

        }
        if (game.getDay() == 4)
        {

            if (!game.isDailyBonusReceived())
            {
                collectButton.setPosition(642, dailyBox.getY() + 120, Align.center);
                moveCoins(642, dailyBox.getY() + 120);
                addActor(collectButton);
            }
            else
                removeActor(day5Label);
            designImage.setPosition(642, dailyBox.getY() + 120 + 207, Align.center);

            day4Label.setText("Today");
            day4Label.setY(day4Label.getY() - 20);

            collectX = 642;
            collectY = dailyBox.getY() + 120;

            tomorrowX = day5Label.getX();
            tomorrowY = day5Label.getY();
        }
        if (game.getDay() == 5)
        {

            if (!game.isDailyBonusReceived())
            {
                collectButton.setPosition(766, dailyBox.getY() + 120, Align.center);
                moveCoins(766, dailyBox.getY() + 120);
                addActor(collectButton);
            }
            else
                removeActor(day6Label);
            designImage.setPosition(766, dailyBox.getY() + 120 + 207, Align.center);

            day5Label.setText("Today");
            day5Label.setY(day5Label.getY() - 20);

            collectX = 766;
            collectY = dailyBox.getY() + 120;
            tomorrowX = day6Label.getX();
            tomorrowY = day6Label.getY();
        }

        if (game.getDay() == 6)
        {

            if (!game.isDailyBonusReceived())
            {
                collectButton.setPosition(890, dailyBox.getY() + 120, Align.center);
                moveCoins(890, dailyBox.getY() + 120);
                addActor(collectButton);
            }
            else
                removeActor(day7Label);

            designImage.setPosition(890, dailyBox.getY() + 120 + 207, Align.center);
            day6Label.setText("Today");
            day6Label.setY(day6Label.getY() - 20);
            collectX = 890;
            collectY = dailyBox.getY() + 120;
            tomorrowX = day7Label.getX();
            tomorrowY = day7Label.getY();
        }


        // Day 7 wraps round: the label removed and the tomorrow spot both belong to Day1.
        if (game.getDay() == 7)
        {

            if (!game.isDailyBonusReceived())
            {
                collectButton.setPosition(1012, dailyBox.getY() + 120, Align.center);
                moveCoins(1012, dailyBox.getY() + 120);
                addActor(collectButton);
            }
            else
                removeActor(day1Label);

            designImage.setPosition(1012, dailyBox.getY() + 120 + 207, Align.center);
            day7Label.setText("Today");
            day7Label.setY(day7Label.getY() - 20);
            collectX = 1012;
            collectY = dailyBox.getY() + 120;
            tomorrowX = day1Label.getX();
            tomorrowY = day1Label.getY();
        }
        // For a day outside 1 to 7 no branch runs, so the design image stays unplaced, no collect
        // button is added and the collect and tomorrow fields keep 0.
        addActor(designImage);

        // Shifting 55 left puts "Collected" over the slot where the collect button would otherwise
        // sit.
        if(game.isDailyBonusReceived())
            layoutCollected(collectX - 55, collectY);

        collectButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                    event.handle();
                    // One tap collects: the button takes no more while the coins fly.
                    collectButton.setTouchable(Touchable.disabled);
                    AudioHelper.playClick();
                    // The wallet is not changed here; it is credited only by the completion
                    // callback that collectBonus sets up.
                    game.pulseThenRun(event.getTarget(), new Runnable()
                    {
                                @Override
                                public void run()
                                {
                                    AudioHelper.playCollect();
                                    game.setHostFlag("CLICKED_ON_COLLECTBONUS", true);
                                    collectBonus(collectButton);
                                }
                    }
                    );



            }

        });
    }

    /**
     * Pushes one 0.2 second flight per coin into a sequence, so the four coins move one after
     * another, 0.8 seconds in all. The wallet itself changes only when the whole sequence
     * completes; until then the label counts up from the old wallet value. The tiers match
     * addReward, and a day outside 1 to 7 gives a reward of 0.
     */
    private void collectBonus(final Image collectButton)
    {
        int reward = game.getDay() == 1 ? 500 :
                game.getDay() == 2 ? 750 :
                        game.getDay() == 3 ? 1200 :
                                game.getDay() == 4 ? 2000 :
                                        game.getDay() == 5 ? 3500 :
                                                game.getDay() == 6 ? 4500 :
                                                        game.getDay() == 7 ? 6000 : 0;
        Timeline sequence = Timeline.createSequence();
        for (int i = 0; i < coins.size; i++)
        {
            // Final copies of i and the reward let the callback capture them.
            final int index = i;

            coins.get(i).setAlpha(1);
            // Kept as a float so reward / coins.size keeps its fraction until the int cast.
            final float rewardF = reward;
            // Each coin fades and moves to (260, 570), the centre of the coin bar, taking 0.2
            // seconds. All of the coin flights go into one sequence.
            final Tween flight = Tween.to(coins.get(index), AdHandleAccessor.POSITION_XY, 0.2f);
            flight.target(260, 570);
            flight.setCallback(new TweenCallback(){
                @Override
                public void onEvent(int actionType, BaseTween<?> event) {

                    // Hides the coin on arrival. Example for day 2: 750 / 4 = 187.5 per coin, so
                    // the label shows wallet + 187, + 375, + 562 and finally + 750, which is the
                    // amount addReward then pays.
                    coins.get(index).setAlpha(0);
                    // Each coin that reaches the bar updates the shown chip count
                    chipsLabel.setText("" + (game.getWallet() + (int)(rewardF / coins.size * (index + 1))));
                }

            });
            // push appends, so the coins fly in index order.
            sequence.push(flight);
        }
        // The tween engine fires this once the whole sequence completes, its default trigger.
        // Order matters: addReward pays only while the received flag is still false, so it must
        // run before setDailyBonusReceived(true), or nothing would be added.
        sequence.setCallback(new TweenCallback()
        {
            @Override
            public void onEvent(int actionType, BaseTween<?> event)
            {
                layoutCollected(collectX - 55, collectY);
                addReward();
                removeActor(collectButton);
                game.setDailyBonusReceived(true);
                hide();
            }
        });
        // Runs on the game's shared tween manager rather than one owned by this screen.
        sequence.start(game.tweenManager);
    }

    /**
     * Draws one translucent filled rectangle in the middle of batch drawing. The batch is ended
     * first because it and the shape renderer must not draw at the same time. Blending is switched
     * on so the alpha shows, and the batch is begun again before returning so callers can keep
     * drawing.
     */
    public void drawPanel(Batch batch, float x, float y, float width, float height, Color color)
    {
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        game.shapeRenderer.setProjectionMatrix(game.camera.combined);
        game.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        game.shapeRenderer.setColor(color);
        // setColor copies the colour into the renderer, so this alpha change touches only that
        // copy and not the Color constant passed in; any colour is drawn at 0.6 alpha.
        game.shapeRenderer.getColor().a = 0.6f;
        game.shapeRenderer.rect(x, y, width, height);
        game.shapeRenderer.end();
        batch.begin();
    }

    // Shades the days around the current one
    private void drawPanels(Batch batch)
    {
        // Columns run from panelX + 108 to about panelX + 950, roughly 120 wide each. With the
        // bonus open, every column except today's is shaded; once collected, every column except
        // tomorrow's. Example for day 3 collected: rectangles from 108 to 465 and from 591 to 952
        // leave 465 to 591, the Day4 column, clear.
        if (game.getDay() == 1)
        {
            if (game.isDailyBonusReceived())
            {
                // Day 1 collected shades Day1 (108 to 220) and Days 3 to 7 (341 to 946), leaving
                // Day2 clear; the same pair serves day 2 while it is still open.
                drawPanel(batch, panelX + 108, panelY + 122, 112, 224, Color.BLACK);
                drawPanel(batch, panelX + 220 + 121, panelY + 122, 605, 224, Color.BLACK);
            }
            else
                drawPanel(batch, panelX + 220, panelY + 122, 730, 224, Color.BLACK);
        }
        else if (game.getDay() == 2)
        {
            if (game.isDailyBonusReceived())
            {
                drawPanel(batch, panelX + 108, panelY + 122, 233, 224, Color.BLACK);
                drawPanel(batch, panelX + 345 + 121, panelY + 122, 484, 224, Color.BLACK);
            }
            else
            {
                drawPanel(batch, panelX + 108, panelY + 122, 112, 224, Color.BLACK);
                drawPanel(batch, panelX + 220 + 121, panelY + 122, 605, 224, Color.BLACK);
            }
        }
        else if (game.getDay() == 3)
        {
            if (game.isDailyBonusReceived())
            {
                drawPanel(batch, panelX + 108, panelY + 122, 357, 224, Color.BLACK);
                drawPanel(batch, panelX + 460 + 121 + 10, panelY + 122, 361, 224, Color.BLACK);
            }
            else
            {
                drawPanel(batch, panelX + 108, panelY + 122, 233, 224, Color.BLACK);
                drawPanel(batch, panelX + 345 + 121, panelY + 122, 484, 224, Color.BLACK);
            }
        }
        else if (game.getDay() == 4)
        {
            if (game.isDailyBonusReceived()) {
                drawPanel(batch, panelX + 108, panelY + 122, 481, 224, Color.BLACK);
                drawPanel(batch, panelX + 585 + 121 + 6, panelY + 122, 238, 224, Color.BLACK);
            } else {
                drawPanel(batch, panelX + 108, panelY + 122, 357, 224, Color.BLACK);
                drawPanel(batch, panelX + 460 + 121 + 10, panelY + 122, 361, 224, Color.BLACK);
            }
        }
        else if (game.getDay() == 5)
        {
            if (game.isDailyBonusReceived())
            {

                drawPanel(batch, panelX + 108, panelY + 122, 602, 224, Color.BLACK);
                drawPanel(batch, panelX + 720 + 121, panelY + 122, 110, 224, Color.BLACK);
            }
            else
            {
                drawPanel(batch, panelX + 108, panelY + 122, 481, 224, Color.BLACK);
                drawPanel(batch, panelX + 585 + 121 + 6, panelY + 122, 238, 224, Color.BLACK);
            }


        }
        else if (game.getDay() == 6)
        {
            if (!game.isDailyBonusReceived())
            {

                drawPanel(batch, panelX + 108, panelY + 122, 602, 224, Color.BLACK);
                drawPanel(batch, panelX + 720 + 121, panelY + 122, 110, 224, Color.BLACK);
            }
            else
            {
                // One rectangle is enough here: 108 to 834 covers Days 1 to 6 and leaves Day7
                // clear.
                drawPanel(batch, panelX + 108, panelY + 122, 726, 224, Color.BLACK);
            }


        }
        else if (game.getDay() == 7)
        {
            if (game.isDailyBonusReceived())
            {

                // Day 7 collected leaves the Day1 column (108 to 220) clear, because tomorrow
                // wraps round to day 1.
                drawPanel(batch, panelX + 220, panelY + 122, 730, 224, Color.BLACK);
            }
            else
            {
                drawPanel(batch, panelX + 108, panelY + 122, 726, 224, Color.BLACK);
            }
        }
    }

    /**
     * Stacks all four coins at one point 50 above the slot's y. Sprite.setPosition sets the
     * lower-left corner, and the flights in collectBonus start from there.
     */
    private void moveCoins(int x, float y)
    {
        for (int i = 0; i < coins.size; i++)
        {
            coins.get(i).setPosition(x, y + 50);
        }
    }

    /**
     * Adds new "Collected" and "Tomorrow" labels: "Tomorrow" goes 25 left of the stored next-day
     * label position, and "Collected" at (x, y + 5). It is called from the constructor when the
     * bonus is already received, or at the end of collectBonus otherwise.
     */
    private void layoutCollected(float x, float y)
    {
        collectedLabel = new Label("Collected", new Label.LabelStyle(game.bonusFont, game.colorAccent));
        tomorrowLabel = new Label("Tomorrow", new Label.LabelStyle( game.bonusFont, game.colorAccent));
        tomorrowLabel.setPosition(tomorrowX - 25 , tomorrowY);
        addActor(tomorrowLabel);

        // Every day branch uses the same offset; for a day outside 1 to 7 none runs, and the label
        // is still added at its default position.
        if (game.getDay() == 1)
        {
            collectedLabel.setPosition(x, y + 5);
        }
        else if (game.getDay() == 2)
        {
            collectedLabel.setPosition(x, y + 5);
        }
        else if (game.getDay() == 3)
        {
            collectedLabel.setPosition(x, y + 5);
        }
        else if (game.getDay() == 4)
        {
            collectedLabel.setPosition(x, y + 5);
        }
        else if (game.getDay() == 5)
        {
            collectedLabel.setPosition(x, y + 5);
        }
        else if (game.getDay() == 6)
        {
            collectedLabel.setPosition(x , y + 5);
        }
        else if (game.getDay() == 7)
        {
            collectedLabel.setPosition(x, y + 5);
        }
        addActor(collectedLabel);
    }


    @Override
    public void onBackPressed()
    {
        // Back closes the screen like the cross button, but without the pulse or the host flag.
        hide();
    }

    /**
     * Credits today's tier to the wallet, but only while the bonus is not yet marked received, so
     * a call after setDailyBonusReceived(true) pays nothing. A day outside 1 to 7 also pays
     * nothing.
     */
    private void addReward()
    {
        if(!game.isDailyBonusReceived())
        {
            if (game.getDay() == 1)
                game.setWallet(game.getWallet() + 500); // Day1 Reward
            else if (game.getDay() == 2)
                game.setWallet(game.getWallet() + 750); // Day2
            else if (game.getDay() == 3)
                game.setWallet(game.getWallet() + 1200); // Day3
            else if (game.getDay() == 4)
                game.setWallet(game.getWallet() + 2000); // Day4
            else if (game.getDay() == 5)
                game.setWallet(game.getWallet() + 3500); // Day5
            else if (game.getDay() == 6)
                game.setWallet(game.getWallet() + 4500); // Day6
            else if (game.getDay() == 7)
                game.setWallet(game.getWallet() + 6000); // Day7
        }
    }

    /**
     * First fills the screen's own bounds with black at 0.6 alpha to dim what lies behind. Then it
     * draws the actors, the day shading and finally the coins, so coins in flight show above the
     * shading.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        game.shapeRenderer.setProjectionMatrix(game.camera.combined);
        game.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        game.shapeRenderer.setColor(0, 0, 0, 0.6f);
        game.shapeRenderer.rect(getX(), getY(), getWidth(), getHeight());
        game.shapeRenderer.end();
        batch.begin();
        // The shading comes after the actors so that it darkens the day images and labels beneath
        // it.
        super.draw(batch, parentAlpha);
        drawPanels(batch);
        // Keeps the ray behind today's coin turning
        rayImage.setRotation(rayAngle);
        // The angle advances 0.5 degrees per draw, not per second, so spin speed follows the frame
        // rate: at 60 frames a second a full turn takes 720 frames, or 12 seconds. Each new angle
        // is applied on the next call.
        rayAngle += 0.5f;
        // Coins with alpha 0, before their flight or after landing, draw nothing visible.
        for (int i = 0; i < coins.size; i++)
        {
            coins.get(i).draw(batch);
        }
    }
}
