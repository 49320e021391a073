/*
 * Runs Android's face detector once over a bitmap at construction and turns each found face into a
 * square outline box centred on the face midpoint. Instances come only from find, and the results
 * are then read back through the getters. Faces and boxes share indices, but the face array has
 * maxFacesToFind slots while the box array holds only the faces found.
 */
package astro.engine.ai;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.paints.Outline;
import astro.engine.graphics.shapes.DrawableBox;

public class FaceDetector
{
	private int mMaxFacesToFind;
	private int mNumberOfFoundFaces;
	
	private Bitmap mBitmap;
	
	private android.media.FaceDetector.Face[] mFaces;
	
	private DrawableBox[] mBoxes;
	
	private FaceDetector(Bitmap bitmap, int maxFacesToFind)
	{
		mMaxFacesToFind = 0;
		mNumberOfFoundFaces = 0;
		mBitmap = null;
		mFaces = null;
		mBoxes = null;
		
		mMaxFacesToFind = maxFacesToFind;
		mBitmap = bitmap;
		
		//Allocate the memory for the container of the faces
		mFaces = new android.media.FaceDetector.Face[maxFacesToFind];
		
		//Create the FaceDetector instance for internal use
		android.media.FaceDetector detector = new android.media.FaceDetector(bitmap.getWidth(), bitmap.getHeight(), maxFacesToFind);
		
		//Find the faces from the bitmap
		mNumberOfFoundFaces = detector.findFaces(bitmap, mFaces);
		
		mBoxes = new DrawableBox[mNumberOfFoundFaces];
		
		// One PointF is reused for every face, and each midpoint is read into it before that
		// face's box is built.
		PointF point = new PointF();
		//Create the boxes to paint faces, with the PointF helper
		for (int i = 0; i < mNumberOfFoundFaces; ++i)
		{
			android.media.FaceDetector.Face face = mFaces[i];
			
			face.getMidPoint(point);
			
			float confidence = face.confidence();
			// The box side is four times the eye distance, so eyes 30 px apart give a 120 by 120
			// box.
			float dimension = face.eyesDistance() * 4.0f;
			
			// Below 0.2 is red, 0.2 up to 0.3 is orange and 0.3 or more is green, so a confidence
			// of 0.25 gives orange.
			Outline faceOutline;
			
			//Outline colour reflects the detection confidence
			if (confidence < 0.2f)
				faceOutline = Outline.create(Color.RED);
			
			else if (confidence >= 0.2f && confidence < 0.3f)
				faceOutline = Outline.create(Color.rgb(255, 165, 0));
			
			else
				faceOutline = Outline.create(Color.GREEN);
			
			mBoxes[i] = new DrawableBox(new Vector2d(point), dimension, dimension, null, faceOutline, null);
		}
	}
	
	public static FaceDetector find(Bitmap bitmap, int maxFacesToFind)
	{
		return new FaceDetector(bitmap, maxFacesToFind);
	}
	
	public int getMaxNumberOfFacesToFind()
	{
		return mMaxFacesToFind;
	}
	
	public int getNumberOfFacesFound()
	{
		return mNumberOfFoundFaces;
	}
	
	public Bitmap getBitmap()
	{
		return mBitmap;
	}
	
	public android.media.FaceDetector.Face[] getFaces()
	{
		return mFaces;
	}
	
	public android.media.FaceDetector.Face getFace(int faceNumber)
	{
		return mFaces[faceNumber];
	}
	
	public DrawableBox[] getFaceBoxes()
	{
		return mBoxes;
	}
	
	public DrawableBox getFaceBox(int faceNumber)
	{
		// faceNumber must be below getNumberOfFacesFound, or the array access throws.
		return mBoxes[faceNumber];
	}
}
