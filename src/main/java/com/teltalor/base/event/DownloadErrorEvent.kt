/*
 * Subclass of DownloadEvent that keeps only the tag it receives.
 */
package com.teltalor.base.event

class DownloadErrorEvent(tag: String, error: String) : DownloadEvent(tag)
