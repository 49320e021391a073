// Stand-in for a device: not a test of the project. Under Robolectric it starts the manifest's
// launcher activity, prints the views on screen and saves a picture of the screen to
// target/screen.png. Run: mvn -q test -Dtest=Device -Dsurefire.failIfNoSpecifiedTests=false
package talnonex.studios.regextester;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Device
{
	@Test
	public void start() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (launch == null)
			throw new IllegalStateException("The manifest names no MAIN/LAUNCHER activity");

		String name = launch.getComponent().getClassName();
		System.out.println("Starting " + name);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
		Activity activity = Robolectric.buildActivity(cls, launch).setup().get();

		// Let the start's background work (the Internet check, then the banner) answer: up to 5 s.
		View content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < 500 && !hasAd(content); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();

		View root = activity.getWindow().getDecorView();
		System.out.println("Views on screen:");
		print(content, "  ");

		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		File file = new File("target/screen.png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try
		{
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		finally
		{
			out.close();
		}
		System.out.println("Screen saved to " + file.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
	}

	private static boolean hasAd(View view)
	{
		if (view instanceof AdView)
			return true;
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
			{
				if (hasAd(group.getChildAt(i)))
					return true;
			}
		}
		return false;
	}

	private static void print(View view, String indent)
	{
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
		if (view.getId() != View.NO_ID)
		{
			try
			{
				line.append(" id=").append(view.getResources().getResourceEntryName(view.getId()));
			}
			catch (Exception ex)
			{
				line.append(" id=").append(view.getId());
			}
		}
		if (view instanceof TextView)
			line.append(" text=\"").append(((TextView) view).getText()).append('"');
		line.append(view.isEnabled() ? " enabled" : " disabled");
		if (view.getVisibility() != View.VISIBLE)
			line.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
		System.out.println(line);

		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				print(group.getChildAt(i), indent + "  ");
		}
	}
}
