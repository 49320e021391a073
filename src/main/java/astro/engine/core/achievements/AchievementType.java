package astro.engine.core.achievements;

import astro.engine.utils.extensions.CSEnum;

/**
 * Enumerates the different types of achievements.
 */
public enum AchievementType
{
	/**
	 * Achievement completed in a single step.
	 */
	INSTANT,

	/**
	 * Achievement completed by building up progress.
	 */
	INCREMENTAL;

	/**
	 * Maps a string to an enumerated achievement type.
	 * 
	 * @param value
	 *            to map to an achievement type.
	 * @return the mapped achievement type.
	 */
	public static AchievementType map(String value)
	{
		// fromXml reads the Type element written by toXml through this method, so the written text
		// must map back to one of these constants.
		return CSEnum.getEnumFromString(AchievementType.class, value);
	}
}
