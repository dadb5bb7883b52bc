/*
 * Holds two seats and a card count; each seat's name is copied at construction, so later renames
 * leave fromName and toName unchanged.
 */
package unnamed;

public class LinkPair {
    public PlayerSeat from;
    public String fromName;
    public PlayerSeat to;
    public String toName;
    public int cardCount;

    public LinkPair(PlayerSeat from, PlayerSeat to, int cardCount) {
        this.from = from;
        this.fromName = from.getName();
        this.to = to;
        this.toName = to.getName();
        this.cardCount = cardCount;
    }
}
