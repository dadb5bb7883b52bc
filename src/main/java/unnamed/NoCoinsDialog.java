/*
 * Lays out the empty-wallet message and two buttons in the usual popup box, and leads the player
 * on to the chip store.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Shown when Play is tapped with an empty wallet. The buy button closes it and opens the store
 * on the menu's stage; the cross only closes it.
 */
public class NoCoinsDialog extends DimmedScreen {
    public GameApp game;

    public NoCoinsDialog(final GameApp game) {
        super(game);
        this.game = game;

        Image popup = addPopup();
        addWrappedLabel("You don't have enough chips to play! Buy chips to continue.", game.messageFont,
                popup.getY() + 180f);

        addButton("store/buy", 640, popup.getY() + 60f, new Runnable() {
            @Override
            public void run() {
                hide();
                // The store gets game.mainMenu's stage both as its argument and as the place it is
                // shown, so the main menu must exist when this runs.
                new BuyChipsDialog(game, game.mainMenu.stage).show(game.mainMenu.stage);
            }
        });
        addButton("cross", popup.getRight() - 40, popup.getTop() - 10, hideRunnable());
    }
}
