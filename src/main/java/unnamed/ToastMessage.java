/*
 * Keeps one static queue of timed text messages and draws the live ones each frame. make builds a
 * message, show stamps its expiry from the wall clock and queues it, and drawAll first drops
 * expired entries, then lays out each remaining text with the shared GlyphLayout over a dim box.
 * The queue and the layout are static, so every caller shares them.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Array;

/**
 * Short text shown over the frame for a while, used when there is no host to show toasts.
 * show() queues it, and drawAll draws every live one, newest on top, between the batch's begin
 * and end.
 */
public class ToastMessage {
    public static final Array<ToastMessage> toasts = new Array<ToastMessage>();
    public static final GlyphLayout layout = new GlyphLayout();

    public final String text;
    public final long duration;
    public long endTime;

    public ToastMessage(String text, long duration) {
        this.text = text;
        this.duration = duration;
    }

    public static ToastMessage make(String text, long ms) {
        return new ToastMessage(text, ms);
    }

    public void show() {
        endTime = System.currentTimeMillis() + duration;
        toasts.add(this);
    }

    public static void drawAll(Batch batch) {
        long now = System.currentTimeMillis();
        // Walks backwards so that removing an index does not skip the entry that shifts down into
        // it.
        for (int i = toasts.size - 1; i >= 0; i--) {
            // A toast stays while endTime is at or after now: a 2000 ms toast shown at time t is
            // still drawn at t + 2000 and dropped after that.
            if (toasts.get(i).endTime < now) {
                toasts.removeIndex(i);
            }
        }
        if (toasts.size == 0) {
            return;
        }

        GameApp game = (GameApp) Gdx.app.getApplicationListener();
        BitmapFont font = game.toastFont;
        font.setColor(Color.WHITE);
        batch.setProjectionMatrix(game.camera.combined);

        // The first toast sits near the bottom centre; each later one is stacked above it.
        float y = 120f;
        for (int i = 0; i < toasts.size; i++) {
            layout.setText(font, toasts.get(i).text);
            // The dim box reaches 20 past the text on each side and 15 beyond its top and bottom,
            // and the text is centred on x = 640.
            game.drawDimOverlay(batch, 640f - layout.width / 2f - 20f, y - layout.height - 15f,
                    layout.width + 40f, layout.height + 30f);
            font.draw(batch, layout, 640f - layout.width / 2f, y);
            y += layout.height + 40f;
        }
    }
}
