package astro.engine.core.achievements;

import astro.engine.components.time.DateTime;
import astro.engine.graphics.textures.Texture;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.math.MathHelper;
import astro.engine.utils.extensions.CSString;
import astro.engine.utils.tools.xml.XmlFormatter;
import astro.engine.utils.tools.xml.XmlNode;

/**
 * Represents an achievement to unlock.
 */
public class Achievement implements IAchievement
{

	/**
	 * @param id
	 *            to assign.
	 * @param gspId
	 *            GSP ID of the achievement.
	 * @param name
	 *            of the achievement.
	 * @param type
	 *            of achievement.
	 * @param isHidden
	 *            true if hidden, false otherwise.
	 * @param description
	 *            of the achievement.
	 * @param image
	 *            ID of the image for the achievement.
	 * @param condition
	 *            progress required to complete the achievement.
	 * @param progress
	 *            for incremental achievements.
	 * @param dateCompleted
	 *            achievement was finished, or null if not completed.
	 * @param completed
	 *            true if the achievement has been completed, false otherwise.
	 * @param persisted
	 *            true if the achievement has been persisted, or false if not.
	 * @param divideProgressBy
	 *            the amount to scale the progress bar info by.
	 */
	public Achievement(int id, String gspId, String name, AchievementType type, boolean isHidden, String description, int image, int condition, int progress, DateTime dateCompleted, boolean completed, boolean persisted, int divideProgressBy)
	{
		// Progress is stored as given. The clamp to 0..condition applies only in setProgress and
		// incrementProgress.
		mAchievementId = id;
		mGspId = gspId;
		mName = name;
		mAchievementType = type;
		mIsHidden = isHidden;
		mDescription = description;
		mCondition = condition;
		mProgress = progress;
		mDateCompleted = dateCompleted;
		mCompleted = completed;
		mPersisted = persisted;
		mImageId = image;
		mDivideProgressBy = divideProgressBy;
	}

	/**
	 * @param node
	 *            XmlNode containing the data.
	 */
	public Achievement(XmlNode node)
	{
		// Every field written by toXml is read back. The percentage progress and updated flag are
		// not stored in XML, so they keep their defaults.
		fromXml(node);
	}

	/**
	 * Default constructor.
	 */
	public Achievement()
	{
	}

	@Override
	public int getId()
	{
		return mAchievementId;
	}

	@Override
	public void setId(int id)
	{
		mAchievementId = id;
	}

	@Override
	public String getGspId()
	{
		return mGspId;
	}

	@Override
	public void setGspId(String id)
	{
		mGspId = id;
	}

	@Override
	public int getDivideProgressBy()
	{
		return mDivideProgressBy;
	}

	@Override
	public void setDivideProgressBy(int divide)
	{
		mDivideProgressBy = divide;
	}

	@Override
	public boolean isProgressDivided()
	{
		// Only a divisor above 1 counts, so 0, 1 or a negative divisor never reaches the division
		// in getDividedProgress.
		return mDivideProgressBy > 1;
	}

	@Override
	public int getDividedProgress()
	{
		// The result truncates toward zero. For example, progress 2500 divided by 1000 displays as
		// 2.
		return isProgressDivided() ? (int)((double)mProgress / mDivideProgressBy) : mProgress;
	}

	@Override
	public String getName()
	{
		return mName;
	}

	@Override
	public void setName(String name)
	{
		mName = name;
	}

	@Override
	public AchievementType getType()
	{
		return mAchievementType;
	}

	@Override
	public void setType(AchievementType type)
	{
		mAchievementType = type;
	}

	@Override
	public boolean isHidden()
	{
		return mIsHidden;
	}

	@Override
	public void setHidden(boolean isHidden)
	{
		mIsHidden = isHidden;
	}

	@Override
	public boolean isNonCompletedIncremental()
	{
		return isIncremental() && !isCompleted();
	}

	@Override
	public boolean isInstant()
	{
		return mAchievementType == AchievementType.INSTANT;
	}

	@Override
	public boolean isIncremental()
	{
		return mAchievementType == AchievementType.INCREMENTAL;
	}

	@Override
	public boolean isUpdated()
	{
		return mIsUpdated;
	}

	@Override
	public void setUpdated(boolean updated)
	{
		mIsUpdated = updated;
	}

	@Override
	public String getDescription()
	{
		return mDescription;
	}

	@Override
	public void setDescription(String description)
	{
		mDescription = description;
	}

	@Override
	public int getImageId()
	{
		return mImageId;
	}

	@Override
	public Texture getImage()
	{
		return TextureManager.getInstance().get(mImageId);
	}

	@Override
	public void setImage(int imageId)
	{
		mImageId = imageId;
	}

	@Override
	public int getCondition()
	{
		return mCondition;
	}

	@Override
	public void setCondition(int condition)
	{
		mCondition = condition;
	}

	@Override
	public int getProgress()
	{
		return mProgress;
	}

	@Override
	public int setProgress(int progress)
	{
		// Clamped to 0..condition. With condition 10, setting 15 stores 10 and setting -3 stores
		// 0. The updated flag is set even if the value did not change.
		mProgress = MathHelper.clamp(progress, 0, mCondition); 
		mIsUpdated = true;
		return mProgress;
	}

	@Override
	public int incrementProgress(int progress)
	{
		// A negative amount counts progress down, never below 0. For example, progress 8 plus 5
		// with condition 10 gives 10.
		mProgress = MathHelper.clamp(mProgress + progress, 0, mCondition);
		mIsUpdated = true;
		return mProgress;
	}

	@Override
	public float getPercentageProgress()
	{
		float result = 0.0f;

		// Try to work out a percentage.
		if (isIncremental() && mProgress > 0 && mCondition > 0)
		{
			result = (float) mProgress / mCondition;
		}
		else if (mPercentageProgress > 0.0f)
		{
			result = mPercentageProgress;
		}

		return result;
	}

	@Override
	public void setPercentageProgress(float percentage)
	{
		mPercentageProgress = percentage;
	}

	@Override
	public DateTime getDateCompleted()
	{
		return mDateCompleted;
	}

	@Override
	public void setDateCompleted(DateTime dateTime)
	{
		mDateCompleted = dateTime;
	}

	@Override
	public boolean isCompleted()
	{
		return mCompleted;
	}

	/**
	 * Complete the achievement.
	 */
	@Override
	public void completed()
	{
		mCompleted = true;
		mIsHidden = false;
		// Filling incremental progress makes canComplete and the percentage read full. The
		// completion date is replaced on every call.
		if (mAchievementType == AchievementType.INCREMENTAL) { mProgress = mCondition; }
		mIsUpdated = true;
		mDateCompleted = DateTime.now();
	}

	@Override
	public boolean canComplete()
	{
		// A condition of 0 or less is always completable, even with no progress.
		return mProgress >= mCondition;
	}

	@Override
	public boolean isPersisted()
	{
		return mPersisted;
	}

	@Override
	public void persisted()
	{
		mPersisted = true;
	}

	/**
	 * Overridden implementation, returns a nice string for the achievement.
	 */
	@Override
	public String toString()
	{
		return CSString.format("Name: {0}    Progress: {1}/{2}", mName, mProgress, mCondition);
	}

	@Override
	public String getProgressString()
	{
		return new StringBuilder(CSString.toThousandsString(getProgress())).append("/").append(CSString.toThousandsString(getCondition())).toString();
	}

	@Override
	public void fromXml(XmlNode node)
	{
		// Every element except Hidden must be present; Hidden is the only one checked for absence.
		// The updated flag and percentage progress are left as they were.
		mAchievementId = node.getNode("Id").getInt();
		mGspId = node.getNode("GspId").getText();
		mName = node.getNode("Name").getText();
		mAchievementType = AchievementType.map(node.getNode("Type").getText());
		mDescription = node.getNode("Description").getText();
		mCondition = node.getNode("Condition").getInt();
		mProgress = node.getNode("Progress").getInt();
		mDivideProgressBy = node.getNode("DivideProgressBy").getInt();
		// An achievement not yet completed is saved with an empty date, read back as null.
		mDateCompleted = CSString.isNullOrEmpty(node.getNode("DateCompleted").getText()) ? null : node.getNode("DateCompleted").getDateTime();
		mCompleted = node.getNode("Completed").getBoolean();
		mPersisted = node.getNode("Persisted").getBoolean();
		mImageId = node.getNode("Image").getInt();
		// Hidden is optional and defaults to false when the element is absent.
		mIsHidden = node.getNode("Hidden") == null ? false : node.getNode("Hidden").getBoolean();
	}

	@Override
	public String toXml()
	{
		// Element names must match those read in fromXml. Percentage progress and the updated flag
		// are not written.
		XmlFormatter result = new XmlFormatter("Achievement");
		result.addNode("Id", mAchievementId);
		result.addNode("GspId", mGspId);
		result.addNode("Name", mName);
		result.addNode("Type", mAchievementType == null ? "" : mAchievementType);
		result.addNode("Hidden", mIsHidden);
		result.addNode("Description", mDescription);
		result.addNode("Image", mImageId);
		result.addNode("Condition", mCondition);
		result.addNode("Progress", mProgress);
		result.addNode("DivideProgressBy", mDivideProgressBy);
		result.addNode("DateCompleted", mDateCompleted == null ? "" : mDateCompleted);
		result.addNode("Completed", mCompleted);
		result.addNode("Persisted", mPersisted);
		return result.toString();
	}

	/**
	 * The ID of this achievement in the database.
	 */
	private int mAchievementId = 0;

	/**
	 * GSP ID of the achievement.
	 */
	private String mGspId = "";

	/**
	 * Name of the achievement.
	 */
	private String mName = "";

	/**
	 * Type of the achievement.
	 */
	private AchievementType mAchievementType = null;

	/**
	 * True if the achievement is hidden, false otherwise.
	 */
	private boolean mIsHidden = false;

	/**
	 * String of text describing the achievement.
	 */
	private String mDescription = "";

	/**
	 * The resource to display for this achievement.
	 */
	private int mImageId = 0;

	/**
	 * The progress required to complete the achievement.
	 */
	private int mCondition = 0;

	/**
	 * Progress of the achievement (for incremental achievements).
	 */
	private int mProgress = 0;

	/**
	 * Percentage progress of the achievement (for percentage based achievements).
	 */
	private float mPercentageProgress = 0.0f;

	/**
	 * The date the achievement was completed.
	 */
	private DateTime mDateCompleted = null;

	/**
	 * True if the achievement has been completed, false otherwise.
	 */
	private boolean mCompleted = false;

	/**
	 * True if the achievement has been persisted, false otherwise.
	 */
	private boolean mPersisted = false;

	/**
	 * True if the achievement has been updated, false otherwise.
	 */
	private boolean mIsUpdated = false;

	/**
	 * The amount to divide the progress by when displaying it.
	 */
	private int mDivideProgressBy = 1;
}
