package astro.engine.graphics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ViewTest extends GfxTest
{
	@Test
	public void resizedViewIsOnScreenByItsNewExtents()
	{
		Drawable view = new Drawable();
		view.setPosition(-40, -4);
		assertFalse(view.isOnScreen());
		// A right edge at 10 and a bottom edge at 1 overlap the screen.
		view.setWidth(100);
		view.setHeight(10);
		assertTrue(view.isOnScreen());
	}
}
