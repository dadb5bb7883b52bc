/*
 * Starts the desktop build. It sets a titled 1280x720 window, then passes a GameApp built on
 * DesktopHost to Lwjgl3Application, which runs the game loop until the window closes.
 */
package unnamed;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: the game in a 1280x720 window, with the desktop stand-in for the phone host.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Teen Do Panch");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new GameApp(new DesktopHost()), config);
    }
}
