// Stand-in for the AdMob SDK's ad listener, with the shrunk method names the app implements.
package com.google.ads;

public interface AdListener {
	void a(AdRequest.ErrorCode errorCode);	// failed

	void a();	// received

	void b_();	// presented

	void c();	// dismissed

	void d();	// left the app
}
