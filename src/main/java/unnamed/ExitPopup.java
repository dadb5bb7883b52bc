package unnamed;

//popup class 
public class ExitPopup extends BaseScreen {

    // touch position used to check taps outside the popup
    public Vector3 touchPoint = new Vector3();

    // GameApp object to access the screen
    public GameApp gameApp;

    /*
    constructor to initialize the popup
     */
    public ExitPopup(final GameApp app, final boolean showExtras) {
        super(app.buttonOne, Color.e);
        gameApp = app;
        final Image popup = new Image(app.background.x("exi-pop"));

        if (showExtras) {
            // Both layouts add 85 to the image's L() value. The extras layout adds 350 more and
            // also adds 125 to y().
            popup.w0(popup.L() + 85f + 350f);
            popup.i0(popup.y() + 125f);
        } else {
            popup.w0(popup.L() + 85f);
        }

        popup.n0(640, 350f, Align.center);

        D0(popup);



        if (showExtras) {
            Label label = new Label("Entry Fee : 500\nWinning Amount:1500", new Label.LabelStyle(app.buttonEight, Color.e));
            label.H0(Align.center);
            label.L0(true);
            label.w0(400);
            label.n0(720, popup.O() + 280f, Align.left);
            D0(label);

            Label newLabel = new Label("You will loose your entry fee want to leave? ", new Label.LabelStyle(app.buttonTen, Color.e));
            newLabel.H0(Align.center);
            newLabel.L0(true);
            newLabel.w0(940);
            newLabel.n0(650, popup.O() + 160f, Align.center);
            D0(newLabel);
        } else {
            Label label = new Label("Want to leave the game? ", new Label.LabelStyle(app.buttonTen, Color.e));
            label.H0(Align.center);
            label.L0(true);
            label.w0(700);
            label.n0(640, popup.O() + 180f, Align.center);
            D0(label);
        }


        Actor yesButton = new Image(app.background.x("yes"));
        // The yes button is placed once here and, without extras, placed again below, so the later
        // call decides its position.
        yesButton.n0(375, popup.O() + 60f, Align.center);
        D0(yesButton);
        yesButton.l(new YesClickListener(this, app, showExtras));


        // Plain row: yes at 455, no at 640 and more apps at 830, gaps of 185 and 190. Extras row:
        // yes at 375, no at 640 and the ad button at 910.
        if (!showExtras)
            yesButton.n0(455, popup.O() + 60f, Align.center);


        Actor noButton = new Image(app.background.x("no"));
        noButton.n0(640, popup.O() + 60f, Align.center);
        D0(noButton);
        noButton.l(new ClickListener() {

            /*
            handles the clicks on the no button
            */
            @Override
            public void l(InputEvent event, float x, float y) {
                event.f();
                AudioHelper.b();
                app.pulseThenRun(event.e(), new Runnable() {

                    /*
                    on clicking the no button, we notify the menu and close the popup
                    */
                    @Override
                    public void run() {
                        app.menu.I0();
                        ExitPopup.this.E1();
                    }
                });
            }
        });

        /*
        adding an input listener that closes the popup on touches above or below it
         */
        l(new InputListener() {

            /*
            closes the popup when the touch is outside its vertical bounds
            */
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                // A single touchPoint instance is reused for every touch instead of allocating one
                // per event.
                touchPoint.l(x, y, 0);

                // Touches between O() and O() + y() of the popup leave it open; this listener
                // returns false in every case.
                if (touchPoint.b < popup.O() || touchPoint.b > popup.O() + popup.y()) {
                    ExitPopup.this.E1();
                    app.menu.I0();
                }

                return false;
            }
        });


        if (showExtras) {
            Actor moreGames = new Image(app.background.x("mor-apps"));
            moreGames.n0(300, popup.O() + 295, Align.center);
            D0(moreGames);
            moreGames.l(new MoreAppsClickListener(this, app));

            Label moreAppsLabel = new Label("More Apps", new Label.LabelStyle(app.buttonOne, Color.e));
            moreAppsLabel.H0(Align.center);
            moreAppsLabel.L0(true);
            moreAppsLabel.w0(400);
            moreAppsLabel.n0(300, popup.O() + 261f, Align.center);
            D0(moreAppsLabel);

            moreAppsLabel.l(new MoreAppsLabelClickListener(this, app));

        final GameApp appCopy = app;
        Actor adButton = new Image(app.background.x("refund")) {

            // Built once per button in the instance initializer, not on every draw.
            public cl adHandle;


            {
                adHandle = new cl(appCopy.background.O("store/ad"));
            }


            public void s(Batch batch, float parentAlpha) {
                // The ad is drawn after the button image so it sits on top of it.
                super.s(batch, parentAlpha);

                // inilalagay ang ad sa position ng button
                adHandle.K(M(), I());

                // sinusundan ng ad ang alpha ng button
                adHandle.E(w().d);

                adHandle.p(batch);
            }
        };

        adButton.n0(910, popup.O() + 60f, Align.center);
        D0(adButton);

        // The alpha only signals availability. Clicks still arrive, and isAdEnabled is checked
        // again when the tap runs, so the toast appears if ads are still off.
        if (app.isAdEnabled()) {
            adButton.g0(adButton.w().a, adButton.w().b, adButton.w().c, 1f);
        } else {
            adButton.g0(adButton.w().a, adButton.w().b, adButton.w().c, .5f);
        }

        adButton.l(new ClickListener() {

            public void l(InputEvent event, float x, float y) {
                event.f();

                AudioHelper.b();

                app.pulseThenRun(event.e(), new Runnable() {

                    public void run() {
                        if (app.isAdEnabled()) {

                            app.showHostDialog(new Selectable() {

                                public void onPress() {
                                    // hindi kailangan
                                }

                                public void setSelected(final boolean selected) {
                                    // The flag is set before selected is checked, so it is
                                    // recorded whether or not the reward is granted.
                                    app.setHostFlag("CLICKED_ON_VIDEOB", true);

                                    Gdx.a.u(new Runnable() {

                                        public void run() {
                                            // Reward only when selected is false: the wallet grows
                                            // by 500, for example 1200 becomes 1700, then the
                                            // game-over scene is shown.
                                            if (!selected) {
                                                // dagdagan ng 500 ang wallet
                                                appCopy.setWallet(appCopy.getWallet() + 500);
                                                ExitPopup.this.E1();
                                                app.menu.H0();
                                                app.menu.I0();
                                                app.f(app.gameOverScene);
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            app.showToast("NO VIDEO AVAILABLE! TRY LATER :(");
                        }
                    }
                });
            }
        });
        } else {
            Actor moreGames = new Image(app.background.x("more-apps"));
            moreGames.n0(830, popup.O() + 60f, Align.center);
            D0(moreGames);
            moreGames.l(new MoreAppsButtonClickListener(this, app));
        }
    }

    @Override
    public void F1(io shapeRenderer) {
        super.F1(shapeRenderer);
    }

    @Override
    public void H1() {
        // Same two steps, in the same order, as a tap above or below the popup.
        E1();
        gameApp.menu.I0();
    }

    @Override
    public BaseScreen J1(po transition) {
        super.J1(transition);
        // Returns this popup whatever the superclass call returned.
        return this;
    }

    @Override
    public void s(Batch batch, float parentAlpha) {
        // pause the batch while the shape renderer draws the dimmed background
        batch.g();
        // Blending with SRC_ALPHA / ONE_MINUS_SRC_ALPHA is what lets the 0.6 alpha below show
        // through; without it the rectangle draws opaque black.
        Gdx.g.d(GL30.GL_BLEND);
        Gdx.g.O(GL30.GL_SRC_ALPHA, GL30.GL_ONE_MINUS_SRC_ALPHA);
        gameApp.graphics.L(gameApp.camera.f);

        // filled shapes in translucent black
        gameApp.graphics.k(ShapeRenderer.ShapeType.Filled);
        gameApp.graphics.H(0, 0, 0, .6f);

        // drawing the rectangle
        gameApp.graphics.x(M(), O(), L(), y());
        gameApp.graphics.g();

        // The dim rectangle is drawn before super.s, so the popup and its widgets appear above it.
        batch.G();
        super.s(batch, parentAlpha);
    }
}
