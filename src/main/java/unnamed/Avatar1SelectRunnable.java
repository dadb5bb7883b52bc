package unnamed;

public class Avatar1SelectRunnable implements Runnable {
    public final Avatar1SelectListener listener;

    public Avatar1SelectRunnable(Avatar1SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.screen.selectionHighlight.m0(listener.avatarImage.M() + 15, listener.avatarImage.O() + 10);
        listener.screen.selectedAvatar.F0(new TextureRegionDrawable(listener.app.background.O("p1")));
        listener.app.gameOverScene.avatarFrame = new Sprite(listener.app.background.O("p1"));
        listener.app.gameOverScene.avatarFrame.O(50, 50);
        // avatarFrame is rebuilt from p1 on every pick and placed at profileButton's A() + 3 and
        // B() - 6.
        listener.app.gameOverScene.avatarFrame.K(listener.app.gameOverScene.profileButton.A()+3, listener.app.gameOverScene.profileButton.B()-6);

        listener.app.menu.n0(0).setAvatarImage(new Sprite(listener.app.background.O("p1")));
        // Stored as 1 so the screen's switch restores p1 and b10 when it is next built.
        listener.app.setDisplayPeriod(1);
    }
}
