package unnamed;

public class Avatar4SelectRunnable implements Runnable {
    public final Avatar4SelectListener listener;

    public Avatar4SelectRunnable(Avatar4SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.screen.selectionHighlight.m0(listener.avatarImage.M()+15, listener.avatarImage.O() + 10);
        listener.screen.selectedAvatar.F0(new TextureRegionDrawable(listener.app.background.O("p4")));
        listener.app.gameOverScene.avatarFrame = new Sprite(listener.app.background.O("p4"));
        listener.app.gameOverScene.avatarFrame.O(50, 50);
        listener.app.gameOverScene.avatarFrame.K(listener.app.gameOverScene.profileButton.A()+3, listener.app.gameOverScene.profileButton.B()-6);

        listener.app.menu.n0(0).setAvatarImage(new Sprite(listener.app.background.O("p4")));
        // Stores 4 so EditProfileScreen's switch restores p4 on b13 next time. The image name and
        // this value must match that case.
        listener.app.setDisplayPeriod(4);
    }
}
