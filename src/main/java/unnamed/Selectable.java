package unnamed;

/**
 * Implementations respond to presses and keep a selected flag.
 */
public interface Selectable{
    public void onPress();
    public void setSelected(boolean val);
}
