/*
 * Paints the table each frame: the felt, the suit icons scaled for the trump pulse, then
 * TeendoPanchGame's cards and the trick chip, then the overlay stage above them. Input goes
 * through a multiplexer with the stage first, and touches left over are turned into table
 * coordinates for cardGame. pause and resume pair up through pausedByApp and savedByApp, so
 * returning undoes only the clock pause and the save that pause made. TimerBar is the clock ring
 * held in timerBar; its caller passes the start time and span on each draw.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

/**
 * The card table. TeendoPanchGame draws the cards on it, and the game's overlays are shown on its
 * stage. Touches the stage does not take go to TeendoPanchGame.
 */
public class BannerAd extends InputAdapter implements Screen {
    /**
     * The chip that flies to the winner of a trick. TeendoPanchGame.collectTrick places it and
     * fades it out, so it is invisible between tricks.
     */
    public static Sprite trickCoin;

    public GameApp game;
    public Stage stage;
    /**
     * Set by TeendoPanchGame; while true the undealt pile is not drawn.
     */
    public boolean deckHidden;
    /**
     * Set by TeendoPanchGame for 1.5 s after the trump is named; the trump icon beats meanwhile.
     */
    public boolean pulsing;
    public Sprite table, deckGlow, roundBox, clubsIcon, diamondsIcon, spadesIcon, heartsIcon;
    public TimerBar timerBar = new TimerBar();
    public Vector3 touchPoint = new Vector3();
    public float time;
    /**
     * True while the turn clock is paused because the app went to the background.
     */
    public boolean pausedByApp;
    /**
     * True while the save made on pause stands; it goes when play resumes.
     */
    public boolean savedByApp;

    public BannerAd(GameApp game) {
        this.game = game;
        // Stretches 1280 by 720 onto the shared camera, so overlay actors and table sprites use
        // the same coordinates.
        stage = new Stage(new ScalingViewport(Scaling.stretch, 1280f, 720f, game.camera));

        table = new Sprite(game.skin.getSprite("table-bg"));
        table.setBounds(0, 0, 1280f, 720f);
        // Drawn under the undealt pile, in the middle of the table, while the cards are dealt.
        deckGlow = new Sprite(game.skin.getSprite("deck-glow"));
        deckGlow.setPosition(640f - deckGlow.getWidth() / 2, 360f - deckGlow.getHeight() / 2);
        // TeendoPanchGame.draw writes the round number 77 to the right of its left edge.
        roundBox = new Sprite(game.skin.getSprite("round-box"));
        roundBox.setPosition(20f, 650f);

        clubsIcon = new Sprite(game.skin.getSprite("club"));
        diamondsIcon = new Sprite(game.skin.getSprite("diamond"));
        spadesIcon = new Sprite(game.skin.getSprite("spade"));
        heartsIcon = new Sprite(game.skin.getSprite("heart"));

        // Reassigned by every new BannerAd, so the static chip is the latest screen's; alpha 0
        // hides it before the first trick.
        trickCoin = new Sprite(game.skin.getSprite("coin"));
        trickCoin.setAlpha(0);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.batch.setProjectionMatrix(game.camera.combined);

        table.draw(game.batch);

        // The trump icon beats while the trump has just been named or the turn clock ran out.
        time += delta;
        float scale = 1f;
        if (pulsing || game.cardGame.highlightTrump) {
            // Scale swings between 1 and 1.15; |sin| repeats every pi/6, about 0.52 s, e.g. time
            // 0.26 gives about 1.15.
            scale = 1f + 0.15f * Math.abs(MathUtils.sin(time * 6f));
        }
        clubsIcon.setScale(scale);
        diamondsIcon.setScale(scale);
        spadesIcon.setScale(scale);
        heartsIcon.setScale(scale);

        game.cardGame.draw(game.batch);
        trickCoin.draw(game.batch);

        // render runs with game.batch already begun, since table.draw is called with no begin
        // here. The batch is ended only while the stage, which draws with its own batch, paints
        // the overlays above the cards, and it is begun again for the caller.
        game.batch.end();
        stage.act(delta);
        stage.draw();
        game.batch.begin();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
    }

    @Override
    public void show() {
        // A fresh multiplexer on every show puts the stage first; touches and keys reach this
        // adapter only when no stage actor handled them.
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, this));
        game.startHostActivity(BannerAd.class);
    }

    /**
     * A match in play is saved, for coming back after the program was closed.
     */
    @Override
    public void pause() {
        // Only a match in play is paused and saved; otherwise pause leaves the clock and the flags
        // untouched.
        if (game.cardGame.isMatchInPlay()) {
            // An open overlay may have paused the clock already; that pause is left to it.
            if (!TeendoPanchGame.timerPaused) {
                game.cardGame.pauseTimer();
                pausedByApp = true;
            }
            game.cardGame.saveGame();
            // savedByApp tells resume that this save was made here and is to be removed once play
            // continues.
            savedByApp = true;
        }
    }

    @Override
    public void resume() {
        // Each flag undoes only what pause itself did and is then cleared, so a second resume
        // without a pause does nothing.
        if (pausedByApp) {
            pausedByApp = false;
            game.cardGame.resumeTimer();
        }
        if (savedByApp) {
            savedByApp = false;
            game.cardGame.deleteGame();
        }
    }

    @Override
    public void hide() {
        // The next screen sets its own input processor.
    }

    @Override
    public void dispose() {
        // GameApp.dispose frees the stage.
    }

    /**
     * Reached only when no overlay on the stage took the key.
     */
    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            AudioHelper.playClick();
            // The clock stops before the exit popup opens, so the turn does not run out behind it.
            game.cardGame.pauseTimer();
            new ExitPopup(game, true).show(stage);
            return true;
        }
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return game.cardGame.onTouchDown(toTable(screenX, screenY));
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        game.cardGame.onTouchDrag(toTable(screenX, screenY));
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return game.cardGame.onTouchUp(toTable(screenX, screenY));
    }

    /**
     * The screen point on the 1280 by 720 table.
     */
    public Vector3 toTable(int screenX, int screenY) {
        // unproject writes into the shared touchPoint and returns it, so each call overwrites the
        // previous result; a caller that needs to keep a point must copy it.
        return game.camera.unproject(touchPoint.set(screenX, screenY, 0));
    }

    /**
     * The turn clock: a ring around the active seat that empties over the span. Both draw methods
     * return false once the span has run out; while paused the ring stays as it was and never runs
     * out. With visible false only the time is checked.
     */
    public static class TimerBar {
        /**
         * Fraction of the span still left, from 1 at the start down to 0; only update writes it.
         */
        public float left = 1f;

        /**
         * Draws the time left as a filled arc from the top, under the seat's avatar, going from
         * green to red. direction 1 empties it clockwise, -1 counter-clockwise.
         */
        public boolean drawBar(Batch batch, ShapeRenderer shapes, OrthographicCamera camera, float x, float y, int radius,
                               long start, long span, boolean visible, boolean paused, int direction) {
            boolean running = update(start, span, paused);
            // Nothing is drawn once left reaches 0. The sprite batch is ended around the
            // ShapeRenderer pass and begun again, so the caller's batch is left drawing.
            if (visible && left > 0) {
                batch.end();
                Gdx.gl.glEnable(GL20.GL_BLEND);
                Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                shapes.setProjectionMatrix(camera.combined);
                shapes.begin(ShapeRenderer.ShapeType.Filled);
                // The colour runs from green to red as time passes: left 0.75 gives red 0.25 and
                // green 0.75.
                shapes.setColor(1f - left, left, 0f, 0.8f);
                // The arc starts at 90 degrees, the top, and sweeps 360 times left; e.g. left 0.5
                // with direction 1 gives -180, a half ring.
                shapes.arc(x, y, radius, 90f, -direction * 360f * left, 60);
                shapes.end();
                batch.begin();
            }
            return running;
        }

        /**
         * Draws the ring's outline, which does not change, over the seat.
         */
        public boolean drawBarStatic(Batch batch, ShapeRenderer shapes, OrthographicCamera camera, float x, float y, int radius,
                                     long start, long span, boolean visible, boolean paused) {
            boolean running = update(start, span, paused);
            if (visible) {
                batch.end();
                shapes.setProjectionMatrix(camera.combined);
                shapes.begin(ShapeRenderer.ShapeType.Line);
                shapes.setColor(1f, 1f, 1f, 1f);
                shapes.circle(x, y, radius, 60);
                shapes.end();
                batch.begin();
            }
            return running;
        }

        public boolean update(long start, long span, boolean paused) {
            // start is used as given, so a resumed clock counts the paused time unless the caller
            // moves start forward.
            if (paused) {
                return true;
            }
            long used = System.currentTimeMillis() - start;
            // Example: a span of 10000 ms with 2500 ms used gives left 0.75; 12000 ms used clamps
            // to 0.
            left = MathUtils.clamp(1f - (float) used / span, 0f, 1f);
            return used < span;
        }
    }
}
