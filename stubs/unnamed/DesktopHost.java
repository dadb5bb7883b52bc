// Stand-in for the phone app's host (ads, in-app purchases, analytics flags, toasts, platform
// services). Purchases stay unpaid unless a test calls markPaid; rewarded
// videos are always ready and always reward; flags are kept in a map; toasts use ToastMessage;
// the house ad is a plain orange block (made on the first call, from render, and kept); finish and
// stop end the application; everything else is logged and ignored.
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DesktopHost implements PlatformBridge {
    public final Map<String, Boolean> flags = new HashMap<>();
    public final Map<String, GameApp.SuccessCallback> pending = new HashMap<>();
    private Sprite ad;

    private static void log(String call) {
        System.out.println("DesktopHost: " + call);
    }

    /** For tests only: marks the pending purchase of sku paid, which credits it through the kept callback. */
    public void markPaid(String sku) {
        GameApp.SuccessCallback cb = pending.remove(sku);
        if (cb != null) {
            cb.onSuccess(sku);
        }
    }

    @Override
    public void requestCallback(String sku, GameApp.SuccessCallback cb) {
        log("purchase " + sku + " requested; left unpaid");
        pending.put(sku, cb);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void showDialog(boolean b, Selectable cb) {
        log("rewarded video shown; reward earned");
        cb.setSelected(false);
    }

    @Override
    public void setFlag(String flag, boolean value) {
        flags.put(flag, value);
    }

    @Override
    public boolean hasFlag(String flag) {
        return flags.getOrDefault(flag, false);
    }

    @Override
    public void showToast(String text) {
        ToastMessage.make(text, 2000L).show();
    }

    @Override
    public void finish() {
        Gdx.app.exit();
    }

    @Override
    public void stop() {
        Gdx.app.exit();
    }

    @Override
    public String getLocaleJson() {
        return "{\"LOCALE\":\"" + Locale.getDefault().getLanguage() + "\"}";
    }

    @Override
    public Sprite getScene() {
        if (ad == null) {
            Pixmap pixmap = new Pixmap(120, 70, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.ORANGE);
            pixmap.fill();
            ad = new Sprite(new Texture(pixmap));
            pixmap.dispose();
        }
        return ad;
    }

    @Override
    public boolean openApp(String pkg) {
        log("openApp " + pkg);
        return false;
    }

    @Override
    public void openDeveloperPage() {
        log("openDeveloperPage");
    }

    @Override
    public boolean isAdEnabled(boolean b) {
        log("isAdEnabled " + b);
        return b;
    }

    @Override
    public void setMusic(boolean muted) {
        log("setMusic " + muted);
    }

    @Override
    public void showInterstitial() {
        log("showInterstitial");
    }

    @Override
    public void showBanner() {
        log("showBanner");
    }

    @Override
    public void showOffers() {
        log("showOffers");
    }

    @Override
    public void showRewards() {
        log("showRewards");
    }

    @Override
    public void showPopup() {
        log("showPopup");
    }

    @Override
    public void startActivity(Class cls) {
        log("startActivity " + cls);
    }

    @Override
    public void pause() {
        log("pause");
    }

    @Override
    public void resume() {
        log("resume");
    }

    @Override
    public void restart() {
        log("restart");
    }

    @Override
    public void pauseSecondary() {
        log("pauseSecondary");
    }
}
