// Stand-in for the New Relic agent's BitmapFactory instrumentation: hands on to BitmapFactory.
package com.newrelic.agent.android.instrumentation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class BitmapFactoryInstrumentation
{
	private BitmapFactoryInstrumentation()
	{
	}

	public static Bitmap decodeStream(InputStream is)
	{
		return BitmapFactory.decodeStream(is);
	}
}
