package unnamed;

public class Avatar2SelectRunnable implements Runnable {
    public final Avatar2SelectListener listener;

    public Avatar2SelectRunnable(Avatar2SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.screen.selectionHighlight.m0(listener.avatarImage.M()+15, listener.avatarImage.O() + 10);
        listener.screen.selectedAvatar.F0(new TextureRegionDrawable(listener.app.background.O("p2")));
        listener.app.gameOverScene.avatarFrame = new Sprite(listener.app.background.O("p2"));
        listener.app.gameOverScene.avatarFrame.O(50, 50);
        listener.app.gameOverScene.avatarFrame.K(listener.app.gameOverScene.profileButton.A()+3, listener.app.gameOverScene.profileButton.B()-6);

        listener.app.menu.n0(0).setAvatarImage(new Sprite(listener.app.background.O("p2")));
        // Stores 2 so EditProfileScreen's switch restores p2 on b11 next time. The image name and
        // this value must match that case.
        listener.app.setDisplayPeriod(2);
    }
}
