/*
 * Builds a dimmed popup that offers chips for a rewarded video, with a watch button, an ad badge
 * and a close cross. The watch button asks the game whether a video is ready. If one is, it hands
 * a Selectable to showRewardedVideo and acts on its setSelected callback; if not, it shows a
 * toast. The stage passed in is where the follow-up dialog opens once the reward arrives.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Offers a rewarded video for 500 chips. When the host reports the reward (setSelected(false)),
 * the chips are added on the GL thread, this dialog closes and ReturnDialog opens on stage.
 */
public class WatchVideoDialog extends DimmedScreen {
    public GameApp game;
    public Stage stage;
    public String from;

    public WatchVideoDialog(final GameApp game, final Stage stage, String from) {
        super(game);
        this.game = game;
        this.stage = stage;
        this.from = from;

        Image popup = addPopup();
        // The message sits 180 above the popup's bottom edge and the watch button 60 above it.
        addWrappedLabel("Watch a video and get 500 free chips!", game.messageFont, popup.getY() + 180f);

        Image videoButton = addButton("watch-video", 640, popup.getY() + 60f, new Runnable() {
            @Override
            public void run() {
                if (game.isVideoReady()) {
                    game.showRewardedVideo(new Selectable() {
                        @Override
                        public void onPress() {
                            // Only reached without a host, and then there is no video.
                        }

                        @Override
                        public void setSelected(final boolean selected) {
                            // The result callback is not assumed to arrive on the render thread,
                            // so the wallet and scene2d changes are posted to run between frames.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    // false means the video was watched to the end.
                                    if (!selected) {
                                        game.setWallet(game.getWallet() + 500);
                                        // This dialog is closed first, and then ReturnDialog is
                                        // shown with the same 500 on the stage given to the
                                        // constructor.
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

        // The ad badge sits on the button's left edge, 35 up, as on the menu's video button.
        Image adBadge = new Image(game.skin.getDrawable("store/ad"));
        adBadge.setPosition(videoButton.getX(), videoButton.getY() + 35f);
        addActor(adBadge);

        // The cross sits 40 in from the popup's right edge and 10 below its top.
        addButton("cross", popup.getRight() - 40, popup.getTop() - 10, hideRunnable());
    }
}
