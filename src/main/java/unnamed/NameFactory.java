/*
 * Holds the bot names in the order the deal relies on when it picks opponents by index range.
 */
package unnamed;

import com.badlogic.gdx.utils.Array;

/**
 * The bot names. Each name is also the atlas region of that bot's avatar. PlayerSeat shortens
 * "God_father", "Gopi_nath" and "Sudarshan" for display. dealOpponents takes the left bot from
 * 0..11 and the right bot from 12 to the end.
 */
public class NameFactory {
    /**
     * There are twenty names: indices 0 to 11 give the left bot twelve choices and 12 to 19 give
     * the right bot eight, so one name can never sit in both seats.
     */
    public Array<String> names = Array.with(
            "Mohit", "God_father", "Gopi_nath", "Ramlal", "Shivam", "Anjali",
            "Kabir", "Nisha", "Tarun", "Ritu", "Vivek", "Komal",
            "Sudarshan", "Mehandi", "illy", "Deepak", "Harish", "Lata", "Naveen", "Suman");
}
