// Stand-in for the ad SDK's settings (not served here). w, the ad server's base address, points at
// this machine; e_2 is the download button image's file name.
package com.appflood.c;

public class e {
	public static String w = "http://127.0.0.1:8080/";
	public static String e_2 = "download.png";
}
