package unnamed;

public class YesConfirmRunnable implements Runnable {
    public final YesClickListener yesClick;

    public YesConfirmRunnable(YesClickListener listener) {
        this.yesClick = listener;
    }

    @Override
    public void run() {
        yesClick.exitPopup.E1();
        // Only the extras layout adds K0. restartHost runs last, after the switch to the game-over
        // scene.
        if (yesClick.showExtras) {
            yesClick.gameApp.menu.K0();
        }
        yesClick.gameApp.menu.H0();
        yesClick.gameApp.menu.I0();
        yesClick.gameApp.f(yesClick.gameApp.gameOverScene);
        yesClick.gameApp.restartHost();
    }
}
