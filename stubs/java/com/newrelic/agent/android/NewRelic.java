// Stand-in for the New Relic Android agent (com.newrelic.agent.android), which no registry serves.
// It checks the application token and the context when started; nothing is reported.
package com.newrelic.agent.android;

import android.content.Context;

public final class NewRelic
{
	private final String mToken;

	private NewRelic(String token)
	{
		mToken = token;
	}

	public static NewRelic withApplicationToken(String token)
	{
		return new NewRelic(token);
	}

	public void start(Context context)
	{
		if (mToken == null || context == null)
		{
			throw new IllegalArgumentException("An application token and a context are required");
		}
	}
}
