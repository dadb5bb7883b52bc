package unnamed;

public class BuyButtonListener extends fq {

    public final BuyChipsDialog owner;
    public final GameApp app;

    public BuyButtonListener(BuyChipsDialog dialog,
                             final GameApp app)
    {
        this.owner = dialog;
        this.app = app;
    }

    @Override
    public void l(no ev, float x, float y) {

        ev.f();
        AudioHelper.playClick();

        String op = (String) ev.e().K();

        app.setHostFlag(
                "CLICKED_ON_BUY_"
                        + op.toUpperCase(), true);

        app.pulseThenRun(ev.e(), new BuyRunnable(this, op));
    }
}
