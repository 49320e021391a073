package astro.engine.web.security;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network security helpers.
 */
public abstract class SecurityHelper
{
	/**
	 * Get the device's IPv4 address on its first active network interface. With no network other
	 * than loopback, the loopback address is returned.
	 *
	 * @return the IP address as text
	 */
	public static String getIpAddress()
	{
		try
		{
			for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces()))
			{
				if (!face.isUp() || face.isLoopback())
				{
					continue;
				}
				for (InetAddress address : Collections.list(face.getInetAddresses()))
				{
					if (address instanceof Inet4Address && !address.isLoopbackAddress())
					{
						return address.getHostAddress();
					}
				}
			}
		}
		catch (Exception ex)
		{
			// No interfaces can be read, so fall back to loopback
		}
		return "127.0.0.1";
	}
}
