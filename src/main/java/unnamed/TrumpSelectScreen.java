/*
 * Builds a trump-suit picker: a widened box centred at (640, 350), a heading, and four suit images
 * in a row with their names beneath. A click on an image marks the event handled and hands the
 * clicked actor and a callback to app.pulseThenRun. When run, that callback hides this screen and,
 * if a listener is set, reports the matching Suit. The listener field is read when the callback
 * runs, so replacing it after construction redirects later selections.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class TrumpSelectScreen extends BaseScreen {

    public SuitListener listener;

    public interface SuitListener {
        void onSuitSelected(Suit suit);
    }

    /**
     * An empty body means the base class's back handling is not invoked while this screen is
     * active.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * This and draw below only forward to super; they add no behaviour.
     */
    @Override
    public void hide(Action action) {

        super.hide(action);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        super.draw(batch, alpha);
    }

    public TrumpSelectScreen(final GameApp app, SuitListener listener) {
        super(app.mainFont, Color.WHITE);

        this.listener = listener;

        final Image box = new Image(app.skin.getDrawable("hand-box"));
        // Widened by 35 before positioning, because Align.center uses the current width; widening
        // afterwards would leave the box off-centre.
        box.setWidth(box.getWidth() + 35f);

        // (640, 350) is the box's centre, so getY() is its bottom edge, 350 minus half the height.
        // Every other row is offset from getY(): for a height of 400, getY() is 150, so the
        // heading sits at 377, the icons at 260 and the names at 180.
        box.setPosition(640f, 350f, Align.center);

        addActor(box);

        Label label = new Label("Choose Trump Card", new Label.LabelStyle(app.headingFont, Color.WHITE));
        label.setAlignment(Align.center);
        label.setWrap(true);
        // Wrapping within a 700-wide label keeps long heading text centred on x 640 instead of
        // spilling sideways.
        label.setWidth(700f);
        label.setPosition(640f, box.getY() + 227f, Align.center);
        addActor(label);

        final Image spadeButton = new Image(app.skin.getDrawable("spade"));
        // The icon centres are x 420, 575, 720 and 860; the name labels below reuse the same x
        // values, so an icon and its name must move together.
        spadeButton.setPosition(420f, box.getY() + 110f, Align.center);
        addActor(spadeButton);
        spadeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Marks the click as handled.
                event.handle();
                // The runnable is handed over rather than run here, so hiding and reporting happen
                // only when pulseThenRun invokes it, with the clicked image as the target.
                app.pulseThenRun(event.getTarget(), new Runnable() {
                    @Override
                    public void run() {
                        // Hides before notifying, so a listener that reacts by showing another
                        // screen finds this one already asked to hide.
                        TrumpSelectScreen.this.hide();
                        // With no listener set, a selection only hides the screen.
                        if (TrumpSelectScreen.this.listener != null) {
                            TrumpSelectScreen.this.listener.onSuitSelected(Suit.SPADES);
                        }
                    }
                });
            }
        });

        // Same click flow as the spade button; the four handlers differ only in the Suit they
        // report.
        final Image heartButton = new Image(app.skin.getDrawable("heart"));
        heartButton.setPosition(575f, box.getY() + 110f, Align.center);
        addActor(heartButton);
        heartButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.handle();
                app.pulseThenRun(event.getTarget(), new Runnable() {
                    @Override
                    public void run() {
                        TrumpSelectScreen.this.hide();
                        if (TrumpSelectScreen.this.listener != null) {
                            TrumpSelectScreen.this.listener.onSuitSelected(Suit.HEARTS);
                        }
                    }
                });
            }
        });

        final Image clubButton = new Image(app.skin.getDrawable("club"));
        clubButton.setPosition(720f, box.getY() + 110f, Align.center);
        addActor(clubButton);
        clubButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.handle();
                app.pulseThenRun(event.getTarget(), new Runnable() {
                    @Override
                    public void run() {
                        TrumpSelectScreen.this.hide();
                        if (TrumpSelectScreen.this.listener != null) {
                            TrumpSelectScreen.this.listener.onSuitSelected(Suit.CLUBS);
                        }
                    }
                });
            }
        });

        final Image diamondButton = new Image(app.skin.getDrawable("diamond"));
        diamondButton.setPosition(860f, box.getY() + 110f, Align.center);
        addActor(diamondButton);
        diamondButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.handle();
                app.pulseThenRun(event.getTarget(), new Runnable() {
                    @Override
                    public void run() {
                        TrumpSelectScreen.this.hide();
                        if (TrumpSelectScreen.this.listener != null) {
                            TrumpSelectScreen.this.listener.onSuitSelected(Suit.DIAMONDS);
                        }
                    }
                });
            }
        });

        // The label variable is reused; each label is added to the stage before reassignment, so
        // earlier ones stay. The names sit 30 above the box bottom, 80 below the icon centres.
        label = new Label("Spade", new Label.LabelStyle(app.mainFont, Color.WHITE));
        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setWidth(700f);
        label.setPosition(420f, box.getY() + 30f, Align.center);

        addActor(label);

        label = new Label("Heart", new Label.LabelStyle(app.mainFont, Color.WHITE));
        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setWidth(700f);
        label.setPosition(575f, box.getY() + 30f, Align.center);

        addActor(label);

        label = new Label("Club", new Label.LabelStyle(app.mainFont, Color.WHITE));
        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setWidth(700f);
        label.setPosition(720f, box.getY() + 30f, Align.center);
        addActor(label);

        label = new Label("Diamond", new Label.LabelStyle(app.mainFont, Color.WHITE));
        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setWidth(700f);
        label.setPosition(860f, box.getY() + 30f, Align.center);
        addActor(label);

    }
}
