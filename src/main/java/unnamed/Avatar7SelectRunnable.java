package unnamed;

public class Avatar7SelectRunnable implements Runnable {
    public final Avatar7SelectListener listener;

    public Avatar7SelectRunnable(Avatar7SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.editProfileScreen.selectedAvatar.F0(new TextureRegionDrawable(listener.app.background.O("p7")));
        listener.editProfileScreen.selectionHighlight.m0(listener.avatarImage.M()+15, listener.avatarImage.O() + 10);
        listener.app.gameOverScene.avatarFrame = new Sprite(listener.app.background.O("p7"));
        listener.app.gameOverScene.avatarFrame.O(50, 50);
        listener.app.gameOverScene.avatarFrame.K(listener.app.gameOverScene.profileButton.A() + 3, listener.app.gameOverScene.profileButton.B() - 6);
        listener.app.menu.n0(0).setAvatarImage(new Sprite(listener.app.background.O("p7")));
        // Stores 7 so EditProfileScreen's switch restores p7 on b16 when the screen is next built.
        // The image name and this value must match that case.
        listener.app.setDisplayPeriod(7);
    }
}
