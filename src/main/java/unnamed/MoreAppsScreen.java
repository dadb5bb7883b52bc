/*
 * Shows a "More Apps" panel over a 60% black backdrop: a spinner while loading, then a scrollable
 * grid of app icon tiles read as JSON into a list of Apps and cached in the local file .moregames.
 * fetchApps shows any cached list at once, then lays the grid out again when the HTTP reply
 * arrives. Network callbacks hand all UI work back to the render thread through postRunnable. Each
 * AppTile shows a cached icon from the local moreapp folder or a spinning placeholder, and
 * downloads a newer copy in the background. The close cross, close button and developer page
 * button must be set before showApps first runs, since only that first call places them and wires
 * the cross.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Json;
import com.mggames.teendopanch.util.Apps;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Screen layout is fixed at 1280x720, and 640,360 is its midpoint. The first fetch is started from
 * draw() once nothing is loading and no panel exists yet.
 */
public class MoreAppsScreen extends BaseScreen {
   public final BitmapFont font;
   public final boolean darkTheme;
   public final String packageName;
   /**
    * Holds details already URL-encoded, ready to go into both request strings; packageName is
    * stored as given.
    */
   public final String details;
   /**
    * Every panel part is added to content, so the scale actions in animateIn and hide act on them
    * together; the spinner is added to the screen itself and is not scaled.
    */
   public final Table content;
   public final MoreAppsScreen.LoadingSpinner loadingSpinner;
   /**
    * True from the start of fetchApps until showApps runs.
    */
   public boolean loading;
   /**
    * Null until showApps builds the grid, which is what keeps draw() from starting another fetch
    * afterwards.
    */
   public Image panel;
   public ScrollPane appList;
   public Label titleLabel;
   public Actor developerPageButton;
   public Actor closeCross;
   public Actor closeButton;
   /**
    * Gets closeCross only on the first showApps; this is the actor that carries the hide listener
    * and that layoutAppGrid keeps on the panel's top-right corner.
    */
   public Actor closeCrossActor;

   public MoreAppsScreen(BitmapFont font, boolean darkTheme, String packageName, String details) {
      // The backdrop comes from a static method because instance methods cannot run inside the
      // super call; the fresh BitmapFont in this style is the one remove() disposes.
      super("", new Window.WindowStyle(new BitmapFont(), Color.WHITE, createBackgroundRegion()));
      this.font = font;
      this.darkTheme = darkTheme;
      this.packageName = packageName;
      // A null details throws here, since URLEncoder.encode does not accept null.
      this.details = URLEncoder.encode(details, StandardCharsets.UTF_8);
      this.content = new Table();
      this.content.setSize(1280.0F, 720.0F);
      this.addActor(this.content);
      this.content.setOrigin(Align.center);
      // Without transform the scale actions on content would not reach its children; the centre
      // origin makes them grow and shrink about the middle of the 1280x720 area.
      this.content.setTransform(true);
      this.loadingSpinner = new MoreAppsScreen.LoadingSpinner();
      this.loadingSpinner.setPosition(640.0F, 360.0F, Align.center);
      this.addActor(this.loadingSpinner);
      // The spinner turns from construction until showApps or showFallback removes it.
      this.loadingSpinner.startSpinning();
   }

   public void setCloseButton(Actor closeButton) {
      this.closeButton = closeButton;
   }

   public void setCloseCross(Actor closeCross) {
      this.closeCross = closeCross;
   }

   public void setDeveloperPageButton(Actor developerPageButton) {
      this.developerPageButton = developerPageButton;
      if (developerPageButton != null) {
         developerPageButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               event.handle();
               // The application listener is cast to GameApp, where openDeveloperPage lives.
               GameApp game = (GameApp) Gdx.app.getApplicationListener();
               AudioHelper.playClick();
               game.openDeveloperPage();
            }
         });
      }

   }

   @Override
   public void draw(Batch batch, float parentAlpha) {
      super.draw(batch, parentAlpha);
      if (!this.loading && this.panel == null) {
         this.fetchApps();
      }
   }

   public final void animateIn() {
      // Scale snaps to 0 and then grows to 1 over 0.25 seconds; only the first showApps calls
      // this.
      this.content.addAction(Actions.sequence(Actions.scaleTo(0.0F, 0.0F), Actions.scaleTo(1.0F, 1.0F, 0.25F)));
   }

   @Override
   public void hide() {
      // The base hide runs only inside the runnable queued after the 0.25 step, so the
      // window stays until that step ends.
      this.content.addAction(Actions.sequence(Actions.scaleTo(0.0F, 0.0F, 0.25F), Actions.run(new Runnable() {
         @Override
         public void run() {
            MoreAppsScreen.super.hide();
         }
      })));
   }

   @Override
   public void onBackPressed() {
      AudioHelper.playClick();
      // The back key takes the same animated close as the close cross.
      this.hide();
   }

   /**
    * Once closed, the list releases what it made: the tiles' textures, the panel's, the scroll
    * bar's, the spinner's, the backdrop's and the title font.
    */
   @Override
   public boolean remove() {
      // The tiles, panel and scroll bar drawables exist only once showApps has run, so they are
      // released only when appList is set; the casts rely on this class having built those
      // drawables.
      if (this.appList != null) {
         this.disposeTiles((Table)this.appList.getActor());
         ((NinePatchDrawable)this.panel.getDrawable()).getPatch().getTexture().dispose();
         ((TextureRegionDrawable)this.appList.getStyle().vScroll).getRegion().getTexture().dispose();
         ((TextureRegionDrawable)this.appList.getStyle().vScrollKnob).getRegion().getTexture().dispose();
      }

      ((TextureRegionDrawable)this.loadingSpinner.getDrawable()).getRegion().getTexture().dispose();
      ((TextureRegionDrawable)this.getStyle().background).getRegion().getTexture().dispose();
      // titleFont is the BitmapFont made for the WindowStyle in the constructor, not the font
      // passed in, which the caller still owns.
      this.getStyle().titleFont.dispose();
      return super.remove();
   }

   public final void disposeTiles(Table inner) {
      // Only AppTile children are disposed, so the developer page button sharing the table is left
      // alone.
      for (Actor tile : inner.getChildren()) {
         if (tile instanceof MoreAppsScreen.AppTile) {
            ((MoreAppsScreen.AppTile)tile).dispose();
         }
      }
   }

   /**
    * loading is set first so the next draw() call does not start a second request. Cached apps are
    * shown right away and the network result re-lays them. showFallback leaves loading true, so a
    * failed fetch is never retried.
    */
   public final void fetchApps() {
      this.loading = true;
      ArrayList<Apps> cached = this.loadCachedApps();
      if (cached != null && cached.size() > 0) {
         this.showApps(cached);
      }

      Net.HttpRequest req = new Net.HttpRequest("GET");
      // theme is 1 for the dark theme and 0 for the light one.
      req.setUrl(String.format(Locale.US, "http://apps.example/moreapp/index.php?theme=%d&pkg=%s&details=%s", this.darkTheme ? 1 : 0, this.packageName, this.details));
      // libGDX calls this listener off the render thread, so every branch posts its UI work with
      // postRunnable instead of touching actors here.
      Gdx.net.sendHttpRequest(req, new Net.HttpResponseListener() {
         @Override
         public void handleHttpResponse(Net.HttpResponse httpResponse) {
            if (httpResponse.getStatus().getStatusCode() == 200) {
               // The reply overwrites .moregames (append is false) and is then read back through
               // loadCachedApps, so the file and the shown list always match.
               Gdx.files.local(".moregames").write(httpResponse.getResultAsStream(), false);
               final ArrayList<Apps> cached = loadCachedApps();
               // An empty or unparsable reply goes to showFallback, which keeps a cached list that
               // is already on screen.
               if (cached != null && cached.size() > 0) {
                  Gdx.app.postRunnable(new Runnable() {
                     @Override
                     public void run() {
                        showApps(cached);
                     }
                  });
               } else {
                  Gdx.app.postRunnable(new Runnable() {
                     @Override
                     public void run() {
                        showFallback();
                     }
                  });
               }
            } else {
               Gdx.app.postRunnable(new Runnable() {
                  @Override
                  public void run() {
                     showFallback();
                  }
               });
            }

         }

         @Override
         public void failed(Throwable throwable) {
            Gdx.app.postRunnable(new Runnable() {
               @Override
               public void run() {
                  showFallback();
               }
            });
         }

         // Nothing is posted on cancel, so loading stays true and draw() starts no further fetch.
         @Override
         public void cancelled() {
         }
      });
   }

   /**
    * Only the first call builds the panel, list, title, close cross and close button and attaches
    * the cross's listener. Later calls, such as the network result after cached data, only re-run
    * layoutAppGrid.
    */
   public final void showApps(final ArrayList<Apps> apps) {
      // The spinner may already be gone when cached data was shown first and the network result
      // follows.
      if (this.loadingSpinner.getParent() != null) {
         this.loadingSpinner.remove();
      }

      this.loading = false;
      if (this.appList == null) {
         this.panel = new Image(this.createPanelDrawable());
         // This 1152x1000 size is temporary; layoutAppGrid sets the real height from the row
         // count.
         this.panel.setSize(1152.0F, 1000.0F);
         this.panel.setPosition(640.0F, 360.0F, Align.center);
         this.content.addActor(this.panel);
         this.titleLabel = new Label("More Apps", new Label.LabelStyle(this.font, Color.valueOf(this.darkTheme ? "ffffff" : "000000")));
         // The title starts 30 px under the panel top, and layoutAppGrid then moves it to 60 px
         // under the top.
         this.titleLabel.setPosition(this.panel.getX() + this.panel.getWidth() / 2.0F, this.panel.getTop() - 30.0F - this.titleLabel.getPrefHeight() / 2.0F, Align.center);
         this.content.addActor(this.titleLabel);
         Table inner = new Table();
         this.appList = new ScrollPane(inner);
         // The scroll track is a 5x100 dark grey texture and the knob a 5x10 light grey one, both
         // with square corners since radius is 0.
         this.appList.getStyle().vScroll = new TextureRegionDrawable(this.createFrameTexture(5, 100, 0, Color.valueOf("5d5d5d")));
         this.appList.getStyle().vScrollKnob = new TextureRegionDrawable(this.createFrameTexture(5, 10, 0, Color.valueOf("b3b3b3")));
         this.appList.setFadeScrollBars(false);
         // The initial width of 1152 * 0.95 = 1094.4 is what layoutAppGrid divides to get its
         // column count.
         this.appList.setSize(this.panel.getWidth() * 0.95F, this.panel.getHeight() * 0.75F);
         this.appList.setPosition(640.0F, 360.0F, Align.center);
         this.content.addActor(this.appList);
         if (this.closeCross != null) {
            // Centring the cross on the panel's top-right corner leaves it half outside the panel.
            this.closeCross.setPosition(this.panel.getRight(), this.panel.getTop(), Align.center);
            this.content.addActor(this.closeCross);
            this.closeCrossActor = this.closeCross;
         }

         if (this.closeCrossActor != null) {
            this.closeCrossActor.addListener(new ClickListener() {
               @Override
               public void clicked(InputEvent event, float x, float y) {
                  event.handle();
                  AudioHelper.playClick();
                  hide();
               }
            });
         }

         if (this.closeButton != null) {
            // The close button sits 15 px in from the panel's left edge and 15 px below its top.
            this.closeButton.setPosition(this.panel.getX() + 15.0F, this.panel.getTop() - this.closeButton.getHeight() - 15.0F);
            this.content.addActor(this.closeButton);
         }

         this.layoutAppGrid(apps);
         this.animateIn();
      } else {
         this.layoutAppGrid(apps);
      }

   }

   public final void showFallback() {
      if (this.loadingSpinner.getParent() != null) {
         this.loadingSpinner.remove();
      }

      if (this.appList == null) {
         this.hide();
      }

   }

   public final void layoutAppGrid(ArrayList<Apps> apps) {
      // appList, panel and titleLabel must already exist, so this runs only after showApps has
      // built them.
      Table inner = (Table)this.appList.getActor();
      // The tiles laid out before are dropped with their textures.
      this.disposeTiles(inner);
      inner.clearChildren();
      // Each cell takes 150 px across (140 plus 5 padding on each side); 1094.4 / 150 = 7.3 gives
      // 7 columns.
      int cols = (int)(this.appList.getWidth() / 150.0F);
      // The extra row leaves room for the developer page button cell. 10 apps in 7 columns gives
      // 2 rows; 14 apps gives 3.
      int rows = apps.size() / cols + 1;
      // The height is 120 px for the title and margins plus 160 per row, capped at 612: 2 rows
      // give 440, and from 4 rows on the cap applies and the list scrolls.
      this.panel.setHeight(Math.min(120.0F + 160.0F * (float)rows, 612.0F));
      this.panel.setPosition(640.0F, 360.0F, Align.center);
      // The list gets the panel height minus those 120 px, so a 440 panel gives a 320-high list.
      this.appList.setSize(this.panel.getWidth() * 0.95F, this.panel.getHeight() - 120.0F);
      // The list is centred across the panel and starts 20 px above its bottom edge.
      this.appList.setPosition(this.panel.getX() + (this.panel.getWidth() - this.appList.getWidth()) / 2.0F, this.panel.getY() + 20.0F);

      for(int i = 0; i < apps.size(); ++i) {
         Actor tile = new MoreAppsScreen.AppTile(apps.get(i));
         Cell cell = inner.add(tile);
         cell.width(140.0F);
         cell.height(140.0F);
         cell.padLeft(5.0F);
         cell.padRight(5.0F);
         cell.padTop(15.0F);
         cell.padBottom(15.0F);
         // inner.row() runs after every cols-th tile. With 7 columns, that is after tiles 7 and 14.
         if ((i + 1) % cols == 0) {
            inner.row();
         }
      }

      if (this.developerPageButton != null) {
         // The developer button follows the last tile in the same table, sized and padded like a
         // tile.
         Cell cell = inner.add(this.developerPageButton);
         cell.width(140.0F);
         cell.height(140.0F);
         cell.padLeft(5.0F);
         cell.padRight(5.0F);
         cell.padTop(15.0F);
         cell.padBottom(15.0F);
      }

      this.titleLabel.setPosition(this.panel.getX() + this.panel.getWidth() / 2.0F, this.panel.getTop() - 60.0F, Align.center);
      if (this.closeCrossActor != null) {
         this.closeCrossActor.setPosition(this.panel.getRight(), this.panel.getTop(), Align.center);
      }

      if (this.closeButton != null) {
         this.closeButton.setPosition(this.panel.getX() + 15.0F, this.panel.getTop() - this.closeButton.getHeight() - 15.0F);
         // The getParent() check keeps closeButton from being passed to content.addActor a second
         // time when the grid is laid out again.
         if (this.closeButton.getParent() == null) {
            this.content.addActor(this.closeButton);
         }
      }

   }

   public final NinePatch createPanelDrawable() {
      // The dark theme gets an orange border on black at 40% alpha; the light theme gets a light
      // grey border on an opaque near-white fill.
      Color border = Color.valueOf(this.darkTheme ? "F6AA00" : "CCCCCC");
      Color fill = Color.valueOf(this.darkTheme ? "000000" : "F3F3F3");
      if (this.darkTheme) {
         fill.a = 0.4F;
      }

      // The 650x400 texture has 20 px corners and an 8 px border; 20 px nine-patch margins keep
      // corners and border unstretched when the panel is drawn 1152 wide.
      return new NinePatch(this.createHighlightedFrameTexture(650, 400, 20, border, 8, fill), 20, 20, 20, 20);
   }

   public final Texture createFrameTexture(int w, int h, int radius, Color color) {
      // data holds the rounded shape as a mask, and result gets color only where the mask pixel is
      // not 0, the fully transparent value.
      Pixmap data = new Pixmap(w, h, Pixmap.Format.RGBA8888);
      Pixmap result = new Pixmap(w, h, Pixmap.Format.RGBA8888);
      data.setColor(color);
      // Four corner circles plus two crossing rectangles make a rounded rectangle; with radius 0
      // the rectangles alone cover the whole w by h.
      data.fillCircle(radius, radius, radius);
      data.fillCircle(w - radius - 1, radius, radius);
      data.fillCircle(radius, h - radius - 1, radius);
      data.fillCircle(w - radius - 1, h - radius - 1, radius);
      data.fillRectangle(radius, 0, w - radius * 2, h);
      data.fillRectangle(0, radius, w, h - radius * 2);
      result.setColor(color);

      for(int x = 0; x < w; ++x) {
         for(int y = 0; y < h; ++y) {
            if (data.getPixel(x, y) != 0) {
               result.drawPixel(x, y);
            }
         }
      }

      data.dispose();
      // The Texture keeps its own copy of the pixels, so result can be disposed right after.
      Texture texture = new Texture(result);
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      result.dispose();
      return texture;
   }

   /**
    * The outer band of width borderWidth, plus the corner cut-offs, take borderColor; the rest
    * takes fillColor. With borderWidth 8, the corner threshold is 24.
    */
   public final Texture createHighlightedFrameTexture(int w, int h, int radius, Color borderColor, int borderWidth, Color fillColor) {
      Pixmap data = new Pixmap(w, h, Pixmap.Format.RGBA8888);
      Pixmap result = new Pixmap(w, h, Pixmap.Format.RGBA8888);
      data.setColor(borderColor);
      data.fillCircle(radius, radius, radius);
      data.fillCircle(w - radius - 1, radius, radius);
      data.fillCircle(radius, h - radius - 1, radius);
      data.fillCircle(w - radius - 1, h - radius - 1, radius);
      data.fillRectangle(radius, 0, w - radius * 2, h);
      data.fillRectangle(0, radius, w, h - radius * 2);
      float corner = borderWidth * 3.0F;

      for(int x = 0; x < w; ++x) {
         for(int y = 0; y < h; ++y) {
            if (data.getPixel(x, y) != 0) {
               // pixels inside the border, minus the cut-off corners, take fillColor; the rest take
               // borderColor
               boolean inCenter = x >= borderWidth && x <= w - borderWidth && y >= borderWidth && y <= h - borderWidth;
               // With radius 20 and corner 24, pixel (10,10) passes the border test but 10 + 10 =
               // 20 < 24, so it keeps borderColor; (15,15) sums to 30 and takes fillColor.
               boolean inTopLeft = x < radius && y < radius && x + y < corner;
               boolean inTopRight = x > w - radius && y < radius && w - x + y < corner;
               boolean inBottomLeft = x < radius && y > h - radius && h - y + x < corner;
               boolean inBottomRight = x > w - radius && y > h - radius && w - x + (h - y) < corner;
               if (inCenter && !inTopLeft && !inTopRight && !inBottomLeft && !inBottomRight) {
                  result.setColor(fillColor);
               } else {
                  result.setColor(borderColor);
               }

               result.drawPixel(x, y);
            }
         }
      }

      data.dispose();
      Texture texture = new Texture(result);
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      result.dispose();
      return texture;
   }

   public final void openApp(final Apps app) {
      GameApp game = (GameApp) Gdx.app.getApplicationListener();
      AudioHelper.playClick();
      // When game.openApp returns false, a URL built from this package, the target pkg and details
      // is opened through Gdx.net.openURI instead.
      if (!game.openApp(app.pkg)) {
         String url = String.format(Locale.US, "http://apps.example/click.php?source=%s&target=%s&details=%s", this.packageName, app.pkg, this.details);
         Gdx.net.openURI(url);
      }

   }

   public final ArrayList<Apps> loadCachedApps() {
      try {
         // Any exception, such as a missing file or bad JSON, yields null, and callers handle null
         // the same way as an empty list.
         return new Json().fromJson(ArrayList.class, Apps.class, Gdx.files.local(".moregames"));
      } catch (Exception ex) {
         return null;
      }
   }

   public final TextureRegionDrawable createSpinnerRegion(int w, int h, int r, Color color) {
      Pixmap data = new Pixmap(w, h, Pixmap.Format.RGBA8888);
      data.setColor(color);
      data.setFilter(Pixmap.Filter.BiLinear);
      int x = w / 2;
      int y = h / 2;
      // For the 100 px spinner, r is 50, so the dots sit 46 px from the centre (50,50).
      int rr = r - 4;

      // dots of growing size placed on a circle
      for(int i = 2; i < 8; ++i) {
         // i from 2 to 7 places six dots at 60, 90 and so on up to 210 degrees, with radii 2 to 7
         // px, so they grow along the arc.
         data.fillCircle((int)(x + Math.cos(Math.toRadians((double)(30 * i))) * rr), (int)(y + rr * Math.sin(Math.toRadians((double)(30 * i)))), 1 * i);
      }

      // The texture keeps the pixels, so the pixmap can be freed at once.
      Texture texture = new Texture(data);
      data.dispose();
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      return new TextureRegionDrawable(texture);
   }

   public final String toPngName(String url) {
      // With no slash, lastIndexOf gives -1, so the whole string is kept. "x/icon.jpg" becomes
      // "icon.jpg.png", while "x/b.png" stays "b.png".
      String file = url.substring(url.lastIndexOf('/') + 1, url.length());
      if (!file.endsWith(".png")) {
         file = file + ".png";
      }

      return file;
   }

   public static Drawable createBackgroundRegion() {
      // The full 1280x720 screen is filled with black at 60% alpha.
      Pixmap data = new Pixmap(1280, 720, Pixmap.Format.RGBA8888);
      Color bg = Color.valueOf("000000");
      bg.a = 0.6F;
      data.setColor(bg);
      data.fill();
      Texture texture = new Texture(data);
      texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      data.dispose();
      return new TextureRegionDrawable(texture);
   }

   /**
    * Once startSpinning has run, it turns 4 degrees clockwise on each draw, so its speed follows
    * the frame rate.
    */
   public class LoadingSpinner extends Image {
      public boolean spinning;

      public LoadingSpinner() {
         this.setSize(100.0F, 100.0F);
         this.setDrawable(MoreAppsScreen.this.createSpinnerRegion((int)this.getWidth(), (int)this.getHeight(), (int)(this.getWidth() / 2.0F), Color.valueOf("ffffff")));
      }

      public void startSpinning() {
         this.setOrigin(Align.center);
         this.spinning = true;
      }

      @Override
      public void draw(Batch batch, float parentAlpha) {
         super.draw(batch, parentAlpha);
         if (this.spinning) {
            this.rotateBy(-4.0F);
         }

      }
   }

   public class AppTile extends Image {
      public final Apps app;
      /**
       * Stays true until a real icon texture is set; while it is true the tile spins and ignores
       * clicks.
       */
      public boolean usingPlaceholder = true;
      /**
       * Set by saveIconFile on the render thread and used up by draw() on a later frame.
       */
      public boolean iconReady;

      /**
       * Returns its argument unchanged; every icon texture passes through it before it is shown.
       */
      public final Texture applyTexture(Texture texture) {
         return texture;
      }

      /** Releases the texture the tile shows: its placeholder or its icon. */
      public final void dispose() {
         ((TextureRegionDrawable)this.getDrawable()).getRegion().getTexture().dispose();
      }

      public AppTile(final Apps app) {
         this.app = app;
         this.setSize(140.0F, 140.0F);
         // The cache name comes from toPngName, so saveIconFile and draw() find the same file.
         FileHandle file = Gdx.files.local("moreapp/" + MoreAppsScreen.this.toPngName(app.icon_url));

         try {
            Texture texture = new Texture(file);
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            this.setDrawable(new TextureRegionDrawable(this.applyTexture(texture)));
            this.usingPlaceholder = false;
         } catch (Exception ex) {
            // A file that fails to load is deleted, so the exists() check below forces a new
            // download.
            file.delete();
         }

         if (this.usingPlaceholder) {
            // The placeholder is a spinner drawn at radius 42, white on the dark theme and black
            // on the light one.
            this.setDrawable(MoreAppsScreen.this.createSpinnerRegion((int)this.getWidth(), (int)this.getHeight(), 42, Color.valueOf(MoreAppsScreen.this.darkTheme ? "ffffff" : "000000")));
         }

         // download the icon when it is not cached or the cached copy is outdated
         if (!file.exists() || file.lastModified() < System.currentTimeMillis() - 8640000L) {
            this.downloadIcon(app.icon_url);
         }

         this.setOrigin(Align.center);
         this.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               event.handle();
               if (!AppTile.this.usingPlaceholder) {
                  openApp(app);
               }

            }
         });
      }

      public final void downloadIcon(final String url) {
         Net.HttpRequest req = new Net.HttpRequest("GET");
         req.setUrl(url);
         Gdx.net.sendHttpRequest(req, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
               // Only status 200 saves the icon; any other status, a failure or a cancel leaves
               // the current drawable as it is.
               if (httpResponse.getStatus().getStatusCode() == 200) {
                  // getResult reads the whole body on the network thread, and the write itself is
                  // posted to the render thread.
                  AppTile.this.saveIconFile(url, httpResponse.getResult());
               }

            }

            @Override
            public void failed(Throwable throwable) {
            }

            @Override
            public void cancelled() {
            }
         });
      }

      public final void saveIconFile(final String url, final byte[] resultBytes) {
         Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
               String file = MoreAppsScreen.this.toPngName(url);
               FileHandle handle = Gdx.files.local("moreapp/");

               try {
                  if (!handle.exists()) {
                     // The moreapp folder is created on first use.
                     handle.mkdirs();
                  }

                  handle = Gdx.files.local("moreapp/" + file);
                  if (!handle.exists()) {
                     handle.file().createNewFile();
                  }

                  // The new bytes replace any older copy, since append is false.
                  handle.writeBytes(resultBytes, false);
                  // iconReady is read by draw(), which loads the saved file on a later frame.
                  AppTile.this.iconReady = true;
               } catch (Exception ex) {
                  ex.printStackTrace();
                  handle.delete();
               }

            }
         });
      }

      @Override
      public void draw(Batch batch, float parentAlpha) {
         super.draw(batch, parentAlpha);
         if (this.usingPlaceholder) {
            // The placeholder turns 3 degrees clockwise on each draw.
            this.rotateBy(-3.0F);
         }

         if (this.iconReady) {
            try {
               Texture texture = new Texture(Gdx.files.local("moreapp/" + MoreAppsScreen.this.toPngName(this.app.icon_url)));
               texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
               // The old texture is released just before the new drawable takes its place; if
               // loading throws, both steps are skipped and the placeholder keeps spinning.
               this.dispose();
               this.setDrawable(new TextureRegionDrawable(this.applyTexture(texture)));
               this.usingPlaceholder = false;
               // The rotation left by the placeholder spin is reset so the icon stands upright.
               this.setRotation(0.0F);
            } catch (Exception ignored) {
            }

            // Cleared even after a failure, so each download leads to at most one load attempt.
            this.iconReady = false;
         }

      }
   }
}
