// Stand-in, on this machine, for the servers the engine names: the error report script, the global
// leaderboard script and the ReCaptcha noscript API. It also answers plain GET/POST requests for the
// web tests. It listens on 127.0.0.1 on a free port; startForEngine() points the engine at it.
package astro.host;

import astro.engine.crypto.SecretKeys;
import astro.engine.graphics.widgets.ReCaptcha;
import astro.engine.core.leaderboards.GlobalLeaderboard;
import astro.engine.handlers.loggers.ErrorLogger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class StandInServer
{
	/** The number of places on each leaderboard.*/
	public static final int BOARD_SIZE = 10;

	private final HttpServer mServer;
	private final List<Map<String, String>> mErrorReports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private final Map<String, List<Long>> mBoards = new HashMap<String, List<Long>>();
	private final Map<String, String> mChallenges = Collections.synchronizedMap(new HashMap<String, String>());
	private final Random mRandom = new Random();
	private volatile Map<String, String> mLastEcho = null;
	private volatile String mLastChallenge = null;

	public StandInServer() throws IOException
	{
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/admin/scripts/errorlog.php", new HttpHandler()
		{
			public void handle(HttpExchange ex) throws IOException
			{
				errorLog(ex);
			}
		});
		mServer.createContext("/admin/scripts/leaderboard.php", new HttpHandler()
		{
			public void handle(HttpExchange ex) throws IOException
			{
				leaderboard(ex);
			}
		});
		mServer.createContext("/recaptcha/api/", new HttpHandler()
		{
			public void handle(HttpExchange ex) throws IOException
			{
				recaptcha(ex);
			}
		});
		mServer.createContext("/echo", new HttpHandler()
		{
			public void handle(HttpExchange ex) throws IOException
			{
				echo(ex);
			}
		});
		mServer.createContext("/status/", new HttpHandler()
		{
			public void handle(HttpExchange ex) throws IOException
			{
				int code = Integer.parseInt(ex.getRequestURI().getPath().substring("/status/".length()));
				reply(ex, code, "text/plain", ("Status " + code).getBytes(StandardCharsets.UTF_8));
			}
		});
		mServer.start();
	}

	/** Start a server and point the engine's error report, leaderboard and ReCaptcha at it.*/
	public static StandInServer startForEngine() throws IOException
	{
		StandInServer server = new StandInServer();
		System.setProperty(ErrorLogger.URL_PROPERTY, server.url("/admin/scripts/errorlog.php"));
		System.setProperty(GlobalLeaderboard.URL_PROPERTY, server.url("/admin/scripts/leaderboard.php"));
		System.setProperty(ReCaptcha.URL_PROPERTY, server.url("/recaptcha/api/"));
		return server;
	}

	public String url(String path)
	{
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + path;
	}

	public void stop()
	{
		mServer.stop(0);
		System.clearProperty(ErrorLogger.URL_PROPERTY);
		System.clearProperty(GlobalLeaderboard.URL_PROPERTY);
		System.clearProperty(ReCaptcha.URL_PROPERTY);
	}

	/** The decrypted error reports received, in order.*/
	public List<Map<String, String>> getErrorReports()
	{
		return new ArrayList<Map<String, String>>(mErrorReports);
	}

	/** The solution of a challenge the ReCaptcha page handed out.*/
	public String getSolution(String challenge)
	{
		return mChallenges.get(challenge);
	}

	/** The last challenge the ReCaptcha page handed out.*/
	public String getLastChallenge()
	{
		return mLastChallenge;
	}

	/** The method, headers and fields of the last /echo request.*/
	public Map<String, String> getLastEcho()
	{
		return mLastEcho;
	}

	// Error report: every field is encrypted; the magic number must match
	private void errorLog(HttpExchange ex) throws IOException
	{
		Map<String, String> fields = decryptFields(readForm(ex));
		String check = checkMagic(fields);
		if (check == null)
		{
			mErrorReports.add(fields);
			check = "OK";
		}
		reply(ex, 200, "text/plain", check.getBytes(StandardCharsets.UTF_8));
	}

	// Leaderboard: answers the rank, or "-1#<lowest score on the board>" when the score does not
	// get a place
	private void leaderboard(HttpExchange ex) throws IOException
	{
		Map<String, String> fields = decryptFields(readForm(ex));
		String answer = checkMagic(fields);
		if (answer == null)
		{
			long score;
			try
			{
				score = Long.parseLong(fields.get("Score"));
			}
			catch (Exception e)
			{
				score = -1;
			}
			if (score < 0 || fields.get("Name") == null || fields.get("Name").isEmpty())
			{
				answer = "Error: a name and a score are required";
			}
			else
			{
				String key = fields.get("Game") + "|" + fields.get("Difficulty");
				synchronized (mBoards)
				{
					List<Long> board = mBoards.get(key);
					if (board == null)
					{
						board = new ArrayList<Long>();
						mBoards.put(key, board);
					}
					int rank = 1;
					for (long s : board)
					{
						if (s > score)
						{
							rank++;
						}
					}
					if (rank > BOARD_SIZE)
					{
						answer = "-1#" + board.get(BOARD_SIZE - 1);
					}
					else
					{
						board.add(rank - 1, score);
						while (board.size() > BOARD_SIZE)
						{
							board.remove(board.size() - 1);
						}
						answer = Integer.toString(rank);
					}
				}
			}
		}
		reply(ex, 200, "text/plain", answer.getBytes(StandardCharsets.UTF_8));
	}

	// ReCaptcha noscript API: the challenge page, its image and the verification
	private void recaptcha(HttpExchange ex) throws IOException
	{
		String path = ex.getRequestURI().getPath();
		Map<String, String> query = parse(ex.getRequestURI().getRawQuery());
		if (path.endsWith("/noscript"))
		{
			if (isBlank(query.get("k")))
			{
				reply(ex, 400, "text/plain", "Input error: k: Format of site key was invalid".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String challenge = "c" + Long.toHexString(mRandom.nextLong() & Long.MAX_VALUE);
			mChallenges.put(challenge, "word" + (1000 + mRandom.nextInt(9000)));
			mLastChallenge = challenge;
			String page = "<html><body><form action=\"\" method=\"POST\">\n"
					+ "<center><img width=\"300\" height=\"57\" alt=\"\" src=\"image?c=" + challenge + "\"></center>\n"
					+ "<input type=\"hidden\" name=\"recaptcha_challenge_field\" id=\"recaptcha_challenge_field\" value=\"" + challenge + "\">\n"
					+ "<label for=\"recaptcha_response_field\">Type the two words:</label>\n"
					+ "<input type=\"submit\" value=\"I'm a human\">\n"
					+ "</form></body></html>\n";
			reply(ex, 200, "text/html", page.getBytes(StandardCharsets.UTF_8));
		}
		else if (path.endsWith("/image"))
		{
			String challenge = query.get("c");
			if (challenge == null || !mChallenges.containsKey(challenge))
			{
				reply(ex, 404, "text/plain", "Unknown challenge".getBytes(StandardCharsets.UTF_8));
				return;
			}
			// The image is a two-colour pattern computed from the challenge's hash code and holds
			// no words, whereas the reCAPTCHA noscript image shows the words to type; tests take
			// the answer from getSolution instead.
			BufferedImage image = new BufferedImage(300, 57, BufferedImage.TYPE_INT_RGB);
			int seed = challenge.hashCode();
			for (int x = 0; x < 300; x++)
			{
				for (int y = 0; y < 57; y++)
				{
					image.setRGB(x, y, ((x * 7 + y * 13 + seed) & 0x10) != 0 ? 0xFFFFFF : 0x333333);
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			reply(ex, 200, "image/png", png.toByteArray());
		}
		else if (path.endsWith("/verify"))
		{
			Map<String, String> form = readForm(ex);
			String answer;
			// Any non-blank private key and remote IP pass here, whereas the real verify service
			// checks the private key. Only the challenge and the response are compared, ignoring
			// case, and a challenge is removed on its first verify.
			if (isBlank(form.get("privatekey")) || isBlank(form.get("remoteip")))
			{
				answer = "false\ninvalid-site-private-key";
			}
			else
			{
				String solution = mChallenges.remove(form.get("challenge"));
				answer = solution != null && solution.equalsIgnoreCase(String.valueOf(form.get("response")).trim())
						? "true\nsuccess" : "false\nincorrect-captcha-sol";
			}
			reply(ex, 200, "text/plain", answer.getBytes(StandardCharsets.UTF_8));
		}
		else
		{
			reply(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	// Echo: answers the method, the X-Test header and the body
	private void echo(HttpExchange ex) throws IOException
	{
		String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
		Map<String, String> echo = new LinkedHashMap<String, String>();
		echo.put("method", ex.getRequestMethod());
		echo.put("X-Test", ex.getRequestHeaders().getFirst("X-Test"));
		echo.put("body", body);
		mLastEcho = echo;
		reply(ex, 200, "text/plain", (ex.getRequestMethod() + " " + body).getBytes(StandardCharsets.UTF_8));
	}

	private String checkMagic(Map<String, String> fields)
	{
		String magic = fields.get("MagicNumber");
		if (magic == null || magic.length() % 2 != 0)
		{
			return "Error: no magic number";
		}
		StringBuilder plain = new StringBuilder();
		for (int i = 1; i < magic.length(); i += 2)
		{
			plain.append(magic.charAt(i));
		}
		return plain.toString().equals(SecretKeys.getMagicNumber(false)) ? null : "Error: wrong magic number";
	}

	private static Map<String, String> decryptFields(Map<String, String> form)
	{
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (Map.Entry<String, String> e : form.entrySet())
		{
			fields.put(e.getKey(), decrypt(e.getValue()));
		}
		return fields;
	}

	/** Reverse of MCrypt: hex text to AES-128/CBC plain text with the zero padding removed.*/
	private static String decrypt(String hex)
	{
		try
		{
			byte[] data = new byte[hex.length() / 2];
			for (int i = 0; i < data.length; i++)
			{
				data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
			}
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(SecretKeys.getSecretKey().getBytes(StandardCharsets.UTF_8), "AES"),
					new IvParameterSpec(SecretKeys.getIV().getBytes(StandardCharsets.UTF_8)));
			byte[] plain = cipher.doFinal(data);
			int length = plain.length;
			while (length > 0 && plain[length - 1] == 0)
			{
				length--;
			}
			return new String(plain, 0, length, StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	private static Map<String, String> readForm(HttpExchange ex) throws IOException
	{
		return parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
	}

	private static Map<String, String> parse(String encoded) throws IOException
	{
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (encoded == null || encoded.isEmpty())
		{
			return map;
		}
		for (String pair : encoded.split("&"))
		{
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return map;
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0)
		{
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static boolean isBlank(String s)
	{
		return s == null || s.trim().isEmpty();
	}

	private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException
	{
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}
}
