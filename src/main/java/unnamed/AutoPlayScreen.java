/*
 * Builds a dimmed popup with one message and one button. Closing it either way runs startSwap,
 * which hides the popup before asking cardGame to start the bot exchange.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

/**
 * Shown when the user is the receiving side of the exchange at the head of the queue: it says
 * which seat takes how many cards. Its button (and the back key) closes it and starts the swap.
 */
public class AutoPlayScreen extends DimmedScreen {
    public GameApp gameApp;

    public AutoPlayScreen(GameApp app, Array<LinkPair> exchangeQueue) {
        super(app);
        gameApp = app;

        Image popup = addPopup();
        // peek only reads the pair; the queue is not changed here.
        LinkPair pair = exchangeQueue.peek();
        // A count of 1 reads "1 card" and any other count reads "cards", e.g. "2 cards".
        addWrappedLabel(pair.from.displayName + " takes " + pair.cardCount + (pair.cardCount == 1 ? " card" : " cards")
                + " from your hand and gives you as many back.", app.messageFont, popup.getY() + 180f);

        addButton("contiY", 640, popup.getY() + 60f, new Runnable() {
            @Override
            public void run() {
                startSwap();
            }
        });
    }

    public void startSwap() {
        hide();
        gameApp.cardGame.startBotExchange();
    }

    /**
     * Closing without the swap would leave the exchange waiting, so back starts it too.
     */
    @Override
    public void onBackPressed() {
        startSwap();
    }
}
