/*
 * Draws a bar with a ShapeRenderer: an optional background rectangle at full size, then a fill
 * rectangle whose length is the given percent of the width, or of the height when vertical.
 * Callers set size, position, percent and colours, then call draw while a batch is active; draw
 * ends the batch and restarts it around the shape pass. Each instance owns its own ShapeRenderer.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class ProgressBar
{
    /**
     * filledLength is recomputed on every draw, so it holds the value from the last draw.
     */
    public float percent, filledLength;
    public float width, height, x, y;

    public ShapeRenderer renderer;
    public boolean vertical;
    public Color backColor;
    public Color fillColor;

    public ProgressBar()
    {
        this.width = 100;
        this.height = 5;
        this.renderer = new ShapeRenderer();
        this.backColor = Color.GRAY;
        // The fill colour is a copy, so setColor's in-place set changes only this bar and not the
        // shared Color.RED.
        this.fillColor = new Color( Color.RED );

        this.renderer.setColor( this.fillColor );
    }

    public void draw( Batch batch, OrthographicCamera camera )
    {
        batch.end();
        Gdx.gl.glEnable( GL20.GL_BLEND );
        Gdx.gl.glBlendFunc( GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA );

        this.renderer.setProjectionMatrix( camera.combined );
        this.renderer.begin( ShapeRenderer.ShapeType.Filled );

        if( this.vertical == false )
        {
            // Example: width 100 and percent 40 give a fill 40 long, starting at x.
            this.filledLength = ( this.width * ( this.percent / 100 ) );

            // A null backColor skips the background, so only the fill is drawn.
            if( this.backColor != null )
            {
                this.renderer.setColor( this.backColor );
                this.renderer.rect( x, y, this.width, this.height );
            }
            this.renderer.setColor( this.fillColor );
            this.renderer.rect( x, y, this.filledLength, this.height );
        }
        else
        {
            this.filledLength = ( this.height * ( this.percent / 100 ) );

            if( this.backColor != null )
            {
                this.renderer.setColor( this.backColor );
                this.renderer.rect( x, y, this.width, this.height );
            }
            this.renderer.setColor( this.fillColor );
            this.renderer.rect( x, y, this.width, this.filledLength );
        }
        this.renderer.end();
        batch.begin();
    }

    public void setColor( Color color )
    {
        // A null colour only prints a message and keeps the previous fill colour.
        if( color == null ) System.err.println( "color can't be null or empty." );
        else this.fillColor.set( color );
    }

    public void setPosition( float x, float y )
    {
        this.x = x;
        this.y = y;
    }

    public void setPercent( float value )
    {
        this.percent = value;
        // Only the upper bound is clamped: 150 becomes 100, while a negative value is stored as it
        // is.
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
