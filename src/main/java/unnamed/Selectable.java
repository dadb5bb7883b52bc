package unnamed;

/**
 * The answer to a rewarded video shown through GameApp.showRewardedVideo: setSelected(false) means
 * the video was watched to the end; onPress runs instead when there is no host.
 */
public interface Selectable{
    public void onPress();
    public void setSelected(boolean selected);
}
