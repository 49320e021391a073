/*
 * Fetches web content in two ways: getImage downloads and decodes a bitmap on the calling thread,
 * while getContent hands a GET request to a WebRequestTask whose result reaches the caller's
 * OnPostExecuteListener. In getImage, refused connections and unknown hosts become
 * NoInternetException and non-200 answers become WebException.
 */
package astro.engine.web;

import android.app.Activity;
import android.graphics.Bitmap;

import astro.engine.handlers.exceptions.NoInternetException;
import astro.engine.handlers.exceptions.WebException;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.threads.tasks.IAsyncTask;
import astro.engine.threads.tasks.WebRequestTask;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.HttpInstrumentation;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.ConnectException;
import java.net.UnknownHostException;


public abstract class WebManager
{
    public static Bitmap getImage(String url)
    {
        LogCat.ilog("WebManager", "Opening connection to: " + url);

        Bitmap image = null;
        HttpURLConnection connection = null;
        try
        {
            URL u = new URL(url);
            connection = (HttpURLConnection) HttpInstrumentation.openConnection(u.openConnection());

            LogCat.ilog("WebManager", "Response: " + connection.getResponseCode());
            // Any status other than 200 ends the fetch here, before the body is read, and the
            // connection is still released in finally.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                throw new WebException(connection.getResponseCode(), connection.getResponseMessage(), url);
            }

            InputStream is = connection.getInputStream();
            image = BitmapFactoryInstrumentation.decodeStream(is);

            is.close();
        }
        catch (WebException webex)
        {
            // Caught ahead of the general handler so that a status failure reaches the caller as
            // WebException rather than wrapped in RuntimeException.
            throw webex;
        }
        catch (ConnectException httpex)
        {
            // Refused connections and unknown hosts both count as no internet, and every other
            // failure is wrapped in RuntimeException.
            throw new NoInternetException(httpex);
        }
        catch (UnknownHostException unkex)
        {
            throw new NoInternetException(unkex);
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
        finally
        {
            // On every path, also when the status fails or decoding throws
            if (connection != null)
                connection.disconnect();
        }

        // Holds the decoded bitmap and is reached only when the status was 200 and decoding did
        // not throw.
        return image;
    }

    public static void getContent(Activity currentActivity, String url, IAsyncTask.OnPostExecuteListener onPostExecuteListener, boolean showLogError)
    {
        // Defaults to checking the connection first.
        getContent(currentActivity, url, onPostExecuteListener, true, showLogError);
    }

    public static void getContent(Activity currentActivity, final String url, final IAsyncTask.OnPostExecuteListener onPostExecuteListener, boolean checkInternet, final boolean showLogError)
    {
        // With the check, the request starts only when Internet.check reports a connection;
        // otherwise nothing is sent and onPostExecuteListener is never called.
        if (checkInternet)
        {
            LogCat.ilog("here1");
            Internet.check(currentActivity, new Internet.OnInternetListener()
            {
                @Override
                public void onInternetResponse(boolean available)
                {
                    LogCat.ilog("here2");
                    if (available)
                    {
                        final WebRequestTask wrt = new WebRequestTask(showLogError);
                        wrt.setOnPostExecuteListener(onPostExecuteListener);
                        WebRequest request = new WebGetRequest(url);
                        wrt.executor(new WebRequest[]{request});
                    }
                }
            });
        }
        else
        {
            Runnable r = new Runnable()
            {
                @Override
                public void run()
                {

                    final WebRequestTask wrt = new WebRequestTask(showLogError);
                    wrt.setOnPostExecuteListener(onPostExecuteListener);
                    WebRequest request = new WebGetRequest(url);
                    wrt.executor(new WebRequest[]{request});
                }
            };

            // The unchecked path also starts the task from the UI thread, as Internet.check does
            // for its own task.
            currentActivity.runOnUiThread(r);
        }
    }
}
