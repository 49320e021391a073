package astro.engine.graphics.paints;

/**
 * A two-state style built from colours, one outline width and one blur radius.
 */
public class Style implements IStyle
{
	private Paints mNormal = null;
	private Paints mFocused = null;

	private Style(final Paints normal, final Paints focused)
	{
		mNormal = normal;
		mFocused = focused;
	}

	/**
	 * Creates a style with different normal and focused colours.
	 */
	public static IStyle create(final int nFill, final int nOutline, final int nBlur, final int nText,
								final int fFill, final int fOutline, final int fBlur, final int fText,
								final float outlineWidth, final float blurRadius)
	{
		return new Style(createPaints(nFill, nOutline, nBlur, nText, outlineWidth, blurRadius),
						 createPaints(fFill, fOutline, fBlur, fText, outlineWidth, blurRadius));
	}

	/**
	 * Creates a style with the same colours in both states.
	 */
	public static IStyle create(final int fill, final int outline, final int blur, final int text,
								final float outlineWidth, final float blurRadius)
	{
		return create(fill, outline, blur, text, fill, outline, blur, text, outlineWidth, blurRadius);
	}

	private static Paints createPaints(final int fill, final int outline, final int blur, final int text,
									   final float outlineWidth, final float blurRadius)
	{
		return new Paints(new Fill(fill), new Outline(outline, outlineWidth), new Blur(blur, blurRadius), text);
	}

	@Override
	public Paints normal()
	{
		return mNormal;
	}

	@Override
	public Paints focused()
	{
		return mFocused;
	}

	@Override
	public IStyle clone()
	{
		return new Style(mNormal.clone(), mFocused.clone());
	}
}
