/*
 * Contract for an item that exposes an image URL, a jump URL and a default image resource.
 */
package com.teltalor.reventon.ui.view;

public interface ILinkImage {
    String getImageUrl();

    String getJumpUrl();

    int getDefaultImgRes();
}
