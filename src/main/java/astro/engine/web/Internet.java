package astro.engine.web;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import astro.engine.handlers.loggers.LogCat;
import astro.engine.threads.tasks.data.InternetTask;

/**
 * Class to check for an internet connection.
 */
public abstract class Internet
{
    /**
     * System property naming the page that test fetches; its default is the page in the code.
     */
    public static final String URL_PROPERTY = "astro.internet.url";

    /**
     * Implement to check the connection status and reply.
     */
    public interface OnInternetListener
    {
        public void onInternetResponse(boolean response);
    }

    /**
     * InternetTask writes the answer of each check here.
     */
    private static boolean mCachedResult = false;

    public static void setCachedResult(boolean result)
    {
        mCachedResult = result;
    }

    public static boolean getCachedResult()
    {
        return mCachedResult;
    }

    /**
     * Check if a connection is available.
     *
     * @param context Context to use.
     * @return Connection to internet available.
     */
    public static boolean available(Context context)
    {
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // A null active network means there is no connection at all.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected())
        {
            // Roaming makes no difference, because both branches give true.
            isConnected = activeNetworkInfo.isRoaming() ? true : true;
        }
        else
        {
            isConnected = false;
            LogCat.ilog("Internet", "Network not available");
        }

        return isConnected;
    }

    /**
     * Check if access to web is possible. It fetches a page and waits for the answer, so call it
     * off the UI thread (on it the request fails and the answer is false).
     *
     * @param currentActivity Activity to use.
     * @return Connection to internet available.
     */
    public static boolean test(Activity currentActivity)
    {
        boolean isConnected = false;

        // The page is fetched here, so a request that fails throws and the answer stays false.
        try
        {
            new WebGetRequest(System.getProperty(URL_PROPERTY, "http://www.google.co.uk")).send().close();
            isConnected = available(currentActivity);
        }
        catch (Exception ex)
        {
            LogCat.ilog("Internet", "Call to webpage failed: " + ex + "\n" + ex.getMessage());
        }
        return isConnected;
    }

    /**
     * Execute the checking procedure on main thread and reply.
     *
     * @param currentActivity Activity to use.
     * @param onInternetListener Interface to reply to.
     */
    public static void check(Activity currentActivity, OnInternetListener onInternetListener)
    {
        LogCat.ilog("here - i");
        // A listener is required because the result is only delivered through it.
        if (onInternetListener == null)
        {
            throw new RuntimeException("No OnInternetListener interface supplied.");
        }

        final InternetTask internetTask = new InternetTask();
        final OnInternetListener onInternetListenerFinal = onInternetListener;
        final Activity activity = currentActivity;
        Runnable r = new Runnable()
        {
            @Override
            public void run()
            {
                internetTask.setOnInternetListener(onInternetListenerFinal);
                internetTask.executor(activity);
            }
        };
        // The task is created on the calling thread, but configured and started on the UI thread.
        currentActivity.runOnUiThread(r);
    }
}
