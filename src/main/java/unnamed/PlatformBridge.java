/*
 * Declares every call GameApp makes into the platform host; the desktop launcher passes
 * DesktopHost as the implementation. Most calls return nothing. Purchases and rewarded videos
 * report their outcome through the GameApp.SuccessCallback and Selectable passed in, not through a
 * return value. An implementation must provide every method, even where its platform has nothing
 * to do.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * What the platform host does for GameApp: ads, analytics flags, purchases, toasts and app
 * lifecycle. GameApp falls back to local behaviour when it has no host.
 */
public interface PlatformBridge {
    boolean isAdEnabled(boolean b);

    void setFlag(String flag, boolean value);

    void openDeveloperPage();

    // Receives the inverse of the music setting.
    void setMusic(boolean muted);

    void showInterstitial();

    boolean hasFlag(String flag);

    void showBanner();

    void showOffers();

    void showRewards();

    void showPopup();

    // The screen class in front, or null while a dialog covers it.
    void startActivity(Class cls);

    void pause();

    // In-app purchase of sku; cb.onSuccess(sku) once it is bought.
    void requestCallback(String sku, GameApp.SuccessCallback cb);

    // A rewarded video is loaded.
    boolean isReady();

    void resume();

    void restart();

    void stop();

    void showToast(String text);

    void finish();

    // Plays a rewarded video; cb.setSelected(false) means the reward was earned.
    void showDialog(boolean b, Selectable cb);

    void pauseSecondary();

    String getLocaleJson();

    // The current house ad, or null.
    Sprite getScene();

    // Launches or opens the store page of the app pkg; false when the host cannot.
    boolean openApp(String pkg);
}
