/*
 * Declares playback control for a disposable music track (play, pause, looping, volume, playing
 * state) plus a CompletionListener that receives the Music.
 */
package unnamed;

import com.badlogic.gdx.utils.Disposable;

public interface Music extends Disposable {
    boolean isPlaying();

    void play();

    void setLooping(boolean looping);

    void pause();

    void setVolume(float volume);

    interface CompletionListener {
        void onComplete(Music music);
    }
}
