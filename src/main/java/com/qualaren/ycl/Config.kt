/*
 * Holds the Bugly app ID that YCLApplication passes to Bugly.init.
 */
package com.qualaren.ycl

object Config {

    val KEY_BUGLY_ID : String = "YOUR_BUGLY_APP_ID"
}
