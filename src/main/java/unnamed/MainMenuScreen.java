package unnamed;

/**
 * Main menu. It draws its sprites by hand each frame, slides the layout in on show(), and
 * hit-tests taps in k.
 */
public class MainMenuScreen implements vh, rh {
    public cl bg;
    public cl moreAppsBar;
    public cl playButton;
    public cl nameLabel;
    public cl newBadge;
    public cl watchVideoButton;
    public cl playerNameBar;
    public cl pencilButton;
    public cl plusButton;
    public cl videoButton;
    public cl dailyBonusButton;
    public cl coinBar;
    public cl avatarFrame;
    public cl profileButton;
    public cl settingButton;
    public GameApp game;
    public po stage;
    public xe pulseSequence;
    public static boolean animating;
    public cl coinIcon;

    public sk<fl> nameAnimation;
    public sk<fl> spinAnimation;
    public float nameTime, spinTime;
    public boolean showDailyBonus;  // Track if we should show it
    public float delaySeconds = 1f;

    public rq<cl> leftCoins = new rq<cl>();
    public rq<cl> rightCoins = new rq<cl>();
    public boolean settingsOpened, profileOpened, buyOpened;
    public cl frame1,frame2,frame3,frame4,frame5,frame6,frame7,frame8,frame9,frame10,frame11,frame12,frame13;
    public String text;

    /**
     * Regions are fetched here, but positions are set in show(), so each show lays the screen out
     * again.
     */
    public MainMenuScreen(GameApp game, boolean showDailyBonus) {
        this.game = game;
        bg = game.assets.findRegion("bg");
        moreAppsBar = game.assets.findRegion("more-apps-bar");
        playButton = game.assets.findRegion("play");
        nameLabel = game.assets.findRegion("name");

        newBadge = game.assets.findRegion("new");

        watchVideoButton = game.assets.findRegion("store/watch-video-2");
        playerNameBar = game.assets.findRegion("player-name-bar");
        pencilButton = game.assets.findRegion("smallpencil");
        plusButton = game.assets.findRegion("plus");

        // adButton is drawn right after the video button on each p call, at its A() and B() + 35
        // and with r().d, so it moves along with the button.
        videoButton = new cl(game.assets.findRegion("watch-video")) {

            public cl adButton = new cl(game.assets.findRegion("store/ad"));

            @Override
            public void p(tk batch) {
                super.p(batch);
                adButton.K(A(), B() + 35f);
                adButton.E(r().d);
                adButton.p(batch);
            }
        };

        dailyBonusButton = game.assets.findRegion("daily-bonus");
        coinBar = game.assets.findRegion("coin-bar");

        avatarFrame = new cl(game.assets.findRegion("p5"));

        profileButton = new cl(game.assets.findRegion("p5"));
        settingButton = game.assets.findRegion("setting");
        coinIcon = new cl(game.assets.findRegion("coin"));

        avatarFrame.O(50f, 50f);
        profileButton.O(50f, 50f);

        stage = new po(new ss(wr.stretch, 1280f, 720f, game.camera));
        initFrameSprites();

        this.showDailyBonus = showDailyBonus;

        // 5 left coins and 10 right coins. The render offsets and coin tweens follow whatever
        // these lists hold.
        for (int i = 0; i < 5; i++) {
            leftCoins.a(new cl(game.assets.findRegion("coin")));
        }

        for (int i = 0; i < 10; i++) {
            rightCoins.a(new cl(game.assets.findRegion("coin")));
        }

        rq<cl> animationList = new rq<cl>();

        adBanner = new AdBanner(new cl(game.assets.findRegion("adBg")), new cl(game.assets.findRegion("adFrame")));
        // x is 1280 less adBanner.z() less 10, and y is 520 (640 - 120).
        adBanner.K(1280f - adBanner.z() - 10f, 640f - 120f);
    }


    public final AdBanner adBanner;

    @Override
    public void a(float dt) {
        mh.g.c(0, 1, 0, 1);
        // clear the color buffer
        mh.g.H(16384);

        game.batch.L(game.camera.f);
        game.canvas.L(game.camera.f);

        // Both video buttons get 1f when the host is ready and 0.5f otherwise, so they always
        // match. The p() checks keep N() and s() from being called again every frame.
        if (game.isHostReady()) {
            // pulseSequence is created by pulseWatchVideoButton in show(), so this screen must be
            // shown before it is rendered.
            if (!pulseSequence.p()) {
                pulseSequence.N();
            }
            watchVideoButton.E(1f);
            videoButton.E(1f);
        } else {
            if (pulseSequence.p()) {
                pulseSequence.s();
            }
            watchVideoButton.E(0.5f);
            videoButton.E(0.5f);
        }

        bg.p(game.batch);

        moreAppsBar.p(game.batch);

        playButton.p(game.batch);

        coinBar.p(game.batch);

        playerNameBar.p(game.batch);
        avatarFrame.p(game.batch);
        // updateAvatar can replace avatarFrame, so the pencil is re-anchored to it every frame,
        // offset -15 on the second coordinate.
        pencilButton.K(avatarFrame.A(), avatarFrame.B() - 15f);
        pencilButton.p(game.batch);

        watchVideoButton.p(game.batch);
        videoButton.p(game.batch);
        dailyBonusButton.p(game.batch);

        settingButton.p(game.batch);

        // Each coin sits 3 further than the one before. The five left coins at +18 span offsets 14
        // to 26, and the ten right coins at +30 span 13 to 40.
        for (int i = 0; i < leftCoins.b; i++) {
            leftCoins.get(i).K(dailyBonusButton.A() + 18f, dailyBonusButton.B() + 14f + (i * 3));
            leftCoins.get(i).p(game.batch);
        }
        for (int i = 0; i < rightCoins.b; i++) {
            rightCoins.get(i).K(dailyBonusButton.A() + 30f, dailyBonusButton.B() + 13f + (i * 3));
            rightCoins.get(i).p(game.batch);
        }


        // plusButton is recomputed from coinBar every frame, 25 in from coinBar.z() and 20 up, so
        // it follows the coin bar during the slide-in.
        plusButton.K(coinBar.A() + coinBar.z() - 25f, coinBar.B() + 20f);
        plusButton.p(game.batch);

        // animating is static, so every MainMenuScreen shares it. nameTime only advances while it
        // is true.
        if (animating) {
            nameTime += dt;
        }

        if (nameAnimation == null) {
            loadNameFrames(true);
        } else {
            // When the name loop ends, nameTime stops and resets. The tween callback in
            // loadNameFrames sets animating back to true, which resumes the loop.
            if (nameAnimation.d(nameTime)) {
                animating = false;
                nameTime = 0f;
                loadNameFrames(false);
            }
        }

        spinTime += dt;

        // nameAnimation is never null here because the branch above builds it on the first frame.
        // Keep that check ahead of this draw.
        game.batch.k(nameAnimation.b(nameTime, true), 450, 350);
        // playButton starts at -100 in animateMenuIn and tweens to (480, 0). The spin frames
        // appear only once B() is exactly 0, at the same 517, 107 spot used by initFrameSprites
        // and newBadge.
        if(playButton.B() == 0){
            game.batch.k(spinAnimation.b(spinTime, true), 517, 107);
        }

        game.buttonOne.m(game.colorAccent);
        game.buttonOne.j(game.batch, ""+ game.formatWallet(game.getWallet()), 45f + coinBar.A(), coinBar.B() + 40f, 72f, 1, false);

        game.buttonOne.i(game.batch, ""+ game.getPlayerName(), playerNameBar.A() + 40f, playerNameBar.B() + 27f);
        adBanner.p(game.batch);

        game.batch.g();
        stage.M();
        stage.W();
        game.batch.G();
    }

    @Override
    public void b(int width, int height) {
        stage.g0().n(width, height);
    }

    @Override
    public void show() {
        stage.U();

        qh multiplexer = new qh();
        multiplexer.a(stage);
        multiplexer.a(this);
        mh.d.c(multiplexer);

        bg.K(0, 0);
        playButton.K(480f, 0);
        nameLabel.K(410, 300);
        settingButton.K(1199f, 640f);
        game.clock.b();

        moreAppsBar.K(0, -20f);
        videoButton.K(1110f, 30f);
        watchVideoButton.K(1128f, 50f);
        pencilButton.K(778f, 50f);
        dailyBonusButton.K(990f, 640f);
        coinBar.K(255, 640f);
        plusButton.K(380f, 659f);
        profileButton.K(30, 657f);
        avatarFrame.K(profileButton.A() + 3f, profileButton.B() + 1f);
        playerNameBar.K(profileButton.A() + 41f, profileButton.B() + 1f);
        playerNameBar.O(141, playerNameBar.s());
        coinIcon.K(dailyBonusButton.A(), dailyBonusButton.B());

        // The promo actor is not added when the app runs as WebGL.
        if(mh.a.getType() != gh.a.WebGL) {
            jo promo = new PromoActor(game, "com.example.cardgame", true, game.getPromoInfo());
            // 1 centers the actor on the given point
            promo.n0(promo.L() / 2f, 330f, 1);

            stage.O(promo);
            promo.j(ro.q(ro.b(0f), ro.c(1f, 0.2f)));
        }
        // Position the coins next to the daily bonus button, hidden
        float coinX = dailyBonusButton.A() + 18f - 100f;
        float coinY = dailyBonusButton.B() + 14f;
        for (int i = 0; i < leftCoins.b; i++) {
            leftCoins.get(i).K(coinX, coinY);
            coinY += 3;
            leftCoins.get(i).E(0f);
        }

        coinX = dailyBonusButton.A() + 30f - 100f;
        coinY = dailyBonusButton.B() + 13f;
        for (int i = 0; i < rightCoins.b; i++) {
            rightCoins.get(i).K(coinX, coinY);
            coinY += 3;
            rightCoins.get(i).E(0f);
        }

        // When this screen is game.mainMenuScreen, updateAvatar may replace avatarFrame. It
        // therefore runs before animateMenuIn, which tweens whatever avatarFrame holds at that
        // point.
        updateAvatar();
        animateMenuIn();
        loadSpinFrames();
        pulseWatchVideoButton();
        playCoinAnimation();
        scheduleDailyBonus();

        // The first-install flag is cleared before the welcome dialog opens, so the 2500 starting
        // coins are granted only once.
        if (game.isFirstInstall()) {
            game.setWallet(2500L);
            game.setFirstInstall(false);
            new WelcomeDialog(game, "menu").J1(stage);
        }

        // This starts nameTime advancing for the first name loop.
        animating = true;

        adBanner.startAnimation(0.2f, game.clock);

        game.setHostMusic(null);
    }

    public final void scheduleDailyBonus() {
        if (showDailyBonus && !game.isSoundEnabled()) {
            ap action = ro.m(new Runnable() {
                @Override
                public void run() {
                    new DailyBonusDialog(game).J1(stage);
                }
            });

            ro.e(delaySeconds, action);
        }
    }

    public final void loadSpinFrames() {

        fl[][] animationFrames = new fl[1][13];

        animationFrames[0][0] = new fl(game.assets.findRegion("1r"));
        animationFrames[0][1] = new fl(game.assets.findRegion("2r"));
        animationFrames[0][2] = new fl(game.assets.findRegion("3r"));
        animationFrames[0][3] = new fl(game.assets.findRegion("4r"));
        animationFrames[0][4] = new fl(game.assets.findRegion("5r"));
        animationFrames[0][5] = new fl(game.assets.findRegion("6r"));
        animationFrames[0][6] = new fl(game.assets.findRegion("7r"));
        animationFrames[0][7] = new fl(game.assets.findRegion("8r"));
        animationFrames[0][8] = new fl(game.assets.findRegion("9r"));
        animationFrames[0][9] = new fl(game.assets.findRegion("10r"));
        animationFrames[0][10] = new fl(game.assets.findRegion("11r"));
        animationFrames[0][11] = new fl(game.assets.findRegion("12r"));
        animationFrames[0][12] = new fl(game.assets.findRegion("13r"));

        // 13 frames at 0.10 each come to 1.3 per cycle. Index i holds region "(i+1)r", so the
        // order of these lines is the frame order.
        spinAnimation = new sk<fl>(0.10f, animationFrames[0]);
    }

    /**
     * These 13 sprites use the same "1r" to "13r" regions as loadSpinFrames and sit at 517, 107,
     * where the spin animation is drawn.
     */
    public final void initFrameSprites() {
        frame1 = new cl(game.assets.findRegion("1r"));
        frame2 = new cl(game.assets.findRegion("2r"));
        frame3 = new cl(game.assets.findRegion("3r"));
        frame4 = new cl(game.assets.findRegion("4r"));
        frame5 = new cl(game.assets.findRegion("5r"));
        frame6 = new cl(game.assets.findRegion("6r"));
        frame7 = new cl(game.assets.findRegion("7r"));
        frame8 = new cl(game.assets.findRegion("8r"));
        frame9 = new cl(game.assets.findRegion("9r"));
        frame10 = new cl(game.assets.findRegion("10r"));
        frame11 = new cl(game.assets.findRegion("11r"));
        frame12 = new cl(game.assets.findRegion("12r"));
        frame13 = new cl(game.assets.findRegion("13r"));

        frame1.E(0f);
        frame2.E(0f);
        frame3.E(0f);
        frame4.E(0f);
        frame5.E(0f);
        frame6.E(0f);
        frame7.E(0f);
        frame8.E(0f);
        frame9.E(0f);
        frame10.E(0f);
        frame11.E(0f);
        frame12.E(0f);
        frame13.E(0f);

        frame1.K(517,107);
        frame2.K(517,107);
        frame3.K(517,107);
        frame4.K(517,107);
        frame5.K(517,107);
        frame6.K(517,107);
        frame7.K(517,107);
        frame8.K(517,107);
        frame9.K(517,107);
        frame10.K(517,107);
        frame11.K(517, 107);
        frame12.K(517, 107);
        frame13.K(517,107);
        newBadge.K(517, 107);
    }

    public final void loadNameFrames(boolean loadFresh) {

        fl[][] nameAnimationFrames = new fl[1][19];

        nameAnimationFrames[0][0] = new fl(game.assets.findRegion("name"));
        nameAnimationFrames[0][1] = new fl(game.assets.findRegion("1z"));
        nameAnimationFrames[0][2] = new fl(game.assets.findRegion("2z"));
        nameAnimationFrames[0][3] = new fl(game.assets.findRegion("3z"));
        nameAnimationFrames[0][4] = new fl(game.assets.findRegion("4z"));
        nameAnimationFrames[0][5] = new fl(game.assets.findRegion("5z"));
        nameAnimationFrames[0][6] = new fl(game.assets.findRegion("6z"));
        nameAnimationFrames[0][7] = new fl(game.assets.findRegion("7z"));
        nameAnimationFrames[0][8] = new fl(game.assets.findRegion("8z"));
        nameAnimationFrames[0][9] = new fl(game.assets.findRegion("9z"));
        nameAnimationFrames[0][10] = new fl(game.assets.findRegion("10z"));
        nameAnimationFrames[0][11] = new fl(game.assets.findRegion("11z"));
        nameAnimationFrames[0][12] = new fl(game.assets.findRegion("12z"));
        nameAnimationFrames[0][13] = new fl(game.assets.findRegion("13z"));
        nameAnimationFrames[0][14] = new fl(game.assets.findRegion("14z"));
        nameAnimationFrames[0][15] = new fl(game.assets.findRegion("15z"));
        nameAnimationFrames[0][16] = new fl(game.assets.findRegion("16z"));
        nameAnimationFrames[0][17] = new fl(game.assets.findRegion("17z"));
        nameAnimationFrames[0][18] = new fl(game.assets.findRegion("18z"));

        // 19 frames at 0.10 each come to 1.9, the same figure as the nameLabel tween below.
        nameAnimation = new sk<fl>(0.10f, nameAnimationFrames[0]);

        xe sequence = xe.J();

        // A fresh load targets 1. A reload after a finished loop targets 0.
        float alpha = loadFresh ?  1f : 0f;
        ye tween = ye.O(nameLabel, 5, 1.9f);
        tween.L(1).c(alpha).w(new af() {
            @Override
            public void a(int type, ve<?> action) {
                animating = true;
            }
        });
        sequence.L(tween);
        sequence.z(game.clock);
    }

    /**
     * Kept in a field because render starts and stops it by host readiness. The two steps scale to
     * 1.3 and then back to 1.
     */
    public final void pulseWatchVideoButton() {
        pulseSequence = xe.J();
        pulseSequence.G();
        pulseSequence.F();
        pulseSequence.L(ye.O(watchVideoButton, 3, 0.5f).M(1.3f, 1.3f));
        pulseSequence.K().F();
        pulseSequence.L(ye.O(watchVideoButton, 3, 0.5f).M(1f, 1f));
        pulseSequence.K().K();
        pulseSequence.t(-1, 0f);
        pulseSequence.z(game.clock);
    }

    public final void playCoinAnimation() {
        // Each phase adds one tween per coin, 15 in all: 5 left plus 10 right.
        xe sequence  = xe.J();

        for(int i = 0; i < leftCoins.b; i++) {
            sequence.L(ye.O(leftCoins.get(i), 5, 0.5f).M(1f, 1f));
        }

        for(int i = 0; i < rightCoins.b; i++) {
            sequence.L(ye.O(rightCoins.get(i), 5, 0.5f).M(1f, 1f));
        }
        sequence.F();

        for(int i = 0; i < leftCoins.b; i++) {
            sequence.L(ye.O(leftCoins.get(i), 3, 0.5f).M(1.5f, 1.5f));
        }

        for(int i = 0; i < rightCoins.b; i++) {
            sequence.L(ye.O(rightCoins.get(i), 3, 0.5f).M(1.5f, 1.5f));
        }
        sequence.K();
        sequence.F();

        for(int i = 0; i < leftCoins.b; i++) {
            sequence.L(ye.O(leftCoins.get(i), 3, 0.5f).M(1f, 1f));
        }

        for(int i = 0; i < rightCoins.b; i++) {
            sequence.L(ye.O(rightCoins.get(i), 3, 0.5f).M(1f, 1f));
        }
        sequence.K();

        // The callback sets all 15 coins back to E(0f), the same state show() leaves them in.
        sequence.w(new af() {
            @Override
            public void a(int type, ve<?> action) {
                for(int i = 0; i < leftCoins.b; i++) {
                    leftCoins.get(i).E(0f);
                }
                for(int i = 0; i < rightCoins.b; i++) {
                    rightCoins.get(i).E(0f);
                }
            }
        });

        sequence.F();

        for(int i = 0; i < leftCoins.b; i++) {
            sequence.L(ye.O(leftCoins.get(i), 5, 0.5f).M(1f, 1f));
        }
        for(int i = 0; i < rightCoins.b; i++) {
            sequence.L(ye.O(rightCoins.get(i), 5, 0.5f).M(1f, 1f));
        }

        sequence.K();
        sequence.t(-1, 0f);
        sequence.z(game.clock);
    }

    public final void animateMenuIn() {
        playButton.Q(-100f);
        dailyBonusButton.Q(750f);
        playerNameBar.Q(750f);
        plusButton.Q(750f);
        pencilButton.Q(750f);
        pencilButton.P(profileButton.A() + 3f);
        moreAppsBar.P( - 100f);
        coinBar.Q(750f);
        settingButton.Q(750f);
        watchVideoButton.P(1280f);
        videoButton.P(1280f);
        avatarFrame.Q(750f);
        playerNameBar.Q(750f);

        xe sequence = xe.I();

        // playButton ends at (480, 0), its resting spot from show().
        ye tween = ye.O(playButton, 1, 0.4f);
        tween.M(480f, 0f);
        sequence.L(tween);

        tween = ye.O(watchVideoButton, 1, 0.4f);
        tween.M(1128f, 50f);
        sequence.L(tween);

        tween = ye.O(videoButton, 1, 0.4f);
        tween.M(1110f, 30f);
        sequence.L(tween);

        tween = ye.O(dailyBonusButton, 1, 0.4f);
        tween.M(990f, 640f);
        sequence.L(tween);

        tween = ye.O(coinBar, 1, 0.4f);
        tween.M(255f, 640f);
        sequence.L(tween);

        tween = ye.O(plusButton, 1, 0.4f);
        tween.M(372f, 660f);
        sequence.L(tween);

        tween = ye.O(playerNameBar, 1, 0.4f);
        // With profileButton at (30, 657), these targets come to playerNameBar (65, 652),
        // pencilButton (33, 634) and avatarFrame (33, 650).
        tween.M(profileButton.A() + 35f, 652f);
        sequence.L(tween);

        tween = ye.O(pencilButton, 1, 0.4f);
        tween.M(profileButton.A() + 3f, 634f);
        sequence.L(tween);

        tween = ye.O(avatarFrame, 1, 0.4f);
        tween.M(profileButton.A() + 3f, 650f);
        sequence.L(tween);

        tween = ye.O(settingButton, 7, 0.4f);
        tween.L(640f);
        sequence.L(tween);

        tween = ye.O(moreAppsBar, 1, 0.4f);
        tween.M(0f, 60f);
        sequence.L(tween);

        sequence.z(game.clock);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void c() {
        System.out.println("Hide is being called");
    }

    @Override
    public boolean s(int keyCode) {
        return false;
    }

    @Override
    public boolean x(int keyCode) {
        // escape or back key
        if (keyCode == 131 || keyCode == 4) {
            AudioHelper.playClick();
            if(game.isVibrateEnabled()) {
                game.stopHost();
            }else {
                new ExitDialog(game).J1(stage);
            }
        }
        return false;
    }

    @Override
    public boolean D(char character) {
        return false;
    }

    @Override
    public boolean k(int x, int y, int pointer, int button) {
        co touchPoint = new co();
        touchPoint.l(x, y, 0.0f);
        game.camera.b(touchPoint);

        // The banner is tested first and only while an ad is present. A hit there returns true,
        // and no button below reacts.
        if (game.getCurrentAd() != null && this.adBanner.q().a(touchPoint.a, touchPoint.b)) {
            AudioHelper.playClick();
            game.openAd();
            return true;
        }


        // Only the first button in this else-if chain that contains the point reacts, so the order
        // decides overlaps. plusButton is placed from coinBar's own A() and z(), so it is tested
        // before coinBar.
        if (playButton.q().a(touchPoint.a, touchPoint.b)) {
            AudioHelper.playClick();
            game.animateButton(playButton, new af() {

                @Override
                public void a(int type, ve<?> action) {
                    game.logEvent("MENUSC_CLICKED_ON_PLAY", true);

                    // An empty wallet opens NoCoinsDialog instead, and only if one isn't already
                    // on the stage, so repeated taps don't stack dialogs.
                    if (game.getWallet() > 0L) {
                        game.menu.V();
                        game.showScreen(game.gameScreen);
                    } else if (!game.hasChildOfClass(NoCoinsDialog.class, stage)) {
                        new NoCoinsDialog(game).J1(stage);
                    }
                    playButton.E(1f);
                    playButton.L(1f);
                }
            });


        } else if (settingButton.q().a(touchPoint.a, touchPoint.b)) {

            // settingsOpened keeps a second tap from starting another settings animation.
            if (!settingsOpened) {
                settingsOpened = true;

                AudioHelper.playClick();
                game.animateButton(settingButton, new af() {

                    @Override
                    public void a(int type, ve<?> action) {
                        game.logEvent("GAMESC_CLICKED_ON_SETTING-GP", true);

                        game.menu.z0();
                        new SettingsDialog(game, "menu").J1(stage);
                        settingButton.E(1f);
                        settingButton.L(1f);
                    }
                });
            }

        } else if (watchVideoButton.q().a(touchPoint.a, touchPoint.b)) {
            AudioHelper.playClick();
            game.animateButton(watchVideoButton, new af() {

                @Override
                public void a(int type, ve<?> action) {
                    game.logEvent("MENUSCREEN_CLICKED_ON_NOADS", true);

                    if (game.isHostReady()) {
                        new WatchVideoDialog(game,game.mainMenuScreen.stage,"menu").J1(stage);
                    } else {
                        game.showToast("Please wait for a while till we fetch video!");
                    }
                    watchVideoButton.E(1f);
                    watchVideoButton.L(1f);
                }
            });

        } else if (profileButton.q().a(touchPoint.a, touchPoint.b)) {
            // profileOpened blocks repeat taps while the button animation runs. It is cleared once
            // the dialog is open.
            if (!profileOpened) {
                profileOpened = true;
                AudioHelper.playClick();
                game.animateButton(profileButton, new af() {
                    @Override
                    public void a(int type, ve<?> action) {
                        game.logEvent("CLICKED_ON_profile-MS", true);
                        new ProfileDialog(game).J1(stage);
                        profileOpened = false;
                        profileButton.E(1f);
                        profileButton.L(1f);
                    }
                });
            }
        } else if (pencilButton.q().a(touchPoint.a, touchPoint.b)) {
            AudioHelper.playClick();
            game.animateButton(pencilButton, new af() {
                @Override
                public void a(int type, ve<?> action) {
                    game.logEvent("MENUSC_CLICKED_ON_profile-MS", true);
                    new ProfileDialog(game).J1(stage);
                    pencilButton.E(1f);
                    pencilButton.L(1f);
                }
            });

        }
        else if (videoButton.q().a(touchPoint.a, touchPoint.b)) {
            AudioHelper.playClick();
            game.animateButton(videoButton, new af() {

                @Override
                public void a(int type, ve<?> action) {
                    game.logEvent("MENUSC_CLICKED_ON_videoButton", true);
                    if (game.isHostReady()) {
                        new WatchVideoDialog(game,game.mainMenuScreen.stage,"menu").J1(stage);
                    } else {
                        game.showToast("Please wait for a while till we fetch video!");
                    }
                    videoButton.E(1f);
                    videoButton.M(1f);
                }
            });

        } else if (plusButton.q().a(touchPoint.a, touchPoint.b)) {
            AudioHelper.playClick();
            game.animateButton(plusButton, new af() {

                @Override
                public void a(int type, ve<?> action) {
                    game.logEvent("MENUSC_CLICKED_ON_buy-MS", true);

                     new StoreDialog(game,stage).J1(stage);

                    plusButton.E(1f);
                    plusButton.L(1f);
                }
            });

        } else if (coinBar.q().a(touchPoint.a, touchPoint.b)) {

            // buyOpened works like profileOpened, here for the coin bar's store dialog.
            if (!buyOpened) {
                buyOpened = true;
                AudioHelper.playClick();
                game.animateButton(coinBar, new af() {

                    @Override
                    public void a(int type, ve<?> action) {
                        game.logEvent("MENUSC_CLICKED_ON_buy-MS", true);

                        new StoreDialog(game,stage).J1(stage);
                        buyOpened = false;
                        coinBar.E(1f);
                        coinBar.L(1f);
                    }
                });
            }

        } else if (dailyBonusButton.q().a(touchPoint.a, touchPoint.b)) {
            AudioHelper.playClick();
            game.animateButton(dailyBonusButton, new af() {

                @Override
                public void a(int type, ve<?> action) {
                    game.logEvent("MENUSC_CLICKED_ON_DAILYBONUS-MS", true);

                    new DailyBonusDialog(game).J1(stage);
                    dailyBonusButton.E(1f);
                    dailyBonusButton.L(1f);
                }
            });

        }

        return false;
    }

    @Override
    public boolean i(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean r(int x, int y, int pointer) {
        return false;
    }

    @Override
    public boolean y(int amount) {
        return false;
    }

    @Override
    public boolean j(int x, int y) {
        return false;
    }

    /**
     * Display periods 1 to 9 map to regions "p1" to "p9". Any other value leaves avatarFrame as it
     * was, which on first use is the "p5" one from the constructor.
     */
    public void updateAvatar() {
        if (game.getDisplayPeriod() == 1) {
            game.menu.n0(0).m(new cl(game.assets.findRegion("p1")));
            game.mainMenuScreen.avatarFrame = new cl(game.assets.findRegion("p1"));
        } else if (game.getDisplayPeriod() == 2) {
            game.menu.n0(0).m(new cl(game.assets.findRegion("p2")));
            game.mainMenuScreen.avatarFrame = new cl(game.assets.findRegion("p2"));
        } else if (game.getDisplayPeriod() == 3) {
            game.menu.n0(0).m(new cl(game.assets.findRegion("p3")));
            game.mainMenuScreen.avatarFrame = new cl(game.assets.findRegion("p3"));
        } else if (game.getDisplayPeriod() == 4) {
            game.menu.n0(0).m(new cl(game.assets.findRegion("p4")));
            game.mainMenuScreen.avatarFrame = new cl(game.assets.findRegion("p4"));
        } else if (game.getDisplayPeriod() == 5) {
            game.menu.n0(0).m(new cl(game.assets.findRegion("p5")));
            game.mainMenuScreen.avatarFrame = new cl(game.assets.findRegion("p5"));
        } else if (game.getDisplayPeriod() == 6) {
            game.menu.n0(0).m(new cl(game.assets.findRegion("p6")));
            game.mainMenuScreen.avatarFrame = new cl(game.assets.findRegion("p6"));
        } else if (game.getDisplayPeriod() == 7) {
            game.menu.n0(0).m(new cl(game.assets.findRegion("p7")));
            game.mainMenuScreen.avatarFrame = new cl(game.assets.findRegion("p7"));
        } else if (game.getDisplayPeriod() == 8) {
            game.menu.n0(0).m(new cl(game.assets.findRegion("p8")));
            game.mainMenuScreen.avatarFrame = new cl(game.assets.findRegion("p8"));
        } else if (game.getDisplayPeriod() == 9) {
            game.menu.n0(0).m(new cl(game.assets.findRegion("p9")));
            game.mainMenuScreen.avatarFrame = new cl(game.assets.findRegion("p9"));
        }
        // A new object carries none of the earlier size or placement, so both are reapplied: 50 by
        // 50 at profileButton plus (3, 1). With profileButton at (30, 657) that gives (33, 658).
        game.mainMenuScreen.avatarFrame.O(50f, 50f);
        game.mainMenuScreen.avatarFrame.K(game.mainMenuScreen.profileButton.A() + 3f, game.mainMenuScreen.profileButton.B() + 1f);
    }
}
