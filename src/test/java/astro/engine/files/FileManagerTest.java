package astro.engine.files;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest
{
	private final Context mContext = RuntimeEnvironment.getApplication();

	@Test
	public void aMissingOrClearedFileReadsAsNoDocument()
	{
		assertNull(FileManager.readXmlDocument(mContext, "Saved"));
		assertEquals(0, FileManager.read(mContext, "Saved").size());

		FileManager.writeXml(mContext, "Saved", "<a><b>1</b></a>", FileMode.OVERWRITE);
		assertEquals("1", FileManager.readXmlDocument(mContext, "Saved").getNode("b").getText());
		FileManager.clear(mContext, "Saved");
		assertFalse(FileManager.exists(mContext, "Saved"));
		assertNull(FileManager.readXmlDocument(mContext, "Saved"));
	}

	@Test
	public void aBundledXmlAssetIsReadAndAMissingOneGivesNull()
	{
		assertEquals("Digits", FileAssetManager.readXmlDocument(mContext, "CommonRegexes.xml").getNodes("SavedRegex").get(0).getNode("Name").getText());
		assertNull(FileAssetManager.readXmlDocument(mContext, "Missing.xml"));
	}
}
