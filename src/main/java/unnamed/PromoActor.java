/*
 * Draws the more-apps picture as a single tappable actor. A tap plays the click and passes the
 * tapped actor to game.pulseThenRun along with the step that opens the list. The package name,
 * theme flag and details are not used here; they are kept only to hand to MoreAppsScreen, and a
 * fresh screen is built on every tap.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * More-apps tab at the menu's left edge. A tap opens the more-apps list on the menu's stage.
 */
public class PromoActor extends Actor {
    public final GameApp game;
    public final String pkg;
    public final boolean darkTheme;
    public final String details;
    public final TextureRegion region;

    public PromoActor(final GameApp game, String pkg, boolean darkTheme, String details) {
        this.game = game;
        this.pkg = pkg;
        this.darkTheme = darkTheme;
        this.details = details;
        region = game.skin.getRegion("more-apps");
        // The actor takes the region's own pixel size, so its touch area matches the picture.
        setSize(region.getRegionWidth(), region.getRegionHeight());
        // A centred origin makes any scaling or rotation turn about the middle of the picture
        // rather than its bottom-left corner.
        setOrigin(Align.center);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.handle();
                AudioHelper.playClick();
                game.pulseThenRun(event.getTarget(), new Runnable() {
                    @Override
                    public void run() {
                        openMoreApps();
                    }
                });
            }
        });
    }

    /**
     * The developer page button (a grid cell) opens the developer page; the close cross sits on the
     * panel's top-right corner and closes the list.
     */
    public void openMoreApps() {
        MoreAppsScreen screen = new MoreAppsScreen(game.mainFont, darkTheme, pkg, details);
        screen.setDeveloperPageButton(new Image(game.skin.getDrawable("mor-apps")));
        screen.setCloseCross(new Image(game.skin.getDrawable("cross")));
        screen.show(game.mainMenu.stage);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // Multiplying by parentAlpha means that when a parent fades, this picture fades with it.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
        // Resetting the batch colour to white keeps this tint from colouring whatever the batch
        // draws next.
        batch.setColor(Color.WHITE);
    }
}
