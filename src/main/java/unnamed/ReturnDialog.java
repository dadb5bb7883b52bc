/*
 * Shows a single confirmation in the usual box; it changes no wallet balance itself.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Tells the player that amount chips were added to the wallet (the caller has already added
 * them). purchased picks the wording: bought chips, or free chips such as a video reward. The
 * collect button closes it.
 */
public class ReturnDialog extends DimmedScreen {
    public GameApp game;
    public int amount;
    public boolean purchased;

    public ReturnDialog(GameApp game, int amount, boolean purchased) {
        super(game);
        this.game = game;
        this.amount = amount;
        this.purchased = purchased;

        Image popup = addPopup();
        // With amount 500, purchased true reads "You have successfully purchased 500 chips." and
        // false reads "Congratulations! You received 500 free chips."
        String text = purchased
                ? "You have successfully purchased " + amount + " chips."
                : "Congratulations! You received " + amount + " free chips.";
        addWrappedLabel(text, game.messageFont, popup.getY() + 180f);

        addButton("collect", 640, popup.getY() + 60f, hideRunnable());
    }
}
