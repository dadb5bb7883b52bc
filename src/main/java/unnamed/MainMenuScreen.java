/*
 * Builds and runs the game's main menu. The constructor fetches every sprite from game.skin.
 * show() lays the sprites out, routes input, and starts the slide-in, pulse, coin and banner
 * tweens on the shared game.tweenManager. render() then draws the sprites by hand into game.batch,
 * and afterwards acts and draws a scene2d Stage on top for dialogs and the promo actor. Taps reach
 * the stage first and then touchDown, which converts them to world space and opens whatever
 * belongs to the first sprite hit. A looping spin animation runs alongside a name animation that
 * alternates between playing and resting under the static animating flag, and render() relies on
 * show() having created pulseSequence and spinAnimation.
 */
package unnamed;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

/**
 * Main menu. It draws its sprites by hand each frame, slides the layout in on show(), and
 * hit-tests taps in touchDown.
 */
public class MainMenuScreen implements Screen, InputProcessor {
    public Sprite bg;
    public Sprite moreAppsBar;
    public Sprite playButton;
    public Sprite nameLabel;
    public Sprite newBadge;
    public Sprite watchVideoButton;
    public Sprite playerNameBar;
    public Sprite pencilButton;
    public Sprite plusButton;
    public Sprite videoButton;
    public Sprite dailyBonusButton;
    public Sprite coinBar;
    public Sprite avatarImage;
    public Sprite profileButton;
    public Sprite settingButton;
    public GameApp game;
    public Stage stage;
    /**
     * Created by pulseWatchVideoButton during show(); render pauses or resumes it every frame, so
     * it must exist before the first render.
     */
    public Timeline pulseSequence;
    /**
     * Static, so every MainMenuScreen instance shares it. render advances nameTime only while it
     * is true, a finished name pass sets it false, and both the end of show() and the tween
     * callback in loadNameFrames set it true again.
     */
    public static boolean animating;
    public Sprite coinIcon;

    public Animation<TextureRegion> nameAnimation;
    public Animation<TextureRegion> spinAnimation;
    /**
     * nameTime advances only while animating is true and drops back to 0 after each finished name
     * pass; spinTime grows every frame and the spin animation loops over it.
     */
    public float nameTime, spinTime;
    public boolean showDailyBonus;  // Track if we should show it
    /**
     * Seconds that scheduleDailyBonus waits, as a stage action, before opening the daily bonus
     * scene.
     */
    public float delaySeconds = 1f;

    /**
     * Two columns of coin sprites, five on the left and ten on the right, stacked on the daily
     * bonus button. render places each coin 3 units above the one before it.
     */
    public Array<Sprite> leftCoins = new Array<Sprite>();
    public Array<Sprite> rightCoins = new Array<Sprite>();
    /**
     * Each flag is set when its button is tapped and blocks further taps on that button while it
     * is true.
     */
    public boolean settingsOpened, profileOpened, buyOpened;
    public Sprite frame1,frame2,frame3,frame4,frame5,frame6,frame7,frame8,frame9,frame10,frame11,frame12,frame13;
    public String typedName;

    /**
     * Mostly fetches sprites and builds objects; the layout positions come from show().
     * showDailyBonus decides whether show() schedules the daily bonus scene.
     */
    public MainMenuScreen(GameApp game, boolean showDailyBonus) {
        this.game = game;
        bg = game.skin.getSprite("bg");
        moreAppsBar = game.skin.getSprite("more-apps-bar");
        playButton = game.skin.getSprite("play");
        nameLabel = game.skin.getSprite("name");

        newBadge = game.skin.getSprite("new");

        watchVideoButton = game.skin.getSprite("store/watch-video-2");
        playerNameBar = game.skin.getSprite("player-name-bar");
        pencilButton = game.skin.getSprite("smallpencil");
        plusButton = game.skin.getSprite("plus");

        // adBadge is drawn right after the video button on each draw call, at its getX() and
        // getY() + 35 and with getColor().a, so it moves along with the button.
        videoButton = new Sprite(game.skin.getSprite("watch-video")) {

            public Sprite adBadge = new Sprite(game.skin.getSprite("store/ad"));

            @Override
            public void draw(Batch batch) {
                super.draw(batch);
                adBadge.setPosition(getX(), getY() + 35f);
                adBadge.setAlpha(getColor().a);
                adBadge.draw(batch);
            }
        };

        dailyBonusButton = game.skin.getSprite("daily-bonus");
        coinBar = game.skin.getSprite("coin-bar");

        // avatarImage and profileButton are separate Sprite copies of the same region, so sizing
        // or moving one leaves the other untouched.
        avatarImage = new Sprite(game.skin.getSprite("p5"));

        profileButton = new Sprite(game.skin.getSprite("p5"));
        settingButton = game.skin.getSprite("setting");
        coinIcon = new Sprite(game.skin.getSprite("coin"));

        avatarImage.setSize(50f, 50f);
        profileButton.setSize(50f, 50f);

        // The viewport wraps game.camera, so the stage, the hand-drawn sprites and touchDown's
        // unproject all share one 1280x720 world stretched to the window.
        stage = new Stage(new ScalingViewport(Scaling.stretch, 1280f, 720f, game.camera));
        // Runs after newBadge is fetched above, because it moves newBadge along with the frame
        // sprites.
        initFrameSprites();

        this.showDailyBonus = showDailyBonus;

        for (int i = 0; i < 5; i++) {
            leftCoins.add(new Sprite(game.skin.getSprite("coin")));
        }

        for (int i = 0; i < 10; i++) {
            rightCoins.add(new Sprite(game.skin.getSprite("coin")));
        }

        adBanner = new AdBanner(new Sprite(game.skin.getSprite("adBg")), new Sprite(game.skin.getSprite("adFrame")));
        // x is 1280 less adBanner.getWidth() less 10, and y is 520 (640 - 120).
        adBanner.setPosition(1280f - adBanner.getWidth() - 10f, 640f - 120f);
    }


    public final AdBanner adBanner;

    @Override
    public void render(float dt) {
        // Clears to opaque green each frame before anything is drawn, so any area no sprite covers
        // shows that color.
        Gdx.gl.glClearColor(0, 1, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Draws straight into game.batch without calling begin(). The end() before the stage and
        // begin() after it imply that the caller begins the batch before render and ends it
        // afterwards.
        game.batch.setProjectionMatrix(game.camera.combined);
        game.batch.setProjectionMatrix(game.camera.combined);

        // Both video buttons get 1f when the host is ready and 0.5f otherwise, so they always
        // match. The isPaused() checks keep pause() and resume() from being called again every
        // frame.
        if (game.isVideoReady()) {
            if (!pulseSequence.isPaused()) {
                pulseSequence.pause();
            }
            watchVideoButton.setAlpha(1f);
            videoButton.setAlpha(1f);
        } else {
            if (pulseSequence.isPaused()) {
                pulseSequence.resume();
            }
            watchVideoButton.setAlpha(0.5f);
            videoButton.setAlpha(0.5f);
        }

        // Drawing runs back to front, so later sprites cover earlier ones where they overlap.
        bg.draw(game.batch);

        moreAppsBar.draw(game.batch);

        playButton.draw(game.batch);

        coinBar.draw(game.batch);

        playerNameBar.draw(game.batch);
        avatarImage.draw(game.batch);
        // updateAvatar can replace avatarImage, so the pencil is re-anchored to it every frame,
        // offset -15 on the second coordinate.
        pencilButton.setPosition(avatarImage.getX(), avatarImage.getY() - 15f);
        pencilButton.draw(game.batch);

        watchVideoButton.draw(game.batch);
        videoButton.draw(game.batch);
        dailyBonusButton.draw(game.batch);

        settingButton.draw(game.batch);

        // With dailyBonusButton at (990, 640), the left coins sit at x 1008 with y 654, 657 … 666.
        // The right coins sit at x 1020 with y 653 up to 680 for i = 9.
        for (int i = 0; i < leftCoins.size; i++) {
            leftCoins.get(i).setPosition(dailyBonusButton.getX() + 18f, dailyBonusButton.getY() + 14f + (i * 3));
            leftCoins.get(i).draw(game.batch);
        }
        for (int i = 0; i < rightCoins.size; i++) {
            rightCoins.get(i).setPosition(dailyBonusButton.getX() + 30f, dailyBonusButton.getY() + 13f + (i * 3));
            rightCoins.get(i).draw(game.batch);
        }


        // plusButton is recomputed from coinBar every frame, 25 in from coinBar.getWidth() and 20
        // up, so it follows the coin bar during the slide-in.
        plusButton.setPosition(coinBar.getX() + coinBar.getWidth() - 25f, coinBar.getY() + 20f);
        plusButton.draw(game.batch);

        // The name animation has 19 frames at 0.10 s, so one pass lasts 1.9 s. When nameTime
        // passes that, the flag turns false and nameTime resets to 0, which holds the first frame.
        // The reloaded tween sets the flag true again 1.9 s later, so the name plays for 1.9 s and
        // rests for 1.9 s.
        if (animating) {
            nameTime += dt;
        }

        // On the first frame nameAnimation is null, so the frames load with the 1 s fresh delay.
        // Because the field is assigned here, the getKeyFrame call below never sees null.
        if (nameAnimation == null) {
            loadNameFrames(true);
        } else {
            if (nameAnimation.isAnimationFinished(nameTime)) {
                animating = false;
                nameTime = 0f;
                loadNameFrames(false);
            }
        }

        spinTime += dt;

        // While resting, nameTime is 0, so the key frame is the plain "name" region at (450, 350).
        game.batch.draw(nameAnimation.getKeyFrame(nameTime, true), 450, 350);
        // playButton starts at -100 in animateMenuIn and tweens to (480, 0). The spin frames
        // appear only once getY() is exactly 0, at the same 517, 107 spot used by initFrameSprites
        // and newBadge.
        if(playButton.getY() == 0){
            game.batch.draw(spinAnimation.getKeyFrame(spinTime, true), 517, 107);
        }

        game.mainFont.setColor(game.colorAccent);
        // With coinBar at (255, 640), the wallet text is centered in a 72-wide box from x 300 to
        // 372, at y 680.
        game.mainFont.draw(game.batch, game.formatWallet(game.getWallet()), 45f + coinBar.getX(), coinBar.getY() + 40f, 72f, Align.center, false);

        // With playerNameBar at its tweened spot (65, 652), the name is drawn at (105, 679).
        game.mainFont.draw(game.batch, game.getPlayerName(), playerNameBar.getX() + 40f, playerNameBar.getY() + 27f);
        // The ad banner is the last hand-drawn sprite, so it covers anything beneath it.
        adBanner.draw(game.batch);

        // The batch is ended because the stage draws with its own batch. Acting and drawing the
        // stage last puts dialogs and the promo above every sprite, and stage.act() with no
        // argument uses the frame delta capped at 1/30 s. The final begin() leaves the batch open
        // as the caller expects.
        game.batch.end();
        stage.act();
        stage.draw();
        game.batch.begin();
    }

    @Override
    public void resize(int width, int height) {
        // Updates the stage viewport, which also sets up game.camera, so sprites and touches stay
        // in 1280x720 world units after a window resize.
        stage.getViewport().update(width, height);
    }

    @Override
    public void show() {
        // Removes actors and actions left by an earlier show(). It must run before the promo, the
        // dialogs and the delayed daily bonus action are added below, or they would be wiped.
        stage.clear();

        // The stage is added first, so it sees each event before this screen. InputMultiplexer
        // stops at the first processor that returns true, so a touch handled by a dialog or actor
        // never reaches touchDown.
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(stage);
        multiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(multiplexer);

        bg.setPosition(0, 0);
        playButton.setPosition(480f, 0);
        nameLabel.setPosition(410, 300);
        settingButton.setPosition(1199f, 640f);
        // Kills every tween in the shared manager, including timelines started by an earlier
        // show(), before new ones start. Anything else using the same manager loses its tweens
        // too.
        game.tweenManager.killAll();

        // These are the resting layout positions; animateMenuIn then moves most of them off screen
        // and tweens them back in.
        moreAppsBar.setPosition(0, -20f);
        videoButton.setPosition(1110f, 30f);
        watchVideoButton.setPosition(1128f, 50f);
        pencilButton.setPosition(778f, 50f);
        dailyBonusButton.setPosition(990f, 640f);
        coinBar.setPosition(255, 640f);
        plusButton.setPosition(380f, 659f);
        profileButton.setPosition(30, 657f);
        // With profileButton at (30, 657), avatarImage lands at (33, 658) and playerNameBar at
        // (71, 658), 141 wide.
        avatarImage.setPosition(profileButton.getX() + 3f, profileButton.getY() + 1f);
        playerNameBar.setPosition(profileButton.getX() + 41f, profileButton.getY() + 1f);
        playerNameBar.setSize(141, playerNameBar.getHeight());
        coinIcon.setPosition(dailyBonusButton.getX(), dailyBonusButton.getY());

        // The promo is skipped on WebGL. Centering it at x equal to half its width puts its left
        // edge at 0, and its alpha goes from 0 to 1 over 0.2 s.
        if(Gdx.app.getType() != Application.ApplicationType.WebGL) {
            Actor promo = new PromoActor(game, "com.example.cardgame", true, game.getLocaleJson());
            promo.setPosition(promo.getWidth() / 2f, 330f, Align.center);

            stage.addActor(promo);
            promo.addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(1f, 0.2f)));
        }
        // Position the coins next to the daily bonus button, hidden
        float coinX = dailyBonusButton.getX() + 18f - 100f;
        float coinY = dailyBonusButton.getY() + 14f;
        for (int i = 0; i < leftCoins.size; i++) {
            leftCoins.get(i).setPosition(coinX, coinY);
            coinY += 3;
            leftCoins.get(i).setAlpha(0f);
        }

        coinX = dailyBonusButton.getX() + 30f - 100f;
        coinY = dailyBonusButton.getY() + 13f;
        for (int i = 0; i < rightCoins.size; i++) {
            rightCoins.get(i).setPosition(coinX, coinY);
            coinY += 3;
            rightCoins.get(i).setAlpha(0f);
        }

        // When this screen is game.mainMenu, updateAvatar may replace avatarImage. It
        // therefore runs before animateMenuIn, which tweens whatever avatarImage holds at that
        // point.
        updateAvatar();
        // The tween starters run after killAll above, so none of them is killed by it.
        animateMenuIn();
        loadSpinFrames();
        pulseWatchVideoButton();
        playCoinAnimation();
        scheduleDailyBonus();

        // On first install the wallet is set to 2500 and the flag cleared before the welcome
        // dialog opens, so the bonus is given only once.
        if (game.isFirstInstall()) {
            game.setWallet(2500L);
            game.setFirstInstall(false);
            new WelcomeDialog(game, "menu").show(stage);
        }

        // Set here so the name animation plays from the first frame, without waiting for the
        // loadNameFrames tween callback.
        animating = true;

        // Started after killAll, so the banner's own tween survives this show().
        adBanner.startAnimation(0.2f, game.tweenManager);

        // Passes null to the host hook each time the menu is shown.
        game.startHostActivity(null);
    }

    /**
     * Schedules the scene only when the screen was built with showDailyBonus and
     * game.isSoundEnabled() returns false. The scene opens from a stage action during stage.act()
     * in render, and a later stage.clear() in show() drops it if the delay has not yet run out.
     */
    public final void scheduleDailyBonus() {
        if (showDailyBonus && !game.isSoundEnabled()) {
            stage.addAction(Actions.delay(delaySeconds, Actions.run(new Runnable() {
                @Override
                public void run() {
                    new DailyBonusScene(game).show(stage);
                }
            })));
        }
    }

    /**
     * Builds a 13-frame loop from the regions "1r" to "13r" at 0.10 s each, 1.3 s per cycle.
     * render draws it looping at (517, 107) once playButton reaches y 0, and the array has a
     * single row.
     */
    public final void loadSpinFrames() {

        TextureRegion[][] animationFrames = new TextureRegion[1][13];

        animationFrames[0][0] = new TextureRegion(game.skin.getSprite("1r"));
        animationFrames[0][1] = new TextureRegion(game.skin.getSprite("2r"));
        animationFrames[0][2] = new TextureRegion(game.skin.getSprite("3r"));
        animationFrames[0][3] = new TextureRegion(game.skin.getSprite("4r"));
        animationFrames[0][4] = new TextureRegion(game.skin.getSprite("5r"));
        animationFrames[0][5] = new TextureRegion(game.skin.getSprite("6r"));
        animationFrames[0][6] = new TextureRegion(game.skin.getSprite("7r"));
        animationFrames[0][7] = new TextureRegion(game.skin.getSprite("8r"));
        animationFrames[0][8] = new TextureRegion(game.skin.getSprite("9r"));
        animationFrames[0][9] = new TextureRegion(game.skin.getSprite("10r"));
        animationFrames[0][10] = new TextureRegion(game.skin.getSprite("11r"));
        animationFrames[0][11] = new TextureRegion(game.skin.getSprite("12r"));
        animationFrames[0][12] = new TextureRegion(game.skin.getSprite("13r"));

        spinAnimation = new Animation<TextureRegion>(0.10f, animationFrames[0]);
    }

    /**
     * Makes 13 separate sprites from the same regions as the spin animation, each fully
     * transparent at (517, 107), and moves newBadge to the same spot.
     */
    public final void initFrameSprites() {
        frame1 = new Sprite(game.skin.getSprite("1r"));
        frame2 = new Sprite(game.skin.getSprite("2r"));
        frame3 = new Sprite(game.skin.getSprite("3r"));
        frame4 = new Sprite(game.skin.getSprite("4r"));
        frame5 = new Sprite(game.skin.getSprite("5r"));
        frame6 = new Sprite(game.skin.getSprite("6r"));
        frame7 = new Sprite(game.skin.getSprite("7r"));
        frame8 = new Sprite(game.skin.getSprite("8r"));
        frame9 = new Sprite(game.skin.getSprite("9r"));
        frame10 = new Sprite(game.skin.getSprite("10r"));
        frame11 = new Sprite(game.skin.getSprite("11r"));
        frame12 = new Sprite(game.skin.getSprite("12r"));
        frame13 = new Sprite(game.skin.getSprite("13r"));

        frame1.setAlpha(0f);
        frame2.setAlpha(0f);
        frame3.setAlpha(0f);
        frame4.setAlpha(0f);
        frame5.setAlpha(0f);
        frame6.setAlpha(0f);
        frame7.setAlpha(0f);
        frame8.setAlpha(0f);
        frame9.setAlpha(0f);
        frame10.setAlpha(0f);
        frame11.setAlpha(0f);
        frame12.setAlpha(0f);
        frame13.setAlpha(0f);

        frame1.setPosition(517,107);
        frame2.setPosition(517,107);
        frame3.setPosition(517,107);
        frame4.setPosition(517,107);
        frame5.setPosition(517,107);
        frame6.setPosition(517,107);
        frame7.setPosition(517,107);
        frame8.setPosition(517,107);
        frame9.setPosition(517,107);
        frame10.setPosition(517,107);
        frame11.setPosition(517, 107);
        frame12.setPosition(517, 107);
        frame13.setPosition(517,107);
        newBadge.setPosition(517, 107);
    }

    /**
     * Rebuilds the 19-frame name animation on each call: the "name" region followed by "1z" to
     * "18z", at 0.10 s each. It also starts a new one-tween timeline on the shared manager.
     */
    public final void loadNameFrames(boolean loadFresh) {

        TextureRegion[][] nameAnimationFrames = new TextureRegion[1][19];

        nameAnimationFrames[0][0] = new TextureRegion(game.skin.getSprite("name"));
        nameAnimationFrames[0][1] = new TextureRegion(game.skin.getSprite("1z"));
        nameAnimationFrames[0][2] = new TextureRegion(game.skin.getSprite("2z"));
        nameAnimationFrames[0][3] = new TextureRegion(game.skin.getSprite("3z"));
        nameAnimationFrames[0][4] = new TextureRegion(game.skin.getSprite("4z"));
        nameAnimationFrames[0][5] = new TextureRegion(game.skin.getSprite("5z"));
        nameAnimationFrames[0][6] = new TextureRegion(game.skin.getSprite("6z"));
        nameAnimationFrames[0][7] = new TextureRegion(game.skin.getSprite("7z"));
        nameAnimationFrames[0][8] = new TextureRegion(game.skin.getSprite("8z"));
        nameAnimationFrames[0][9] = new TextureRegion(game.skin.getSprite("9z"));
        nameAnimationFrames[0][10] = new TextureRegion(game.skin.getSprite("10z"));
        nameAnimationFrames[0][11] = new TextureRegion(game.skin.getSprite("11z"));
        nameAnimationFrames[0][12] = new TextureRegion(game.skin.getSprite("12z"));
        nameAnimationFrames[0][13] = new TextureRegion(game.skin.getSprite("13z"));
        nameAnimationFrames[0][14] = new TextureRegion(game.skin.getSprite("14z"));
        nameAnimationFrames[0][15] = new TextureRegion(game.skin.getSprite("15z"));
        nameAnimationFrames[0][16] = new TextureRegion(game.skin.getSprite("16z"));
        nameAnimationFrames[0][17] = new TextureRegion(game.skin.getSprite("17z"));
        nameAnimationFrames[0][18] = new TextureRegion(game.skin.getSprite("18z"));

        nameAnimation = new Animation<TextureRegion>(0.10f, nameAnimationFrames[0]);

        Timeline sequence = Timeline.createSequence();

        // A fresh load waits 1 s before the tween starts. A reload after a finished loop starts it
        // at once.
        Tween tween = Tween.to(nameLabel, AdHandleAccessor.ALPHA, 1.9f);
        tween.target(1).delay(loadFresh ? 1f : 0f).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> action) {
                animating = true;
            }
        });
        sequence.push(tween);
        sequence.start(game.tweenManager);
    }

    /**
     * Grows the watch-video button to 1.3x over 0.5 s, then back to 1x over 0.5 s, for a 1 s cycle
     * that repeats forever. The timeline is kept in a field so render can pause and resume it.
     */
    public final void pulseWatchVideoButton() {
        pulseSequence = Timeline.createSequence();
        pulseSequence.beginSequence();
        pulseSequence.beginParallel();
        pulseSequence.push(Tween.to(watchVideoButton, AdHandleAccessor.SCALE_XY, 0.5f).target(1.3f, 1.3f));
        pulseSequence.end().beginParallel();
        pulseSequence.push(Tween.to(watchVideoButton, AdHandleAccessor.SCALE_XY, 0.5f).target(1f, 1f));
        pulseSequence.end().end();
        pulseSequence.repeat(Tween.INFINITY, 0f);
        pulseSequence.start(game.tweenManager);
    }

    /**
     * Alpha tweens pushed directly into a sequence run one after another. The fade-in takes 15 ×
     * 0.5 = 7.5 s, left column first. All 15 coins then scale to 1.5 together (0.5 s), back to 1
     * (0.5 s), and run a parallel alpha step (0.5 s). That makes 9 s per iteration, repeated with
     * no pause.
     */
    public final void playCoinAnimation() {
        Timeline sequence  = Timeline.createSequence();

        for(int i = 0; i < leftCoins.size; i++) {
            sequence.push(Tween.to(leftCoins.get(i), AdHandleAccessor.ALPHA, 0.5f).target(1f, 1f));
        }

        for(int i = 0; i < rightCoins.size; i++) {
            sequence.push(Tween.to(rightCoins.get(i), AdHandleAccessor.ALPHA, 0.5f).target(1f, 1f));
        }
        sequence.beginParallel();

        for(int i = 0; i < leftCoins.size; i++) {
            sequence.push(Tween.to(leftCoins.get(i), AdHandleAccessor.SCALE_XY, 0.5f).target(1.5f, 1.5f));
        }

        for(int i = 0; i < rightCoins.size; i++) {
            sequence.push(Tween.to(rightCoins.get(i), AdHandleAccessor.SCALE_XY, 0.5f).target(1.5f, 1.5f));
        }
        sequence.end();
        sequence.beginParallel();

        for(int i = 0; i < leftCoins.size; i++) {
            sequence.push(Tween.to(leftCoins.get(i), AdHandleAccessor.SCALE_XY, 0.5f).target(1f, 1f));
        }

        for(int i = 0; i < rightCoins.size; i++) {
            sequence.push(Tween.to(rightCoins.get(i), AdHandleAccessor.SCALE_XY, 0.5f).target(1f, 1f));
        }
        sequence.end();

        // The callback sets all 15 coins back to setAlpha(0f), the same state show() leaves them
        // in.
        sequence.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> action) {
                for(int i = 0; i < leftCoins.size; i++) {
                    leftCoins.get(i).setAlpha(0f);
                }
                for(int i = 0; i < rightCoins.size; i++) {
                    rightCoins.get(i).setAlpha(0f);
                }
            }
        });

        sequence.beginParallel();

        for(int i = 0; i < leftCoins.size; i++) {
            sequence.push(Tween.to(leftCoins.get(i), AdHandleAccessor.ALPHA, 0.5f).target(1f, 1f));
        }
        for(int i = 0; i < rightCoins.size; i++) {
            sequence.push(Tween.to(rightCoins.get(i), AdHandleAccessor.ALPHA, 0.5f).target(1f, 1f));
        }

        sequence.end();
        sequence.repeat(Tween.INFINITY, 0f);
        sequence.start(game.tweenManager);
    }

    /**
     * Puts sprites off screen before tweening: playButton below the bottom at y -100, the top row
     * above 720 at y 750, the video buttons at x 1280 past the right edge, and moreAppsBar at x
     * -100. One parallel timeline of 0.4 s tweens brings them all in together.
     */
    public final void animateMenuIn() {
        playButton.setY(-100f);
        dailyBonusButton.setY(750f);
        playerNameBar.setY(750f);
        plusButton.setY(750f);
        pencilButton.setY(750f);
        // Lines the pencil up with the avatar column, 3 right of profileButton, to match its tween
        // target below.
        pencilButton.setX(profileButton.getX() + 3f);
        moreAppsBar.setX( - 100f);
        coinBar.setY(750f);
        settingButton.setY(750f);
        watchVideoButton.setX(1280f);
        videoButton.setX(1280f);
        avatarImage.setY(750f);
        playerNameBar.setY(750f);

        Timeline sequence = Timeline.createParallel();

        Tween tween = Tween.to(playButton, AdHandleAccessor.POSITION_XY, 0.4f);
        tween.target(480f, 0f);
        sequence.push(tween);

        tween = Tween.to(watchVideoButton, AdHandleAccessor.POSITION_XY, 0.4f);
        tween.target(1128f, 50f);
        sequence.push(tween);

        tween = Tween.to(videoButton, AdHandleAccessor.POSITION_XY, 0.4f);
        tween.target(1110f, 30f);
        sequence.push(tween);

        tween = Tween.to(dailyBonusButton, AdHandleAccessor.POSITION_XY, 0.4f);
        tween.target(990f, 640f);
        sequence.push(tween);

        tween = Tween.to(coinBar, AdHandleAccessor.POSITION_XY, 0.4f);
        tween.target(255f, 640f);
        sequence.push(tween);

        tween = Tween.to(plusButton, AdHandleAccessor.POSITION_XY, 0.4f);
        tween.target(372f, 660f);
        sequence.push(tween);

        tween = Tween.to(playerNameBar, AdHandleAccessor.POSITION_XY, 0.4f);
        // With profileButton at (30, 657), these targets come to playerNameBar (65, 652),
        // pencilButton (33, 634) and avatarImage (33, 650).
        tween.target(profileButton.getX() + 35f, 652f);
        sequence.push(tween);

        tween = Tween.to(pencilButton, AdHandleAccessor.POSITION_XY, 0.4f);
        tween.target(profileButton.getX() + 3f, 634f);
        sequence.push(tween);

        tween = Tween.to(avatarImage, AdHandleAccessor.POSITION_XY, 0.4f);
        tween.target(profileButton.getX() + 3f, 650f);
        sequence.push(tween);

        // Only y is tweened, so settingButton keeps the x of 1199 set in show().
        tween = Tween.to(settingButton, AdHandleAccessor.POSITION_Y, 0.4f);
        tween.target(640f);
        sequence.push(tween);

        // moreAppsBar ends at (0, 60), not at the (0, -20) that show() sets.
        tween = Tween.to(moreAppsBar, AdHandleAccessor.POSITION_XY, 0.4f);
        tween.target(0f, 60f);
        sequence.push(tween);

        sequence.start(game.tweenManager);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        System.out.println("Hide is being called");
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean keyUp(int keyCode) {
        return false;
    }

    /**
     * Escape and Back act the same way. When game.isVibrateEnabled() is true the host is stopped
     * at once; otherwise an exit dialog opens on the stage.
     */
    @Override
    public boolean keyDown(int keyCode) {
        // escape or back key
        if (keyCode == Input.Keys.ESCAPE || keyCode == Input.Keys.BACK) {
            AudioHelper.playClick();
            if(game.isVibrateEnabled()) {
                game.stopHost();
            }else {
                new ExitDialog(game).show(stage);
            }
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * Converts the screen point into the 1280x720 world through game.camera, so the hit tests use
     * the same coordinates the sprites are drawn in.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        Vector3 touchPoint = new Vector3();
        touchPoint.set(x, y, 0.0f);
        game.camera.unproject(touchPoint);

        // The ad banner is tested first, and only when a house ad exists. It is the single branch
        // that returns true and consumes the touch.
        if (game.getHouseAd() != null && this.adBanner.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
            AudioHelper.playClick();
            game.hostShowOffers();
            return true;
        }


        // Only the first button in this else-if chain that contains the point reacts, so the order
        // decides overlaps. plusButton is placed from coinBar's own getX() and getWidth(), so it is
        // tested before coinBar.
        if (playButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
            AudioHelper.playClick();
            // Each action runs inside the callback given to game.pressThenCall, and the callback
            // then sets the pressed sprite's alpha to 1 and rotation to 1.
            game.pressThenCall(playButton, new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> action) {
                    game.setHostFlag("MENUSC_CLICKED_ON_PLAY", true);

                    // A positive wallet resumes the saved game and switches to the table screen.
                    // Zero or less opens NoCoinsDialog, unless one is already on the stage, so
                    // repeated taps do not stack dialogs.
                    if (game.getWallet() > 0L) {
                        game.cardGame.loadSavedGame();
                        game.setScreen(game.tableScreen);
                    } else if (!game.hasChildOfClass(NoCoinsDialog.class, stage)) {
                        new NoCoinsDialog(game).show(stage);
                    }
                    playButton.setAlpha(1f);
                    playButton.setRotation(1f);
                }
            });


        } else if (settingButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {

            // settingsOpened is set before the press callback runs, so further taps on the gear do
            // nothing while it stays true.
            if (!settingsOpened) {
                settingsOpened = true;

                AudioHelper.playClick();
                game.pressThenCall(settingButton, new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> action) {
                        game.setHostFlag("GAMESC_CLICKED_ON_SETTING-GP", true);

                        // The card game's timer is paused before the settings dialog opens.
                        game.cardGame.pauseTimer();
                        new SettingsDialog(game, "menu").show(stage);
                        settingButton.setAlpha(1f);
                        settingButton.setRotation(1f);
                    }
                });
            }

        } else if (watchVideoButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
            AudioHelper.playClick();
            game.pressThenCall(watchVideoButton, new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> action) {
                    game.setHostFlag("MENUSCREEN_CLICKED_ON_NOADS", true);

                    // Video readiness is checked again inside the callback, when the dialog would
                    // actually open, not at tap time.
                    if (game.isVideoReady()) {
                        new WatchVideoDialog(game,game.mainMenu.stage,"menu").show(stage);
                    } else {
                        game.showToast("Please wait for a while till we fetch video!");
                    }
                    watchVideoButton.setAlpha(1f);
                    watchVideoButton.setRotation(1f);
                }
            });

        } else if (profileButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
            // profileOpened is cleared in the callback once the profile screen is shown, so it
            // blocks repeat taps only while the press is pending.
            if (!profileOpened) {
                profileOpened = true;
                AudioHelper.playClick();
                game.pressThenCall(profileButton, new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> action) {
                        game.setHostFlag("CLICKED_ON_profile-MS", true);
                        new EditProfileScreen(game).show(stage);
                        profileOpened = false;
                        profileButton.setAlpha(1f);
                        profileButton.setRotation(1f);
                    }
                });
            }
        } else if (pencilButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
            AudioHelper.playClick();
            game.pressThenCall(pencilButton, new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> action) {
                    game.setHostFlag("MENUSC_CLICKED_ON_profile-MS", true);
                    new EditProfileScreen(game).show(stage);
                    pencilButton.setAlpha(1f);
                    pencilButton.setRotation(1f);
                }
            });

        }
        else if (videoButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
            AudioHelper.playClick();
            game.pressThenCall(videoButton, new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> action) {
                    game.setHostFlag("MENUSC_CLICKED_ON_videoButton", true);
                    if (game.isVideoReady()) {
                        new WatchVideoDialog(game,game.mainMenu.stage,"menu").show(stage);
                    } else {
                        game.showToast("Please wait for a while till we fetch video!");
                    }
                    videoButton.setAlpha(1f);
                    // Unlike the other callbacks, this one restores scale instead of rotation.
                    videoButton.setScale(1f);
                }
            });

        } else if (plusButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
            AudioHelper.playClick();
            game.pressThenCall(plusButton, new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> action) {
                    game.setHostFlag("MENUSC_CLICKED_ON_buy-MS", true);

                     new BuyChipsDialog(game,stage).show(stage);

                    plusButton.setAlpha(1f);
                    plusButton.setRotation(1f);
                }
            });

        } else if (coinBar.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {

            // buyOpened follows the same pattern as profileOpened: it is set on the tap and
            // cleared after the dialog is shown.
            if (!buyOpened) {
                buyOpened = true;
                AudioHelper.playClick();
                game.pressThenCall(coinBar, new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> action) {
                        game.setHostFlag("MENUSC_CLICKED_ON_buy-MS", true);

                        new BuyChipsDialog(game,stage).show(stage);
                        buyOpened = false;
                        coinBar.setAlpha(1f);
                        coinBar.setRotation(1f);
                    }
                });
            }

        } else if (dailyBonusButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
            AudioHelper.playClick();
            game.pressThenCall(dailyBonusButton, new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> action) {
                    game.setHostFlag("MENUSC_CLICKED_ON_DAILYBONUS-MS", true);

                    new DailyBonusScene(game).show(stage);
                    dailyBonusButton.setAlpha(1f);
                    dailyBonusButton.setRotation(1f);
                }
            });

        }

        // Returns false even when a button reacted, so the touch counts as unhandled.
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    /**
     * Maps avatar numbers 1 to 9 to regions "p1" to "p9". Each match sets player 0's avatar in
     * game.cardGame and replaces game.mainMenu.avatarImage, which is this screen's field only when
     * this screen is game.mainMenu. Any other number keeps the previous image.
     */
    public void updateAvatar() {
        if (game.getAvatarNo() == 1) {
            game.cardGame.getPlayer(0).setAvatarImage(new Sprite(game.skin.getSprite("p1")));
            game.mainMenu.avatarImage = new Sprite(game.skin.getSprite("p1"));
        } else if (game.getAvatarNo() == 2) {
            game.cardGame.getPlayer(0).setAvatarImage(new Sprite(game.skin.getSprite("p2")));
            game.mainMenu.avatarImage = new Sprite(game.skin.getSprite("p2"));
        } else if (game.getAvatarNo() == 3) {
            game.cardGame.getPlayer(0).setAvatarImage(new Sprite(game.skin.getSprite("p3")));
            game.mainMenu.avatarImage = new Sprite(game.skin.getSprite("p3"));
        } else if (game.getAvatarNo() == 4) {
            game.cardGame.getPlayer(0).setAvatarImage(new Sprite(game.skin.getSprite("p4")));
            game.mainMenu.avatarImage = new Sprite(game.skin.getSprite("p4"));
        } else if (game.getAvatarNo() == 5) {
            game.cardGame.getPlayer(0).setAvatarImage(new Sprite(game.skin.getSprite("p5")));
            game.mainMenu.avatarImage = new Sprite(game.skin.getSprite("p5"));
        } else if (game.getAvatarNo() == 6) {
            game.cardGame.getPlayer(0).setAvatarImage(new Sprite(game.skin.getSprite("p6")));
            game.mainMenu.avatarImage = new Sprite(game.skin.getSprite("p6"));
        } else if (game.getAvatarNo() == 7) {
            game.cardGame.getPlayer(0).setAvatarImage(new Sprite(game.skin.getSprite("p7")));
            game.mainMenu.avatarImage = new Sprite(game.skin.getSprite("p7"));
        } else if (game.getAvatarNo() == 8) {
            game.cardGame.getPlayer(0).setAvatarImage(new Sprite(game.skin.getSprite("p8")));
            game.mainMenu.avatarImage = new Sprite(game.skin.getSprite("p8"));
        } else if (game.getAvatarNo() == 9) {
            game.cardGame.getPlayer(0).setAvatarImage(new Sprite(game.skin.getSprite("p9")));
            game.mainMenu.avatarImage = new Sprite(game.skin.getSprite("p9"));
        }
        // A fresh Sprite takes its region's size, so it is forced back to 50x50. It is placed 3
        // right of and 1 above profileButton, for example (33, 658) from (30, 657).
        game.mainMenu.avatarImage.setSize(50f, 50f);
        game.mainMenu.avatarImage.setPosition(game.mainMenu.profileButton.getX() + 3f, game.mainMenu.profileButton.getY() + 1f);
    }
}
