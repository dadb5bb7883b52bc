/*
 * One player's seat at the card table: fixed screen positions, plate and avatar sprites, the hand,
 * the bid target and tricks won. The constructor picks a layout from the seat name. "user" shows
 * the player's name, while the left and right seats pick a random bot name from NameFactory and
 * load the avatar sprite stored under it. draw renders the plates, the name and an "n/target"
 * count, and drawAll renders the hand. recordTrickFor also writes tricks and score into the game
 * for the current round.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public class PlayerSeat
{
    public GameApp game;

    public String name;

    /**
     * Tricks taken this round. reset clears it and recordTrickFor adds one.
     */
    public int tricksWon;

    /**
     * While this is 0, draw shows no trick count.
     */
    public int target;

    public boolean hasTurn;

    public float handX;

    public float handY;

    /**
     * In every layout these copy the avatar position.
     */
    public float coinX, coinY;

    public float clockX;
    public float clockY;

    public float avatarX, avatarY;

    public Sprite namePlate,scorePlate;

    public Sprite background,shadow,avatar;

    public Array<Card> hand;

    /**
     * Text drawn on the name plate. Bot names pass through shortening, and draw picks the text
     * offset by exact match on this value.
     */
    public String displayName;

    /** The NameFactory name of the bot on this seat, which a save keeps in place of its short label. */
    public String fullName;

    public NameFactory nameFactory;

    public PlayerSeat(String playerName)
    {
        tricksWon = 0;

        // Needs Gdx.app set and its listener to be the GameApp.
        game = ((GameApp)Gdx.app.getApplicationListener());

        nameFactory = new NameFactory();

        this.name = playerName;

        this.hand = new Array<Card>();

        background = new Sprite(game.skin.getSprite("gold-c"));
        shadow = new Sprite(game.skin.getSprite("black-c"));

        namePlate = new Sprite(game.skin.getSprite("semi"));
        scorePlate = new Sprite(game.skin.getSprite("semi"));
        // The score plate is the same plate sprite turned 180 degrees.
        scorePlate.setRotation(180);

        // Seat names select hard-coded layouts. A name that matches none leaves the positions at 0
        // and the avatar unset.
        if (name.equals("user")){

            handX = 550;
            handY = 5;

            clockX = 636;
            clockY = 230;

            background.setPosition(handX, handY + 133);
            shadow.setPosition(handX, handY + 133 );

            namePlate.setPosition(571, 267);
            scorePlate.setPosition(572, 158);

            avatar = game.skin.getSprite("pl4");
            avatar.setPosition(570, 158);

            avatarX = 570;
            avatarY = 158;
            coinX = avatarX;
            coinY = avatarY;

            displayName = "You";
            displayName = game.getPlayerName();

        }

        else if (name.equals("left") || name.equals("android-left"))
        {

            handX = 160;
            handY = 348;

            // The left seat derives its clock and plate from the hand position, e.g. the clock at
            // (156, 373) and the plate at (91, 411).
            clockX = handX - 4;
            clockY = handY + 25;

            background.setPosition(70, 281);
            shadow.setPosition(70, 281);

            namePlate.setPosition(handX - 69, handY + 63);
            scorePlate.setPosition(92, 300);

            avatar = game.skin.getSprite("pl5");
            avatar.setPosition(87, 304);

            avatarX = 87;
            avatarY = 304;

            // MathUtils.random includes both ends, so left bots take indices 0 to 11 and right
            // bots 12 to the last, and the two sides never draw the same entry.
            int nameIndex = MathUtils.random(0, 11);

            // avatarX and avatarY are set above first, because loadAvatar positions the new sprite
            // from them.
            loadAvatar(nameIndex);

            coinX = avatarX;
            coinY = avatarY;
            displayName = nameFactory.names.get(nameIndex);
            if (displayName.equals("Mohit")) displayName = "Mohit";
            else if (displayName.equals("God_father")) displayName = "God";
            else if (displayName.equals("Gopi_nath")) displayName = "Gopi";
            else if (displayName.equals("Sudarshan")) displayName = "Sudarsh";
        }

        else if (name.equals("right") || name.equals("android-right"))
        {
            handX = 1030;
            handY = 348;

            clockX = 1106;
            clockY = 382;

            background.setPosition(1020, 290);
            shadow.setPosition(1020, 290);

            namePlate.setPosition(1042, 417);
            scorePlate.setPosition(1040, 310);

            avatar = game.skin.getSprite("pl1");
            avatar.setPosition(1037, 312);

            avatarX = 1037;
            avatarY = 312;
            coinX = avatarX;
            coinY = avatarY;

            // Needs at least 13 names in the list.
            int nameIndex = MathUtils.random(12,
                    nameFactory.names.size - 1);

            loadAvatar(nameIndex);

            displayName = nameFactory.names.get(nameIndex);

            shortenName();
        }
    }

    /**
     * Shadow, avatar and plates go into the passed batch, and the name and trick count go through
     * game.batch.
     */
    public void draw(SpriteBatch batch)
    {
        shadow.draw(batch);
        avatar.draw(batch);
        namePlate.draw(batch);
        scorePlate.draw(batch);

        // name label offset depends on the displayed name
        if (displayName.equals("You"))
            game.nameFont.draw(game.batch, "" + displayName,
                    namePlate.getX() + 45,
                    namePlate.getY() + 20);

        else if (displayName.equals("Ram lal"))
            game.nameFont.draw(game.batch, "" + displayName,
                    namePlate.getX() + 31,
                    namePlate.getY() + 20);

        else if (displayName.equals("Shivam"))
            game.nameFont.draw(game.batch, "" + displayName,
                    namePlate.getX() + 30,
                    namePlate.getY() + 20);

        else if (displayName.equals("Mehandi"))
            game.nameFont.draw(game.batch, "" + displayName,
                    namePlate.getX() + 25,
                    namePlate.getY() + 20);

        else if (displayName.equals("illy"))
            game.nameFont.draw(game.batch, "" + displayName,
                    namePlate.getX() + 44,
                    namePlate.getY() + 20);

        else if (displayName.equals("Sudarsh"))
            game.nameFont.draw(game.batch, "" + displayName,
                    namePlate.getX() + 33,
                    namePlate.getY() + 20);

        else if (displayName.equals("Deepak"))
            game.nameFont.draw(game.batch, "" + displayName,
                    namePlate.getX() + 33,
                    namePlate.getY() + 20);
        else
            game.nameFont.draw(game.batch, "" + displayName,
                namePlate.getX() + 37,
                namePlate.getY() + 20);

        // Red while tricksWon is below the target and green once it reaches it, e.g. 2 of 3 shows
        // red and 3 of 3 shows green.
        if (target > tricksWon)
            game.trickCountFont.setColor(Color.RED);
        else if (target <= tricksWon)
            game.trickCountFont.setColor(Color.GREEN);
        else
            game.trickCountFont.setColor(Color.RED);

        // The count comes from the game's stored round tricks under this seat's name, e.g. "2/4",
        // rather than from tricksWon.
        if (target != 0)
            game.trickCountFont.draw(game.batch,
                    game.getRoundTricks(
                            game.getRoundNo(),
                            name) + "/" + target,
                    (scorePlate.getX() + 45),
                    (scorePlate.getY() + 24));
    }

    /**
     * Draws in hand order, so later cards overlap earlier ones.
     */
    public void drawHand(SpriteBatch batch)
    {
        for (int i = 0; i < hand.size; i++)
            hand.get(i).draw(batch);
    }

    /**
     * On the user seat, each unplayable card gets a dim overlay over its front sprite's bounds.
     * The gold background is drawn last, on top of the cards.
     */
    public void drawAll(SpriteBatch batch)
    {
        for (int i = 0; i < hand.size; i++)
        {
            hand.get(i).draw(batch);

            if (getName().equals("user")) {

                if (!hand.get(i).playable) {
                    game.drawDimOverlay(batch,
                            hand.get(i).getFrontSprite().getX(),
                            hand.get(i).getFrontSprite().getY(),
                            hand.get(i).getFrontSprite().getWidth(),
                            hand.get(i).getFrontSprite().getHeight());
                }
            }
        }

        background.draw(batch);
    }

    public int getTricksWon() {
        return tricksWon;
    }

    public Sprite getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public int getTarget() {
        return target;
    }

    /**
     * Turns a few long bot names into short plate forms. Null and other names are left as they
     * are.
     */
    public void shortenName()
    {
        if (displayName == null) return;
        if (displayName.equals("Mohit")) displayName = "Mohit";
        else if (displayName.equals("God_father")) displayName = "God";
        else if (displayName.equals("Gopi_nath")) displayName = "Gopi";
        else if (displayName.equals("Sudarshan")) displayName = "Sudarsh";
    }

    /**
     * Clears the round state only. The name, avatar and hand stay.
     */
    public void reset()
    {
        target = 0;
        tricksWon = 0;
        hasTurn = false;
    }

    public void setTricksWon(int tricksWon) {
        this.tricksWon = tricksWon;
    }

    /**
     * Records the name at nameIndex as fullName and swaps in the skin sprite of that name at the
     * avatar position. An index outside the list makes Array.get fail.
     */
    public void loadAvatar(int nameIndex)
    {
        fullName = nameFactory.names.get(nameIndex);
        avatar = game.skin.getSprite(fullName);
        avatar.setPosition(avatarX, avatarY);
    }

    public void setTarget(int target) {
        this.target = target;
    }

    /**
     * Only the user seat accepts a custom image. It is sized 159×159 and shifted 12 px left and 9
     * px down, i.e. to (558, 149).
     */
    public void setAvatarImage(Sprite sprite)
    {
        if (this.name.equals("user")) {
            this.avatar = sprite;
            this.avatar.setSize(159, 159);
            this.avatar.setPosition(avatarX + -12, 
                    avatarY + -9);
        }
    }

    /**
     * Spaces become underscores to find the list entry. If none matches, fullName keeps
     * displayName and the avatar is unchanged.
     */
    public void loadAvatarForName()
    {
        fullName = displayName;
        int i = nameFactory.names.indexOf(
                displayName.replace(" ", "_"), false);

        if (i >= 0) loadAvatar(i);
    }

    /**
     * Adds one to this seat's tricks, then stores that count and this seat's target for the
     * current round under the name of the seat passed in.
     */
    public void recordTrickFor(PlayerSeat seat)
    {
        this.tricksWon++;

        game.setRoundTricks(
                game.getRoundNo(),

                seat.getName(),

                this.tricksWon);

        game.setRoundScore(
                game.getRoundNo(),
                seat.getName(),
                this.target,
                this.tricksWon);
    }
}
