/*
 * DownloadEvent subclass holding nothing beyond the tag it passes up.
 */
package com.teltalor.base.event

class DownloadSuccessEvent(tag: String) : DownloadEvent(tag)
