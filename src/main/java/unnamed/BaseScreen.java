package unnamed;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

/**
 * Modal overlay that covers the whole 1280 by 720 screen. Subclasses place their actors with
 * addActor and shade their own bounds in draw. BACK and ESC call onBackPressed, which hides the
 * overlay unless a subclass says otherwise.
 */
public class BaseScreen extends Dialog {

    public BaseScreen(BitmapFont font, Color color) {
        this("", new Window.WindowStyle(font, color, null));
    }

    public BaseScreen(String title, Window.WindowStyle style) {
        super(title, style);
        setModal(true);
        setMovable(false);
        setSize(1280f, 720f);
        addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
                    onBackPressed();
                    return true;
                }
                return false;
            }
        });
    }

    public void onBackPressed() {
        hide();
    }

    // show() packs the dialog to its preferred size, which stays the full screen.
    @Override
    public float getPrefWidth() {
        return 1280f;
    }

    @Override
    public float getPrefHeight() {
        return 720f;
    }
}
