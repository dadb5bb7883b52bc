/*
 * Gives every popup one base: a screen drawn in the main font that darkens everything behind it
 * and lays out the common box, message and title around one centre line. Subclasses build their
 * content in their constructors through these helpers and addButton, and they show or hide through
 * BaseScreen.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Overlay that draws 0.6 black over its whole bounds before its actors, with helpers for the
 * usual popup box, wrapped message and title.
 */
public class DimmedScreen extends BaseScreen {
    private final GameApp app;

    public DimmedScreen(GameApp app) {
        super(app.mainFont, Color.WHITE);
        this.app = app;
    }

    /**
     * Adds the "exi-pop" box, 85 wider than its region, centred at 640, 350.
     */
    public Image addPopup() {
        Image popup = new Image(app.skin.getDrawable("exi-pop"));
        // The width grows before setPosition, so the centring uses the wider box and the extra 85
        // spreads evenly to both sides.
        popup.setWidth(popup.getWidth() + 85f);
        popup.setPosition(640, 350f, Align.center);
        addActor(popup);
        return popup;
    }

    /**
     * Adds white text, centred and wrapped at 700 wide, centred on 640, y.
     */
    public Label addWrappedLabel(String text, BitmapFont font, float y) {
        Label label = new Label(text, new Label.LabelStyle(font, Color.WHITE));
        label.setAlignment(Align.center);
        label.setWrap(true);
        // The width is set before the position because Align.center places the label by its
        // centre, which depends on the final width.
        label.setWidth(700);
        label.setPosition(640, y, Align.center);
        addActor(label);
        return label;
    }

    /**
     * Adds a title in titleFont and the accent colour, 500 wide, centred on 640, y.
     */
    public Label addTitle(String text, float y) {
        Label title = new Label(text, new Label.LabelStyle(app.titleFont, app.colorAccent));
        title.setAlignment(Align.center);
        title.setWidth(500);
        title.setPosition(640, y, Align.center);
        addActor(title);
        return title;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The dim goes under the overlay's actors: drawDimOverlay pauses the batch to draw it.
        app.drawDimOverlay(batch, getX(), getY(), getWidth(), getHeight());
        // Because the actors are drawn after the dim, the popup itself stays bright.
        super.draw(batch, parentAlpha);
    }
}
