// Stand-in for the old Google ads SDK (an ad service, not rebuilt): a request with nothing in it.
package com.google.ads;

public class AdRequest {
}
