// Stand-in for the AppBrain banner listener, with the shrunk names the app implements.
package com.appbrain;

public interface g_2 {
	void a_(boolean isAdReady);	// request done

	void a();	// clicked
}
