/*
 * Groups four event types, each successful by default, under one outer class that serves only as a
 * namespace; listeners tell them apart by nested class.
 */
package com.teltalor.base.event;

/**
 * App life cycle events: enter/exit of a logged-in session, and the app going to the foreground or
 * background.
 */
public class AppLifeCycleEvent {
    /** A user has logged in or registered. */
    public static class OnEnterEvent extends BaseEvent {
    }

    /** The user has logged out. */
    public static class OnExitEvent extends BaseEvent {
    }

    public static class OnForegroundEvent extends BaseEvent {
    }

    public static class OnBackgroundEvent extends BaseEvent {
    }
}
