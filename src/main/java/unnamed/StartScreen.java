/*
 * Builds the game's shared resources onto GameApp fields in one pass, guarded by the loaded flag,
 * then switches the app to the main menu. Every frame clears to black, but only the first also
 * creates the skin, fifteen separate default fonts and the card assets, so later frames of this
 * screen only clear. The skin must come first because the card sheet, the shadow and the target
 * sprites are all read from its atlas regions. The card model in turn needs the sheet and shadow
 * when it is constructed.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * First screen. GameApp creates the batch after setting this screen, so everything is loaded on
 * the first render rather than in show: the atlas, fonts and sounds, then the game model, the
 * table screen and the main menu, which is shown next.
 */
public class StartScreen implements Screen {
    public final GameApp game;
    public final boolean dailyBonusPending;
    public boolean loaded;

    public StartScreen(GameApp game, boolean dailyBonusPending) {
        this.game = game;
        this.dailyBonusPending = dailyBonusPending;
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (loaded)
            return;
        // Set before the work starts, so any later render of this screen returns right after
        // clearing and nothing is built twice.
        loaded = true;

        game.skin = new Skin(new TextureAtlas(Gdx.files.internal("game.atlas")));

        // Each field gets its own default BitmapFont instance, so a colour set on one, as
        // ToastMessage does for toastFont, leaves the others unchanged.
        game.mainFont = new BitmapFont();
        game.profileFont = new BitmapFont();
        game.tableLabelFont = new BitmapFont();
        game.roundFont = new BitmapFont();
        game.scoreFont = new BitmapFont();
        game.spareFont = new BitmapFont();
        game.trickCountFont = new BitmapFont();
        game.totalFont = new BitmapFont();
        game.headingFont = new BitmapFont();
        game.messageFont = new BitmapFont();
        game.nameFont = new BitmapFont();
        game.toastFont = new BitmapFont();
        game.scoreBoardTitleFont = new BitmapFont();
        game.bonusFont = new BitmapFont();
        game.titleFont = new BitmapFont();

        SharedAssets.load();

        // The card-face sheet and the card shadow, for the deck.
        game.cardSheet = game.skin.getRegion("cards");
        game.cardShadow = game.skin.getRegion("shadow");
        // The model is constructed from the two regions read just above, so those lookups must
        // stay ahead of it.
        game.cardGame = new TeendoPanchGame(game.cardSheet, game.cardShadow);
        // The three first-hand targets offered by PickCardScreen: 2, 3 and 5 tricks.
        game.cardGame.target2Sprite = new Sprite(game.skin.getRegion("bid-2"));
        game.cardGame.target3Sprite = new Sprite(game.skin.getRegion("bid-3"));
        game.cardGame.target5Sprite = new Sprite(game.skin.getRegion("bid-5"));

        game.tableScreen = new BannerAd(game);
        // The menu receives the daily-bonus flag given to this screen's constructor, and the table
        // screen is created just before it.
        game.mainMenu = new MainMenuScreen(game, dailyBonusPending);
        game.setScreen(game.mainMenu);
    }

    @Override
    public void show() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}
