package unnamed;

public class LinkPair {
    public Node from;
    public String fromName;
    public Node to;
    public String toName;
    public int slot;

    public LinkPair(Node from, Node to, int slot) {
        this.from = from;
        // Names are read once here and never refreshed; a null from or to throws
        // NullPointerException.
        this.fromName = from.getName();
        this.to = to;
        this.toName = to.getName();
        this.slot = slot;
    }
}
