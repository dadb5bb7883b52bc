/*
 * Shows a popup over a 60% black shade, with three card images and a help icon. Tapping a card
 * plays a click and passes the card actor and a runnable to game.pulseThenRun. That runnable hides
 * the screen and then reports the card's fixed value (2 left, 3 middle, 5 right) to the listener.
 * The help icon sets a host flag and shows a HowToPlayScreen on this screen's stage. Back presses
 * are ignored.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class PickCardScreen extends BaseScreen
{
    public static interface PickListener
    {
        /**
         * count is the tapped card's value, 2, 3 or 5, not its position.
         */
        public void onPick( int count );
    }

    /**
     * Placed 5 in from the popup's right edge and 8 down from its top.
     */
    public final Image helpButton;
    /**
     * Read when a card's runnable runs, not at construction, so replacing it before then changes
     * who gets the pick; while null, a pick only hides the screen.
     */
    public PickListener listener;
    public GameApp game;

    public PickCardScreen( final GameApp game, PickListener listener, Sprite card1, Sprite card2, Sprite card3 )
    {
        super( game.mainFont, Color.WHITE );
        this.game = game;
        this.listener = listener;

        Actor popup = new Image( game.skin.getDrawable( "exi-pop" ) );
        // The popup grows by 35 in each dimension before it is positioned, because Align.center
        // uses the current size; resizing afterwards would leave it off-centre by 17.5.
        popup.setWidth( popup.getWidth() + 35 );
        popup.setHeight( popup.getHeight() + 35 );
        popup.setPosition( 640, 350, Align.center );
        addActor( popup );

        Label lblTitle = new Label( "Pick your first hand! ", new Label.LabelStyle( game.headingFont, Color.WHITE ) );
        lblTitle.setAlignment( Align.center );
        lblTitle.setWrap( true );
        lblTitle.setWidth( 700 );
        // The title and cards are placed relative to the popup's bottom edge, so they move with it
        // if the popup's size or centre changes.
        lblTitle.setPosition( 640, popup.getY() + 220, Align.center );
        addActor( lblTitle );

        Actor firstCard = new Image( card1 );
        // Card centres sit at x 490, 640 and 780, each 90 above the popup's bottom.
        firstCard.setPosition( 490, popup.getY() + 90, Align.center );
        addActor( firstCard );
        firstCard.addListener( new ClickListener()
        {
            @Override
            public void clicked( InputEvent event, float x, float y )
            {
                event.handle();
                AudioHelper.playClick();
                game.pulseThenRun( event.getTarget(), new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The three card listeners differ only in the value they report; hide runs
                        // before onPick, so the screen is already hidden when the listener acts.
                        hide();
                        if( PickCardScreen.this.listener != null ) PickCardScreen.this.listener.onPick( 2 );
                    }
                } );
            }
        } );

        Actor secondCard = new Image( card2 );
        secondCard.setPosition( 640, popup.getY() + 90, Align.center );
        addActor( secondCard );
        secondCard.addListener( new ClickListener()
        {
            @Override
            public void clicked( InputEvent event, float x, float y )
            {
                event.handle();
                AudioHelper.playClick();
                game.pulseThenRun( event.getTarget(), new Runnable()
                {
                    @Override
                    public void run()
                    {
                        hide();
                        if( PickCardScreen.this.listener != null ) PickCardScreen.this.listener.onPick( 3 );
                    }
                } );
            }
        } );

        Actor thirdCard = new Image( card3 );
        thirdCard.setPosition( 780, popup.getY() + 90, Align.center );
        addActor( thirdCard );
        thirdCard.addListener( new ClickListener()
        {
            @Override
            public void clicked( InputEvent event, float x, float y )
            {
                event.handle();
                AudioHelper.playClick();
                game.pulseThenRun( event.getTarget(), new Runnable()
                {
                    @Override
                    public void run()
                    {
                        hide();
                        if( PickCardScreen.this.listener != null ) PickCardScreen.this.listener.onPick( 5 );
                    }
                } );
            }
        } );

        helpButton = new Image( game.skin.getDrawable( "help" ) );
        // Example: a popup whose right edge is at 890, with a 40-wide icon, puts the icon's left
        // edge at 890 - 5 - 40 = 845.
        helpButton.setPosition( popup.getRight() - 5 - helpButton.getWidth(), popup.getTop() - 8 - helpButton.getHeight() );
        addActor( helpButton );
        helpButton.addListener( new ClickListener()
        {
            @Override
            public void clicked( InputEvent event, float x, float y )
            {
                event.handle();
                AudioHelper.playClick();
                // The host flag is set on every help tap, before the help screen is shown on the
                // same stage as this screen.
                game.setHostFlag( "GAME_SC_CLICKED_ON_PICK_CARD", true );
                HowToPlayScreen screen = new HowToPlayScreen( game, "game" );
                screen.show( PickCardScreen.this.getStage() );
            }
        } );
    }

    @Override
    public void draw( Batch batch, float parentAlpha )
    {
        // Shades this screen's bounds at 60% black before super.draw, so popup and cards draw on top.
        batch.end();
        // The batch is ended first because the ShapeRenderer can't draw while it is active;
        // blending is enabled so the 0.6 alpha darkens the scene instead of painting solid black.
        Gdx.gl.glEnable( GL20.GL_BLEND );
        Gdx.gl.glBlendFunc( GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA );

        game.shapeRenderer.setProjectionMatrix( game.camera.combined );
        game.shapeRenderer.begin( ShapeRenderer.ShapeType.Filled );

        // background
        game.shapeRenderer.setColor( 0, 0, 0, 0.6f );
        game.shapeRenderer.rect( getX(), getY(), getWidth(), getHeight() );

        game.shapeRenderer.end();
        // Restarting the batch lets super.draw render the children, and leaves the batch active
        // for the caller, as it was on entry.
        batch.begin();

        super.draw( batch, parentAlpha );
    }

    /**
     * Left empty so the back key doesn't dismiss the pick.
     */
    @Override
    public void onBackPressed()
    {
    }
}
