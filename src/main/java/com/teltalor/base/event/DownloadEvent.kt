/*
 * Sealed, so a when over its subclasses can be exhaustive; each carries a tag.
 */
package com.teltalor.base.event

sealed class DownloadEvent(val tag: String) : BaseEvent()
