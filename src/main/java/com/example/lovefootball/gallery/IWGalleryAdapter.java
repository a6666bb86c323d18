/*
 * Single-method contract: implementers return the int view id that getChangeAlphaViewId names.
 */
package com.example.lovefootball.gallery;

public interface IWGalleryAdapter {

	int getChangeAlphaViewId();
}
