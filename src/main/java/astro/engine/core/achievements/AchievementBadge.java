package astro.engine.core.achievements;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import astro.engine.components.Size;
import astro.engine.components.context.GlobalContext;
import astro.engine.components.enums.Location;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.controls.Control;
import astro.engine.graphics.controls.IControl;
import astro.engine.graphics.controls.ProgressBar;
import astro.engine.graphics.dialogs.AlertDialog;
import astro.engine.graphics.dialogs.DialogButton;
import astro.engine.graphics.dialogs.DialogTheme;
import astro.engine.graphics.dialogs.IDialog;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.Paints;
import astro.engine.graphics.shapes.DrawableRoundBox;
import astro.engine.graphics.text.CustomText;
import astro.engine.graphics.textures.BitmapHelper;
import astro.engine.graphics.textures.Texture;
import astro.engine.handlers.events.EventPointerArgs;
import astro.engine.physics.bounds.BoundingAABB;
import astro.engine.screens.ScreenManager;

/**
 * Token used to display an individual achievement.
 */
public class AchievementBadge extends Control implements IControl.OnClickListener
{
	/**
	 * Creates a token used to display individual achievement information.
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
	public AchievementBadge(Vector2d position, IAchievement achievement, float width, float height, IStyle style)
	{
		// Call base constructor.
		super(position, width, height);

		// Calculate corner radius.
		final float cornerRadius = 10.0f * ScreenManager.getInstance().getScreenScale();

		// Create background.
		Paints paints = style.normal();
		// Built at the constructor position. setPosition, called at the end of the constructor,
		// moves it along with the other parts.
		mBackground = new DrawableRoundBox(position, width, height, cornerRadius, cornerRadius,
		        paints.getFill(), paints.getOutline(), paints.getBlur());

		// Create bounding volume.
		setBoundingVolume(new BoundingAABB(position, width, height));

		// Add some event listeners.
		setOnClickListener(this);

		// Check achievement is valid.
		if (achievement != null)
		{
			// Cache achievement.
			mAchievement = achievement;

			// Cache achievement icon.
			Texture achievementTexture = achievement.getImage();

			// Scale the texture to fit.
			float scaleSize = height * 0.9f;
			// The icon is a square 90% of the badge height. Sizes are compared as truncated ints,
			// so sub-pixel differences do not rescale it.
			if ((int) achievementTexture.getHeight() != (int) (scaleSize))
			{
				achievementTexture.scale(new Size(scaleSize, scaleSize));
			}

			// Set icon.
			mIcon = achievementTexture.getBitmapDrawable();

			// Create name text.
			mTitle = new CustomText(achievement.getName(), Vector2d.zeros(), paints.getTextColour(),
			        20.0f * ScreenManager.getInstance().getScreenScale());

			// Create description text.
			mDescription = new CustomText(achievement.getDescription(),
			        Vector2d.zeros(), paints.getTextColour(), 17.5f * ScreenManager
			                .getInstance().getScreenScale());
			// The grid replaces this with "###" through setLineSplit.
			mDescription.setLineSplit("\n");

			// Only for incremental achievements, add the progress bar.
			if (achievement.getType() == AchievementType.INCREMENTAL && !achievement.isCompleted())
			{
				// Create progress bar token.
				mProgressBar = new ProgressBar(Vector2d.zeros(), achievement.getPercentageProgress(), achievement.getProgressString(), Location.CENTRE, width * 0.98f, height * 0.13f, null);
			}

			// If the achievement isn't completed, make it semi-transparent.
			if (!achievement.isCompleted())
			{
				// The base class setAlpha runs first, and this class's override then applies the
				// value to every part.
				setAlpha(150);
			}

			// Update the graphics.
			setPosition(getPosition());
		}
	}

	/**
	 * Change the text split character.
	 * 
	 * @param split
	 *            character to search for.
	 */
	public void setLineSplit(String split)
	{
		// Requires that the badge was built with an achievement, since mDescription is only
		// created then.
		mDescription.setLineSplit(split);
	}

	/**
	 * @return achievement being displayed by the token.
	 */
	public IAchievement getAchievement()
	{
		return mAchievement;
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
			// Shifts the icon centre left by half the width minus half the height, so it sits at
			// the left end. With width 400 and height 100, it shifts 150 left.
			mIconPosition = BitmapHelper.setPositionWithOffset(mIcon,
			        getPosition().subScalar(practicalBackgroundWidth * 0.5f - 0.5f * practicalBackgroundHeight, 0.0f));
		}

		 // Set the position of the title.
		if (mTitle != null)
		{
			// A negative x passed to subScalar moves right. The title is 0.48 of the height right
			// of centre and 0.36 of the height up.
			mTitle.setPosition(getPosition().subScalar(
		        practicalBackgroundHeight * -0.48f,
		        practicalBackgroundHeight * 0.36f));
		}

		 // Set the position of the description.
		if (mDescription != null)
		{
			mDescription.setPosition(getPosition().subScalar(
		            practicalBackgroundHeight * -0.48f,
		            practicalBackgroundHeight * -0.06f));
		}

		 // Set the position of the progress bar.
		if (mProgressBar != null)
		{
			// Placed 0.6 of the height below centre, which is just past the bottom edge at 0.5.
			mProgressBar.setPosition(getPosition().addScalar(0.0f, practicalBackgroundHeight * 0.6f));
		}
	}

	@Override
	public void setAlpha(int alpha)
	{
		super.setAlpha(alpha);
		// Children take the value the base class stored, not the raw argument.
		int alpha_ = getAlpha();

		// Apply the alpha to every part of the badge.
		mBackground.setAlpha(alpha_);
		// Only the background always exists. The text, bar and icon are created only when an
		// achievement was given.
		if (mTitle != null)
		{
			mTitle.setAlpha(alpha_);
		}
		if (mDescription != null)
		{
			mDescription.setAlpha(alpha_);
		}
		if (mProgressBar != null)
		{
			mProgressBar.setAlpha(alpha_);
		}
		if (mIcon != null)
		{
			mIcon.setAlpha(alpha_);
		}
	}

	@Override
	public void onClick(IControl src, EventPointerArgs args)
	{
		// A hidden achievement is not drawn, so a tap on its slot reveals nothing either.
		if (mAchievement.isHidden())
		{
			return;
		}

		// Create the dialog.
		AlertDialog dialog = new AlertDialog(GlobalContext.getInstance().getContext(),
		        mAchievement.getName(), mAchievement.getDescription(), true,
		        DialogTheme.HOLO_DARK);
		dialog.setPositiveButton();
		dialog.setOnClickListener(
		new IDialog.OnClickListener()
		{

			@Override
			public void onClick(IDialog src, DialogButton button, int index)
			{
				// Any button closes the dialog.
				src.close();
			}
		});
		dialog.create();
		dialog.show();
	}

	@Override
	public void draw(Canvas canvas)
	{
		// Check if the achievement is hidden, or not.
		if (!mAchievement.isHidden())
		{
			// Only draw the progress bar for incremental achievements.
			if (mProgressBar != null)
			{
				// Drawn before the background, so the background covers any overlap.
				mProgressBar.draw(canvas);
			}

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

			// Draw description.
			if (mDescription != null)
			{
				mDescription.draw(canvas);
			}
		}
	}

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
	 * Description of the achievement.
	 */
	private CustomText mDescription = null;

	/**
	 * Drawable bitmap.
	 */
	private BitmapDrawable mIcon = null;

	/**
	 * Holds the progress of the achievement.
	 */
	private ProgressBar mProgressBar = null;
}
