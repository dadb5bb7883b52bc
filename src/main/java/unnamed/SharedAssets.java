/*
 * Loads twelve sound effects into static fields, one file each, and releases them all together.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

/**
 * The resources shared by every screen: the sounds. The start screen calls load once;
 * GameApp.dispose calls dispose.
 */
public class SharedAssets {
    /**
     * These are null until load runs, which assigns all twelve in one pass.
     */
    public static Sound clickSound, collectSound, cardSound, clubsSound, coinSound, diamondsSound,
            heartsSound, loseSound, spadesSound, tickSound, turnSound, winSound;

    public static void load() {
        clickSound = loadSound("click");
        collectSound = loadSound("collect");
        cardSound = loadSound("card");
        clubsSound = loadSound("clubs");
        coinSound = loadSound("coin");
        diamondsSound = loadSound("diamonds");
        heartsSound = loadSound("hearts");
        loseSound = loadSound("lose");
        spadesSound = loadSound("spades");
        tickSound = loadSound("tick");
        turnSound = loadSound("turn");
        winSound = loadSound("win");
    }

    private static Sound loadSound(String name) {
        // The name becomes a WAV path under internal files, so "click" reads sounds/click.wav.
        return Gdx.audio.newSound(Gdx.files.internal("sounds/" + name + ".wav"));
    }

    /**
     * Does nothing when load never ran (the app closed before the start screen).
     */
    public static void dispose() {
        // Checking clickSound, the first sound load sets, stands in for all twelve.
        if (clickSound == null) {
            return;
        }
        // Each sound is disposed once, but the fields keep the disposed objects, so load must run
        // again before any of them is played.
        clickSound.dispose();
        collectSound.dispose();
        cardSound.dispose();
        clubsSound.dispose();
        coinSound.dispose();
        diamondsSound.dispose();
        heartsSound.dispose();
        loseSound.dispose();
        spadesSound.dispose();
        tickSound.dispose();
        turnSound.dispose();
        winSound.dispose();
    }
}
