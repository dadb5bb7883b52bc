package unnamed;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Avatar1SelectRunnable implements Runnable {
    public final Avatar1SelectListener listener;

    public Avatar1SelectRunnable(Avatar1SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.screen.selectionHighlight.setPosition(listener.avatarImage.getX() + 15, listener.avatarImage.getY() + 10);
        listener.screen.selectedAvatar.setDrawable(new TextureRegionDrawable(listener.app.skin.getSprite("p1")));
        listener.app.mainMenu.avatarImage = new Sprite(listener.app.skin.getSprite("p1"));
        listener.app.mainMenu.avatarImage.setSize(50, 50);
        // avatarImage is rebuilt from p1 on every pick and placed at profileButton's getX() + 3 and
        // getY() - 6.
        listener.app.mainMenu.avatarImage.setPosition(listener.app.mainMenu.profileButton.getX()+3, listener.app.mainMenu.profileButton.getY()-6);

        listener.app.cardGame.getPlayer(0).setAvatarImage(new Sprite(listener.app.skin.getSprite("p1")));
        // Stored as 1 so the screen's switch restores p1 and avatar1 when it is next built.
        listener.app.setAvatarNo(1);
    }
}
