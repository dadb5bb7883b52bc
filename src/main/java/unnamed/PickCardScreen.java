package unnamed;

/**
 * Modal that offers three cards and reports the chosen one through PickListener.
 */
public class PickCardScreen extends BaseScreen
{
    public static interface PickListener
    {
        /**
         * with_value is the tapped card's code, 2, 3 or 5, not its position.
         */
        public void onPick( int with_value );
    }

    public final hp helpButton;
    public PickListener listener;
    public GameApp screen;

    public PickCardScreen( final GameApp game, PickListener listener, cl card1, cl card2, cl card3 )
    {
        super( game.buttonOne, bk.e );
        screen = game;
        this.listener = listener;

        jo popup = new hp( game.background.x( "exi-pop" ) );
        popup.w0( popup.L() + 35 );
        popup.i0( popup.y() + 35 );
        popup.n0( 640, 350, 1 );
        D0( popup );

        kp lblTitle = new kp( "Pick your first hand! ", new kp.a( game.buttonNine, bk.e ) );
        lblTitle.H0( 1 );
        lblTitle.L0( true );
        lblTitle.w0( 700 );
        lblTitle.n0( 640, popup.O() + 220, 1 );
        D0( lblTitle );

        jo firstCard = new hp( card1 );
        firstCard.n0( 490, popup.O() + 90, 1 );
        D0( firstCard );
        // Each card handler consumes the event, clicks, and acts only after the pulse finishes.
        firstCard.l( new fq()
        {
            @Override
            public void l( no event, float x, float y )
            {
                event.f();
                AudioHelper.playClick();
                game.pulseThenRun( event.e(), new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Dismissal runs before the callback, and listener is rechecked because
                        // the public field may be cleared meanwhile.
                        dismiss();
                        if( PickCardScreen.this.listener != null ) PickCardScreen.this.listener.onPick( 2 );
                    }
                } );
            }
        } );

        jo secondCard = new hp( card2 );
        secondCard.n0( 640, popup.O() + 90, 1 );
        D0( secondCard );
        secondCard.l( new fq()
        {
            @Override
            public void l( no event, float x, float y )
            {
                event.f();
                AudioHelper.playClick();
                game.pulseThenRun( event.e(), new Runnable()
                {
                    @Override
                    public void run()
                    {
                        dismiss();
                        if( PickCardScreen.this.listener != null ) PickCardScreen.this.listener.onPick( 3 );
                    }
                } );
            }
        } );

        jo thirdCard = new hp( card3 );
        thirdCard.n0( 780, popup.O() + 90, 1 );
        D0( thirdCard );
        thirdCard.l( new fq()
        {
            @Override
            public void l( no event, float x, float y )
            {
                event.f();
                AudioHelper.playClick();
                game.pulseThenRun( event.e(), new Runnable()
                {
                    @Override
                    public void run()
                    {
                        dismiss();
                        if( PickCardScreen.this.listener != null ) PickCardScreen.this.listener.onPick( 5 );
                    }
                } );
            }
        } );

        helpButton = new hp( game.background.x( "help" ) );
        helpButton.m0( popup.D() - 5 - helpButton.L(), popup.I() - 8 - helpButton.y() );
        D0( helpButton );
        helpButton.l( new fq()
        {
            @Override
            public void l( no event, float x, float y )
            {
                event.f();
                AudioHelper.playClick();
                // The host flag is set on every help tap, not only the first.
                game.setHostFlag( "GAME_SC_CLICKED_ON_PICK_CARD", true );
                HowToPlayScreen screen = new HowToPlayScreen( game, "game" );
                screen.onHide( PickCardScreen.this.H() );
            }
        } );
    }

    @Override
    public void s( tk batch, float parentAlpha )
    {
        // Shades this screen's bounds at 60% black before super.s, so popup and cards draw on top.
        batch.g();
        mh.g.d( 3042 );
        mh.g.O( 770, 771 );

        screen.graphics.L( screen.camera.f );
        screen.graphics.k( jn.a.Filled );

        // background
        screen.graphics.H( 0, 0, 0, 0.6f );
        screen.graphics.x( M(), O(), L(), y() );

        screen.graphics.g();
        batch.G();

        super.s( batch, parentAlpha );
    }

    /**
     * Left empty so the back key cannot close the picker before a card is chosen.
     */
    @Override
    public void onBackPressed()
    {
    }
}
