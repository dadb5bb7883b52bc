/*
 * Applies avatar choice 8 when pulseThenRun runs it. It moves the screen's highlight to the
 * clicked image, shows p8 in the preview, rebuilds the main menu's 50×50 avatar beside
 * profileButton, gives player 0 a p8 sprite and stores the choice number, all through the
 * listener's fields.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Avatar8SelectRunnable implements Runnable {
    public final Avatar8SelectListener listener;

    public Avatar8SelectRunnable(Avatar8SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Offsets are from the image's bottom-left corner: an image at (200, 300) puts the
        // highlight at (215, 310).
        listener.screen.selectionHighlight.setPosition(
            listener.avatarImage.getX() + 15,
            listener.avatarImage.getY() + 10
        );
        listener.screen.selectedAvatar.setDrawable(
            new TextureRegionDrawable(listener.app.skin.getSprite("p8"))
        );
        listener.app.mainMenu.avatarImage =
            new Sprite(listener.app.skin.getSprite("p8"));
        listener.app.mainMenu.avatarImage.setSize(50, 50);
        listener.app.mainMenu.avatarImage.setPosition(
            listener.app.mainMenu.profileButton.getX() + 3,
            listener.app.mainMenu.profileButton.getY() - 6
        );

        // Player 0 gets a separate Sprite, so the 50×50 size and menu position set above do not
        // carry over to it.
        listener.app.cardGame.getPlayer(0).setAvatarImage(
            new Sprite(listener.app.skin.getSprite("p8"))
        );
        // Stores 8 so EditProfileScreen's switch restores p8 on avatar8 next time. The image name,
        // this value and the +15/+10 offsets must match that case.
        listener.app.setAvatarNo(8);

    }
}
