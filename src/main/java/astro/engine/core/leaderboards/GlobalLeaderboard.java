/*
 * Submits a player's score to a web leaderboard and turns the server's reply into a message. The
 * short buildTask overload fills in country and app name, then the full one encrypts every form
 * field with one MCrypt instance, hex-encodes it and starts a WebDataTask that posts to the URL
 * from a system property or a built-in default. The caller gets the already running task back.
 * parseResponse classifies a reply string into an error flag and a user-facing message.
 */
package astro.engine.core.leaderboards;

import android.os.AsyncTask;

import astro.engine.components.Pair;
import astro.engine.core.locale.GlobalLocale;
import astro.engine.crypto.MCrypt;
import astro.engine.crypto.SecretKeys;
import astro.engine.threads.tasks.data.WebDataTask;
import astro.engine.utils.extensions.CSString;
import astro.engine.utils.helpers.PackageHelper;
import astro.engine.web.WebPostRequest;
import astro.engine.web.WebRequest;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

public abstract class GlobalLeaderboard
{
  /** The system property that points the score post at another server. */
  public static final String URL_PROPERTY = "astro.leaderboard.url";

  public static WebDataTask buildTask(final String nick, long score, final String difficulty,
      final String notes)
  {
    return buildTask(nick, score, difficulty, GlobalLocale.getInstance().getCountry(), PackageHelper
        .getInstance().getAppName(), notes);
  }

  public static WebDataTask buildTask(final String nick, long score, final String difficulty,
      final String country, final String game, final String notes)
  {
    String    scoreText = Long.toString(score);
    // A null or empty difficulty is sent as Unset.
    String    lvl     = (difficulty == null || CSString.isNullOrEmpty(difficulty)) ? "Unset" : difficulty;

    // One MCrypt instance encrypts all seven fields; each result is hex-encoded before being added
    // as a form value.
    MCrypt    mcrypt  = new MCrypt();
    WebPostRequest request = new WebPostRequest(System.getProperty(URL_PROPERTY, "http://www.scores.example/admin/scripts/leaderboard.php"));
    request.addField("MagicNumber", MCrypt.bytesToHex(mcrypt.encrypt(SecretKeys.getMagicNumber(true))));
    request.addField("Game",        MCrypt.bytesToHex(mcrypt.encrypt(game)));
    request.addField("Country",     MCrypt.bytesToHex(mcrypt.encrypt(country)));
    request.addField("Name",        MCrypt.bytesToHex(mcrypt.encrypt(nick)));
    request.addField("Difficulty",  MCrypt.bytesToHex(mcrypt.encrypt(lvl)));
    request.addField("Score",       MCrypt.bytesToHex(mcrypt.encrypt(scoreText)));
    request.addField("Notes",       MCrypt.bytesToHex(mcrypt.encrypt(notes)));
    request.setFormBody();

    WebDataTask task = new WebDataTask("GlobalLeaderboard");
    WebRequest[] requests = new WebRequest[] { request };
    // An AsyncTask is started through the instrumentation helper; anything else is executed
    // directly. Either way the task is running when it is returned.
    if(!(task instanceof AsyncTask<?, ?, ?>))
    {
        task.execute(requests);
    }
    else
    {
        AsyncTaskInstrumentation.execute((AsyncTask) task, requests);
    }

    return task;
  }

  public static Pair<Boolean, String> parseResponse(String responseMsg)
  {
    boolean error       = false;
    String  returnMsg   = "";
    String  lowercase   = CSString.toLowerCase(responseMsg);
    // A reply containing error in any letter case is passed back unchanged, and this is the only
    // case flagged as an error.
    if(lowercase.contains("error"))
    {
      returnMsg = responseMsg;
      error     = true;
    }
    else if(responseMsg.startsWith("-1#"))  // Not ranked: "-1#<lowest qualifying score>"
    {
      // For the reply -1#5000 the second component is 5000, which is quoted as the score to beat.
      String[] components = responseMsg.split("#");
      returnMsg           = "Sorry, your score was not high enough to get a place on the Global Leaderboard. You need to score more than " +  components[1] +".";
    }
    else
    {
      // Any other reply is taken as the rank itself, so a reply of 3 is turned into its ordinal
      // name for the message.
      returnMsg = "Congratulations! You ranked " + CSString.toOrdinalName(responseMsg) + "! To view your score please go to scores.example/leaderboards.";
    }

    return new Pair<Boolean, String>(error, returnMsg);
  }

  public static void retrieve()
  {

  }
}
