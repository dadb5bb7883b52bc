package unnamed;

/**
 * Drawn as filled rectangles, defaulting to a horizontal 100 by 5 bar.
 */
public class ProgressBar
{
    public float percent, filledLength;
    public float width, height, x, y;

    public jn renderer;
    public boolean vertical;
    public bk backColor;
    public bk fillColor;

    public ProgressBar()
    {
        this.width = 100;
        this.height = 5;
        this.renderer = new jn();
        this.backColor = bk.g;
        this.fillColor = bk.E;

        this.renderer.m( this.fillColor );
    }

    public void draw( tk batch, ak camera )
    {
        batch.g();
        mh.g.d( 3042 );
        mh.g.O( 770, 771 );

        this.renderer.L( camera.f );
        this.renderer.k( jn.a.Filled );

        if( this.vertical == false )
        {
            // Fill scales with percent, e.g. width 100 at percent 40 gives 40.
            this.filledLength = ( this.width * ( this.percent / 100 ) );

            // A null backColor leaves only the fill drawn.
            if( this.backColor != null )
            {
                this.renderer.m( this.backColor );
                this.renderer.x( x, y, this.width, this.height );
            }
            this.renderer.m( this.fillColor );
            this.renderer.x( x, y, this.filledLength, this.height );
        }
        else
        {
            // Vertical bars grow along height from y.
            this.filledLength = ( this.height * ( this.percent / 100 ) );

            if( this.backColor != null )
            {
                this.renderer.m( this.backColor );
                this.renderer.x( x, y, this.width, this.height );
            }
            this.renderer.m( this.fillColor );
            this.renderer.x( x, y, this.width, this.filledLength );
        }
        this.renderer.g();
        batch.G();
    }

    public void setColor( bk color )
    {
        // A null color is reported and the previous fill color stays.
        if( color == null ) System.err.println( "color can't be null or empty." );
        else this.fillColor.f( color );
    }

    public void setPosition( float x, float y )
    {
        this.x = x;
        this.y = y;
    }

    public void setPercent( float value )
    {
        this.percent = value;
        // Only the upper bound is clamped, so negative values pass through.
        if( this.percent > 100 ) this.percent = 100;
    }

    public void setHeight( float height )
    {
        this.height = height;
    }

    public void setVertical( boolean val )
    {
        this.vertical = val;
    }

    public void setWidth( float width )
    {
        this.width = width;
    }
}
