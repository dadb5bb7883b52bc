package unnamed;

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

    public cl frame,timerFrame;

    public cl background,shadow,avatar;

    public rq<Card> children;

    public String displayName;

    public DeckFactory deckFactory;

    public PlayerSeat(String playerName)
    {
        actions = 0;

        screen = ((GameApp)mh.a.o());

        deckFactory = new DeckFactory();

        this.name = playerName;

        this.children = new rq<Card>();

        background = new cl(screen.background.O("gold-c"));
        shadow = new cl(screen.background.O("black-c"));

        frame = new cl(screen.background.O("semi"));
        timerFrame = new cl(screen.background.O("semi"));
        timerFrame.L(180);

        if (name.equals("user")){

            originX = 550;
            originY = 5;

            boundX = 636;
            boundY = 230;

            background.K(originX, originY + 133);
            shadow.K(originX, originY + 133 );

            frame.K(571, 267);
            timerFrame.K(572, 158);

            avatar = screen.background.O("pl4");
            avatar.K(570, 158);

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

            background.K(70, 281);
            shadow.K(70, 281);

            frame.K(originX - 69, originY + 63);
            timerFrame.K(92, 300);

            avatar = screen.background.O("pl5");
            avatar.K(87, 304);

            labelX = 87;
            labelY = 304;

            int rand = vn.i(0, 15);

            loadAvatar(rand);

            nameX = labelX;
            nameY = labelY;
            displayName = deckFactory.names.get(rand);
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

            background.K(1020, 290);
            shadow.K(1020, 290);

            frame.K(1042, 417);
            timerFrame.K(1040, 310);

            avatar = screen.background.O("pl1");
            avatar.K(1037, 312);

            labelX = 1037;
            labelY = 312;
            nameX = labelX;
            nameY = labelY;

            int rand = vn.i(12,
                    deckFactory.names.b - 1);

            loadAvatar(rand);

            displayName = deckFactory.names.get(rand);

            normalizeName();
        }
    }

    public void draw(dl canvas)
    {
        shadow.p(canvas);
        avatar.p(canvas);
        frame.p(canvas);
        timerFrame.p(canvas);

        // name label offset depends on the displayed name
        if (displayName.equals("You"))
            screen.buttonEleven.i(screen.batch, "" + displayName,
                    frame.A() + 45,
                    frame.B() + 20);

        else if (displayName.equals("Ram lal"))
            screen.buttonEleven.i(screen.batch, "" + displayName,
                    frame.A() + 31,
                    frame.B() + 20);

        else if (displayName.equals("Shivam"))
            screen.buttonEleven.i(screen.batch, "" + displayName,
                    frame.A() + 30,
                    frame.B() + 20);

        else if (displayName.equals("Mehandi"))
            screen.buttonEleven.i(screen.batch, "" + displayName,
                    frame.A() + 25,
                    frame.B() + 20);

        else if (displayName.equals("illy"))
            screen.buttonEleven.i(screen.batch, "" + displayName,
                    frame.A() + 44,
                    frame.B() + 20);

        else if (displayName.equals("Sudarsh"))
            screen.buttonEleven.i(screen.batch, "" + displayName,
                    frame.A() + 33,
                    frame.B() + 20);

        else if (displayName.equals("Deepak"))
            screen.buttonEleven.i(screen.batch, "" + displayName,
                    frame.A() + 33,
                    frame.B() + 20);
        else
            screen.buttonEleven.i(screen.batch, "" + displayName,
                frame.A() + 37,
                frame.B() + 20);

        if (bet > actions)
            screen.buttonSeven.m(bk.E);
        else if (bet <= actions)
            screen.buttonSeven.m(bk.s);
        else
            screen.buttonSeven.m(bk.E);

        if (bet != 0)
            screen.buttonSeven.i(screen.batch,
                    screen.getSlotC(
                            screen.getRno(),
                            name) + "/" + bet,
                    (timerFrame.A() + 45),
                    (timerFrame.B() + 24));
    }

    public void drawChildren(dl canvas)
    {
        for (int i = 0; i < children.b; i++)
            children.get(i).applyTint(canvas);
    }

    public void drawAll(dl canvas)
    {
        for (int i = 0; i < children.b; i++)
        {
            children.get(i).applyTint(canvas);

            if (getName().equals("user")) {

                if (!children.get(i).ready) {
                    screen.drawDimOverlay(canvas,
                            children.get(i).getFrontSprite().A(),
                            children.get(i).getFrontSprite().B(),
                            children.get(i).getFrontSprite().z(),
                            children.get(i).getFrontSprite().s());
                }
            }
        }

        background.p(canvas);
    }

    public int getActions() {
        return actions;
    }

    public cl getAvatar() {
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
        avatar = screen.background.O(deckFactory.names.get(rand));
        avatar.K(labelX, labelY);
    }

    public void setBet(int bet) {
        this.bet = bet;
    }

    public void setAvatarImage(cl a)
    {
        if (this.name.equals("user")) {
            this.avatar = a;
            this.avatar.O(159, 159);
            this.avatar.K(labelX + -12, 
                    labelY + -9);
        }
    }

    public void loadAvatarForName()
    {
        int i = deckFactory.names.h(
                displayName.replace(" ", "_"), false);

        if (i >= 0) loadAvatar(i);
    }

    public void recordActionFor(PlayerSeat seat)
    {
        this.actions++;

        screen.storeActions(
                screen.getRno(),

                seat.getName(),

                this.actions);

        screen.storeResult(
                screen.getRno(),
                seat.getName(),
                this.bet,
                this.actions);
    }
}
