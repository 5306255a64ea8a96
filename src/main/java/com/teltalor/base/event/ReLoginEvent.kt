package com.teltalor.base.event

/**
 * Asks the main screen to log out and go back to the login screen.
 */
class ReLoginEvent : BaseEvent()
