package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * Offers a rewarded video for 500 chips. When the host reports the reward (setSelected(false)),
 * the chips are added on the GL thread, this dialog closes and ReturnDialog opens on stage.
 */
public class WatchVideoDialog extends BaseScreen {
    public GameApp game;
    public Stage stage;
    public String from;

    public WatchVideoDialog(final GameApp game, final Stage stage, final String from) {
        super(game.buttonOne, Color.WHITE);
        this.game = game;
        this.stage = stage;
        this.from = from;

        Image popup = new Image(game.background.getDrawable("exi-pop"));
        popup.setWidth(popup.getWidth() + 85f);
        popup.setPosition(640, 350f, Align.center);
        addActor(popup);

        Label label = new Label("Watch a video and get 500 free chips!", new Label.LabelStyle(game.buttonTen, Color.WHITE));
        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setWidth(700);
        label.setPosition(640, popup.getY() + 180f, Align.center);
        addActor(label);

        Image videoButton = new Image(game.background.getDrawable("watch-video"));
        videoButton.setPosition(640, popup.getY() + 60f, Align.center);
        addActor(videoButton);

        // The ad badge sits on the button's left edge, 35 up, as on the menu's video button.
        Image adBadge = new Image(game.background.getDrawable("store/ad"));
        adBadge.setPosition(videoButton.getX(), videoButton.getY() + 35f);
        addActor(adBadge);

        videoButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.handle();
                AudioHelper.playClick();
                game.pulseThenRun(event.getTarget(), new Runnable() {
                    @Override
                    public void run() {
                        if (game.isHostReady()) {
                            game.showHostDialog(new Selectable() {
                                @Override
                                public void onPress() {
                                    // Only reached without a host, and then there is no video.
                                }

                                @Override
                                public void setSelected(final boolean selected) {
                                    Gdx.app.postRunnable(new Runnable() {
                                        @Override
                                        public void run() {
                                            // false means the video was watched to the end.
                                            if (!selected) {
                                                game.setHostFlag("CLICKED_ON_WATCH_VIDEO_FROM_" + from, true);
                                                game.setWallet(game.getWallet() + 500);
                                                hide();
                                                new ReturnDialog(game, 500, false).show(stage);
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            game.showToast("NO VIDEO AVAILABLE! TRY LATER :(");
                        }
                    }
                });
            }
        });

        Image cross = new Image(game.background.getDrawable("cross"));
        cross.setPosition(popup.getRight() - 40, popup.getTop() - 10, Align.center);
        addActor(cross);
        cross.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.handle();
                AudioHelper.playClick();
                game.pulseThenRun(event.getTarget(), new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                });
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // 0.6 black over the whole dialog, drawn before the popup and its buttons.
        batch.end();
        Gdx.gl.glEnable(3042); // GL_BLEND
        Gdx.gl.glBlendFunc(770, 771); // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
        game.graphics.setProjectionMatrix(game.camera.combined);
        game.graphics.begin(ShapeRenderer.ShapeType.Filled);
        game.graphics.setColor(0f, 0f, 0f, 0.6f);
        game.graphics.rect(getX(), getY(), getWidth(), getHeight());
        game.graphics.end();
        batch.begin();

        super.draw(batch, parentAlpha);
    }
}
