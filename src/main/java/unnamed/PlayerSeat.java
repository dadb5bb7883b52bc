package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public class PlayerSeat
{
    public GameApp screen;

    public String name;

    public int actions;

    public int bet;

    public boolean folded;

    public float originX;

    public float originY;

    public float nameX, nameY;

    public float boundX;
    public float boundY;

    public float labelX, labelY;

    public Sprite frame,timerFrame;

    public Sprite background,shadow,avatar;

    public Array<Card> children;

    public String displayName;

    /** The NameFactory name of the bot on this seat, which a save keeps in place of its short label. */
    public String fullName;

    public NameFactory nameFactory;

    public PlayerSeat(String playerName)
    {
        actions = 0;

        screen = ((GameApp)Gdx.app.getApplicationListener());

        nameFactory = new NameFactory();

        this.name = playerName;

        this.children = new Array<Card>();

        background = new Sprite(screen.background.getSprite("gold-c"));
        shadow = new Sprite(screen.background.getSprite("black-c"));

        frame = new Sprite(screen.background.getSprite("semi"));
        timerFrame = new Sprite(screen.background.getSprite("semi"));
        timerFrame.setRotation(180);

        if (name.equals("user")){

            originX = 550;
            originY = 5;

            boundX = 636;
            boundY = 230;

            background.setPosition(originX, originY + 133);
            shadow.setPosition(originX, originY + 133 );

            frame.setPosition(571, 267);
            timerFrame.setPosition(572, 158);

            avatar = screen.background.getSprite("pl4");
            avatar.setPosition(570, 158);

            labelX = 570;
            labelY = 158;
            nameX = labelX;
            nameY = labelY;

            displayName = "You";
            displayName = screen.getPlayerName();

        }

        else if (name.equals("left") || name.equals("android-left"))
        {

            originX = 160;
            originY = 348;

            boundX = originX - 4;
            boundY = originY + 25;

            background.setPosition(70, 281);
            shadow.setPosition(70, 281);

            frame.setPosition(originX - 69, originY + 63);
            timerFrame.setPosition(92, 300);

            avatar = screen.background.getSprite("pl5");
            avatar.setPosition(87, 304);

            labelX = 87;
            labelY = 304;

            int rand = MathUtils.random(0, 11);

            loadAvatar(rand);

            nameX = labelX;
            nameY = labelY;
            displayName = nameFactory.names.get(rand);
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

            frame.setPosition(1042, 417);
            timerFrame.setPosition(1040, 310);

            avatar = screen.background.getSprite("pl1");
            avatar.setPosition(1037, 312);

            labelX = 1037;
            labelY = 312;
            nameX = labelX;
            nameY = labelY;

            int rand = MathUtils.random(12,
                    nameFactory.names.size - 1);

            loadAvatar(rand);

            displayName = nameFactory.names.get(rand);

            normalizeName();
        }
    }

    public void draw(SpriteBatch canvas)
    {
        shadow.draw(canvas);
        avatar.draw(canvas);
        frame.draw(canvas);
        timerFrame.draw(canvas);

        // name label offset depends on the displayed name
        if (displayName.equals("You"))
            screen.buttonEleven.draw(screen.canvas, "" + displayName,
                    frame.getX() + 45,
                    frame.getY() + 20);

        else if (displayName.equals("Ram lal"))
            screen.buttonEleven.draw(screen.canvas, "" + displayName,
                    frame.getX() + 31,
                    frame.getY() + 20);

        else if (displayName.equals("Shivam"))
            screen.buttonEleven.draw(screen.canvas, "" + displayName,
                    frame.getX() + 30,
                    frame.getY() + 20);

        else if (displayName.equals("Mehandi"))
            screen.buttonEleven.draw(screen.canvas, "" + displayName,
                    frame.getX() + 25,
                    frame.getY() + 20);

        else if (displayName.equals("illy"))
            screen.buttonEleven.draw(screen.canvas, "" + displayName,
                    frame.getX() + 44,
                    frame.getY() + 20);

        else if (displayName.equals("Sudarsh"))
            screen.buttonEleven.draw(screen.canvas, "" + displayName,
                    frame.getX() + 33,
                    frame.getY() + 20);

        else if (displayName.equals("Deepak"))
            screen.buttonEleven.draw(screen.canvas, "" + displayName,
                    frame.getX() + 33,
                    frame.getY() + 20);
        else
            screen.buttonEleven.draw(screen.canvas, "" + displayName,
                frame.getX() + 37,
                frame.getY() + 20);

        if (bet > actions)
            screen.buttonSeven.setColor(Color.RED);
        else if (bet <= actions)
            screen.buttonSeven.setColor(Color.GREEN);
        else
            screen.buttonSeven.setColor(Color.RED);

        if (bet != 0)
            screen.buttonSeven.draw(screen.canvas,
                    screen.getSlotC(
                            screen.getRno(),
                            name) + "/" + bet,
                    (timerFrame.getX() + 45),
                    (timerFrame.getY() + 24));
    }

    public void drawChildren(SpriteBatch canvas)
    {
        for (int i = 0; i < children.size; i++)
            children.get(i).applyTint(canvas);
    }

    public void drawAll(SpriteBatch canvas)
    {
        for (int i = 0; i < children.size; i++)
        {
            children.get(i).applyTint(canvas);

            if (getName().equals("user")) {

                if (!children.get(i).ready) {
                    screen.drawDimOverlay(canvas,
                            children.get(i).getFrontSprite().getX(),
                            children.get(i).getFrontSprite().getY(),
                            children.get(i).getFrontSprite().getWidth(),
                            children.get(i).getFrontSprite().getHeight());
                }
            }
        }

        background.draw(canvas);
    }

    public int getActions() {
        return actions;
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
        actions = 0;
        folded = false;
    }

    public void setActions(int actions) {
        this.actions = actions;
    }

    public void loadAvatar(int rand)
    {
        fullName = nameFactory.names.get(rand);
        avatar = screen.background.getSprite(fullName);
        avatar.setPosition(labelX, labelY);
    }

    public void setBet(int bet) {
        this.bet = bet;
    }

    public void setAvatarImage(Sprite a)
    {
        if (this.name.equals("user")) {
            this.avatar = a;
            this.avatar.setSize(159, 159);
            this.avatar.setPosition(labelX + -12, 
                    labelY + -9);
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
        this.actions++;

        screen.setSlotC(
                screen.getRno(),

                seat.getName(),

                this.actions);

        screen.setSlotD(
                screen.getRno(),
                seat.getName(),
                this.bet,
                this.actions);
    }
}
