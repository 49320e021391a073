package astro.engine.core.achievements;

import android.content.Context;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.FileManager;
import astro.engine.files.FileMode;
import astro.engine.files.IDisposable;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.tools.xml.XmlDocument;
import astro.engine.utils.tools.xml.XmlFormatter;
import astro.engine.utils.tools.xml.XmlNode;

/**
 * Singleton holding the game's achievements. They are read from the
 * 'Achievements' file when it is created, and written back by save().
 */
public class AchievementsManager implements IDisposable
{
	public static final String ACHIEVEMENTS_FILE = "Achievements";
	private static final String ROOT = "Achievements";
	private static final String NODE = "Achievement";

	private static AchievementsManager mInstance = null;

	private CSArrayList<IAchievement> mAchievements;
	private boolean mDisposed;

	private AchievementsManager()
	{
		mAchievements = new CSArrayList<IAchievement>();
		mDisposed = false;

		if (!GlobalContext.getInstance().isDisposed())
		{
			load(GlobalContext.getInstance().getContext());
		}
	}

	public static AchievementsManager getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new AchievementsManager();
		}
		return mInstance;
	}

	@Override
	public void dispose()
	{
		mDisposed = true;
		mAchievements.clear();
		mInstance = null;
	}

	@Override
	public boolean isDisposed()
	{
		return mDisposed;
	}

	/**
	 * Reads the achievements saved in the file. Each one read takes the
	 * place of one held under the same id.
	 */
	public void load(Context context)
	{
		XmlDocument document = FileManager.readXmlDocument(context, ACHIEVEMENTS_FILE);
		if (document != null && document.hasContent())
		{
			for (XmlNode node : document.getNodes(NODE))
			{
				add(new Achievement(node));
			}
		}
	}

	/**
	 * Writes every achievement to the file and marks each as persisted.
	 */
	public void save(Context context)
	{
		StringBuilder content = new StringBuilder();
		for (IAchievement achievement : mAchievements)
		{
			achievement.persisted();
			content.append(achievement.toXml());
		}
		XmlFormatter xml = new XmlFormatter(ROOT, content.toString());
		FileManager.writeXml(context, ACHIEVEMENTS_FILE, XmlFormatter.XML_HEADER + xml.toString(), FileMode.OVERWRITE);
	}

	/**
	 * Writes every achievement to the file through the global context.
	 */
	public void save()
	{
		if (!GlobalContext.getInstance().isDisposed())
		{
			save(GlobalContext.getInstance().getContext());
		}
	}

	/**
	 * Adds an achievement, in place of one held under the same id.
	 */
	public void add(IAchievement achievement)
	{
		if (achievement == null)
		{
			return;
		}
		for (int i = 0; i < mAchievements.size(); i++)
		{
			if (mAchievements.get(i).getId() == achievement.getId())
			{
				mAchievements.set(i, achievement);
				return;
			}
		}
		mAchievements.add(achievement);
	}

	public IAchievement get(int id)
	{
		for (IAchievement achievement : mAchievements)
		{
			if (achievement.getId() == id)
			{
				return achievement;
			}
		}
		return null;
	}

	/**
	 * Gets a new list of the achievements, in the order they were added.
	 * 
	 * @param onlyCompleted
	 *            keeps only the completed achievements.
	 * @param onlyUpdated
	 *            keeps only the achievements updated since they were loaded.
	 * @param onlyPersisted
	 *            keeps only the achievements that have been saved.
	 */
	public CSArrayList<IAchievement> getList(boolean onlyCompleted, boolean onlyUpdated, boolean onlyPersisted)
	{
		CSArrayList<IAchievement> list = new CSArrayList<IAchievement>();
		for (IAchievement achievement : mAchievements)
		{
			if ((!onlyCompleted || achievement.isCompleted())
					&& (!onlyUpdated || achievement.isUpdated())
					&& (!onlyPersisted || achievement.isPersisted()))
			{
				list.add(achievement);
			}
		}
		return list;
	}

	/**
	 * Adds to the progress of an achievement, completing it when it
	 * reaches its condition.
	 * 
	 * @return true if the achievement was completed by this call.
	 */
	public boolean incrementProgress(int id, int amount)
	{
		IAchievement achievement = get(id);
		if (achievement == null || achievement.isCompleted())
		{
			return false;
		}
		achievement.incrementProgress(amount);
		return checkCompleted(achievement);
	}

	/**
	 * Completes an achievement at once.
	 * 
	 * @return true if the achievement was completed by this call.
	 */
	public boolean complete(int id)
	{
		IAchievement achievement = get(id);
		if (achievement == null || achievement.isCompleted())
		{
			return false;
		}
		achievement.completed();
		return true;
	}

	private boolean checkCompleted(IAchievement achievement)
	{
		if (achievement.canComplete())
		{
			achievement.completed();
			return true;
		}
		return false;
	}
}
