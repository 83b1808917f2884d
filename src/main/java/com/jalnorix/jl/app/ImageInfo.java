/*
 * Plain holder for one image entry's four string values, each starting empty.
 */
package com.jalnorix.jl.app;

public class ImageInfo {
	public String val0 = "";
	public String val1 = "";
	public String val2 = "";
	public String val3 = "";
}
