/*
 * Checks the file helpers against app storage under Robolectric. FileManager keeps named text
 * files that can be written, appended, read as lines or as one string, and cleared, while LogCat
 * writes its entries to a log file of its own. ImageFileManager stores bitmaps either by a name
 * relative to the context or inside a given directory, and StorageManager reports on and creates
 * directories. The image test depends on its order: a missing directory is created by the first
 * write and is still there after its file is deleted.
 */
package astro.engine.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import astro.engine.components.context.GlobalContext;
import astro.engine.handlers.loggers.LogCat;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilesTest
{
	private Context mContext;

	@Before
	public void setUp()
	{
		mContext = RuntimeEnvironment.getApplication();
		GlobalContext.createInstance(mContext);
	}

	@Test
	public void textFilesAreWrittenReadAppendedAndCleared()
	{
		// The file must not exist yet; OVERWRITE then creates it, and append adds to its end.
		assertFalse(FileManager.exists(mContext, "notes"));
		FileManager.write(mContext, "notes", "one\n", FileMode.OVERWRITE);
		FileManager.append(mContext, "notes", "two");
		assertTrue(FileManager.exists(mContext, "notes"));
		// "one\n" followed by "two" reads back as two entries, so read splits on line breaks and
		// drops them.
		assertEquals(Arrays.asList("one", "two"), FileManager.read(mContext, "notes"));
		// OVERWRITE replaces all earlier content, and readToEnd returns the whole text as one
		// string.
		FileManager.write(mContext, "notes", "three", FileMode.OVERWRITE);
		assertEquals("three", FileManager.readToEnd(mContext, "notes"));
		// clear leaves an empty file behind, so readToEnd gives "" instead of failing.
		FileManager.clear(mContext, "notes");
		assertEquals("", FileManager.readToEnd(mContext, "notes"));

		// LogCat keeps its entries in the private Log file
		LogCat.log("stored entry");
		// Each entry is stored with a "Message: " prefix ahead of the logged text.
		assertTrue(LogCat.readLogFile().contains("Message: stored entry"));
		LogCat.clearLogFile();
		assertTrue(LogCat.readLogFile().isEmpty());
	}

	@Test
	public void imagesAreWrittenReadCheckedAndDeleted()
	{
		// An 8 by 6 red bitmap; after the round trip only its size is checked.
		Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);

		ImageFileManager.write(mContext, "icon.png", bitmap);
		assertTrue(ImageFileManager.exists(mContext, "icon.png"));
		Bitmap read = ImageFileManager.read(mContext, "icon.png");
		assertEquals(8, read.getWidth());
		assertEquals(6, read.getHeight());
		// delete returns true when it removed a file.
		assertTrue(ImageFileManager.delete(mContext, "icon.png"));
		assertFalse(ImageFileManager.exists(mContext, "icon.png"));

		// The images/small directory under the cache does not exist until the first write below.
		File dir = new File(StorageManager.getCacheDirectory(mContext), "images/small");
		assertFalse(StorageManager.directoryExists(dir));
		// Writing into a missing directory creates the directories along the way.
		ImageFileManager.write(dir, "icon.png", bitmap);
		assertTrue(StorageManager.directoryExists(dir));
		assertTrue(ImageFileManager.exists(dir, "icon.png"));
		assertNotNull(ImageFileManager.read(dir, "icon.png"));
		assertTrue(ImageFileManager.delete(dir, "icon.png"));
		// Reading a file that is gone returns null.
		assertNull(ImageFileManager.read(dir, "icon.png"));
		// makeDirectorys returns false here because the directory is still there after its only
		// file was deleted.
		assertFalse(StorageManager.makeDirectorys(dir));
	}
}
