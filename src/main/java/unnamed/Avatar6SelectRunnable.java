package unnamed;

public class Avatar6SelectRunnable implements Runnable {
    public final Avatar6SelectListener listener;

    public Avatar6SelectRunnable(Avatar6SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.editProfileScreen.selectionHighlight.m0(listener.avatarImage.M()+15, listener.avatarImage.O() + 10);
        listener.editProfileScreen.selectedAvatar.F0(new TextureRegionDrawable(listener.app.background.O("p6")));
        listener.app.gameOverScene.avatarFrame = new Sprite(listener.app.background.O("p6"));
        listener.app.gameOverScene.avatarFrame.O(50, 50);
        listener.app.gameOverScene.avatarFrame.K(listener.app.gameOverScene.profileButton.A() + 3, listener.app.gameOverScene.profileButton.B() - 6);

        listener.app.menu.n0(0).setAvatarImage(new Sprite(listener.app.background.O("p6")));
        // Stores 6 so EditProfileScreen's switch restores p6 on b15 when the screen is next built.
        // The image name and this value must match that case.
        listener.app.setDisplayPeriod(6);
    }
}
