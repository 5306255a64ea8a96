/*
 * Carries a tag together with downloaded and total counts, both Long.
 */
package com.teltalor.base.event

class DownloadProgressEvent(tag: String, val downloaded: Long, val total: Long) : DownloadEvent(tag)
