/*
 * Builds a modal chip store: a dimmed backdrop, a 960×700 panel with a close cross, six
 * PurchaseItem rows and a rewarded-video button. Each row's buy image carries an op string such as
 * "10k_coins" and the one shared BuyButtonListener, and the dialog itself goes along as the
 * GameApp.SuccessCallback. onSuccess maps the same op strings back to wallet credits, shows a
 * toast and hides. The video button credits 500 chips and opens a ReturnDialog when its callback
 * reports false. show and hide wrap the dialog's visibility in startHostActivity calls.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import java.text.DecimalFormat;

public class BuyChipsDialog extends BaseScreen
        implements GameApp.SuccessCallback {

    /**
     * Kept for the overrides, and reached by the inner classes through getGame.
     */
    public GameApp game;
    /**
     * Grouping pattern for the row coin labels, e.g. 25000 formats as "25,000" where the default
     * locale groups with commas.
     */
    public DecimalFormat coinFormat =
            new DecimalFormat("###,###");

    public BuyChipsDialog(final GameApp app,
                          final Stage stage) {

        super(app.mainFont, Color.WHITE);

        game = app;

        Actor box = new Image(
                app.skin.getDrawable("coin-buy-box"));

        // The panel is centred on (640, 320), so its left edge is at 160, its right edge at 1120
        // and its top at 670. The rows, title and cross are placed from these edges.
        box.setSize(960, 700);
        box.setPosition(640, 320, Align.center);
        addActor(box);

        Actor cross = new Image(
                app.skin.getDrawable("cross"));

        // Centred 40 px in from the panel's right edge and 10 px below its top, i.e. at (1080,
        // 660).
        cross.setPosition(box.getRight() - 40,
                box.getTop() - 10,
                Align.center);

        addActor(cross);

        cross.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ev,
                               float x, float y) {

                ev.handle();
                AudioHelper.playClick();

                // hide and the flag run only when pulseThenRun runs this Runnable, not at click
                // time.
                app.pulseThenRun(ev.getTarget(),
                        new Runnable() {
                            @Override
                            public void run() {
                                hide();
                                app.setHostFlag(
                                        "CLICKED_ON_BUY_CHIPS_CROSS_BUTTON",
                                        true);
                            }
                        });
            }
        });

        Actor title = new Image(
                app.skin.getDrawable("coin-buy-"));

        // Centred horizontally, with its top edge 25 px below the panel top, since the centre is
        // offset by half the title's height.
        title.setPosition(640,
                box.getTop() - 25 - title.getHeight() / 2,
                Align.center);

        addActor(title);

        // One listener instance serves all six buy buttons and tells them apart by the op string
        // each button holds as its user object.
        BuyButtonListener listener =
                new BuyButtonListener(this, app);

        // Rows run down from the panel top at 150, 230, 330, 410, 490 and 570 px. The arguments
        // are strip, button, coin amount and the price shown in INR.
        PurchaseItem item1 = new PurchaseItem(
                app.skin.getDrawable("store/black-strip"),
                app.skin.getDrawable("store/buy"),
                25_000, 500);

        item1.setPosition(640, box.getTop() - 150, Align.center);
        // The op must match a branch in onSuccess, or a purchase credits nothing.
        item1.setAction(listener, "25k_coins");
        addActor(item1);

        // PurchaseItem special-cases this row by its 15,000 coin amount, not by its op, and gives
        // it a struck-through old price and the glow.
        PurchaseItem item2 = new PurchaseItem(
                app.skin.getDrawable("store/best-deal"),
                app.skin.getDrawable("store/buy"),
                15_000, 75);

        item2.setPosition(640, box.getTop() - 230, Align.center);
        item2.setAction(listener, "15k_coins_bestdeal");
        addActor(item2);

        PurchaseItem item3 = new PurchaseItem(
                app.skin.getDrawable("store/black-strip"),
                app.skin.getDrawable("store/buy"),
                10_000, 200);

        item3.setPosition(640, box.getTop() - 330, Align.center);
        item3.setAction(listener, "10k_coins");
        addActor(item3);

        PurchaseItem item4 = new PurchaseItem(
                app.skin.getDrawable("store/black-strip"),
                app.skin.getDrawable("store/buy"),
                5_000, 100);

        item4.setPosition(640, box.getTop() - 410, Align.center);
        item4.setAction(listener, "5k_coins");
        addActor(item4);

        // The op reads 7k, but this row and onSuccess both use 7,500. The 7,500 amount also gives
        // this row a glow with a slower 1.2 s return.
        PurchaseItem item5 = new PurchaseItem(
                app.skin.getDrawable("store/popular"),
                app.skin.getDrawable("store/buy"),
                7_500, 50);

        item5.setPosition(640, box.getTop() - 490, Align.center);
        item5.setAction(listener, "7k_coins_mostpopular");
        addActor(item5);

        PurchaseItem item6 = new PurchaseItem(
                app.skin.getDrawable("store/black-strip"),
                app.skin.getDrawable("store/buy"),
                1_000, 20);

        item6.setPosition(640, box.getTop() - 570, Align.center);
        item6.setAction(listener, "1k_coins");
        addActor(item6);

        // Reads isVideoReady on every frame: fully opaque when a video is ready, 40% alpha
        // otherwise. The alpha is set after super.draw, so a change shows from the next frame.
        final WatchVideoButton video =
                new WatchVideoButton() {
                    @Override
                    public void draw(Batch batch, float parentAlpha) {
                        super.draw(batch, parentAlpha);

                        if (app.isVideoReady()) {
                            getColor().a = 1f;
                        }

                        else {
                            getColor().a = .4f;
                        }
                    }
                };

        // Without an alignment this places the button's bottom-left corner 40 px inside the
        // panel's right edge and 100 px above its bottom.
        video.setPosition(box.getRight() - 40,
                box.getY() + 100);

        // Inserting it right after the panel draws it above the panel but beneath the rows, title
        // and cross added earlier.
        addActorAfter(box, video);

        video.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ev,
                               float x, float y) {

                ev.handle();

                // With no video ready the click only shows a toast. The 40% alpha is the visual
                // sign of the same state.
                if (app.isVideoReady()) {

                    app.showRewardedVideo(
                            new Selectable() {
                                @Override
                                public void setSelected(
                                        final boolean selected) {

                                    // postRunnable moves the work onto the libGDX rendering thread
                                    // before it touches actors, the wallet and the stage.
                                    Gdx.app.postRunnable(
                                            new Runnable() {
                                                @Override
                                                public void run() {

                                                    // Only a false value grants the reward. The dialog
                                                    // hides, the flag is set, 500 chips are added (e.g.
                                                    // 1,200 becomes 1,700) and a ReturnDialog for 500
                                                    // opens on the stage given to the constructor.
                                                    if (!selected) {
                                                        BuyChipsDialog.this.hide();

                                                        app.setHostFlag(
                                                                "CLICKED_ON_WATCH_VIDEO_FROM_BUY_CHIP",
                                                                true);

                                                        app.setWallet(
                                                                app.getWallet() + 500);

                                                        new ReturnDialog(app, 500, false).show(stage);
                                                    }
                                                }
                                            });
                                }

                                @Override
                                public void onPress() {}
                            });
                }

                else {
                    app.showToast(
                            "NO VIDEO AVAILABLE! TRY LATER:(");
                }
            }
        });
    }

    /**
     * After the base hide, asks the host to start BannerAd.class, but only while the game's
     * current screen is a BannerAd. show passes null to the same call.
     */
    @Override
    public void hide(Action action) {
        super.hide(action);

        if (game.getScreen() instanceof BannerAd) {
            game.startHostActivity(BannerAd.class);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the dialog without setting a host flag, unlike the cross.
        hide();
    }

    @Override
    public BaseScreen show(Stage stage,
                                Action action) {

        // startHostActivity(null) runs before the base show attaches the dialog. Returning this
        // lets callers chain calls.
        game.startHostActivity(null);
        super.show(stage, action);
        return this;
    }

    public final CharSequence formatCoins(long n) {
        return coinFormat.format(n);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // The batch is ended because ShapeRenderer and the batch cannot draw at the same time. It
        // begins again before super.draw so the children render through it.
        batch.end();

        // Blending lets the 0.6-alpha black fill darken the scene behind the dialog's bounds
        // instead of hiding it.
        Gdx.gl.glEnable(GL20.GL_BLEND);

        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,
                GL20.GL_ONE_MINUS_SRC_ALPHA);

        game.shapeRenderer.setProjectionMatrix(game.camera.combined);
        game.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        game.shapeRenderer.setColor(0, 0, 0, .6f);
        game.shapeRenderer.rect(getX(), getY(), getWidth(), getHeight());
        game.shapeRenderer.end();
        batch.begin();

        super.draw(batch, parentAlpha);
    }

    @Override
    public void onSuccess(String op) {

        String msg = "You have successfully purchased ";

        // A null op returns before any credit, toast or hide, so the dialog stays open.
        if (op == null) return;

        // Each op adds a fixed amount, e.g. a 2,000 wallet becomes 27,000 on "25k_coins". An op
        // that matches no branch credits nothing but still shows the default message and hides the
        // dialog.
        if (op.equals("25k_coins")) {
            game.setWallet(game.getWallet() + 25_000);

            msg = "You have successfully purchased " +
                    "25K chips.";
        }

        else if (op.equals("15k_coins_bestdeal")) {
            game.setWallet(game.getWallet() + 15_000);

            msg = "You have successfully purchased " +
                    "15K chips.";
        }

        else if (op.equals("10k_coins")) {
            game.setWallet(game.getWallet() + 10_000);

            msg = "You have successfully purchased " +
                    "10K chips.";
        }

        else if (op.equals("5k_coins")) {
            game.setWallet(game.getWallet() + 5_000);

            msg = "You have successfully purchased " +
                    "5K chips.";
        }

        else if (op.equals("7k_coins_mostpopular")) {
            game.setWallet(game.getWallet() + 7_500);

            msg = "You have successfully purchased " +
                    "7.5K chips.";
        }

        else if (op.equals("1k_coins")) {
            game.setWallet(game.getWallet() + 1_000);

            msg = "You have successfully purchased " +
                    "1K chips.";
        }

        game.showToast(msg);

        hide();
    }

    /**
     * Inner class so it can reach the dialog's game through BuyChipsDialog.this. The group takes
     * the video box's size, and the other images are laid over it.
     */
    public class WatchVideoButton extends Group {

        public WatchVideoButton() {

            Actor media = new Image(
                    getGame(BuyChipsDialog.this)
                            .skin.getDrawable("coin-buy-video-box"));

            setSize(media.getWidth(), media.getHeight());
            addActor(media);

            Actor watch = new Image(
                    getGame(BuyChipsDialog.this)
                            .skin.getDrawable("watch-video"));

            watch.setPosition(30,30);
            addActor(watch);
            // The icon is scaled 1.2 about its centre. getTop below still uses its unscaled
            // height.
            watch.setOrigin(Align.center);
            watch.setScale(1.2f);

            Actor adLogo = new Image(
                    getGame(BuyChipsDialog.this)
                            .skin.getDrawable("store/ad"));

            // The logo sits 6 px left of the icon and 5 px above its unscaled top.
            adLogo.setPosition(watch.getX() - 6,
                    watch.getTop() + 5);

            addActor(adLogo);

            Actor adText = new Image(
                    getGame(BuyChipsDialog.this)
                            .skin
                            .getDrawable("store/watch-video-2"));

            adText.setPosition(40,65);
            addActor(adText);
        }
    }

    /**
     * One store row: strip, buy button, coin icon, coin count, a dash and a price in INR. The add
     * order is fixed because setAction finds the buy button as child index 1.
     */
    public class PurchaseItem extends Group
    {

        public final Image buyButton;

        public PurchaseItem(Drawable strip,
                            Drawable buy,
                            long coin,
                            int price) {
            Actor box = new Image(strip);
            // The row is still at x = 0 here, so getRight() below equals the strip width, and the
            // button ends 30 px inside the row's right end.
            setSize(box.getWidth(), box.getHeight());
            addActor(box);

            buyButton = new Image(buy);

            buyButton.setPosition(getRight() - buyButton.getWidth() - 30, 4);
            addActor(buyButton);

            Actor coinImg = new Image(
                    getGame(BuyChipsDialog.this)
                            .skin.getDrawable("store/coin"));
            coinImg.setPosition(30,6);
            addActor(coinImg);

            Label.LabelStyle style =
                    new Label.LabelStyle(
                            getGame(BuyChipsDialog.this)
                                    .messageFont, Color.valueOf("#ffffff"));

            // The coin count uses the dialog's grouped format, e.g. 15000 shows as "15,000".
            Actor coinLbl = new Label(
                    formatCoinsFor(BuyChipsDialog.this,
                            coin), style);

            coinLbl.setPosition(150, 5);
            addActor(coinLbl);

            Actor dash = new Label("-", style);
            dash.setPosition(390,8);
            addActor(dash);

            // Any row with 15,000 coins gets the discounted layout: a fixed "300 INR" with a
            // strike image, then the real price.
            if (coin == 15_000)
            {

                Group oldPrice = new Group();

                Actor oldPriceLabel = new Label("300 INR",
                        new Label.LabelStyle(
                                getGame(BuyChipsDialog.this)
                                        .headingFont, Color.valueOf("#ffffff")));
                // Sized to the label with a centre origin, so the strike is centred on it and the
                // whole group scales to 60% and tilts 5 degrees about its middle.
                oldPrice.setSize(oldPriceLabel.getWidth(), oldPriceLabel.getHeight());
                oldPrice.setOrigin(Align.center);
                oldPrice.addActor(oldPriceLabel);

                Actor strike = new Image(
                        getGame(BuyChipsDialog.this)
                                .skin.getDrawable("stick"));

                strike.setWidth(oldPrice.getWidth());
                strike.setPosition(oldPrice.getOriginX(), oldPrice.getOriginY(),
                        Align.center);

                oldPrice.addActor(strike);
                strike.setOrigin(Align.center);
                strike.setRotation(5);
                oldPrice.setPosition(400,5);
                addActor(oldPrice);
                oldPrice.setScale(.6f);
                oldPrice.setRotation(5);

                Actor newLbl =
                        new Label(price + " INR",
                                new Label.LabelStyle(
                                        getGame(BuyChipsDialog.this)
                                                .headingFont,
                                        Color.valueOf("#ffffff")));

                // Placed 80 px further right than a plain price (110 against 30), to clear the
                // struck old price.
                newLbl.setPosition(getWidth() / 2 + 110, 5);
                addActor(newLbl);
            }

            else {
                Actor lbl = new Label(price + " INR",
                        new Label.LabelStyle(
                                getGame(BuyChipsDialog.this)
                                        .headingFont,
                                Color.valueOf("#ffffff")));

                lbl.setPosition(getWidth() / 2 + 30, 5);
                addActor(lbl);
            }

            // Glow sweep for the 15,000 and 7,500 rows. It moves to the right end in 1 s, fades
            // out in 0.2 s, returns to x = 0 in 1 s (1.2 s for 7,500) and fades in over 0.2 s,
            // repeating forever. One cycle lasts 2.4 s or 2.6 s.
            if (coin == 15_000 ||
                    coin == 7_500) {

                Actor glow = new Image(
                        getGame(BuyChipsDialog.this)
                                .skin.getDrawable("store/glow"));

                addActor(glow);

                glow.addAction(
                        Actions.forever(
                                Actions.sequence(
                                        Actions.moveTo(getRight() - glow.getWidth() , 0, 1f),
                                        Actions.alpha(0, .2f),
                                        Actions.moveTo(0, 0, coin == 7_500 ?1.2f : 1f),
                                        Actions.alpha(1f, .2f))));
            }
        }

        /**
         * Tags child 1, the buy button, with the op and attaches the listener. Adding another
         * child before it in the constructor would move both onto a different actor.
         */
        public void setAction(ClickListener l,String op)
        {
            getChild(1).setUserObject(op);
            getChild(1).addListener(l);
        }

    }

    /**
     * Static helpers give the inner classes the dialog's formatter and game through an explicit
     * dialog reference.
     */
    public static CharSequence formatCoinsFor(
            BuyChipsDialog dialog, long coins) {

        return dialog.formatCoins(coins);
    }

    public static GameApp getGame(
            BuyChipsDialog dialog) {

        return dialog.game;
    }
}
