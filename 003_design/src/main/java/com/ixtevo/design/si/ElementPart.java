/*
 * Groups one Element with the lists of image and font strings that go with it.
 */
package com.ixtevo.design.si;

import java.util.List;

public class ElementPart {
	private Element element;

	private List<String> images;

	private List<String> fonts;
}
