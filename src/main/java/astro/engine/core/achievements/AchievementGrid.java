package astro.engine.core.achievements;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.controls.ScrollingPanel;
import astro.engine.graphics.layouts.GridLayout;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.screens.ScreenManager;
import astro.engine.screens.ui.IUserInterface;
import astro.engine.utils.extensions.CSArrayList;

import java.util.List;

/**
 * Grid that displays all of the achievements.
 */
public class AchievementGrid
{
	/**
	 * List of achievements.
	 */
	private CSArrayList<IAchievement> mAchievements = null;

	/**
	 * Creates a new achievement grid.
	 * 
	 * @param userInterface
	 *            to put the grid onto.
	 * @param cols
	 *            in the grid.
	 * @param style
	 *            to use for the background.
	 */
	private AchievementGrid(IUserInterface userInterface, int cols, IStyle style)
	{
		// When the list is null or empty, or cols is not positive, nothing is added to the
		// interface.
		initialise(userInterface, cols, style);
	}

	/**
	 * Initialises the achievement grid.
	 * 
	 * @param userInterface
	 *            to put the grid onto.
	 * @param cols
	 *            in the grid.
	 * @param style
	 *            to use for the background.
	 */
	private void initialise(IUserInterface userInterface, int cols, IStyle style)
	{
		// Set the achievements.
		mAchievements = AchievementsManager.getInstance().getList(false, false, false);

		// Check achievements are valid.
		if (mAchievements != null && mAchievements.size() != 0 && cols > 0)
		{
			// Check style is valid.
			if (style == null)
			{
				// A null style falls back to the black and white style.
				style = StyleFactory.getInstance().getBlackWhiteStyle();
			}

			// Work out the sizes.
			float achievementWidth = ScreenManager.getInstance().getWidth() * (0.9f / cols);
			// The badge height grows with columns. With 2 columns it is 0.075 × 3 = 22.5% of the
			// screen height.
			float achievementHeight = ScreenManager.getInstance().getHeight() * (0.075f * (cols + 1.0f));
			// This is a multiple of screen height that is later divided by cols. The net height is
			// (n + 1) × 0.24 screen heights, so 9 achievements give 2.4.
			float panelHeight = (mAchievements.size() + 1.0f) * (0.24f * cols);

			// Add the scrolling panel.
			ScrollingPanel scrollingPanel = new ScrollingPanel(ScreenManager.getInstance()
			        .getWidth(), ((ScreenManager.getInstance().getHeight() * panelHeight) *
			        (1.0f / cols)), false, true);
			userInterface.addControl(scrollingPanel);
			userInterface.addDrawable(scrollingPanel);

			// Add the grid.
			float gridHeight = (ScreenManager.getInstance().getHeight() * panelHeight) * (1.0f / cols);
			// The row count rounds up. With 5 achievements and 2 columns, (5 + 1) / 2
			// = 3 rows. The grid's top edge sits at y = 0.
			GridLayout achievementGrid = new GridLayout(
			        new Vector2d(
			        ScreenManager.getInstance().getScreenCentre().X, 0.5f * gridHeight),
			        cols, (mAchievements.size() + cols - 1) / cols,
			        ScreenManager.getInstance().getWidth(), gridHeight);
			scrollingPanel.addDrawable(achievementGrid);

			// Create the achievements.
			for (int i = 0; i < mAchievements.size(); i++)
			{
				// Create a token to hold the achievement.
				AchievementBadge token = new AchievementBadge(null, mAchievements.get(i), achievementWidth, achievementHeight, style);
				// Descriptions shown in the grid break lines at "###" instead of "\n".
				token.setLineSplit("###");

				// Put the token on the grid.
				int x = i % cols;
				// Equivalent to i / cols truncated. For example, i = 5 with 2 columns gives row 2.
				int y = (int) (i * (1.0f / cols));
				achievementGrid.add(token, x, y);
				// The grid places and draws the badge; as a control of the panel it gets taps.
				scrollingPanel.addControl(token);
			}
		}
	}

	/**
	 * Creates a new achievement grid.
	 * 
	 * @param userInterface
	 *            to put the grid onto.
	 * @param cols
	 *            in the grid.
	 * @param style
	 *            to use for the background.
	 */
	public static AchievementGrid create(IUserInterface userInterface, int cols, IStyle style)
	{
		return new AchievementGrid(userInterface, cols, style);
	}

	/**
	 * @return achievements that are in the grid.
	 */
	public List<IAchievement> getAchievements()
	{
		// Returns the fetched list itself, which may be null or empty.
		return mAchievements;
	}
}
