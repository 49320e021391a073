/*
 * Declares one achievement: its id, names, type, image, progress toward a condition, and its
 * completion, update and persisted flags, written to and read from XML. AchievementsManager drives
 * it by adding progress, asking canComplete, then calling completed, and by marking each one
 * persisted when it saves.
 */
package astro.engine.core.achievements;

import astro.engine.components.time.DateTime;
import astro.engine.graphics.textures.Texture;
import astro.engine.utils.tools.xml.IXmlSerialisable;

/**
 * An achievement to unlock, saved and read back as XML.
 */
public interface IAchievement extends IXmlSerialisable
{
	/**
	 * AchievementsManager finds achievements by this id, and a new one added with an equal id
	 * takes the old one's place.
	 */
	public int getId();

	public void setId(int id);

	public String getGspId();

	public void setGspId(String id);

	public int getDivideProgressBy();

	public void setDivideProgressBy(int divide);

	public boolean isProgressDivided();

	public int getDividedProgress();

	public String getName();

	public void setName(String name);

	public AchievementType getType();

	public void setType(AchievementType type);

	public boolean isHidden();

	public void setHidden(boolean isHidden);

	public boolean isNonCompletedIncremental();

	public boolean isInstant();

	public boolean isIncremental();

	public boolean isUpdated();

	public void setUpdated(boolean updated);

	public String getDescription();

	public void setDescription(String description);

	public int getImageId();

	public Texture getImage();

	public void setImage(int imageId);

	public int getCondition();

	public void setCondition(int condition);

	public int getProgress();

	/**
	 * @return the progress stored, clamped to 0..condition.
	 */
	public int setProgress(int progress);

	/**
	 * @return the progress stored, clamped to 0..condition.
	 */
	public int incrementProgress(int progress);

	public float getPercentageProgress();

	public void setPercentageProgress(float percentage);

	public DateTime getDateCompleted();

	public void setDateCompleted(DateTime dateTime);

	public boolean isCompleted();

	/**
	 * Completes the achievement.
	 */
	public void completed();

	/**
	 * After incrementProgress, AchievementsManager calls completed only when this returns true.
	 */
	public boolean canComplete();

	public boolean isPersisted();

	/**
	 * AchievementsManager.save calls this on each achievement just before appending its toXml
	 * output.
	 */
	public void persisted();

	public String getProgressString();
}
