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
        loaded = true;

        game.background = new Skin(new TextureAtlas(Gdx.files.internal("game.atlas")));

        game.buttonOne = new BitmapFont();
        game.buttonTwo = new BitmapFont();
        game.buttonThree = new BitmapFont();
        game.buttonFour = new BitmapFont();
        game.buttonFive = new BitmapFont();
        game.buttonSix = new BitmapFont();
        game.buttonSeven = new BitmapFont();
        game.buttonEight = new BitmapFont();
        game.buttonNine = new BitmapFont();
        game.buttonTen = new BitmapFont();
        game.buttonEleven = new BitmapFont();
        game.toastFont = new BitmapFont();
        game.buttonThirteen = new BitmapFont();
        game.buttonFourteen = new BitmapFont();
        game.buttonFifteen = new BitmapFont();

        SharedAssets.load();

        // The card-face sheet and the card shadow, for the deck.
        game.cardSheet = game.background.getRegion("cards");
        game.cardShadow = game.background.getRegion("shadow");
        game.menu = new TeendoPanchGame(game.cardSheet, game.cardShadow);
        // The three first-hand targets offered by PickCardScreen: 2, 3 and 5 tricks.
        game.menu.bidSprite1 = new Sprite(game.background.getRegion("bid-2"));
        game.menu.bidSprite2 = new Sprite(game.background.getRegion("bid-3"));
        game.menu.bidSprite3 = new Sprite(game.background.getRegion("bid-5"));

        game.menuScene = new BannerAd(game);
        game.gameOverScene = new MainMenuScreen(game, dailyBonusPending);
        game.setScreen(game.gameOverScene);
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
