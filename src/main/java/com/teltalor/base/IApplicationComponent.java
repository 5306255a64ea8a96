/*
 * Lets callers get the ApplicationComponent without depending on BaseApplication directly.
 */
package com.teltalor.base;

public interface IApplicationComponent {
    ApplicationComponent getApplicationComponent();
}
