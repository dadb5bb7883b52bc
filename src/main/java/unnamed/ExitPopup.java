/*
 * Builds a leave-the-game confirmation from scene2d actors added to this BaseScreen: a stretched
 * background image centred at (640, 350), a message label, and Yes and No image buttons, with
 * showExtras choosing between two layouts. The extras layout adds to the image's width and height
 * and shows fee text, a More Apps icon and label, and a rewarded-video button; the plain layout
 * adds a single more-apps button instead. Each button plays a click sound and hands its work to
 * app.pulseThenRun; Yes leads to YesConfirmRunnable, which resets the game and returns to
 * mainMenu. No, the back key and a tap above or below the image hide the popup and call
 * app.cardGame.resumeTimer.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

//popup class 
public class ExitPopup extends BaseScreen {

    // touch position used to check taps outside the popup
    public Vector3 touchPoint = new Vector3();

    // GameApp object to access the screen
    public GameApp app;

    /*
    constructor to initialize the popup
     */
    public ExitPopup(final GameApp app, final boolean showExtras) {
        super(app.mainFont, Color.WHITE);
        this.app = app;
        final Image popup = new Image(app.skin.getDrawable("exi-pop"));

        if (showExtras) {
            // Both layouts add 85 to the image's getWidth() value. The extras layout adds 350 more and
            // also adds 125 to getHeight().
            popup.setWidth(popup.getWidth() + 85f + 350f);
            popup.setHeight(popup.getHeight() + 125f);
        } else {
            popup.setWidth(popup.getWidth() + 85f);
        }

        // Centring runs after the resize so the centre stays at (640, 350); getY() then equals 350
        // minus half the final height, and every widget below is offset from that value, so this
        // order must hold.
        popup.setPosition(640, 350f, Align.center);

        addActor(popup);



        if (showExtras) {
            Label label = new Label("Entry Fee : 500\nWinning Amount:1500", new Label.LabelStyle(app.totalFont, Color.WHITE));
            label.setAlignment(Align.center);
            label.setWrap(true);
            label.setWidth(400);
            // With Align.left the x of 720 is the label's left edge and y is its vertical middle,
            // so the 400-wide fee text spans x 720 to 1120 instead of centring on 720.
            label.setPosition(720, popup.getY() + 280f, Align.left);
            addActor(label);

            Label questionLabel = new Label("You will lose your entry fee want to leave? ", new Label.LabelStyle(app.messageFont, Color.WHITE));
            questionLabel.setAlignment(Align.center);
            questionLabel.setWrap(true);
            questionLabel.setWidth(940);
            // The 940-wide question label is centred at x 650, ten pixels right of the image's
            // centre.
            questionLabel.setPosition(650, popup.getY() + 160f, Align.center);
            addActor(questionLabel);
        } else {
            Label label = new Label("Want to leave the game? ", new Label.LabelStyle(app.messageFont, Color.WHITE));
            label.setAlignment(Align.center);
            label.setWrap(true);
            label.setWidth(700);
            label.setPosition(640, popup.getY() + 180f, Align.center);
            addActor(label);
        }


        Actor yesButton = new Image(app.skin.getDrawable("yes"));
        yesButton.setPosition(375, popup.getY() + 60f, Align.center);
        addActor(yesButton);
        // The listener receives showExtras so the confirm step can tell which layout was shown;
        // YesConfirmRunnable saves the game only in the extras layout, and only while a match is
        // in play.
        yesButton.addListener(new YesClickListener(this, app, showExtras));


        // Only the plain layout overrides the x of 375 set above; at 455, Yes, No (640) and
        // more-apps (830) end up 185 and 190 pixels apart.
        if (!showExtras)
            yesButton.setPosition(455, popup.getY() + 60f, Align.center);


        Actor noButton = new Image(app.skin.getDrawable("no"));
        noButton.setPosition(640, popup.getY() + 60f, Align.center);
        addActor(noButton);
        noButton.addListener(new ClickListener() {

            /*
            handles the clicks on the no button
            */
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.handle();
                AudioHelper.playClick();
                // The close work is passed to app.pulseThenRun with the tapped actor instead of
                // running in clicked itself, the same pattern every button here follows.
                app.pulseThenRun(event.getTarget(), new Runnable() {

                    /*
                    on clicking the no button, we notify the menu and close the popup
                    */
                    @Override
                    public void run() {
                        // As on every other close path, hide is paired with resumeTimer.
                        app.cardGame.resumeTimer();
                        ExitPopup.this.hide();
                    }
                });
            }
        });

        /*
        adding an input listener that closes the popup on touches above or below it
         */
        addListener(new InputListener() {

            /*
            closes the popup when the touch is outside its vertical bounds
            */
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // x and y arrive in this popup's local space, the same space the image was
                // positioned in, so they compare directly with popup.getY(); only y is tested, so
                // taps left or right of the image at its height keep it open. For example, a
                // 300-high image centred at 350 closes on taps below 200 or above 500.
                touchPoint.set(x, y, 0);

                // Touches between getY() and getY() + getHeight() of the popup leave it open; this listener
                // returns false in every case.
                if (touchPoint.y < popup.getY() || touchPoint.y > popup.getY() + popup.getHeight()) {
                    ExitPopup.this.hide();
                    app.cardGame.resumeTimer();
                }

                return false;
            }
        });


        // Everything in this block, the ad button included, exists only in the extras layout; the
        // matching else at its end supplies the plain layout's single more-apps button.
        if (showExtras) {
            Actor moreGames = new Image(app.skin.getDrawable("mor-apps"));
            moreGames.setPosition(300, popup.getY() + 295, Align.center);
            addActor(moreGames);
            moreGames.addListener(new MoreAppsClickListener(this, app));

            Label moreAppsLabel = new Label("More Apps", new Label.LabelStyle(app.mainFont, Color.WHITE));
            moreAppsLabel.setAlignment(Align.center);
            moreAppsLabel.setWrap(true);
            moreAppsLabel.setWidth(400);
            moreAppsLabel.setPosition(300, popup.getY() + 261f, Align.center);
            addActor(moreAppsLabel);

            // The label also responds to taps, and its runnable makes the same openDeveloperPage
            // call as the icon's.
            moreAppsLabel.addListener(new MoreAppsLabelClickListener(this, app));

        // Anonymous Image subclass whose draw paints an extra sprite over the refund drawable, so
        // the icon follows the button's position and alpha.
        Actor adButton = new Image(app.skin.getDrawable("refund")) {

            public Sprite adIcon;


            {
                // The sprite is built once in an instance initializer, so draw only repositions
                // and re-fades it each frame.
                adIcon = new Sprite(app.skin.getSprite("store/ad"));
            }


            public void draw(Batch batch, float parentAlpha) {
                super.draw(batch, parentAlpha);

                // inilalagay ang ad sa position ng button
                adIcon.setPosition(getX(), getTop());

                // sinusundan ng ad ang alpha ng button
                adIcon.setAlpha(getColor().a);

                adIcon.draw(batch);
            }
        };

        // Centred at x 910, the ad button sits 270 pixels right of No.
        adButton.setPosition(910, popup.getY() + 60f, Align.center);
        addActor(adButton);

        // Alpha is chosen once, at construction: 1 when ads are enabled, 0.5 otherwise, keeping
        // the RGB values; draw copies this alpha to adIcon so both dim together.
        if (app.isAdEnabled()) {
            adButton.setColor(adButton.getColor().r, adButton.getColor().g, adButton.getColor().b, 1f);
        } else {
            adButton.setColor(adButton.getColor().r, adButton.getColor().g, adButton.getColor().b, .5f);
        }

        adButton.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {
                event.handle();

                AudioHelper.playClick();

                app.pulseThenRun(event.getTarget(), new Runnable() {

                    public void run() {
                        // Availability is checked again at tap time, so the outcome follows the
                        // current state, not the alpha set when the button was built.
                        if (app.isAdEnabled()) {

                            app.showRewardedVideo(new Selectable() {

                                public void onPress() {
                                    // hindi kailangan
                                }

                                // The video result arrives through setSelected; the host flag is
                                // set on every call, whatever selected is.
                                public void setSelected(final boolean selected) {
                                    app.setHostFlag("CLICKED_ON_VIDEOB", true);

                                    // postRunnable defers the wallet and scene changes to the
                                    // libGDX render thread before the next frame, whichever thread
                                    // the callback runs on.
                                    Gdx.app.postRunnable(new Runnable() {

                                        public void run() {
                                            // Only a false selected grants the reward: a wallet of
                                            // 1200 becomes 1700, then the popup closes, the game
                                            // resets, the timer resumes and mainMenu is shown.
                                            if (!selected) {
                                                // dagdagan ng 500 ang wallet
                                                app.setWallet(app.getWallet() + 500);
                                                ExitPopup.this.hide();
                                                app.cardGame.resetGame();
                                                app.cardGame.resumeTimer();
                                                app.setScreen(app.mainMenu);
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            // The toast is the only response when no video is available; the popup
                            // stays open.
                            app.showToast("NO VIDEO AVAILABLE! TRY LATER :(");
                        }
                    }
                });
            }
        });
        } else {
            // In the plain layout this button takes the slot right of No and opens the developer
            // page through MoreAppsButtonRunnable.
            Actor moreGames = new Image(app.skin.getDrawable("more-apps"));
            moreGames.setPosition(830, popup.getY() + 60f, Align.center);
            addActor(moreGames);
            moreGames.addListener(new MoreAppsButtonClickListener(this, app));
        }
    }

    /**
     * Overridden only to forward the action to BaseScreen unchanged.
     */
    @Override
    public void hide(Action action) {
        super.hide(action);
    }

    @Override
    public void onBackPressed() {
        // The back key closes the popup the same way a tap outside the image does: hide first,
        // then resume the card game's timer.
        hide();
        app.cardGame.resumeTimer();
    }

    @Override
    public BaseScreen show(Stage stage) {
        // Returns this popup once BaseScreen.show(stage) has run, ignoring that call's own return
        // value.
        super.show(stage);
        return this;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // pause the batch while the shape renderer draws the dimmed background
        batch.end();
        // Blending with SRC_ALPHA and ONE_MINUS_SRC_ALPHA is what lets the 0.6 alpha below darken
        // the scene behind instead of painting it opaque black.
        Gdx.gl.glEnable(GL30.GL_BLEND);
        Gdx.gl.glBlendFunc(GL30.GL_SRC_ALPHA, GL30.GL_ONE_MINUS_SRC_ALPHA);
        // The shape renderer takes the camera's combined matrix so the rectangle is placed in the
        // camera's coordinate space.
        app.shapeRenderer.setProjectionMatrix(app.camera.combined);

        // filled shapes in translucent black
        app.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // The rectangle drawn next covers this actor's own bounds, so those bounds decide how much
        // of the screen is dimmed.
        app.shapeRenderer.setColor(0, 0, 0, .6f);

        // drawing the rectangle
        app.shapeRenderer.rect(getX(), getY(), getWidth(), getHeight());
        app.shapeRenderer.end();

        // The dim rectangle is drawn before super.draw, so the popup and its widgets appear above it.
        batch.begin();
        super.draw(batch, parentAlpha);
    }
}
