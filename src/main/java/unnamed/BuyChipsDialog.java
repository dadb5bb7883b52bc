package unnamed;

import java.text.DecimalFormat;

public class BuyChipsDialog extends BaseScreen
        implements GameApp.SuccessCallback {

    public GameApp game;
    public DecimalFormat coinFormat =
            new DecimalFormat("###,###");

    public BuyChipsDialog(final GameApp app,
                          final po transition) {

        super(app.dialogFont, bk.e);

        game = app;

        jo box = new hp(
                app.background.x("coin-buy-box"));

        box.r0(960, 700);
        box.n0(640, 320, 1);
        D0(box);

        jo cross = new hp(
                app.background.x("cross"));

        cross.n0(box.D() - 40,
                box.I() - 10,
                1);

        D0(cross);

        cross.l(new fq() {
            @Override
            public void l(no ev,
                               float x, float y) {

                ev.f();
                AudioHelper.playClick();

                app.pulseThenRun(ev.e(),
                        new Runnable() {
                            @Override
                            public void run() {
                                E1();
                                app.setHostFlag(
                                        "CLICKED_ON_BUY_CHIPS_CROSS_BUTTON",
                                        true);
                            }
                        });
            }
        });

        jo title = new hp(
                app.background.x("coin-buy-"));

        title.n0(640,
                box.I() - 25 - title.y() / 2,
                1);

        D0(title);

        BuyButtonListener listener =
                new BuyButtonListener(this, app);

        PurchaseItem item1 = new PurchaseItem(
                app.background.x("store/black-strip"),
                app.background.x("store/buy"),
                25_000, 500);

        item1.n0(640, box.I() - 150, 1);
        item1.setAction(listener, "25k_coins");
        D0(item1);

        PurchaseItem item2 = new PurchaseItem(
                app.background.x("store/best-deal"),
                app.background.x("store/buy"),
                15_000, 75);

        item2.n0(640, box.I() - 230, 1);
        item2.setAction(listener, "15k_coins_bestdeal");
        D0(item2);

        PurchaseItem item3 = new PurchaseItem(
                app.background.x("store/black-strip"),
                app.background.x("store/buy"),
                10_000, 200);

        item3.n0(640, box.I() - 330, 1);
        item3.setAction(listener, "10k_coins");
        D0(item3);

        PurchaseItem item4 = new PurchaseItem(
                app.background.x("store/black-strip"),
                app.background.x("store/buy"),
                5_000, 100);

        item4.n0(640, box.I() - 410, 1);
        item4.setAction(listener, "5k_coins");
        D0(item4);

        PurchaseItem item5 = new PurchaseItem(
                app.background.x("store/popular"),
                app.background.x("store/buy"),
                7_500, 50);

        item5.n0(640, box.I() - 490, 1);
        item5.setAction(listener, "7k_coins_mostpopular");
        D0(item5);

        PurchaseItem item6 = new PurchaseItem(
                app.background.x("store/black-strip"),
                app.background.x("store/buy"),
                1_000, 20);

        item6.n0(640, box.I() - 570, 1);
        item6.setAction(listener, "1k_coins");
        D0(item6);

        final WatchVideoButton video =
                new WatchVideoButton() {
                    @Override
                    public void s(tk b, float p) {
                        super.s(b, p);

                        if (app.isVideoReady()) {
                            w().d = 1f;
                        }

                        else {
                            w().d = .4f;
                        }
                    }
                };

        video.m0(box.D() - 40,
                box.O() + 100);

        E0(box, video);

        video.l(new fq() {
            @Override
            public void l(no ev,
                               float x, float y) {

                ev.f();

                if (app.isVideoReady()) {

                    app.showRewardedVideo(
                            new Selectable() {
                                @Override
                                public void setSelected(
                                        final boolean s) {

                                    mh.a.u(
                                            new Runnable() {
                                                @Override
                                                public void run() {

                                                    if (!s) {
                                                        BuyChipsDialog.this.E1();

                                                        app.setHostFlag(
                                                                "CLICKED_ON_WATCH_VIDEO_FROM_BUY_CHIP",
                                                                true);

                                                        app.setWallet(
                                                                app.getWallet() + 500);

                                                        ReturnDialog d =
                                                                new ReturnDialog(app, 500, false);

                                                        d.J1(transition);
                                                    }
                                                }
                                            });
                                }

                                @Override
                                public void onPress() {}
                            });
                }

                else {
                    app.showToast(
                            "NO VIDEO AVAILABLE! TRY LATER:(");
                }
            }
        });
    }

    @Override
    public void F1(io r) {
        super.F1(r);

        if (game.getActiveView() instanceof BannerAd) {
            game.setReturnView(BannerAd.class);
        }
    }

    @Override
    public void H1() {
        E1();
    }

    @Override
    public BaseScreen K1(po t,
                                io r) {

        game.setReturnView(null);
        super.K1(t, r);
        return this;
    }

    public final CharSequence formatCoins(long n) {
        return coinFormat.format(n);
    }

    @Override
    public void s(tk b, float p) {

        b.g();

        // enable blending with SRC_ALPHA / ONE_MINUS_SRC_ALPHA
        mh.g.d(3042);

        mh.g.O(770,
                771);

        game.graphics.L(game.camera.f);
        game.graphics.k(jn.a.Filled);
        game.graphics.H(0, 0, 0, .6f);
        game.graphics.x(M(), O(), L(), y());
        game.graphics.g();
        b.G();

        super.s(b, p);
    }

    @Override
    public void onSuccess(String op) {

        String msg = "You have successfully purchased ";

        if (op == null) return;

        if (op.equals("25k_coins")) {
            game.setWallet(game.getWallet() + 25_000);

            msg = "You have successfully purchased " +
                    "20K chips.";
        }

        else if (op.equals("15k_coins_bestdeal")) {
            game.setWallet(game.getWallet() + 15_000);

            msg = "You have successfully purchased " +
                    "20K chips.";
        }

        else if (op.equals("10k_coins")) {
            game.setWallet(game.getWallet() + 10_000);

            msg = "You have successfully purchased " +
                    "20K chips.";
        }

        else if (op.equals("5k_coins")) {
            game.setWallet(game.getWallet() + 5_000);

            msg = "You have successfully purchased " +
                    "20K chips.";
        }

        else if (op.equals("7k_coins_mostpopular")) {
            game.setWallet(game.getWallet() + 7_500);

            msg = "You have successfully purchased " +
                    "20K chips.";
        }

        else if (op.equals("1k_coins")) {
            game.setWallet(game.getWallet() + 1_000);

            msg = "You have successfully purchased " +
                    "20K chips.";
        }

        game.showToast(msg);

        E1();
    }

    public class WatchVideoButton extends aq {

        public WatchVideoButton() {

            jo media = new hp(
                    getGame(BuyChipsDialog.this)
                            .background.x("coin-buy-video-box"));

            r0(media.L(), media.y());
            D0(media);

            jo watch = new hp(
                    getGame(BuyChipsDialog.this)
                            .background.x("watch-video"));

            watch.m0(30,30);
            D0(watch);
            watch.k0(1);
            watch.p0(1.2f);

            jo adLogo = new hp(
                    getGame(BuyChipsDialog.this)
                            .background.x("store/ad"));

            adLogo.m0(watch.M() - 6,
                    watch.I() + 5);

            D0(adLogo);

            jo adText = new hp(
                    getGame(BuyChipsDialog.this)
                            .background
                            .x("store/watch-video-2"));

            adText.m0(40,65);
            D0(adText);
        }
    }

    public class PurchaseItem extends aq
    {

        public final hp priceLabel;

        public PurchaseItem(hq img,
                            hq l,
                            long coin,
                            int rs) {
            jo box = new hp(img);
            r0(box.L(), box.y());
            D0(box);

            priceLabel = new hp(l);

            priceLabel.m0(D() - priceLabel.L() - 30, 4);
            D0(priceLabel);

            jo coinImg = new hp(
                    getGame(BuyChipsDialog.this)
                            .background.x("store/coin"));
            coinImg.m0(30,6);
            D0(coinImg);

            kp.a style =
                    new kp.a(
                            getGame(BuyChipsDialog.this)
                                    .buttonTen, bk.j("#ffffff"));

            jo coinLbl = new kp(
                    formatCoinsFor(BuyChipsDialog.this,
                            coin), style);

            coinLbl.m0(150, 5);
            D0(coinLbl);

            jo dash = new kp("-", style);
            dash.m0(390,8);
            D0(dash);

            if (coin == 15_000)
            {

                aq g = new aq();

                jo old = new kp("300 INR",
                        new kp.a(
                                getGame(BuyChipsDialog.this)
                                        .buttonNine, bk.j("#ffffff")));
                g.r0(old.L(), old.y());
                g.k0(1);
                g.D0(old);

                jo decor = new hp(
                        getGame(BuyChipsDialog.this)
                                .background.x("stick"));

                decor.w0(g.L());
                decor.n0(g.A(), g.B(),
                        1);

                g.D0(decor);
                decor.k0(1);
                decor.o0(5);
                g.m0(400,5);
                D0(g);
                g.p0(.6f);
                g.o0(5);

                jo newLbl =
                        new kp(rs + " INR",
                                new kp.a(
                                        getGame(BuyChipsDialog.this)
                                                .buttonNine,
                                        bk.j("#ffffff")));

                newLbl.m0(L() / 2 + 110, 5);
                D0(newLbl);
            }

            else {
                jo lbl = new kp(rs + " INR",
                        new kp.a(
                                getGame(BuyChipsDialog.this)
                                        .buttonNine,
                                bk.j("#ffffff")));

                lbl.m0(L() / 2 + 30, 5);
                D0(lbl);
            }

            if (coin == 15_000 ||
                    coin == 7_500) {

                jo glow = new hp(
                        getGame(BuyChipsDialog.this)
                                .background.x("store/glow"));

                D0(glow);

                glow.j(
                        ro.h(
                                ro.s(
                                        ro.i(D() - glow.L() , 0, 1f),
                                        ro.c(0, .2f),
                                        ro.i(0, 0, coin == 7_500 ?1.2f : 1f),
                                        ro.c(1f, .2f))));
            }
        }

        public void setAction(fq l,String op)
        {
            N0(1).u0(op);
            N0(1).l(l);
        }

    }

    public static CharSequence formatCoinsFor(
            BuyChipsDialog b, long coins) {

        return b.formatCoins(coins);
    }

    public static GameApp getGame(
            BuyChipsDialog b) {

        return b.game;
    }
}
