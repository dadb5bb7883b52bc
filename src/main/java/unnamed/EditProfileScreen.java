package unnamed;

/**
 * Profile editor overlay with a name field, a coin bar that opens BuyChipsDialog, and nine avatars
 * p1 to p9. The current avatar is previewed in selectedAvatar.
 */
public class EditProfileScreen extends BaseScreen {
    public TextField nameField;
    public Sprite overlay;
    public String typedName;
    public GameApp game;
    public Image selectedAvatar;
    public Image selectionHighlight;
    public EditProfileScreen(GameApp game) {
        super(game.buttonTwo, Color.e);
        this.game = game;

        // alignment 1 = center
        Image bg = new Image(game.background.x("dailybox"));
        bg.n0(640, 350, 1);
        D0(bg);


        Label.LabelStyle profileTitleStyle = new Label.LabelStyle(game.buttonFifteen, game.colorAccent);
        Label profileTitle = new Label("My Profile", profileTitleStyle);
        profileTitle.H0(1);
        profileTitle.L0(true);
        profileTitle.w0(500f);
        profileTitle.n0(640+10, 580+10, 1);
        D0(profileTitle);
        Image back = new Image(game.background.x("my-profile-1"));
        back.n0(640+60, bg.O() + 380, 1);
        D0(back);
        Image pen = new Image(game.background.x("pencil"));
        pen.n0(900, bg.O() + 377, 1);
        D0(pen);

        TextField.TextFieldStyle textStyle = new TextField.TextFieldStyle();
        textStyle.a = game.buttonFourteen;
        textStyle.b = game.colorAccent;
        textStyle.k = game.colorAccent;

        nameField = new TextField("", textStyle);
        nameField.m0(600, 415);
        nameField.w0(500);
        // The field starts from getPlayerName(). The listener below passes "" to the same f1 call,
        // so that seed is replaced whenever the listener fires.
        nameField.f1(game.getPlayerName());
        nameField.e1(6);
        D0(nameField);

        nameField.l(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                nameField.f1("");
            }
        });

        Image chips = new Image(game.background.x("coin-bar"));
        chips.n0(bg.M() + 150, bg.O() + 540, 1);

        // Reuse the same listener for both the image and label
        ClickListener buyChipsListener = new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                event.f();
                AudioHelper.b();
        // The pulse always targets the coin bar image, even when the event came from the amount
        // label that shares this listener.
        game.pulseThenRun(chips,  new Runnable() {
            @Override
            public void run() {
                // The screen is closed before the dialog is built, and the dialog goes on
                // gameOverScene's stage rather than this screen.
                close();
                game.setHostFlag("EDITPROFILE_CLICKED_ON_buy-MS", true);
                new BuyChipsDialog(game, game.gameOverScene.stage).J1(game.gameOverScene.stage);
            }
        });
            }
        };

        chips.l(buyChipsListener);


        Label chips1 = new Label("" + game.formatWallet(game.getWallet()), new Label.LabelStyle(game.buttonTwo, game.colorAccent));
        chips1.H0(1);
        chips1.L0(true);
        chips1.w0(75f);
        // Same anchor as the coin bar, shifted 12 along x, so the amount sits on the bar.
        chips1.n0(bg.M() + 150 + 12, bg.O() + 540, 1);

        D0(chips);
        D0(chips1);
        // Listen for clicks on the coin count label
        chips1.l(buyChipsListener);




        // Starts as p5 to match the default highlight on b14. The switch below replaces both when
        // the stored choice is 1 to 9.
        selectedAvatar = new Image(game.background.x("p5"));
        selectedAvatar.r0(selectedAvatar.L()+40, selectedAvatar.y()+50);
        selectedAvatar.n0(640 - 180, bg.O() + 380 - 1, 1);
        D0(selectedAvatar);


        selectionHighlight = new Image(game.background.x("right"));
        selectionHighlight.n0(640 - 200, bg.O() + 380 + 6, 1);


        Image b10 = new Image(game.background.x("p1"));
        b10.r0(84, 84);
        // Each later avatar is placed 145 past the previous one's M(), so the ninth (b18) sits 8 ×
        // 145 = 1160 past b10.
        b10.n0(bg.M() + 120, bg.O() + 150, 1);
        D0(b10);
        b10.l(new Avatar1SelectListener(this, game, b10));


        Image b11 = new Image(game.background.x("p2"));
        b11.r0(84, 84);
        b11.n0(b10.M() + 145, bg.O() + 150, 1);
        D0(b11);
        b11.l(new Avatar2SelectListener(this, game, b11));

        Image b12 = new Image(game.background.x("p3"));
        b12.r0(84, 84);
        b12.n0(b11.M() + 145, bg.O() + 150, 1);
        D0(b12);
        b12.l(new Avatar3SelectListener(this, game, b12));

        Image b13 = new Image(game.background.x("p4"));
        b13.r0(84, 84);
        b13.n0(b12.M() + 145, bg.O() + 150, 1);
        D0(b13);
        b13.l(new Avatar4SelectListener(this, game, b13));

        Image b14 = new Image(game.background.x("p5"));
        b14.r0(84, 84);
        b14.n0(b13.M() + 145, bg.O() + 150, 1);
        // Default highlight, set before the switch. It reads b14's M() and O(), so b14 must
        // already be positioned.
        selectionHighlight.m0(b14.M()+15, b14.O()+15);
        D0(b14);
        b14.l(new Avatar5SelectListener(this, game, b14));


        Image b15 = new Image(game.background.x("p6"));
        b15.r0(84, 84);
        b15.n0(b14.M() + 145, bg.O() + 150, 1);
        D0(b15);
        b15.l(new Avatar6SelectListener(this, game, b15));

        Image b16 = new Image(game.background.x("p7"));
        b16.r0(84, 84);
        b16.n0(b15.M() + 145, bg.O() + 150, 1);
        D0(b16);
        b16.l(new Avatar7SelectListener(this, game, b16));

        Image b17 = new Image(game.background.x("p8"));
        b17.r0(84, 84);
        b17.n0(b16.M() + 145, bg.O() + 150, 1);
        D0(b17);
        b17.l(new Avatar8SelectListener(this, game, b17));

        Image b18 = new Image(game.background.x("p9"));
        b18.r0(84, 84);
        b18.n0(b17.M() + 145, bg.O() + 150, 1);
        D0(b18);
        b18.l(new Avatar9SelectListener(this, game, b18));

        // Stored choice k picks image pk and button b(9+k), e.g. 3 gives p3 and b12. Keep each
        // case in step with the matching AvatarkSelectRunnable. Any other value keeps the p5
        // defaults.
        switch (game.getDisplayPeriod()){
            case 1:
                selectedAvatar.F0(game.background.x("p1"));
                  selectionHighlight.m0(b10.M() + 15, b10.O() + 10);

                game.menu.n0(0).setAvatarImage(new Sprite(game.background.O("p1")));
                break;
            case 2:
                selectedAvatar.F0(game.background.x("p2"));
                 selectionHighlight.m0(b11.M() + 15, b11.O() + 10);

                game.menu.n0(0).setAvatarImage(new Sprite(game.background.O("p2")));
                break;
            case 3:
                selectedAvatar.F0(game.background.x("p3"));
                  selectionHighlight.m0(b12.M() + 15, b12.O() + 10);

                game.menu.n0(0).setAvatarImage(new Sprite(game.background.O("p3")));
                break;
            case 4:
                selectedAvatar.F0(game.background.x("p4"));
                 selectionHighlight.m0(b13.M() + 15, b13.O() + 10);

                game.menu.n0(0).setAvatarImage(new Sprite(game.background.O("p4")));

                break;
            case 5:
                selectedAvatar.F0(game.background.x("p5"));
                 selectionHighlight.m0(b14.M() + 15, b14.O() + 10);

                game.menu.n0(0).setAvatarImage(new Sprite(game.background.O("p5")));

                break;
            case 6:
                selectedAvatar.F0(game.background.x("p6"));
                 selectionHighlight.m0(b15.M() + 15, b15.O() + 10);

                game.menu.n0(0).setAvatarImage(new Sprite(game.background.O("p6")));
                break;
            case 7:
                selectedAvatar.F0(game.background.x("p7"));
                 selectionHighlight.m0(b16.M() + 15, b16.O() + 15);

                game.menu.n0(0).setAvatarImage(new Sprite(game.background.O("p7")));
                break;
            case 8:
                selectedAvatar.F0(game.background.x("p8"));
                selectionHighlight.m0(b17.M() + 15, b17.O() + 10);

                game.menu.n0(0).setAvatarImage(new Sprite(game.background.O("p8")));


                break;
            case 9:
                selectedAvatar.F0(game.background.x("p9"));
                selectionHighlight.m0(b18.M() + 15, b18.O() + 10);

                game.menu.n0(0).setAvatarImage(new Sprite(game.background.O("p9")));
                break;

        }

        D0(selectionHighlight);

        Image cross = new Image(game.background.x("cross"));
        cross.n0(640 + 470, bg.O() + 575, 1);
        D0(cross);
        cross.l(new CloseClickListener(this, game));

    }

    @Override
    public void applyNameAndClose() {
        // Apply typed text
        typedName = nameField.T0();
        if (typedName.length() != 0) {
            if (typedName != null) {
                game.gameOverScene.text = typedName;
                game.menu.n0(0).displayName = typedName;
            }
        }
        close();
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {

        batch.g();

        Gdx.g.d(3042); // GL_BLEND
        Gdx.g.O(770, 771); // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA

        game.graphics.L(game.camera.f);
        game.graphics.k(ShapeRenderer.ShapeType.Filled);
        // translucent backdrop
        game.graphics.H(0f, 0f, 0f, 0.6f);
        // With the blend set above, each pixel becomes 0.6 × black + 0.4 × what was under it, so
        // the scene behind keeps 40% of its brightness.
        game.graphics.x(M(),
            O(),
            L(),
            y());
        game.graphics.g();

        batch.G();

        //  Draw actors (panel, buttons, etc.) over the backdrop
        super.draw(batch, parentAlpha);

        // overlay comes after super.draw, so it lands over the actors. When it is null, nothing
        // extra is drawn.
        if(overlay != null)
            overlay.K(320,280);
    }

}
