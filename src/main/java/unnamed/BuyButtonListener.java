/*
 * Shared click handler for every store buy button. It reads the button's op string from its user
 * object, sets a host flag and then hands the purchase to a BuyRunnable through pulseThenRun.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class BuyButtonListener extends ClickListener {

    public final BuyChipsDialog owner;
    public final GameApp app;

    public BuyButtonListener(BuyChipsDialog dialog,
                             final GameApp app)
    {
        this.owner = dialog;
        this.app = app;
    }

    @Override
    public void clicked(InputEvent ev, float x, float y) {

        ev.handle();
        AudioHelper.playClick();

        String op = (String) ev.getTarget().getUserObject();

        // The flag name is built from the op, e.g. "5k_coins" gives CLICKED_ON_BUY_5K_COINS.
        app.setHostFlag(
                "CLICKED_ON_BUY_"
                        + op.toUpperCase(), true);

        app.pulseThenRun(ev.getTarget(), new BuyRunnable(this, op));
    }
}
