package astro.engine.core.achievements;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import astro.engine.components.Size;
import astro.engine.components.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.controls.Control;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.Paints;
import astro.engine.graphics.shapes.DrawableRoundBox;
import astro.engine.graphics.text.CustomText;
import astro.engine.graphics.textures.BitmapHelper;
import astro.engine.graphics.textures.Texture;
import astro.engine.physics.bounds.BoundingAABB;
import astro.engine.screens.ScreenManager;
import astro.engine.screens.ui.IUserInterface;

/**
 * Notification used to display an individual achievement.
 */
public class AchievementNotification extends Control
{
	/**
	 * Creates a notification used to display individual achievement information.
	 * 
	 * @param position
	 *            of the token.
	 * @param achievement
	 *            to display.
	 * @param width
	 *            of the token.
	 * @param height
	 *            of the token.
	 * @param style
	 *            to use for the background.
	 */
	public AchievementNotification(Vector2d position, IAchievement achievement, float width, float height, IStyle style)
	{
		// Call base constructor.
		super(position, width, height);

		// Calculate corner radius.
		final float cornerRadius = 9.0f * ScreenManager.getInstance().getScreenScale();

		// Create background.
		Paints paints = style.normal();
		// Built at the constructor position. setPosition, called in the constructor, moves it with
		// the icon and title.
		mBackground = new DrawableRoundBox(position, width, height, cornerRadius, cornerRadius, paints.getFill(), paints.getOutline(), paints.getBlur());

		// Create bounding volume.
		setBoundingVolume(new BoundingAABB(position, width, height));

		// Set the badge to be alive.
		live();

		// Check achievement is valid.
		if (achievement != null)
		{
			// Cache achievement.
			mAchievement = achievement;

			// Cache achievement icon.
			Texture achievementTexture = achievement.getImage();

			// Scale the texture to fit.
			float scaleSize = height * 0.9f;
			// The icon is a square 90% of the height. Truncated int sizes avoid rescaling for
			// sub-pixel differences.
			if ((int) achievementTexture.getHeight() != (int) (scaleSize))
			{
				achievementTexture.scale(new Size(scaleSize, scaleSize));
			}

			// Set icon.
			mIcon = achievementTexture.getBitmapDrawable();

			// Create name text.
			mTitle = new CustomText(achievement.getName(), Vector2d.zeros(), paints.getTextColour(), 20.0f * ScreenManager.getInstance().getScreenScale());

			// Update the graphics.
			setPosition(getPosition());
		}

		// The fade-in starts from 50 and is applied even without an achievement. update overwrites
		// the field's initial 150 with getAlpha.
		setAlpha(50);
	}

	/**
	 * @return achievement being displayed by the token.
	 */
	public IAchievement getAchievement()
	{
		return mAchievement;
	}

	/**
	 * Set the user interface to remove the notification from once it has finished displaying.
	 * 
	 * @param userInterface to set.
	 */
	public void setDisplay(IUserInterface userInterface)
	{
		mUserInterface = userInterface;
	}

	@Override
	public void setPosition(Vector2d position)
	{
		setPosition(position.X, position.Y);
	}

	@Override
	public void setPosition(float x, float y)
	{
		// Set parents position.
		super.setPosition(x, y);

		// Set back, name and value positions.
		mBackground.setPosition(getPosition());
		final float practicalBackgroundHeight = mBackground.height();
		final float practicalBackgroundWidth = mBackground.width();

		// Set icon position.
		if (mIcon != null)
		{
			mIconPosition = BitmapHelper.setPositionWithOffset(mIcon, getPosition().subScalar(practicalBackgroundWidth * 0.5f - 0.5f * practicalBackgroundHeight, 0.0f));
		}

		// Set the position of the title.
		if (mTitle != null)
		{
			// Vertically centred, 0.48 of the height right of centre, beside the icon.
			mTitle.setPosition(getPosition().subScalar(practicalBackgroundHeight * -0.48f, 0.0f));
		}
	}

	@Override
	public void setAlpha(int alpha)
	{
		super.setAlpha(alpha);
		int alpha_ = getAlpha();

		// Apply the alpha to every part of the notification.
		mBackground.setAlpha(alpha_);
		if (mTitle != null)
		{
			mTitle.setAlpha(alpha_);
		}
		if (mIcon != null)
		{
			mIcon.setAlpha(alpha_);
		}
	}

	@Override
	public int update(GameTime gameTime)
	{
		// Get the current alpha.
		mAlpha = getAlpha();

		// Fade in while alive, fade out as a spirit, then remove once dead.
		if (isAlive())
		{
			// Rising from 50 to 255 at 1.5 per unit of deltaTime takes about 137 units.
			mAlpha += gameTime.deltaTime() * 1.5f;
			setAlpha((int)mAlpha);

			if (mAlpha > 255.0f)
			{
				// After full opacity the fade-in stops. The isSpirit branch then fades out at 1.1,
				// about 232 units from 255.
				ghost();
			}
		}
		else if (isSpirit())
		{
			mAlpha -= gameTime.deltaTime() * 1.1f;
			setAlpha((int)mAlpha);

			if (mAlpha < 0.0f)
			{
				kill();
			}
		}
		else if (isDead())
		{
			// Requires setDisplay to have been called before the notification reaches this state.
			mUserInterface.removeControl(this);
			mUserInterface.removeDrawable(this);
		}

		// Always returns 0.
		return 0;
	}

	@Override
	public void draw(Canvas canvas)
	{
		// Draw back of achievement slot.
		mBackground.draw(canvas);

		// Draw icon.
		if (mIcon != null)
		{
			BitmapHelper.draw(canvas, mIcon, mIconPosition);
		}

		// Draw text.
		if (mTitle != null)
		{
			mTitle.draw(canvas);
		}
	}

	/**
	 * Reference to the user interface to remove when finished.
	 */
	private IUserInterface mUserInterface = null;

	/**
	 * The achievement to display in the token.
	 */
	private IAchievement mAchievement = null;

	/**
	 * Position of the icon.
	 */
	private Vector2d mIconPosition = null;

	/**
	 * Background.
	 */
	private DrawableRoundBox mBackground = null;

	/**
	 * Name of the achievement.
	 */
	private CustomText mTitle = null;

	/**
	 * Drawable bitmap.
	 */
	private BitmapDrawable mIcon = null;

	/**
	 * Current alpha of the badge.
	 */
	private float mAlpha = 150.0f;
}
