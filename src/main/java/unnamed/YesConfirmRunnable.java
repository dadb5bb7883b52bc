package unnamed;

public class YesConfirmRunnable implements Runnable {
    public final YesClickListener yesClick;

    public YesConfirmRunnable(YesClickListener listener) {
        this.yesClick = listener;
    }

    @Override
    public void run() {
        yesClick.exitPopup.hide();
        // Only the extras layout adds saveGame, and only for a match loadGame can rebuild. restartHost
        // runs last, after the switch to the game-over scene.
        if (yesClick.showExtras && yesClick.gameApp.cardGame.isMatchInPlay()) {
            yesClick.gameApp.cardGame.saveGame();
        }
        yesClick.gameApp.cardGame.resetGame();
        yesClick.gameApp.cardGame.resumeTimer();
        yesClick.gameApp.setScreen(yesClick.gameApp.mainMenu);
        yesClick.gameApp.restartHost();
    }
}
