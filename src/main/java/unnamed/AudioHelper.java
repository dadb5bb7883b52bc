/*
 * Plays sounds only when the user's sound setting is on, reading that setting from GameApp on
 * every call so a change applies at once. playTick adds a one-second throttle using the shared
 * lastTick timestamp.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

/**
 * Plays the shared sounds when sound is switched on in the settings.
 */
public class AudioHelper {
    /**
     * Starts at 0, so the first tick always plays.
     */
    public static long lastTick;

    public static void playClick() {
        play(SharedAssets.clickSound);
    }

    public static void playCollect() {
        play(SharedAssets.collectSound);
    }

    public static void playCard() {
        play(SharedAssets.cardSound);
    }

    public static void playClubs() {
        play(SharedAssets.clubsSound);
    }

    public static void playCoin() {
        play(SharedAssets.coinSound);
    }

    public static void playDiamonds() {
        play(SharedAssets.diamondsSound);
    }

    public static void playHearts() {
        play(SharedAssets.heartsSound);
    }

    public static void playLoseSound() {
        play(SharedAssets.loseSound);
    }

    public static void playSpades() {
        play(SharedAssets.spadesSound);
    }

    /**
     * TeendoPanchGame.draw calls this every frame while the clock runs, so it ticks once a second.
     */
    public static void playTick() {
        if (System.currentTimeMillis() - lastTick < 1000L) {
            return;
        }
        // The stamp is updated even when sound is off, so switching sound on mid-turn keeps the
        // once-a-second rhythm; at 60 frames a second, roughly one call in 60 plays.
        lastTick = System.currentTimeMillis();
        play(SharedAssets.tickSound);
    }

    public static void playTurn() {
        play(SharedAssets.turnSound);
    }

    public static void playWinSound() {
        play(SharedAssets.winSound);
    }

    private static void play(Sound sound) {
        if (((GameApp) Gdx.app.getApplicationListener()).isSoundEnabled()) {
            sound.play();
        }
    }
}
