package unnamed;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Avatar7SelectRunnable implements Runnable {
    public final Avatar7SelectListener listener;

    public Avatar7SelectRunnable(Avatar7SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.screen.selectedAvatar.setDrawable(new TextureRegionDrawable(listener.app.skin.getSprite("p7")));
        listener.screen.selectionHighlight.setPosition(listener.avatarImage.getX()+15, listener.avatarImage.getY() + 10);
        listener.app.mainMenu.avatarImage = new Sprite(listener.app.skin.getSprite("p7"));
        listener.app.mainMenu.avatarImage.setSize(50, 50);
        listener.app.mainMenu.avatarImage.setPosition(listener.app.mainMenu.profileButton.getX() + 3, listener.app.mainMenu.profileButton.getY() - 6);
        listener.app.cardGame.getPlayer(0).setAvatarImage(new Sprite(listener.app.skin.getSprite("p7")));
        // Stores 7 so EditProfileScreen's switch restores p7 on avatar7 when the screen is next
        // built. The image name and this value must match that case.
        listener.app.setAvatarNo(7);
    }
}
