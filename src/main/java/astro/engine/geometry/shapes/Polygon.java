/*
 * A many-sided body whose vertices either come from a caller's array, copied one by one, or are
 * generated around the centre at evenly spaced angles with random distances. Area uses the
 * shoelace sum and perimeter walks the closed outline, both reading the vertex array as it stands.
 * An optional Android Path and Matrix can follow the body. Each integrate overload first moves the
 * body through the superclass and then translates the path by the same rate times dt, while
 * setPosition shifts the path before the body moves. Both path fields start null, and each path
 * step is skipped until they are set.
 */
package astro.engine.geometry.shapes;

import android.graphics.Matrix;
import android.graphics.Path;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.math.AngleHelper;
import astro.engine.math.Random;

public class Polygon extends Shape
{
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // VARIABLES
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    protected Path mPolygon = null;
    /**
     * mPolygon and mMatrix are used together: integrate needs both to be non-null, while
     * setPosition needs only the path.
     */
    protected Matrix mMatrix = null;
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // CONSTRUCTOR
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    public Polygon( Vector2d center, int noOfVertices, float minSize, float maxSize, DrawableType drawableType) 
    { 
        super(center, false, drawableType);
        generateVertices(noOfVertices, minSize, maxSize);
    }
    public Polygon( Vector2d center, int noOfVertices, float minSize, float maxSize, Vector2d velocity, float mass, DrawableType drawableType) 
    { 
        super(center, velocity, mass, false, drawableType);
        generateVertices(noOfVertices, minSize, maxSize);
    }
    /**
     * Leaves the vertex array unset, so mVertices and mVerticesCount have to be filled before
     * area, perimeter or clone are used.
     */
    protected Polygon( Vector2d center, DrawableType drawableType)
    {
        super(center, false, drawableType);
    }
    public Polygon( Vector2d center, Vector2d velocity, float mass, DrawableType drawableType)
    {
        super(center, velocity, mass, false, drawableType);
    }
    public Polygon( Vector2d[] vertices, DrawableType drawableType)
    {
        // The centre is derived from the vertices before they are copied, because the super call
        // has to run first.
        super(Vector2d.getCentre(vertices), false, drawableType);
        initialise(vertices);
    }
    public Polygon( Vector2d[] vertices, Vector2d velocity, float mass, DrawableType drawableType)
    {
        super(Vector2d.getCentre(vertices), velocity, mass, false, drawableType);
        initialise(vertices);
    }
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // 		  _____  _____      _     _     _                      _   _
    //		 |_   _|/ ____|    (_)   (_)   | |                    (_) (_)
    //		   | | | (___    ___  _    _  _| |_  ___  _ __   _ __  _   _   ___
    //		   | |  \___ \  / __|| |  | ||_  __|/ _ \| '_ \ | '_ \| | | | |_  |
    //		  _| |_ ____) || (__ | |  | |  | |_|  __/| | | || | | | | | |   | | _
    //		 |_____|_____/  \___||_|  |_|   \__|\___||_| |_||_| |_||_| |   |_|(_)
    //	                       _/ |                                           |_|
    //	                      |__/
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    private void initialise( Vector2d[] vertices)
    {
        int size = vertices.length;
        this.mVertices = new Vector2d[size];
        this.mVerticesCount = size;
        // Each vertex is stored through clone(), so the polygon fills its own array rather than
        // keeping the caller's.
        for(int i = 0; i < size; i++)
            this.mVertices[i] = vertices[i].clone();
    }
    private void generateVertices( int noOfVertices, float minSize, float maxSize)
    {
        mVertices = new Vector2d[noOfVertices];
        mVerticesCount = noOfVertices;

        // For 5 vertices this is 72, so vertex i uses angle i*72; a count of zero gives an empty
        // array, and a negative count throws NegativeArraySizeException at the allocation above.
        float degrees = 360 / (float)noOfVertices;
        float range = maxSize - minSize;

        // x and y draw separate random factors, each getFloat()*range+minSize, so a vertex's x and
        // y distances can differ and the vertices need not lie on one circle.
        float x = AngleHelper.getInstance().sin( 0) * (Random.getInstance().getFloat() * range + minSize);
        float y = AngleHelper.getInstance().cos( 0) * (Random.getInstance().getFloat() * range + minSize);
        mVertices[0] = new Vector2d( x, y);

        // Index 0 is handled before the loop with angle 0, which the loop formula would also give.
        for (int i = 1; i < noOfVertices; i++) 
        {
            x = AngleHelper.getInstance().sin(i * degrees) * (Random.getInstance().getFloat() * range + minSize);
            y = AngleHelper.getInstance().cos(i * degrees) * (Random.getInstance().getFloat() * range + minSize);

            mVertices[i] = new Vector2d( x, y);
        }

        // The vertices are made as offsets first and then each is passed to integrate with the
        // current position, placing them relative to the centre given to the constructor.
        for(int i = 0; i < noOfVertices; i++)
            mVertices[i].integrate(getPosition());
    }
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // 				   _____                           _   _
    //				  / ____|                         (_) (_)
    //				 | |       ___   _ __   _   _      _   _   _ __ ___
    //				 | |      / _ \ | '_ \ | | | |    | | | | | '_ ` _ \
    //				 | |____ | (_) || |_) || |_| |  _ | | | | | | | | | |
    //				  \_____| \___/ | .__/  \__, | (_)| | |_| |_| |_| |_|
    //				                | |       __/ |    _/ |
    //				                |_|      |___/    |__/
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public Polygon clone() {
        // Passes the live vertex array, which the array constructor copies vertex by vertex, and
        // the copy's centre is recomputed from those vertices.
        return new Polygon( mVertices, Velocity, mass(), getDrawableType());
    }
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // 	  ______                    _   _                     _  _
    //	 |  ____|                  | | (_)                   (_)| |
    //	 | |__     ___    _ __  ___ | |_  _   ___   _ __     _ | |_  _   ___  ___
    //	 |  __|   / _ \  | '_ \/ __|| __|| | / _ \ | '_ \   | || __|| | / _ \/ __|
    //	 | |____ | (_) | | |_) \__ \| |_ | || (_) || | | | _| || |_ | || (_) \__ \
    //	 |______| \___/  | .__/|___/ \__||_| \___/ |_| |_|(_)_| \__||_| \___/|___/
    //	                 | |
    //	                 |_|
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public float area()
    {
        float area = 0F;
        // j starts at the last index and j=i++ makes it trail i, so each edge, including the one
        // from last to first, is visited once.
        for(int i = 0, j = mVertices.length-1; i < mVerticesCount; j=i++)
            area += (mVertices[j].X + mVertices[i].X) * (mVertices[j].Y - mVertices[i].Y);

        // Shoelace formula: for (0,0), (1,0), (1,1), (0,1) the sum is -2 and the result is 1,
        // while the same square listed in reverse gives -1, so the sign follows vertex order.
        return area * -0.5F;
    }
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // 				_____                  _                          _
    //				|  __ \                (_)                        | |
    //				| |__) |  ___  _ __    _  _ __ ___    ___  _ __  | |  ___  _ __
    //				|  __ /  / _ \| '__|  | || '_ ` _ \  / _ \| '_ \ | | / _ \| '__|
    //				| | \ \ |  __/| |     | || | | | | ||  __/| | | || ||  __/| |
    //				|_|  \_\ \___||_|     |_||_| |_| |_| \___||_| |_||_| \___||_|
    //
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    public float perimeter()
    {
        float peri = 0F;

        // The ternary wraps the last vertex back to index 0; with 4 vertices, i = 3 pairs with 0,
        // which closes the outline.
        for(int i = 0; i < mVerticesCount; i++)
            peri += mVertices[i].magnitude( mVertices[i + 1 < mVerticesCount ? i + 1 : 0]);

        return peri;
  }
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // 	  _____       _                        _____  _                                   _____                                  _
    //	 |  __ \     | |                      / ____|| |                                 / ____|                                | |
    //	 | |__) |___ | |_   __ _  _ __  ___  | (___  | |__    __ _  _ __   ___    ___  | |  __   __ _   _ __    ___  _ __  __ _ | |_  ___   ___
    //	 |  _  // _ \| __| / _` || '__|/ __|  \___ \ | '_ \  / _` || '_ \ / _ \  / __| | | |_ | / _` | | '_ \  / _ \| '__|/ _` || __|/ _ \ / __|
    //	 | | \ \ (_) | |_ | (_| || |   \__ \  ____) || | | || (_| || |_) ||  __/ |\__ \ | |__| || (_| | | |_) ||  __/| |  | (_| || |_|  __/\__ \
    //	 |_|  \_\___/ \__| \__,_||_|   |___/ |_____/ |_| |_| \__,_|| .__/  \___| ||___/  \_____| \__, | | .__/  \___||_|   \__,_| \__|\___||___/
    //	                                                           | |          _/ |              __/ | | |
    //	                                                           |_|         |__/              |___/  |_|
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void rotate(float degrees, boolean withVelocity) {
        // Delegates unchanged, and the drawing path is not touched here.
        super.rotate(degrees, withVelocity);
    }
    @Override
    public void rotate(float degree, Vector2d origin, boolean withVelocity) {
        super.rotate(degree, origin, withVelocity);
    }
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // Integration: moves the body and, when present, the drawing path along with it.
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public synchronized void integrate( float dt)
    {
        // The superclass moves the body first, and the path is then translated by Velocity as it
        // reads after that call returns.
        super.integrate(dt);

        if(mMatrix != null && mPolygon != null)
        {
          // Resetting keeps the matrix to one translation per call instead of piling up earlier
          // ones; with Velocity (10, 0) and dt 0.5 the path shifts 5 units in x.
          mMatrix.reset();
          mMatrix.postTranslate(Velocity.X * dt, Velocity.Y * dt);
          mPolygon.transform(mMatrix);
        }
    }
    @Override
    public synchronized void integrate( Vector2d velocity, float dt)
    {
        super.integrate(velocity, dt);

        if(mMatrix != null && mPolygon != null)
        {
            mMatrix.reset();
            // Translates by the velocity argument, as super moves the body and vertices.
            mMatrix.postTranslate(velocity.X * dt, velocity.Y * dt);
            mPolygon.transform(mMatrix);
        }
    }
    @Override
    public synchronized void integrate( float x, float y, float dt)
    {
        super.integrate(x, y, dt);

        if(mMatrix != null && mPolygon != null)
        {
            mMatrix.reset();
            // x 4, y -2 and dt 0.25 shift the path by (1, -0.5).
            mMatrix.postTranslate( x * dt, y * dt);
            mPolygon.transform(mMatrix);
        }
    }
    @Override
    public synchronized void setPosition( float x, float y)
    {
        // The offset has to be taken before super.setPosition, while getXPosition and getYPosition
        // still return the old position; a move from (2, 3) to (5, 3) offsets the path by (3, 0).
        if(mPolygon != null)
            mPolygon.offset(x - getXPosition(), y - getYPosition());

        super.setPosition(x, y);
    }
}
