package astro.engine.graphics;

import android.content.Context;
import android.widget.Toast;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.IDisposable;

/**
 * Shows short messages as toasts, through the application context.
 */
public class ToastManager implements IDisposable
{
	private static ToastManager mInstance = null;

	private Context mContext = null;
	private Toast mToast = null;
	private boolean mDisposed = false;

	private ToastManager()
	{
		// Like the other globals, it starts disposed when the global context is.
		mDisposed = GlobalContext.getInstance() == null || GlobalContext.getInstance().isDisposed();
		if (!mDisposed)
			mContext = GlobalContext.getInstance().getContext();
	}

	public static ToastManager getInstance()
	{
		if (mInstance == null)
			mInstance = new ToastManager();
		return mInstance;
	}

	/**
	 * Shows the text for a short time, replacing a toast that is still showing.
	 */
	public void show(String text)
	{
		if (mDisposed)
			return;

		if (mToast != null)
			mToast.cancel();
		mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
		mToast.show();
	}

	@Override
	public void dispose()
	{
		if (mToast != null)
			mToast.cancel();
		mToast = null;
		mContext = null;
		mDisposed = true;
		mInstance = null;
	}

	@Override
	public boolean isDisposed()
	{
		return mDisposed;
	}
}
