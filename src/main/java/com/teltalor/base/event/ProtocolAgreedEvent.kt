/*
 * An empty class with no fields; only its type can tell it apart.
 */
package com.teltalor.base.event

class ProtocolAgreedEvent
