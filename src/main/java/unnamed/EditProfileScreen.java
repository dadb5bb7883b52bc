/*
 * Builds and draws the profile editing panel: a name field, a coin bar that opens BuyChipsDialog,
 * a large preview of the chosen avatar, nine avatar buttons, a selection highlight and a close
 * cross. The constructor restores the stored avatar number into the preview, the highlight and
 * player 0's image. Each AvatarkSelectRunnable later updates those same public fields and the main
 * menu. Closing by the cross, through SaveNameRunnable, or by back press copies a non-empty typed
 * name to the main menu, player 0 and the saved player name, then hides the screen.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class EditProfileScreen extends BaseScreen {
    /**
     * Holds only what the user types; the stored name is set as hint text, so getText() returns ""
     * until something is typed.
     */
    public TextField nameField;
    public Sprite overlay;
    /**
     * Copy of nameField's text, taken just before it is applied on close or back press.
     */
    public String typedName;
    public GameApp game;
    /**
     * Large preview of the current avatar; the AvatarkSelectRunnable classes replace its drawable
     * on each pick.
     */
    public Image selectedAvatar;
    /**
     * Marker placed at an offset from the chosen avatar button; the runnables and the switch below
     * move it.
     */
    public Image selectionHighlight;
    public EditProfileScreen(GameApp game) {
        super(game.profileFont, Color.WHITE);
        this.game = game;

        Image bg = new Image(game.skin.getDrawable("dailybox"));
        // Align.center makes (640, 350) the panel's centre; later rows use bg.getY(), the panel's
        // bottom edge, as their base.
        bg.setPosition(640, 350, Align.center);
        addActor(bg);


        Label.LabelStyle profileTitleStyle = new Label.LabelStyle(game.titleFont, game.colorAccent);
        Label profileTitle = new Label("My Profile", profileTitleStyle);
        profileTitle.setAlignment(Align.center);
        profileTitle.setWrap(true);
        profileTitle.setWidth(500f);
        profileTitle.setPosition(640+10, 580+10, Align.center);
        addActor(profileTitle);
        Image nameBox = new Image(game.skin.getDrawable("my-profile-1"));
        nameBox.setPosition(640+60, bg.getY() + 380, Align.center);
        addActor(nameBox);
        Image pen = new Image(game.skin.getDrawable("pencil"));
        pen.setPosition(900, bg.getY() + 377, Align.center);
        addActor(pen);

        TextField.TextFieldStyle textStyle = new TextField.TextFieldStyle();
        textStyle.font = game.bonusFont;
        textStyle.fontColor = game.colorAccent;
        textStyle.messageFontColor = game.colorAccent;

        nameField = new TextField("", textStyle);
        nameField.setPosition(600, 415);
        nameField.setWidth(500);
        // The field starts from getPlayerName(). The listener below passes "" to the same setMessageText call,
        // so that seed is replaced whenever the listener fires.
        nameField.setMessageText(game.getPlayerName());
        // Typed names are capped at 6 characters by the field itself.
        nameField.setMaxLength(6);
        addActor(nameField);

        // Clearing the hint on a tap leaves an empty field to type into; the saved name stays
        // unchanged until the screen closes with non-empty text.
        nameField.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                nameField.setMessageText("");
            }
        });

        Image coinBar = new Image(game.skin.getDrawable("coin-bar"));
        coinBar.setPosition(bg.getX() + 150, bg.getY() + 540, Align.center);

        // Reuse the same listener for both the image and label
        ClickListener buyChipsListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.handle();
                AudioHelper.playClick();
        // coinBar is pulsed even when the click came from the coin label, because both share this
        // listener.
        game.pulseThenRun(coinBar,  new Runnable() {
            @Override
            public void run() {
                // The screen is closed before the dialog is built, and the dialog goes on
                // mainMenu's stage rather than this screen.
                hide();
                game.setHostFlag("EDITPROFILE_CLICKED_ON_buy-MS", true);
                new BuyChipsDialog(game, game.mainMenu.stage).show(game.mainMenu.stage);
            }
        });
            }
        };

        coinBar.addListener(buyChipsListener);


        // The wallet amount is formatted once, when the screen is built.
        Label coinAmount = new Label("" + game.formatWallet(game.getWallet()), new Label.LabelStyle(game.profileFont, game.colorAccent));
        coinAmount.setAlignment(Align.center);
        coinAmount.setWrap(true);
        coinAmount.setWidth(75f);
        // Centred 12 to the right of coinBar's centre; it is added after coinBar, so the amount
        // draws on top of the bar.
        coinAmount.setPosition(bg.getX() + 150 + 12, bg.getY() + 540, Align.center);

        addActor(coinBar);
        addActor(coinAmount);
        // Listen for clicks on the coin count label
        coinAmount.addListener(buyChipsListener);




        // Starts as p5 to match the default highlight on avatar5. The switch below replaces both
        // when the stored choice is 1 to 9.
        selectedAvatar = new Image(game.skin.getDrawable("p5"));
        // The size is set before the centred position so Align.center uses the enlarged size.
        selectedAvatar.setSize(selectedAvatar.getWidth()+40, selectedAvatar.getHeight()+50);
        selectedAvatar.setPosition(640 - 180, bg.getY() + 380 - 1, Align.center);
        addActor(selectedAvatar);


        selectionHighlight = new Image(game.skin.getDrawable("right"));
        selectionHighlight.setPosition(640 - 200, bg.getY() + 380 + 6, Align.center);


        Image avatar1 = new Image(game.skin.getDrawable("p1"));
        // 84×84 is set before positioning so the centre alignment uses the final size; each later
        // button does the same.
        avatar1.setSize(84, 84);
        // Each later avatar is placed 145 past the previous one's getX(), so the ninth (avatar9)
        // sits 8 × 145 = 1160 past avatar1.
        avatar1.setPosition(bg.getX() + 120, bg.getY() + 150, Align.center);
        addActor(avatar1);
        avatar1.addListener(new Avatar1SelectListener(this, game, avatar1));


        Image avatar2 = new Image(game.skin.getDrawable("p2"));
        avatar2.setSize(84, 84);
        // Align.center centres avatar2 on avatar1.getX() + 145, while getX() is the left edge.
        // With width 84 the left edges step by 145 − 42 = 103 per button.
        avatar2.setPosition(avatar1.getX() + 145, bg.getY() + 150, Align.center);
        addActor(avatar2);
        avatar2.addListener(new Avatar2SelectListener(this, game, avatar2));

        Image avatar3 = new Image(game.skin.getDrawable("p3"));
        avatar3.setSize(84, 84);
        avatar3.setPosition(avatar2.getX() + 145, bg.getY() + 150, Align.center);
        addActor(avatar3);
        avatar3.addListener(new Avatar3SelectListener(this, game, avatar3));

        Image avatar4 = new Image(game.skin.getDrawable("p4"));
        avatar4.setSize(84, 84);
        avatar4.setPosition(avatar3.getX() + 145, bg.getY() + 150, Align.center);
        addActor(avatar4);
        avatar4.addListener(new Avatar4SelectListener(this, game, avatar4));

        Image avatar5 = new Image(game.skin.getDrawable("p5"));
        avatar5.setSize(84, 84);
        avatar5.setPosition(avatar4.getX() + 145, bg.getY() + 150, Align.center);
        // Default highlight, set before the switch. It reads avatar5's getX() and getY(), so
        // avatar5 must already be positioned.
        selectionHighlight.setPosition(avatar5.getX()+15, avatar5.getY()+15);
        addActor(avatar5);
        avatar5.addListener(new Avatar5SelectListener(this, game, avatar5));


        Image avatar6 = new Image(game.skin.getDrawable("p6"));
        avatar6.setSize(84, 84);
        avatar6.setPosition(avatar5.getX() + 145, bg.getY() + 150, Align.center);
        addActor(avatar6);
        avatar6.addListener(new Avatar6SelectListener(this, game, avatar6));

        Image avatar7 = new Image(game.skin.getDrawable("p7"));
        avatar7.setSize(84, 84);
        avatar7.setPosition(avatar6.getX() + 145, bg.getY() + 150, Align.center);
        addActor(avatar7);
        avatar7.addListener(new Avatar7SelectListener(this, game, avatar7));

        Image avatar8 = new Image(game.skin.getDrawable("p8"));
        avatar8.setSize(84, 84);
        avatar8.setPosition(avatar7.getX() + 145, bg.getY() + 150, Align.center);
        addActor(avatar8);
        avatar8.addListener(new Avatar8SelectListener(this, game, avatar8));

        Image avatar9 = new Image(game.skin.getDrawable("p9"));
        avatar9.setSize(84, 84);
        avatar9.setPosition(avatar8.getX() + 145, bg.getY() + 150, Align.center);
        addActor(avatar9);
        avatar9.addListener(new Avatar9SelectListener(this, game, avatar9));

        // Stored choice k picks image pk and button avatark, e.g. 3 gives p3 and avatar3. Keep each
        // case in step with the matching AvatarkSelectRunnable. Any other value keeps the p5
        // defaults.
        switch (game.getAvatarNo()){
            case 1:
                selectedAvatar.setDrawable(game.skin.getDrawable("p1"));
                  // Cases place the highlight at +15, +10 like the runnables, while the default
                  // set earlier uses +15, +15; a stored 5 therefore puts it 5 lower than the
                  // default.
                  selectionHighlight.setPosition(avatar1.getX() + 15, avatar1.getY() + 10);

                // Player 0's image is restored here as well, so it matches the stored choice
                // before any new pick is made.
                game.cardGame.getPlayer(0).setAvatarImage(new Sprite(game.skin.getSprite("p1")));
                break;
            case 2:
                selectedAvatar.setDrawable(game.skin.getDrawable("p2"));
                 selectionHighlight.setPosition(avatar2.getX() + 15, avatar2.getY() + 10);

                game.cardGame.getPlayer(0).setAvatarImage(new Sprite(game.skin.getSprite("p2")));
                break;
            case 3:
                selectedAvatar.setDrawable(game.skin.getDrawable("p3"));
                  selectionHighlight.setPosition(avatar3.getX() + 15, avatar3.getY() + 10);

                game.cardGame.getPlayer(0).setAvatarImage(new Sprite(game.skin.getSprite("p3")));
                break;
            case 4:
                selectedAvatar.setDrawable(game.skin.getDrawable("p4"));
                 selectionHighlight.setPosition(avatar4.getX() + 15, avatar4.getY() + 10);

                game.cardGame.getPlayer(0).setAvatarImage(new Sprite(game.skin.getSprite("p4")));

                break;
            case 5:
                selectedAvatar.setDrawable(game.skin.getDrawable("p5"));
                 selectionHighlight.setPosition(avatar5.getX() + 15, avatar5.getY() + 10);

                game.cardGame.getPlayer(0).setAvatarImage(new Sprite(game.skin.getSprite("p5")));

                break;
            case 6:
                selectedAvatar.setDrawable(game.skin.getDrawable("p6"));
                 selectionHighlight.setPosition(avatar6.getX() + 15, avatar6.getY() + 10);

                game.cardGame.getPlayer(0).setAvatarImage(new Sprite(game.skin.getSprite("p6")));
                break;
            case 7:
                selectedAvatar.setDrawable(game.skin.getDrawable("p7"));
                 selectionHighlight.setPosition(avatar7.getX() + 15, avatar7.getY() + 10);

                game.cardGame.getPlayer(0).setAvatarImage(new Sprite(game.skin.getSprite("p7")));
                break;
            case 8:
                selectedAvatar.setDrawable(game.skin.getDrawable("p8"));
                selectionHighlight.setPosition(avatar8.getX() + 15, avatar8.getY() + 10);

                game.cardGame.getPlayer(0).setAvatarImage(new Sprite(game.skin.getSprite("p8")));


                break;
            case 9:
                selectedAvatar.setDrawable(game.skin.getDrawable("p9"));
                selectionHighlight.setPosition(avatar9.getX() + 15, avatar9.getY() + 10);

                game.cardGame.getPlayer(0).setAvatarImage(new Sprite(game.skin.getSprite("p9")));
                break;

        }

        // Added after all nine avatar buttons, so scene2d draws the highlight above them.
        addActor(selectionHighlight);

        Image cross = new Image(game.skin.getDrawable("cross"));
        cross.setPosition(640 + 470, bg.getY() + 575, Align.center);
        addActor(cross);
        // The cross goes through CloseClickListener and SaveNameRunnable, which save the typed
        // name before hiding.
        cross.addListener(new CloseClickListener(this, game));

    }

    /**
     * Same steps as SaveNameRunnable: a non-empty typed name goes to the main menu, player 0's
     * displayName and setPlayerName, while an empty field keeps the old name. The screen hides in
     * both cases.
     */
    @Override
    public void onBackPressed() {
        // Apply typed text
        typedName = nameField.getText();
        if (typedName.length() != 0) {
            if (typedName != null) {
                game.mainMenu.typedName = typedName;
                game.cardGame.getPlayer(0).displayName = typedName;
                game.setPlayerName(typedName);
            }
        }
        hide();
    }


    /**
     * Draws a 60% black backdrop over this actor's bounds, then draws the child actors over it.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {

        // The batch is ended because ShapeRenderer uses its own begin/end pair. It is begun again
        // before super.draw needs it.
        batch.end();

        // Blending lets the 0.6 alpha show the scene underneath instead of solid black.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // Uses the app camera's projection so the rectangle shares the coordinates the actors are
        // drawn in.
        game.shapeRenderer.setProjectionMatrix(game.camera.combined);
        game.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // translucent backdrop
        game.shapeRenderer.setColor(0f, 0f, 0f, 0.6f);
        // getX(), getY(), getWidth() and getHeight() are this screen actor's bounds, so the
        // backdrop covers only that area.
        game.shapeRenderer.rect(getX(),
            getY(),
            getWidth(),
            getHeight());
        game.shapeRenderer.end();

        batch.begin();

        //  Draw actors (panel, buttons, etc.) over the backdrop
        super.draw(batch, parentAlpha);

        if(overlay != null)
            overlay.setPosition(320,280);
    }

}
