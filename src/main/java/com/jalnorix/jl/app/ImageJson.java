/*
 * Shape that loadImageInfos parses the image metadata text into.
 */
package com.jalnorix.jl.app;

import java.util.List;

public class ImageJson {
	public String status;
	public List<ImageInfo> answers;
}
