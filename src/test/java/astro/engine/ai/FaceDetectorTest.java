/*
 * Checks FaceDetector.find against a Robolectric shadow of the native face search, so the faces
 * found are exactly those in the static FACES table that each test sets. find runs the search, and
 * the tests then read from the detector the count, the limit, the bitmap and one box per face.
 */
package astro.engine.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import astro.engine.graphics.shapes.DrawableBox;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FaceDetectorTest.ShadowNativeFaceDetector.class)
public class FaceDetectorTest
{
	/**
	 * Test double for the native face finder (libFFTEm is not on the host): it reports the faces
	 * in FACES ({midX, midY, eyesDistance, confidence}); android.media.FaceDetector's own Java
	 * code still checks the sizes and fills the Face objects.
	 */
	@Implements(android.media.FaceDetector.class)
	public static class ShadowNativeFaceDetector
	{
		/**
		 * This is static so that the shadow instance Robolectric creates sees it. Each test
		 * assigns it before calling find, because a table left by one test would otherwise carry
		 * into the next.
		 */
		static float[][] FACES = new float[0][];
		
		@Implementation
		protected int fft_detect(Bitmap bitmap)
		{
			// The count returned here is what the detector reports as found: two rows give 2, and
			// an empty table gives 0.
			return FACES.length;
		}
		
		@Implementation
		protected void fft_get_face(android.media.FaceDetector.Face face, int index)
		{
			// The fields are private, so they are set by reflection; index picks the row of FACES
			// to copy into this Face.
			ReflectionHelpers.setField(face, "mMidPointX", FACES[index][0]);
			ReflectionHelpers.setField(face, "mMidPointY", FACES[index][1]);
			ReflectionHelpers.setField(face, "mEyesDist", FACES[index][2]);
			ReflectionHelpers.setField(face, "mConfidence", FACES[index][3]);
		}
	}
	
	@Test
	public void findsFacesAndGivesAnOutlineBoxForEach()
	{
		ShadowNativeFaceDetector.FACES = new float[][] { { 40, 50, 10, 0.5f }, { 120, 30, 5, 0.1f } };
		Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.RGB_565);
		
		// A limit of 3 with two faces in the table keeps both faces, and the limit is reported
		// back unchanged.
		FaceDetector detector = FaceDetector.find(bitmap, 3);
		assertEquals(2, detector.getNumberOfFacesFound());
		assertEquals(3, detector.getMaxNumberOfFacesToFind());
		assertSame(bitmap, detector.getBitmap());
		
		DrawableBox box = detector.getFaceBox(0);
		// The first face has its middle at (40, 50) and eyes 10 apart; its box is expected at x
		// 40, y 50 and 40 wide.
		assertEquals(40f, box.getXPosition(), 1e-4f);
		assertEquals(50f, box.getYPosition(), 1e-4f);
		assertEquals(40f, box.width(), 1e-4f);
		// The first face (confidence 0.5) expects a green outline and the second (confidence 0.1)
		// a red one.
		assertEquals(Color.GREEN, box.getOutline().getColor());
		assertEquals(Color.RED, detector.getFaceBoxes()[1].getOutline().getColor());
		assertEquals(0.1f, detector.getFace(1).confidence(), 1e-4f);
	}
	
	@Test
	public void findsNoFacesInABlankBitmap()
	{
		ShadowNativeFaceDetector.FACES = new float[0][];
		FaceDetector detector = FaceDetector.find(Bitmap.createBitmap(64, 64, Bitmap.Config.RGB_565), 1);
		assertEquals(0, detector.getNumberOfFacesFound());
		assertEquals(0, detector.getFaceBoxes().length);
	}
}
