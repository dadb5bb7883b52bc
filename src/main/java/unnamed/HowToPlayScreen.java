/*
 * Shows the rules as one wrapped text inside a large box, over the dimmed backdrop every
 * DimmedScreen draws. The box is placed first, and the heading, text and close button are
 * positioned from its top and right edges, so moving or resizing the box moves them too.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * The rules of the game, as TeendoPanchGame plays them. The cross and the back key close it.
 * from names the screen it was opened from ("game" for the pick screen).
 */
public class HowToPlayScreen extends DimmedScreen {
    /**
     * Plain text for a wrapped label: the blank lines between paragraphs come from the doubled
     * newlines, and any rule change in TeendoPanchGame has to be copied here by hand.
     */
    public static final String RULES =
            "Three players play with 30 cards: 7 to Ace of every suit, without the 7 of clubs and the 7 of diamonds. "
            + "Ace is the highest card.\n\n"
            + "Every round each player has a target of 2, 3 or 5 tricks. You choose your target in the first round; "
            + "after each round the targets move on by one seat, so everyone holds 5, 3 and 2 once.\n\n"
            + "Everyone gets 5 cards first. The player with target 5 looks at them, names the trump suit and leads "
            + "the first trick. Then the other cards are dealt, 10 cards each.\n\n"
            + "Follow the suit that was led if you can. If you can't, play a trump if you have one, otherwise any card; "
            + "but if a trump on the table is higher than every trump you hold, you may play any card. "
            + "Cards you may not play are dimmed. You have 30 seconds for each card, or a card is played for you.\n\n"
            + "The highest trump takes the trick. If no trump was played, the highest card of the suit led takes it. "
            + "The winner leads the next trick.\n\n"
            + "After rounds 1 and 2, players who made more tricks than their target and players who made fewer "
            + "exchange cards: one card for each trick of difference, and every card taken is paid back with another "
            + "card. When it is your turn to pick, tap a face-down card of the other player and press Pick, then tap "
            + "one of your cards and press Send. Skip ends the exchange.\n\n"
            + "A match has 3 rounds, and each round scores the tricks taken minus the target. The entry costs 500 "
            + "coins. The player with the highest total after 3 rounds wins the prize of 1500 coins; a tie for the top "
            + "wins nothing.";

    public GameApp gameApp;
    public String from;

    public HowToPlayScreen(GameApp app, String from) {
        super(app);
        gameApp = app;
        this.from = from;

        Image box = new Image(app.skin.getDrawable("hand-box"));
        // The size 1000x620 replaces the region's own size; centred on 640, 360, the box's top is
        // at 670 and its right edge at 1140.
        box.setSize(1000f, 620f);
        box.setPosition(640, 360f, Align.center);
        addActor(box);

        addWrappedLabel("How to Play", app.headingFont, box.getTop() - 45f);

        Label rules = new Label(RULES, new Label.LabelStyle(app.nameFont, Color.WHITE));
        // Top-left alignment starts every paragraph at the left margin, instead of centring it
        // like the popup messages.
        rules.setAlignment(Align.topLeft);
        rules.setWrap(true);
        rules.setWidth(900);
        // The width must be set before the preferred height is read, because wrapping at 900
        // decides how many lines the text needs and so how tall it is.
        rules.setHeight(rules.getPrefHeight());
        rules.setPosition(640, box.getTop() - 85f, Align.top);
        addActor(rules);

        // Align.topRight pins the cross's own top-right corner 10 inside the box's corner, at
        // 1130, 660.
        addButton("cross", box.getRight() - 10f, box.getTop() - 10f, Align.topRight, hideRunnable());
    }
}
