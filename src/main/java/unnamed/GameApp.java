/*
 * Acts as the libGDX Game root. It owns the shared drawing objects (sprite batch, shape renderer,
 * a 1280×720 orthographic camera, the tween manager and the font and skin fields), keeps settings
 * and progress in a Preferences store, and forwards platform actions to an optional
 * PlatformBridge. Each host call checks for null and either falls back to a libGDX equivalent,
 * returns a default, or does nothing. create must run first because every preference accessor
 * reads prefs. render advances tweens and then draws the current screen and toasts inside one
 * batch begin/end pair. updateDay compares the stored date string with today to decide whether a
 * daily bonus is pending and to move the 1-to-7 day counter.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.Date;

public class GameApp extends Game {
    public Preferences prefs;
    public BannerAd tableScreen;
    public BannerAd gameScene;
    public Skin skin;
    public BitmapFont mainFont,
            profileFont, tableLabelFont, roundFont, scoreFont, spareFont, trickCountFont, totalFont, headingFont, messageFont, nameFont, toastFont, scoreBoardTitleFont, bonusFont, titleFont;

    /**
     * Created with the object and released in dispose, unlike the batch and renderer, which create
     * builds.
     */
    public AssetManager assets = new AssetManager();
    public SpriteBatch batch;
    public TeendoPanchGame cardGame;
    public ShapeRenderer shapeRenderer;
    public OrthographicCamera camera;
    public MainMenuScreen mainMenu;
    public TextureRegion cardSheet, cardShadow;
    public PlatformBridge host;
    /**
     * Advanced once per frame in render; timelines started by pressThenCall run on it.
     */
    public TweenManager tweenManager = new TweenManager();
    public Color colorPrimary = Color.valueOf("ec099e");
    public Color colorSecondary = Color.valueOf("15b6b1");
    public Color colorAccent = Color.valueOf("fcca21");

    public GameApp(PlatformBridge host) {
        this.host = host;
    }

    /**
     * Key is round, seat name, then a suffix letter: round 3 and seat "left" read "3leftb". Unset
     * keys read 0.
     */
    public int getRoundTarget(int round, String seatName) {
        return prefs.getInteger(round + seatName + "b", 0);
    }
    /**
     * Same key scheme as getRoundTarget, with suffix c for tricks and d for score; unset keys read
     * 0.
     */
    public int getRoundTricks(int round, String seatName) {
        return prefs.getInteger(round + seatName + "c", 0);
    }
    public int getRoundScore(int round, String seatName) {
        return prefs.getInteger(round + seatName + "d", 0);
    }
    
    /**
     * Stores the difference, not either argument: target = 10, tricks = 25 stores 15.
     */
    public void setRoundScore(int round, String seatName, int target, int tricks) {
        prefs.putInteger(round + seatName + "d", tricks-target);
        prefs.flush();
    }
    /**
     * Every setter here flushes at once, so the value is written to storage before the call
     * returns.
     */
    public void setRoundTarget(int round, String seatName, int target) {
        prefs.putInteger(round + seatName + "b", target);
        prefs.flush();
    }
    public void setRoundTricks(int round, String seatName, int tricks) {
        prefs.putInteger(round + seatName + "c", tricks);
        prefs.flush();
    }
    /**
     * Reads 1 before any avatar has been stored.
     */
    public int getAvatarNo() {
        return prefs.getInteger("dp", 1);
    }

    public void setAvatarNo(int avatarNo) {
        prefs.putInteger("dp", avatarNo);
        prefs.flush();
    }

    /**
     * The "1stInstall" default is the marker updateDay tests to detect the first run.
     */
    public String getStoredDate() {
        return prefs.getString("datenTime", "1stInstall");
    }

    public String getPlayerName() {
        return prefs.getString("name", "You");
    }

    public long getWallet() {
        return prefs.getLong("wallet", 0L);
    }

    /**
     * Matches the exact class only, so subclasses do not count. A null stage gives false.
     */
    public boolean hasChildOfClass(Class cls, Stage stage) {
        if (stage == null)
            return false;

        for (Actor actor : stage.getActors()) {
            if (actor.getClass() == cls)
                return true;
        }
        return false;
    }

    /**
     * Music, sound and vibration all default to enabled when never set.
     */
    public boolean isMusicEnabled() {
        return prefs.getBoolean("statusM", true);
    }

    public boolean isSoundEnabled() {
        return prefs.getBoolean("status", true);
    }

    public boolean isVibrateEnabled() {
        return prefs.getBoolean("vibrate", true);
    }

    /**
     * Without a host, ads count as enabled.
     */
    public boolean isAdEnabled() {
        if (host != null) {
            return host.isAdEnabled(true);
        }
        return true;
    }

    
    /**
     * Does nothing while a popup is already open. The stage depends on the current screen, and any
     * other screen type shows nothing.
     */
    public void showRatePopup() {
        if (!PopupDialog.isOpen) {
            if (getScreen() instanceof BannerAd)
                new PopupDialog(this).show(tableScreen.stage);
            else if (getScreen() instanceof MainMenuScreen)
                new PopupDialog(this).show(mainMenu.stage);
        }

    }

    public void setHostFlag(String flag, boolean value) {
        if (host != null) {
            host.setFlag(flag, value);
        }
    }

    /**
     * Without a host, it opens a fixed web page through Gdx.net instead.
     */
    public void openDeveloperPage() {
        if (host != null) {
            host.openDeveloperPage();
        } 
        else
            Gdx.net.openURI("https://play.google.com/store/apps/dev?id=1000000000000000000");
    }

    public void setHostMusic(boolean muted) {
        if (host != null) {
            host.setMusic(muted);
        } 
    }

    public void showHostInterstitial() {
        if (host != null) {
            host.showInterstitial();
        } 
    }

    public boolean hasHostFlag(String flag) {
        if (host != null) {
            return host.hasFlag(flag);
        }
        return false;
    }
    
    public void showHostBanner() {
        if (host != null) {
            host.showBanner();
        }
    }

    public void hostShowOffers() {
        if (host != null) {
            host.showOffers();
        }
    }
  

    public void hostShowRewards() {
        if (host != null) {
            host.showRewards();
        } 
    }

    public void hostShowPopup() {
        if (host != null) {
            host.showPopup();
        } 
    }

    public void startHostActivity(Class cls) {
        if (host != null) {
            host.startActivity(cls);
        }
    }

    public boolean openApp(String pkg) {
        if (host != null) {
            return host.openApp(pkg);
        }
        return false;
    }

    public void setDailyBonusReceived(boolean received) {
        prefs.putBoolean("dailyBonusR", received);
        prefs.flush();
    }

    public void setDay(int day) {
        prefs.putInteger("day", day);
        prefs.flush();
    }

    public void setFirstInstall(boolean firstInstall) {
        prefs.putBoolean("firstInstall", firstInstall);
        prefs.flush();
    }

    /**
     * Only batch and shapeRenderer are null-checked; the rest must have been created before
     * dispose.
     */
    @Override
    public void dispose() {
        assets.dispose();
        if (batch != null)
            batch.dispose();
        if (shapeRenderer != null)
            shapeRenderer.dispose();
        skin.dispose();

        profileFont.dispose();
        mainFont.dispose();
        nameFont.dispose();
        tableLabelFont.dispose();
        roundFont.dispose();
        scoreFont.dispose();
        trickCountFont.dispose();
        spareFont.dispose();
        totalFont.dispose();
        headingFont.dispose();
        tableScreen.stage.dispose();
        SharedAssets.dispose();

    }

    /**
     * Unlike the other setters this does not flush, so the value reaches storage on the next flush
     * by any setter.
     */
    public void setGameNo(int gameNo) {
        prefs.putInteger("gameNo", gameNo);
    }

    /**
     * The host takes a muted flag, so it receives the inverse of the stored enabled flag.
     */
    public void setMusicEnabled(boolean musicEnabled) {
        prefs.putBoolean("statusM", musicEnabled);
        prefs.flush();
        setHostMusic(!musicEnabled);
    }

    @Override
    public void create() {
        // prefs must exist before setScreen, because checkDailyReset reads and writes it.
        prefs = Gdx.app.getPreferences("secure");
        shapeRenderer = new ShapeRenderer();
        camera = new OrthographicCamera();
        // Sets up y-up world coordinates of 1280 by 720, which both dim-overlay methods also use
        // through camera.combined.
        camera.setToOrtho(false, 1280f, 720f);
        camera.update();
        // Catching the back key keeps the platform back button from closing the app, so screens
        // can handle it.
        Gdx.input.setCatchBackKey(true);
        // Accessors must be registered before any tween targets a Sprite or Color; pressThenCall
        // relies on the SCALE type of this one.
        Tween.registerAccessor(Sprite.class, new AdHandleAccessor());
        Tween.registerAccessor(Color.class, new ColorAccessor());
        // The start screen receives whether a daily bonus is pending, which is computed here and
        // also saves the new day.
        setScreen(new StartScreen(this, checkDailyReset()));
        batch = new SpriteBatch();
        // Brings the host's music state in line with the saved setting at startup.
        setHostMusic(!isMusicEnabled());
    }

    public void setRatingDone(boolean ratingDone) {
        prefs.putBoolean("ratingDone", ratingDone);
        prefs.flush();
    }

    @Override
    public void render() {

        // super.render runs the current screen inside the already-open batch, so a screen drawing
        // with this batch must not call begin again; SpriteBatch throws if begin is called twice.
        // Toasts draw last, above the screen.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        batch.begin();
        super.render();
        ToastMessage.drawAll(batch);
        batch.end();

    }

    public void setRoundNo(int roundNo) {
        prefs.putInteger("rno", roundNo);
        prefs.flush();
    }

    public void pauseHost() {
        if (host != null) {
            host.pause();
        }
    }
    /**
     * Fades the actor to half alpha over 0.2 s and back over 0.2 s. The runnable, if not null,
     * runs after that 0.4 s.
     */
    public void pulseThenRun(Actor actor, Runnable then) {
        SequenceAction pulse = Actions.sequence(Actions.alpha(.5f, .2f), Actions.alpha(1f, .2f));
        if (then != null) {
            pulse.addAction(Actions.run(then));
        }
        actor.addAction(pulse);
    }
    /**
     * Scales the sprite to 0.9 over 0.2 s, then the single yoyo repeat returns it, 0.4 s in all.
     * The callback fires on completion, which is the default trigger of setCallback.
     */
    public void pressThenCall(Sprite sprite, TweenCallback listener) {
        Timeline seq = Timeline.createSequence();
        Tween shrink = Tween.to(sprite, AdHandleAccessor.SCALE, .2f);
        shrink.target(.9f);

        seq.push(shrink);
        seq.repeatYoyo(1, 0f);
        seq.setCallback(listener);
        seq.start(tweenManager);
    }

    public void setSoundEnabled(boolean soundEnabled) {
        prefs.putBoolean("status", soundEnabled);
        prefs.flush();
    }

    /**
     * Without a host, the callback fires at once with callbackName as data, but only on desktop;
     * on other platforms nothing happens.
     */
    public void requestHostCallback(String callbackName, SuccessCallback onSuccess) {
        if (host != null) {
            host.requestCallback(callbackName, onSuccess);
        } else if (onSuccess !=  null && Gdx.app.getType() == Application.ApplicationType.Desktop) {
            onSuccess.onSuccess(callbackName);
        }
    }

    public void setVibrateEnabled(boolean vibrateEnabled) {
        prefs.putBoolean("vibrate", vibrateEnabled);
        prefs.flush();
    }

    public boolean checkDailyReset() {
        return updateDay(new Date());
    }

    /**
     * Negative amounts are stored as 0; for example, -50 stores 0.
     */
    public void setWallet(long wallet) {
        if(wallet < 0)
            wallet = 0;
        prefs.putLong("wallet", wallet);
        prefs.flush();
    }
    public boolean isVideoReady() {
        if (host != null) {
            return host.isReady();
        } 
        return false;
    }

    public void resumeHost() {
        if (host != null) {
            host.resume();
        }
    }

    /**
     * Returns true when a daily bonus is pending. The day counter runs 1 to 7 and then wraps back
     * to 1. Date.toString reads "Mon Jan 05 10:00:00 UTC 2026": its first ten characters and its
     * last four name the calendar day, and the "1stInstall" marker never equals one of them.
     */
    public boolean updateDay(Date now) {

        // Prints the stored date to standard output before any comparison.
        System.out.print(getStoredDate());

        // Compares the calendar day (weekday, month, day and year) with the stored date
        boolean bonusPending = false;
        String today = "" + now;
        today = today.substring(0, 10) + today.substring(today.length() - 4);
        String storedDay = getStoredDate();
        storedDay = storedDay.substring(0, 10) + storedDay.substring(storedDay.length() - 4);
        // On the same calendar day the bonus stays pending only until it is marked received.
        if (today.equals(storedDay)) {

            if (!isDailyBonusReceived())
                bonusPending = true;

        } else if (getStoredDate().equals("1stInstall")) {

            // First run: day 1, bonus not received, and the full Date string saved, so the next
            // call compares against a real date.
            setDay(1);
            setDailyBonusReceived(false);

            prefs.putString("datenTime", "" + now);
            prefs.flush();
            bonusPending = true;
        } else

        if (!today.equals(storedDay)) {

            // Any new calendar day advances the counter by exactly one, however many days have
            // passed. Example: day 3 becomes 4, and day 7 becomes 1.
            if (getDay() == 7)
                setDay(1);
            else
                setDay(getDay() + 1);
            setDailyBonusReceived(false);

            prefs.putString("datenTime", "" + now);
            prefs.flush();
            bonusPending = true;
        }
        return bonusPending;
    }

    public void restartHost() {
        if (host != null) {
            host.restart();
        }
    }

    /**
     * Must be called while the batch is drawing, since it ends and restarts it; the shape renderer
     * cannot draw while a SpriteBatch is open. Blending is enabled so the 0.6 alpha black darkens
     * rather than covers. The rectangle is in camera world units.
     */
    public void drawDimOverlay(Batch batch, float x, float y,
            float width, float height) {
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(0, 0, 0, 0.6f);
        shapeRenderer.rect(x, y, width, height);
        shapeRenderer.end();
        batch.begin();
    }

    public void stopHost() {
        if (host != null) {
            host.stop();
        }
    }

    /**
     * ShapeRenderer.setColor copies the given color, so forcing alpha to 0.6 on getColor changes
     * only the renderer's copy, not the caller's Color.
     */
    public void drawDimOverlayOn(SpriteBatch batch, float x, float y,
    float width, float height, Color color) {
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(color);
        shapeRenderer.getColor().a = 0.6f;
        shapeRenderer.rect(x, y, width, height);
        shapeRenderer.end();
        batch.begin();
    }

    /**
     * Without a host, a libGDX toast is shown for 2000 ms.
     */
    public void showToast(String text) {
        if (host != null) {
            host.showToast(text);
        } else {
            ToastMessage.make(text, 2000L).show();
        }
    }

    /**
     * Without a host, the libGDX application exits directly.
     */
    public void finishGame() {
        if (host != null) {
            host.finish();
        } else {
            Gdx.app.exit();
        }
    }

    /**
     * Without a host, there is no video: the selectable's press action runs at once, if one was
     * given.
     */
    public void showRewardedVideo(Selectable selectable) {
        if (host != null) {
            host.showDialog(true, selectable);
        } else if (selectable !=  null) {
            selectable.onPress();
        }
    }

    public void pauseHostSecondary() {
        if (host != null) {
            host.pauseSecondary();
        }
    }

    /**
     * putString returns the Preferences object, so flush chains onto the same call.
     */
    public void setPlayerName(String playerName) {
        prefs.putString("name", playerName).flush();
    }

    /**
     * Integer division truncates. For example, 150000 gives "1 L", 25000000 gives "2 Cr", and
     * 99999 or less prints as the plain number.
     */
    public String formatWallet(long wallet) {
        return wallet > 99999 ? wallet > 9999999 ? (wallet / 10000000) + " Cr" : (wallet / 100000) + " L" : "" + wallet;
    }

    public interface SuccessCallback {
        void onSuccess(String data);
    }

    public boolean isDailyBonusReceived() {
        return prefs.getBoolean("dailyBonusR", false);
    }

    public int getDay() {
        return prefs.getInteger("day", 1);
    }

   
    /**
     * Without a host, it returns a fixed English locale JSON.
     */
    public String getLocaleJson() {
        if (host != null) {
            return host.getLocaleJson();
        }
        return "{\"LOCALE\":\"en\"}";
    }

    public boolean isFirstInstall() {
        return prefs.getBoolean("firstInstall", true);
    }

    public int getGameNo() {
        return prefs.getInteger("gameNo", 0);
    }

    /**
     * Returns null when there is no host.
     */
    public Sprite getHouseAd() {
        if (host != null) {
            return host.getScene();
        } 
        return null;
    }

    public boolean isRatingDone() {
        return prefs.getBoolean("ratingDone", false);
    }

    public int getRoundNo() {
        return prefs.getInteger("rno", 0);
    }

}
