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

    public int tricksWon;

    public int bet;

    public boolean folded;

    public float originX;

    public float originY;

    public float nameX, nameY;

    public float boundX;
    public float boundY;

    public float avatarX, avatarY;

    public Sprite namePlate,scorePlate;

    public Sprite background,shadow,avatar;

    public Array<Card> children;

    public String displayName;

    /** The NameFactory name of the bot on this seat, which a save keeps in place of its short label. */
    public String fullName;

    public NameFactory nameFactory;

    public PlayerSeat(String playerName)
    {
        tricksWon = 0;

        game = ((GameApp)Gdx.app.getApplicationListener());

        nameFactory = new NameFactory();

        this.name = playerName;

        this.children = new Array<Card>();

        background = new Sprite(game.skin.getSprite("gold-c"));
        shadow = new Sprite(game.skin.getSprite("black-c"));

        namePlate = new Sprite(game.skin.getSprite("semi"));
        scorePlate = new Sprite(game.skin.getSprite("semi"));
        scorePlate.setRotation(180);

        if (name.equals("user")){

            originX = 550;
            originY = 5;

            boundX = 636;
            boundY = 230;

            background.setPosition(originX, originY + 133);
            shadow.setPosition(originX, originY + 133 );

            namePlate.setPosition(571, 267);
            scorePlate.setPosition(572, 158);

            avatar = game.skin.getSprite("pl4");
            avatar.setPosition(570, 158);

            avatarX = 570;
            avatarY = 158;
            nameX = avatarX;
            nameY = avatarY;

            displayName = "You";
            displayName = game.getPlayerName();

        }

        else if (name.equals("left") || name.equals("android-left"))
        {

            originX = 160;
            originY = 348;

            boundX = originX - 4;
            boundY = originY + 25;

            background.setPosition(70, 281);
            shadow.setPosition(70, 281);

            namePlate.setPosition(originX - 69, originY + 63);
            scorePlate.setPosition(92, 300);

            avatar = game.skin.getSprite("pl5");
            avatar.setPosition(87, 304);

            avatarX = 87;
            avatarY = 304;

            int nameIndex = MathUtils.random(0, 11);

            loadAvatar(nameIndex);

            nameX = avatarX;
            nameY = avatarY;
            displayName = nameFactory.names.get(nameIndex);
            if (displayName.equals("Mohit")) displayName = "Mohit";
            else if (displayName.equals("God_father")) displayName = "God";
            else if (displayName.equals("Gopi_nath")) displayName = "Gopi";
            else if (displayName.equals("Sudarshan")) displayName = "Sudarsh";
        }

        else if (name.equals("right") || name.equals("android-right"))
        {
            originX = 1030;
            originY = 348;

            boundX = 1106;
            boundY = 382;

            background.setPosition(1020, 290);
            shadow.setPosition(1020, 290);

            namePlate.setPosition(1042, 417);
            scorePlate.setPosition(1040, 310);

            avatar = game.skin.getSprite("pl1");
            avatar.setPosition(1037, 312);

            avatarX = 1037;
            avatarY = 312;
            nameX = avatarX;
            nameY = avatarY;

            int nameIndex = MathUtils.random(12,
                    nameFactory.names.size - 1);

            loadAvatar(nameIndex);

            displayName = nameFactory.names.get(nameIndex);

            normalizeName();
        }
    }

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

        if (bet > tricksWon)
            game.trickCountFont.setColor(Color.RED);
        else if (bet <= tricksWon)
            game.trickCountFont.setColor(Color.GREEN);
        else
            game.trickCountFont.setColor(Color.RED);

        if (bet != 0)
            game.trickCountFont.draw(game.batch,
                    game.getRoundTricks(
                            game.getRoundNo(),
                            name) + "/" + bet,
                    (scorePlate.getX() + 45),
                    (scorePlate.getY() + 24));
    }

    public void drawChildren(SpriteBatch batch)
    {
        for (int i = 0; i < children.size; i++)
            children.get(i).applyTint(batch);
    }

    public void drawAll(SpriteBatch batch)
    {
        for (int i = 0; i < children.size; i++)
        {
            children.get(i).applyTint(batch);

            if (getName().equals("user")) {

                if (!children.get(i).ready) {
                    game.drawDimOverlay(batch,
                            children.get(i).getFrontSprite().getX(),
                            children.get(i).getFrontSprite().getY(),
                            children.get(i).getFrontSprite().getWidth(),
                            children.get(i).getFrontSprite().getHeight());
                }
            }
        }

        background.draw(batch);
    }

    public int getActions() {
        return tricksWon;
    }

    public Sprite getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public int getBet() {
        return bet;
    }

    public void normalizeName()
    {
        if (displayName == null) return;
        if (displayName.equals("Mohit")) displayName = "Mohit";
        else if (displayName.equals("God_father")) displayName = "God";
        else if (displayName.equals("Gopi_nath")) displayName = "Gopi";
        else if (displayName.equals("Sudarshan")) displayName = "Sudarsh";
    }

    public void reset()
    {
        bet = 0;
        tricksWon = 0;
        folded = false;
    }

    public void setActions(int tricksWon) {
        this.tricksWon = tricksWon;
    }

    public void loadAvatar(int nameIndex)
    {
        fullName = nameFactory.names.get(nameIndex);
        avatar = game.skin.getSprite(fullName);
        avatar.setPosition(avatarX, avatarY);
    }

    public void setBet(int bet) {
        this.bet = bet;
    }

    public void setAvatarImage(Sprite sprite)
    {
        if (this.name.equals("user")) {
            this.avatar = sprite;
            this.avatar.setSize(159, 159);
            this.avatar.setPosition(avatarX + -12, 
                    avatarY + -9);
        }
    }

    public void loadAvatarForName()
    {
        fullName = displayName;
        int i = nameFactory.names.indexOf(
                displayName.replace(" ", "_"), false);

        if (i >= 0) loadAvatar(i);
    }

    public void recordActionFor(PlayerSeat seat)
    {
        this.tricksWon++;

        game.setRoundTricks(
                game.getRoundNo(),

                seat.getName(),

                this.tricksWon);

        game.setRoundScore(
                game.getRoundNo(),
                seat.getName(),
                this.bet,
                this.tricksWon);
    }
}
