/*
 * Gives every overlay the same frame: a modal, fixed, full-screen Dialog with a key listener for
 * back, plus helpers that make tappable images from the app skin. Buttons play the click sound and
 * go through GameApp.pulseThenRun, so subclasses only supply the region, the place and the action.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * Modal overlay that covers the whole 1280 by 720 screen. Subclasses place their actors with
 * addActor (buttons with addButton) and shade their own bounds in draw, or extend DimmedScreen.
 * BACK and ESC call onBackPressed, which hides the overlay unless a subclass says otherwise.
 */
public class BaseScreen extends Dialog {

    public BaseScreen(BitmapFont font, Color color) {
        // A null background leaves the window itself undrawn, so only the overlay's actors and
        // whatever a subclass paints appear.
        this("", new Window.WindowStyle(font, color, null));
    }

    public BaseScreen(String title, Window.WindowStyle style) {
        super(title, style);
        // Modal keeps touches from reaching actors behind the overlay while it is shown.
        setModal(true);
        setMovable(false);
        setSize(1280f, 720f);
        addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
                    onBackPressed();
                    // The key is consumed, so it does not also reach the screen's own keyDown.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Subclasses override this when back has to do more than close, as AutoPlayScreen does.
     */
    public void onBackPressed() {
        hide();
    }

    /**
     * Adds an Image of the skin region centred on x, y. A tap plays the click sound, pulses the
     * image and then runs then.
     */
    public Image addButton(String region, float x, float y, Runnable then) {
        return addButton(region, x, y, Align.center, then);
    }

    /**
     * As addButton above, with the image's align point (an Align value) placed on x, y.
     */
    public Image addButton(String region, float x, float y, int align, final Runnable then) {
        final GameApp game = (GameApp) Gdx.app.getApplicationListener();
        Image button = new Image(game.skin.getDrawable(region));
        button.setPosition(x, y, align);
        addActor(button);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float tapX, float tapY) {
                // Marking the event handled makes the stage report the touch as used, so it does
                // not fall through to TeendoPanchGame.
                event.handle();
                AudioHelper.playClick();
                // The pulse is applied to the event target, which is the button image itself.
                game.pulseThenRun(event.getTarget(), then);
            }
        });
        return button;
    }

    /**
     * A Runnable that hides this overlay, for buttons that only close it.
     */
    public Runnable hideRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                hide();
            }
        };
    }

    // show() packs the dialog to its preferred size, which stays the full screen.
    @Override
    public float getPrefWidth() {
        // With a 1280 by 720 stage, Dialog.show centres the packed dialog at 0, 0, so it covers
        // the screen exactly.
        return 1280f;
    }

    @Override
    public float getPrefHeight() {
        return 720f;
    }
}
