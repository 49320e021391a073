package astro.engine.graphics.widgets.misc;

/**
 * The two values of one row of a two line list; each line shows its value's text.
 */
public class TwoLineItem
{
	private Object mObject1 = null;
	private Object mObject2 = null;

	public TwoLineItem(Object object1, Object object2)
	{
		mObject1 = object1;
		mObject2 = object2;
	}

	public Object getObject1()
	{
		return mObject1;
	}

	public Object getObject2()
	{
		return mObject2;
	}
}
