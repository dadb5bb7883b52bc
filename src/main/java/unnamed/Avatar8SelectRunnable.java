package unnamed;

public class Avatar8SelectRunnable implements Runnable {
    public final Avatar8SelectListener listener;

    public Avatar8SelectRunnable(Avatar8SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.screen.selectionHighlight.m0(
            listener.avatarImage.M() + 15,
            listener.avatarImage.O() + 10
        );
        listener.screen.selectedAvatar.F0(
            new TextureRegionDrawable(listener.app.background.O("p8"))
        );
        listener.app.gameOverScene.avatarFrame =
            new Sprite(listener.app.background.O("p8"));
        listener.app.gameOverScene.avatarFrame.O(50, 50);
        listener.app.gameOverScene.avatarFrame.K(
            listener.app.gameOverScene.profileButton.A() + 3,
            listener.app.gameOverScene.profileButton.B() - 6
        );

        listener.app.menu.n0(0).setAvatarImage(
            new Sprite(listener.app.background.O("p8"))
        );
        // Stores 8 so EditProfileScreen's switch restores p8 on b17 next time. The image name,
        // this value and the +15/+10 offsets must match that case.
        listener.app.setDisplayPeriod(8);

    }
}
