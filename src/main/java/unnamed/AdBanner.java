/*
 * Draws a fading ad card in three layers: background, then ad, then frame. On every draw it
 * centres the frame again and copies the card's alpha onto the frame and the ad, so all three fade
 * together.
 */
package unnamed;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * House-ad card on the main menu. This sprite is the card's background; the host's current ad,
 * when there is one, is drawn inside the frame, and the frame on top, all centred on the card and
 * at the card's alpha.
 */
public class AdBanner extends Sprite {
    public final Sprite frame;

    public AdBanner(Sprite background, Sprite frame) {
        super(background);
        this.frame = frame;
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);

        float alpha = getColor().a;
        // Centres the frame on the card; e.g. a 400-wide card at x 100 with a 360-wide frame puts
        // the frame at x 120.
        frame.setPosition(getX() + (getWidth() - frame.getWidth()) / 2f,
                getY() + (getHeight() - frame.getHeight()) / 2f);
        frame.setAlpha(alpha);

        // The ad sprite is fetched and resized on every draw, so it follows the frame even if a
        // different sprite is returned.
        Sprite ad = ((GameApp) Gdx.app.getApplicationListener()).getHouseAd();
        if (ad != null) {
            // 10 in from each edge of the frame.
            ad.setBounds(frame.getX() + 10f, frame.getY() + 10f,
                    frame.getWidth() - 20f, frame.getHeight() - 20f);
            ad.setAlpha(alpha);
            ad.draw(batch);
        }

        frame.draw(batch);
    }

    /**
     * Fades the card in from alpha 0 over 0.4 s once delay has passed.
     */
    public void startAnimation(float delay, TweenManager manager) {
        setAlpha(0f);
        Tween.to(this, AdHandleAccessor.ALPHA, 0.4f).target(1f).delay(delay).start(manager);
    }
}
