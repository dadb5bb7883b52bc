package unnamed;

import com.mggames.teendopanch.util.Apps;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Screen layout is fixed at 1280x720, and 640,360 is its midpoint. The first fetch is started from
 * s() once nothing is loading and no panel exists yet.
 */
public class MoreAppsScreen extends BaseScreen {
   public final uk font;
   public final boolean darkTheme;
   public final String packageName;
   public final String details;
   public final sp stage;
   public final MoreAppsScreen.LoadingSpinner loadingSpinner;
   public boolean loading;
   public hp panel;
   public np appList;
   public kp titleLabel;
   public jo exitButton;
   public jo logo;
   public jo closeButton;
   public jo logoActor;

   public MoreAppsScreen(uk font, boolean theme, String pkg, String details) {
      // createBackgroundRegion is static because it is called inside the super(...) argument list,
      // before any instance exists.
      super("", new BaseWindow.WindowStyle(new uk(), bk.e, createBackgroundRegion()));
      this.font = font;
      this.darkTheme = theme;
      this.packageName = pkg;
      this.details = details;
      this.stage = new sp();
      this.stage.r0(1280.0F, 720.0F);
      this.D0(this.stage);
      this.stage.k0(1);
      this.stage.V0(true);
      this.loadingSpinner = new MoreAppsScreen.LoadingSpinner();
      this.loadingSpinner.n0(640.0F, 360.0F, 1);
      this.D0(this.loadingSpinner);
      this.loadingSpinner.startSpinning();
   }

   public void setCloseButton(jo closeButton) {
      this.closeButton = closeButton;
   }

   public void setLogo(jo logo) {
      this.logo = logo;
   }

   public void setExitButton(jo exitButton) {
      this.exitButton = exitButton;
      if (exitButton != null) {
         exitButton.l(new fq() {
            @Override
            public void l(no event, float x, float y) {
               event.f();
               GameApp game = (GameApp) mh.a.o();
               AudioHelper.playClickSound();
               game.openDeveloperPage();
            }
         });
      }

   }

   /**
    * Starts the fetch on the first frame. Once loading is true, or once a panel exists, this never
    * calls fetchApps again.
    */
   @Override
   public void s(tk batch, float delta) {
      super.s(batch, delta);
      if (!this.loading && this.panel == null) {
         this.fetchApps();
      }
   }

   public final void animateIn() {
      this.stage.j(ro.q(ro.n(0.0F, 0.0F), ro.o(1.0F, 1.0F, 0.25F)));
   }

   @Override
   public void animateOut() {
      // The base animateOut runs only inside the runnable queued after the 0.25 step, so the
      // window stays until that step ends.
      this.stage.j(ro.q(ro.o(0.0F, 0.0F, 0.25F), ro.m(new Runnable() {
         @Override
         public void run() {
            MoreAppsScreen.super.animateOut();
         }
      })));
   }

   @Override
   public void onBackPressed() {
      AudioHelper.playClickSound();
      this.animateOut();
   }

   /**
    * loading is set first so the next s() call does not start a second request. Cached apps are
    * shown right away and the network result re-lays them. showFallback leaves loading true, so a
    * failed fetch is never retried.
    */
   public final void fetchApps() {
      this.loading = true;
      ArrayList<Apps> cached = this.loadCachedApps();
      if (cached != null && cached.size() > 0) {
         this.showApps(cached);
      }

      th.a req = new th.a("GET");
      req.i(String.format(Locale.US, "http://apps.example/moreapp/index.php?theme=%d&pkg=%s&details=%s", this.darkTheme ? 1 : 0, this.packageName, this.details));
      mh.f.a(req, new th.c() {
         @Override
         public void a(th.b httpResponse) {
            if (httpResponse.getStatus().a() == 200) {
               // The body is written into .moregames and read back through loadCachedApps, so the
               // screen and the cache go through the same parse. An empty or unparsable body leads
               // to showFallback.
               mh.e.e(".moregames").B(httpResponse.a(), false);
               final ArrayList<Apps> cached = loadCachedApps();
               if (cached != null && cached.size() > 0) {
                  mh.a.u(new Runnable() {
                     @Override
                     public void run() {
                        showApps(cached);
                     }
                  });
               } else {
                  mh.a.u(new Runnable() {
                     @Override
                     public void run() {
                        showFallback();
                     }
                  });
               }
            } else {
               mh.a.u(new Runnable() {
                  @Override
                  public void run() {
                     showFallback();
                  }
               });
            }

         }

         @Override
         public void b(Throwable throwable) {
            mh.a.u(new Runnable() {
               @Override
               public void run() {
                  showFallback();
               }
            });
         }
      });
   }

   /**
    * Only the first call builds the panel, list, title, logo and close button and attaches the
    * logo listener. Later calls, such as the network result after cached data, only re-run
    * layoutAppGrid.
    */
   public final void showApps(final ArrayList<Apps> apps) {
      if (this.loadingSpinner.C() != null) {
         this.loadingSpinner.a0();
      }

      GameApp game = (GameApp) mh.a.o();
      this.loading = false;
      if (this.appList == null) {
         this.panel = new hp(this.createPanelDrawable());
         this.panel.r0(1152.0F, 1000.0F);
         this.panel.n0(640.0F, 360.0F, 1);
         this.stage.D0(this.panel);
         this.titleLabel = new kp("More Apps", new kp.a(this.font, bk.j(this.darkTheme ? "ffffff" : "000000")));
         this.titleLabel.n0(this.panel.M() + this.panel.L() / 2.0F, this.panel.I() - 30.0F - this.titleLabel.c() / 2.0F, 1);
         this.stage.D0(this.titleLabel);
         sp inner = new sp();
         this.appList = new np(inner);
         this.appList.j1().e = new nq(this.createFrameTexture(5, 100, 0, bk.j("5d5d5d")));
         this.appList.j1().f = new nq(this.createFrameTexture(5, 10, 0, bk.j("b3b3b3")));
         this.appList.p1(false);
         this.appList.r0(this.panel.L() * 0.95F, this.panel.y() * 0.75F);
         this.appList.n0(640.0F, 360.0F, 1);
         this.stage.D0(this.appList);
         if (this.logo != null) {
            this.logo.n0(this.panel.D(), this.panel.I(), 1);
            this.stage.D0(this.logo);
            this.logoActor = this.logo;
         }

         if (this.logoActor != null) {
            this.logoActor.l(new fq() {
               @Override
               public void l(no event, float x, float y) {
                  event.f();
                  AudioHelper.playClickSound();
                  animateOut();
               }
            });
         }

         if (this.closeButton != null) {
            this.closeButton.m0(this.panel.M() + 15.0F, this.panel.I() - this.closeButton.y() - 15.0F);
            this.stage.D0(this.closeButton);
         }

         this.layoutAppGrid(apps);
         this.animateIn();
      } else {
         this.layoutAppGrid(apps);
      }

   }

   /**
    * When nothing has been shown yet, the screen closes. If apps are already listed from the
    * cache, they stay.
    */
   public final void showFallback() {
      if (this.loadingSpinner.C() != null) {
         this.loadingSpinner.a0();
      }

      if (this.appList == null) {
         this.animateOut();
      }

   }

   public final void layoutAppGrid(ArrayList<Apps> apps) {
      sp inner = (sp)this.appList.e1();
      inner.I0();
      // Each cell is 140 plus 5 and 5, which is where the 150 comes from. A width of 1094 gives 7
      // columns. A width under 150 gives 0, and the divisions below would throw.
      int cols = (int)(this.appList.L() / 150.0F);
      // The extra row leaves room for the exit button cell. 10 apps in 7 columns gives 2 rows; 14
      // apps gives 3.
      int rows = apps.size() / cols + 1;
      // For example, 2 rows give 440. From 4 rows up, the value is capped at 612.
      this.panel.i0(Math.min(120.0F + 160.0F * (float)rows, 612.0F));
      this.panel.n0(640.0F, 360.0F, 1);
      this.appList.r0(this.panel.L() * 0.95F, this.panel.y() - 120.0F);
      this.appList.m0(this.panel.M() + (this.panel.L() - this.appList.L()) / 2.0F, this.panel.O() + 20.0F);

      for(int i = 0; i < apps.size(); ++i) {
         jo tile = new MoreAppsScreen.AppTile(apps.get(i));
         fp cell = inner.a1(tile);
         cell.v(140.0F);
         cell.g(140.0F);
         cell.m(5.0F);
         cell.n(5.0F);
         cell.o(15.0F);
         cell.l(15.0F);
         // inner.u1() runs after every cols-th tile. With 7 columns, that is after tiles 7 and 14.
         if ((i + 1) % cols == 0) {
            inner.u1();
         }
      }

      if (this.exitButton != null) {
         fp cell = inner.a1(this.exitButton);
         cell.v(140.0F);
         cell.g(140.0F);
         cell.m(5.0F);
         cell.n(5.0F);
         cell.o(15.0F);
         cell.l(15.0F);
      }

      this.titleLabel.n0(this.panel.M() + this.panel.L() / 2.0F, this.panel.I() - 60.0F, 1);
      if (this.logoActor != null) {
         this.logoActor.n0(this.panel.D(), this.panel.I(), 1);
      }

      if (this.closeButton != null) {
         this.closeButton.m0(this.panel.M() + 15.0F, this.panel.I() - this.closeButton.y() - 15.0F);
         // The C() check keeps closeButton from being passed to stage.D0 a second time when the
         // grid is laid out again.
         if (this.closeButton.C() == null) {
            this.stage.D0(this.closeButton);
         }
      }

   }

   public final xk createPanelDrawable() {
      bk border = bk.j(this.darkTheme ? "F6AA00" : "CCCCCC");
      bk fill = bk.j(this.darkTheme ? "000000" : "F3F3F3");
      if (this.darkTheme) {
         fill.d = 0.4F;
      }

      // The four 20s match the radius 20 passed above.
      return new xk(this.createHighlightedFrameTexture(650, 400, 20, border, 8, fill), 20, 20, 20, 20);
   }

   public final mk createFrameTexture(int w, int h, int radius, bk color) {
      kk data = new kk(w, h, kk.c.RGBA8888);
      kk result = new kk(w, h, kk.c.RGBA8888);
      data.m(color);
      data.s(radius, radius, radius);
      data.s(w - radius - 1, radius, radius);
      data.s(radius, h - radius - 1, radius);
      data.s(w - radius - 1, h - radius - 1, radius);
      data.x(radius, 0, w - radius * 2, h);
      data.x(0, radius, w, h - radius * 2);
      result.m(color);

      for(int x = 0; x < w; ++x) {
         for(int y = 0; y < h; ++y) {
            // Only pixels that read non-zero in data are set in result. All others are left as
            // result holds them.
            int p = data.P(x, y);
            if (p != 0) {
               result.i(x, y);
            }
         }
      }

      data.a();
      mk region = new mk(result);
      region.y(mk.b.Linear, mk.b.Linear);
      result.a();
      return region;
   }

   /**
    * The caller passes the border colour as fill and the panel fill as highlight. The outer band
    * of width border, plus the corner cut-offs, take fill. With border 8, the corner threshold is
    * 24.
    */
   public final mk createHighlightedFrameTexture(int w, int h, int radius, bk fill, int border, bk highlight) {
      kk data = new kk(w, h, kk.c.RGBA8888);
      kk result = new kk(w, h, kk.c.RGBA8888);
      data.m(fill);
      data.s(radius, radius, radius);
      data.s(w - radius - 1, radius, radius);
      data.s(radius, h - radius - 1, radius);
      data.s(w - radius - 1, h - radius - 1, radius);
      data.x(radius, 0, w - radius * 2, h);
      data.x(0, radius, w, h - radius * 2);
      float corner = border * 3.0F;

      for(int x = 0; x < w; ++x) {
         for(int y = 0; y < h; ++y) {
            int p = data.P(x, y);
            if (p != 0) {
               // pixels inside the border, minus the cut-off corners, take the highlight color; the rest take the fill color
               boolean inCenter = x >= border && x <= w - border && y >= border && y <= h - border;
               boolean inTopLeft = x < radius && y < radius && x + y < corner;
               boolean inTopRight = x > w - radius && y < radius && w - x + y < corner;
               boolean inBottomLeft = x < radius && y > h - radius && h - y + x < corner;
               boolean inBottomRight = x > w - radius && y > h - radius && w - x + (h - y) < corner;
               if (inCenter && !inTopLeft && !inTopRight && !inBottomLeft && !inBottomRight) {
                  result.m(highlight);
               } else {
                  result.m(fill);
               }

               result.i(x, y);
            }
         }
      }

      data.a();
      mk region = new mk(result);
      region.y(mk.b.Linear, mk.b.Linear);
      result.a();
      return region;
   }

   public final void trackAppClick(final Apps app) {
      GameApp game = (GameApp) mh.a.o();
      AudioHelper.playClickSound();
      if (!game.openApp(app.pkg)) {
         String url = String.format(Locale.US, "http://apps.example/click.php?source=%s&target=%s&details=%s", this.packageName, app.pkg, this.details);
         mh.f.b(url);
      }

   }

   /**
    * Any exception, such as a missing file or bad JSON, yields null. Callers treat null and an
    * empty list alike.
    */
   public final ArrayList<Apps> loadCachedApps() {
      try {
         gr json = new gr();
         return json.e(ArrayList.class, Apps.class, mh.e.e(".moregames"));
      } catch (Exception ex) {
         return null;
      }
   }

   public final nq createSpinnerRegion(int w, int h, int r, bk color) {
      kk data = new kk(w, h, kk.c.RGBA8888);
      data.m(color);
      data.T(kk.b.BiLinear);
      int x = w / 2;
      int y = h / 2;
      int rr = r - 4;

      // dots of growing size placed on a circle
      for(int i = 2; i < 8; ++i) {
         // i from 2 to 7 places dots every 30 degrees from 60 to 210 degrees, each dot sized i.
         data.s((int)(x + Math.cos(Math.toRadians((double)(30 * i))) * rr), (int)(y + rr * Math.sin(Math.toRadians((double)(30 * i)))), 1 * i);
      }

      mk region = new mk(data);
      data.a();
      region.y(mk.b.Linear, mk.b.Linear);
      return new nq(region);
   }

   public final String toPngName(String url) {
      // 47 is '/'. With no slash, lastIndexOf gives -1, so the whole string is kept. "x/icon.jpg"
      // becomes "icon.jpg.png", while "x/b.png" stays "b.png".
      String file = url.substring(url.lastIndexOf(47) + 1, url.length());
      if (!file.endsWith(".png")) {
         file = file + ".png";
      }

      return file;
   }

   public static hq createBackgroundRegion() {
      kk data = new kk(1280, 720, kk.c.RGBA8888);
      bk bg = bk.j("000000");
      bg.d = 0.6F;
      data.m(bg);
      data.r();
      mk region = new mk(data);
      region.y(mk.b.Linear, mk.b.Linear);
      data.a();
      return new nq(region);
   }

   public class LoadingSpinner extends hp {
      public boolean spinning;

      public LoadingSpinner() {
         this.r0(100.0F, 100.0F);
         this.F0(MoreAppsScreen.this.createSpinnerRegion((int)this.L(), (int)this.y(), (int)(this.L() / 2.0F), bk.j("ffffff")));
      }

      public void startSpinning() {
         this.k0(1);
         this.spinning = true;
      }

      @Override
      public void s(tk batch, float delta) {
         super.s(batch, delta);
         if (this.spinning) {
            this.d0(-4.0F);
         }

      }
   }

   public class AppTile extends hp {
      public final Apps app;
      public boolean usingPlaceholder = true;
      public boolean iconReady;

      public final mk applyTexture(mk region) {
         return region;
      }

      public AppTile(final Apps app) {
         this.app = app;
         this.r0(140.0F, 140.0F);
         // If loading the cached icon fails for any reason, the tile keeps the placeholder.
         zj file = mh.e.e("moreapp/" + MoreAppsScreen.this.toPngName(app.icon_url));

         try {
            mk region = new mk(file);
            region.y(mk.b.Linear, mk.b.Linear);
            this.F0(new nq(this.applyTexture(region)));
            this.usingPlaceholder = false;
         } catch (Exception ex) {
            file.b();
         }

         if (this.usingPlaceholder) {
            this.F0(MoreAppsScreen.this.createSpinnerRegion((int)this.L(), (int)this.y(), 42, bk.j(MoreAppsScreen.this.darkTheme ? "ffffff" : "000000")));
         }

         // download the icon when it is not cached or the cached copy is outdated
         if (!file.g() || file.j() < System.currentTimeMillis() - 8640000L) {
            this.downloadIcon(app.icon_url);
         }

         this.k0(1);
         this.l(new fq() {
            @Override
            public void l(no event, float x, float y) {
               event.f();
               // Taps are ignored while the placeholder is showing.
               if (!AppTile.this.usingPlaceholder) {
                  trackAppClick(app);
               }

            }
         });
      }

      public final void downloadIcon(final String url) {
         th.a req = new th.a("GET");
         req.i(url);
         mh.f.a(req, new th.c() {
            @Override
            public void a(th.b httpResponse) {
               if (httpResponse.getStatus().a() == 200) {
                  AppTile.this.saveIconFile(url, httpResponse.b());
               }

            }

            @Override
            public void b(Throwable throwable) {
            }
         });
      }

      public final void saveIconFile(final String url, final byte[] resultBytes) {
         mh.a.u(new Runnable() {
            @Override
            public void run() {
               String file = MoreAppsScreen.this.toPngName(url);
               zj handle = mh.e.e("moreapp/");

               try {
                  if (!handle.g()) {
                     handle.l();
                  }

                  handle = mh.e.e("moreapp/" + file);
                  if (!handle.g()) {
                     handle.i().createNewFile();
                  }

                  handle.C(resultBytes, false);
                  // iconReady is read by s(), which loads the saved file on a later frame.
                  AppTile.this.iconReady = true;
               } catch (Exception ex) {
                  ex.printStackTrace();
                  handle.b();
               }

            }
         });
      }

      @Override
      public void s(tk batch, float delta) {
         super.s(batch, delta);
         if (this.usingPlaceholder) {
            this.d0(-3.0F);
         }

         if (this.iconReady) {
            try {
               mk region = new mk(mh.e.e("moreapp/" + MoreAppsScreen.this.toPngName(this.app.icon_url)));
               region.y(mk.b.Linear, mk.b.Linear);
               this.F0(new nq(this.applyTexture(region)));
               this.usingPlaceholder = false;
               this.o0(0.0F);
            } catch (Exception ignored) {
            }

            // Cleared even when loading fails, so a bad file is tried only once per download.
            this.iconReady = false;
         }

      }
   }
}
